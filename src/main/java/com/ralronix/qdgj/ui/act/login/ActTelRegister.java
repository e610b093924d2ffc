/*
 * Drives a phone registration screen: one view requests an SMS code for the entered number and
 * starts a countdown on that view, and a button validates phone, code and password before posting
 * the registration. Requests go through the shared HttpUtil and are tagged with getdata; the tag
 * comes back in stringResulit, which reacts only to the registration tag. initData must run before
 * a code request, because it creates the countdown that the click handler starts and onDestroy
 * cancels.
 */
package com.ralronix.qdgj.ui.act.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.Bean.BeanUser;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseLoginActBai;
import com.ralronix.qdgj.customView.ClearEditText;
import com.ralronix.qdgj.customView.TimeCount;
import com.ralronix.qdgj.customView.border.BorderTextView;

public class ActTelRegister extends BaseLoginActBai {


    @BindView(R.id.borzhuce)
    BorderTextView borzhuce;
    @BindView(R.id.edit_phone)
    ClearEditText edit_phone;
    @BindView(R.id.editCode)
    ClearEditText editCode;
    @BindView(R.id.editPasWord)
    ClearEditText editPasWord;
    @BindView(R.id.textHuo)
    TextView textHuo;



    private String userVo,token;
    private BeanUser  beanUser;
    private BeanUser.DataBean data;
    private BeanUser.MetaBean meta;
    private BeanUser.DataBean.UserVoBean beanUserDe;

    @Override
    protected void findViews() {

    }


    /**
     * Turns a class into an explicit Intent so callers can launch a screen by class alone.
     */
    @Override
    public void startActivity(Class<?> aClass) {
        startActivity(new Intent(this,aClass));
    }

    @Override
    public void initData() {
        MyApp.pageStateManager.showContent();
           // The countdown gets 60000 ms in all with a 1000 ms step, and the code view as its
           // view.
           time = new TimeCount(60000, 1000,textHuo);

    }
    private TimeCount time;

    @OnClick({R.id.borzhuce,R.id.textHuo})
        public void OnClick(View v){
            switch (v.getId()){
                case R.id.textHuo:
                    // The phone is trimmed first, so input of only spaces counts as empty and no
                    // request is sent.
                    if (edit_phone.getText().toString().trim().length()==0){
                        ShowCenterPureTextToast(this,"请输入手机号码");
                    }else {
                        HttpUtil.getAsynHttp("sms/"+edit_phone.getText().toString().trim());
                        getdata("sms");
                        // Disabling clicks keeps a second code request from starting while the
                        // countdown runs; any exception in this block is caught and dropped, but
                        // the SMS request above has already been issued by then.
                        try {
                            textHuo.setClickable(false);
                            textHuo.setFocusable(true);
                            textHuo.setFocusableInTouchMode(true);
                            textHuo.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(textHuo, 0);
                            time.start();
                        } catch (Exception e) {

                        }

                    }


                    break;
                case R.id.borzhuce:
                    // Checks run in order and stop at the first failure, each with its own toast:
                    // phone, then code, then password length.
                    if (edit_phone.getText().toString().length()==0){
                        ShowCenterPureTextToast(this,getResources().getString(R.string.inputTelNum));
                        return;
                    }
                    if (editCode.getText().toString().length()==0){
                        ShowCenterPureTextToast(this,getResources().getString(R.string.inputVerCode));
                        return;
                    }

                    // The password must be 6 to 12 characters inclusive, counted untrimmed:
                    // "abc12" (5) and a 13-character entry are both rejected, while "abc123"
                    // passes.
                    if(editPasWord.getText().toString().length()<6){
                        ShowCenterPureTextToast(this,"密码长度为6-12位字符（包含字母、数字。）");
                        return;
                    }
                    if(editPasWord.getText().toString().length()>12){
                        ShowCenterPureTextToast(this,"密码长度为6-12位字符（包含字母、数字。）");
                        return;
                    }

                     showLoadingDialog();
                    // addMapparams runs before the two puts into the shared HttpUtil.params map
                    // that is then posted; the phone is sent trimmed, the password as typed, and
                    // the code goes into the URL path rather than the body.
                    HttpUtil.addMapparams();

                     HttpUtil.params.put("phone",edit_phone.getText().toString().trim());
                     HttpUtil.params.put("loginPwd",editPasWord.getText().toString());
                     HttpUtil.postRaw("user/login/register/"+editCode.getText().toString().trim(),HttpUtil.params);
                    // This tag must equal the one tested in stringResulit, or the reply is
                    // ignored.
                    getdata("user/login/register");
                    break;
            }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // time is null if initData never ran, hence the check.
        if (time!=null) {
            time.cancel();
        }


    }
    @Override
    public void stringResulit(String tag, String result) {
        if (tag.equals("user/login/register")){
            // When MyApp.isSuccess rejects a reply, the loading dialog is closed and the meta.msg
            // text from the JSON is shown; the screen stays open for another try.
            if (!MyApp.isSuccess(result)){
                dismissLoadingDialog();
                ShowCenterPureTextToast(this,MyApp.getMyJson(result,"meta","msg"));
                return;
            }
            // On success the screen closes itself after the toast.
            ShowCenterPureTextToastLong(this,"注册成功");
            dismissLoadingDialog();
            finish();
        }



    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_tel_register;
    }
}
