/*
 * Drives ActRobbed's in-progress, to-confirm and completed pages for both sides of an order, using
 * ty 0 while the publisher is logged in and ty 1 for the grabber. order() seeds a released
 * one-slot task with an order between two users, and paid() turns an order into a completed one.
 * Tests tap a row button, accept the bottom popup with sure(), then poll the list's ids with
 * waitForIds and check store fields under the store lock. Rows are read as
 * BeanQiangList.DataBean.VoBean items from the BaseQuickAdapter, and the views are found by laying
 * the RecyclerView out tall enough for every row.
 */
package com.ralronix.qdgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralronix.qdgj.Bean.BeanQiangList;
import com.ralronix.qdgj.Tools.Popup.ToolPopup;
import com.ralronix.qdgj.backend.Store;
import com.ralronix.qdgj.ui.act.homdetails.ActCharDetails;
import com.ralronix.qdgj.ui.act.homdetails.ActMissionDe;
import com.ralronix.qdgj.ui.act.meDe.ActPingJiaIng;
import com.ralronix.qdgj.ui.act.meDe.ActRobbed;
import com.ralronix.qdgj.ui.frag.fragMeDe.FragCompleted;
import com.ralronix.qdgj.ui.frag.fragMeDe.FragInHand;
import com.ralronix.qdgj.ui.frag.fragMeDe.FragToConfirmed;
import com.ralronix.qdgj.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class OrderTest extends AppTestBase {

    @Test
    public void inProgressFinishConfirmAndCancel() throws Exception {
        Store.User p = addUser("13800000011", "secret12", 2, "商家认证");
        Store.User g = addUser("13800000012", "secret12", 2, "个人认证");
        // Created in order o1 to o4, so ids rise in that order; the list is expected to show them
        // highest id first.
        Store.Order o1 = order(p, g, "搬家"), o2 = order(p, g, "发传单"), o3 = order(p, g, "送餐"), o4 = order(p, g, "打扫");

        loginAs(p);
        RecyclerView pub = list(robbed(0), FragInHand.class);
        waitForIds(pub, o4, o3, o2, o1);
        assertEquals("送餐", ((TextView) row(pub, o3).findViewById(R.id.textTitle)).getText().toString());
        // The publisher finishes o3 and then cancels o4; each leaves the in-progress list once
        // confirmed.
        click(row(pub, o3).findViewById(R.id.borWanCheng));
        sure();
        waitForIds(pub, o4, o2, o1);
        click(row(pub, o4).findViewById(R.id.borQuXiao));
        sure();
        waitForIds(pub, o2, o1);

        loginAs(g);
        // The grabber sees only the two orders still open and finishes one and cancels the other,
        // emptying the list.
        RecyclerView grab = list(robbed(1), FragInHand.class);
        waitForIds(grab, o2, o1);
        click(row(grab, o1).findViewById(R.id.borWanCheng));
        sure();
        waitForIds(grab, o2);
        click(row(grab, o2).findViewById(R.id.borQuXiao));
        sure();
        waitForIds(grab);

        synchronized (store) {
            // One side's finish is enough for the "confirmed" phase, and the flags record which
            // side finished.
            assertEquals("confirmed", store.phase(o3));
            assertTrue(o3.publisherDone && !o3.grabberDone);
            assertEquals("confirmed", store.phase(o1));
            assertTrue(o1.grabberDone && !o1.publisherDone);
            // A cancel records who cancelled and frees the task's one slot again.
            assertTrue(o4.cancelled && o4.cancelledBy == p.id && store.slotsLeft(o4.task) == 1);
            assertTrue(o2.cancelled && o2.cancelledBy == g.id && store.slotsLeft(o2.task) == 1);
        }
    }

    @Test
    public void toConfirmFinishPayRequestAndPaidMovesToCompleted() throws Exception {
        Store.User p = addUser("13800000021", "secret12", 2, "商家认证");
        Store.User g = addUser("13800000022", "secret12", 2, "个人认证");
        final Store.Order o1 = order(p, g, "搬家"), o2 = order(p, g, "送餐");
        synchronized (store) {
            o1.publisherDone = true; // sent to "to confirm" by the publisher's "完成" (in progress)
            o2.grabberDone = true; // and by the grabber's
        }

        loginAs(g);
        ActRobbed grabAct = robbed(1);
        RecyclerView grab = tab(grabAct, 1, FragToConfirmed.class);
        waitForIds(grab, o2, o1);
        // On the grabber's to-confirm page, borQuXiao reads "确认" for o1, which the publisher has
        // already finished.
        TextView confirm = (TextView) row(grab, o1).findViewById(R.id.borQuXiao);
        assertEquals("确认", confirm.getText().toString());
        click(confirm);
        sure();
        // The store flag is polled, because o1 stays listed after this confirm.
        waitFor("grabber finished", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (store) {
                    return o1.grabberDone;
                }
            }
        });

        loginAs(p);
        ActRobbed pubAct = robbed(0);
        RecyclerView pub = tab(pubAct, 1, FragToConfirmed.class);
        waitForIds(pub, o2, o1);
        settle(); // a page shown twice at start gets two refresh replies: let both land first
        synchronized (store) {
            o2.cancelled = true; // cancelled on the server meanwhile: the confirm is refused
        }
        click(row(pub, o2).findViewById(R.id.borQuXiao));
        sure();
        // Clearing the flag after the refusal lets the second tap on the same row go through.
        waitForToast("订单已取消");
        synchronized (store) {
            o2.cancelled = false;
        }
        click(row(pub, o2).findViewById(R.id.borQuXiao));
        sure();
        // The reply's pay request goes to the WeChat SDK, which closes the loading dialog's wait.
        waitFor("pay request handled", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowAlertDialog.getLatestAlertDialog().isShowing();
            }
        });
        synchronized (store) {
            assertTrue(o2.publisherDone);
            // WeChat is not installed: nothing pays, both orders stay to be confirmed.
            assertFalse(o1.paid || o2.paid);
            assertEquals("confirmed", store.phase(o1));
            assertEquals("confirmed", store.phase(o2));
        }
        // Both orders stay on the to-confirm page while unpaid.
        waitForIds(pub, o2, o1);

        synchronized (store) {
            store.orders.get(o2.id).paid = true;
        }
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        pay.onResp(new PayResp()); // WeChat's pay callback broadcasts "zhifu"
        // After the broadcast, the paid o2 leaves to-confirm and only o1 remains.
        waitForIds(pub, o1);

        // The same ActRobbed instances are reused; showing the completed tab, after logging back
        // in for the grabber, is enough to list the paid order.
        waitForIds(tab(pubAct, 2, FragCompleted.class), o2);
        loginAs(g);
        waitForIds(tab(grabAct, 2, FragCompleted.class), o2);
    }

    @Test
    public void completedRatingShowsInRatedUsersDetails() throws Exception {
        Store.User p = addUser("13800000031", "secret12", 2, "商家认证");
        Store.User g = addUser("13800000032", "secret12", 2, "个人认证");
        Store.Order o = order(p, g, "搬家");
        paid(o);

        loginAs(p);
        RecyclerView pub = tab(robbed(0), 2, FragCompleted.class);
        waitForIds(pub, o);
        final ActPingJiaIng pubRate = rating(pub, o, 0);
        // Each side's rating screen names the other party as the one rated.
        waitForText((TextView) pubRate.findViewById(R.id.textBei), "被评价人：" + g.username);

        loginAs(g);
        RecyclerView grab = tab(robbed(1), 2, FragCompleted.class);
        waitForIds(grab, o);
        final ActPingJiaIng rate = rating(grab, o, 1);
        waitForText((TextView) rate.findViewById(R.id.textBei), "被评价人：" + p.username);
        ViewGroup stars = (ViewGroup) rate.findViewById(R.id.ratingBar);
        // Tapping child 3, the fourth star, shows "8分" on screen, and the stored score is 4.
        click(stars.getChildAt(3));
        assertEquals("8分", ((TextView) rate.findViewById(R.id.textNum)).getText().toString());
        ((EditText) rate.findViewById(R.id.editDescribe)).setText("准时付款");
        // imgTi submits the rating; success shows "发布成功" and closes the screen.
        click(rate, R.id.imgTi);
        waitForToast("发布成功");
        assertTrue(rate.isFinishing());
        synchronized (store) {
            assertEquals(1, store.ratings.size());
            Store.Rating r = store.ratings.get(0);
            // The single rating links this order, the grabber as rater and the publisher as ratee,
            // with the chosen score.
            assertTrue(r.orderId == o.id && r.raterId == g.id && r.rateeId == p.id && r.score == 4);
            assertEquals("准时付款", r.content);
        }

        // The publisher's page, as the task detail opens it.
        ActMissionDe task = Robolectric.buildActivity(ActMissionDe.class,
                new Intent(RuntimeEnvironment.getApplication(), ActMissionDe.class).putExtra("idTask", o.task.id)).setup().get();
        settle();
        // Tapping lincl on the task detail opens the publisher's page, with their id in
        // renZhengId.
        click(task, R.id.lincl);
        Intent started = waitForStarted(task);
        assertEquals(p.id, started.getIntExtra("renZhengId", 0));
        ActCharDetails details = Robolectric.buildActivity(ActCharDetails.class, started).setup().get();
        // With one rating of 4, the shown score is "4.0".
        waitForText((TextView) details.findViewById(R.id.textPingFen), "4.0");
        final RecyclerView received = (RecyclerView) details.findViewById(R.id.recyDe);
        waitFor("the received rating", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((BaseQuickAdapter<?, ?>) received.getAdapter()).getData().size() == 1;
            }
        });
        // Position 0 is the only received rating; its row shows the rater's username and the
        // score.
        View item = holder(received, 0);
        assertEquals(g.username, ((TextView) item.findViewById(R.id.textName)).getText().toString());
        assertEquals("4分", ((TextView) item.findViewById(R.id.textFen)).getText().toString());
    }

    @Test
    public void detailButtonsOpenOrderDetail() throws Exception {
        Store.User p = addUser("13800000041", "secret12", 2, "商家认证");
        Store.User g = addUser("13800000042", "secret12", 2, "个人认证");
        Store.Order waiting = order(p, g, "搬家"), done = order(p, g, "送餐");
        synchronized (store) {
            waiting.grabberDone = true;
        }
        paid(done);

        loginAs(g);
        ActRobbed grab = robbed(1);
        RecyclerView toConfirm = tab(grab, 1, FragToConfirmed.class);
        waitForIds(toConfirm, waiting);
        // borWanCheng on a to-confirm row and on a completed row both lead to the order detail.
        click(row(toConfirm, waiting).findViewById(R.id.borWanCheng));
        orderDetail(grab, waiting, g);

        loginAs(p);
        ActRobbed pub = robbed(0);
        RecyclerView completed = tab(pub, 2, FragCompleted.class);
        waitForIds(completed, done);
        click(row(completed, done).findViewById(R.id.borWanCheng));
        orderDetail(pub, done, g);
    }

    /** The system recreates the screen (rotation, process restore): its three pages come back once each, with their ty. */
    @Test
    public void pagesSurviveRecreation() throws Exception {
        Store.User p = addUser("13800000041", "secret12", 2, "商家认证");
        Store.User g = addUser("13800000042", "secret12", 2, "个人认证");
        Store.Order done = order(p, g, "搬家");
        paid(done);
        loginAs(g);
        ActivityController<ActRobbed> c = Robolectric.buildActivity(ActRobbed.class, new Intent().putExtra("ty", 1)).setup();
        c.recreate();
        // Three fragments after recreation: one per page, none duplicated.
        assertEquals(3, c.get().getSupportFragmentManager().getFragments().size());
        waitForIds(tab(c.get(), 2, FragCompleted.class), done);
    }

    private void orderDetail(ActRobbed from, Store.Order o, Store.User grabber) throws Exception {
        // Both buttons open ActMissionDe with idZhiYuan set to 3.
        Intent intent = waitForStarted(from);
        assertEquals(ActMissionDe.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("idZhiYuan", 0));
        ActMissionDe de = Robolectric.buildActivity(ActMissionDe.class, intent).setup().get();
        // textFa and textTitle are read only after textNum shows the order number.
        waitForText((TextView) de.findViewById(R.id.textNum), "订单编号：" + o.orderNumber);
        assertEquals("抢单方：" + grabber.username, ((TextView) de.findViewById(R.id.textFa)).getText().toString());
        assertEquals("订单标题：" + o.task.taskTitle, ((TextView) de.findViewById(R.id.textTitle)).getText().toString());
    }

    private ActPingJiaIng rating(RecyclerView list, Store.Order o, int ty) throws Exception {
        click(row(list, o).findViewById(R.id.borQuXiao));
        // The list's context is the hosting ActRobbed, whose started intent is the rating screen.
        Intent intent = waitForStarted((android.app.Activity) list.getContext());
        // The -1 default would show up as a mismatch if ty were missing.
        assertEquals(ty, intent.getIntExtra("ty", -1));
        assertEquals(o.orderNumber, intent.getStringExtra("orderNumber"));
        return Robolectric.buildActivity(ActPingJiaIng.class, intent).setup().get();
    }

    /** A released one-slot task of the publisher, grabbed by the grabber: an order in progress. */
    private Store.Order order(Store.User publisher, Store.User grabber, String title) {
        // Task and order both take ids from nextId, so they never share an id. multiTaskSum 1
        // gives the task exactly one slot, which the cancel checks rely on.
        synchronized (store) {
            Store.Task t = new Store.Task();
            t.id = store.nextId();
            t.userId = publisher.id;
            t.taskTitle = title;
            t.taskDescription = title + "，当天结算";
            t.salaryAmount = "120";
            t.tradeId = 3;
            t.multiTaskSum = 1;
            t.address = "某区,某路1号";
            t.phone = publisher.phone;
            t.released = true;
            t.releaseTime = "2024-03-05 09:00:00";
            t.releaseSeq = store.nextSeq();
            store.tasks.put(t.id, t);
            Store.Order o = new Store.Order();
            o.id = store.nextId();
            // A fixed prefix plus the order's id keeps each order number distinct.
            o.orderNumber = "2024030509000" + o.id;
            o.task = t;
            o.publisherId = publisher.id;
            o.grabberId = grabber.id;
            o.orderTime = System.currentTimeMillis();
            store.orders.put(o.id, o);
            return o;
        }
    }

    /** Both sides done and paid: a completed order. */
    private void paid(Store.Order o) {
        synchronized (store) {
            // Both sides finished, both times set and paid: this puts the order on the completed
            // page.
            o.grabberDone = o.publisherDone = true;
            o.finishTime = o.confirmTime = System.currentTimeMillis();
            o.paid = true;
        }
    }

    private ActRobbed robbed(int ty) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActRobbed.class).putExtra("ty", ty);
        return Robolectric.buildActivity(ActRobbed.class, intent).setup().get();
    }

    private RecyclerView list(ActRobbed act, Class<? extends Fragment> type) {
        // All three pages keep their list under the same recycHand id; the fragment type picks the
        // page.
        return (RecyclerView) findFragment(act, type).getView().findViewById(R.id.recycHand);
    }

    /** Swipes the pager to the tab, which makes that list load. */
    private RecyclerView tab(ActRobbed act, int index, Class<? extends Fragment> type) {
        ((ViewPager) act.findViewById(R.id.vp_2)).setCurrentItem(index);
        return list(act, type);
    }

    /**
     * Unlike the question check in MyListsTest, this only taps text_sure on the shared bottom
     * popup.
     */
    private void sure() {
        click(ToolPopup.mBottomPop.getContentView().findViewById(R.id.text_sure));
    }

    private static List<Integer> ids(RecyclerView list) {
        List<Integer> ids = new ArrayList<Integer>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Each item is cast to VoBean; a row of any other type would throw ClassCastException.
            ids.add(((BeanQiangList.DataBean.VoBean) item).getId());
        }
        return ids;
    }

    /**
     * Order and content must match exactly; with no orders given, it waits for an empty list.
     */
    private void waitForIds(final RecyclerView list, Store.Order... orders) throws Exception {
        final List<Integer> want = new ArrayList<Integer>();
        for (Store.Order o : orders) want.add(o.id);
        waitFor("orders " + want, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ids(list).equals(want);
            }
        });
    }

    private View row(RecyclerView list, Store.Order o) {
        // The order has to be listed: indexOf gives -1 otherwise and no holder exists at that
        // position.
        return holder(list, ids(list).indexOf(o.id));
    }

    /** Lays the list out tall enough for every row and returns the row at the position. */
    private static View holder(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only returns rows that are laid out, so a 20000-pixel
        // height keeps every row bound rather than off-screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
