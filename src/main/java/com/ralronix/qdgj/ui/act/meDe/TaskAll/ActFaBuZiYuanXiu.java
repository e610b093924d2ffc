/*
 * Edits an existing personal resource entry whose id comes from the intent extra "BianJiId".
 * Editing starts with a fetch tagged "publish/personal/one", and when that response reaches
 * stringResulit it fills the form, the picture grid and the industry picker state. selectList is
 * shared by the grid adapter, the picture selector and the submit path. On submit, pictures
 * already at a remote URL are reused and local ones are uploaded, each finished picture raising
 * imgSize and calling Xiugai. Xiugai sends the edit only once every picture is resolved, and the
 * edit response shows the server message and closes the screen.
 */
package com.ralronix.qdgj.ui.act.meDe.TaskAll;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.Bean.BeanHangList;
import com.ralronix.qdgj.Bean.BeanXiuZhiYuan;
import com.ralronix.qdgj.Bean.GoodsCategory;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.adpter.FullyGridLayoutManager;
import com.ralronix.qdgj.adpter.GridPublishGoodsPerDuo;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;
import com.ralronix.qdgj.customView.ClearEditText;
import com.ralronix.qdgj.customView.pickTimeEr.DateTimePicker;
import com.ralronix.qdgj.customView.pickTimeEr.SinglePicker;
import com.ralronix.qdgj.utils.Tools;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ActFaBuZiYuanXiu extends BaseAct {

    @BindView(R.id.toolbar_all)
    Toolbar toolbar_all;

    @BindView(R.id.clearTitle)
    ClearEditText clearTitle;
    @BindView(R.id.editDescribe)
    ClearEditText editDescribe;
    @BindView(R.id.editMoney)
    ClearEditText editMoney;
    @BindView(R.id.editAddress)
    ClearEditText editAddress;
    @BindView(R.id.editPhone)
    ClearEditText editPhone;
    @BindView(R.id.imgRelease)
    TextView imgRelease;



    @BindView(R.id.recFaZhi)
    RecyclerView recFaZhi;


    @BindView(R.id.textFanWei)
    TextView textFanWei;
    @BindView(R.id.textChooseTime)
    TextView textChooseTime;

    private String TAG ="";

    /**
     * Sent as salaryType in the edit request; nothing in this class reassigns it.
     */
    private  Integer salaryType=0;
    private      int chooseMode =  PictureMimeType.ofImage();
    /**
     * maxSelectNum caps the selection both in the grid adapter and in the picture selector.
     */
    private int themeId,maxSelectNum=9;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Id of the entry being edited, 0 when the extra is absent; used in the fetch path and sent as
     * "id" in the edit.
     */
    private int  BianJiId=0;   //编辑id
    /**
     * Reset to 0 on each submit and raised once per picture resolved; Xiugai compares it with
     * selectList.size() to decide when to send.
     */
    private int imgSize=0;//已处理的图片数量
    /**
     * Filled in the order pictures are resolved during a submit, not necessarily the order of
     * selectList.
     */
    private List<String> taskPicsUrl = new ArrayList<>();//提交的图片地址
    private GridPublishGoodsPerDuo adapter;
    /**
     * Index in the picker list, where index 0 is the extra "全部" entry, so stored industry i sits
     * at i + 1.
     */
    private int selectNum=0;
    /**
     * Sent as tradeId; stays 0 until the user picks a range or the loaded entry's industry is
     * matched by name.
     */
    private int tradeId=0;
    /**
     * These date parts seed the time picker's selection; they come from the loaded endTime or from
     * the last pick, and are 0 before either.
     */
    private int intYear;
    private int intMonth;
    private int intDay;
    private int intHour;
    private int intMiao=0;
    private int intMinute;
    private int Moder=0;
    private BeanXiuZhiYuan beanXiuZhiYuan;
    private BeanXiuZhiYuan.DataBean data;
    private BeanXiuZhiYuan.DataBean.VoBean vo;
    private BeanXiuZhiYuan.MetaBean meta;
    private List<String> personalPicsUrl;
    @Override
    public void startActivity(Class<?> targetActivityClass) {
        startActivity(new Intent(this, targetActivityClass));
    }

    @Override
    protected void findViews() {
        if (toolbar_all != null) {
            TextView toolbar_center = toolbar_all.findViewById(R.id.toolbar_center);
            toolbar_center.setText("修改资源");
        }
    }
    @Override
    public void initData() {
        MyApp.pageStateManager.showContent();
        //编辑
        editMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        BianJiId=getIntent().getIntExtra("BianJiId",0);
        // The response is expected under the tag passed to getdata next, which stringResulit
        // matches to fill the form.
        HttpUtil.getAsynHttp("publish/personal/one/"+ BianJiId);
        getdata("publish/personal/one");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        themeId = R.style.picture_default_style;
        int spanCount = 4;
        // Four columns of picture thumbnails.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,  spanCount,   GridLayoutManager.VERTICAL, false);
        recFaZhi.setLayoutManager(manager);
        adapter = new GridPublishGoodsPerDuo(this, onAddPicClickListener,5);
        // The adapter holds the same list object; onActivityResult replaces selectList, so it must
        // hand the new list to the adapter again.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recFaZhi.setAdapter(adapter);
        adapter.setOnItemRemoveListener(new GridPublishGoodsPerDuo.OnItemRemoveListener() {
            @Override
            public void onItemRemove(int position, View v) {
                Log.d(TAG, "ZhengImg: "+position);
                // Only clears ZhengImg here; the removal listener does nothing else in this class.
                ZhengImg = "";
            }
        });
        adapter.setOnItemClickListener(new GridPublishGoodsPerDuo.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // Tapping a picture previews it by media type: images open the gallery preview at
                // the tapped position, while video and audio play from their path, and other types
                // do nothing.
                LocalMedia media = selectList.get(position);
                int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                switch (pictureType) {
                    case PictureConfig.TYPE_IMAGE:
                        PictureSelector.create(ActFaBuZiYuanXiu.this).themeStyle(themeId).openExternalPreview(position, selectList);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        PictureSelector.create(ActFaBuZiYuanXiu.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        PictureSelector.create(ActFaBuZiYuanXiu.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });


    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_fa_bu_zi_yuanxiu;
    }


    /**
     * Handles the three views wired in the binding class: release, range and end time.
     */
    @OnClick({R.id.textFanWei,R.id.textChooseTime, R. id.imgRelease})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R. id.imgRelease:
                // Checks run in order and the first empty field shows one toast and stops the
                // submit, so no request is made until every field and at least one picture is
                // present.
                if (clearTitle.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActFaBuZiYuanXiu.this, "请输入标题");
                } else if (editDescribe.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActFaBuZiYuanXiu.this, "请输入描述");
                } else if (editMoney.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActFaBuZiYuanXiu.this, "请输入金额");
                } else if (editAddress.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActFaBuZiYuanXiu.this, "请输入联系地址");
                } else if (editPhone.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActFaBuZiYuanXiu.this, "请输入手机号码");
                } else if (selectList.size() == 0) {
                    ShowCenterPureTextToast(ActFaBuZiYuanXiu.this, getResources().getString(R.string.inputChoiceImg));
                } else {
                    // Cleared before each submit so a repeated tap does not add to the previous
                    // URLs or count.
                    taskPicsUrl.clear();
                    imgSize=0;
                    for(LocalMedia media : selectList){
                        Log.i(TAG, "压缩---->"+media.getCompressPath());
                        Log.i(TAG, "原图---->"+media.getPath());
                        Log.i(TAG, "裁剪---->"+media.getCutPath());
                        // 已是网络地址的图片直接提交，本地图片先上传
                        if(isRemotePath(media.getPath())){
                            taskPicsUrl.add(media.getPath());
                            imgSize= imgSize+1;
                            // Called after each remote picture, but it sends only when all are
                            // resolved. For example, with 3 pictures of which 2 are remote,
                            // imgSize is 2 after the loop, and the upload response for the local
                            // one raises it to 3 and sends the edit.
                            Xiugai();
                        }else{
                            // The upload result arrives in stringResulit under the tag
                            // "perHeadImg".
                            HttpUtil.upImgAll(media.getPath(),1);
                            getdata("perHeadImg");
                        }
                    }
                }
                break;
            case R.id.textChooseTime:
                onYearMonthDayTimePicker();
                break;
            case R.id.textFanWei:    // 选择范围
                onSinglePicker();
                break;
        }
    }

    /**
     * Matches "http" anywhere in the path, so "https" URLs count as remote too; a null path
     * throws.
     */
    public   boolean isRemotePath(String path ) {
        if (  path.contains("http" )){
            System.out.println( "包含" );
            return  true;
        } else {
            System.out.println( "不包含" );
            return  false;
        }
    }
    /**
     * Rebuilds the industry list on every open from the JSON stored under "HangList", putting "全部"
     * with id 3 before the stored industries.
     */
    public void onSinglePicker() {

        List<GoodsCategory> data = new ArrayList<>();
        String getHangList = (String) MyApp.getSharedPreference(this, "HangList", "");
        BeanHangList beanHangList = MyApp.gson.fromJson(  getHangList, BeanHangList.class);
        data.add(new GoodsCategory( 3,"全部"));

        for(  int i=0;i<beanHangList.getData().getVo().size();i++)
        {
            data.add(new GoodsCategory( beanHangList.getData().getVo().get(i).getId(),beanHangList.getData().getVo().get(i).getIndustryName()));
        }

        SinglePicker<GoodsCategory> picker = new SinglePicker<>(this, data);
        picker.setCanceledOnTouchOutside(true);
        // Reopens at the last picked or loaded index.
        picker.setSelectedIndex(selectNum);
        picker.setCycleDisable(true);
        picker.setHeight(800);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<GoodsCategory>() {
            @Override
            public void onItemPicked(int index, GoodsCategory item) {
                // The picked id is what Xiugai sends as tradeId.
                tradeId = item.getId();
                selectNum = index;
                textFanWei.setText(item.getName());

            }
        });
        picker.show();
    }


    public void onYearMonthDayTimePicker( ) {

        DateTimePicker picker = new DateTimePicker(this, 3);

        // Dates range from 1992-01-01 up to the same day one year from today.
        picker.setDateRangeStart(1992, 1, 1);
        picker.setDateRangeEnd(Tools.getYear() + 1, Tools.getMonth(), Tools.getDay());
        picker.setTimeRangeStart(1, 1);
        picker.setTimeRangeEnd(23, 59);
        // Starts on the loaded or last picked time; before the entry loads, all parts are 0.
        picker.setSelectedItem( intYear,  intMonth, intDay,  intHour,  intMinute);
        picker.setTopLineColor(0xFF333333);
        picker.setLabelTextColor(0xFF333333);
        picker.setDividerColor(0xFF333333);
        picker.setHeight(800);

        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                intYear=Integer.valueOf(year);
                intMonth=Integer.valueOf(month);
                intDay=Integer.valueOf(day);
                intHour=Integer.valueOf(hour);
                intMinute=Integer.valueOf(minute);
                // Seconds are always written as 00, and this text is sent unchanged as endTime.
                textChooseTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute+":"+"00");
            }
        });
        picker.show();
    }


    /**
     * 图片选择回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful CHOOSE_REQUEST result changes anything; a cancelled selection leaves
        // selectList as it was.
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("onActivityResult", requestCode+"---++++"+resultCode+"------+++++-1-----");
        if (resultCode == RESULT_OK) {
            Log.i("resultCode", "---");
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    Log.i("obtainMultipleResult", "---"+Moder);


                    // 图片、视频、音频选择结果回调给你结果码
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for(LocalMedia media : selectList){
                        Log.i(TAG, "压缩---->"+media.getCompressPath());
                        Log.i(TAG, "原图---->"+media.getPath());
                        Log.i(TAG, "裁剪---->"+media.getCutPath());
                        // After the loop, ZhengImg holds the path of the last returned picture.
                        ZhengImg=media.getPath();

                    }

                    // The returned list replaces the old one, so the adapter needs the new
                    // reference before refreshing.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();

                    break;
            }
        }
    }

    private String ZhengImg;
    @Override
    public void stringResulit(String tag, String string) {
        try{

            if (   tag.equals("perHeadImg"))
            {
                imgSize= imgSize+1;
                // The uploaded picture's URL is read from data.vo of the response and counted
                // before Xiugai checks the total.
                taskPicsUrl.add(MyApp.getMyJson( string, "data", "vo"));
                Xiugai();
            }
        }catch (Exception e)
        {

        }

        if(tag.equals("publish/personal/edit")){
            // Shows meta.msg from the edit response, closes the loading dialog and leaves the
            // screen.
            ShowCenterPureTextToast(this,MyApp.getMyJson(string,"meta","msg"));
            dismissLoadingDialog();
            finish();
        }
        if(tag.equals("publish/personal/one")){

            beanXiuZhiYuan= MyApp.gson.fromJson(string, BeanXiuZhiYuan.class);
            data=beanXiuZhiYuan.getData();
            vo=data.getVo();

            personalPicsUrl=  vo.getPersonalPicsUrl();

            for( int i=0;i<personalPicsUrl.size();i++)
            {
                // Each stored URL becomes a LocalMedia with the URL as its path, which
                // isRemotePath later recognizes on submit.
                selectList.add( new LocalMedia( personalPicsUrl.get(i),0L,0,""));
                // Refreshes the grid once, after the last URL is added, when the list size reaches
                // the URL count; with 3 URLs and an empty list this happens on the third add.
                if( selectList.size()==personalPicsUrl.size())
                {
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
            }
            //填充界面
            clearTitle.setText(vo.getPersonalTitle());
            editDescribe.setText(  vo.getPersonalDescription());
            // Strips the "元/单" suffix so the field holds only the number.
            editMoney.setText( vo.getSalaryAmountManage().replace("元/单",""));
            textFanWei.setText(  vo.getIndustryName());
            // Splits endTime into parts so the time picker opens on the stored value.
            intYear= Tools.getYear( vo.getEndTime());
            intMonth= Tools.getMonth( vo.getEndTime());
            intDay= Tools.getDay( vo.getEndTime());
            intHour= Tools.getHour( vo.getEndTime());
            intMinute= Tools.getMinute( vo.getEndTime());
            intMiao= Tools.getSecond( vo.getEndTime());
            textChooseTime.setText(vo.getEndTime());
            editAddress.setText(vo.getAddressEhco());
            editPhone.setText(""+vo.getPhone());



            String getHangList = (String) MyApp.getSharedPreference(this, "HangList", "");
            BeanHangList beanHangList = MyApp.gson.fromJson(  getHangList, BeanHangList.class);
            // Finds the stored industry by name to preselect the picker ("全部" comes first) and
            // keeps its id.
            for(  int i=0;i<beanHangList.getData().getVo().size();i++)
            {
                // If several industries match, the last one wins; if none match, selectNum and
                // tradeId keep their earlier values.
                if(beanHangList.getData().getVo().get(i).getIndustryName().equals(vo.getIndustryName())){
                    selectNum=i+1;
                    tradeId=beanHangList.getData().getVo().get(i).getId();
                }
            }
        }


    }

    //修改
    private  void Xiugai(){
        Log.i("xiugaio",  selectList.size()+"---"+imgSize);
        // Runs only when every picture has a URL in taskPicsUrl; earlier calls during a submit do
        // nothing.
        if (  selectList.size()==imgSize) {
            HttpUtil.addMapparams();
            // HttpUtil.params is filled here just before sending, with all fields read from the
            // form at this moment.
            HttpUtil.params.put("address", editAddress.getText().toString().trim());
            HttpUtil.params.put("endTime", textChooseTime.getText().toString().trim());
            HttpUtil.params.put("merchantName", "");
            HttpUtil.params.put("personalDescription", editDescribe.getText().toString().trim());
            // The list of resolved picture URLs is sent as personalPicsUrl.
            HttpUtil.params.put("personalPicsUrl",taskPicsUrl);
            HttpUtil.params.put("personalTitle", clearTitle.getText().toString().trim());
            HttpUtil.params.put("phone", editPhone.getText().toString().trim());
            HttpUtil.params.put("salaryAmount", editMoney.getText().toString().trim());
            HttpUtil.params.put("salaryType",  salaryType);
            // merchantName and startTime are sent empty, and the form has no field for them.
            HttpUtil.params.put("startTime", "");
            HttpUtil.params.put("id", BianJiId);
            HttpUtil.params.put("tradeId", tradeId);
            HttpUtil.putXiuTask("publish/personal/edit", HttpUtil.params);
            // The response arrives in stringResulit under the same tag, where it shows the message
            // and closes the screen.
            getdata("publish/personal/edit");
        }

    }


    /**
     * Asks for storage write permission on each tap of the add tile. If granted, it opens the
     * gallery for up to maxSelectNum images, with the camera option, no crop, no compression and
     * the current selectList preselected. The result comes back through onActivityResult as
     * CHOOSE_REQUEST. If denied, it only logs.
     */
    private GridPublishGoodsPerDuo.onAddPicClickListener onAddPicClickListener = new GridPublishGoodsPerDuo.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            RxPermissions.getInstance(ActFaBuZiYuanXiu.this)
                    .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Permission>() {
                        @Override
                        public void call(Permission permission) {
                            if (permission.granted) {
                                Log.i("READ_CALENDAR",   Manifest.permission.CALL_PHONE + "：获取成功");
                                Moder=0;
                                PictureSelector.create(ActFaBuZiYuanXiu.this)
                                        .openGallery(chooseMode)
                                        .theme(themeId)
                                        .maxSelectNum(maxSelectNum)
                                        .minSelectNum(1)
                                        .imageSpanCount(4)
                                        .selectionMode(PictureConfig.MULTIPLE)
                                        .previewImage(true)
                                        .previewVideo(false)
                                        .enablePreviewAudio(false)
                                        .isCamera(true)
                                        .isZoomAnim(true)
                                        .enableCrop(false)
                                        .compress(false)
                                        .synOrAsy(true)
                                        .glideOverride(160, 160)
                                        .withAspectRatio(1, 1)
                                        .hideBottomControls(true)
                                        .isGif(false)
                                        .freeStyleCropEnabled(true)
                                        .circleDimmedLayer(false)
                                        .showCropFrame(false)
                                        .showCropGrid(false)
                                        .openClickSound(false)
                                        .selectionMedia(selectList)
                                        .minimumCompressSize(100)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            } else {
                                Log.i("READ_CALENDAR",   Manifest.permission.CALL_PHONE + "：获取失败");
                            }
                        }
                    });


        }

    };

}
