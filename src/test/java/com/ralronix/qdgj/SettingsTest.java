/*
 * Robolectric tests for the personal and shop settings screens, avatar capture and crop, logout,
 * and the customer service contact. Before each test one okhttp Dispatcher is installed on
 * MyApp.Cookiebuilder, so waitForReplies can poll its running call count to learn when every
 * request is done. Text fields are edited through ActNiCheng, after which the settings controller
 * is paused and resumed so the screen reloads. Values are then checked both on screen and on the
 * store's user object. Activities are built from the intents the previous screen started, because
 * Robolectric only records them.
 */
package com.ralronix.qdgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralronix.qdgj.Tools.Popup.ToolPopup;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.backend.Store;
import com.ralronix.qdgj.ui.act.login.ActTelLogin;
import com.ralronix.qdgj.ui.act.meDe.ActNiCheng;
import com.ralronix.qdgj.ui.act.meDe.ClipImageActivity;
import com.ralronix.qdgj.ui.act.meDe.AboutChampion.ActCustService;
import com.ralronix.qdgj.ui.act.meDe.AboutChampion.ActShezhi;
import com.ralronix.qdgj.ui.act.meDe.AboutChampion.ActShopShezhi;
import com.ralronix.qdgj.ui.frag.FragMe;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

public class SettingsTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Polled by waitForReplies; only calls dispatched through clients built from
     * MyApp.Cookiebuilder are counted here.
     */
    private final Dispatcher calls = new Dispatcher();

    /** Every client the app builds shares one dispatcher, to wait for replies. */
    @Before
    public void oneDispatcher() {
        // This runs before any activity is built in the test, so every client made from the
        // builder uses this dispatcher.
        MyApp.Cookiebuilder.dispatcher(calls);
    }

    @Test
    public void personalSettings() throws Exception {
        // Level 0 with no verification kind makes linShe open ActShezhi, while a 商家认证 user gets
        // ActShopShezhi.
        Store.User u = addUser("13800000011", "secret12", 0, "");
        u.sex = "男";
        u.age = 30;
        u.address = "青岛市";
        u.personalProfile = "你好";
        loginAs(u);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The name label is matched as 昵称： followed by the username.
        FragMe me = openMeTab(main, "昵称：" + u.username);
        click(me.getView().findViewById(R.id.linShe));
        Intent opened = waitForStarted(main);
        assertEquals(ActShezhi.class.getName(), opened.getComponent().getClassName());
        ActivityController<ActShezhi> c = Robolectric.buildActivity(ActShezhi.class, opened).setup();
        ActShezhi set = c.get();
        waitForText((TextView) set.findViewById(R.id.textNickName), u.username);
        assertEquals("男", textOf(set, R.id.textSex));
        assertEquals("30", textOf(set, R.id.textAge));
        assertEquals(u.phone, textOf(set, R.id.textTel));
        assertEquals("青岛市", textOf(set, R.id.textAddress));
        assertEquals("你好", textOf(set, R.id.textGe));

        // an empty entry gives the toast and sends nothing
        click(set, R.id.LinName);
        ActNiCheng edit = Robolectric.buildActivity(ActNiCheng.class, waitForStarted(set)).setup().get();
        assertEquals(u.username, textOf(edit, R.id.clearText));
        ((EditText) edit.findViewById(R.id.clearText)).setText("  ");
        click(edit, R.id.borTijiao);
        waitForToast("请输入");
        // All requests have finished and their replies have run, so the screen staying open and
        // the name keeping the value it was created with prove nothing was saved.
        waitForReplies();
        assertFalse(edit.isFinishing());
        assertEquals("用户0011", u.username);

        // The same ActNiCheng screen is used for the nickname, the signature and the address, each
        // opened from a different row.
        saveThrough(edit, "小王");
        backTo(c, R.id.textNickName, "小王");
        click(set, R.id.linGeXin);
        saveThrough(Robolectric.buildActivity(ActNiCheng.class, waitForStarted(set)).setup().get(), "新签名");
        backTo(c, R.id.textGe, "新签名");
        click(set, R.id.linAddress);
        saveThrough(Robolectric.buildActivity(ActNiCheng.class, waitForStarted(set)).setup().get(), "济南市");
        backTo(c, R.id.textAddress, "济南市");
        // The store's user object itself has changed, so the saves reached the server and not only
        // the screen.
        assertEquals("小王", u.username);
        assertEquals("新签名", u.personalProfile);
        assertEquals("济南市", u.address);
    }

    @Test
    public void avatar() throws Exception {
        final Store.User u = addUser("13800000012", "secret12", 0, "");
        loginAs(u);
        // Both permissions are granted before the avatar menu is used.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<ActShezhi> c = Robolectric.buildActivity(ActShezhi.class).setup();
        waitForText((TextView) c.get().findViewById(R.id.textNickName), u.username);
        // recreate() replaces the activity, so the settings instance is fetched again from the
        // controller afterwards.
        Intent crop = photoWhileRecreated(c);
        ActShezhi set = c.get();
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().get();
        click(clip, R.id.text_clip_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        // The crop result is passed to the recreated settings screen against the same crop
        // request.
        shadowOf(set).receiveResult(crop, Activity.RESULT_OK, shadowOf(clip).getResultIntent());

        waitFor("headPicUrl saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (store) {
                    // headPicUrl is read under the store lock and starts out empty, so the poll
                    // ends once an upload has been saved.
                    return !u.headPicUrl.isEmpty();
                }
            }
        });
        // The file name is the last path segment of the URL and is also the key of the upload in
        // store.files.
        String name = u.headPicUrl.substring(u.headPicUrl.lastIndexOf('/') + 1);
        assertEquals(MyApp.PUBLIC_URL + "files/" + name, u.headPicUrl);
        byte[] uploaded = store.files.get(name).bytes;
        assertEquals((byte) 0xFF, uploaded[0]); // a JPEG file
        assertEquals((byte) 0xD8, uploaded[1]);
        Bitmap cropped = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // The 300x200 photo comes out of cropping as a 400x400 image.
        assertEquals(400, cropped.getWidth());
        assertEquals(400, cropped.getHeight());
    }

    @Test
    public void shopSettings() throws Exception {
        Store.User b = addUser("13800000013", "secret12", 2, "商家认证");
        b.username = "海鸥公司";
        b.companyAddress = "青岛市市南区";
        b.companyIntroduce = "做海产";
        loginAs(b);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragMe me = openMeTab(main, "公司名称：海鸥公司");
        click(me.getView().findViewById(R.id.linShe));
        Intent opened = waitForStarted(main);
        assertEquals(ActShopShezhi.class.getName(), opened.getComponent().getClassName());
        ActivityController<ActShopShezhi> c = Robolectric.buildActivity(ActShopShezhi.class, opened).setup();
        ActShopShezhi shop = c.get();
        // The company introduction appears once loading is done, so the other fields are checked
        // only after it.
        waitForText((TextView) shop.findViewById(R.id.textDe), "做海产");
        assertEquals("海鸥公司", textOf(shop, R.id.textNickName));
        assertEquals(b.phone, textOf(shop, R.id.textPhone));
        assertEquals("青岛市市南区", textOf(shop, R.id.textGe));

        click(shop, R.id.textDe);
        Intent edit = waitForStarted(shop);
        // The introduction editor is started with a "ty" extra of 4, and getIntExtra returns the
        // default 0 if the extra is missing.
        assertEquals(4, edit.getIntExtra("ty", 0));
        saveThrough(Robolectric.buildActivity(ActNiCheng.class, edit).setup().get(), "做海产和干货");
        // The store already holds the new text before the shop screen is resumed.
        assertEquals("做海产和干货", b.companyIntroduce);
        backTo(c, R.id.textDe, "做海产和干货");

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The shop screen's avatar path also leads to ClipImageActivity, and only that target is
        // checked.
        assertEquals(ClipImageActivity.class.getName(), photoWhileRecreated(c).getComponent().getClassName());
    }

    /**
     * 拍照 from the avatar's menu; the camera writes a 300x200 picture where the app asked for it
     * while the system recreates the screen. Returns the crop request made from that picture.
     */
    private Intent photoWhileRecreated(ActivityController<? extends Activity> c) throws Exception {
        // FileProvider keeps the storage roots of an earlier test's files folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The static sCache map is made reachable and cleared so FileProvider rebuilds its roots
        // for this test's folders.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        click(c.get(), R.id.img_head);
        // ToolPopup.mBottomDialog is the menu the img_head tap just showed.
        click(ToolPopup.mBottomDialog.findViewById(R.id.text_Photograph));
        Intent camera = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The JPEG is written to the EXTRA_OUTPUT URI the app chose, as a camera would.
        OutputStream out = app.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The result is delivered to the recreated instance, so the photo location must survive
        // recreation.
        c.recreate();
        // A null data intent is passed because the picture is already at EXTRA_OUTPUT.
        shadowOf(c.get()).callOnActivityResult(100, Activity.RESULT_OK, null); // REQUEST_CAPTURE
        return shadowOf(c.get()).getNextStartedActivityForResult().intent;
    }

    @Test
    public void logoutFromBothSettingsScreens() throws Exception {
        // MainActivity is built before anyone logs in, and both logouts reuse it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        loginAs(addUser("13800000014", "secret12", 0, ""));
        logout(main, Robolectric.buildActivity(ActShezhi.class).setup().get());
        loginAs(addUser("13800000015", "secret12", 2, "商家认证"));
        logout(main, Robolectric.buildActivity(ActShopShezhi.class).setup().get());
    }

    @Test
    public void customerService() throws Exception {
        loginAs(addUser("13800000016", "secret12", 0, ""));
        Robolectric.buildActivity(MainActivity.class).setup();
        // developers_info is a JSON string in the store's system config, giving company, telDesc
        // and tel.
        final JSONObject config = new JSONObject(store.sysConfig.get("developers_info"));
        waitFor("the developer contact stored", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The poll ends once the company value has been copied into shared preferences.
                return config.getString("company").equals(MyApp.getSharedPreference(app, "company", ""));
            }
        });
        // The stored phone preference is telDesc and tel joined without a separator.
        String tel = config.getString("telDesc") + config.getString("tel");
        assertEquals(tel, MyApp.getSharedPreference(app, "tel", ""));

        // the me tab, built from then on, shows the stored contact; its 联系客服 opens the service screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragMe me = openMeTab(main, "昵称：");
        assertEquals(config.getString("company"), textOf(me.getView(), R.id.textOne));
        assertEquals(tel, textOf(me.getView(), R.id.textTwo));
        // The click goes to linMe inside the 联系客服 item, not to the item itself.
        click(laidOutItem((RecyclerView) me.getView().findViewById(R.id.xreMy), R.id.text_name, "联系客服").findViewById(R.id.linMe));
        Intent opened = waitForStarted(main);
        assertEquals(ActCustService.class.getName(), opened.getComponent().getClassName());

        ActCustService service = Robolectric.buildActivity(ActCustService.class, opened).setup().get();
        TextView phone = (TextView) laidOutItem((RecyclerView) service.findViewById(R.id.reKeFu), R.id.textTitle, "电话在线客服")
                .findViewById(R.id.textTel);
        click(phone);
        Intent dial = waitForStarted(service);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data is tel: followed by the number exactly as shown in the list.
        assertEquals("tel:" + phone.getText(), dial.getData().toString());
    }

    private void logout(MainActivity main, Activity settings) throws Exception {
        // The token is read before logging out, because the store check below looks for it.
        final String token = MyApp.access_token;
        MainActivity.getNavigationBar().selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The Me tab must really be selected before logout, so the reset to tab 0 below means
        // something.
        assertEquals(2, MainActivity.getNavigationBar().getCurrentSelectedPosition());
        click(settings, R.id.text_out);
        assertTrue(settings.isFinishing());
        // Logout is complete once the server no longer holds the token.
        waitFor("the token given up on the server", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (store) {
                    return !store.tokens.containsKey(token);
                }
            }
        });
        // Both the in-memory user and the saved user preference return to 0.
        assertEquals(0, MyApp.user);
        assertEquals(0, (int) (Integer) MyApp.getSharedPreference(app, "user", 0));
        assertEquals(0, MainActivity.getNavigationBar().getCurrentSelectedPosition());
        // the me tab now asks for a login and the main screen stays on the first tab
        MainActivity.getNavigationBar().selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActTelLogin.class.getName(), waitForStarted(main).getComponent().getClassName());
        assertEquals(0, MainActivity.getNavigationBar().getCurrentSelectedPosition());
    }

    /** The first item of the list (after the next frames are drawn) whose view with that id shows the text. */
    private static View laidOutItem(RecyclerView list, int id, String text) {
        // Idling the main looper for 100 ms lets pending layout and posted work run before the
        // children are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out children are checked, so an item not yet on screen is reported as not
            // shown.
            if (text.equals(textOf(list.getChildAt(i), id))) return list.getChildAt(i);
        }
        throw new AssertionError("no item \"" + text + "\" shown");
    }

    private FragMe openMeTab(MainActivity main, String name) throws Exception {
        // Tab 2 holds FragMe, and idling the looper lets the tab switch attach it.
        MainActivity.getNavigationBar().selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        FragMe me = findFragment(main, FragMe.class);
        // Waiting for the name label ensures the profile has loaded.
        waitForText((TextView) me.getView().findViewById(R.id.textName), name);
        return me;
    }

    /** Enters the value in ActNiCheng and saves it: the screen closes once the server has it. */
    private void saveThrough(final ActNiCheng edit, String value) throws Exception {
        ((EditText) edit.findViewById(R.id.clearText)).setText(value);
        // The wait ends only when the screen closes, which happens after the server has the value.
        click(edit, R.id.borTijiao);
        waitFor("ActNiCheng closed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
    }

    /** Back on the settings screen, which reloads the profile from the server. */
    private void backTo(ActivityController<?> c, int id, String value) throws Exception {
        // Pausing and resuming runs the screen's resume path so it reloads the profile.
        c.pause().resume();
        waitForText((TextView) c.get().findViewById(id), value);
    }

    private static String textOf(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String textOf(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Waits until no request is in flight and its reply has been handled on the main thread. */
    private void waitForReplies() throws Exception {
        waitFor("replies", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A count of 0 means no request through the shared dispatcher is still in flight.
                return calls.runningCallsCount() == 0;
            }
        });
        // Idling afterwards runs the reply handlers posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
