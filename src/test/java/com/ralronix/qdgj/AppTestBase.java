/*
 * Test base that runs a local backend for each test and drives the app's screens under
 * Robolectric. The before hook starts the server and rewrites the app's base URLs, so requests
 * built from them reach it. Tests seed the server's store directly under its lock, then poll the
 * main looper until the screen reflects the reply. WeChat's network answers are faked by an OkHttp
 * interceptor, and its sign-in callback by writing the code and sending the broadcast the entry
 * activity would send.
 */
package com.ralronix.qdgj;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.backend.BackendServer;
import com.ralronix.qdgj.backend.Store;
import com.ralronix.qdgj.ui.frag.FragMe;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Starts the backend replacement on a free loopback port for each test and points the app at it;
 * helpers to wait for replies on the main looper and to set up accounts in the server's store.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;
    protected Store store;

    @Before
    public void startServer() {
        server = new BackendServer(0);
        server.start();
        store = server.store;
        // Set for each test because each server gets its own port; pictures are served from the
        // same base.
        MyApp.PUBLIC_URL = "http://127.0.0.1:" + server.getPort() + "/";
        MyApp.PUBLIC_Pic = MyApp.PUBLIC_URL;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (replies come back from OkHttp's threads). */
    protected void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Ten-second budget. The check after each failed poll turns a timeout into a failing
        // assertion that names what was awaited.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs queued main-thread work, such as replies posted from the network threads,
            // before each check.
            shadowOf(Looper.getMainLooper()).idle();
            Boolean ok;
            try {
                ok = condition.call();
            } catch (RuntimeException e) {
                // An exception while checking, for example a view that is not laid out yet, counts
                // as not yet.
                ok = false;
            }
            if (Boolean.TRUE.equals(ok)) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            // The short sleep gives the network threads time between polls.
            Thread.sleep(10);
        }
    }

    /** Lets pending replies arrive for a while when nothing visible is expected to change. */
    protected void settle() throws Exception {
        // Idles for a fixed 400 ms; unlike waitFor, it cannot fail.
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected void waitForText(final TextView view, final String text) throws Exception {
        waitFor("\"" + text + "\" in view", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getText().toString().contains(text);
            }
        });
    }

    protected void waitForToast(final String text) throws Exception {
        waitFor("toast \"" + text + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares with the latest toast only, so an earlier match followed by another
                // toast does not count.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected Intent waitForStarted(final Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor("an activity started from " + from.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity consumes the intent, so each call returns the next
                // activity started after the one it last returned.
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected void click(View view) {
        // performClick returns false when no click listener ran, which fails the test. The idle
        // then runs the work the listener posted.
        assertTrue("view is clickable", view != null && view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user in the server's store, as the register path would make it. */
    protected Store.User addUser(String phone, String pwd, int auditState, String authType) {
        // Locked on the store because the server threads also use it.
        synchronized (store) {
            Store.User u = new Store.User();
            u.id = store.nextId();
            u.phone = phone;
            u.pwd = pwd;
            // Default name from the last four digits: 13800000001 gives 用户0001.
            u.username = "用户" + phone.substring(phone.length() - 4);
            u.auditState = auditState;
            u.authType = authType;
            // 商家认证 gives 1, 个人认证 gives 0 and anything else gives -1.
            u.authenticationType = "商家认证".equals(authType) ? 1 : "个人认证".equals(authType) ? 0 : -1;
            store.users.put(u.id, u);
            return u;
        }
    }

    /** Logs the user in the way a login reply does: a server token and the shared preferences. */
    protected void loginAs(Store.User u) {
        String token = UUID.randomUUID().toString();
        synchronized (store) {
            store.tokens.put(token, u.id);
        }
        // Both the saved preferences and the in-memory MyApp fields are set, so a screen sees a
        // logged-in user whichever of them it reads.
        MyApp.putSharedPreference(RuntimeEnvironment.getApplication(), "user", u.id);
        MyApp.putSharedPreference(RuntimeEnvironment.getApplication(), "championToken", token);
        MyApp.user = u.id;
        MyApp.access_token = token;
        MyApp.userPhone = u.phone;
    }

    /** Submits with the typed SMS code one digit off: the server refuses it, the screen stays, the code is put back. */
    protected void refusedCode(Activity screen, View codeField, View submit) throws Exception {
        EditText field = (EditText) codeField;
        String code = field.getText().toString();
        // Changes only the first digit, so the code keeps its length but differs: 1234 becomes
        // 9234, and 9234 becomes 0234.
        field.setText((code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        click(submit);
        waitForToast("验证码错误");
        assertFalse(screen.isFinishing());
        // Restores the real code so the caller can submit again on the same screen.
        field.setText(code);
    }

    /** WeChat's two replies (access token, then user info), as weChatAnswers serves them. */
    protected final String[] weChat = new String[2];

    /** Stands in for WeChat's servers (api.weixin.qq.com), which tests cannot reach. */
    protected void weChatAnswers(String token, String userInfo) {
        weChat[0] = token;
        weChat[1] = userInfo;
        // Each call adds one more interceptor to the shared builder. Since all of them read the
        // same array, the latest answers are served whichever one runs.
        MyApp.Cookiebuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Other hosts, including the local backend, pass through to the network.
                if (!"api.weixin.qq.com".equals(request.url().host())) return chain.proceed(request);
                // Paths ending in /access_token get the token answer; every other WeChat path gets
                // the user info answer.
                String body = weChat[request.url().encodedPath().endsWith("/access_token") ? 0 : 1];
                // A 200 reply with the JSON body, built without touching the network.
                return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
            }
        });
    }

    /**
     * WeChat refuses the sign-in code, then (on a new screen) answers the user info without an
     * openid: each time the screen says 授权失败 and closes, and goes no further.
     */
    protected void weChatRefusesTwice(Class<? extends Activity> screen) throws Exception {
        // First round: the token request fails with an error code.
        weChatAnswers("{\"errcode\":40029,\"errmsg\":\"invalid code\"}", "{\"openid\":\"openid-9\",\"nickname\":\"小王\"}");
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen).setup();
        weChatSignedIn("bad-code");
        waitForToast("授权失败");
        assertTrue(c.get().isFinishing());
        c.destroy();
        // Second round: the token succeeds, but the user info carries an error.
        weChat[0] = "{\"access_token\":\"at-1\",\"openid\":\"openid-9\"}";
        weChat[1] = "{\"errcode\":40003,\"errmsg\":\"invalid openid\"}";
        // Clears the first round's toast; otherwise the second wait would match it at once,
        // because waitForToast checks only the latest toast.
        ShadowToast.reset();
        c = Robolectric.buildActivity(screen).setup();
        weChatSignedIn("code-2");
        waitForToast("授权失败");
        assertTrue(c.get().isFinishing());
        c.destroy();
    }

    /** What WXEntryActivity does with WeChat's sign-in answer: keeps the code and tells the open screens. */
    protected void weChatSignedIn(String code) {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the code is stored before any receiver runs.
        app.getSharedPreferences("WX_SP", Context.MODE_PRIVATE).edit().putString("code", code).commit();
        app.sendBroadcast(new Intent("weiLogin"));
        // Delivers the broadcast to the receivers registered on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T findFragment(FragmentActivity activity, Class<T> type) {
        // Searches top-level fragments and their direct children only; fragments nested deeper are
        // not found.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) return (T) c;
            }
        }
        return null;
    }

    protected static File picture(String name) throws Exception {
        // A 64x48 solid-colour PNG, small but enough to decode and crop.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff33aa66);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** A picture uploaded earlier: stored by the server and served back from its URL. */
    protected String served(String name) throws Exception {
        Store.Upload up = new Store.Upload();
        up.contentType = "image/png";
        up.bytes = java.nio.file.Files.readAllBytes(picture(name).toPath());
        synchronized (store) {
            store.files.put(name, up);
        }
        return MyApp.PUBLIC_URL + "files/" + name;
    }

    protected void assertServed(String url) {
        assertTrue(url, url.startsWith(MyApp.PUBLIC_URL + "files/"));
        // Checks that the store holds a file named by the URL's last path segment.
        assertNotNull(store.files.get(url.substring(url.lastIndexOf('/') + 1)));
    }

    protected static String menuName(FragMe me, int position) {
        RecyclerView grid = (RecyclerView) me.getView().findViewById(R.id.xreMy);
        // position is an index among the laid-out children, so it matches the adapter position
        // only while the grid is not scrolled.
        return ((TextView) grid.getChildAt(position).findViewById(R.id.text_name)).getText().toString();
    }

    protected void waitForMenu(final FragMe me, final String first) throws Exception {
        waitFor("the menu starting with " + first, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView grid = (RecyclerView) me.getView().findViewById(R.id.xreMy);
                // Also waits until every adapter item has a laid-out child, so tapMenu can reach
                // any entry.
                return first.equals(menuName(me, 0)) && grid.getChildCount() == grid.getAdapter().getItemCount();
            }
        });
    }

    protected void tapMenu(FragMe me, String name) {
        RecyclerView grid = (RecyclerView) me.getView().findViewById(R.id.xreMy);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.equals(menuName(me, i))) {
                click(grid.getChildAt(i).findViewById(R.id.linMe));
                return;
            }
        }
        throw new AssertionError("no menu entry " + name);
    }

    protected RecyclerView list(final FragmentActivity host, final Class<? extends Fragment> type, final int id) throws Exception {
        waitFor(type.getSimpleName() + " shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A fragment that is not attached yet makes this throw, which waitFor treats as
                // not yet.
                return findFragment(host, type).getView().findViewById(id) != null;
            }
        });
        return (RecyclerView) findFragment(host, type).getView().findViewById(id);
    }

    /** Adapter position of the item with this id, -1 if absent. */
    protected static int rowOf(RecyclerView list, int id) throws Exception {
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            // Items are matched by calling getId() through reflection, so any item type with an
            // int getId works.
            if (id == (Integer) data.get(i).getClass().getMethod("getId").invoke(data.get(i))) return i;
        }
        return -1;
    }

    /** A view of the row showing the item with this id, once the list shows it. */
    protected View rowChild(final RecyclerView list, final int itemId, int viewId) throws Exception {
        final RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitFor("row of item " + itemId, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                int row = rowOf(list, itemId);
                if (row < 0) return false;
                // Scrolling brings the row into layout so a view holder exists for it; if none
                // exists yet, the next poll tries again.
                list.scrollToPosition(row);
                holder[0] = list.findViewHolderForAdapterPosition(row);
                return holder[0] != null;
            }
        });
        return holder[0].itemView.findViewById(viewId);
    }

    protected void waitForGone(final RecyclerView list, final int itemId) throws Exception {
        waitFor("item " + itemId + " gone from the list", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Checks the adapter's data rather than the visible rows, so a row scrolled out of
                // view does not count as gone.
                return rowOf(list, itemId) < 0;
            }
        });
    }
}
