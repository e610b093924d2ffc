/*
 * Shows the name passed in by the caller and, when borJieBang is tapped, posts a pay/removeBinding
 * request carrying the binding id. When the matching response arrives, it hides the loading
 * dialog, sets result code 888 and closes. initData reads the Intent extras, OnClick sends the
 * request and stringResulit completes the flow, so BingId is already set by the time the button
 * can be used.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;
import com.ralronix.qdgj.customView.border.BorderTextView;

/**
 * 解除绑定
 */

public class ActReplaceWei extends BaseAct {
    @BindView(R.id.toolbar_all)
    Toolbar toolbar_all;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.borJieBang)
    BorderTextView borJieBang;
    /**
     * Binding id read from the "BingId" extra; it stays 0 when the extra is absent, and that 0 is
     * then sent as the id.
     */
    private int BingId=0;
    private String weiName="";

    @Override
    public void startActivity(Class<?> classes) {
        startActivity(new Intent(this, classes));
    }

    @Override
    protected void findViews() {
        if (toolbar_all!=null){
            TextView textCenter=toolbar_all.findViewById(R.id.toolbar_center);
            textCenter.setText("更换微信");
        }

    }

    @Override
    public void initData() {
        MyApp.pageStateManager.showContent();
        Intent i=getIntent();
        BingId=i.getIntExtra("BingId",0);
        weiName=i.getStringExtra("weiName");
        textName.setText(weiName);


    }

    @Override
    public void stringResulit(String url, String json) {
        // Only this path is handled; responses for any other url fall through with no action.
        if (url.equals("pay/removeBinding")){
            dismissLoadingDialog();

            // Result code 888 comes with an empty Intent, so the caller learns only that the
            // removal response came back, not any data from it.
            setResult(888,new Intent());
            finish();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_replace_wei;
    }


    @OnClick({R.id.borJieBang})
    public void OnClick(View v){
        switch (v.getId()){

            case R.id.borJieBang:
                // The dialog shown here is dismissed only in stringResulit, once the matching
                // response arrives.
                showLoadingDialog();
                // The same path string goes to Post_request, to getdata and to the check in
                // stringResulit, so all three must change together.
                HttpUtil.addMapparams();
                HttpUtil.params.put("id",BingId);
                HttpUtil.Post_request("pay/removeBinding",HttpUtil.params);
                getdata("pay/removeBinding");
                break;

        }
    }


}
