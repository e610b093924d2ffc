/*
 * Drives the ActMission screen through Robolectric for one logged-in owner, with tasks or
 * resources put straight into the shared store, then checks both the rows shown and the store
 * after each tap. owner() runs before every test, so each seeded item carries the owner's id.
 * Every test builds ActMission with a "ty" extra: 0 in the task tests, 1 in the resource tests. It
 * then works on the FragToReleased and FragPublishing pages through row buttons and the bottom
 * confirmation popup. Each first page fills to ten rows, so tests that seed eleven or twelve items
 * call loadMore to reach the rest.
 */
package com.ralronix.qdgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralronix.qdgj.Tools.Popup.ToolPopup;
import com.ralronix.qdgj.backend.Store;
import com.ralronix.qdgj.ui.act.meDe.ActMission;
import com.ralronix.qdgj.ui.act.meDe.PublishTakAll.ActPublishTaskXiu;
import com.ralronix.qdgj.ui.act.meDe.TaskAll.ActFaBuZiYuanXiu;
import com.ralronix.qdgj.ui.frag.fraTaskRes.FragTask;
import com.ralronix.qdgj.ui.frag.fragRenWu.FragPublishing;
import com.ralronix.qdgj.ui.frag.fragRenWu.FragToReleased;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

public class MyListsTest extends AppTestBase {
    /**
     * Set in owner() before each test; addTask and addResource copy its id into every item, so
     * they only work after owner() has run.
     */
    private Store.User boss;

    @Before
    public void owner() {
        boss = addUser("13900000002", "boss1234", 2, "商家认证");
        loginAs(boss);
    }

    @Test
    public void unreleasedTasksReleaseDeleteEdit() throws Exception {
        // Three unreleased tasks get one action each: a is edited, b released and c deleted. No
        // step acts on a row that another step has changed.
        Store.Task a = addTask("任务A", false), b = addTask("任务B", false), c = addTask("任务C", false);
        ActMission am = mission(0);
        RecyclerView toRelease = list(am, FragToReleased.class, R.id.recycTo);
        assertEquals("待发布", text(rowChild(toRelease, a.id, R.id.textState)));

        click(rowChild(toRelease, b.id, R.id.borFabu));
        confirm("是否发布?");
        // The store is read only once the row has left the list, so the assertion runs after the
        // list has reacted to the confirmed release.
        waitForGone(toRelease, b.id);
        synchronized (store) {
            assertTrue(b.released);
        }

        click(rowChild(toRelease, c.id, R.id.borDelete));
        confirm("是否确认删除?");
        waitForGone(toRelease, c.id);
        synchronized (store) {
            assertFalse(store.tasks.containsKey(c.id));
        }

        click(rowChild(toRelease, a.id, R.id.borBianJi));
        Intent edit = waitForStarted(am);
        assertEquals(ActPublishTaskXiu.class.getName(), edit.getComponent().getClassName());
        // BianJiId must carry the tapped task's id; the getIntExtra default of 0 would show up as
        // a mismatch if the extra were missing.
        assertEquals(a.id, edit.getIntExtra("BianJiId", 0));

        showTab(am, 1);
        RecyclerView published = list(am, FragPublishing.class, R.id.recycPu);
        assertEquals("发布中", text(rowChild(published, b.id, R.id.textState)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("任务B", text(rowChild(list(main, FragTask.class, R.id.recyclerView), b.id, R.id.textTitle)));
    }

    @Test
    public void publishedTasksPagedAndRevoked() throws Exception {
        Store.Task[] t = new Store.Task[12];
        // Each released task takes the next releaseSeq, so t[11] gets the highest sequence of the
        // twelve.
        for (int i = 0; i < t.length; i++) t[i] = addTask("任务" + i, true);
        ActMission am = mission(0);
        showTab(am, 1);
        RecyclerView published = list(am, FragPublishing.class, R.id.recycPu);
        // The first page stops at ten rows; loadMore then waits for all twelve, each with a
        // distinct id.
        waitForRows(published, 10);
        loadMore(published, 12);

        Store.Task newest = t[11];
        click(rowChild(published, newest.id, R.id.borChehui));
        confirm("是否撤回?");
        waitForGone(published, newest.id);
        synchronized (store) {
            assertFalse(newest.released);
        }
        showTab(am, 0);
        // The returned row is unused; the lookup checks that the revoked task is back in the
        // FragToReleased list.
        rowChild(list(am, FragToReleased.class, R.id.recycTo), newest.id, R.id.textTile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = list(main, FragTask.class, R.id.recyclerView);
        // Finding t[10] first proves the feed has loaded, so the -1 from rowOf on the next line
        // means the revoked task is absent rather than the list being empty.
        rowChild(feed, t[10].id, R.id.textTitle);
        assertEquals(-1, rowOf(feed, newest.id));
    }

    /** In FragToReleased, after "load more" a row's buttons act on that row's item. */
    @Test
    public void actingAfterLoadMoreActsOnThatItem() throws Exception {
        for (int i = 0; i < 12; i++) addTask("任务" + i, false);
        ActMission am = mission(0);
        RecyclerView toRelease = list(am, FragToReleased.class, R.id.recycTo);
        waitForRows(toRelease, 10);
        loadMore(toRelease, 12);
        // Ids are read from the adapter's data, not the seeding order: position 1 is on the first
        // page, position 10 on the page added by loadMore.
        int second = idAt(toRelease, 1), eleventh = idAt(toRelease, 10);

        click(rowChild(toRelease, eleventh, R.id.borBianJi));
        assertEquals(eleventh, waitForStarted(am).getIntExtra("BianJiId", 0));
        click(rowChild(toRelease, second, R.id.borFabu));
        confirm("是否发布?");
        waitForGone(toRelease, second);
        synchronized (store) {
            // Only the tapped item may be released; any other of the twelve being released would
            // mean the button acted on an item at a different position.
            for (Store.Task x : store.tasks.values()) assertEquals(x.id == second, x.released);
        }
    }

    /** The system recreates the screen (rotation, process restore): each page comes back once, with its ty. */
    @Test
    public void pagesSurviveRecreation() throws Exception {
        Store.Resource r = addResource("资源A", false);
        // Starts on ty 1 with one unreleased resource, so the row found after recreate() shows
        // that the page came back with the same ty.
        ActivityController<ActMission> c = Robolectric.buildActivity(ActMission.class, new Intent().putExtra("ty", 1)).setup();
        c.recreate();
        // Exactly two fragments after recreation: the two pages, each restored once and not
        // duplicated.
        assertEquals(2, c.get().getSupportFragmentManager().getFragments().size());
        rowChild(list(c.get(), FragToReleased.class, R.id.recycTo), r.id, R.id.textTile);
    }

    @Test
    public void myResourcesUnreleasedFromPageZero() throws Exception {
        for (int i = 0; i < 11; i++) addResource("资源" + i, false);
        ActMission am = mission(1);
        RecyclerView toRelease = list(am, FragToReleased.class, R.id.recycTo);
        waitForRows(toRelease, 10);
        loadMore(toRelease, 11);
        // first and second come from the first page, last from the page added by loadMore.
        int first = idAt(toRelease, 0), second = idAt(toRelease, 1), last = idAt(toRelease, 10);

        click(rowChild(toRelease, last, R.id.borFabu));
        confirm("是否发布?");
        waitForGone(toRelease, last);
        click(rowChild(toRelease, first, R.id.borDelete));
        confirm("是否确认删除?");
        waitForGone(toRelease, first);
        synchronized (store) {
            assertTrue(store.resources.get(last).released);
            assertFalse(store.resources.containsKey(first));
            // Eleven resources seeded, one deleted, leaves ten; the released one still counts.
            assertEquals(10, store.resources.size());
        }
        click(rowChild(toRelease, second, R.id.borBianJi));
        Intent edit = waitForStarted(am);
        assertEquals(ActFaBuZiYuanXiu.class.getName(), edit.getComponent().getClassName());
        assertEquals(second, edit.getIntExtra("BianJiId", 0));

        showTab(am, 1);
        // The resource released from the second page must now appear in the 发布中 list.
        rowChild(list(am, FragPublishing.class, R.id.recycPu), last, R.id.textTile);
    }

    @Test
    public void myResourcesPublishedFromPageZero() throws Exception {
        for (int i = 0; i < 11; i++) addResource("资源" + i, true);
        ActMission am = mission(1);
        showTab(am, 1);
        RecyclerView published = list(am, FragPublishing.class, R.id.recycPu);
        waitForRows(published, 10);
        loadMore(published, 11);
        int last = idAt(published, 10);

        click(rowChild(published, last, R.id.borChehui));
        confirm("是否撤回?");
        waitForGone(published, last);
        synchronized (store) {
            assertFalse(store.resources.get(last).released);
        }
        showTab(am, 0);
        // After the revoke, the item from the second page is listed again under FragToReleased.
        rowChild(list(am, FragToReleased.class, R.id.recycTo), last, R.id.textTile);
    }

    // ---------- helpers ----------

    private Store.Task addTask(String title, boolean released) {
        // Built under the store lock so that nextId, nextSeq and the put happen as one step.
        // Unreleased tasks keep releaseSeq at its default value.
        synchronized (store) {
            Store.Task t = new Store.Task();
            t.id = store.nextId();
            t.userId = boss.id;
            t.taskTitle = title;
            t.taskDescription = title + "的说明";
            t.salaryAmount = "100";
            t.tradeId = 2;
            t.multiTaskSum = 1;
            t.releaseTime = "2024-03-05 09:07:00";
            t.released = released;
            if (released) t.releaseSeq = store.nextSeq();
            store.tasks.put(t.id, t);
            return t;
        }
    }

    /**
     * Same pattern as addTask, applied to the resource map and the resource fields.
     */
    private Store.Resource addResource(String title, boolean released) {
        synchronized (store) {
            Store.Resource r = new Store.Resource();
            r.id = store.nextId();
            r.userId = boss.id;
            r.personalTitle = title;
            r.personalDescription = title + "的说明";
            r.salaryAmount = "60";
            r.tradeId = 2;
            r.releaseTime = "2024-03-05 09:07:00";
            r.released = released;
            if (released) r.releaseSeq = store.nextSeq();
            store.resources.put(r.id, r);
            return r;
        }
    }

    private ActMission mission(int ty) {
        // setup() takes the activity through create, start, resume and visible, so its pages exist
        // when the test reads them.
        return Robolectric.buildActivity(ActMission.class, new Intent().putExtra("ty", ty)).setup().get();
    }

    /** Taps the tab (0 待发布, 1 发布中). */
    private void showTab(ActMission am, int index) {
        // tl_3's first child holds the tab views in order, so index 0 picks 待发布 and 1 picks 发布中.
        click(((ViewGroup) ((ViewGroup) am.findViewById(R.id.tl_3)).getChildAt(0)).getChildAt(index));
    }

    /**
     * Fails unless the shared bottom popup is showing and asks exactly the expected question; only
     * then does it tap text_sure.
     */
    private void confirm(String question) {
        assertTrue(ToolPopup.mBottomPop.isShowing());
        assertEquals(question, text(ToolPopup.mBottomPop.getContentView().findViewById(R.id.text_tis)));
        click(ToolPopup.mBottomPop.getContentView().findViewById(R.id.text_sure));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * getId is called reflectively, so one helper serves both task and resource rows as long as
     * the item has a public getId returning an int.
     */
    private static int idAt(RecyclerView list, int position) throws Exception {
        Object item = data(list).get(position);
        return (Integer) item.getClass().getMethod("getId").invoke(item);
    }

    private void waitForRows(final RecyclerView list, final int n) throws Exception {
        waitFor(n + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exact equality: the wait keeps polling if the list overshoots n as well as when
                // it is short.
                return data(list).size() == n;
            }
        });
    }

    /** Scrolls the list to its end, as the user does to load the next page, and waits for n distinct items. */
    private void loadMore(final RecyclerView list, final int n) throws Exception {
        settle(); // a page shown twice at start gets two refresh replies: let both land first
        // A 100000-pixel scroll reaches the end whatever the row height, which is what triggers
        // the next page.
        list.scrollBy(0, 100000);
        waitForRows(list, n);
        // The set drops duplicates, so a page appended twice would leave fewer than n distinct ids
        // and fail the size check.
        HashSet<Integer> ids = new HashSet<Integer>();
        for (int i = 0; i < n; i++) ids.add(idAt(list, i));
        assertEquals(n, ids.size());
    }

}
