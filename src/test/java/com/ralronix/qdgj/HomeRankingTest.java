/*
 * Robolectric tests for the ranking and "me" tabs of `MainActivity`, checked against the local
 * server's store. The helpers seed orders and ratings under the store's lock, and `audit` changes
 * a user's audit state through the server's admin endpoint. `reopenMe` then reloads the "me" tab
 * so the menu and header reflect the new state. Lists are read as space-joined texts of their
 * laid-out rows, so the chosen screen size decides which rows can be seen.
 */
package com.ralronix.qdgj;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralronix.qdgj.backend.Store;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.ui.act.login.ActTelLogin;
import com.ralronix.qdgj.ui.frag.FragHomePage;
import com.ralronix.qdgj.ui.frag.FragMe;
import com.ralronix.qdgj.ui.frag.FragRanking;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The ranking and "me" tabs of MainActivity, on a common phone screen (360 x 800 dp). */
@Config(qualifiers = "w360dp-h800dp")
public class HomeRankingTest extends AppTestBase {

    /**
     * The full menu, in display order. `meMenuFollowsAuditState` expects it for audit states 1 and
     * 3, and `meTab` for an approved user.
     */
    private static final List<String> FULL_MENU = Arrays.asList("发布任务", "发布资源", "我的任务", "我的资源", "我的被抢",
            "我的抢单", "我的钱包", "认证", "设置", "联系客服");

    /** Podium for the top three, every user in the list, my rank and score, from ratings and finished orders. */
    @Test
    public void rankingTab() throws Exception {
        Store.User me = addUser("13800000020", "secret12", 0, "");
        Store.User a = addUser("13800000021", "secret12", 2, "个人认证");
        Store.User b = addUser("13800000022", "secret12", 2, "商家认证");
        Store.User c = addUser("13800000023", "secret12", 2, "个人认证");
        Store.Order ab = order(b, a, true);
        Store.Order cb = order(b, c, true);
        rate(ab, b, a, 5);
        rate(ab, a, b, 3);
        rate(cb, b, c, 4);
        // scores: b 5+5+3 = 13, a 5+5 = 10, c 5+4 = 9, me 0
        loginAs(me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 1 must also move the main pager to page 1, which is checked next.
        MainActivity.getNavigationBar().selectTab(1);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        View page = findFragment(main, FragRanking.class).getView();
        // The viewer has no orders or ratings, so it ranks last, fourth of four, with 0.0.
        waitForText((TextView) page.findViewById(R.id.textpaifen), "（我的排名：4;  分数： 0.0）");
        // With no username set, a user is shown as "用户" plus the last four digits of the phone,
        // for example 13800000022 as "用户0022".
        assertEquals("用户0022 13.0", text(page, R.id.textUseName) + " " + text(page, R.id.textFen));
        assertEquals("用户0021 10.0", text(page, R.id.textNameTwo) + " " + text(page, R.id.textFenTwo));
        assertEquals("用户0023 9.0", text(page, R.id.textNameThree) + " " + text(page, R.id.textFenThree));
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recKing);
        // Rows run in descending score with rank numbers 1 to 4, and each score has "分" appended.
        assertEquals(Arrays.asList("1 用户0022 13.0分", "2 用户0021 10.0分", "3 用户0023 9.0分", "4 用户0020 0.0分"),
                rows(list, R.id.textNum, R.id.textName, R.id.textFen));
    }

    /** Logged out, publish and the "me" tab lead to login; logged in, FragMe shows header, statistics and full menu. */
    @Test
    public void meTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logged out, the home page's `imgWai` and selecting tab 2 both start `ActTelLogin`.
        // Neither leaves the selection or the pager on tab 2.
        click(findFragment(main, FragHomePage.class).getView().findViewById(R.id.imgWai));
        assertEquals(ActTelLogin.class.getName(), waitForStarted(main).getComponent().getClassName());
        MainActivity.getNavigationBar().selectTab(2);
        assertEquals(ActTelLogin.class.getName(), waitForStarted(main).getComponent().getClassName());
        assertEquals(0, MainActivity.getNavigationBar().getCurrentSelectedPosition());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());

        Store.User me = addUser("13912345678", "secret12", 0, "");
        Store.User shop = addUser("13800000031", "secret12", 2, "商家认证");
        synchronized (store) {
            me.username = "小王";
            me.personalProfile = "认真负责";
        }
        // One open order and one finished order rated 4. This gives the counts "2 2 1 0" and the
        // average "4.0" asserted below.
        order(shop, me, false);
        rate(order(shop, me, true), shop, me, 4);
        loginAs(me);

        // The activity is rebuilt after `loginAs` so the "me" tab loads as the logged-in user.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.getNavigationBar().selectTab(2);
        View page = findFragment(main, FragMe.class).getView();
        // The phone keeps its first three and last four digits, with the middle masked:
        // 13912345678 becomes "139****5678".
        waitForText((TextView) page.findViewById(R.id.textPhone), "电话：139****5678");
        assertEquals("昵称：小王", text(page, R.id.textName));
        assertEquals("签名：认真负责", text(page, R.id.textQian));
        waitForText((TextView) page.findViewById(R.id.textXinYu), "62.0");
        assertEquals("2 2 1 0 4.0", text(page, R.id.textAllQiang) + " " + text(page, R.id.textMonthQiang) + " "
                + text(page, R.id.textMonthChen) + " " + text(page, R.id.textQuDan) + " " + text(page, R.id.textPingFen));
        waitForMenu(page, FULL_MENU);
    }

    /** The menu follows the audit state the operator sets: full for 1 and 3, personal or shop for 2. */
    @Test
    public void meMenuFollowsAuditState() throws Exception {
        Store.User me = addUser("13912345678", "secret12", 1, "");
        synchronized (store) {
            me.authenticationType = 0;
            me.companyIntroduce = "同城配送十年";
        }
        loginAs(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.getNavigationBar().selectTab(2);
        View page = findFragment(main, FragMe.class).getView();
        waitForMenu(page, FULL_MENU);

        audit(me, 2);
        reopenMe();
        waitForMenu(page, Arrays.asList("发布资源", "我的资源", "我的被抢", "我的抢单", "我的钱包", "认证", "设置", "联系客服"));

        synchronized (store) {
            me.authenticationType = 1;
        }
        audit(me, 2);
        reopenMe();
        waitForMenu(page, Arrays.asList("发布任务", "我的任务", "我的被抢", "我的抢单", "我的钱包", "认证", "设置", "联系客服"));
        assertEquals("公司名称：用户5678", text(page, R.id.textName));
        assertEquals("公司电话：139****5678", text(page, R.id.textPhone));
        assertEquals("公司介绍：同城配送十年", text(page, R.id.textQian));

        audit(me, 3);
        reopenMe();
        waitForMenu(page, FULL_MENU);
        assertEquals("昵称：用户5678", text(page, R.id.textName));
    }

    // ---------- helpers ----------

    /** An order of publisher's task grabbed by grabber; finished = done on both sides and paid. */
    private Store.Order order(Store.User publisher, Store.User grabber, boolean finished) {
        synchronized (store) {
            Store.Task t = new Store.Task();
            t.id = store.nextId();
            t.userId = publisher.id;
            t.taskTitle = "任务" + t.id;
            t.salaryAmount = "20";
            t.multiTaskSum = 1;
            t.released = true;
            t.releaseSeq = store.nextSeq();
            store.tasks.put(t.id, t);
            Store.Order o = new Store.Order();
            o.id = store.nextId();
            o.orderNumber = "NO" + o.id;
            o.task = t;
            o.publisherId = publisher.id;
            o.grabberId = grabber.id;
            o.orderTime = System.currentTimeMillis();
            if (finished) {
                o.grabberDone = o.publisherDone = o.paid = true;
                o.finishTime = o.confirmTime = o.orderTime;
            }
            store.orders.put(o.id, o);
            return o;
        }
    }

    /**
     * Records a rating from `rater` to `ratee` on order `o`. Ratings are kept in a list, so
     * repeated calls add separate entries.
     */
    private void rate(Store.Order o, Store.User rater, Store.User ratee, int score) {
        synchronized (store) {
            Store.Rating r = new Store.Rating();
            r.id = store.nextId();
            r.orderId = o.id;
            r.raterId = rater.id;
            r.rateeId = ratee.id;
            r.score = score;
            r.time = System.currentTimeMillis();
            store.ratings.add(r);
        }
    }

    /** The operator's action on the server: PUT admin/audit/{userId}/{state}. */
    private void audit(Store.User u, int state) throws Exception {
        // The endpoint is a PUT with an empty body, created with no media type because OkHttp will
        // not build a PUT without a body. The server's reply body serves as the failure message
        // when it lacks `"code":200`.
        Request request = new Request.Builder().url(MyApp.PUBLIC_URL + "admin/audit/" + u.id + "/" + state)
                .put(RequestBody.create(null, new byte[0])).build();
        Response response = new OkHttpClient().newCall(request).execute();
        String body = response.body().string();
        assertEquals(body, true, body.contains("\"code\":200"));
    }

    /** Leaves the "me" tab and comes back, which reloads the user. */
    private void reopenMe() throws Exception {
        // Without this, a late reply to the earlier load could overwrite what the reload shows.
        settle(); // replies to the earlier loads land first
        MainActivity.getNavigationBar().selectTab(0);
        MainActivity.getNavigationBar().selectTab(2);
    }

    /**
     * Polls until the menu's laid-out row labels equal `labels` exactly, in order.
     */
    private void waitForMenu(View page, final List<String> labels) throws Exception {
        final RecyclerView menu = (RecyclerView) page.findViewById(R.id.xreMy);
        waitFor("menu " + labels, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(menu, R.id.text_name).equals(labels);
            }
        });
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Per row of the list, the texts of the given views joined with spaces. */
    private static List<String> rows(RecyclerView list, int... ids) {
        List<String> out = new ArrayList<String>();
        // Counts only attached child views, not adapter items. A row outside the screen is missing
        // from the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder sb = new StringBuilder();
            for (int id : ids) sb.append(sb.length() > 0 ? " " : "").append(text(list.getChildAt(i), id));
            out.add(sb.toString());
        }
        return out;
    }
}
