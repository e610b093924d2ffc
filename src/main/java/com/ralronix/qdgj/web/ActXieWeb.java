/*
 * Shows a server page in a WebView. The title extra sets both the toolbar text and which agreement
 * path is loaded.
 */
package com.ralronix.qdgj.web;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;

/**
 * 协议、规则网页。标题来自 extra "title"，页面按标题从服务器取：
 * 用户协议 → agreement/user，隐私协议 → agreement/privacy，获奖规则 → agreement/rules。
 */
public class ActXieWeb extends BaseAct {
    private String title;

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_xie_web;
    }

    @Override
    protected void findViews() {
        title = getIntent().getStringExtra("title");
        TextView tv = findViewById(R.id.toolbar_all).findViewById(R.id.toolbar_center);
        tv.setText(title);
    }

    @Override
    public void initData() {
        MyApp.pageStateManager.showContent();
        WebView webView = findViewById(R.id.web_xie);
        // 页面内的链接仍在这里打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(MyApp.PUBLIC_URL + "agreement/" + pageKey(title));
    }

    private static String pageKey(String title) {
        if ("隐私协议".equals(title)) {
            return "privacy";
        } else if ("获奖规则".equals(title)) {
            return "rules";
        }
        // Any other title, null included, falls back to the user agreement page.
        return "user";
    }

    @Override
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
