/*
 * Shows one transaction record. The order text comes straight from the "dingOrder" extra, while
 * the amount, note and time are filled from a pay/transaction/detail response fetched with the
 * "jiaoYi" id. initData sends the request, and stringResulit parses the JSON into BeanZhangdan and
 * writes the text views.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.ralronix.qdgj.Bean.BeanZhangdan;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;

/**
 * 账单详情
 */

public class ActWithDetails extends BaseAct {
    /**
     * Transaction id that is appended to the request path; it is 0 when the extra is missing.
     */
    private int jiaoYi=0;
    private String dingOrder="";
    @BindView(R.id.toolbar_all)
    Toolbar toolbar_all;
    @BindView(R.id.textMoney)
    TextView textMoney;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textQuDao)
    TextView textQuDao;
    @BindView(R.id.textTime)
    TextView textTime;
    @BindView(R.id.textState)
    TextView textState;
    @BindView(R.id.textOrder)
    TextView textOrder;
    private BeanZhangdan beanZhangdan;
    private BeanZhangdan.DataBean data;
    private BeanZhangdan.MetaBean meta;
    private BeanZhangdan.DataBean.VoBean vo;


    @Override
    public void startActivity(Class<?> classes) {
        startActivity(new Intent(this, classes));
    }

    @Override
    protected void findViews() {
        if (toolbar_all!=null){
            TextView textCenter=toolbar_all.findViewById(R.id.toolbar_center);
            textCenter.setText("账单详情");
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_with_details;
    }

    @Override
    public void initData() {
        MyApp.pageStateManager.showContent();
        Intent i=getIntent();
        jiaoYi=i.getIntExtra("jiaoYi",0);
        dingOrder=i.getStringExtra("dingOrder");
        textOrder.setText(dingOrder);
        HttpUtil.addMapparams();
        // The id goes into the path, so jiaoYi 15 requests pay/transaction/detail/15, while
        // getdata and stringResulit use the path without the id.
        HttpUtil.getAsynHttp("pay/transaction/detail/"+jiaoYi);
        getdata("pay/transaction/detail");

    }

    @Override
    public void stringResulit(String url, String json) {
        // Any exception while parsing or reading the nested beans, such as a missing data or vo
        // object, is caught, and the remaining fields stay as they were.
        try {
            if (url.equals("pay/transaction/detail")){
                beanZhangdan=MyApp.gson.fromJson(json,BeanZhangdan.class);
                data=beanZhangdan.getData();
                vo=data.getVo();
                // Type 1 shows enterMoney and type 2 shows outMoney; for example, type 2 with
                // outMoney 30 shows ￥30. Any other type leaves textMoney unchanged.
                if (vo.getType()==1){
                    textMoney.setText("￥"+vo.getEnterMoney());
                }else if (vo.getType()==2){
                    textMoney.setText("￥"+vo.getOutMoney());
                }

                textName.setText(vo.getNote());
                textQuDao.setText(vo.getNote());
                // Concatenating with an empty string turns the exchange time into text whatever
                // its type.
                textTime.setText(""+vo.getExchangeTime());



            }
        }catch (Exception e){

        }



    }

}
