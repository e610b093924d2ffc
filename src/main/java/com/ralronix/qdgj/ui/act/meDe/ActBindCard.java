/*
 * First step of binding a bank card: collects the cardholder name, card number and phone, checks
 * them in that order, and passes the phone on to ActBinCode. The only check is that each field is
 * non-empty after trimming, and only the phone is sent on.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;
import com.ralronix.qdgj.customView.ClearEditText;
import com.ralronix.qdgj.customView.border.BorderTextView;

public class ActBindCard extends BaseAct {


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
        return R.layout.activity_act_bind_card;
    }

    @BindView(R.id.editName)
    ClearEditText editName;
    @BindView(R.id.editCard)
    ClearEditText editCard;
    @BindView(R.id.editPhone)
    ClearEditText editPhone;
    @BindView(R.id.borFunction)
    BorderTextView borFunction;

    @Override
    public void initData() {
        MyApp.pageStateManager.showContent();
        borFunction.setText("下一步");
    }

    @OnClick({R.id.borFunction})
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.borFunction: {
                // Checking stops at the first empty field: a name of only spaces trims to length 0
                // and shows the name prompt, even if the other fields are empty too.
                if (editName.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActBindCard.this, "请输入持卡人姓名");
                } else if (editCard.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActBindCard.this, "请输入银行卡号");
                } else if (editPhone.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActBindCard.this, "请输入手机号");
                } else {
                    Intent intent = new Intent(ActBindCard.this, ActBinCode.class);
                    // The key must match the one ActBinCode reads; the value is trimmed, so " 12 "
                    // arrives as "12".
                    intent.putExtra("telphoneNum", editPhone.getText().toString().trim());
                    // Uses the Intent overload of startActivity because an extra is attached.
                    startActivity(intent);
                }
            }

            break;

        }

    }
}
