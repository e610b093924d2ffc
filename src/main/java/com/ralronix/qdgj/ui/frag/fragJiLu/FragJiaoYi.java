/*
 * Shows one month's transaction records in a paged pull-to-refresh list, with a header text that
 * opens a year-month picker. Refresh and load-more build a GET URL from page, size and yearMonth,
 * and stringResulit replaces or appends rows depending on type. Picking a month updates yearMonth
 * and the header, then triggers a refresh; tapping a row opens ActWithDetails with that record's
 * id and order id.
 */
package com.ralronix.qdgj.ui.frag.fragJiLu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.Bean.BeanJiaoyiList;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseFrag;
import com.ralronix.qdgj.customView.pickTimeEr.DatePicker;
import com.ralronix.qdgj.ui.act.meDe.ActWithDetails;
import com.ralronix.qdgj.utils.Tools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FragJiaoYi extends BaseFrag {

    @BindView(R.id.retJiaoYi)
    RecyclerView retJiaoYi;
    @BindView(R.id.refer)
    RefreshLayout refer;
    @BindView(R.id.textTimeYi)
    TextView textTimeYi;
    private BeanJiaoyiList beanJiaoyiList;
    private BeanJiaoyiList.DataBean data;
    private BeanJiaoyiList.MetaBean meta;
    private BeanJiaoyiList.DataBean.VoBean vo;
    private List<BeanJiaoyiList.DataBean.VoBean.RecordsBean> records;
    private JiaoYiAdapter jiaoYiAdapter;
    private int page = 1;
    private int size = 10;
    /**
     * Month filter sent in the query, built as year and month joined by "-".
     */
    private String yearMonth = "";
    /**
     * 0 after a refresh, 2 after a load-more; stringResulit uses it to replace or append rows.
     */
    private int type = 0;
    private int yearYi;
    /**
     * yearYi and monthYi keep the chosen month so the picker opens on it next time.
     */
    private int monthYi = 0;

    @Override
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragjiaoyi;
    }

    @Override
    protected void initView(View mRootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        Tools.setManger(retJiaoYi, getActivity());
        yearMonth = Tools.getYear() + "-" + Tools.getMonth();
        yearYi = Tools.getYear();
        monthYi = Tools.getMonth();
        Log.i("yearMonth", yearMonth);
        textTimeYi.setText(yearYi + "年" + monthYi + "月");
        jiaoYiAdapter = new JiaoYiAdapter();
        retJiaoYi.setAdapter(jiaoYiAdapter);
        refer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                type = 0;
                HttpUtil.addMapparams();
                // The query is carried in the URL, while getdata gets the bare path, which is what
                // stringResulit matches on.
                String urlJiao = "pay/transaction/list?page=" + page + "&size=" + size + "&yearMonth=" + yearMonth;
                HttpUtil.getAsynHttp(urlJiao);
                getdata("pay/transaction/list");
                refreshlayout.finishRefresh(1000);
            }
        });
        refer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // After a refresh at page 1, the first load-more requests page 2 of the same
                // month.
                page++;
                type = 2;
                HttpUtil.addMapparams();
                String urlJiao = "pay/transaction/list?page=" + page + "&size=" + size + "&yearMonth=" + yearMonth;
                HttpUtil.getAsynHttp(urlJiao);
                getdata("pay/transaction/list");
                refreshlayout.finishLoadMore(1000);
            }
        });
        jiaoYiAdapter.openLoadAnimation();
        jiaoYiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linWei:

                        Intent intent = new Intent(getActivity(), ActWithDetails.class);
                        intent.putExtra("jiaoYi", jiaoYiAdapter.getData().get(position).getId());
                        // The order id is joined to "" so it is passed as a String extra.
                        intent.putExtra("dingOrder", "" + jiaoYiAdapter.getData().get(position).getOrderId());
                        startActivity(intent);
                        break;
                }
            }
        });
        jiaoYiAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.itemlisterror, null));
        refer.setEnableLoadMoreWhenContentNotFull(false);
        refer.autoRefresh();
    }

    @Override
    public void stringResulit(String url, String stringBody) {
        // type 0 replaces the rows and type 2 appends the new page.
        if (url.equals("pay/transaction/list")) {
            beanJiaoyiList = MyApp.gson.fromJson(stringBody, BeanJiaoyiList.class);
            data = beanJiaoyiList.getData();
            vo = data.getVo();
            records = vo.getRecords();
            if (type == 0) {
                jiaoYiAdapter.replaceData(records);
            } else if (type == 2) {
                jiaoYiAdapter.addData(records);
            }

        }
    }

    @OnClick(R.id.textTimeYi)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.textTimeYi:
                onYearMonthPicker(yearYi, monthYi);
                break;
        }
    }

    /**
     * The selectable range runs from a fixed start to the current year and month, and opens on y
     * and m.
     */
    public void onYearMonthPicker(int y, int m) {
        DatePicker picker = new DatePicker(getActivity(), 1);
        picker.setRangeStart(2016, 10, 14);//开始时间
        picker.setRangeEnd(Tools.getYear(), Tools.getMonth(), 11);//结束时间
        picker.setSelectedItem(y, m);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                textTimeYi.setText(year + "年" + month + "月");
                // The picked strings are parsed back to ints for the next preselection, while
                // yearMonth uses the strings exactly as the picker returns them.
                yearYi = Integer.valueOf(year);
                monthYi = Integer.valueOf(month);
                yearMonth = year + "-" + month;
                refer.autoRefresh();
            }
        });
        picker.show();
    }

    public class JiaoYiAdapter extends BaseQuickAdapter<BeanJiaoyiList.DataBean.VoBean.RecordsBean, BaseViewHolder> {
        public JiaoYiAdapter() {
            super(R.layout.itemtixian);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeanJiaoyiList.DataBean.VoBean.RecordsBean item) {
            helper.setText(R.id.textName, item.getNote());
            helper.setText(R.id.textTime, item.getExchangeTime());
            // Type 1 shows the incoming amount and type 2 the outgoing amount; other types set no
            // amount.
            if (item.getType() == 1) {
                helper.setText(R.id.textMoney, item.getEnterMoney() + "");
            } else if (item.getType() == 2) {
                helper.setText(R.id.textMoney, item.getOutMoney() + "");
            }

            helper.addOnClickListener(R.id.linWei);
        }
    }

}
