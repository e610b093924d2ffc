/*
 * Lets a user set a new password by phone. Tapping textHuo requests an SMS code for the entered
 * number and starts a 60-second countdown on that same view. Tapping borSucess checks the phone,
 * the code and a 6–12 character password, then posts them. Each request is tagged with a key
 * passed to getdata, and stringResulit branches on that key when the reply arrives. After a
 * successful reset, a confirm popup lets the user close the screen.
 */
package com.ralronix.qdgj.ui.act.login;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.Tools.Popup.ToolPopup;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseLoginActBai;
import com.ralronix.qdgj.customView.ClearEditText;
import com.ralronix.qdgj.customView.TimeCount;
import com.ralronix.qdgj.customView.border.BorderTextView;

public class ActFortPassWord extends BaseLoginActBai {

    @BindView(R.id.edit_phone)
    ClearEditText edit_phone;
    @BindView(R.id.edit_code)
    ClearEditText edit_code;
    @BindView(R.id.editPassWord)
    ClearEditText editPassWord;
    @BindView(R.id.textHuo)
    TextView textHuo;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.borSucess)
    BorderTextView borSucess;
    /**
     * Built in initData over textHuo, and started only after an SMS request has been sent, so that
     * view shows the time remaining.
     */
    private TimeCount time;//倒计时

    /**
     * Mirrors ivEye's selected state: true means the password is currently shown as plain text.
     */
    private boolean isOpenEye = false;


    @Override
    protected void findViews() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_fort_pass_word;
    }

    @Override
    public void startActivity(Class<?> mClass) {
        startActivity(new Intent(this, mClass));
    }

    @Override
    public void initData() {
        MyApp.pageStateManager.showContent();
        // 60 * 1000 ms in total, with 1000 ms steps, gives 60 one-second ticks.
        time = new TimeCount(60 * 1000, 1000, textHuo);
        ivEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between plain text (HideReturnsTransformationMethod) and masked
                // input, and sets ivEye's selected state to match.
                if (!isOpenEye) {
                    ivEye.setSelected(true);
                    isOpenEye = true;
                    editPassWord.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                } else {
                    ivEye.setSelected(false);
                    isOpenEye = false;
                    editPassWord.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                }

            }
        });

    }

    @OnClick({R.id.borSucess, R.id.textHuo})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.borSucess:
                // The checks run in order and return at the first failure, so only one toast is
                // ever shown per tap.
                if (edit_phone.getText().toString().length() == 0) {
                    ShowCenterPureTextToast(this, getResources().getString(R.string.inputTelNum));
                    return;
                }
                if (edit_code.getText().toString().length() == 0) {
                    ShowCenterPureTextToast(this, getResources().getString(R.string.inputVerCode));
                    return;
                }
                // The password is not trimmed, so spaces count toward its length: 5 characters
                // fail here, 13 fail below, and 6 through 12 pass.
                if (editPassWord.getText().toString().length() < 6) {
                    ShowCenterPureTextToast(this, "密码长度为6-12位字符（包含字母、数字。）");
                    return;
                }
                if (editPassWord.getText().toString().length() > 12) {
                    ShowCenterPureTextToast(this, "密码长度为6-12位字符（包含字母、数字。）");
                    return;
                }
                showLoadingDialog();
                // HttpUtil.params is a static map shared across screens, so addMapparams is called
                // before this request's keys are put into it.
                HttpUtil.addMapparams();
                HttpUtil.params.put("phone", edit_phone.getText().toString().trim());
                HttpUtil.params.put("loginPwd", editPassWord.getText().toString());
                // The SMS code travels in the path, as in "user/login/register/<code>", while the
                // phone and new password go in the body. getdata below is given the path without
                // the code, and that is the key stringResulit matches.
                HttpUtil.postRaw("user/login/register"
                        + "/" + edit_code.getText().toString().trim(), HttpUtil.params);
                getdata("user/login/register");
                break;
            case R.id.textHuo:
                // Here the phone is trimmed before the empty check, so a number made only of
                // spaces is rejected.
                if (edit_phone.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(this, "请输入手机号码");

                } else {

                    HttpUtil.getAsynHttp("sms"
                            + "/" + edit_phone.getText().toString().trim());
                    getdata("sms");
                    // The view is made unclickable before the countdown starts, so further taps
                    // are not delivered. Any exception in this block is ignored.
                    try {
                        textHuo.setClickable(false);
                        textHuo.setFocusable(true);
                        textHuo.setFocusableInTouchMode(true);
                        textHuo.requestFocus();
                        time.start();
                    } catch (Exception e) {
                    }
                }
                break;
        }

    }


    @Override
    public void stringResulit(String uriFn, String result) {
        try {
            // The toast appears for any "sms" reply, because the result body is never inspected.
            if (uriFn.equals("sms")) {
                ShowCenterPureTextToast(this, "发送成功");
            }
        } catch (Exception e) {
        }
        try {
            if (uriFn.equals("user/login/register")) {
                dismissLoadingDialog();
                // On failure the server's meta.msg text is shown and the form stays open for
                // another attempt.
                if (!MyApp.isSuccess(result)) {
                    ShowCenterPureTextToast(this, MyApp.getMyJson(result, "meta", "msg"));
                    return;
                }
                // Confirm dismisses the popup and closes this screen. The other button only
                // dismisses the popup and keeps the screen open.
                View view = ToolPopup.setRebuildPop(this,
                        R.layout.pop_queding, R.layout.activity_act_fort_pass_word);
                TextView text_tis = view.findViewById(R.id.text_tis);
                text_tis.setText("密码修改成功，请重新登录");
                TextView text_sure = view.findViewById(R.id.text_sure);
                text_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToolPopup.mBottomPop.dismiss();
                        finish();
                    }
                });
                TextView text_no = view.findViewById(R.id.text_no);
                text_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToolPopup.mBottomPop.dismiss();
                    }
                });

            }

        } catch (Exception e) {
        }
    }


}
