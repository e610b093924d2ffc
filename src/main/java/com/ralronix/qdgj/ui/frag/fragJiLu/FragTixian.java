/*
 * Shows a paged list of withdrawal records for one chosen month, with a label that opens a
 * year-month picker. initData sets the current month, wires the refresh layout and starts the
 * first refresh. Each refresh or load-more requests the same path with page, size and yearMonth.
 * stringResulit parses the JSON for that path and either replaces or appends the adapter's records
 * according to the shared type flag. Picking a month updates the label and yearMonth, then
 * refreshes from page 1.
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

import com.ralronix.qdgj.Bean.BeanRecha;
import com.ralronix.qdgj.Bean.BeanTixianList;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseFrag;
import com.ralronix.qdgj.customView.pickTimeEr.DatePicker;
import com.ralronix.qdgj.utils.Tools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FragTixian extends BaseFrag {
    /**
     * Year and month of the shown period; they stay 0 until initData fills them and are passed to
     * the picker so it opens on that period.
     */
    private int yearTi=0;
    @BindView(R.id.textTimeTi)
    TextView textTimeTi;
    @BindView(R.id.refer)
    RefreshLayout refer;
    @BindView(R.id.retixian)
    RecyclerView retixian;
    /**
     * Pages start at 1; a refresh resets page to 1 and each load-more adds one, always asking for
     * size records.
     */
    private int page = 1;
    private int size = 10;
    // 0: replace the list on refresh, 2: append on load more
    private int type = 0;
    /**
     * Sent as the yearMonth query value. initData builds it from ints, so month 3 gives a "-3"
     * suffix with no zero padding, while a pick uses the picker's strings as given.
     */
    private String yearMonth = "";
    private TiXianAdapter tiXianAdapter;
    /**
     * Hold the last parsed response and its nested parts; each new response overwrites them.
     */
    private BeanTixianList beanTixianList;
    private BeanTixianList.DataBean data;
    private BeanTixianList.DataBean.VoBean vo;
    private List<BeanTixianList.DataBean.VoBean.RecordsBean> records;
    private int monthTi=0;
    private BeanRecha beanRecha;

    @Override
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragtixian;
    }

    @Override
    protected void initData() {
        yearMonth = Tools.getYear() + "-" + Tools.getMonth();
        yearTi=Tools.getYear() ;
        monthTi=Tools.getMonth() ;
        textTimeTi.setText(yearTi + "年" + monthTi+ "月");
        Log.i("yearMonth", yearMonth);
        Tools.setManger(retixian,getActivity());
        tiXianAdapter = new TiXianAdapter();
        retixian.setAdapter(tiXianAdapter);

        refer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                type = 0;
                page = 1;
                HttpUtil.getAsynHttp("pay/withdrawal/list?page=" + page + "&size=" + size + "&yearMonth=" + yearMonth);
                getdata("pay/withdrawal/list");
                // The header closes 1000 ms after this call, not when the response arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
        refer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                type = 2;
                page += 1;
                // After the first page, one load-more moves page from 1 to 2 and asks for
                // "pay/withdrawal/list?page=2&size=10&yearMonth=" plus the current period.
                HttpUtil.getAsynHttp("pay/withdrawal/list?page=" + page + "&size=" + size + "&yearMonth=" + yearMonth);
                getdata("pay/withdrawal/list");
                refreshLayout.finishLoadMore(1000);
            }
        });
        tiXianAdapter.openLoadAnimation();
        tiXianAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                }
            }
        });
        // Shown while the adapter holds no records, for example for a month with no withdrawals.
        tiXianAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.itemlisterror, null));
        // Load-more is not offered while the list is shorter than the screen, so a short first
        // page does not at once ask for page 2.
        refer.setEnableLoadMoreWhenContentNotFull(false);
        // Both listeners must be set before this call, because autoRefresh runs onRefresh to load
        // the first page.
        refer.autoRefresh();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @OnClick({R.id.textTimeTi,})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.textTimeTi:


                // The stored period is passed in so the picker opens on the month the label shows.
                onYearMonthPicker(yearTi,monthTi);



                break;
        }
    }

    /**
     * Opens the picker preselected on year and month; a pick stores the new period, relabels and
     * refreshes.
     */
    public void onYearMonthPicker(int year ,int month) {

        DatePicker picker = new DatePicker(getActivity(), 1);
        picker.setRangeStart(2016, 10, 14);
        // The latest selectable period is the current year and month from Tools.
        picker.setRangeEnd(Tools.getYear(), Tools.getMonth(), 11);//结束范围
        picker.setSelectedItem(year, month);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                textTimeTi.setText( year + "年" + month + "月");
                // Stored so the next opening of the picker preselects the chosen period.
                yearTi= Integer.valueOf(year);
                monthTi=Integer.valueOf(month);
                yearMonth = year + "-" + month;
                // The refresh resets page to 1 and type to 0, so the new month's records replace
                // the old list instead of being appended.
                refer.autoRefresh();

            }
        });
        picker.show();
    }


    @Override
    public void stringResulit(String url, String result) {
        if (url.equals("pay/withdrawal/list")) {
            beanTixianList = MyApp.gson.fromJson(result, BeanTixianList.class);
            data = beanTixianList.getData();
            vo = data.getVo();
            records = vo.getRecords();
            if (type == 0) {
                tiXianAdapter.replaceData(records);
            } else if (type == 2) {
                tiXianAdapter.addData(records);
            }

        }
    }

    /**
     * Binds each withdrawal record to one itemtixian row.
     */
    public class TiXianAdapter extends BaseQuickAdapter<BeanTixianList.DataBean.VoBean.RecordsBean, BaseViewHolder> {


        public TiXianAdapter() {
            super(R.layout.itemtixian);

        }

        @Override
        protected void convert(BaseViewHolder helper, BeanTixianList.DataBean.VoBean.RecordsBean item) {
            // Only type 1 records set a recipient name; the name is cleared first so a recycled row
            // never keeps another record's. info3 is parsed as BeanRecha JSON, and a parse failure
            // is swallowed so the row still gets its time and amount.
            helper.setText(R.id.textName, "");
            try {
                if(item.getType()==1){
                    beanRecha = MyApp.gson.fromJson(item.getUserDealSourcesVo().getInfo3(), BeanRecha.class);
                    helper.setText(R.id.textName, "提现到微信：" + beanRecha.getNickname());
                }
            }catch (Exception e){

            }

            helper.setText(R.id.textTime, item.getApplyTime());

            // The amount becomes text by string concatenation, so it shows exactly as Java prints
            // that value.
            helper.setText(R.id.textMoney, item.getApplyWithdrawalAmount() + "");

            // Taps on linWei are passed to the item child listener set in initData.
            helper.addOnClickListener(R.id.linWei);
        }
    }

}
