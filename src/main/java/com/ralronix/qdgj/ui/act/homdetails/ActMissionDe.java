/*
 * Shows one detail screen for three kinds of record, picked by the idZhiYuan intent extra: a
 * published task (0), a personal posting (1) or a task order (3). initData reads the extras, sets
 * which views are visible and starts an asynchronous GET for the record. It then passes getdata
 * the same path without the id, and stringResulit later matches that string as its url.
 * stringResulit parses the JSON with Gson into the matching bean, fills the shared text views and
 * banner, and stores orderPhone and renZhengId for the click handlers. Banner tap listeners are
 * installed before any data arrives and read the parsed bean only when a page is tapped. Grabbing
 * a task posts a create request, and its reply closes the screen.
 */
package com.ralronix.qdgj.ui.act.homdetails;

import android.content.Intent;
import android.os.Bundle;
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
import com.ralronix.qdgj.Bean.BeanZhiDe;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.Tools.Popup.ToolPopup;
import com.ralronix.qdgj.adpter.PhotoDialog;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;
import com.ralronix.qdgj.utils.Tools;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/* 首页 招聘 任务 的详情 idZhiYuan == 0 任务详情  idZhiYuan == 1 职位和自荐  idZhiYuan == 3 订单详情*/
public class ActMissionDe extends BaseAct {

    /**
     * Section label; the order branch of initData rewrites it to read as an order description.
     */
    @BindView(R.id.textRenwu)
    TextView textRenwu;
    /**
     * linOrderBoom and linOrder are made visible only by the order branch. The task and personal
     * branches hide linOrder and leave linOrderBoom as the layout has it.
     */
    @BindView(R.id.linOrderBoom)
    LinearLayout linOrderBoom;
    @BindView(R.id.linOrder)
    LinearLayout linOrder;

    /**
     * These text views are shared by all modes, so their field comments hold for task and personal
     * detail. In order mode stringResulit moves each label one view up: textTime shows the trade
     * category, textXinChou the address and textTel the order description.
     */
    @BindView(R.id.textTitle)
    TextView textTitle; // 标题
    @BindView(R.id.textTime)
    TextView textTime; // 发布时间
    @BindView(R.id.textFenLei)
    TextView textFenLei; // 分类
    @BindView(R.id.textXinChou)
    TextView textXinChou; // 薪酬标准
    @BindView(R.id.textAddress)
    TextView textAddress; // 联系地址
    @BindView(R.id.textTel)
    TextView textTel; // 联系电话
    @BindView(R.id.textTaskDe)
    TextView textTaskDe; // 描述
    @BindView(R.id.textFa)
    TextView textFa; // 抢单方
    @BindView(R.id.textNum)
    TextView textNum; // 订单编号
    @BindView(R.id.textGeXin)
    TextView textGeXin; // 抬头
    @BindView(R.id.textTelOrder)
    TextView textTelOrder;
    @BindView(R.id.textState)
    TextView textState; // 订单状态
    @BindView(R.id.textXiaDan)
    TextView textXiaDan; // 下单时间
    @BindView(R.id.textFaBu)
    TextView textFaBu; // 发布者

    @BindView(R.id.textQiang)
    TextView textQiang; // 抢单


    @BindView(R.id.lin_back)
    LinearLayout lin_back;
    @BindView(R.id.lincl)
    LinearLayout lincl; // 查看认证
    @BindView(R.id.linRen)
    LinearLayout linRen;


    @BindView(R.id.imgHead)
    RoundedImageView imgHead;

    /**
     * Pages come from the picture-URL list of whichever record loaded. Its tap listener passes
     * that same list and the tapped position to PhotoDialog.
     */
    @BindView(R.id.banner)
    MZBannerView banner;

    @BindView(R.id.imgTel)
    ImageView imgTel; // 打电话
    @BindView(R.id.imgShang)
    RoundedImageView imgShang; // 商家




    /**
     * Mode from the intent: 0 task, 1 personal posting, 3 order. For any other value initData
     * matches no branch, so no request is sent and the views keep their layout state.
     */
    private int idZhiYuan = 0;
    private int isBurn = 0;
    /**
     * Record id from the intent, defaulting to 0. It is appended to the GET path and sent as
     * taskId when grabbing.
     */
    private int idTask = 0;
    /**
     * Number dialed by imgTel. It stays empty until a detail reply arrives, and because it is
     * built by string concatenation a null phone becomes the text "null".
     */
    private String orderPhone = "";
    /**
     * Id handed to ActCharDetails. It is set from the publisher's user id in task mode and from
     * the posting id in personal mode; order mode leaves it at 0.
     */
    private int renZhengId = 0 ;


    /*********任务详情inter************/
    private BeanDeTask beanDeTask;
    /**
     * Parsed parts of the task reply. vo is read again by the task banner listener, so it must be
     * set before a banner tap.
     */
    private BeanDeTask.DataBeanX data;
    private BeanDeTask.DataBeanX.VoBeanXX vo;
    private BeanDeTask.MetaBean meta;

    /*********订单详情inter************/
    private BeanOrderDe beanOrderDe;
    private BeanOrderDe.DataBean dataOrder;
    /**
     * voOrder backs the order-mode banner listener, which reads its task pictures at tap time.
     */
    private BeanOrderDe.DataBean.VoBean voOrder;
    private BeanOrderDe.DataBean.VoBean.OrderBean orderIng;
    private BeanOrderDe.DataBean.VoBean.TaskInfoOrderDescBean taskInfoOrderDesc;
    private BeanOrderDe.MetaBean metaOrder;

    /**********职位详情inter**************/
    private BeanZhiDe beanZhiDe;
    /**
     * voZhiDe backs the personal-mode banner listener installed in initData.
     */
    private BeanZhiDe.DataBean dataZhiDe;
    private BeanZhiDe.DataBean.VoBean voZhiDe;
    private BeanZhiDe.MetaBean metaZhiDe;

    /*****************自荐详情***************************/
    private BeanShan beanShan;
    /**
     * Fallback parse of a personal reply, used when the BeanZhiDe path throws. voShan backs the
     * replacement banner listener.
     */
    private BeanShan.DataBean.VoBean voShan;
    private BeanShan.DataBean dataShan;
    private BeanShan.MetaBean metaShan;


    @Override
    protected void findViews() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_mission_de;
    }


    /**
     * ButterKnife routes taps on these four views here. Each case uses state that initData or
     * stringResulit filled in earlier.
     */
    @OnClick({R.id.lin_back , R.id.lincl , R.id.textQiang , R.id.imgTel})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.lin_back:
                finish();
                break;
            case R.id.lincl:
                // renZhengId is whatever the last detail reply stored, or 0 if none has arrived
                // yet.
                Intent intent = new Intent(ActMissionDe.this , ActCharDetails.class);
                intent.putExtra("renZhengId" , renZhengId);
                startActivity(intent);
                break;
            case R.id.textQiang:
                // 抢单
                View popuwindView = ToolPopup.setRebuildPop(ActMissionDe.this, R.layout.pop_tishi, R.layout.fraghome);
                TextView text_tis = popuwindView.findViewById(R.id.text_tis);
                text_tis.setText("是否抢单");
                TextView text_y = popuwindView.findViewById(R.id.text_sure);
                text_y.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // addMapparams is called before taskId is put into the shared
                        // HttpUtil.params map that postRaw sends. getdata then gets the same path
                        // string that stringResulit checks to show the toast and close the screen.
                        HttpUtil.addMapparams();
                        HttpUtil.params.put("taskId" , idTask);
                        HttpUtil.postRaw("order/task/create", HttpUtil.params);
                        getdata("order/task/create");
                    }
                });
                TextView text_n = popuwindView.findViewById(R.id.text_no);
                text_n.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToolPopup.mBottomPop.dismiss();
                    }
                });
                break;
            case R.id.imgTel:
                // In task and personal mode this dials the poster's phone; in order mode it dials
                // the grabbing user's phone.
                Tools.callPhone(ActMissionDe.this , orderPhone);
                break;
        }
    }


    private JSONObject jsonob = null;
    @Override
    public void initData() {
        Intent optins = getIntent();
        // Missing extras default to 0, so an intent without idZhiYuan opens task mode for task id
        // 0.
        idTask = optins.getIntExtra("idTask" , 0);
        isBurn = optins.getIntExtra("isBurn" , 0);
        idZhiYuan = optins.getIntExtra("idZhiYuan" ,0 );

        if (idZhiYuan == 0){
            // 任务详情
            imgHead.setVisibility(View.VISIBLE);
            textFaBu.setVisibility(View.VISIBLE);
            linRen.setVisibility(View.VISIBLE);
            linOrder.setVisibility(View.GONE);
            textQiang.setVisibility(View.VISIBLE);
            // The GET path carries the id, e.g. idTask 42 gives publish/task/one/42. getdata gets
            // the path without the id, which is the string stringResulit compares against.
            HttpUtil.getAsynHttp("publish/task/one/" + idTask );
            getdata("publish/task/one");
            // The listener reads vo only when a page is tapped, so it can be installed before the
            // reply arrives. A tap before vo is set throws inside onPageClick, outside this try.
            try {
                banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                    @Override
                    public void onPageClick(View view, int position) {
                        ArrayList<String> imgList = (ArrayList<String>) vo.getTask().getTaskPicsUrl();
                        Bundle bundler = new Bundle();
                        bundler.putInt("currentPostion" , position);
                        bundler.putStringArrayList("imageData" , imgList);
                        PhotoDialog dialog = new PhotoDialog();
                        dialog.setArguments(bundler);
                        dialog.show(getSupportFragmentManager() , "");
                    }
                });
            }catch (Exception e){

            }
        }
        else if (idZhiYuan == 1){
            imgHead.setVisibility(View.VISIBLE);
            textFaBu.setVisibility(View.VISIBLE);
            linOrder.setVisibility(View.GONE);
            MyApp.isfer = true ;
            HttpUtil.getAsynHttp("publish/personal/one/" + idTask);
            getdata("publish/personal/one");
            Log.i("isBurn" , isBurn + "----");
            // 单击轮播图查看大图
            try {
                // Reads voZhiDe at tap time. If the reply had to be parsed as BeanShan instead,
                // stringResulit replaces this listener with one that reads voShan.
                banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                    @Override
                    public void onPageClick(View view, int position) {
                        ArrayList<String> imgList = (ArrayList<String>) voZhiDe.getPersonalPicsUrl();
                        Bundle bundler = new Bundle();
                        bundler.putInt("currentPostion" , position);
                        bundler.putStringArrayList("imageData" , imgList);
                        PhotoDialog dialog = new PhotoDialog();
                        dialog.setArguments(bundler);
                        dialog.show(getSupportFragmentManager() , "");
                    }
                });
            }catch (Exception e){

            }

        }
        else if (idZhiYuan == 3){
            // orderIng
            textRenwu.setText("订单描述");
            // Order mode hides the publisher avatar, publisher text and description text, and
            // shows both order panels instead.
            linOrder.setVisibility(View.VISIBLE);
            imgHead.setVisibility(View.GONE);
            textFaBu.setVisibility(View.GONE);
            textTaskDe.setVisibility(View.GONE);
            linOrderBoom.setVisibility(View.VISIBLE);
            HttpUtil.getAsynHttp("order/task/one/" + idTask );
            getdata("order/task/one");
            try {
                banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                    @Override
                    public void onPageClick(View view, int position) {
                        ArrayList<String> imgList = (ArrayList<String>) voOrder.getTaskInfoOrderDesc().getTaskPicsUrl();
                        Bundle bundler = new Bundle();
                        bundler.putInt("currentPostion" , position);
                        bundler.putStringArrayList("imageData" , imgList);
                        PhotoDialog dialog = new PhotoDialog();
                        dialog.setArguments(bundler);
                        dialog.show(getSupportFragmentManager() , "");
                    }
                });
            }catch (Exception e){

            }
        }
    }

    @Override
    public void stringResulit(String url, String jsonString) {
        // Each url case sits in its own try, so a parse failure in one case does not stop the
        // later checks.
        try {
            if (url.equals("order/task/create")){
                MyApp.isferRenWu = true ;
                // The flag is set before the toast. finish runs after it for both success and
                // failure replies, and on failure the toast shows the text MyApp.getMyJson
                // extracts from meta and msg.
                ShowCenterPureTextToast(ActMissionDe.this, MyApp.isSuccess(jsonString) ? "确认抢单" : MyApp.getMyJson(jsonString, "meta", "msg"));
                ToolPopup.mBottomPop.dismiss();
                finish();

            }
        }catch (Exception e){

        }
        /****** 任务详情********/
        try {
            if (url.equals("publish/task/one")){
                // The long getter chains below throw on any null link. The catch then silently
                // skips the rest of this block, including the banner, and leaves views that were
                // already set.
                beanDeTask = MyApp.gson.fromJson(jsonString, BeanDeTask.class );
                data = beanDeTask.getData();
                vo = data.getVo();
                Glide.with(ActMissionDe.this).load(vo.getUser().getVo().getData().getVo().getHeadPicUrl()).into(imgHead);
                // Both known auth types produce the same publisher text. Any other type, or none,
                // leaves textFaBu unchanged.
                if ("个人认证".equals(vo.getUser().getVo().getData().getVo().getAuthType())){
                    textFaBu.setText("发布者：" + vo.getUser().getVo().getData().getVo().getUsername() + ">");
                }
                else if ("商家认证".equals(vo.getUser().getVo().getData().getVo().getAuthType())){
                    textFaBu.setText("发布者：" + vo.getUser().getVo().getData().getVo().getUsername() + ">");
                }
                textTitle.setText("任务标题：" + vo.getTask().getTaskTitle());
                textTime.setText("发布时间：" + vo.getTask().getReleaseTime());
                textFenLei.setText("行业分类：" + vo.getTask().getIndustryName());
                textXinChou.setText("薪酬标准：" + vo.getTask().getSalaryAmountManage());

                textAddress.setText("联系地址：" + vo.getTask().getAddress());
                textTel.setText("联系电话：" + vo.getTask().getPhone());
                textTaskDe.setText("任务详情：" + vo.getTask().getTaskDescription());

                orderPhone = "" + vo.getTask().getPhone();
                // renZhengId is the publisher's user id, which lincl later hands to
                // ActCharDetails.
                renZhengId = vo.getUser().getVo().getData().getVo().getId();

                // The pages are the same list the tap listener passes to PhotoDialog, so the
                // tapped position matches the image shown.
                banner.setPages(vo.getTask().getTaskPicsUrl(), new MZHolderCreator<Tools.BannerViewHolder>() {
                    @Override
                    public Tools.BannerViewHolder createViewHolder() {
                        return new Tools.BannerViewHolder();
                    }
                });
                banner.start();



            }
        }catch (Exception e){
        }

        /****** 职位和自荐********/
        try {
            if (url.equals("publish/personal/one")){
                Log.i("nnnsdasdan", "---");

                 // Parsed as BeanZhiDe first. Any exception from here to banner.start sends
                 // control to the catch, which parses the same JSON as BeanShan and overwrites
                 // these views.
                 beanZhiDe = MyApp.gson.fromJson(jsonString, BeanZhiDe.class);
                 dataZhiDe = beanZhiDe.getData();
                 voZhiDe = dataZhiDe.getVo();
                 renZhengId = voZhiDe.getId() ;

                // The personal title fills both the publisher line and the title line.
                textFaBu.setText("发布者：" + voZhiDe.getPersonalTitle());
                textTitle.setText("任务标题："+ voZhiDe.getPersonalTitle());
                textTime.setText("发布时间：" + voZhiDe.getReleaseTime());
                textFenLei.setText("行业分类：" + voZhiDe.getIndustryName());
                textXinChou.setText("薪酬标准：" + voZhiDe.getSalaryAmountManage());

                textAddress.setText("联系地址：" + voZhiDe.getAddress());
                textTel.setText("联系电话：" + voZhiDe.getPhone());
                orderPhone = "" + voZhiDe.getPhone() ;
                textTaskDe.setText("任务详情：" + voZhiDe.getPersonalDescription());


                banner.setPages(voZhiDe.getPersonalPicsUrl(), new MZHolderCreator<Tools.BannerViewHolder>() {
                    @Override
                    public Tools.BannerViewHolder createViewHolder() {
                        return new Tools.BannerViewHolder();
                    }
                });

                banner.start();
            }

        }catch (Exception e){
            // 解析职位失败时按自荐详情解析
            beanShan = MyApp.gson.fromJson(jsonString, BeanShan.class);
            // Unlike the other cases this handler is not inside a try. An exception here leaves
            // stringResulit and skips the order and isExist checks that follow.
            dataShan =beanShan.getData();
            voShan = dataShan.getVo();
            renZhengId = voShan.getId();
            textFaBu.setText("发布者：" + voShan.getPersonalTitle());
            textTitle.setText("任务标题：" + voShan.getPersonalTitle());
            textTime.setText("发布时间：" + voShan.getReleaseTime());
            textFenLei.setText("行业分类：" + voShan.getIndustryName());
            textXinChou.setText("薪酬标准：" + voShan.getSalaryAmountManage());
            textAddress.setText("联系地址：" + voShan.getAddress());
            textTel.setText("联系电话：" + voShan.getPhone());
            orderPhone = "" + voShan.getPhone();
            textTaskDe.setText("任务详情：" + voShan.getPersonalDescription());

            banner.setPages(voShan.getPersonalPicsUrl(), new MZHolderCreator<Tools.BannerViewHolder>() {
                @Override
                public Tools.BannerViewHolder createViewHolder() {
                    return new Tools.BannerViewHolder();
                }
            });
            // Replaces the listener set in initData, so taps read voShan rather than the voZhiDe
            // that failed to load.
            banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    ArrayList<String> imgList = (ArrayList<String>) voShan.getPersonalPicsUrl();
                    Bundle bundler = new Bundle();
                    bundler.putInt("currentPostion", position);
                    bundler.putStringArrayList("imageData", imgList);
                    PhotoDialog dialog = new PhotoDialog();
                    dialog.setArguments(bundler);
                    dialog.show(getSupportFragmentManager(), "");
                }
            });
            banner.start();
        }


        /****** 订单详情********/
        if (url.equals("order/task/one")){
            // Not wrapped in a try: a parse failure or a null getter here propagates out of
            // stringResulit, except inside the address step below.
            beanOrderDe = MyApp.gson.fromJson(jsonString, BeanOrderDe.class);
            dataOrder = beanOrderDe.getData();
            voOrder = dataOrder.getVo();
            orderIng = voOrder.getOrder();
            taskInfoOrderDesc = voOrder.getTaskInfoOrderDesc();
            // The panel shows the grabbing user's name, phone and avatar. That phone, not the
            // task's, is what imgTel dials in order mode.
            textFa.setText("抢单方："+ voOrder.getUser().getUsername());
            textTelOrder.setText( "电话：" + voOrder.getUser().getPhone());
            orderPhone = "" + voOrder.getUser().getPhone();
            textGeXin.setText("任务标题：" + taskInfoOrderDesc.getTaskTitle());
            Glide.with(ActMissionDe.this).load(voOrder.getUser().getHeadPicUrl()).into(imgShang);
            // The labels here differ from the field comments: textTime gets the trade category,
            // textFenLei the salary, textXinChou the address, textAddress the phone and textTel
            // the order description.
            textTitle.setText("订单标题：" + taskInfoOrderDesc.getTaskTitle());
            textTime.setText("行业分类：" + taskInfoOrderDesc.getTradeName());
            textFenLei.setText("薪酬标准：" + taskInfoOrderDesc.getSalaryAmount());
            try {
                // Only the last comma-separated part of the address is shown. For example "A,B,C"
                // gives 联系地址：C, and "A,B," gives B because split drops trailing empty strings. A
                // null address throws here, and textXinChou is left unchanged.
                List<String> address = Arrays.asList(taskInfoOrderDesc.getAddress().split(","));
                for (int i = 0; i < address.size(); i++){
                    if ((address.size() - 1) == i){
                        textXinChou.setText("联系地址：" + address.get(i));
                    }
                }
            }catch (Exception e){

            }

            textAddress.setText("联系电话："+ taskInfoOrderDesc.getPhone());
            textTel.setText("订单详情：" + taskInfoOrderDesc.getTaskDescription());

            banner.setPages(voOrder.getTaskInfoOrderDesc().getTaskPicsUrl(), new MZHolderCreator<Tools.BannerViewHolder>() {
                @Override
                public Tools.BannerViewHolder createViewHolder() {
                    return new Tools.BannerViewHolder();
                }
            });
            banner.start();

            // State, order time and order number come from the order object, not from the task
            // description used above.
            textState.setText("订单状态：" + orderIng.getState());
            textXiaDan.setText("下单时间：" + orderIng.getOrderTime());
            textNum.setText("订单编号：" + orderIng.getOrderNumber());
        }

        // A reply on this path only sets MyApp.isfer.
        if (url.equals("publish/personal/isExist")){
            MyApp.isfer = true ;
        }

    }

    @Override
    public void startActivity(Class<?> star) {
        startActivity(new Intent(ActMissionDe.this , star));
    }
}
