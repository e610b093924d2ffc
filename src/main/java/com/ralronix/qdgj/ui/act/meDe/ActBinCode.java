/*
 * Second step of binding a bank card: shows the phone number received from ActBindCard, runs a
 * countdown tied to textCode, and confirms the binding. initData reads the "telphoneNum" extra and
 * creates the TimeCount, which the textCode click starts and onDestroy cancels. Confirming shows a
 * toast and opens ActBankCardList.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;
import com.ralronix.qdgj.customView.TimeCount;
import com.ralronix.qdgj.utils.Tools;

public class ActBinCode extends BaseAct {

    @Override
    public void startActivity(Class<?> c) {

        startActivity(new Intent(this, c));
    }

    @BindView(R.id.toolbar_all)
    Toolbar toolbar_all;

    @Override
    protected void findViews() {
        if (toolbar_all != null) {
            ((TextView) toolbar_all.findViewById(R.id.toolbar_center)).setText("绑定银行卡");
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_bin_code;
    }

    @BindView(R.id.textNum)
    TextView textNum;
    @BindView(R.id.textCode)
    TextView textCode;
    @BindView(R.id.borFunction)
    TextView borFunction;
    /**
     * Phone number from the previous screen; ActBindCard sets the extra under the same key.
     */
    private String telphoneNum = "";

    @Override
    public void initData() {
        MyApp.pageStateManager.showContent();
        Intent intent = getIntent();
        // Any exception while reading or formatting the extra leaves textNum as laid out, and the
        // timer below is still created.
        try {
            telphoneNum = intent.getStringExtra("telphoneNum");
            textNum.setText(Tools.hiddenAccount(telphoneNum));

        } catch (Exception e) {
        }
        // TimeCount gets 60000 ms in 1000 ms steps plus the textCode view; it is created before
        // any click so that OnClick can start it.
        time = new TimeCount(60000, 1000, textCode);
        borFunction.setText("确认绑定");
    }

    @OnClick({R.id.textCode, R.id.borFunction})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.textCode: {
                // These steps run in order inside one try, so if an earlier one throws,
                // time.start() is skipped.
                try {
                    //倒计时期间不可再次点击
                    textCode.setClickable(false);
                    //设置可获取焦点
                    textCode.setFocusable(true);
                    //和上一行功能一样，设置TView、EditText获取焦点
                    textCode.setFocusableInTouchMode(true);
                    //获取焦点
                    textCode.requestFocus();
                    //显示键盘，没有这个代码则需要手动点击输入框之后才会出现输入键盘，设置为自动显示后则不需要手动点击
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(textCode, 0);

                    time.start();//开始计时
                } catch (Exception e) {

                }
            }
            break;
            case R.id.borFunction: {
                ShowCenterPureTextToast(ActBinCode.this, "确认绑定");
                // Uses the Class overload above, which wraps the class in a plain Intent.
                startActivity(ActBankCardList.class);
            }
            break;

        }

    }

    /**
     * Created in initData and null until then.
     */
    private TimeCount time;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where onDestroy runs before initData has set time.
        if (time!=null){
            time.cancel();
        }

    }
}
