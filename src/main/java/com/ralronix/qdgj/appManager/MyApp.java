/*
 * Holds app-wide state in static fields set in onCreate: the application context, one Gson, the
 * server base URL, an OkHttp builder with timeouts, the request HttpUtil prepares, and the
 * logged-in user's data restored from preferences. Typed helpers read and write one preferences
 * file, and JSON helpers pull a nested value or check the reply code. Static fields hold their
 * defaults until the Application has been created.
 */
package com.ralronix.qdgj.appManager;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.pagestate.MyPageManager;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class MyApp extends Application {
    /** 所有本地保存的数据都在这个文件里 */
    private static final String SP_NAME = "qdgj_sp";

    /**
     * Stores the application context, so keeping it in a static field holds no activity.
     */
    public static Context context;
    public static Gson gson;
    /** 接口地址，以 "/" 结尾 */
    public static String PUBLIC_URL;
    /** 上传地址，以 "/" 结尾 */
    public static String PUBLIC_Pic;
    /**
     * Each build() makes a new client with these timeouts; OkHttpUtils builds one per request.
     */
    public static OkHttpClient.Builder Cookiebuilder;
    /** HttpUtil 准备好的请求，由 getdata 发出 */
    public static Call call;
    /**
     * BaseAct replaces this in every onCreate, so it refers to the page created most recently.
     */
    public static MyPageManager pageStateManager;

    /** 0 表示未登录 */
    public static int user = 0;
    public static String access_token = "";
    public static String sign = "";
    public static String userPhone = "";
    public static String userpIC = "";
    public static String userName = "";
    public static String HangList = "";
    public static boolean isfer = false;
    public static boolean isferRenWu = false;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        gson = new Gson();

        String url = getString(R.string.server_url);
        // Adds a trailing slash when one is missing, so a value ending in "api" becomes "api/" and
        // paths can be appended directly.
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        PUBLIC_URL = url;
        PUBLIC_Pic = url;

        Cookiebuilder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);

        // 恢复登录状态
        user = (int) getSharedPreference(this, "user", 0);
        // The token is saved under the key "championToken", not "access_token".
        access_token = (String) getSharedPreference(this, "championToken", "");
        userPhone = (String) getSharedPreference(this, "userPhone", "");
        userpIC = (String) getSharedPreference(this, "userpIC", "");
        userName = (String) getSharedPreference(this, "userName", "");
    }

    /**
     * 取出保存的值，类型与默认值相同（默认值 0 得到 Integer，"" 得到 String）。
     */
    public static Object getSharedPreference(Context ctx, String key, Object def) {
        // The default's type picks the getter. A key saved with another type makes
        // SharedPreferences throw ClassCastException.
        SharedPreferences sp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        }
        return sp.getString(key, (String) def);
    }

    public static void putSharedPreference(Context ctx, String key, Object value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        // Anything that is not one of the four boxed types is cast to String, so other types throw
        // ClassCastException, and null is stored through putString, which removes the key.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    /**
     * 回复成功（meta.code 为 200）
     */
    public static boolean isSuccess(String json) {
        // getString turns a number into text, so both {"meta":{"code":200}} and
        // {"meta":{"code":"200"}} count as success.
        return "200".equals(getMyJson(json, "meta", "code"));
    }

    /**
     * json[k1][k2] 的文本；对象或数组返回其 JSON 文本。解析不了时返回 ""。
     */
    public static String getMyJson(String json, String k1, String k2) {
        try {
            // Malformed text or a missing k1 or k2 all end in the catch and give "".
            return new JSONObject(json).getJSONObject(k1).getString(k2);
        } catch (Exception e) {
            return "";
        }
    }
}
