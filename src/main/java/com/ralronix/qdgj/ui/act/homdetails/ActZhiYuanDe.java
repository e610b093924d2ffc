/*
 * Shows the details of one resource post together with its publisher's statistics and profile.
 * initData requests the post by the idTask extra, and stringResulit dispatches on the same keys
 * that are passed to getdata. For the post key, stringResulit fills the detail texts and the
 * picture banner, then requests the publisher's statistics and profile by user id; those results
 * are handled in later stringResulit calls under their own keys. Values from the parsed post are
 * kept in fields so the banner click handler and imgTel can use them later. If anything in the
 * post branch throws, the same payload is parsed again as BeanShan and the same steps repeat.
 */
package com.ralronix.qdgj.ui.act.homdetails;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.Bean.BeanDeTask;
import com.ralronix.qdgj.Bean.BeanOrderDe;
import com.ralronix.qdgj.Bean.BeanShan;
import com.ralronix.qdgj.Bean.BeanSta;
import com.ralronix.qdgj.Bean.BeanUserXinXi;
import com.ralronix.qdgj.Bean.BeanZhiDe;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.adpter.PhotoDialog;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;
import com.ralronix.qdgj.utils.Tools;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;

import org.json.JSONObject;

public class ActZhiYuanDe extends BaseAct {
    @BindView(R.id.toolbar_all)
    Toolbar toolbar_all;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.textTime)
    TextView textTime;
    @BindView(R.id.textFenLei)
    TextView textFenLei;
    @BindView(R.id.textXinChou)
    TextView textXinChou;
    @BindView(R.id.textAddress)
    TextView textAddress;
    @BindView(R.id.textTel)
    TextView textTel;
    @BindView(R.id.textTaskDe)
    TextView textTaskDe;
    @BindView(R.id.textMonthQiang)
    TextView textMonthQiang;
    @BindView(R.id.textQuDan)
    TextView textQuDan;
    @BindView(R.id.textMonthChen)
    TextView textMonthChen;
    @BindView(R.id.textAllQiang)
    TextView textAllQiang;

    @BindView(R.id.textPingFen)
    TextView textPingFen;

    @BindView(R.id.textXinYu)
    TextView textXinYu;
    @BindView(R.id.textFaBu)
    TextView textFaBu;
    @BindView(R.id.textTelOrder)
    TextView textTelOrder;

    @BindView(R.id.textGeXin)
    TextView textGeXin;

    @BindView(R.id.textRenwu)
    TextView textRenwu;
    @BindView(R.id.imgTel)
    ImageView imgTel;
    @BindView(R.id.linOrder)
    LinearLayout linOrder;
    @BindView(R.id.textState)
    TextView textState;
    @BindView(R.id.textXiaDan)
    TextView textXiaDan;
    @BindView(R.id.textNum)
    TextView textNum;
    @BindView(R.id.linOrderBoom)
    LinearLayout linOrderBoom;
    @BindView(R.id.imgShang)
    RoundedImageView imgShang;

    @BindView(R.id.banner)
    MZBannerView banner;

    private BeanDeTask beanDeTask;
    private BeanOrderDe beanOrderDe;
    private BeanSta beanSta;
    private BeanShan beanShan;
    private BeanZhiDe beanZhiDe;
    private BeanUserXinXi beanUserXinXi;
    private BeanSta.DataBean dataSta;
    private BeanSta.DataBean.VoBean voSta;
    private BeanDeTask.DataBeanX data;
    private BeanOrderDe.DataBean dataOrder;
    private BeanShan.DataBean dataShan;
    private BeanShan.DataBean.VoBean voShan;
    private BeanZhiDe.DataBean dataZhiDe;
    private BeanZhiDe.DataBean.VoBean voZhiDe;
    private BeanUserXinXi.DataBean dataXinXi;
    private BeanUserXinXi.DataBean.VoBean voXinXi;
    private BeanDeTask.MetaBean meta;
    private BeanDeTask.DataBeanX.VoBeanXX vo;
    private BeanOrderDe.MetaBean metaOrder;
    private BeanOrderDe.DataBean.VoBean voOrder;
    private BeanOrderDe.DataBean.VoBean.OrderBean orderIng;
    private BeanOrderDe.DataBean.VoBean.TaskInfoOrderDescBean taskInfoOrderDesc;
    private BeanShan.MetaBean metaShan;
    private BeanZhiDe.MetaBean metaZhiDe;
    private BeanUserXinXi.MetaBean metaXinXi;
    private BeanSta.MetaBean metaSta;
    private int idZhiYuan = 0;
    private int isBurn=0;
    /**
     * The number dialed by imgTel. It stays empty until the post response arrives, then holds the
     * post's phone value as a string.
     */
    private String orderPhone = "";
    /**
     * Id of the detail record. The statistics request is keyed by the publisher's user id, not by
     * this value.
     */
    private int renZhengId = 0;
    /**
     * The publisher's user id from the post. The statistics and profile requests use this same id.
     */
    private int ZhiUseId = 0;
    private JSONObject jsonob = null;

    @OnClick(R.id.imgTel)
    public void OnClick(View v) {
        // Dials orderPhone, so a tap before the post response arrives passes an empty string to
        // Tools.callPhone.
        if (v.getId() == R.id.imgTel) {
            Tools.callPhone(this, orderPhone);
        }

    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_act_zhiyuan;
    }

    @Override
    public void startActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    @Override
    protected void findViews() {
        if (toolbar_all != null) {
            TextView tv = toolbar_all.findViewById(R.id.toolbar_center);
            tv.setText("资源详情");
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // idTask is read as a string extra. If the extra is missing, the concatenation below makes
        // the request path end in "null".
        String idTask = intent.getStringExtra("idTask");
        isBurn= intent.getIntExtra("isBurn",0);
        idZhiYuan=intent.getIntExtra("idZhiYuan",0);
        MyApp.isfer=true;
        // The request path carries the id, while getdata gets only the bare path. stringResulit
        // matches on that bare path, not on the full URL.
        HttpUtil.getAsynHttp("publish/personal/one/" + idTask);
        getdata("publish/personal/one");
        Log.i("isBurn",isBurn+"----");
        try {
            // The listener reads voZhiDe at click time, not when it is registered, so it sees
            // whatever the post response later stored. The try here covers only the registration
            // of the listener.
            banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View v, int position) {
                    Log.i("sadsadas", "kkkkk");
                    // Copies the URL list into a new ArrayList because Bundle.putStringArrayList
                    // takes an ArrayList. position is the tapped page index, so tapping the third
                    // page opens the viewer at index 2.
                    ArrayList listall = new ArrayList();
                    listall.addAll(voZhiDe.getPersonalPicsUrl());
                    Bundle b = new Bundle();
                    b.putInt("currentPostion", position);//需要查看的图片位置
                    b.putStringArrayList("imageData", listall);//传递path数据
                    PhotoDialog imageDialog = new PhotoDialog();
                    imageDialog.setArguments(b);
                    imageDialog.show(getSupportFragmentManager(), "");
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void stringResulit(String key, String obj) {
        try {
            // Only the post key can lead into the catch below. For the statistical and userZhi
            // keys this test is false and nothing inside it runs.
            if (key.equals("publish/personal/one")) {
                Log.i("nnnsdasdan", "---");
                // Each getter result is dereferenced without checks, so a missing data or vo
                // object throws here and sends control to the BeanShan path.
                beanZhiDe = MyApp.gson.fromJson(obj, BeanZhiDe.class);
                dataZhiDe = beanZhiDe.getData();
                voZhiDe = dataZhiDe.getVo();
                renZhengId = voZhiDe.getId();
                // Prefixing with "" turns the phone value into a String whatever its type; a null
                // value becomes the text "null".
                orderPhone = "" + voZhiDe.getPhone();
                textTitle.setText("任务标题：" + voZhiDe.getPersonalTitle());
                textTime.setText("发布时间：" + voZhiDe.getReleaseTime());
                textFenLei.setText("行业分类：" + voZhiDe.getIndustryName());
                textXinChou.setText("薪酬标准：" + voZhiDe.getSalaryAmountManage());
                textAddress.setText("联系地址：" + voZhiDe.getAddress());
                textTel.setText("联系电话：" + voZhiDe.getPhone());
                textTaskDe.setText("任务详情：" + voZhiDe.getPersonalDescription());
                // The creator supplies a fresh Tools.BannerViewHolder for each page, and start is
                // called only after the pages are set.
                banner.setPages(voZhiDe.getPersonalPicsUrl(), new MZHolderCreator<Tools.BannerViewHolder>() {
                    @Override
                    public Tools.BannerViewHolder createViewHolder() {
                        return new Tools.BannerViewHolder();
                    }
                });
                banner.start();
                // addMapparams is called just before the two follow-up requests, both in this
                // branch and in the BeanShan one.
                HttpUtil.addMapparams();
                // Statistics and the profile are fetched by the publisher's user id. Their results
                // come back under "statistical" and "userZhi".
                HttpUtil.getAsynHttp("statistical/" + voZhiDe.getUserId());
                getdata("statistical");
                ZhiUseId = voZhiDe.getUserId();
                HttpUtil.getAsynHttp("/user/one/" + voZhiDe.getUserId());
                getdata("userZhi");
            }
        }catch (Exception e){
            // Reached on any exception from the post branch, including one thrown after some views
            // were already set. The same payload is parsed again as BeanShan, and nothing in this
            // block is guarded, so an exception here leaves stringResulit.
            beanShan = MyApp.gson.fromJson(obj, BeanShan.class);
            dataShan = beanShan.getData();
            voShan = dataShan.getVo();
            renZhengId = voShan.getId();
            orderPhone = "" + voShan.getPhone();
            textTitle.setText("任务标题：" + voShan.getPersonalTitle());
            textTime.setText("发布时间：" + voShan.getReleaseTime());
            textFenLei.setText("行业分类：" + voShan.getIndustryName());
            textXinChou.setText("薪酬标准：" + voShan.getSalaryAmountManage());
            textAddress.setText("联系地址：" + voShan.getAddress());
            textTel.setText("联系电话：" + voShan.getPhone());
            textTaskDe.setText("任务详情：" + voShan.getPersonalDescription());
            banner.setPages(voShan.getPersonalPicsUrl(), new MZHolderCreator<Tools.BannerViewHolder>() {
                @Override
                public Tools.BannerViewHolder createViewHolder() {
                    return new Tools.BannerViewHolder();
                }
            });
            // This listener replaces the one set in initData, so taps on the banner read voShan
            // instead of voZhiDe.
            banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View v, int position) {
                    Log.i("sadsadas", "kkkkk");
                    ArrayList listall = new ArrayList();
                    listall.addAll(voShan.getPersonalPicsUrl());
                    Bundle b = new Bundle();
                    b.putInt("currentPostion", position);//需要查看的图片位置
                    b.putStringArrayList("imageData", listall);//传递path数据
                    PhotoDialog imageDialog = new PhotoDialog();
                    imageDialog.setArguments(b);
                    imageDialog.show(getSupportFragmentManager(), "");
                }
            });
            banner.start();
            HttpUtil.addMapparams();
            HttpUtil.getAsynHttp("statistical/" + voShan.getUserId());
            getdata("statistical");
            ZhiUseId = voShan.getUserId();
            HttpUtil.getAsynHttp("/user/one/" + voShan.getUserId());
            getdata("userZhi");
        }
        // Each count is shown in its string form through + ""; for example, a getOrderNum of 12
        // shows "12". Unlike the post and profile blocks, this block has no try around it.
        if (key.equals("statistical")) {
            beanSta = MyApp.gson.fromJson(obj, BeanSta.class);
            dataSta = beanSta.getData();
            voSta = dataSta.getVo();
            textAllQiang.setText(voSta.getGetOrderNum() + "");
            textMonthQiang.setText(voSta.getMonthGetOrderNum() + "");
            textMonthChen.setText(voSta.getMonthFinshOrderNum() + "");
            textQuDan.setText(voSta.getMonthCancelOrder() + "");
            textPingFen.setText(voSta.getAverageSorce() + "");
            textXinYu.setText(voSta.getReputation() + "");

        }
        try {
            // This profile block swallows every exception. A bad response therefore leaves the
            // avatar and publisher texts unchanged, or only partly filled if it fails midway.
            if (key.equals("userZhi") ) {
                beanUserXinXi = MyApp.gson.fromJson(obj, BeanUserXinXi.class);
                dataXinXi = beanUserXinXi.getData();
                voXinXi = dataXinXi.getVo();
                // Glide loads the avatar URL into imgShang asynchronously, with this activity as
                // the lifecycle owner.
                Glide.with(this).load(voXinXi.getHeadPicUrl()).into(imgShang);
                textFaBu.setText("发布者："+voXinXi.getUsername());
                textTelOrder.setText("电话：" + voXinXi.getPhone());
                textGeXin.setText("个性：" + voXinXi.getPersonalProfile());
            }
        }catch (Exception e){

        }

    }
}
