/*
 * Checks HttpUtil's static request builders by reading back the okhttp Request each one leaves in
 * MyApp.call, and checks that a subclass of ActMission receives a reply through stringResulit.
 * build() clears MyApp.call and refills the shared HttpUtil.params before each builder call, so
 * each Request reflects only that call. Requests built before and after loginAs are compared; once
 * logged in, the list request carries MyApp.access_token in its token header.
 */
package com.ralronix.qdgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.ui.act.meDe.ActMission;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import okhttp3.Request;

/** HttpUtil's request builders and BaseTabView's delivery of replies. */
public class NetworkTest extends AppTestBase {

    @Test
    public void eachBuilderPreparesItsOwnRequest() throws Exception {
        Request r = build("put");
        assertEquals("PUT", r.method());
        // The URL is PUBLIC_URL with the path appended and no extra query, since a PUT carries its
        // params elsewhere.
        assertEquals(MyApp.PUBLIC_URL + "x/put", r.url().toString());
        assertEquals("DELETE", build("delete").method());
        // For getJson the page parameter ends up in the query string.
        assertEquals("7", build("json").url().queryParameter("page"));

        loginAs(addUser("13800000031", "secret12", 0, ""));
        r = build("list");
        assertEquals("GET", r.method());
        assertEquals("7", r.url().queryParameter("page"));
        assertEquals(MyApp.access_token, r.header("token"));
        assertEquals("GET", build("json").method());
        assertEquals("PUT", build("put").method());
    }

    private static Request build(String kind) {
        // Clearing MyApp.call first makes a builder that sets nothing fail at request() instead of
        // returning the previous request.
        MyApp.call = null;
        HttpUtil.addMapparams();
        HttpUtil.params.put("page", "7");
        if (kind.equals("put")) HttpUtil.put_Request("x/put", HttpUtil.params);
        if (kind.equals("delete")) HttpUtil.deleteRequest("x/delete", HttpUtil.params);
        if (kind.equals("list")) HttpUtil.getAsynList("x/list", HttpUtil.params);
        if (kind.equals("json")) HttpUtil.getJson("x/json", HttpUtil.params);
        return MyApp.call.request();
    }

    /** A screen on BaseTabView gets its replies in stringResulit, on the main thread. */
    public static class Probe extends ActMission {
        /**
         * Written by stringResulit; the test polls tag and then reads body.
         */
        String tag, body;

        @Override
        public void stringResulit(String tag, String body) {
            this.tag = tag;
            this.body = body;
        }
    }

    @Test
    public void tabScreensGetTheirReplies() throws Exception {
        final Probe probe = Robolectric.buildActivity(Probe.class, new Intent().putExtra("ty", 0)).setup().get();
        HttpUtil.getAsynHttp("statistical/ranking/all");
        probe.getdata("ranking");
        waitFor("the reply", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only a reply tagged "ranking", the name passed to getdata, ends the wait.
                return "ranking".equals(probe.tag);
            }
        });
        // The body is the failure message, so a wrong reply is printed in full.
        assertTrue(probe.body, probe.body.startsWith("{\"meta\":"));
    }
}
