/*
 * Drives the home screen under Robolectric against the in-process store. Each test seeds tasks,
 * resources or version data into the store, builds MainActivity, then polls the RecyclerViews
 * inside the task and resource fragments until the rows the store implies appear. The helpers at
 * the bottom write to the store under its lock, find views inside fragments and dialogs, and turn
 * visible TextViews into string lists for the assertions. Pages load asynchronously, so every
 * check of list content goes through waitFor with a condition instead of asserting right after an
 * action.
 */
package com.ralronix.qdgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.backend.Store;
import com.ralronix.qdgj.ui.frag.FragHomePage;
import com.ralronix.qdgj.ui.frag.fraTaskRes.FragResours;
import com.ralronix.qdgj.ui.frag.fraTaskRes.FragTask;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** The app starts on the home tab; home lists, industry filter, update prompt. */
public class HomeTest extends AppTestBase {

    /**
     * The documented start of the app under Robolectric: MainActivity against the backend
     * replacement seeded with two released tasks and two released resources; prints what it shows.
     */
    @Test
    public void start() throws Exception {
        Store.User shop = addUser("13800000011", "secret12", 2, "商家认证");
        Store.User person = addUser("13800000012", "secret12", 2, "个人认证");
        addTask(shop.id, "超市理货", 2);
        addTask(shop.id, "餐厅帮工", 1);
        addResource(person.id, "周末可接配送", 3);
        addResource(person.id, "会做平面设计", 6);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView tasks = list(main, FragTask.class);
        final RecyclerView resources = list(main, FragResours.class);
        // Rows come newest release first: the second task added gets the higher releaseSeq, so it
        // heads the list, and the same holds for resources.
        waitForRows(tasks, "餐厅帮工", "超市理货");
        waitForRows(resources, "会做平面设计", "周末可接配送");
        // By the time both lists are loaded, the bottom bar is on its first tab and the company
        // and tel strings are already stored in shared preferences.
        assertEquals(0, MainActivity.getNavigationBar().getCurrentSelectedPosition());
        assertEquals("客服中心", MyApp.getSharedPreference(RuntimeEnvironment.getApplication(), "company", ""));
        assertEquals("客服电话000-00000000", MyApp.getSharedPreference(RuntimeEnvironment.getApplication(), "tel", ""));

        CommonTabLayout tabs = (CommonTabLayout) main.findViewById(R.id.tl_3);
        StringBuilder out = new StringBuilder("=== 启动：MainActivity（" + MyApp.PUBLIC_URL + "）===\n");
        List<String> bottom = new ArrayList<String>();
        // collect walks the bottom bar parent first, children in index order, so the list holds
        // the visible labels in tab order; indexing it by the selected position names the current
        // tab only while each tab contributes exactly one visible text.
        collect(main.findViewById(R.id.bottom_navigation_bar), bottom);
        out.append("底部标签：").append(bottom).append("，当前：")
                .append(bottom.get(MainActivity.getNavigationBar().getCurrentSelectedPosition())).append("\n");
        out.append("首页标签：[").append(tabs.getTitleView(0).getText()).append(", ").append(tabs.getTitleView(1).getText())
                .append("]，当前：").append(tabs.getTitleView(tabs.getCurrentTab()).getText()).append("\n");
        out.append("新任务：").append(rows(tasks)).append("\n");
        out.append("新资源：").append(rows(resources)).append("\n");
        // The summary is printed, not asserted; only the assertions above can fail this test.
        System.out.print(out);
    }

    /** Pull-to-refresh replaces the list, load-more appends the next page; an empty list shows the empty view. */
    @Test
    public void listsRefreshLoadMoreAndEmpty() throws Exception {
        Store.User shop = addUser("13800000011", "secret12", 2, "商家认证");
        // Twelve tasks exceed one page: the first load shows 10, and one load-more brings the
        // remaining 2, giving 12.
        for (int i = 1; i <= 12; i++) addTask(shop.id, "任务" + i, 1);
        Store.Resource only = addResource(addUser("13800000012", "secret12", 2, "个人认证").id, "周末可接配送", 3);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView tasks = list(main, FragTask.class);
        waitForCount(tasks, 10);
        // Newest first, so task 12, added last, tops the first page.
        assertEquals("任务12", rows(tasks).get(0));
        settle();
        assertTrue(layout(main, FragTask.class).autoLoadMore());
        waitForCount(tasks, 12);
        // Only on-screen rows exist as views, so the twelfth item is read from the adapter's data:
        // index 11 holds the oldest entry, task 1.
        assertEquals("任务1", ((FragTask.QuickAdapter) tasks.getAdapter()).getData().get(11).getTaskTitle());

        addTask(shop.id, "任务13", 1);
        // After a thirteenth task is added, the refresh must bring the count back to 10 with task
        // 13 on top; a refresh that kept the loaded rows would not return to 10.
        layout(main, FragTask.class).autoRefresh();
        waitForCount(tasks, 10);
        assertEquals("任务13", rows(tasks).get(0));

        final RecyclerView resources = list(main, FragResours.class);
        waitForRows(resources, "周末可接配送");
        // With its only resource no longer released, the store has nothing to list on the resource
        // page.
        synchronized (store) {
            only.released = false;
        }
        layout(main, FragResours.class).autoRefresh();
        waitFor("empty view", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The empty state is a single child whose visible text is exactly the no-data
                // label; rows() cannot see it because that view has no textTitle.
                return resources.getChildCount() == 1 && "暂无数据".equals(texts(resources.getChildAt(0)));
            }
        });
    }

    /** Tapping the selected tab opens the industry picker (全部 first); a pick refreshes that page filtered. */
    @Test
    public void industryFilter() throws Exception {
        Store.User shop = addUser("13800000011", "secret12", 2, "商家认证");
        Store.User person = addUser("13800000012", "secret12", 2, "个人认证");
        // Tasks use tradeId 1 and 3 and resources 2 and 3, so each filter below keeps exactly one
        // entry of a pair.
        addTask(shop.id, "餐厅帮工", 1);
        addTask(shop.id, "快递分拣", 3);
        addResource(person.id, "超市收银", 2);
        addResource(person.id, "同城配送", 3);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tasks = list(main, FragTask.class);
        RecyclerView resources = list(main, FragResours.class);
        waitForRows(tasks, "快递分拣", "餐厅帮工");
        waitForRows(resources, "同城配送", "超市收银");
        // The picker draws its names from the industry list cached under HangList; waiting for it
        // keeps the first tap below off the path that fetches the list.
        waitFor("industry list cached", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"".equals(MyApp.getSharedPreference(RuntimeEnvironment.getApplication(), "HangList", ""));
            }
        });

        // The task tab is already selected, so this tap is a reselect and opens the picker.
        click(tab(main, 0));
        // This entry sits at wheel position 3, and only the task seeded with tradeId 3 is expected
        // to remain.
        pick("物流配送");
        waitForRows(tasks, "快递分拣");

        // The first tap only switches to the resource tab; the second, a reselect, opens that
        // page's picker.
        click(tab(main, 1));
        click(tab(main, 1));
        pick("零售销售");
        waitForRows(resources, "超市收银");
        // Filtering resources leaves the task page's own filter in place: it still shows its one
        // task.
        assertEquals(1, tasks.getAdapter().getItemCount());

        // With no list at hand, reselecting the resource tab fetches it, then opens that page's picker.
        MyApp.HangList = "";
        click(tab(main, 1));
        waitFor("the picker", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Picking the first entry clears the resource filter, so both resources return, while the
        // task page stays filtered to one row.
        pick("全部");
        waitForRows(resources, "同城配送", "超市收银");
        assertEquals(1, tasks.getAdapter().getItemCount());
    }

    /** The update dialog shows when the server's version is above versionCode 1, forced or not. */
    @Test
    public void updatePrompt() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The store's default version matches the app, so no dialog is expected; each new
        // MainActivity reads the version again.
        assertNull("no prompt for the same version", ShadowDialog.getLatestDialog());

        // Version 2 with forced set to no: the dialog must appear, show it as 1.0.2, stay
        // cancelable and close on the later button.
        setVersion("2", "no", "修复了已知问题");
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = waitForUpdateDialog();
        assertEquals("发现新版本：1.0.2", text(dialog, R.id.tv_update_version));
        assertEquals("修复了已知问题", text(dialog, R.id.tv_update_content));
        assertTrue(shadowOf(dialog).isCancelable());
        click(dialog.findViewById(R.id.btn_update_later));
        assertFalse(dialog.isShowing());

        // Version 3 with forced set to yes: the later button is hidden and the dialog cannot be
        // cancelled.
        setVersion("3", "yes", "必须更新");
        Robolectric.buildActivity(MainActivity.class).setup();
        dialog = waitForUpdateDialog();
        assertEquals("发现新版本：1.0.3", text(dialog, R.id.tv_update_version));
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_update_later).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    // ---------- helpers ----------

    private void addTask(int userId, String title, int tradeId) {
        // Holding the store's lock keeps anything else that locks the store from seeing the task
        // half filled in.
        synchronized (store) {
            Store.Task t = new Store.Task();
            t.id = store.nextId();
            t.userId = userId;
            t.taskTitle = title;
            t.tradeId = tradeId;
            t.salaryAmount = "50";
            t.multiTaskSum = 1;
            // released makes the task listable, and releaseSeq from nextSeq places it after every
            // earlier entry, which is why later additions list first.
            t.released = true;
            t.releaseSeq = store.nextSeq();
            t.releaseTime = "2026-08-01 10:00:00";
            store.tasks.put(t.id, t);
        }
    }

    /**
     * Returns the resource so a test can change it afterwards, as the empty-list test does with
     * released.
     */
    private Store.Resource addResource(int userId, String title, int tradeId) {
        synchronized (store) {
            Store.Resource x = new Store.Resource();
            x.id = store.nextId();
            x.userId = userId;
            x.personalTitle = title;
            x.tradeId = tradeId;
            x.salaryAmount = "30";
            x.released = true;
            x.releaseSeq = store.nextSeq();
            x.releaseTime = "2026-08-01 10:00:00";
            store.resources.put(x.id, x);
            return x;
        }
    }

    /**
     * All three fields are strings; the tests pass forced as yes or no.
     */
    private void setVersion(String version, String forced, String descr) {
        synchronized (store) {
            store.version.version = version;
            store.version.forcedUpdating = forced;
            store.version.descr = descr;
        }
    }

    /**
     * The fragment must already have a view; the task and resource pages reuse the same ids, so
     * the fragment class chooses which page's list is returned.
     */
    private RecyclerView list(MainActivity main, Class<? extends android.support.v4.app.Fragment> page) {
        return (RecyclerView) findFragment(main, page).getView().findViewById(R.id.recyclerView);
    }

    private RefreshLayout layout(MainActivity main, Class<? extends android.support.v4.app.Fragment> page) {
        return (RefreshLayout) findFragment(main, page).getView().findViewById(R.id.refreshLayout);
    }

    /** The tab view of CommonTabLayout's tab i (its tabs sit in its first child). */
    private View tab(MainActivity main, int i) {
        View home = findFragment(main, FragHomePage.class).getView();
        return ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tl_3)).getChildAt(0)).getChildAt(i);
    }

    /** Turns the open picker's wheel to the named entry and confirms. */
    private void pick(String name) {
        // Asserting the whole wheel on every pick ties each test to this exact list and order,
        // with the unfiltered entry first.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        NumberPicker wheel = (NumberPicker) picker.findViewById(R.id.picker_wheel);
        List<String> names = Arrays.asList(wheel.getDisplayedValues());
        assertEquals(Arrays.asList("全部", "餐饮服务", "零售销售", "物流配送", "家政保洁", "教育培训", "设计制作"), names);
        wheel.setValue(names.indexOf(name));
        click(picker.findViewById(R.id.picker_ok));
    }

    private Dialog waitForUpdateDialog() throws Exception {
        waitFor("update dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Requiring tv_update_version tells the update dialog apart from other dialogs,
                // such as the industry picker, that may be the latest one.
                return d != null && d.isShowing() && d.findViewById(R.id.tv_update_version) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Titles of the rows the list shows, top down. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<String>();
        // Only laid-out children are read, so the result covers visible rows, not the whole
        // adapter; children without textTitle, such as the empty view, are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.textTitle);
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    private void waitForRows(final RecyclerView list, final String... titles) throws Exception {
        waitFor("rows " + Arrays.asList(titles), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The match is exact and ordered: the same titles in another order do not satisfy
                // it.
                return rows(list).equals(Arrays.asList(titles));
            }
        });
    }

    private void waitForCount(final RecyclerView list, final int count) throws Exception {
        waitFor(count + " items", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The non-empty check also waits for rows to be laid out, not just for the adapter
                // to hold the count.
                return list.getAdapter().getItemCount() == count && !rows(list).isEmpty();
            }
        });
    }

    /** The texts of every TextView in the view's tree, joined with " / ". */
    private static String texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        StringBuilder sb = new StringBuilder();
        // The separator goes only before the second and later texts, so texts A and B give "A / B"
        // and a single text has none.
        for (String s : out) sb.append(sb.length() > 0 ? " / " : "").append(s);
        return sb.toString();
    }

    private static void collect(View view, List<String> out) {
        // Hidden and empty TextViews are dropped; groups are searched after their own text check,
        // children in index order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
