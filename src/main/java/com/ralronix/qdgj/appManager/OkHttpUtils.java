/*
 * Sends a single GET request. Each call builds a client from MyApp.Cookiebuilder, enqueues the
 * request, and passes the body text to onSuccess or any network or read error to onFailure.
 * Callers must move to the main thread themselves before touching views.
 */
package com.ralronix.qdgj.appManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 普通 GET 请求，用 MyApp.Cookiebuilder 建的客户端（与 HttpUtil 相同）；回调在 OkHttp 的线程上运行，不在主线程。
 */
public class OkHttpUtils {

    public static void get(String url, final ResultCallback<String> callback) {
        Request request = new Request.Builder().url(url).get().build();
        MyApp.Cookiebuilder.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The status code is not checked, so an error page's body also reaches
                    // onSuccess.
                    callback.onSuccess(response.body().string());
                } catch (IOException e) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * T is String for get; onFailure receives the IOException from either the request or the body
     * read.
     */
    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T response);

        public abstract void onFailure(Exception e);
    }
}
