/*
 * Runs login by phone and SMS code: one view asks the server to text a code and starts a countdown
 * on it, and a submit view posts phone and code to the login endpoint. The reply arrives in
 * stringResulit by tag. A login reply is parsed into BeanUser, and its token and user details are
 * copied to MyApp's static fields and to shared preferences. Then the first main tab is selected,
 * and both this screen and the ActTelLogin instance held in ActTelLogin.actTelLogin are closed.
 * initData must run before a code request, since it builds the countdown.
 */
package com.ralronix.qdgj.ui.act.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.Bean.BeanUser;
import com.ralronix.qdgj.MainActivity;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseLoginActBai;
import com.ralronix.qdgj.customView.ClearEditText;
import com.ralronix.qdgj.customView.TimeCount;
import com.ralronix.qdgj.customView.border.BorderTextView;

public class ActVerCode extends BaseLoginActBai {


    @BindView(R.id.textShou)
    TextView textShou;
    @BindView(R.id.edit_phone)
    ClearEditText edit_phone;
    @BindView(R.id.textCode)
    TextView textCode;
    @BindView(R.id.borTijiao)
    BorderTextView borTijiao;
    @BindView(R.id.editPassWord)
    ClearEditText editPassWord;

    private String userVo,token;
    private BeanUser  beanUser;
    private BeanUser.DataBean data;
    private BeanUser.MetaBean meta;
    private BeanUser.DataBean.UserVoBean beanUserDe;


    @Override
    protected void findViews() {

    }


    @Override
    public void startActivity(Class<?> aClass) {
        startActivity(new Intent(this, aClass));
    }

    @Override
    public void initData() {
        MyApp.pageStateManager.showContent();
        // Countdown of 60000 ms with a 1000 ms step, shown on the code view.
        time = new TimeCount(60000, 1000,textCode);

    }
    private TimeCount time;

    @OnClick({R.id.textShou,R.id.textCode,R.id.borTijiao})
        public void OnClick(View v){
            switch (v.getId()){
                case R.id.textShou:
                    // textShou simply closes this screen.
                    finish();
                    break;

                case R.id.textCode:

                    // Trimmed length, so a blank or all-space phone shows a toast and sends
                    // nothing.
                    if (edit_phone.getText().toString().trim().length()==0){
                        ShowCenterPureTextToast(this,"请输入手机号码");
                    }else {
                        HttpUtil.getAsynHttp("sms/"+edit_phone.getText().toString().trim());
                        getdata("sms");
                        try {

                            // The code view stops taking clicks while the countdown runs; unlike
                            // the register screen no keyboard is requested, and any exception here
                            // is swallowed after the SMS request has been sent.
                            textCode.setClickable(false);
                            textCode.setFocusable(true);
                            textCode.setFocusableInTouchMode(true);
                            textCode.requestFocus();

                            time.start();
                        } catch (Exception e) {

                        }

                    }
                    break;

                case R.id.borTijiao:
                    if (edit_phone.getText().toString().trim().length()==0){
                        ShowCenterPureTextToast(this,getResources().getString(R.string.inputTelNum));
                        return;
                    }

                    // The trimmed phone is saved under "hitPhone" before the code is checked, so
                    // it is stored even when the code is empty and no login is sent.
                    MyApp.putSharedPreference(this,"hitPhone",edit_phone.getText().toString().trim());

                    // editPassWord carries the value sent as the code; empty input shows the
                    // inputVerCode message.
                    if (editPassWord.getText().toString().trim().length()==0){
                        ShowCenterPureTextToast(this,getResources().getString(R.string.inputVerCode));
                        return;
                    }

                    showLoadingDialog();
                    HttpUtil.addMapparams();
                    // Phone and code travel as path segments, giving
                    // "user/login/sms/<phone>/<code>"; the params map is prepared but gets no
                    // entries here.
                    HttpUtil.Post_request("user/login/sms/"+edit_phone.getText().toString().trim()+
                            "/"+editPassWord.getText().toString().trim(),HttpUtil.params);
                    // Must match the tag tested in stringResulit.
                    getdata("user/login/sms");


                    break;

            }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (time!=null) {
            time.cancel();
        }


    }
    @Override
    public void stringResulit(String tag, String result) {
        try {
            // Any reply tagged "sms" shows the sent toast; its body is not inspected.
            if (tag.equals("sms")){
                ShowCenterPureTextToast(this,"发送成功");
            }
        } catch (Exception e) {

        }
        try {

            if (tag.equals("user/login/sms")){
                // Parsing relies on the reply having data and userVo; if either is missing, a
                // getter on null throws and the catch below shows meta.msg from the raw JSON
                // instead.
                beanUser= MyApp.gson.fromJson(result,BeanUser.class);
                data = beanUser.getData();
                MyApp.access_token=data.getToken();
                beanUserDe = data.getUserVo();
                MyApp.user=beanUserDe.getId();
                // Appending "" turns the phone into a string, so a null phone is stored as "null".
                MyApp.userPhone=beanUserDe.getPhone()+"";
                MyApp.userpIC=beanUserDe.getHeadPicUrl();
                MyApp.userName=beanUserDe.getUsername();

                // The same values as the static fields above are written to shared preferences
                // under their own keys, plus personalProfile, which has no static counterpart.
                MyApp.putSharedPreference(this,"championToken",data.getToken());
                MyApp.putSharedPreference(this,"user",beanUserDe.getId());
                MyApp.putSharedPreference(this,"userPhone",beanUserDe.getPhone()+"");
                MyApp.putSharedPreference(this,"userpIC",beanUserDe.getHeadPicUrl());
                MyApp.putSharedPreference(this,"userName",beanUserDe.getUsername());
                MyApp.putSharedPreference(this,"personalProfile",beanUserDe.getPersonalProfile());
                dismissLoadingDialog();
                // Tab 0 is selected before the ActTelLogin screen and this one are finished, so
                // the user lands on the first tab.
                MainActivity.getNavigationBar().selectTab(0);
                ActTelLogin.actTelLogin.finish();
                finish();
            }
        } catch (Exception e) {
            // Any failure above, including a server error reply that lacks data, closes the dialog
            // and shows the message from meta.msg.
            dismissLoadingDialog();
            ShowCenterPureTextToast(this,MyApp.getMyJson(result,"meta","msg"));
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_ver_code;
    }
}
