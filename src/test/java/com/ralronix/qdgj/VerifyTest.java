/*
 * Drives the identity-verification flow end to end under Robolectric against the test backend's
 * Store. Two tests fill in and submit the personal and business forms of ActauThenTication. Two
 * more put the user's auditState in place, either in the store or through the operator endpoint,
 * and check what the 认证 entry of FragMe does in each state. Every access to store here happens
 * inside a block synchronized on it. The helpers at the end play the parts outside the app: the
 * agreement screen's result, the platform picture picker, the SMS code and the operator's review.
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
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralronix.qdgj.Tools.Popup.ToolPopup;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.backend.Store;
import com.ralronix.qdgj.base.BaseFrag;
import com.ralronix.qdgj.ui.act.homdetails.ActXieyi;
import com.ralronix.qdgj.ui.act.homdetails.ActauThenTication;
import com.ralronix.qdgj.ui.act.meDe.ActGeDe;
import com.ralronix.qdgj.ui.act.meDe.ActGegege;
import com.ralronix.qdgj.ui.frag.FragMe;
import com.ralronix.qdgj.ui.frag.fragRenZh.FragBusiness;
import com.ralronix.qdgj.ui.frag.fragRenZh.FragPersonal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VerifyTest extends AppTestBase {

    /**
     * Submits a personal application twice. The first try is missing the back ID picture and must
     * leave auditState at 0 with no stored files. The second is complete and must record type 0,
     * the typed name and ID number, and two served picture URLs.
     */
    @Test
    public void personalApplication() throws Exception {
        final Store.User u = addUser("13800000011", "secret12", 0, "");
        loginAs(u);
        final ActauThenTication auth = Robolectric.buildActivity(ActauThenTication.class).setup().get();
        FragPersonal personal = findFragment(auth, FragPersonal.class);
        View page = personal.getView();

        // Submitting with nothing chosen: the agreement comes first, and nothing is sent.
        click(page.findViewById(R.id.textUpGe));
        assertEquals(auth.getString(R.string.championAgree), lastToast());
        acceptAgreement(auth, page);
        pick(auth, (RecyclerView) page.findViewById(R.id.recPositive), picture("front.png"));
        text(page, R.id.clearName, "张三");
        text(page, R.id.editShenFen, "110101199001011234");
        text(page, R.id.editTel, u.phone);
        // smsPer is the tag under which requestCode replays the code reply into FragPersonal's
        // stringResulit.
        requestCode(personal, "smsPer", u.phone);
        // The back picture is still missing.
        click(page.findViewById(R.id.textUpGe));
        assertEquals("请上传身份证反面", lastToast());
        // Called before the store checks, so the empty files map is asserted after pending work
        // has run, not while it is still under way.
        settle();
        synchronized (store) {
            assertEquals(0, u.auditState);
            assertTrue(store.files.isEmpty());
        }

        pick(auth, (RecyclerView) page.findViewById(R.id.recPosFan), picture("back.png"));
        refusedCode(auth, page.findViewById(R.id.editCode), page.findViewById(R.id.textUpGe));
        click(page.findViewById(R.id.textUpGe));
        // A wait rather than lastToast, because this toast is not there straight after the click,
        // unlike the validation toasts checked above.
        waitForToast("提交成功，等待审核");
        assertTrue(auth.isFinishing());
        synchronized (store) {
            assertEquals(1, u.auditState);
            assertEquals(0, u.authenticationType);
            assertEquals("张三", u.legalPersonName);
            assertEquals("110101199001011234", u.idcard);
            assertServed(u.idcardPicUrl);
            assertServed(u.handIdcardPicUrl);
            // The two URLs must differ, so the same stored picture cannot be standing in for both
            // sides.
            assertFalse(u.idcardPicUrl.equals(u.handIdcardPicUrl));
        }
    }

    /**
     * Runs the same flow on the business tab, which needs three pictures plus the company fields.
     * A missing company name must stop the submit before anything is stored.
     */
    @Test
    public void businessApplication() throws Exception {
        final Store.User u = addUser("13800000012", "secret12", 0, "");
        loginAs(u);
        final ActauThenTication auth = Robolectric.buildActivity(ActauThenTication.class).setup().get();
        ((ViewPager) auth.findViewById(R.id.vp_2)).setCurrentItem(1);
        FragBusiness business = findFragment(auth, FragBusiness.class);
        View page = business.getView();

        acceptAgreement(auth, page);
        pick(auth, (RecyclerView) page.findViewById(R.id.recPositive), picture("front.png"));
        pick(auth, (RecyclerView) page.findViewById(R.id.recShopFan), picture("back.png"));
        pick(auth, (RecyclerView) page.findViewById(R.id.recYing), picture("licence.png"));
        text(page, R.id.clearName, "李四");
        text(page, R.id.editShenFen, "110101198001011234");
        text(page, R.id.editTel, u.phone);
        // smsBusiness is the tag under which the code reply is replayed into FragBusiness.
        requestCode(business, "smsBusiness", u.phone);
        text(page, R.id.clearAddress, "北京市朝阳区建国路1号");
        text(page, R.id.clearJieshao, "承接各类跑腿任务");
        // The company name is missing: the code's own toast, nothing sent.
        click(page.findViewById(R.id.textBusiness));
        assertEquals("请输入公司名称", lastToast());
        settle();
        synchronized (store) {
            assertEquals(0, u.auditState);
            assertTrue(store.files.isEmpty());
        }

        text(page, R.id.clearCompanyName, "快跑科技有限公司");
        refusedCode(auth, page.findViewById(R.id.editCode), page.findViewById(R.id.textBusiness));
        click(page.findViewById(R.id.textBusiness));
        waitForToast("提交成功，等待审核");
        assertTrue(auth.isFinishing());
        synchronized (store) {
            assertEquals(1, u.auditState);
            // Type 1 marks a business application, against 0 for the personal one in the test
            // above.
            assertEquals(1, u.authenticationType);
            assertEquals("李四", u.legalPersonName);
            assertEquals("快跑科技有限公司", u.companyName);
            assertEquals("北京市朝阳区建国路1号", u.companyAddress);
            assertEquals("承接各类跑腿任务", u.companyIntroduce);
            assertServed(u.idcardPicUrl);
            assertServed(u.handIdcardPicUrl);
            assertServed(u.bussinessLicencePicUrl);
        }
    }

    /**
     * Walks the 认证 entry of the 我的 tab through auditState 0, 1, 3 and 2 for a personal user.
     * Between taps the state is changed either in the store or through operatorSets.
     */
    @Test
    public void reviewOutcomeOfPersonalApplication() throws Exception {
        final Store.User u = addUser("13800000013", "secret12", 0, "");
        loginAs(u);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 2 of the navigation bar is the tab that holds FragMe.
        MainActivity.getNavigationBar().selectTab(2);
        FragMe me = findFragment(main, FragMe.class);

        // 0: the verification popup, whose 确定 opens ActauThenTication.
        waitForMenu(me, "发布任务");
        tapMenu(me, "认证");
        waitFor("the verification popup", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // mBottomPop is a static field, so isShowing, and not just a non-null value, is
                // what shows this tap opened it.
                return ToolPopup.mBottomPop != null && ToolPopup.mBottomPop.isShowing();
            }
        });
        click(ToolPopup.mBottomPop.getContentView().findViewById(R.id.text_sure));
        assertStarted(main, ActauThenTication.class);

        // 1: an application under review, as FragPersonal leaves it.
        synchronized (store) {
            u.auditState = 1;
            u.authenticationType = 0;
            u.legalPersonName = "张三";
            u.idcard = "110101199001011234";
            u.idcardPicUrl = served("front.png");
            u.handIdcardPicUrl = served("back.png");
        }
        tapMenu(me, "认证");
        waitForToast("审核中，请耐心等待");

        // 3: rejected by the operator: told so and sent back to the application.
        operatorSets(u, 3);
        tapMenu(me, "认证");
        waitForToast("审核未通过");
        assertStarted(main, ActauThenTication.class);

        // 2: approved: the personal menu, and 认证 shows the verified data.
        operatorSets(u, 2);
        // The test relies on leaving the tab and coming back to rebuild the menu for the approved
        // state.
        MainActivity.getNavigationBar().selectTab(0);
        MainActivity.getNavigationBar().selectTab(2);
        waitForMenu(me, "发布资源");
        // Eight entries is the size of the approved personal menu.
        assertEquals(8, ((RecyclerView) me.getView().findViewById(R.id.xreMy)).getAdapter().getItemCount());
        tapMenu(me, "认证");
        // The started intent is reused to build ActGegege, so it gets the same extras the app
        // sent.
        ActivityController<ActGegege> gc = Robolectric.buildActivity(ActGegege.class, assertStarted(main, ActGegege.class)).setup();
        ActGegege ge = gc.get();
        waitForText((TextView) ge.findViewById(R.id.textName), "姓名：张三");
        assertEquals("身份证号：110101199001011234", ((TextView) ge.findViewById(R.id.textIdCard)).getText().toString());
        assertEquals("电话号：" + u.phone, ((TextView) ge.findViewById(R.id.textTel)).getText().toString());
        waitForPicture((ImageView) ge.findViewById(R.id.imgone));
        waitForPicture((ImageView) ge.findViewById(R.id.imgTwo));
        rejectedLater(u, gc);
    }

    /**
     * Starts with a business user already approved, then checks the menu, the 公司介绍 line, the
     * ActGeDe details screen and finally a later rejection.
     */
    @Test
    public void reviewOutcomeOfBusinessApplication() throws Exception {
        final Store.User u = addUser("13800000014", "secret12", 1, "");
        synchronized (store) {
            u.authenticationType = 1;
            u.legalPersonName = "李四";
            u.idcard = "110101198001011234";
            u.idcardPicUrl = served("front.png");
            u.handIdcardPicUrl = served("back.png");
            u.bussinessLicencePicUrl = served("licence.png");
            u.companyName = "快跑科技有限公司";
            u.companyAddress = "北京市朝阳区建国路1号";
            u.companyIntroduce = "承接各类跑腿任务";
        }
        // Approved on the server before login, so the app sees the approved state the first time
        // it loads the user.
        operatorSets(u, 2);
        loginAs(u);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.getNavigationBar().selectTab(2);
        FragMe me = findFragment(main, FragMe.class);
        waitForMenu(me, "发布任务");
        // Entry 1 of the approved business menu is 我的任务.
        assertEquals("我的任务", menuName(me, 1));
        assertEquals("公司介绍：承接各类跑腿任务", ((TextView) me.getView().findViewById(R.id.textQian)).getText().toString());
        tapMenu(me, "认证");
        ActivityController<ActGeDe> dc = Robolectric.buildActivity(ActGeDe.class, assertStarted(main, ActGeDe.class)).setup();
        ActGeDe de = dc.get();
        waitForText((TextView) de.findViewById(R.id.textGongName), "公司全称：快跑科技有限公司");
        assertEquals("法人姓名：李四", ((TextView) de.findViewById(R.id.textName)).getText().toString());
        assertEquals("公司地址：北京市朝阳区建国路1号", ((TextView) de.findViewById(R.id.textGongAddress)).getText().toString());
        assertEquals("承接各类跑腿任务", ((TextView) de.findViewById(R.id.textJieShao)).getText().toString());
        waitForPicture((ImageView) de.findViewById(R.id.imgThree));
        rejectedLater(u, dc);
    }

    // ---------- helpers ----------

    /** The operator's review action on the server. */
    private void operatorSets(Store.User u, int state) throws Exception {
        // PUTs an empty body to admin/audit/{id}/{state}. A null media type is allowed by OkHttp
        // for a body without a content type. Any reply lacking "code":200 fails the test.
        Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(MyApp.PUBLIC_URL + "admin/audit/" + u.id + "/" + state)
                .put(RequestBody.create(null, new byte[0])).build()).execute();
        assertTrue(r.body().string().contains("\"code\":200"));
    }

    /**
     * Waits for the next activity started from the given one and fails unless its component is the
     * expected class. It returns the intent so the caller can build that activity from it.
     */
    private Intent assertStarted(Activity from, Class<?> type) throws Exception {
        Intent started = waitForStarted(from);
        assertEquals(type.getName(), started.getComponent().getClassName());
        return started;
    }

    private void waitForPicture(final ImageView view) throws Exception {
        waitFor("a picture shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Any drawable counts as shown; what the picture contains is not checked.
                return view.getDrawable() != null;
            }
        });
    }

    private String lastToast() {
        // Returns the latest toast ever shown, not one tied to the most recent click.
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /**
     * Throws ClassCastException if the view with that id is not an EditText.
     */
    private static void text(View page, int id, String value) {
        ((EditText) page.findViewById(id)).setText(value);
    }

    /**
     * Taps 获取验证码; once sent, even a reply carrying a code leaves the field empty, and the user
     * types the code that came by SMS (the one the server keeps).
     */
    private void requestCode(BaseFrag page, String tag, final String phone) throws Exception {
        click(page.getView().findViewById(R.id.textHuo));
        // Sending is confirmed by the app's toast before the reply is replayed.
        waitForToast("发送成功");
        page.stringResulit(tag, "{\"meta\":{\"code\":200,\"msg\":\"成功\"},\"data\":{\"code\":\"135790\"}}");
        assertEquals("", ((TextView) page.getView().findViewById(R.id.editCode)).getText().toString());
        synchronized (store) {
            text(page.getView(), R.id.editCode, store.smsCodes.get(phone));
        }
    }

    /** Rejected while its details are open: back on that screen, it sends to verification once and closes. */
    private void rejectedLater(Store.User u, ActivityController<?> details) throws Exception {
        operatorSets(u, 3);
        // Pausing and resuming runs the details screen's resume handling again, now with the state
        // at 3.
        details.pause().resume();
        waitForToast("审核未通过");
        assertEquals(ActauThenTication.class.getName(), waitForStarted(details.get()).getComponent().getClassName());
        assertTrue(details.get().isFinishing());
    }

    /** Opens ActXieyi from the agreement link, taps agree and hands its result back. */
    private void acceptAgreement(ActauThenTication auth, View page) throws Exception {
        click(page.findViewById(R.id.textXieYi));
        Intent started = waitForStarted(auth);
        assertEquals(ActXieyi.class.getName(), started.getComponent().getClassName());
        ActXieyi xieyi = Robolectric.buildActivity(ActXieyi.class, started).setup().get();
        click(xieyi, R.id.textTongYi);
        assertTrue(xieyi.isFinishing());
        // ActXieyi was built apart from auth, so its result code and intent are handed to auth by
        // hand. Without this step the agreement stays unaccepted.
        shadowOf(auth).receiveResult(started, shadowOf(xieyi).getResultCode(), shadowOf(xieyi).getResultIntent());
    }

    /** Taps the add tile of a picture grid and returns the file from the platform picker it opened. */
    private void pick(Activity activity, RecyclerView grid, File file) throws Exception {
        // Granted first, so the tap on the add tile goes straight on to the picker rather than
        // stopping at a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The add tile is the grid's last child.
        click(grid.getChildAt(grid.getChildCount() - 1));
        Intent picker = waitForStarted(activity);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A second started activity would mean one tap opened two pickers.
        assertNull("one picker per tap", shadowOf(activity).getNextStartedActivity());
        // RESULT_OK with the file's URI as data stands in for the user's choice in the picker.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

}
