/*
 * Robolectric tests for the task, resource, publisher and order detail screens, driven against the
 * local test server through the shared `store` and the helpers inherited from `AppTestBase`. Each
 * test seeds the store with users, tasks, resources, orders and ratings, then builds
 * `MainActivity`, `ActRobbed` or a detail activity. It clicks rows or views and rebuilds the
 * started activity from the captured `Intent`. Robolectric does not launch started activities
 * itself. The test then waits for the asynchronous loads before checking texts and store state.
 * Each write to or read of `store` holds its lock, because the app's requests are answered from
 * the same objects while the test runs.
 */
package com.ralronix.qdgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralronix.qdgj.Tools.Popup.ToolPopup;
import com.ralronix.qdgj.adpter.PhotoDialog;
import com.ralronix.qdgj.backend.Store;
import com.ralronix.qdgj.ui.act.homdetails.ActCharDetails;
import com.ralronix.qdgj.ui.act.homdetails.ActMissionDe;
import com.ralronix.qdgj.ui.act.homdetails.ActZhiYuanDe;
import com.ralronix.qdgj.ui.act.login.ActTelLogin;
import com.ralronix.qdgj.ui.act.meDe.ActRobbed;
import com.ralronix.qdgj.ui.frag.fraTaskRes.FragResours;
import com.ralronix.qdgj.ui.frag.fraTaskRes.FragTask;
import com.ralronix.qdgj.ui.frag.fragMeDe.FragToConfirmed;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

public class DetailTest extends AppTestBase {

    @Test
    public void taskDetailFromFeedRow() throws Exception {
        Store.User boss = publisher();
        Store.Task t = addTask(boss, "搬家帮手", 2, pic("a"), pic("b"));
        loginAs(addUser("13800000001", "secret12", 2, "个人认证"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = list(main, FragTask.class, R.id.recyclerView);
        // Only the intent is captured here, so the detail activity is built from it on the next
        // lines.
        click(rowChild(feed, t.id, R.id.linCk));
        Intent intent = waitForStarted(main);
        assertEquals(ActMissionDe.class.getName(), intent.getComponent().getClassName());
        ActMissionDe de = Robolectric.buildActivity(ActMissionDe.class, intent).setup().get();
        // The title is waited for because the detail loads asynchronously, and once it appears the
        // other fields are filled too.
        waitForText(text(de, R.id.textTitle), "任务标题：搬家帮手");
        assertEquals("发布时间：" + t.releaseTime, str(de, R.id.textTime));
        assertEquals("行业分类：餐饮服务", str(de, R.id.textFenLei));
        assertEquals("薪酬标准：120元/单", str(de, R.id.textXinChou));
        assertEquals("联系地址：" + t.address, str(de, R.id.textAddress));
        // The task's fixed phone from `addTask`, shown verbatim.
        assertEquals("联系电话：02100000000", str(de, R.id.textTel));
        assertEquals("任务详情：搬家帮手的说明", str(de, R.id.textTaskDe));
        assertEquals("发布者：老板>", str(de, R.id.textFaBu));

        // Banner page index 1, with two pictures seeded, should open `PhotoDialog` with the whole
        // list and start at index 1.
        click(bannerPage(de, 1));
        PhotoDialog photo = photoDialog(de);
        assertEquals(t.taskPicsUrl, photo.getArguments().getStringArrayList("imageData"));
        assertEquals(1, ((ViewPager) photo.getView()).getCurrentItem());
    }

    @Test
    public void grabFromFeedAndFromDetail() throws Exception {
        Store.User boss = publisher();
        Store.Task one = addTask(boss, "单人任务", 1);
        Store.Task two = addTask(boss, "多人任务", 2);
        Store.Task gone = addTask(boss, "刚被抢光", 1);
        Store.User me = addUser("13800000001", "secret12", 2, "个人认证");
        loginAs(me);
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView feed = list(mc.get(), FragTask.class, R.id.recyclerView);

        click(rowChild(feed, one.id, R.id.textQiang));
        assertEquals("是否抢单", str(popupView(R.id.text_tis)));
        // Declining closes the popup. After `settle` the store must still have no order, which
        // proves no grab request was sent.
        click(popupView(R.id.text_no));
        assertFalse(ToolPopup.mBottomPop.isShowing());
        settle();
        synchronized (store) {
            assertTrue(store.orders.isEmpty());
        }

        // The second attempt confirms. The one-slot task drops to 0 slots left and its row is
        // removed from the feed.
        click(rowChild(feed, one.id, R.id.textQiang));
        click(popupView(R.id.text_sure));
        waitForToast("确认抢单");
        waitForGone(feed, one.id);
        synchronized (store) {
            assertEquals(1, store.orders.size());
            Store.Order o = store.orders.values().iterator().next();
            assertEquals(me.id, o.grabberId);
            assertEquals(one, o.task);
            assertEquals(0, store.slotsLeft(one));
        }


        click(rowChild(feed, two.id, R.id.linCk));
        final ActMissionDe de = Robolectric.buildActivity(ActMissionDe.class, waitForStarted(mc.get())).setup().get();
        waitForText(text(de, R.id.textTitle), "多人任务");
        // Confirming from the detail screen finishes that activity rather than staying open.
        click(de, R.id.textQiang);
        click(popupView(R.id.text_sure));
        waitFor("detail closed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return de.isFinishing();
            }
        });
        synchronized (store) {
            assertEquals(2, store.orders.size());
            // Two slots minus this grab leave 1, which the reloaded feed shows as "剩余1单".
            assertEquals(1, store.slotsLeft(two));
        }
        mc.pause().resume(); // back on the feed, which reloads
        waitFor("one slot left shown", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                View row = feed.findViewHolderForAdapterPosition(rowOf(feed, two.id)).itemView;
                return str(row.findViewById(R.id.textShen)).equals("剩余1单");
            }
        });
        // taken by someone else while the feed and then its detail were open: the server's refusal is shown
        rowChild(feed, gone.id, R.id.textQiang);
        addOrder(gone, addUser("13800000002", "secret12", 2, "个人认证"));
        // Clears earlier toasts such as "确认抢单", so the wait below only matches a new toast.
        ShadowToast.reset();
        click(rowChild(feed, gone.id, R.id.textQiang));
        click(popupView(R.id.text_sure));
        waitForToast("任务已被抢完");
        // Opens the full task's detail directly by its `idTask` extra. The same refusal must come
        // from the detail's grab button.
        ActMissionDe full = Robolectric.buildActivity(ActMissionDe.class, new Intent().putExtra("idTask", gone.id)).setup().get();
        waitForText(text(full, R.id.textTitle), "刚被抢光");
        ShadowToast.reset();
        click(full, R.id.textQiang);
        click(popupView(R.id.text_sure));
        waitForToast("任务已被抢完");
    }

    @Test
    public void loggedOutRowsSendToLogin() throws Exception {
        Store.User boss = publisher();
        Store.Task t = addTask(boss, "搬家帮手", 2);
        Store.Resource r = addResource(person(), "周末家教");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = list(main, FragTask.class, R.id.recyclerView);
        click(rowChild(feed, t.id, R.id.linCk));
        assertEquals(ActTelLogin.class.getName(), waitForStarted(main).getComponent().getClassName());
        click(rowChild(feed, t.id, R.id.textQiang));
        assertEquals(ActTelLogin.class.getName(), waitForStarted(main).getComponent().getClassName());
        RecyclerView resources = list(main, FragResours.class, R.id.recyclerView);
        click(rowChild(resources, r.id, R.id.linCk));
        assertEquals(ActTelLogin.class.getName(), waitForStarted(main).getComponent().getClassName());
        // Lets any request the clicks may have sent finish before the store is checked.
        settle();
        synchronized (store) {
            assertTrue(store.orders.isEmpty());
            assertEquals(0, r.takenBy);
        }
    }

    @Test
    public void resourceDetailAfterChecks() throws Exception {
        Store.User p = person();
        Store.Resource r = addResource(p, "周末家教", pic("a"), pic("b"));
        Store.Task t = addTask(publisher(), "发传单", 3);
        // Two orders by the owner on the same task, the second cancelled by the owner. The
        // statistics below count both, with "1" in `textQuDan`.
        addOrder(t, p);
        synchronized (store) {
            Store.Order cancelled = addOrder(t, p);
            cancelled.cancelled = true;
            cancelled.cancelledBy = p.id;
            cancelled.cancelTime = cancelled.orderTime;
        }
        Store.User me = addUser("13800000001", "secret12", 2, "个人认证");
        loginAs(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView resources = list(main, FragResours.class, R.id.recyclerView);
        click(rowChild(resources, r.id, R.id.linCk));
        Intent intent = waitForStarted(main);
        assertEquals(ActZhiYuanDe.class.getName(), intent.getComponent().getClassName());
        // The click alone set `takenBy` to the viewer, with no activity yet built from the intent.
        synchronized (store) {
            assertEquals(me.id, r.takenBy);
        }
        ActZhiYuanDe de = Robolectric.buildActivity(ActZhiYuanDe.class, intent).setup().get();
        waitForText(text(de, R.id.textTitle), "任务标题：周末家教");
        assertEquals("行业分类：餐饮服务", str(de, R.id.textFenLei));
        assertEquals("薪酬标准：80元/单", str(de, R.id.textXinChou));
        // The resource's phone is copied from its owner in `addResource`, so both phone fields
        // show the owner's number.
        assertEquals("联系电话：13900000003", str(de, R.id.textTel));
        assertEquals("任务详情：周末家教的说明", str(de, R.id.textTaskDe));
        waitForText(text(de, R.id.textFaBu), "发布者：小李");
        assertEquals("个性：认真负责", str(de, R.id.textGeXin));
        assertEquals("电话：13900000003", str(de, R.id.textTelOrder));
        waitForText(text(de, R.id.textXinYu), "55");
        assertEquals("2", str(de, R.id.textAllQiang));
        assertEquals("2", str(de, R.id.textMonthQiang));
        assertEquals("0", str(de, R.id.textMonthChen));
        assertEquals("1", str(de, R.id.textQuDan));
        assertEquals("0.0", str(de, R.id.textPingFen));

        click(bannerPage(de, 1));
        PhotoDialog photo = photoDialog(de);
        assertEquals(r.personalPicsUrl, photo.getArguments().getStringArrayList("imageData"));
        assertEquals(1, ((ViewPager) photo.getView()).getCurrentItem());
    }

    @Test
    public void resourceRefusedUnderReviewOrTaken() throws Exception {
        Store.Resource r = addResource(person(), "周末家教");
        Store.User other = addUser("13800000009", "secret12", 2, "个人认证");
        Store.User me = addUser("13800000001", "secret12", 1, "");
        loginAs(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView resources = list(main, FragResours.class, R.id.recyclerView);
        click(rowChild(resources, r.id, R.id.linCk));
        waitForToast("审核中，请耐心等待");
        settle();
        // `getNextStartedActivity` returning null proves the refused click started nothing.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        synchronized (store) {
            assertEquals(0, r.takenBy);
            // Edited under the store's lock so the server's next reply sees the new state.
            me.auditState = 2; // the operator approves; meanwhile another user takes the resource
            me.authType = "个人认证";
            r.takenBy = other.id;
        }
        click(rowChild(resources, r.id, R.id.linCk));
        waitFor("taken popup", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ToolPopup.mBottomPop.isShowing()
                        && "资源已被抢，请刷新列表".equals(str(popupView(R.id.text_tis)));
            }
        });
        click(popupView(R.id.text_sure));
        // Confirming the "taken" popup removes the row from the resource list instead of opening
        // anything.
        waitForGone(resources, r.id);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp") // a phone's height: the ratings tab gets room below the header
    public void publisherProfileFromTaskDetail() throws Exception {
        Store.User boss = publisher();
        Store.Task t = addTask(boss, "仓库盘点", 1);
        Store.User worker = addUser("13800000001", "secret12", 2, "个人认证");
        synchronized (store) {
            worker.username = "小王";
            Store.Order o = addOrder(t, worker);
            // A finished, paid order whose grabber rated the publisher 4. That single rating gives
            // the publisher's average "4.0", while `textAllQiang` stays "0" because the publisher
            // grabbed nothing.
            o.grabberDone = o.publisherDone = true;
            o.paid = true;
            Store.Rating x = new Store.Rating();
            x.id = store.nextId();
            x.orderId = o.id;
            x.raterId = worker.id;
            x.rateeId = boss.id;
            x.score = 4;
            x.time = System.currentTimeMillis();
            store.ratings.add(x);
        }
        loginAs(worker);
        ActMissionDe de = Robolectric.buildActivity(ActMissionDe.class, new Intent().putExtra("idTask", t.id)).setup().get();
        waitForText(text(de, R.id.textFaBu), "老板");
        click(de, R.id.lincl);
        Intent intent = waitForStarted(de);
        assertEquals(boss.id, intent.getIntExtra("renZhengId", 0));
        ActCharDetails cd = Robolectric.buildActivity(ActCharDetails.class, intent).setup().get();
        waitForText(text(cd, R.id.textTitle), "专业提供人手");
        assertEquals("公司地址：上海市浦东新区", str(cd, R.id.textTime));
        assertEquals("联系电话：13900000002", str(cd, R.id.textFenLei));
        assertEquals("法人姓名：王老板", str(cd, R.id.textXinChou));
        assertEquals("公司全称：好帮手有限公司", str(cd, R.id.textAddress));
        assertEquals("老板", str(cd, R.id.textFa));
        waitForText(text(cd, R.id.textXinYu), "62");
        assertEquals("4.0", str(cd, R.id.textPingFen));
        assertEquals("0", str(cd, R.id.textAllQiang));
        // `textYou` switches to the ratings tab, whose list is then read through its first row.
        click(cd, R.id.textYou);
        RecyclerView ratings = (RecyclerView) cd.findViewById(R.id.recyDe);
        View row = rowChild(ratings, 0);
        assertEquals("小王", str(row.findViewById(R.id.textName)));
        assertEquals("仓库盘点", str(row.findViewById(R.id.textNei)));
        assertEquals("4分", str(row.findViewById(R.id.textFen)));
    }

    @Test
    public void publisherWithoutAuthTypeOrMissing() throws Exception {
        Store.User boss = publisher();
        synchronized (store) {
            boss.authType = null; // a server that leaves it unset
        }
        Store.Task t = addTask(boss, "仓库盘点", 1, pic("a"));
        loginAs(addUser("13800000001", "secret12", 2, "个人认证"));
        ActMissionDe de = Robolectric.buildActivity(ActMissionDe.class, new Intent().putExtra("idTask", t.id)).setup().get();
        waitForText(text(de, R.id.textTitle), "任务标题：仓库盘点");
        assertEquals("任务详情：仓库盘点的说明", str(de, R.id.textTaskDe));
        // With one picture seeded, this only waits until the banner has built its first page.
        bannerPage(de, 0);
        click(de, R.id.lincl);
        ActCharDetails cd = Robolectric.buildActivity(ActCharDetails.class, waitForStarted(de)).setup().get();
        waitForText(text(cd, R.id.textXinYu), "60");

        // no publisher id: the server's error reply leaves the profile as laid out
        ActCharDetails none = Robolectric.buildActivity(ActCharDetails.class).setup().get();
        settle();
        assertFalse(none.isFinishing());
    }

    @Test
    public void orderDetailFromConfirmedList() throws Exception {
        Store.User boss = publisher();
        Store.Task t = addTask(boss, "门店促销", 1);
        Store.User worker = addUser("13800000001", "secret12", 2, "个人认证");
        Store.Order o;
        synchronized (store) {
            worker.username = "小王";
            o = addOrder(t, worker);
            // Parsed and later printed in the default time zone, so the round trip yields the same
            // text whatever the zone.
            o.orderTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-03-05 10:00:00").getTime();
            // Done by the grabber but not by the publisher, which is what the "待确认" state below
            // reflects.
            o.grabberDone = true;
            o.finishTime = System.currentTimeMillis();
        }
        loginAs(boss);
        ActRobbed robbed = Robolectric.buildActivity(ActRobbed.class, new Intent().putExtra("ty", 0)).setup().get();
        RecyclerView confirmed = list(robbed, FragToConfirmed.class, R.id.recycHand);
        // `borWanCheng` on the order's row starts the detail. Its intent must carry `idZhiYuan` 3,
        // as asserted below.
        click(rowChild(confirmed, o.id, R.id.borWanCheng));
        Intent intent = waitForStarted(robbed);
        assertEquals(3, intent.getIntExtra("idZhiYuan", 0));
        ActMissionDe de = Robolectric.buildActivity(ActMissionDe.class, intent).setup().get();
        waitForText(text(de, R.id.textNum), "订单编号：" + o.orderNumber);
        assertEquals("订单状态：待确认", str(de, R.id.textState));
        assertEquals("下单时间：2024-03-05 10:00:00", str(de, R.id.textXiaDan));
        assertEquals("订单标题：门店促销", str(de, R.id.textTitle));
        assertEquals("行业分类：餐饮服务", str(de, R.id.textTime));
        // Only the last comma-separated part of the task address "上海市,浦东新区,世纪大道1号" is shown in
        // order mode.
        assertEquals("联系地址：世纪大道1号", str(de, R.id.textXinChou));
        assertEquals("抢单方：小王", str(de, R.id.textFa));
        assertEquals("电话：13800000001", str(de, R.id.textTelOrder));
    }

    // ---------- helpers ----------

    private Store.User publisher() {
        Store.User u = addUser("13900000002", "boss1234", 2, "商家认证");
        synchronized (store) {
            u.username = "老板";
            u.headPicUrl = pic("head");
            u.companyName = "好帮手有限公司";
            u.companyIntroduce = "专业提供人手";
            u.address = "上海市浦东新区";
            u.legalPersonName = "王老板";
        }
        return u;
    }

    /**
     * A person-verified resource owner with a nickname and the profile text shown as "个性：认真负责".
     */
    private Store.User person() {
        Store.User u = addUser("13900000003", "li123456", 2, "个人认证");
        synchronized (store) {
            u.username = "小李";
            u.personalProfile = "认真负责";
        }
        return u;
    }

    /**
     * Adds a released resource to the store with fixed salary "80", `tradeId` 1 and the owner's
     * phone. The description is the title plus "的说明". `pics` is copied into an `ArrayList` so it
     * equals the list handed to the photo viewer.
     */
    private Store.Resource addResource(Store.User owner, String title, String... pics) {
        synchronized (store) {
            Store.Resource r = new Store.Resource();
            r.id = store.nextId();
            r.userId = owner.id;
            r.personalTitle = title;
            r.personalDescription = title + "的说明";
            r.salaryAmount = "80";
            r.tradeId = 1;
            r.address = "上海市徐汇区";
            r.phone = owner.phone;
            r.personalPicsUrl = new ArrayList<String>(Arrays.asList(pics));
            r.released = true;
            r.releaseTime = "2024-03-05 09:07:00";
            // Each resource gets a fresh sequence number from the store alongside its id.
            r.releaseSeq = store.nextSeq();
            store.resources.put(r.id, r);
            return r;
        }
    }

    /** An order on the task, grabbed now by the user. */
    private Store.Order addOrder(Store.Task t, Store.User grabber) {
        synchronized (store) {
            Store.Order o = new Store.Order();
            o.id = store.nextId();
            // Prefix plus id keeps order numbers distinct for each order created.
            o.orderNumber = "202403051000" + o.id;
            o.task = t;
            o.publisherId = t.userId;
            o.grabberId = grabber.id;
            o.orderTime = System.currentTimeMillis();
            store.orders.put(o.id, o);
            return o;
        }
    }

    /**
     * Picture URLs point at the local test server, so image loads are served by it.
     */
    private String pic(String name) {
        return "http://127.0.0.1:" + server.getPort() + "/files/" + name + ".png";
    }

    /**
     * Adds a released task with `slots` places. More than one slot gives `taskType` 1, one slot
     * gives 0. For example, `slots` 2 gives `taskType` 1 and `multiTaskSum` 2.
     */
    private Store.Task addTask(Store.User owner, String title, int slots, String... pics) {
        synchronized (store) {
            Store.Task t = new Store.Task();
            t.id = store.nextId();
            t.userId = owner.id;
            t.taskTitle = title;
            t.taskDescription = title + "的说明";
            t.salaryAmount = "120";
            t.tradeId = 1;
            t.taskType = slots > 1 ? 1 : 0;
            t.multiTaskSum = slots;
            // Comma-separated parts. The task detail shows the whole string, and the order detail
            // shows only the last part.
            t.address = "上海市,浦东新区,世纪大道1号";
            t.phone = "02100000000";
            t.taskPicsUrl = new ArrayList<String>(Arrays.asList(pics));
            t.released = true;
            t.releaseTime = "2024-03-05 09:07:00";
            t.releaseSeq = store.nextSeq();
            store.tasks.put(t.id, t);
            return t;
        }
    }

    private static TextView text(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    private static String str(Activity a, int id) {
        return str(a.findViewById(id));
    }

    private static String str(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Waits until the list has a laid-out row at this adapter position whose view type is 0, then
     * returns its view. A row of any other type is not returned.
     */
    private View rowChild(final RecyclerView list, final int position) throws Exception {
        waitFor("row " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(position) != null
                        && list.getAdapter().getItemViewType(position) == 0;
            }
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the first `PhotoDialog` among the activity's fragments, or null when none is
     * attached.
     */
    private static PhotoDialog photoDialog(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotoDialog) return (PhotoDialog) f;
        }
        return null;
    }

    /**
     * The banner's first child is its `ViewPager`. This waits until at least `position + 1` pages
     * exist, then returns the page at `position`.
     */
    private View bannerPage(Activity a, final int position) throws Exception {
        final ViewPager pager = (ViewPager) ((android.view.ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
        waitFor("banner pages", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getChildCount() > position;
            }
        });
        return pager.getChildAt(position);
    }

    /**
     * Reads from the shared bottom popup of `ToolPopup`. It only makes sense after a popup has
     * been shown.
     */
    private static View popupView(int id) {
        return ToolPopup.mBottomPop.getContentView().findViewById(id);
    }
}
