/*
 * Robolectric tests that drive the task and resource publishing screens end to end and then check
 * what reached the store. Each test creates a user of one verification kind and logs in. It builds
 * MainActivity and waits until the industry list is cached, then takes the intent the previous
 * screen started and replays it into a freshly built activity, because Robolectric only records
 * started activities. Fields are filled directly, pickers are set through the NumberPicker wheels
 * of the latest dialog, and pictures come back as a faked ACTION_GET_CONTENT result. The store is
 * read inside synchronized (store), the same lock the tests take when they seed records.
 */
package com.ralronix.qdgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.backend.Store;
import com.ralronix.qdgj.ui.act.meDe.ActMission;
import com.ralronix.qdgj.ui.act.meDe.PublishTakAll.ActPublishTask;
import com.ralronix.qdgj.ui.act.meDe.PublishTakAll.ActPublishTaskXiu;
import com.ralronix.qdgj.ui.act.meDe.TaskAll.ActFaBuZiYuan;
import com.ralronix.qdgj.ui.act.meDe.TaskAll.ActFaBuZiYuanXiu;
import com.ralronix.qdgj.ui.frag.FragHomePage;
import com.ralronix.qdgj.ui.frag.FragMe;
import com.ralronix.qdgj.ui.frag.fraTaskRes.FragResours;
import com.ralronix.qdgj.ui.frag.fraTaskRes.FragTask;
import com.ralronix.qdgj.ui.frag.fragRenWu.FragToReleased;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;

public class PublishTest extends AppTestBase {

    @Test
    public void publishTaskFromHome() throws Exception {
        // A 商家认证 user at level 2 may publish tasks, while eachKindPublishesOnlyItsOwn shows that a
        // 个人认证 user may not.
        Store.User u = addUser("13800000021", "secret12", 2, "商家认证");
        loginAs(u);
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        // The wait matters because choose() can only find 家政保洁 once the industry list behind the
        // picker has been cached.
        View home = homeWithIndustries(mc.get());
        click(home.findViewById(R.id.imgWai));
        // The publish menu behind imgWai must be opened before its lin_RenWu entry can be tapped.
        click(home.findViewById(R.id.lin_RenWu));
        Intent started = assertStarted(mc.get(), ActPublishTask.class);
        // Stopping MainActivity here lets restart().resume() further down run the path that
        // reloads the home feed.
        mc.pause().stop();

        ActPublishTask act = Robolectric.buildActivity(ActPublishTask.class, started).setup().get();
        text(act, R.id.clearTitle, "搬家帮手");
        text(act, R.id.editDescribe, "周六上午搬家，需要两人");
        text(act, R.id.editMoney, "80");
        text(act, R.id.editAddress, "朝阳区建国路1号");
        text(act, R.id.editPhone, "13900000001");
        // Choosing 家政保洁 is what the store later records as tradeId 4, and the edit test reads
        // tradeId 4 back as the same label.
        choose(act, R.id.textHangYe, "家政保洁");
        // Choosing 多人 gives taskType 1 and enables editRenSize, whose 3 becomes multiTaskSum.
        choose(act, R.id.textRenwu, "多人");
        text(act, R.id.editRenSize, "3");
        // The returned string is the exact endTime the server must hold, in the form yyyy-MM-dd
        // HH:mm:ss.
        String deadline = deadlineNextYear(act);
        // A full first row of pictures, then one more from the add tile on the second row.
        pick(act, grid(act, R.id.recPos), picture("a.png"), picture("b.png"), picture("c.png"), picture("d.png"));
        pick(act, grid(act, R.id.recPos), picture("e.png"));

        // imgRelease stores the task with released set, whereas imgAddRen in the next test stores
        // it unreleased.
        click(act, R.id.imgRelease);
        waitForToast("发布任务成功");
        assertTrue(act.isFinishing());
        synchronized (store) {
            assertEquals(1, store.tasks.size());
            Store.Task t = store.tasks.values().iterator().next();
            assertTrue(t.released);
            assertEquals(u.id, t.userId);
            assertEquals("搬家帮手", t.taskTitle);
            assertEquals("周六上午搬家，需要两人", t.taskDescription);
            assertEquals("80", t.salaryAmount);
            assertEquals("朝阳区建国路1号", t.address);
            assertEquals("13900000001", t.phone);
            assertEquals(4, t.tradeId);
            assertEquals(1, t.taskType);
            assertEquals(3, t.multiTaskSum);
            assertEquals(deadline, t.endTime);
            // Five URLs from two picks (4 and 1) show that the second pick appends to the first
            // rather than replacing it.
            assertEquals(5, t.taskPicsUrl.size());
            for (String url : t.taskPicsUrl) {
                // Every picture URL is checked with assertServed, so each uploaded file must
                // resolve.
                assertServed(url);
            }
        }
        // Back on the home screen the task feed reloads and lists it.
        mc.restart().resume();
        // The restarted FragTask list is polled until a row titled with the new task appears.
        waitForRow(findFragment(mc.get(), FragTask.class).getView(), R.id.recyclerView, R.id.textTitle, "搬家帮手");
    }

    @Test
    public void addTaskFromMeKeepsItUnreleased() throws Exception {
        Store.User u = addUser("13800000022", "secret12", 2, "商家认证");
        loginAs(u);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        homeWithIndustries(main);
        // Index 2 of the navigation bar is the tab holding FragMe.
        MainActivity.getNavigationBar().selectTab(2);
        FragMe me = findFragment(main, FragMe.class);
        // The menu entries load asynchronously, so tapping is only done once the entry is present.
        waitForMenu(me, "发布任务");
        tapMenu(me, "发布任务");
        ActPublishTask act = Robolectric.buildActivity(ActPublishTask.class, assertStarted(main, ActPublishTask.class)).setup().get();

        // Missing fields: the code's own toasts, and nothing is uploaded or sent.
        click(act, R.id.imgAddRen);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        text(act, R.id.clearTitle, "发传单");
        text(act, R.id.editDescribe, "商场门口发传单两小时");
        text(act, R.id.editMoney, "45.5");
        text(act, R.id.editAddress, "海淀区中关村大街2号");
        text(act, R.id.editPhone, "13900000002");
        click(act, R.id.imgAddRen);
        // With the text fields filled but no pictures, the picture check fires next.
        assertEquals(act.getString(R.string.inputChoiceImg), ShadowToast.getTextOfLatestToast());
        // settle() lets any pending work finish, so the empty files and tasks maps prove nothing
        // was uploaded or created by the rejected taps.
        settle();
        synchronized (store) {
            assertTrue(store.files.isEmpty());
            assertTrue(store.tasks.isEmpty());
        }

        pick(act, grid(act, R.id.recPos), picture("a.png"));
        click(act, R.id.imgAddRen);
        waitForToast("添加任务成功");
        assertTrue(act.isFinishing());
        synchronized (store) {
            Store.Task t = store.tasks.values().iterator().next();
            assertFalse(t.released);
            assertEquals("发传单", t.taskTitle);
            assertEquals("45.5", t.salaryAmount);
            // No 任务 type was chosen, so the defaults are taskType 0 and a multiTaskSum of 1
            // person.
            assertEquals(0, t.taskType);
            assertEquals(1, t.multiTaskSum);
            assertEquals(1, t.taskPicsUrl.size());
        }
    }

    @Test
    public void eachKindPublishesOnlyItsOwn() throws Exception {
        Store.User personal = addUser("13800000023", "secret12", 2, "个人认证");
        Store.User business = addUser("13800000024", "secret12", 2, "商家认证");
        loginAs(personal);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = homeWithIndustries(main);
        click(home.findViewById(R.id.imgWai));
        click(home.findViewById(R.id.lin_RenWu));
        waitForToast("个人认证无法发布");

        // The login is switched without rebuilding MainActivity, so the same home view now acts
        // for the business user.
        loginAs(business);
        click(home.findViewById(R.id.imgWai));
        click(home.findViewById(R.id.linZiYaun));
        waitForToast("商家认证无法发布");
        // Neither refused tap queued an activity start, so getNextStartedActivity finds nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void editTaskKeepsWhatWasNotChanged() throws Exception {
        Store.User u = addUser("13800000025", "secret12", 2, "商家认证");
        // oldPic is a URL the server already serves, standing for a picture saved earlier.
        String oldPic = served("old.png");
        // The task is written straight into the store, with tradeId 4, taskType 1 and multiTaskSum
        // 3, which the edit screen must show and keep.
        Store.Task t = new Store.Task();
        synchronized (store) {
            t.id = store.nextId();
            t.userId = u.id;
            t.taskTitle = "修水管";
            t.taskDescription = "厨房水管漏水";
            t.salaryAmount = "50";
            t.tradeId = 4;
            t.taskType = 1;
            t.multiTaskSum = 3;
            t.address = "东城区东四十条3号";
            t.phone = "13900000003";
            t.endTime = "2026-12-30 18:00:00";
            t.taskPicsUrl.add(oldPic);
            store.tasks.put(t.id, t);
        }
        loginAs(u);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        homeWithIndustries(main);
        // 我的任务 → 待发布 → 编辑
        ActMission mission = Robolectric.buildActivity(ActMission.class).setup().get();
        // borBianJi is the edit button inside the matching row of the FragToReleased list.
        click(waitForRow(findFragment(mission, FragToReleased.class).getView(), R.id.recycTo, R.id.textTile, "修水管").findViewById(R.id.borBianJi));
        ActPublishTaskXiu act = Robolectric.buildActivity(ActPublishTaskXiu.class,
                assertStarted(mission, ActPublishTaskXiu.class)).setup().get();

        // The edit screen fills itself after loading, so the title is awaited before the other
        // fields are read.
        waitForText((TextView) act.findViewById(R.id.clearTitle), "修水管");
        assertEquals("50", textOf(act, R.id.editMoney));
        assertEquals("家政保洁", textOf(act, R.id.textHangYe));
        assertEquals("多人", textOf(act, R.id.textRenwu));
        assertEquals("3", textOf(act, R.id.editRenSize));
        assertEquals("2026-12-30 18:00:00", textOf(act, R.id.textChooseTime));
        assertEquals("东城区东四十条3号", textOf(act, R.id.editAddress));
        assertEquals("13900000003", textOf(act, R.id.editPhone));
        // The pickers open on the task's industry and on 多人.
        assertEquals("家政保洁", openedOn(act, R.id.textHangYe));
        assertEquals("多人", openedOn(act, R.id.textRenwu));
        // The date wheels must open on the stored endTime's date.
        assertEquals("2026-12-30", dateOpenedOn(act));

        text(act, R.id.clearTitle, "修厨房水管");
        // One new picture is added beside the old one, and the old one is not removed.
        pick(act, grid(act, R.id.recPos), picture("new.png"));
        click(act, R.id.imgRelease);
        // Only the screen closing is awaited here, with no toast text checked.
        waitForFinish(act);
        synchronized (store) {
            assertEquals("修厨房水管", t.taskTitle);
            assertEquals(4, t.tradeId);
            assertEquals(1, t.taskType);
            assertEquals(3, t.multiTaskSum);
            assertEquals("50", t.salaryAmount);
            assertEquals("2026-12-30 18:00:00", t.endTime);
            // The old URL stays first and the new upload is appended as a second, different URL.
            assertEquals(2, t.taskPicsUrl.size());
            assertEquals(oldPic, t.taskPicsUrl.get(0));
            assertServed(t.taskPicsUrl.get(1));
            assertFalse(oldPic.equals(t.taskPicsUrl.get(1)));
        }
    }

    @Test
    public void publishResourceFromMe() throws Exception {
        // A 个人认证 user is the kind allowed to publish resources.
        Store.User u = addUser("13800000026", "secret12", 2, "个人认证");
        loginAs(u);
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        homeWithIndustries(mc.get());
        MainActivity.getNavigationBar().selectTab(2);
        FragMe me = findFragment(mc.get(), FragMe.class);
        waitForMenu(me, "发布资源");
        tapMenu(me, "发布资源");
        Intent started = assertStarted(mc.get(), ActFaBuZiYuan.class);
        mc.pause().stop();

        ActFaBuZiYuan act = Robolectric.buildActivity(ActFaBuZiYuan.class, started).setup().get();
        text(act, R.id.clearTitle, "周末可做家教");
        text(act, R.id.editDescribe, "初中数学辅导");
        text(act, R.id.editMoney, "120");
        text(act, R.id.editAddress, "西城区西单北大街4号");
        text(act, R.id.editPhone, "13900000004");
        // 教育培训 is recorded as tradeId 5 below.
        choose(act, R.id.textFanWei, "教育培训");
        String deadline = deadlineNextYear(act);
        // The resource screen's picture grid is recFaZhi, not recPos.
        pick(act, grid(act, R.id.recFaZhi), picture("a.png"), picture("b.png"));
        click(act, R.id.imgRelease);
        waitForToast("发布资源成功");
        assertTrue(act.isFinishing());
        synchronized (store) {
            assertEquals(1, store.resources.size());
            Store.Resource x = store.resources.values().iterator().next();
            assertTrue(x.released);
            assertEquals(u.id, x.userId);
            assertEquals("周末可做家教", x.personalTitle);
            assertEquals("初中数学辅导", x.personalDescription);
            assertEquals("120", x.salaryAmount);
            assertEquals("西城区西单北大街4号", x.address);
            assertEquals("13900000004", x.phone);
            assertEquals(5, x.tradeId);
            assertEquals(deadline, x.endTime);
            assertEquals(2, x.personalPicsUrl.size());
            assertServed(x.personalPicsUrl.get(0));
            assertServed(x.personalPicsUrl.get(1));
        }
        mc.restart().resume();
        // The resource feed on the home page must list the new resource after MainActivity
        // restarts.
        waitForRow(findFragment(mc.get(), FragResours.class).getView(), R.id.recyclerView, R.id.textTitle, "周末可做家教");
    }

    @Test
    public void addResourceFromHomeKeepsItUnreleased() throws Exception {
        Store.User u = addUser("13800000027", "secret12", 2, "个人认证");
        loginAs(u);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = homeWithIndustries(main);
        click(home.findViewById(R.id.imgWai));
        click(home.findViewById(R.id.linZiYaun));
        ActFaBuZiYuan act = Robolectric.buildActivity(ActFaBuZiYuan.class, assertStarted(main, ActFaBuZiYuan.class)).setup().get();

        // imgAddZhi saves the resource unreleased and runs the same title-then-picture checks as
        // imgAddRen.
        click(act, R.id.imgAddZhi);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        text(act, R.id.clearTitle, "闲置面包车");
        text(act, R.id.editDescribe, "可帮忙拉货");
        text(act, R.id.editMoney, "200");
        text(act, R.id.editAddress, "丰台区南三环5号");
        text(act, R.id.editPhone, "13900000005");
        click(act, R.id.imgAddZhi);
        assertEquals(act.getString(R.string.inputChoiceImg), ShadowToast.getTextOfLatestToast());
        settle();
        synchronized (store) {
            assertTrue(store.files.isEmpty());
            assertTrue(store.resources.isEmpty());
        }

        pick(act, grid(act, R.id.recFaZhi), picture("a.png"));
        click(act, R.id.imgAddZhi);
        waitForToast("添加资源成功");
        assertTrue(act.isFinishing());
        synchronized (store) {
            Store.Resource x = store.resources.values().iterator().next();
            assertFalse(x.released);
            assertEquals("闲置面包车", x.personalTitle);
            assertEquals(1, x.personalPicsUrl.size());
        }
    }

    @Test
    public void editResourceKeepsWhatWasNotChanged() throws Exception {
        Store.User u = addUser("13800000028", "secret12", 2, "个人认证");
        String oldPic = served("old.png");
        Store.Resource x = new Store.Resource();
        synchronized (store) {
            x.id = store.nextId();
            x.userId = u.id;
            x.personalTitle = "会做设计";
            x.personalDescription = "海报与名片设计";
            x.salaryAmount = "300";
            // tradeId 6 is shown by the edit screen as 设计制作.
            x.tradeId = 6;
            x.address = "通州区新华大街6号";
            x.phone = "13900000006";
            x.endTime = "2026-12-31 20:00:00";
            x.personalPicsUrl.add(oldPic);
            store.resources.put(x.id, x);
        }
        loginAs(u);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        homeWithIndustries(main);
        // 我的资源 → 待发布 → 编辑
        ActMission mission = Robolectric.buildActivity(ActMission.class, new Intent().putExtra("ty", 1)).setup().get();
        click(waitForRow(findFragment(mission, FragToReleased.class).getView(), R.id.recycTo, R.id.textTile, "会做设计").findViewById(R.id.borBianJi));
        ActFaBuZiYuanXiu act = Robolectric.buildActivity(ActFaBuZiYuanXiu.class,
                assertStarted(mission, ActFaBuZiYuanXiu.class)).setup().get();

        waitForText((TextView) act.findViewById(R.id.clearTitle), "会做设计");
        assertEquals("海报与名片设计", textOf(act, R.id.editDescribe));
        assertEquals("300", textOf(act, R.id.editMoney));
        assertEquals("设计制作", textOf(act, R.id.textFanWei));
        assertEquals("2026-12-31 20:00:00", textOf(act, R.id.textChooseTime));
        assertEquals("通州区新华大街6号", textOf(act, R.id.editAddress));
        assertEquals("13900000006", textOf(act, R.id.editPhone));
        assertEquals("设计制作", openedOn(act, R.id.textFanWei));
        assertEquals("2026-12-31", dateOpenedOn(act));

        text(act, R.id.clearTitle, "承接海报设计");
        pick(act, grid(act, R.id.recFaZhi), picture("new.png"));
        click(act, R.id.imgRelease);
        // Unlike the task edit, this save ends with a 修改成功 toast before the screen closes.
        waitForToast("修改成功");
        assertTrue(act.isFinishing());
        synchronized (store) {
            assertEquals("承接海报设计", x.personalTitle);
            assertEquals(6, x.tradeId);
            assertEquals("300", x.salaryAmount);
            assertEquals("2026-12-31 20:00:00", x.endTime);
            assertEquals(2, x.personalPicsUrl.size());
            assertEquals(oldPic, x.personalPicsUrl.get(0));
            assertServed(x.personalPicsUrl.get(1));
        }
    }

    // ---------- helpers ----------

    /** The home page once its industry list (which the publish screens read) has been cached. */
    private View homeWithIndustries(MainActivity main) throws Exception {
        // The cached list is read back from the HangList preference, defaulting to "", so the poll
        // stays false until 家政保洁 is in it.
        waitFor("the industry list cached", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((String) MyApp.getSharedPreference(RuntimeEnvironment.getApplication(), "HangList", "")).contains("家政保洁");
            }
        });
        return findFragment(main, FragHomePage.class).getView();
    }

    /**
     * The id must name an EditText, otherwise the cast throws ClassCastException.
     */
    private static void text(Activity act, int id, String value) {
        ((EditText) act.findViewById(id)).setText(value);
    }

    private static String textOf(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static RecyclerView grid(Activity act, int id) {
        return (RecyclerView) act.findViewById(id);
    }

    /** Opens the single picker behind a field and confirms the entry with that label. */
    private void choose(Activity act, int field, String label) {
        // The click opens the picker, so the latest dialog is the one that belongs to this field.
        click(act, field);
        Dialog picker = ShadowDialog.getLatestDialog();
        wheel(picker, R.id.picker_wheel, label);
        // Confirming with picker_ok must copy the label into the field, which the assert then
        // checks.
        click(picker.findViewById(R.id.picker_ok));
        assertEquals(label, textOf(act, field));
    }

    /** The label the single picker behind a field opens on; the picker is then cancelled. */
    private String openedOn(Activity act, int field) {
        click(act, field);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = (NumberPicker) picker.findViewById(R.id.picker_wheel);
        // The displayed label at the wheel's current value is read, which holds because value and
        // index coincide on these wheels.
        String label = wheel.getDisplayedValues()[wheel.getValue()];
        click(picker.findViewById(R.id.picker_cancel));
        return label;
    }

    /**
     * The label's position in getDisplayedValues() is used directly as the wheel value, which
     * requires the wheel's minimum value to be 0.
     */
    private static void wheel(Dialog picker, int id, String label) {
        NumberPicker wheel = (NumberPicker) picker.findViewById(id);
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(label);
        // A label that is not offered gives indexOf -1, and the assert then fails with the label
        // in its message.
        assertTrue(label + " offered", index >= 0);
        wheel.setValue(index);
    }

    /** Picks the same day next year, 22:30, as the deadline: the picker offers dates from today to then. */
    private String deadlineNextYear(Activity act) {
        // The picker must open on today's date, with the month and day wheels showing zero-padded
        // labels, so that they equal the SimpleDateFormat text.
        click(act.findViewById(R.id.textChooseTime));
        Dialog picker = ShadowDialog.getLatestDialog();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, selected(picker, R.id.picker_year) + "-" + selected(picker, R.id.picker_month) + "-" + selected(picker, R.id.picker_day));
        String next = String.valueOf(Integer.parseInt(today.substring(0, 4)) + 1);
        NumberPicker years = (NumberPicker) picker.findViewById(R.id.picker_year);
        // The year wheel offers exactly two labels, this year and next, in that order.
        assertEquals(Arrays.asList(today.substring(0, 4), next), Arrays.asList(years.getDisplayedValues()));
        wheel(picker, R.id.picker_year, next);
        wheel(picker, R.id.picker_hour, "22");
        wheel(picker, R.id.picker_minute, "30");
        click(picker.findViewById(R.id.picker_ok));
        // Only the year is replaced. With today written as Y-MM-DD, the expected deadline is
        // (Y+1)-MM-DD 22:30:00, because the month and day wheels keep today's values and seconds
        // are always 00.
        String deadline = next + today.substring(4) + " 22:30:00";
        assertEquals(deadline, ((TextView) act.findViewById(R.id.textChooseTime)).getText().toString());
        return deadline;
    }

    /** The date the deadline picker opens on; the picker is then cancelled. */
    private String dateOpenedOn(Activity act) {
        click(act.findViewById(R.id.textChooseTime));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The three wheels are joined as year-month-day, matching the yyyy-MM-dd prefix of a
        // stored endTime.
        String date = selected(picker, R.id.picker_year) + "-" + selected(picker, R.id.picker_month) + "-" + selected(picker, R.id.picker_day);
        click(picker.findViewById(R.id.picker_cancel));
        return date;
    }

    private static String selected(Dialog picker, int id) {
        NumberPicker wheel = (NumberPicker) picker.findViewById(id);
        return wheel.getDisplayedValues()[wheel.getValue()];
    }

    /** Taps the add tile of a picture grid and returns the files from the platform picker it opened. */
    private void pick(Activity activity, final RecyclerView grid, File... files) throws Exception {
        // Storage permission is granted before the tap, so the run does not stop on a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        waitFor("every tile laid out", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait holds until every adapter item has a laid-out child, so the last child
                // is the grid's last item, the add tile.
                return grid.getChildCount() == grid.getAdapter().getItemCount();
            }
        });
        click(grid.getChildAt(grid.getChildCount() - 1));
        // The intent the tile started is kept, because the result has to be delivered against that
        // same request.
        Intent picker = waitForStarted(activity);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Intent result = new Intent();
        // ClipData carries several picks, with the first file creating the clip and the rest added
        // as items, so files must not be empty or files[0] throws.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        result.setClipData(clip);
        // The activity receives RESULT_OK as if the platform picker had returned these URIs.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
    }

    private Intent assertStarted(Activity from, Class<?> type) throws Exception {
        Intent started = waitForStarted(from);
        // Only the target class name is compared, so extras are returned unchecked for the caller
        // to replay.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return started;
    }

    private void waitForFinish(final Activity act) throws Exception {
        waitFor(act.getClass().getSimpleName() + " closed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return act.isFinishing();
            }
        });
    }

    /** The row of a list whose title view shows the given title. */
    private View waitForRow(final View page, final int listId, final int titleId, final String title) throws Exception {
        // A one-slot array carries the matching row out of the anonymous Callable, since only
        // final locals can be captured.
        final View[] row = new View[1];
        waitFor("a row \"" + title + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = (RecyclerView) page.findViewById(listId);
                // Only laid-out children are searched, so a row scrolled out of view would never
                // match.
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView t = (TextView) list.getChildAt(i).findViewById(titleId);
                    // Children without the title view are skipped instead of failing.
                    if (t != null && title.equals(t.getText().toString())) {
                        row[0] = list.getChildAt(i);
                        return true;
                    }
                }
                return false;
            }
        });
        return row[0];
    }

}
