/*
 * Shows one company's profile page for the id passed in the launching intent, built from a chain
 * of three requests. initData sends the profile request. stringResulit picks a block by the
 * reply's tag: the profile reply fills the header and contact fields and then asks for order
 * statistics. The statistics reply fills the counters and then asks for the evaluation list, whose
 * reply goes into the MyPingList adapter on recyDe. Two tab labels switch between the profile
 * panel and the evaluations panel.
 */
package com.ralronix.qdgj.ui.act.homdetails;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.Bean.BeanListPing;
import com.ralronix.qdgj.Bean.BeanCharSta;
import com.ralronix.qdgj.Bean.BeanCharXinXi;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;
import com.ralronix.qdgj.utils.Tools;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ActCharDetails extends BaseAct {

    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.textTime)
    TextView textTime;
    @BindView(R.id.textFenLei)
    TextView textFenLei;
    @BindView(R.id.textXinChou)
    TextView textXinChou;
    @BindView(R.id.textTel)
    TextView textTel;
    @BindView(R.id.textAddress)
    TextView textAddress;
    @BindView(R.id.textAllQiang)
    TextView textAllQiang;
    @BindView(R.id.textMonthQiang)
    TextView textMonthQiang;
    @BindView(R.id.textMonthChen)
    TextView textMonthChen;
    @BindView(R.id.textQuDan)
    TextView textQuDan;
    @BindView(R.id.textPingFen)
    TextView textPingFen;
    @BindView(R.id.textXinYu)
    TextView textXinYu;
    @BindView(R.id.imgShang)
    RoundedImageView imgShang;
    @BindView(R.id.textFa)
    TextView textFa;
    @BindView(R.id.textTelOrder)
    TextView textTelOrder;
    @BindView(R.id.textGeXin)
    TextView textGeXin;
    @BindView(R.id.recyDe)
    RecyclerView recyDe;
    /**
     * The parsed replies and their nested parts are kept in fields, but each is read only inside
     * the stringResulit block that assigned it.
     */
    private BeanCharXinXi beanCharXinXi;
    private BeanCharXinXi.DataBean dataCharXinXi;
    private BeanCharXinXi.MetaBean meta;
    private BeanCharXinXi.DataBean.VoBean voCharXinXi;

    @BindView(R.id.textZuo)
    TextView textZuo;
    @BindView(R.id.viewZuo)
    View viewZuo;
    @BindView(R.id.textYou)
    TextView textYou;
    @BindView(R.id.viewYou)
    View viewYou;
    @BindView(R.id.linZuo)
    LinearLayout linZuo;
    @BindView(R.id.linPing)
    LinearLayout linPing;
    private BeanListPing beanListPing;
    private BeanListPing.DataBean dataListPing;
    private BeanListPing.MetaBean metaListPing;
    private BeanListPing.DataBean.VoBean voListPing;
    private List<BeanListPing.DataBean.VoBean.OrderEvaluationsBean> orderEvaluations;
    /**
     * Holds the id read from the intent in initData; it ends the path of every request in this
     * class, so a missing extra sends id 0.
     */
    private int renZhengId = 0;
    private MyPingList myPingList;
    private BeanCharSta beanSta;
    private BeanCharSta.DataBean dataSta;
    private BeanCharSta.MetaBean metaSta;
    private BeanCharSta.DataBean.VoBean voSta;
    @BindView(R.id.toolbar_all)
    Toolbar toolbar_all;


    /**
     * Launches the given activity class with an explicit intent from this activity.
     */
    @Override
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void findViews() {
        // The guard skips setting the centered title when no toolbar was bound.
        if (toolbar_all != null) {
            TextView titel = toolbar_all.findViewById(R.id.toolbar_center);
            titel.setText("企业详情");
        }
    }

    @Override
    public void initData() {
        // The default of 0 applies when the launcher gave no "renZhengId" extra.
        renZhengId = getIntent().getIntExtra("renZhengId", 0);
        Tools.setManger(recyDe, this);
        //初始化适配器
        myPingList = new MyPingList();
        //添加适配器
        recyDe.setAdapter(myPingList);
        //设置适配器的错误显示布局

        myPingList.setEmptyView(LayoutInflater.from(this).inflate(R.layout.itemlisterror, null));
        HttpUtil.addMapparams();
        /*******************   三次请求接口   *******************************/
        HttpUtil.getAsynHttp("user/one/" + renZhengId);
        // stringResulit matches this same tag to handle the profile reply; each later step pairs
        // its request with a tag in the same way.
        getdata("user/oneSize");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_char_details;
    }


    /**
     * Binds each evaluation to an itempingjialist row showing the reviewer name, time, task title
     * and score.
     */
    public class MyPingList extends BaseQuickAdapter<BeanListPing.DataBean.VoBean.OrderEvaluationsBean, BaseViewHolder> {

        public MyPingList() {
            super(R.layout.itempingjialist);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, BeanListPing.DataBean.VoBean.OrderEvaluationsBean item) {
            helper.setText(R.id.textName, item.getUsername());
            helper.setText(R.id.textTime, item.getEvaluationTime());
            helper.setText(R.id.textNei, item.getTaskTitle());
            // The score is turned into text and ".0" is removed before the unit is added, so 4.0
            // becomes "4" and then "4分", while 4.5 stays "4.5分".
            helper.setText(R.id.textFen, (item.getScore() + "").replace(".0", "") + "分");
        }
    }

    /**
     * Handles every reply and picks the step by its tag; the three checks use different tags, so
     * one call runs at most one block. Each block has its own catch that swallows any exception,
     * such as one from a null data or vo part, so a bad reply ends only its own step.
     */
    @Override
    public void stringResulit(String tag, String json) {


        try {
            // An error reply has no data, and the profile then stays as laid out.
            if (tag.equals("user/oneSize")) {
                beanCharXinXi = MyApp.gson.fromJson(json, BeanCharXinXi.class);
                dataCharXinXi = beanCharXinXi.getData();
                voCharXinXi = dataCharXinXi.getVo();

                textTitle.setText(voCharXinXi.getCompanyIntroduce());
                textTime.setText("公司地址：" + voCharXinXi.getAddress());
                textFenLei.setText("联系电话：" + voCharXinXi.getPhone());
                textTel.setText("详细地址：" + voCharXinXi.getAddress());
                textXinChou.setText("法人姓名：" + voCharXinXi.getLegalPersonName());
                textAddress.setText("公司全称：" + voCharXinXi.getCompanyName());
                Glide.with(this).load(voCharXinXi.getHeadPicUrl()).into(imgShang);
                textTelOrder.setText(voCharXinXi.getPhone());
                // Only these two auth types fill the profile. Any other value, or none, leaves
                // textFa and textGeXin unchanged.
                if ("个人认证".equals(voCharXinXi.getAuthType())) {
                    textGeXin.setText(voCharXinXi.getPersonalProfile());
                } else if ("商家认证".equals(voCharXinXi.getAuthType())) {
                    textFa.setText(voCharXinXi.getUsername());
                    textGeXin.setText(voCharXinXi.getCompanyIntroduce());
                }
                // The statistics request is sent only here, after the profile fields are set, so
                // any exception above means neither the statistics nor the evaluation list is ever
                // requested.
                HttpUtil.addMapparams();
                HttpUtil.getAsynHttp("statistical/" + renZhengId);
                getdata("statistical");
            }
        } catch (Exception e) {
        }

        try {
            if (tag.equals("order/their")) {
                beanListPing = MyApp.gson.fromJson(json, BeanListPing.class);
                dataListPing = beanListPing.getData();
                voListPing = dataListPing.getVo();
                orderEvaluations = voListPing.getOrderEvaluations();
                // replaceData swaps in the whole list rather than appending to it, so a repeated
                // reply does not duplicate rows.
                myPingList.replaceData(orderEvaluations);
            }
        } catch (Exception e) {
        }

        try {
            if (tag.equals("statistical")) {
                beanSta = MyApp.gson.fromJson(json, BeanCharSta.class);
                dataSta = beanSta.getData();
                voSta = dataSta.getVo();
                // Concatenating with an empty string hands setText a CharSequence; if a getter
                // returns an int, passing it alone would select setText's string-resource-id
                // overload instead of showing the number.
                textAllQiang.setText(voSta.getGetOrderNum() + "");
                textMonthQiang.setText(voSta.getMonthGetOrderNum() + "");
                textMonthChen.setText(voSta.getMonthFinshOrderNum() + "");
                textQuDan.setText(voSta.getMonthCancelOrder() + "");
                textPingFen.setText(voSta.getAverageSorce() + "");
                textXinYu.setText(voSta.getReputation() + "");
                // This is the last step of the chain: the evaluation list is requested only after
                // the statistics have been shown.
                HttpUtil.addMapparams();
                HttpUtil.getAsynHttp("order/their/evaluation/list/" + renZhengId);
                getdata("order/their");
            }
        } catch (Exception w) {
        }
    }

    /**
     * Switches between the two tabs. The chosen tab's panel and underline become visible, and the
     * other panel is set to GONE so it takes no space. The other underline is set to INVISIBLE, so
     * it keeps its space and the tab row does not shift.
     */
    @OnClick({R.id.textZuo, R.id.textYou})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.textZuo:
                linZuo.setVisibility(View.VISIBLE);
                linPing.setVisibility(View.GONE);
                viewZuo.setVisibility(View.VISIBLE);
                viewYou.setVisibility(View.INVISIBLE);
                break;
            case R.id.textYou:
                linZuo.setVisibility(View.GONE);
                linPing.setVisibility(View.VISIBLE);
                viewZuo.setVisibility(View.INVISIBLE);
                viewYou.setVisibility(View.VISIBLE);
                break;
        }
    }
}
