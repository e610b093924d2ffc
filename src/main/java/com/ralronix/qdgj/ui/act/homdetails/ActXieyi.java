/*
 * Shows an agreement screen with a fixed toolbar title. Tapping textTongYi returns RESULT_OK with
 * an empty Intent to the caller and closes the screen.
 */
package com.ralronix.qdgj.ui.act.homdetails;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;

//协议
public class ActXieyi extends BaseAct {
    @BindView(R.id.toolbar_all)
    Toolbar toolbar_all;
    @BindView(R.id.textTongYi)
    TextView textTongYi;

    @OnClick(R.id.textTongYi)
    public void OnClick(View v) {
        // Only the textTongYi id is acted on; any other view id does nothing.
        if (v.getId() == R.id.textTongYi) {
            Intent data = new Intent();
            setResult(RESULT_OK, data);
            finish();
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_xieyi;
    }

    @Override
    public void startActivity(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    @Override
    protected void findViews() {
        if (toolbar_all != null) {
            TextView tv = toolbar_all.findViewById(R.id.toolbar_center);
            tv.setText("抢单冠军认证协议");
        }
    }

    @Override
    public void initData() {
        // No data is loaded here, so the page state switches straight to content.
        MyApp.pageStateManager.showContent();
    }
}
