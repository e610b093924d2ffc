/*
 * Builds OkHttp requests against MyApp.PUBLIC_URL (one method uses MyApp.PUBLIC_Pic) and stores
 * each one as an unexecuted Call in the shared MyApp.call field instead of returning or running
 * it. Most builders read the "user" shared preference to choose a logged-out or logged-in branch,
 * and the logged-in branch attaches a "token" header taken from MyApp.access_token. Each builder
 * resets the static paramsheads map through addMapheads before filling it, so all requests share
 * that map and that Call slot. A caller must take MyApp.call before the next builder runs, since
 * the next one overwrites it. The class also has helpers that sort and SHA-1 hash strings, make a
 * timestamp and a random number string, and check connectivity.
 */
package com.ralronix.qdgj.Tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.ralronix.qdgj.appManager.MyApp;

import java.io.File;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUtil {

    /**
     * Header map shared by every request builder; it is replaced by addMapheads on each request,
     * so it only ever holds the token header while a request is being built.
     */
    public static Map<String, String> paramsheads;

    /**
     * Static parameter map reset by addMapparams; getRaw reads it only for its log line, not for
     * what it sends.
     */
    public static Map<Object, Object> params;

    /**
     * Replaces the static map with a new empty HashMap, so entries from an earlier request cannot
     * carry into the next one.
     */
    public static void addMapparams() {
        params = new HashMap<>();
        params.clear();
    }

    /**
     * Called by the builders before they put the token, so Headers.of sees only the token; because
     * the map is static, two threads building requests at once share it.
     */
    public static void addMapheads() {
        paramsheads = new HashMap<>();
        paramsheads.clear();
    }

    /**
     * Sends params as a form POST; the login state picks whether values are cast or converted and
     * whether the token header is attached.
     */
    public static void Post_request(String url, final Map<Object, Object> params) {
        Request request;
        // A stored "user" value of 0, which is also the default when none is stored, is treated as
        // logged out.
        if ((int) MyApp.getSharedPreference(MyApp.context, "user", 0) == 0) {                // 没登录
            FormBody.Builder buider = new FormBody.Builder();
            for (Object key : params.keySet()) {
                // In this branch keys and values are cast to String, so an Integer value throws
                // ClassCastException, which nothing here catches.
                buider.add((String) key, (String) params.get(key));
                Log.i("key_all", (String) params.get(key));
            }
            RequestBody body = buider.build();
            request = new Request.Builder()
                    .url(MyApp.PUBLIC_URL + url)
                    .post(body)
                    .build();

            Log.i("未登录", "--------" + MyApp.user + "---" + MyApp.sign + "-----" + MyApp.gson.toJson(params));

        } else {                // 登陆了以后
            Log.i("登陆了以后", "登陆了以后" + "--------" + MyApp.user + "---" + MyApp.sign + "-----" + params);

            // The token header is added only on the logged-in path; the logged-out request above
            // goes out with no headers.
            HttpUtil.addMapheads();// 添加请求头
            HttpUtil.paramsheads.put("token", MyApp.access_token);
            FormBody.Builder buider = new FormBody.Builder();
            try {
                for (Object key : params.keySet()) {
                    // Values are turned into text with + "", so an Integer 3 becomes "3" and a
                    // null value becomes "null"; only the key cast can fail.
                    buider.add((String) key, params.get(key) + "");
                    Log.i("key_all_duo", params.get(key) + "");
                }

                RequestBody body = buider.build();
                request = new Request.Builder()
                        .url(MyApp.PUBLIC_URL + url).post(body).headers(Headers.of(paramsheads)).build();
            } catch (Exception e) {
                // Reached if a key is not a String: the request still goes out with the token
                // header, but as an empty form with none of the params.
                RequestBody body = new FormBody.Builder().build();
                request = new Request.Builder()
                        .url(MyApp.PUBLIC_URL + url).post(body).headers(Headers.of(paramsheads)).build();
            }

        }

        // A client is built from the shared MyApp.Cookiebuilder and the Call is only created, not
        // executed, replacing whatever Call was stored before.
        MyApp.call = MyApp.Cookiebuilder.build().newCall(request);

    }

    /**
     * 以 JSON 请求体 POST
     *
     * @param url,params
     */
    @SuppressWarnings("deprecation")
    public static void postRaw(String url, Map<Object, Object> params) {
        Request request;
        // Both branches send the same Gson JSON of params, e.g. a map {"id" -> 5} becomes
        // {"id":5}; only the logged-in branch adds the token header.
        if ((int) MyApp.getSharedPreference(MyApp.context, "user", 0) == 0) {                // 没登录
            request = new Request.Builder()
                    .url(MyApp.PUBLIC_URL + url)
                    .post(RequestBody.create(MediaType.parse("application/json"), MyApp.gson.toJson(params)))
                    .build();
            Log.i(url, MyApp.gson.toJson(params));
        } else {        // 登陆了以后
            Log.i(url, "===---" + "---" + MyApp.user + "---" + MyApp.sign + "-----" + MyApp.gson.toJson(params));

            addMapheads();
            paramsheads.put("token", MyApp.access_token);
            request = new Request.Builder()
                    .url(MyApp.PUBLIC_URL + url)
                    .post(RequestBody.create(MediaType.parse("application/json"), MyApp.gson.toJson(params)))
                    .headers(Headers.of(paramsheads))
                    .build();
        }
        MyApp.call = MyApp.Cookiebuilder.build().newCall(request);
    }

    /**
     * 没登陆时 GET，登陆以后以 JSON 请求体 POST
     *
     * @param url,jsopObje
     */
    @SuppressWarnings("deprecation")
    public static void getRaw(String url, String jsopObje) {

        Request request;
        // Logged out, the request is a plain GET with no body and no headers, so jsopObje is not
        // sent.
        if ((int) MyApp.getSharedPreference(MyApp.context, "user", 0) == 0) {            // 没登陆
            addMapheads();
            paramsheads.put("token", MyApp.access_token);

            request = new Request.Builder()
                    .url(MyApp.PUBLIC_URL + url).build();

        } else {                //登陆以后
            // The log prints the static params field, not an argument of this method.
            Log.i(url, "---" + "---" + MyApp.user + "---" + MyApp.sign + "-----" + MyApp.gson.toJson(params) + "----" + jsopObje);

            addMapheads();
            paramsheads.put("token", MyApp.access_token);
            // jsopObje goes out verbatim as the JSON body, so it must already be JSON text.
            request = new Request.Builder()
                    .url(MyApp.PUBLIC_URL + url)
                    .post(RequestBody.create(MediaType.parse("application/json"), jsopObje))
                    .headers(Headers.of(paramsheads))
                    .build();

        }

        MyApp.call = MyApp.Cookiebuilder.build().newCall(request);
    }

    /**
     * 带 token 以 JSON 请求体 POST
     *
     * @param url,params
     */
    @SuppressWarnings("deprecation")
    public static void PostFaBu(String url, String jsopObje, String token, Map<Object, Object> params) {
        Request request;
        addMapheads();
        paramsheads.put("token", MyApp.access_token);
        // No login check here: the token header is always attached, and the body is params
        // serialized by Gson.
        request = new Request.Builder()
                .url(MyApp.PUBLIC_URL + url)
                .post(RequestBody.create(MediaType.parse("application/json"), MyApp.gson.toJson(params)))
                .headers(Headers.of(paramsheads))
                .build();
        MyApp.call = MyApp.Cookiebuilder.build().newCall(request);
        Log.i("PostFaBu", "----发送---" + MyApp.gson.toJson(params));

    }

    /**
     * get请求
     * 没登陆不带 token
     * 已登陆带 token 请求头
     *
     * @param url
     */
    public static void getAsynHttp(String url) {

        Request request;
        if ((int) MyApp.getSharedPreference(MyApp.context, "user", 0) == 0) {        // 没登陆
            addMapheads();
            // No method is set, and OkHttp's Request.Builder defaults to GET; the header map is
            // reset but no headers are attached.
            request = new Request.Builder()
                    .url(MyApp.PUBLIC_URL + url)
                    .build();
        } else        // 登陆了以后
        {
            addMapheads();
            paramsheads.put("token", MyApp.access_token);
            request = new Request.Builder()
                    .get()
                    .url(MyApp.PUBLIC_URL + url)
                    .headers(Headers.of(paramsheads))
                    .build();
        }
        MyApp.call = MyApp.Cookiebuilder.build().newCall(request);

        // The log shows the path without any query string.
        Log.i("getAsynHttp", MyApp.PUBLIC_URL + url);
    }

    public static void getAsynList(String url, Map<Object, Object> params) {
        Request request;
        if ((int) MyApp.getSharedPreference(MyApp.context, "user", 0) == 0) {        // 没登
            addMapheads();
            // Logged out, params are dropped and the bare URL is requested.
            request = new Request.Builder()
                    .url(MyApp.PUBLIC_URL + url)
                    .build();
        } else        // 登陆了以后
        {
            addMapheads();
            paramsheads.put("token", MyApp.access_token);
            // Logged in, params are appended to the query string through withQuery, and the token
            // header goes with it.
            Request.Builder builder = new Request.Builder()
                    .get()
                    .url(withQuery(url, params));
            request = builder.headers(Headers.of(paramsheads)).build();
        }
        MyApp.call = MyApp.Cookiebuilder.build().newCall(request);
        Log.i("getAsynHttp", MyApp.PUBLIC_URL + url);
    }

    /**
     * get 请求，自定义 param 放在查询串里
     *
     * @param url
     */
    public static void getJson(String url, Map<Object, Object> params) {
        // Both branches request the same URL with params in the query; only the logged-in branch
        // attaches the header map.
        HttpUrl query = withQuery(url, params);

        Request request;
        if ((int) MyApp.getSharedPreference(MyApp.context, "user", 0) == 0) {        // 没登陆
            addMapheads();
            paramsheads.put("token", MyApp.access_token);
            Request.Builder builder = new Request.Builder()
                    .url(query);
            request = builder.build();
        } else        // 登陆了以后
        {
            addMapheads();
            paramsheads.put("token", MyApp.access_token);
            Request.Builder builder = new Request.Builder()
                    .url(query).get();
            request = builder.headers(Headers.of(paramsheads)).build();
        }
        MyApp.call = MyApp.Cookiebuilder.build().newCall(request);
        Log.i(url, MyApp.PUBLIC_URL + url);
    }

    /** A GET carries no body, so its params go in the query. */
    private static HttpUrl withQuery(String url, Map<Object, Object> params) {
        // HttpUrl.parse returns null when PUBLIC_URL + url is not a valid http or https URL, and
        // newBuilder then throws NullPointerException.
        HttpUrl.Builder query = HttpUrl.parse(MyApp.PUBLIC_URL + url).newBuilder();
        for (Object key : params.keySet()) {
            // Keys must be Strings; values use + "" and are percent-encoded by OkHttp, so {"page"
            // -> 2, "q" -> "a b"} adds page=2 and q=a%20b to the query.
            query.addQueryParameter((String) key, params.get(key) + "");
        }
        return query.build();
    }

    /**
     * 检测网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context, or no active network as checked below, gives false.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                // Only the active network's isAvailable is checked.
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * For example, getSign("b", "a") sorts to {"a", "b", "hello"} and returns "abhello".
     */
    public static String getSign(String first, String second) {
        // The fixed third string is sorted together with the two arguments, so swapping first
        // and second gives the same result.
        return sortString(first, second, "hello");
    }

    // 三个字符串按字典序排序后拼接
    public static String sortString(String first, String second, String key) {
        // All three strings must be non-null, because Arrays.sort compares them with compareTo and
        // would throw on null. Sorting is by String.compareTo, so uppercase letters sort before
        // lowercase: ("b", "A", "c") gives "Abc".
        final String[] strings = new String[3];
        strings[0] = key;
        strings[1] = first;
        strings[2] = second;
        Arrays.sort(strings);
        return strings[0].concat(strings[1]).concat(strings[2]);
    }

    /**
     * 获取SHA-1
     */
    public static String getSignature(String first, String second, String key) {
        String str = sortString(first, second, key);
        String signature = null;
        // TextUtils.isEmpty is true for null or ""; here the result is empty only when all three
        // inputs are empty, and null is then returned.
        if (TextUtils.isEmpty(str)) {
            return signature;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // getBytes uses the platform default charset; SHA-1 yields 20 bytes, which become 40
            // uppercase hex characters.
            byte[] b = digest.digest(str.getBytes());
            signature = byteToStr(b);
        } catch (Exception e) {
            // Any failure is printed and leaves signature null, so callers must handle a null
            // result.
            e.printStackTrace();
        }
        return signature;
    }

    private static String byteToStr(byte[] byteArray) {
        String strDigest = "";
        for (int i = 0; i < byteArray.length; i++) {
            // Each byte adds exactly two characters, so the output length is twice the array
            // length.
            strDigest += byteToHexStr(byteArray[i]);
        }
        return strDigest;
    }

    private static String byteToHexStr(byte b) {
        char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F',};
        char[] tempChar = new char[2];
        // The byte is widened to a sign-extended int before the shift, so the mask is required.
        // For (byte) 0xAB (-85), >>> 4 gives 0x0FFFFFFA, and & 0xf gives 10, which is 'A'. The low
        // nibble 0xB gives 'B', so the result is "AB".
        tempChar[0] = DIGITS[b >>> 4 & 0xf];
        tempChar[1] = DIGITS[b & 0xf];
        return new String(tempChar);
    }

    /**
     * 获取13位时间戳
     *
     * @return
     */
    public static String getSecondTimestamp() {
           // Returns milliseconds since the epoch, not seconds, as a decimal string.
           return System.currentTimeMillis()+"";
    }

    // 取随机数

    public static String getNumberString() {
        // The value is a double in the range 0 inclusive to 100 exclusive, printed with Double's
        // default formatting, e.g. "42.87351..." with many fraction digits.
        double num=Math.random()*100;
           return num+"";
    }

    public static void put_Request(String url, Map<Object, Object> params) {
        Request request;
        // Same branching as Post_request, but sends the form with PUT.
        if ((int) MyApp.getSharedPreference(MyApp.context, "user", 0) == 0) {                // 没登陆
            FormBody.Builder buider = new FormBody.Builder();
            for (Object key : params.keySet()) {
                buider.add((String) key, (String) params.get(key));
                Log.i("key_all", (String) params.get(key));
            }
            RequestBody body = buider.build();
            request = new Request.Builder()
                    .url(MyApp.PUBLIC_URL + url)
                    .put(body)
                    .build();
        } else {                // 登陆了以后
            Log.i("登陆了以后", "登陆了以后" + "--------" + MyApp.user + "---" + MyApp.sign + "-----" + params);

            HttpUtil.addMapheads();// 添加请求头
            HttpUtil.paramsheads.put("token", MyApp.access_token);
            FormBody.Builder buider = new FormBody.Builder();
            try {
                for (Object key : params.keySet()) {
                    buider.add((String) key, params.get(key) + "");
                    Log.i("key_all_duo", params.get(key) + "");
                }
                RequestBody body = buider.build();
                request = new Request.Builder()
                        .url(MyApp.PUBLIC_URL + url).put(body).headers(Headers.of(paramsheads)).build();
            } catch (Exception e) {
                 // If the loop throws, this fallback sets no method, so OkHttp builds it as a GET
                 // that carries only the token header.
                 request = new Request.Builder().url(MyApp.PUBLIC_URL + url).headers(Headers.of(paramsheads)).build();
            }
        }
        MyApp.call = MyApp.Cookiebuilder.build().newCall(request);
    }

    public static void deleteRequest(String url, Map<Object, Object> params) {
        Request request;
        // Same branching as put_Request, with the form sent as a DELETE body.
        if ((int) MyApp.getSharedPreference(MyApp.context, "user", 0) == 0) {                // 没登陆
            FormBody.Builder buider = new FormBody.Builder();
            for (Object key : params.keySet()) {
                buider.add((String) key, (String) params.get(key));
                Log.i("key_all", (String) params.get(key));
            }
            RequestBody body = buider.build();
            request = new Request.Builder()
                    .url(MyApp.PUBLIC_URL + url)
                    .delete(body)
                    .build();
        } else {                // 登陆了以后
            Log.i("登陆了以后", "登陆了以后" + "--------" + MyApp.user + "---" + MyApp.sign + "-----" + params);

            HttpUtil.addMapheads();// 添加请求头
            HttpUtil.paramsheads.put("token", MyApp.access_token);
            FormBody.Builder buider = new FormBody.Builder();
            try {
                for (Object key : params.keySet()) {
                    buider.add((String) key, params.get(key) + "");
                    Log.i("key_all_duo", params.get(key) + "");
                }
                RequestBody body = buider.build();
                request = new Request.Builder()
                        .url(MyApp.PUBLIC_URL + url).delete(body).headers(Headers.of(paramsheads)).build();
            } catch (Exception e) {
                request = new Request.Builder().url(MyApp.PUBLIC_URL + url).headers(Headers.of(paramsheads)).build();
            }
        }
        MyApp.call = MyApp.Cookiebuilder.build().newCall(request);
    }

    public static void upImgAll(String imagePath, int i) {
        RequestBody body;
        addMapheads();
        paramsheads.put("token", MyApp.access_token);

        Log.d("imagePath", imagePath);
        File file = new File(imagePath);
        // The file is sent as image/png whatever its actual type; OkHttp reads its contents when
        // the request body is written, not here.
        final RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        try {
            // The multipart form has a single part named "file", with the full imagePath as its
            // filename.
            body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", imagePath, fileBody)
                    .build();
        } catch (Exception e) {
            body = null;
            e.printStackTrace();
        }
        // The URL uses MyApp.PUBLIC_Pic and a fixed path rather than PUBLIC_URL, and the token
        // header is sent regardless of login state.
        Request request = new Request.Builder().url(MyApp.PUBLIC_Pic + "qiniu/upload/picture").post(body).headers(Headers.of(paramsheads)).build();
        MyApp.call = MyApp.Cookiebuilder.build().newCall(request);

    }
    public static void putXiuTask(String url, Map<Object, Object> params) {
        Request request;
        // Same as postRaw, but the Gson JSON body is sent with PUT.
        if ((int) MyApp.getSharedPreference(MyApp.context, "user", 0) == 0) {        // 没登陆
            request = new Request.Builder()
                    .url(MyApp.PUBLIC_URL + url)
                    .put(RequestBody.create(MediaType.parse("application/json"), MyApp.gson.toJson(params)))
                    .build();
            Log.i(url, MyApp.gson.toJson(params));

        } else {        // 登陆了以后
            Log.i(url, "===---" + "---" + MyApp.user + "---" + MyApp.sign + "-----" + MyApp.gson.toJson(params));
            addMapheads();// 添加请求头
            paramsheads.put("token", MyApp.access_token);
            request = new Request.Builder()
                    .url(MyApp.PUBLIC_URL + url)
                    .put(RequestBody.create(MediaType.parse("application/json"), MyApp.gson.toJson(params)))
                    .headers(Headers.of(paramsheads))
                    .build();
        }
        MyApp.call = MyApp.Cookiebuilder.build().newCall(request);
    }
    // m == 0 发 DELETE，m == 1 发 PUT
    public static void deleteOrPut(String url, Map<Object, Object> params, int m) {
        // Callers pass m as 0 for DELETE or 1 for PUT; for any other value, none of the branches
        // assigns request and it stays null.
        Request request = null;
        if ((int) MyApp.getSharedPreference(MyApp.context, "user", 0) == 0) {        // 没登陆
            FormBody.Builder buider = new FormBody.Builder();
            try {
                // When logged out, a failed cast is swallowed: fields added before the failing key
                // are kept, and since HashMap order is unspecified, which ones those are cannot be
                // predicted.
                for(Object key:params.keySet())
                {
                    buider.add((String) key, (String) params.get(key));
                }
            } catch (Exception e) {

            }
            RequestBody body = buider.build();
            // The logged-out request carries no headers.
            if(m==0){
                request = new Request.Builder()
                        .url(MyApp.PUBLIC_URL + url)
                        .delete(body)
                        .build();
            }else if(m==1){
                request = new Request.Builder()
                        .url(MyApp.PUBLIC_URL + url)
                        .put(body)
                        .build();
            }
        } else {        // 登陆了以后
            addMapheads();// 添加请求头
            paramsheads.put("token", MyApp.access_token);
            FormBody.Builder buider = new FormBody.Builder();
            try {
                for (Object key : params.keySet()) {
                    // As in Post_request, values are converted with + "", so only a non-String key
                    // can throw here.
                    buider.add((String) key, params.get(key) + "");
                    Log.i("key_all_duo", params.get(key) + "");
                }

                RequestBody body = buider.build();
                if(m==0){
                    request = new Request.Builder()
                            .url(MyApp.PUBLIC_URL + url)
                            .delete(body)
                            .headers(Headers.of(paramsheads))
                            .build();
                }else if(m==1){
                    request = new Request.Builder()
                            .url(MyApp.PUBLIC_URL + url)
                            .put(body)
                            .headers(Headers.of(paramsheads))
                            .build();
                }
            } catch (Exception e) {
                // If a key cast failed, the request is sent with an empty form but keeps the
                // chosen method and the token header.
                RequestBody body = new FormBody.Builder().build();
                if(m==0){
                    request = new Request.Builder()
                            .url(MyApp.PUBLIC_URL + url)
                            .delete(body)
                            .headers(Headers.of(paramsheads))
                            .build();
                }else if(m==1){
                    request = new Request.Builder()
                            .url(MyApp.PUBLIC_URL + url)
                            .put(body)
                            .headers(Headers.of(paramsheads))
                            .build();
                }
            }
        }
        // As with the other builders, the Call is stored without being executed.
        MyApp.call = MyApp.Cookiebuilder.build().newCall(request);
    }

    public static void Httpput(String url, Map<Object, Object> params) {
        // No login check here: the token header is always attached.
        addMapheads();
        paramsheads.put("token", MyApp.access_token);
        // params go as a form; OkHttp rejects PUT without a body, so an empty map still sends an
        // empty form.
        FormBody.Builder buider = new FormBody.Builder();
        for (Object key : params.keySet()) {
            buider.add((String) key, params.get(key) + "");
        }
        RequestBody body = buider.build();
        Request request =new  Request.Builder().url(MyApp.PUBLIC_URL + url).put(body).headers(Headers.of(paramsheads)).build();
        MyApp.call = MyApp.Cookiebuilder.build().newCall(request);
    }
}
