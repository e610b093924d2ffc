/*
 * Signs a user in either with phone and password or through WeChat, and links to the register,
 * SMS-code login, password reset and agreement screens. Password login posts to the server, and
 * stringResulit stores the returned token and user fields in MyApp statics and shared preferences.
 * For WeChat login, a "weiLogin" broadcast makes ReceiveBroadCast read the code from "WX_SP" and
 * call getAccessToken. That method exchanges the code for a token, fetches the profile and posts
 * it to "user/login/wechat". stringResulit then signs in when the account has a phone, and
 * otherwise opens ActBingWeiShou.
 */
package com.ralronix.qdgj.ui.act.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.Bean.BeanUser;
import com.ralronix.qdgj.Bean.BeanWeiLogin;
import com.ralronix.qdgj.MainActivity;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.appManager.OkHttpUtils;
import com.ralronix.qdgj.base.BaseLoginActBai;
import com.ralronix.qdgj.customView.ClearEditText;
import com.ralronix.qdgj.customView.border.BorderTextView;
import com.ralronix.qdgj.web.ActXieWeb;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/*手机登录*/
public class ActTelLogin extends BaseLoginActBai {
    /**
     * Set in initData to the running instance; the WeChat success path also finishes the screen
     * through it.
     */
    public static ActTelLogin actTelLogin;
    private BeanUser beanUser;
    private BeanUser.DataBean data;
    private BeanUser.MetaBean meta;
    private BeanUser.DataBean.UserVoBean beanUserDe;

    @BindView(R.id.edit_phone)
    ClearEditText edit_phone;
    @BindView(R.id.editPassWord)
    EditText editPassWord;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.textForget)
    TextView textForget;
    @BindView(R.id.borTijiao)
    BorderTextView borTijiao;
    @BindView(R.id.textXie)
    TextView textXie;
    @BindView(R.id.textYing)
    TextView textYing;
    @BindView(R.id.imgWei)
    ImageView imgWei;
    @BindView(R.id.toolbar_all)
    Toolbar toolbar_all;

    /**
     * True while the password is shown as plain text; kept in step with ivEye's selected state.
     */
    private boolean isOpenEye = false;
    private IWXAPI iwxapi;   //微信第三方登录
    private ReceiveBroadCast receiveBroadCast;
    private String TAG = "--logi8n-";
    /**
     * Profile fields filled from the WeChat userinfo reply and posted to the server. They start as
     * empty strings (sex as 0), and those values are what get sent for any key the reply lacks.
     */
    private String openid = "";
    private String nickName = "";
    private int sex = 0;
    private String city = "";
    private String country = "";
    private String headimgurl = "";
    private String unionid = "";
    private String language = "";
    private String province = "";
    private BeanWeiLogin beanWeiLogin;
    private BeanWeiLogin.MetaBean metaWeiLogin;
    private BeanWeiLogin.DataBean dataWeiLogin;
    private String tokenWei;
    private BeanWeiLogin.DataBean.UserVoBean userVoWei;

    /**
     * Holds the raw userinfo JSON, forwarded to ActBingWeiShou as the "responses" extra.
     */
    private String responsesMy = "";
    private String token;
    private String userVo;

    @Override
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }


    @Override
    protected void findViews() {
        //注册按钮
        if (toolbar_all != null) {
            // Only runs when the layout includes toolbar_all; the register button inside it is
            // given its text and made visible here.
            BorderTextView borZhuCe = toolbar_all.findViewById(R.id.borZhuCe);
            borZhuCe.setText("注册");
            borZhuCe.setVisibility(View.VISIBLE);
            borZhuCe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(ActTelRegister.class);
                }
            });

        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_act_tel_login;
    }

    @Override
    public void initData() {
        MyApp.pageStateManager.showContent();
        actTelLogin = this;
        // The receiver is registered here, so initData must have run before a WeChat reply can be
        // handled; onDestroy unregisters it.
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("weiLogin");
        registerReceiver(receiveBroadCast, filter);
        ivEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    @OnClick({R.id.textShortMes, R.id.borTijiao, R.id.textForget,
            R.id.imgWei, R.id.textXie, R.id.textYing})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.textShortMes://验证码登录
                startActivity(ActVerCode.class);
                break;
            case R.id.borTijiao://登录
                // Both fields are trimmed before the empty check, so input made only of whitespace
                // is rejected; they are trimmed again when sent.
                if (edit_phone.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(this, getResources().getString(R.string.inputTelNum));
                } else if (editPassWord.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(this, getResources().getString(R.string.inputPsWor));
                } else {
                    showLoadingDialog();
                    HttpUtil.addMapparams();
                    HttpUtil.params.put("loginPwd", editPassWord.getText().toString().trim());
                    // The phone goes in the path, as in "user/login/pwd/<phone>", and the password
                    // in the shared params body. getdata gets the path without the phone, which is
                    // the key stringResulit matches.
                    HttpUtil.Post_request("user/login/pwd"
                            + "/" + edit_phone.getText().toString().trim(), HttpUtil.params);
                    getdata("user/login/pwd");
                }

                break;
            case R.id.textForget://忘记密码
                startActivity(ActFortPassWord.class);
                break;

            case R.id.imgWei://微信登录
                showLoadingDialog();
                // The same app id is used here and in getAccessToken, and it is registered before
                // the install check and the request.
                iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true); // 初始化一个 WXAPI 实例

                iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                if (!iwxapi.isWXAppInstalled()) {
                    ShowCenterPureTextToast(this, "您还未安装微信");
                    dismissLoadingDialog();
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    // The userinfo scope asks for profile access, which getAccessToken later uses
                    // to fetch the nickname, avatar and other fields; state is a fixed string sent
                    // with the request.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    // sendReq hands off to the WeChat app, and nothing comes back here; this
                    // screen then waits for the "weiLogin" broadcast.
                    iwxapi.sendReq(req);
                }
                dismissLoadingDialog();
                break;
            case R.id.textXie://用户协议
                Intent intent = new Intent(this, ActXieWeb.class);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.textYing://隐私协议
                Intent intentYin = new Intent(this, ActXieWeb.class);
                intentYin.putExtra("title", "隐私协议");
                startActivity(intentYin);
                break;
        }

    }


    @Override
    public void stringResulit(String uriFn, String result) {
        try {
            if (uriFn.equals("user/login/pwd")) {
                // There is no explicit success check. If the reply lacks data or userVo, the
                // dereference throws and the catch shows the server's meta.msg instead.
                beanUser = MyApp.gson.fromJson(result, BeanUser.class);
                data = beanUser.getData();
                // The values are set as MyApp statics for the running process and saved to shared
                // preferences, with the token stored under "championToken".
                MyApp.access_token = data.getToken();
                beanUserDe = data.getUserVo();
                MyApp.user = beanUserDe.getId();
                MyApp.userPhone = beanUserDe.getPhone() + "";
                MyApp.userpIC = beanUserDe.getHeadPicUrl();
                MyApp.userName = beanUserDe.getUsername();
                MyApp.putSharedPreference(this, "championToken", data.getToken());
                MyApp.putSharedPreference(this, "user", beanUserDe.getId());
                MyApp.putSharedPreference(this, "userPhone", beanUserDe.getPhone() + "");
                MyApp.putSharedPreference(this, "userpIC", beanUserDe.getHeadPicUrl());
                MyApp.putSharedPreference(this, "userName", beanUserDe.getUsername());
                MyApp.putSharedPreference(this, "personalProfile", beanUserDe.getPersonalProfile());

                dismissLoadingDialog();
                // Switches the main screen to its first tab before this one closes.
                MainActivity.getNavigationBar().selectTab(0);
                finish();
            }
        } catch (Exception e) {
            dismissLoadingDialog();
            ShowCenterPureTextToast(this, MyApp.getMyJson(result, "meta", "msg"));
        }
        // This block is separate from the one above, so every reply is tested against both keys; a
        // "user/login/pwd" reply simply skips it.
        if (uriFn.equals("user/login/wechat")) {
            dismissLoadingDialog();
            try {
                beanWeiLogin = MyApp.gson.fromJson(result, BeanWeiLogin.class);
                dataWeiLogin = beanWeiLogin.getData();
                tokenWei = dataWeiLogin.getToken();
                userVoWei = dataWeiLogin.getUserVo();
                // Only a phone text longer than four characters counts as bound. An 11-digit
                // number signs in. If getPhone returns null, the concatenation gives "null", which
                // has four characters, so that case goes to ActBingWeiShou.
                String phone = "" + userVoWei.getPhone();
                Log.i("asdasdas", phone);
                if (phone.length() > 4) {
                    MyApp.user = userVoWei.getId();
                    MyApp.access_token = dataWeiLogin.getToken();
                    MyApp.userPhone = userVoWei.getPhone() + "";
                    MyApp.userpIC = userVoWei.getHeadPicUrl();
                    MyApp.userName = userVoWei.getUsername();
                    MyApp.putSharedPreference(this, "championToken", dataWeiLogin.getToken());
                    MyApp.putSharedPreference(this, "user", userVoWei.getId());
                    MyApp.putSharedPreference(this, "userPhone", userVoWei.getPhone() + "");
                    MyApp.putSharedPreference(this, "userpIC", userVoWei.getHeadPicUrl());
                    MyApp.putSharedPreference(this, "userName", userVoWei.getUsername());
                    MyApp.putSharedPreference(this, "personalProfile", userVoWei.getPersonalProfile());
                    dismissLoadingDialog();
                    MainActivity.getNavigationBar().selectTab(0);
                    actTelLogin.finish();
                    finish();
                } else {
                    // The token is still stored before both the raw WeChat profile and the full
                    // server reply are handed to ActBingWeiShou.
                    MyApp.access_token = dataWeiLogin.getToken();
                    Intent intent = new Intent(this, ActBingWeiShou.class);
                    intent.putExtra("responses", responsesMy);
                    intent.putExtra("value", result);
                    startActivity(intent);
                }

            } catch (Exception e) {
                // When no data object was parsed, only the server's meta.msg is shown. Otherwise
                // the flow falls back to the binding screen, as in the branch above.
                if (dataWeiLogin == null) {
                    ShowCenterPureTextToast(this, MyApp.getMyJson(result, "meta", "msg"));
                    return;
                }
                MyApp.access_token = dataWeiLogin.getToken();
                Intent intent = new Intent(this, ActBingWeiShou.class);
                intent.putExtra("responses", responsesMy);
                intent.putExtra("value", result);
                startActivity(intent);
            }
        }
    }

    //接收微信登录的广播
    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the authorization code stored under "code" in "WX_SP". An absent key gives an
            // empty string, which is still passed on.
            SharedPreferences sp = getApplicationContext().getSharedPreferences("WX_SP", Context.MODE_PRIVATE);
            final String code = sp.getString("code", "");

            sp.edit();
            Log.d(TAG, "-----获取到的code----");
            //获取到code，通过code获取到access_token

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted to the UI thread because it shows a dialog; getAccessToken only
                    // starts the network calls.
                    showLoadingDialog();
                    getAccessToken(code);
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is null when initData never ran, in which case nothing was registered.
        if (receiveBroadCast != null) {
            unregisterReceiver(receiveBroadCast);
        }
    }


    private void getAccessToken(String code) {
        //获取授权
        StringBuffer loginUrl = new StringBuffer();
        // Exchanges the one-time code for a WeChat access token and openid, using the app id, the
        // secret and grant_type=authorization_code.
        loginUrl.append("https://api.weixin.qq.com/sns/oauth2/access_token")
                .append("?appid=")
                .append("YOUR_WECHAT_APP_ID")
                .append("&secret=")
                .append("YOUR_WECHAT_APP_SECRET")
                .append("&code=")
                .append(code)
                .append("&grant_type=authorization_code");
        OkHttpUtils.ResultCallback<String> loginCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(final String response) {
                //获取授权成功
                JSONObject jsonObject = null;
                String access_token = null;
                String openId = null;
                // Both keys are required. A missing one throws JSONException, which is routed to
                // this callback's onFailure to show the toast and close the screen.
                try {
                    jsonObject = new JSONObject(response);
                    access_token = jsonObject.getString("access_token");//调用接口凭证
                    openId = jsonObject.getString("openid");//授权用户唯一标识
                } catch (JSONException e) {
                    onFailure(e);
                    return;
                }
                //获取个人信息
                StringBuffer getUserInfo = new StringBuffer()
                        .append("https://api.weixin.qq.com/sns/userinfo?")
                        .append("access_token=")
                        .append(access_token)
                        .append("&openid=")
                        .append(openId)
                        .append("&lang=zh_CN");

                // The userinfo request is nested so it only starts once a token and an openid
                // exist; lang=zh_CN is sent with it.
                OkHttpUtils.get(getUserInfo.toString(), new OkHttpUtils.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        //获取用户信息成功
                        responsesMy = response;
                        // If parsing fails, object stays null, so the openid lookup below throws
                        // and ends in onFailure.
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // openid is the only required field. Every later field is optional and
                        // keeps its current value when its key is absent, which is the default on
                        // a first attempt.
                        try {
                            openid = object.getString("openid");
                        } catch (Exception e) {
                            onFailure(e);
                            return;
                        }
                        try {
                            nickName = object.getString("nickname");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            sex = object.getInt("sex");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            city = object.getString("city");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            province = object.getString("province");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            country = object.getString("country");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            headimgurl = object.getString("headimgurl");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            unionid = object.getString("unionid");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            language = object.getString("language");
                        } catch (Exception e) {
                        }


                        //用户登录/注册
                        HttpUtil.addMapparams();

                        // Every profile field is sent, along with MyApp.access_token as "token",
                        // in the shared params map.
                        HttpUtil.params.put("city", city);
                        HttpUtil.params.put("country", country);
                        HttpUtil.params.put("headimgurl", headimgurl);
                        HttpUtil.params.put("language", language);
                        HttpUtil.params.put("nickname", nickName);
                        HttpUtil.params.put("openid", openid);
                        HttpUtil.params.put("province", province);
                        HttpUtil.params.put("sex", sex);
                        HttpUtil.params.put("token", MyApp.access_token);
                        HttpUtil.params.put("unionid", unionid);

                        // getdata gets the same path, which is the key stringResulit matches to
                        // run its WeChat branch.
                        HttpUtil.postRaw("user/login/wechat", HttpUtil.params);
                        getdata("user/login/wechat");
                    }

                    // Reached when the profile request fails or openid is absent. The toast and
                    // finish are posted to the UI thread, so a failed fetch closes the whole login
                    // screen.
                    @Override
                    public void onFailure(Exception e) {
                        //获取用户信息失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowCenterPureTextToast(ActTelLogin.this, "授权失败");
                                finish();
                            }
                        });
                    }
                });
            }

            // Reached when the code exchange fails or its reply lacks access_token or openid; like
            // the inner handler, it closes the screen.
            @Override
            public void onFailure(Exception e) {
                //获取授权失败
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowCenterPureTextToast(ActTelLogin.this, "授权失败");
                        finish();
                    }
                });
            }
        };
        // Starts the chain; nothing else runs until this first reply arrives.
        OkHttpUtils.get(loginUrl.toString(), loginCallback);


    }
}
