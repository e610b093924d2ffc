/*
 * Exercises registration, password and SMS-code login, password reset, phone binding and WeChat
 * sign-in against the in-process store, driving each activity under Robolectric and then reading
 * the store, MyApp's static fields and shared preferences. Before each test, the shared OkHttp
 * client builder gets one Dispatcher, which waitForReplies polls to learn when requests are done,
 * and a resolver that only accepts loopback. Flows that move between screens take the Intent a
 * screen starts through waitForStarted and build the next activity from it. Codes sent by SMS are
 * read from the store's smsCodes in typeCode, never from a reply.
 */
package com.ralronix.qdgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.Tools.Popup.ToolPopup;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.backend.Store;
import com.ralronix.qdgj.base.BaseAct;
import com.ralronix.qdgj.ui.act.login.ActBingWeiShou;
import com.ralronix.qdgj.ui.act.login.ActFortPassWord;
import com.ralronix.qdgj.ui.act.login.ActTelLogin;
import com.ralronix.qdgj.ui.act.login.ActTelRegister;
import com.ralronix.qdgj.ui.act.login.ActVerCode;
import com.ralronix.qdgj.ui.frag.FragRanking;
import com.ralronix.qdgj.web.ActXieWeb;
import com.ralronix.qdgj.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.Request;

public class LoginTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One dispatcher per test instance; its running-call count is how the tests know every request
     * has been answered.
     */
    private final Dispatcher calls = new Dispatcher();

    /** Every client the app builds shares one dispatcher (to wait for replies) and reaches only loopback. */
    @Before
    public void loopbackOnly() {
        // Configures the builder MyApp keeps; clients built from it after this point pick up the
        // dispatcher and the resolver.
        MyApp.Cookiebuilder.dispatcher(calls).dns(new Dns() {
            @Override
            public List<InetAddress> lookup(String host) throws UnknownHostException {
                // Any other host fails to resolve, so requests to outside servers fail inside the
                // app instead of leaving the machine.
                if (!"127.0.0.1".equals(host)) throw new UnknownHostException("no outside network in tests: " + host);
                return Dns.SYSTEM.lookup(host);
            }
        });
    }

    @Test
    public void register() throws Exception {
        ActTelRegister reg = Robolectric.buildActivity(ActTelRegister.class).setup().get();
        click(reg, R.id.textHuo);
        waitForToast("请输入手机号码");
        text(reg, R.id.edit_phone, "13800000009");
        click(reg, R.id.textHuo);
        typeCode(reg, R.id.editCode, "13800000009");
        text(reg, R.id.editPasWord, "secret12");
        refusedCode(reg, reg.findViewById(R.id.editCode), reg.findViewById(R.id.borzhuce));
        assertNull(store.userByPhone("13800000009"));
        // Five characters, one under the six the toast demands, so registration must be refused
        // and the store left without the user.
        text(reg, R.id.editPasWord, "12345");
        click(reg, R.id.borzhuce);
        waitForToast("密码长度为6-12位字符（包含字母、数字。）");
        // Waiting for replies ensures any request the tap sent has been answered before the store
        // is checked, so a late write cannot pass unnoticed.
        waitForReplies();
        assertNull(store.userByPhone("13800000009"));
        text(reg, R.id.editPasWord, "secret12");
        click(reg, R.id.borzhuce);
        waitForToast("注册成功");
        assertTrue(reg.isFinishing());
        // The password is stored exactly as typed.
        assertEquals("secret12", store.userByPhone("13800000009").pwd);
    }

    @Test
    public void passwordLogin() throws Exception {
        // The password holds '/', '?' and '#', which mean something in URLs; login succeeds only
        // if they reach the store unchanged.
        final Store.User u = addUser("13800000001", "se/cr?t#12", 0, "");
        // MainActivity is built first because the assertions read its static navigation bar.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ActTelLogin login = Robolectric.buildActivity(ActTelLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText(u.phone);
        ((EditText) login.findViewById(R.id.editPassWord)).setText("se/cr?t#12");
        click(login, R.id.borTijiao);
        waitForFinish(login);
        // Login leaves the id in MyApp.user and persists id, phone, name and token in preferences;
        // the token must be one the store issued.
        assertEquals(u.id, MyApp.user);
        assertEquals(u.id, (int) (Integer) MyApp.getSharedPreference(app, "user", 0));
        assertEquals(u.phone, MyApp.getSharedPreference(app, "userPhone", ""));
        assertEquals(u.username, MyApp.getSharedPreference(app, "userName", ""));
        assertEquals(MyApp.access_token, MyApp.getSharedPreference(app, "championToken", ""));
        assertTrue(store.tokens.containsKey(MyApp.access_token));
        assertEquals(0, MainActivity.getNavigationBar().getCurrentSelectedPosition());
    }

    @Test
    public void passwordLoginRefusals() throws Exception {
        addUser("13800000001", "secret12", 0, "");
        Robolectric.buildActivity(MainActivity.class).setup();
        ActTelLogin login = Robolectric.buildActivity(ActTelLogin.class).setup().get();
        // The checks run in order: phone first, then password, then the store rejects the wrong
        // password.
        click(login, R.id.borTijiao);
        waitForToast("请输入手机号码");
        text(login, R.id.edit_phone, "13800000001");
        click(login, R.id.borTijiao);
        waitForToast("请输入密码");
        text(login, R.id.editPassWord, "wrong123");
        click(login, R.id.borTijiao);
        waitForToast("手机号或密码错误");
        // After the refusal the latest dialog is closed, the screen stays open, no one is logged
        // in and the store issued no token.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertEquals(0, MyApp.user);
        assertTrue(store.tokens.isEmpty());
    }

    @Test
    public void smsCodeLogin() throws Exception {
        Store.User u = addUser("13800000002", "secret12", 0, "");
        Robolectric.buildActivity(MainActivity.class).setup();
        ActTelLogin login = Robolectric.buildActivity(ActTelLogin.class).setup().get();
        click(login, R.id.textShortMes);
        // The SMS-code link starts ActVerCode; the test builds it from the captured Intent.
        ActVerCode ver = Robolectric.buildActivity(ActVerCode.class, waitForStarted(login)).setup().get();
        text(ver, R.id.edit_phone, u.phone);
        click(ver, R.id.textCode);
        typeCode(ver, R.id.editPassWord, u.phone);
        click(ver, R.id.borTijiao);
        waitForFinish(ver);
        // Finishing the code screen also closes the login screen behind it.
        assertTrue(login.isFinishing());
        assertEquals(u.id, MyApp.user);
        assertTrue(store.tokens.containsKey(MyApp.access_token));
        assertEquals(0, MainActivity.getNavigationBar().getCurrentSelectedPosition());
    }

    @Test
    public void forgottenPassword() throws Exception {
        Store.User u = addUser("13800000003", "oldpass1", 0, "");
        Robolectric.buildActivity(MainActivity.class).setup();
        ActTelLogin login = Robolectric.buildActivity(ActTelLogin.class).setup().get();
        click(login, R.id.textForget);
        final ActFortPassWord fort = Robolectric.buildActivity(ActFortPassWord.class, waitForStarted(login)).setup().get();
        text(fort, R.id.edit_phone, u.phone);
        click(fort, R.id.textHuo);
        typeCode(fort, R.id.edit_code, u.phone);
        text(fort, R.id.editPassWord, "newpass1");
        refusedCode(fort, fort.findViewById(R.id.edit_code), fort.findViewById(R.id.borSucess));
        // The refused code left the old password in place.
        assertEquals("oldpass1", store.userByPhone(u.phone).pwd);
        // The static popup must be absent or hidden here, so its appearance below comes from the
        // successful submit.
        assertTrue(ToolPopup.mBottomPop == null || !ToolPopup.mBottomPop.isShowing());
        click(fort, R.id.borSucess);
        waitFor("the password-changed popup", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ToolPopup.mBottomPop.isShowing() && ((TextView) ToolPopup.mBottomPop.getContentView()
                        .findViewById(R.id.text_tis)).getText().toString().equals("密码修改成功，请重新登录");
            }
        });
        // Confirming the popup closes the reset screen.
        click(ToolPopup.mBottomPop.getContentView().findViewById(R.id.text_sure));
        assertTrue(fort.isFinishing());

        text(login, R.id.edit_phone, u.phone);
        text(login, R.id.editPassWord, "oldpass1");
        click(login, R.id.borTijiao);
        // The old password now fails: once replies settle, no user is logged in.
        waitForReplies();
        assertEquals(0, MyApp.user);
        text(login, R.id.editPassWord, "newpass1");
        click(login, R.id.borTijiao);
        waitForFinish(login);
        assertEquals(u.id, MyApp.user);
    }

    @Test
    public void weChatLogin() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        ActTelLogin login = Robolectric.buildActivity(ActTelLogin.class).setup().get();
        // Robolectric has no WeChat installed, so the button only shows the not-installed toast
        // and the screen stays open.
        click(login, R.id.imgWei);
        waitForToast("您还未安装微信");
        assertFalse(login.isFinishing());

        // WeChat's answer to the sign-in request, built and sent the way WeChat does it with the SDK
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code-1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        args.launchMode = 0;
        // send addresses the response to this app's package; Robolectric records the resulting
        // activity start instead of running it.
        assertTrue(MMessageActV2.send(app, args));
        Intent fromWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), fromWeChat.getComponent().getClassName());
        // The entry activity saves the auth code under WX_SP, broadcasts weiLogin and finishes at
        // once.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("auth-code-1", app.getSharedPreferences("WX_SP", Context.MODE_PRIVATE).getString("code", ""));
        boolean sent = false;
        // All recorded broadcasts are scanned, since others may have been sent too.
        for (Intent b : shadowOf(app).getBroadcastIntents()) sent |= "weiLogin".equals(b.getAction());
        assertTrue(sent);

        // the login screen asks WeChat's servers for the user, which cannot be reached here
        waitForToast("授权失败");
        // The failed lookup still closes the login screen and leaves no user logged in.
        assertTrue(login.isFinishing());
        assertEquals(0, MyApp.user);
    }

    @Test
    public void weChatRefusals() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        weChatRefusesTwice(ActTelLogin.class);
        waitForReplies();
        // Neither refusal created an account in the store.
        assertTrue(store.users.isEmpty());

        ActTelLogin login = Robolectric.buildActivity(ActTelLogin.class).setup().get();
        // A non-JSON body, such as a gateway HTML page, must neither start a screen nor close the
        // login screen.
        login.stringResulit("user/login/wechat", "<html>502 Bad Gateway</html>");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void bindPhone() throws Exception {
        // user/login/wechat as ActTelLogin sends it once WeChat has answered: a new account without a phone
        String reply = weChatLoginOnServer("openid-7");
        // The userVo id names the new account, which has an empty phone and takes the nickname
        // sent.
        int id = new JSONObject(reply).getJSONObject("data").getJSONObject("userVo").getInt("id");
        assertEquals("", store.users.get(id).phone);
        assertEquals("微信用户", store.users.get(id).username);
        // A second login with the same openid returns the same id, so no duplicate account is
        // made.
        assertEquals(id, new JSONObject(weChatLoginOnServer("openid-7")).getJSONObject("data").getJSONObject("userVo").getInt("id"));

        Robolectric.buildActivity(MainActivity.class).setup();
        ActTelLogin login = Robolectric.buildActivity(ActTelLogin.class).setup().get();
        // The reply is handed straight to the login screen, which opens the binding screen.
        login.stringResulit("user/login/wechat", reply);
        Intent opened = waitForStarted(login);
        assertEquals(ActBingWeiShou.class.getName(), opened.getComponent().getClassName());
        ActBingWeiShou bind = Robolectric.buildActivity(ActBingWeiShou.class, opened).setup().get();
        // Validation runs in order: phone, then code, then password, each with its own toast.
        click(bind, R.id.borSucess);
        waitForToast("请输入手机号");
        text(bind, R.id.edit_phone, "13800000007");
        click(bind, R.id.borSucess);
        waitForToast("请输入验证码");
        click(bind, R.id.textHuo);
        typeCode(bind, R.id.editCode, "13800000007");
        click(bind, R.id.borSucess);
        waitForToast("请设置手机号登录密码");
        text(bind, R.id.editPassWord, "secret/77");
        refusedCode(bind, bind.findViewById(R.id.editCode), bind.findViewById(R.id.borSucess));
        click(bind, R.id.borSucess);
        waitForFinish(bind);
        assertTrue(login.isFinishing());
        // Binding writes the phone and password onto the WeChat account itself, under the same id,
        // and logs it in.
        assertEquals("13800000007", store.users.get(id).phone);
        assertEquals("secret/77", store.users.get(id).pwd);
        assertEquals(id, MyApp.user);
        assertEquals(0, MainActivity.getNavigationBar().getCurrentSelectedPosition());
    }

    @Test
    public void agreements() throws Exception {
        loginAs(addUser("13800000004", "secret12", 0, ""));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActTelLogin login = Robolectric.buildActivity(ActTelLogin.class).setup().get();
        click(login, R.id.textXie);
        assertAgreement(waitForStarted(login), "用户协议");
        click(login, R.id.textYing);
        assertAgreement(waitForStarted(login), "隐私协议");
        // Selecting tab 1 and idling the main looper lets FragRanking create its view before the
        // rules image is looked up.
        MainActivity.getNavigationBar().selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(findFragment(main, FragRanking.class).getView().findViewById(R.id.imgGui));
        assertAgreement(waitForStarted(main), "获奖规则");
    }

    private void assertAgreement(Intent intent, String title) throws Exception {
        ActXieWeb web = Robolectric.buildActivity(ActXieWeb.class, intent).setup().get();
        assertEquals(title, ((TextView) web.findViewById(R.id.toolbar_center)).getText().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.web_xie)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(MyApp.PUBLIC_URL));
        // The page is fetched synchronously on the test thread with a client from the shared
        // builder, so it too resolves only loopback.
        String page = MyApp.Cookiebuilder.build().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page, page.contains("<title>" + title + "</title>"));
    }

    private String weChatLoginOnServer(String openid) throws Exception {
        // Fills HttpUtil's static params map and sends the request itself, then executes the call
        // postRaw leaves in MyApp.call on the test thread, with no screen involved.
        HttpUtil.addMapparams();
        HttpUtil.params.put("openid", openid);
        HttpUtil.params.put("unionid", "");
        HttpUtil.params.put("nickname", "微信用户");
        HttpUtil.params.put("headimgurl", "");
        HttpUtil.params.put("sex", 1);
        HttpUtil.postRaw("user/login/wechat", HttpUtil.params);
        String body = MyApp.call.execute().body().string();
        assertNotNull(body);
        return body;
    }

    /**
     * The code reaches the user by SMS, never from the reply: once the reply is in, even one that
     * carries a code leaves the field empty; then the user types the code the server keeps.
     */
    private void typeCode(Activity a, int id, String phone) throws Exception {
        // Waiting first lets the real reply to the code request be handled, so the reply fed in
        // next is processed after it.
        waitForReplies();
        ((BaseAct) a).stringResulit("sms", "{\"meta\":{\"code\":200,\"msg\":\"成功\"},\"data\":{\"code\":\"135790\"}}");
        assertEquals("", ((TextView) a.findViewById(id)).getText().toString());
        // The code is read under the same lock the seeding helpers hold.
        synchronized (store) {
            text(a, id, store.smsCodes.get(phone));
        }
    }

    private static void text(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private void waitForFinish(final Activity a) throws Exception {
        waitFor(a.getClass().getSimpleName() + " closed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    /** Waits until no request is in flight and its reply has been handled on the main thread. */
    private void waitForReplies() throws Exception {
        waitFor("replies", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Zero running calls means every request has completed, but its callback may still
                // be queued on the main looper.
                return calls.runningCallsCount() == 0;
            }
        });
        // Idling the main looper runs those queued callbacks, so the screens have acted on every
        // reply.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
