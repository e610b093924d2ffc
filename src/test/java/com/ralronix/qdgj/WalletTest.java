/*
 * Exercises the wallet screens under Robolectric. It covers balance, bill and withdrawal lists,
 * the notes screen, binding and removing a WeChat withdrawal way, withdrawing and its refusals,
 * the month picker of the bills list and the bank-card screens. Records are set up either straight
 * in the shared Store (paidOrder, withdrawal) or through the server's HTTP API with the logged-in
 * token (bindWay, get). Results are then read back from the UI and from the store. The row helper
 * forces a layout so that list rows exist to assert on.
 */
package com.ralronix.qdgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralronix.qdgj.Tools.Popup.ToolPopup;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.backend.Store;
import com.ralronix.qdgj.ui.act.meDe.ActBankCardList;
import com.ralronix.qdgj.ui.act.meDe.ActBillList;
import com.ralronix.qdgj.ui.act.meDe.ActBinCode;
import com.ralronix.qdgj.ui.act.meDe.ActBindCard;
import com.ralronix.qdgj.ui.act.meDe.ActMeWallet;
import com.ralronix.qdgj.ui.act.meDe.ActQueDetails;
import com.ralronix.qdgj.ui.act.meDe.ActReplaceWei;
import com.ralronix.qdgj.ui.act.meDe.ActWithDetails;
import com.ralronix.qdgj.ui.act.meDe.ActWithDrawal;
import com.ralronix.qdgj.ui.frag.fragJiLu.FragJiaoYi;
import com.ralronix.qdgj.ui.frag.fragJiLu.FragTixian;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WalletTest extends AppTestBase {

    @Test
    public void walletShowsBalanceAndOpensBillsAndNotes() throws Exception {
        Store.User g = addUser("13800000051", "secret12", 2, "个人认证");
        paidOrder(g, "120", System.currentTimeMillis());
        // This order is set to unpaid below. The ￥120.0 shown then proves only the paid 120 counts
        // towards the balance, not 120 + 80.
        Store.Order unpaid = paidOrder(g, "80", System.currentTimeMillis());
        synchronized (store) {
            unpaid.paid = false;
        }
        loginAs(g);
        ActMeWallet wallet = Robolectric.buildActivity(ActMeWallet.class).setup().get();
        waitForText((TextView) wallet.findViewById(R.id.textYue), "￥120.0");

        click(wallet, R.id.linTranRec);
        Intent bills = waitForStarted(wallet);
        assertEquals(ActBillList.class.getName(), bills.getComponent().getClassName());
        click(wallet, R.id.linWithRec);
        ActBillList withdrawals = Robolectric.buildActivity(ActBillList.class, waitForStarted(wallet)).setup().get();
        // Withdrawal records open on page 1 of the same ActBillList.
        assertEquals(1, ((ViewPager) withdrawals.findViewById(R.id.vp_2)).getCurrentItem());

        click(wallet, R.id.textCommon);
        ActQueDetails notes = Robolectric.buildActivity(ActQueDetails.class, waitForStarted(wallet)).setup().get();
        RecyclerView lines = (RecyclerView) notes.findViewById(R.id.recQueDe);
        // Four note rows; row 2 holds the 50 yuan minimum that the withdrawal refusal test relies
        // on.
        assertEquals(4, lines.getAdapter().getItemCount());
        assertEquals("3.每次提现不能低于50元", ((TextView) row(lines, 2).findViewById(R.id.textNei)).getText().toString());
    }

    @Test
    public void withdrawalWayBindShowAndRemove() throws Exception {
        Store.User g = addUser("13800000052", "secret12", 2, "个人认证");
        loginAs(g);
        ActWithDrawal none = Robolectric.buildActivity(ActWithDrawal.class).setup().get();
        settle();
        View choose = wayChoice(none);
        assertEquals("绑定微信", ((TextView) choose.findViewById(R.id.quName)).getText().toString());
        click(choose.findViewById(R.id.linChoose));
        // The test environment has no WeChat app, so the bind choice only toasts and stores no
        // way.
        waitForToast("您还未安装微信");
        synchronized (store) {
            assertTrue(store.ways.isEmpty());
        }

        // The way is added through the API, so a fresh ActWithDrawal is built to load it.
        int wayId = bindWay("小王");
        ActWithDrawal bound = Robolectric.buildActivity(ActWithDrawal.class).setup().get();
        final TextView account = (TextView) bound.findViewById(R.id.textUserHu);
        waitForText(account, "小王>");
        choose = wayChoice(bound);
        assertEquals("更换微信", ((TextView) choose.findViewById(R.id.quName)).getText().toString());
        click(choose.findViewById(R.id.linChoose));
        Intent replace = waitForStarted(bound);
        // The replace screen receives the way's id in the BingId extra.
        assertEquals(wayId, replace.getIntExtra("BingId", 0));
        final ActReplaceWei unbind = Robolectric.buildActivity(ActReplaceWei.class, replace).setup().get();
        assertEquals("小王", ((TextView) unbind.findViewById(R.id.textName)).getText().toString());
        click(unbind, R.id.borJieBang);
        waitFor("unbound", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return unbind.isFinishing();
            }
        });
        assertEquals(888, shadowOf(unbind).getResultCode());
        synchronized (store) {
            assertTrue(store.ways.isEmpty());
        }
        // The result code the unbind screen finished with is handed to the withdrawal screen by
        // hand. That is what clears its account line back to 提现账户 >.
        shadowOf(bound).receiveResult(replace, 888, new Intent());
        waitForText(account, "提现账户 >");
    }

    /**
     * Worked case: 120 paid minus a 60.50 withdrawal leaves 59.5, both on screen and in
     * store.balance. The server lists the expense as transaction type 2 with outMoney 60.5.
     */
    @Test
    public void withdrawLowersBalanceAndRecordsIt() throws Exception {
        Store.User g = addUser("13800000053", "secret12", 2, "个人认证");
        paidOrder(g, "120", System.currentTimeMillis());
        loginAs(g);
        int wayId = bindWay("小王");
        ActWithDrawal act = Robolectric.buildActivity(ActWithDrawal.class).setup().get();
        TextView money = (TextView) act.findViewById(R.id.textMoney);
        waitForText(money, "￥120.0");
        ((EditText) act.findViewById(R.id.editMoneyEd)).setText("60.50");
        click(act, R.id.borSureTi);
        waitForToast("提现成功");
        waitForText(money, "￥59.5");
        synchronized (store) {
            assertEquals(1, store.withdrawals.size());
            Store.Withdrawal w = store.withdrawals.values().iterator().next();
            assertEquals(60.5, w.money, 0);
            assertEquals(wayId, w.way.id);
            assertEquals(59.5, store.balance(g.id), 0);
        }
        // The first record of page 1 is the newest, here the withdrawal just made.
        JsonObject expense = get("pay/transaction/list?page=1&size=10").getAsJsonObject("vo")
                .getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals(2, expense.get("type").getAsInt());
        assertEquals(60.5, expense.get("outMoney").getAsDouble(), 0);
    }

    /**
     * Balance 120; a 100 withdrawal added straight to the store leaves 20. After the first
     * refusal, the attempts hit the empty amount, then 60, then 120.01, then 49.99. At the end
     * there is still one withdrawal and a balance of 20.
     */
    @Test
    public void withdrawRefusedWithoutWayAboveBalanceOrBelowFifty() throws Exception {
        Store.User g = addUser("13800000054", "secret12", 2, "个人认证");
        paidOrder(g, "120", System.currentTimeMillis());
        loginAs(g);
        ActWithDrawal none = Robolectric.buildActivity(ActWithDrawal.class).setup().get();
        waitForText((TextView) none.findViewById(R.id.textMoney), "￥120.0");
        ((EditText) none.findViewById(R.id.editMoneyEd)).setText("60");
        click(none, R.id.borSureTi);
        waitForToast("请绑定提现账户");

        int wayId = bindWay("小王");
        ActWithDrawal act = Robolectric.buildActivity(ActWithDrawal.class).setup().get();
        waitForText((TextView) act.findViewById(R.id.textMoney), "￥120.0");
        EditText amount = (EditText) act.findViewById(R.id.editMoneyEd);
        amount.setText("");
        click(act, R.id.borSureTi);
        waitForToast("请输入提现金额");
        // Added behind the screen's back, so ￥120.0 stays on screen while the store holds 20.
        withdrawal(g, wayId, 100, System.currentTimeMillis()); // meanwhile, from another device
        // 60 is under the ￥120.0 shown but over the 20 left, so this refusal comes from the
        // current balance, not the displayed one.
        amount.setText("60");
        click(act, R.id.borSureTi);
        waitForToast("余额不足");
        amount.setText("120.01");
        click(act, R.id.borSureTi);
        waitForToast("余额不足");
        // 49.99 is also over the 20 left, yet the expected toast is the minimum one. The 50 yuan
        // check therefore runs before the balance check.
        amount.setText("49.99");
        click(act, R.id.borSureTi);
        waitForToast("每次提现不能低于50");
        settle();
        synchronized (store) {
            assertEquals(1, store.withdrawals.size());
            assertEquals(20.0, store.balance(g.id), 0);
        }
    }

    @Test
    public void weChatBindRefusals() throws Exception {
        loginAs(addUser("13800000057", "secret12", 2, "个人认证"));
        weChatRefusesTwice(ActWithDrawal.class);
        settle();
        synchronized (store) {
            assertTrue(store.ways.isEmpty());
        }
    }

    @Test
    public void billsOfTheMonthPickerAndDetail() throws Exception {
        Store.User g = addUser("13800000055", "secret12", 2, "个人认证");
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        long now = System.currentTimeMillis();
        // One second before now, so this month's 50 withdrawal is newer and comes first.
        paidOrder(g, "120", now - 1000);
        Store.Order old = paidOrder(g, "80", lastYear.getTimeInMillis());
        loginAs(g);
        int wayId = bindWay("小王");
        withdrawal(g, wayId, 50, now);
        // One second after last year's order, so 70 lists before 80.
        withdrawal(g, wayId, 70, lastYear.getTimeInMillis() + 1000);

        ActBillList act = Robolectric.buildActivity(ActBillList.class).setup().get();
        FragJiaoYi jiaoYi = findFragment(act, FragJiaoYi.class);
        RecyclerView deals = (RecyclerView) jiaoYi.getView().findViewById(R.id.retJiaoYi);
        waitForRows(deals, 2);
        assertEquals("50.0", money(deals, 0)); // the expense, newest first
        assertEquals("120.0", money(deals, 1));

        ((ViewPager) act.findViewById(R.id.vp_2)).setCurrentItem(1);
        RecyclerView outs = (RecyclerView) findFragment(act, FragTixian.class).getView().findViewById(R.id.retixian);
        waitForRows(outs, 1);
        assertEquals("提现到微信：小王", ((TextView) row(outs, 0).findViewById(R.id.textName)).getText().toString());
        // Only this month's withdrawal is listed; last year's 70 is not.
        assertEquals("50.0", money(outs, 0));

        // Same month a year ago: turn the year wheel back one.
        click(jiaoYi.getView().findViewById(R.id.textTimeYi));
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = (NumberPicker) picker.findViewById(R.id.picker_year);
        year.setValue(year.getValue() - 1);
        click(picker.findViewById(R.id.picker_ok));
        // Calendar months are zero-based, hence +1, and padded to match the label; March gives 03.
        String month = String.format("%02d", lastYear.get(Calendar.MONTH) + 1);
        waitForText((TextView) jiaoYi.getView().findViewById(R.id.textTimeYi), lastYear.get(Calendar.YEAR) + "年" + month + "月");
        // Both the count and the first amount are checked, since the count is 2 in either month.
        waitFor("last year's bills", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return deals.getAdapter().getItemCount() == 2 && "70.0".equals(money(deals, 0));
            }
        });
        assertEquals("80.0", money(deals, 1));

        // Row 1 is last year's 80 income, and its detail must show that order's number and task
        // title.
        click(row(deals, 1).findViewById(R.id.linWei));
        Intent detail = waitForStarted(act);
        ActWithDetails de = Robolectric.buildActivity(ActWithDetails.class, detail).setup().get();
        waitForText((TextView) de.findViewById(R.id.textMoney), "￥80.0");
        assertEquals(old.orderNumber, ((TextView) de.findViewById(R.id.textOrder)).getText().toString());
        assertEquals("任务收入：" + old.task.taskTitle, ((TextView) de.findViewById(R.id.textName)).getText().toString());
    }

    @Test
    public void bankCardEntriesCodeCountdownAndList() throws Exception {
        ActBindCard card = Robolectric.buildActivity(ActBindCard.class).setup().get();
        click(card, R.id.borFunction);
        waitForToast("请输入持卡人姓名");
        ((EditText) card.findViewById(R.id.editName)).setText("张三");
        click(card, R.id.borFunction);
        waitForToast("请输入银行卡号");
        ((EditText) card.findViewById(R.id.editCard)).setText("6222020000000000000");
        click(card, R.id.borFunction);
        waitForToast("请输入手机号");
        // No screen has started while any field was missing.
        assertEquals(null, shadowOf(card).getNextStartedActivity());
        ((EditText) card.findViewById(R.id.editPhone)).setText("13800000056");
        click(card, R.id.borFunction);

        ActBinCode code = Robolectric.buildActivity(ActBinCode.class, waitForStarted(card)).setup().get();
        // The phone keeps its first three and last four digits, with the middle four masked.
        assertEquals("138****0056", ((TextView) code.findViewById(R.id.textNum)).getText().toString());
        TextView send = (TextView) code.findViewById(R.id.textCode);
        click(send);
        assertEquals("60s", send.getText().toString());
        assertFalse(send.isClickable());
        // Advancing the main looper 61 seconds runs the whole 60-second countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", send.getText().toString());
        assertTrue(send.isClickable());

        click(code, R.id.borFunction);
        waitForToast("确认绑定");
        ActBankCardList list = Robolectric.buildActivity(ActBankCardList.class, waitForStarted(code)).setup().get();
        assertEquals(10, ((RecyclerView) list.findViewById(R.id.recCardList)).getAdapter().getItemCount());
        click(list, R.id.borFunction);
        waitForToast("添加银行卡");
    }

    /** A completed order grabbed by the user, which a test marks paid (WeChat Pay is not rebuilt). */
    private Store.Order paidOrder(Store.User grabber, String salary, long time) {
        Store.User p = addUser("139" + String.format("%08d", grabber.id * 100 + store.orders.size()), "secret12", 2, "商家认证");
        synchronized (store) {
            Store.Task t = new Store.Task();
            t.id = store.nextId();
            t.userId = p.id;
            t.taskTitle = "搬家" + t.id;
            t.salaryAmount = salary;
            t.multiTaskSum = 1;
            t.released = true;
            store.tasks.put(t.id, t);
            Store.Order o = new Store.Order();
            o.id = store.nextId();
            // A fixed prefix plus the store id, so each order number is distinct.
            o.orderNumber = "20240305090000" + o.id;
            o.task = t;
            o.publisherId = p.id;
            o.grabberId = grabber.id;
            o.orderTime = o.finishTime = o.confirmTime = time;
            o.grabberDone = o.publisherDone = o.paid = true;
            store.orders.put(o.id, o);
            return o;
        }
    }

    /**
     * Writes a withdrawal straight into the store, bypassing the app's checks. The way is taken
     * from store.ways by wayId, so it must have been bound first.
     */
    private void withdrawal(Store.User u, int wayId, double money, long time) {
        synchronized (store) {
            Store.Withdrawal w = new Store.Withdrawal();
            w.id = store.nextId();
            w.userId = u.id;
            w.way = store.ways.get(wayId);
            w.money = money;
            w.applyTime = time;
            store.withdrawals.put(w.id, w);
        }
    }

    /** Adds a WeChat way for the logged-in user through pay/withdrawWayAdd, as the app does after authorisation. */
    private int bindWay(String nickname) throws Exception {
        JsonObject info = new JsonObject();
        info.addProperty("nickname", nickname);
        info.addProperty("headimgurl", MyApp.PUBLIC_Pic + "head.png");
        JsonObject body = new JsonObject();
        body.addProperty("info1", "openid-" + nickname);
        body.addProperty("info2", "unionid-" + nickname);
        body.addProperty("info3", info.toString());
        body.addProperty("type", 1);
        body.addProperty("userId", MyApp.user);
        Request request = new Request.Builder().url(MyApp.PUBLIC_URL + "pay/withdrawWayAdd").header("token", MyApp.access_token)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).build();
        return call(request).getAsJsonObject("vo").get("id").getAsInt();
    }

    private JsonObject get(String path) throws Exception {
        return call(new Request.Builder().url(MyApp.PUBLIC_URL + path).header("token", MyApp.access_token).build());
    }

    private static JsonObject call(Request request) throws Exception {
        // try-with-resources closes the response after its body is read. The parsed reply's data
        // object is returned.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonElement reply = new JsonParser().parse(response.body().string());
            return reply.getAsJsonObject().getAsJsonObject("data");
        }
    }

    private View wayChoice(Activity act) {
        // Opens the account popup; row 0 of its list is the bind or replace entry.
        click(act, R.id.LinZhang);
        return row((RecyclerView) ToolPopup.mBottomPop.getContentView().findViewById(R.id.listHao), 0);
    }

    private void waitForRows(final RecyclerView list, final int n) throws Exception {
        waitFor(n + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts the adapter's data rather than laid-out rows, so it holds even when the
                // rows are not on screen.
                return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == n;
            }
        });
    }

    private static String money(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.textMoney)).getText().toString();
    }

    /** Lays the list out tall enough for every row and returns the row at the position. */
    private static View row(RecyclerView list, int position) {
        // Without a measure and layout pass, findViewHolderForAdapterPosition would find no holder
        // and the itemView call would fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
