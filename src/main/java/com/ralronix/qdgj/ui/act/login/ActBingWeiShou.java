/*
 * Links a phone number and login password to an account for a user arriving from a social login
 * whose profile comes in as JSON. initData reads the profile fields from the "responses" extra and
 * prepares a 60-second countdown for the code button. OnClick either requests an SMS code or sends
 * the binding request. Every network result comes back through stringResulit under the same name
 * passed to getdata. A successful binding stores the token and user details in MyApp and in shared
 * preferences, selects the first main tab, and closes both the phone-login screen and this one.
 */
package com.ralronix.qdgj.ui.act.login;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.Bean.BeanBingShouji;
import com.ralronix.qdgj.MainActivity;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseLoginActBai;
import com.ralronix.qdgj.customView.ClearEditText;
import com.ralronix.qdgj.customView.TimeCount;
import com.ralronix.qdgj.customView.border.BorderTextView;

import org.json.JSONObject;

public class ActBingWeiShou extends BaseLoginActBai {

    @BindView(R.id.textHuo)
    TextView textHuo;
    @BindView(R.id.edit_phone)
    ClearEditText edit_phone;
    @BindView(R.id.editCode)
    ClearEditText editCode;
    @BindView(R.id.borSucess)
    BorderTextView borSucess;
    @BindView(R.id.editPassWord)
    ClearEditText editPassWord;

    //微信 获取的数据
    private String openid = "";
    private String nickName = "";
    private int sex = 0;
    private String city = "";
    private String country = "";
    private String headimgurl = "";
    private String unionid = "";
    private String language = "";
    private String province = "";
    private String valueWeiLogin = "";
    /**
     * Countdown shown on textHuo after a code is requested.
     */
    private TimeCount time;

    /**
     * Parts of the last successful binding response.
     */
    private BeanBingShouji.MetaBean meta;
    private String token;
    private BeanBingShouji beanBingShouji;
    private BeanBingShouji.DataBean data;
    private BeanBingShouji.DataBean.UserVoBean userVo;

    @Override
    public void startActivity(Class<?> c) {
        startActivity(new Intent(this, c));
    }

    @Override
    protected void findViews() {


    }

    @Override
    public void initData() {
        MyApp.pageStateManager.showContent();//显示正常页面
        // 60000 ms in total with a 1000 ms tick gives 60 ticks on textHuo.
        time = new TimeCount(60000, 1000, textHuo);
        Intent intent = getIntent();
        String responses = intent.getStringExtra("responses");
        valueWeiLogin = intent.getStringExtra("value");
        JSONObject obj = null;
        // If the extra is null or not JSON, obj stays null; every read below then throws and is
        // caught, leaving all fields at their defaults.
        try {
            obj = new JSONObject(responses);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            openid = obj.getString("openid");
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            nickName = obj.getString("nickname");
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {

            // Read as an int, so a non-numeric value throws and sex stays 0.
            sex = obj.getInt("sex");
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            city = obj.getString("city");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            province = obj.getString("province");
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            country = obj.getString("country");
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            headimgurl = obj.getString("headimgurl");
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            unionid = obj.getString("unionid");
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            // Unlike the other reads, a failure here is swallowed without logging.
            language = obj.getString("language");
        } catch (Exception e) {
        }
    }

    @Override
    public void stringResulit(String name, String resulit) {
        // Only the binding result is handled; the "sms" result reaches this method too but is
        // ignored.
        if (name.equals("user/binding")) {
            dismissLoadingDialog();
            // On failure the server's meta msg is shown and the screen stays open.
            if (!MyApp.isSuccess(resulit)) {
                ShowCenterPureTextToast(this, MyApp.getMyJson(resulit, "meta", "msg"));
                return;
            }
            beanBingShouji = MyApp.gson.fromJson(resulit, BeanBingShouji.class);
            data = beanBingShouji.getData();
            token = data.getToken();
            userVo = data.getUserVo();
            Log.i("phone",userVo.getPhone() + "----"+ edit_phone.getText().toString().trim());
            MyApp.user = userVo.getId();
            MyApp.access_token = data.getToken();
            // The in-memory phone number is the one typed into the form, while the stored
            // "userPhone" preference below comes from the server's userVo.
            MyApp.userPhone = "" + edit_phone.getText().toString().trim();
            MyApp.userpIC = userVo.getHeadPicUrl();
            MyApp.userName = userVo.getUsername();
            // The token is saved under the key "championToken".
            MyApp.putSharedPreference(this, "championToken", data.getToken());
            MyApp.putSharedPreference(this, "user", userVo.getId());
            MyApp.putSharedPreference(this, "userPhone", "" + userVo.getPhone());
            MyApp.putSharedPreference(this, "userpIC", userVo.getHeadPicUrl());
            MyApp.putSharedPreference(this, "userName", userVo.getUsername());
            dismissLoadingDialog();
            MainActivity.getNavigationBar().selectTab(0);
            // Closes the login screen through its static instance, then this screen.
            ActTelLogin.actTelLogin.finish();
            finish();
        }
    }

    @OnClick({R.id.textHuo, R.id.borSucess})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.textHuo:
                // A phone number that is empty after trimming blocks the request.
                if (edit_phone.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(this, "请输入手机号码");
                } else {
                    // Sends a GET to sms/ followed by the phone number, then waits for the result
                    // under the name "sms".
                    HttpUtil.getAsynHttp("sms/" + edit_phone.getText().toString().trim());
                    getdata("sms");
                    try {
                        // The button stops taking clicks and takes focus while the countdown runs;
                        // any exception here is swallowed, since the request has already been
                        // sent.
                        textHuo.setClickable(false);
                        textHuo.setFocusable(true);
                        textHuo.setFocusableInTouchMode(true);
                        textHuo.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(textHuo, 0);
                        time.start();//开始计时
                    } catch (Exception e) {

                    }
                }

                break;
            case R.id.borSucess:
                // Checks run in the order phone, code, password; the first empty one shows its
                // message and stops.
                if (edit_phone.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(this, "请输入手机号");
                    return;
                }
                if (editCode.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(this, "请输入验证码");
                    return;
                }
                if (editPassWord.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(this, "请设置手机号登录密码");
                    return;
                }
                showLoadingDialog();
                // Prepares the shared params map before the password is added to it.
                HttpUtil.addMapparams();
                HttpUtil.params.put("loginPwd", editPassWord.getText().toString().trim());
                // With phone 555 and code 42 the path is user/binding/555/42, and the password
                // goes in the body as loginPwd.
                HttpUtil.Httpput("user/binding/" + edit_phone.getText().toString().trim() + "/" + editCode.getText().toString().trim(), HttpUtil.params);
                getdata("user/binding");
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_bing_wei_shou;
    }
}
