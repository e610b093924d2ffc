/*
 * Wallet screen. Each onResume requests "pay/bank/balance", and stringResulit parses the reply and
 * writes the balance, with a yuan sign, into textYue. Four clickable views open other screens: the
 * bill list (either plain or with "postion" set to 1), the withdrawal screen and ActQueDetails.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.Bean.BeanYuEYing;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;
import com.ralronix.qdgj.customView.border.BorderTextView;

/**
 * 我的钱包
 */

public class ActMeWallet extends BaseAct {


    @BindView(R.id.toolbar_all)
    Toolbar toolbar_all;
    @BindView(R.id.textYue)
    TextView textYue;
    @BindView(R.id.textCommon)
    TextView textCommon;
    /**
     * The last parsed balance reply and its parts, overwritten by each reply.
     */
    private BeanYuEYing beanYuEYing;
    private BeanYuEYing.MetaBean meta;
    private BeanYuEYing.DataBean data;
    private BeanYuEYing.DataBean.VoBean vo;
    @BindView(R.id.linTranRec)
    LinearLayout linTranRec;
    @BindView(R.id.linWithRec)
    LinearLayout linWithRec;
    @BindView(R.id.borTiXian)
    BorderTextView borTiXian;

    @Override
    public void startActivity(Class<?> className) {
        startActivity(new Intent(this, className));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_me_wallet;
    }

    @Override
    protected void findViews() {
        if (toolbar_all != null) {
            TextView toolbar_center = toolbar_all.findViewById(R.id.toolbar_center);

            toolbar_center.setText("我的钱包");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is requested on every resume, so it refreshes after returning from a
        // withdrawal. The key must match the one checked in stringResulit.
        String string = "pay/bank/balance";
        HttpUtil.addMapparams();
        HttpUtil.getAsynHttp(string);
        getdata(string);
    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.linTranRec, R.id.linWithRec, R.id.borTiXian, R.id.textCommon})
    public void OnClick(View view) {

        switch (view.getId()) {

//            交易记录
            case R.id.linTranRec:
                startActivity(ActBillList.class);
                break;

//            提现记录
            case R.id.linWithRec:
                // Opens the same list screen as the transaction records, but with the extra
                // "postion" set to 1; the start above passes no extra.
                Intent intent = new Intent(this, ActBillList.class);
                intent.putExtra("postion",1);
                startActivity(intent);
                break;

//            提现按钮
            case R.id.borTiXian:
               startActivity(ActWithDrawal.class);
                break;

            case R.id.textCommon:
                startActivity(ActQueDetails.class);
                break;
        }
    }


    @Override
    public void stringResulit(String url, String json) {
        // The whole handler sits in a try with an empty catch. A malformed reply or a missing vo
        // therefore leaves the previous balance text in place.
        try {

            if (url.equals("pay/bank/balance")) {

                beanYuEYing = MyApp.gson.fromJson(json, BeanYuEYing.class);
                data = beanYuEYing.getData();
                vo = data.getVo();
                // For a balance of 12.5 the text reads "￥12.5"; the trailing "" has no effect.
                textYue.setText("￥" + vo.getBalance() + "");

            }
        } catch (Exception e) {
        }
    }
}
