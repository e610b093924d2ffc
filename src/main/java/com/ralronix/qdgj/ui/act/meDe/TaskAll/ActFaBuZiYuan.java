/*
 * Publishes a resource: it collects a title, description, amount, contact address, phone, end
 * time, a category and up to nine picked images. It then uploads the images one at a time and
 * sends one request built from the form. Selecting images goes through a grid adapter and a
 * gallery picker, and the result comes back in onActivityResult, which replaces selectList. Both
 * the "add" button and the "release" button check the form and compress and upload the first
 * image. Each upload result reaches stringResulit, which either starts the next image or, after
 * the last one, posts the form to one of two endpoints. The field tyRenZhi chooses the endpoint.
 * The shared counter imgSize and the list taskPicsUrl carry progress through this asynchronous
 * chain.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.Bean.BeanHangList;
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
import com.wgd.gdcp.gdcplibrary.GDCompressA;
import com.wgd.gdcp.gdcplibrary.GDCompressImageListenerA;
import com.wgd.gdcp.gdcplibrary.GDConfig;
import com.wgd.gdcp.gdcplibrary.GDImageBean;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 发布资源
 */

public class ActFaBuZiYuan extends BaseAct {

    /**
     * Builds an explicit Intent from this activity to the given class and starts it, so callers
     * only pass the target class.
     */
    @Override
    public void startActivity(Class<?> clazz) {
        Intent intent = new Intent(this,clazz);
        startActivity(intent);
    }

    @BindView(R.id.toolbar_all) Toolbar toolbar_all;
    /**
     * Sets the centred toolbar title. The null check skips this when the layout has no bound
     * toolbar_all view.
     */
    @Override
    protected void findViews() {
        if(toolbar_all!=null){
            ( (TextView) toolbar_all.findViewById(R.id.toolbar_center)).setText("发布资源");
        }
    }

    @BindView(R.id.recFaZhi) RecyclerView recFaZhi;
    @BindView(R.id.imgRelease) ImageView imgRelease;
    @BindView(R.id.textChooseTime) TextView textChooseTime;
    @BindView(R.id.clearTitle) ClearEditText clearTitle;
    @BindView(R.id.editDescribe) ClearEditText editDescribe;
    @BindView(R.id.textFanWei) TextView textFanWei;
    @BindView(R.id.editMoney) ClearEditText editMoney;
    @BindView(R.id.editAddress) ClearEditText editAddress;
    @BindView(R.id.editPhone) ClearEditText editPhone;
    @BindView(R.id.imgAddZhi) ImageView imgAddZhi;
    /**
     * Holds the picture-selector theme. It is set in initData and used both when opening the
     * gallery and when previewing a picked image.
     */
    private int themeId;
    private String TAG = "";
    /**
     * No shown code ever assigns this, so every request sends salaryType 0.
     */
    private Integer salaryType = 0;
    private GridPublishGoodsPerDuo adapter;
    private int chooseMode = PictureMimeType.ofImage();
    private int maxSelectNum = 9; //默认是9
    /**
     * This is the single list of picked media. The grid adapter shows it, the gallery is seeded
     * with it, and the upload chain reads its paths by index. onActivityResult replaces it with
     * the gallery's result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * intYear to intMinute hold the currently chosen end time. They start at the current time in
     * initData and seed the picker's selected item, so reopening the picker shows the last choice.
     */
    private int intYear;
    private int intMonth;
    private int intDay;
    private int intHour;
    private int intMinute;
    private int intMiao = 0;
    /**
     * Counts the finished image uploads in the current chain. It also forms the tag suffix that
     * the next upload result must carry, so after two results the expected tag is perHeadImg2.
     */
    private int imgSize = 0;
    private String ZhengImg;
    private int tyRenZhi = 1;//1 为只添加 2为发布
    /**
     * Collects the server-side URL of each uploaded image in upload order. It is sent as
     * personalPicsUrl once every image is done.
     */
    private List<String> taskPicsUrl = new ArrayList<>();
    /**
     * Keeps the index last picked in the category picker, where index 0 is the fixed entry, so the
     * picker reopens on that row.
     */
    private int positionSel = 0;
    /**
     * Holds the chosen category id. It stays 0 if the category picker is never used.
     */
    private int tradeId = 0;
    private int Moder = 0;
    /**
     * Sets up the screen: the numeric-with-decimal input for the amount, the four-column image
     * grid backed by selectList with a limit of maxSelectNum, the preview and remove callbacks,
     * and the default end time.
     */
    @Override
    public void initData() {
        MyApp.pageStateManager.showContent();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        themeId = R.style.picture_default_style;
        editMoney.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recFaZhi.setLayoutManager(manager);
        // The listener passed here is onAddPicClickListener, which opens the gallery when the add
        // tile is tapped.
        adapter = new GridPublishGoodsPerDuo(this, onAddPicClickListener,5);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recFaZhi.setAdapter(adapter);
        adapter.setOnItemRemoveListener(new GridPublishGoodsPerDuo.OnItemRemoveListener(){
            @Override
            public void onItemRemove(int position, View v) {
                Log.d(TAG, "ZhengImg: "+position);
                ZhengImg = "";
            }});
        adapter.setOnItemClickListener(new GridPublishGoodsPerDuo.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Previews the tapped item by media kind. Images open the external preview at that
                // position over the whole list. Video and audio open by path, and any other kind
                // does nothing.
                LocalMedia media = selectList.get(position);
                int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                switch (pictureType) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片 可自定长按保存路径
                        PictureSelector.create(ActFaBuZiYuan.this)
                                .themeStyle(themeId)
                                .openExternalPreview(position, selectList);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(ActFaBuZiYuan.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(ActFaBuZiYuan.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
        intYear = Tools.getYear();
        intMonth = Tools.getMonth();
        intDay = Tools.getDay();
        intHour = Tools.getHour();
        intMinute = Tools.getMinth();
        // Shows the current time with seconds fixed at 00. The parts are joined without padding,
        // so a minute of 7 shows as 7, not 07.
        textChooseTime.setText(intYear+"-"+intMonth+"-"+intDay+" "+intHour+":"+intMinute+":00");

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_fa_bu_zi_yuan;
    }

    /**
     * Routes the four clickable views. The two submit buttons share the same checks and upload
     * start and differ only in the tyRenZhi value that stringResulit later reads.
     */
    @OnClick({R.id.imgAddZhi,R.id.imgRelease,R.id.textChooseTime,R.id.textFanWei})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.imgAddZhi:
                tyRenZhi = 1;
                // The checks run in a fixed order: title, description, amount, address, phone,
                // then at least one image. Each check tests the trimmed text, so input of only
                // spaces counts as empty. The first failure shows one toast and returns before any
                // upload.
                if(clearTitle.getText().toString().trim().length()==0){
                    ShowCenterPureTextToast( ActFaBuZiYuan.this,"请输入标题");
                    return;
                }
                if(editDescribe.getText().toString().trim().length()==0){
                    ShowCenterPureTextToast( ActFaBuZiYuan.this,"请输入描述");
                    return;
                }
                if(editMoney.getText().toString().trim().length()==0){
                    ShowCenterPureTextToast( ActFaBuZiYuan.this,"请输入金额");
                    return;
                }
                if(editAddress.getText().toString().trim().length()==0){
                    ShowCenterPureTextToast( ActFaBuZiYuan.this,"请输入联系地址");
                    return;
                }
                if(editPhone.getText().toString().trim().length()==0){
                    ShowCenterPureTextToast( ActFaBuZiYuan.this,"请输入手机号码");
                    return;
                }
                if (selectList.size() == 0) {
                    ShowCenterPureTextToast( ActFaBuZiYuan.this, this.getResources().getString(R.string.inputChoiceImg));
                    return;
                }
                // Clearing taskPicsUrl and resetting imgSize to 0 lets a retry after a failed
                // chain start again from the first image with tag perHeadImg0.
                showLoadingDialog();
                taskPicsUrl.clear();
                imgSize = 0;
                GDImageBean gdImageBean = new GDImageBean();
                // Only the first image is compressed here. stringResulit compresses and uploads
                // each later image when the previous result arrives, so uploads run strictly one
                // after another.
                gdImageBean.setmGDConfig(new GDConfig().setmPath(selectList.get(0).getPath()));
                new GDCompressA(ActFaBuZiYuan.this, gdImageBean, new GDCompressImageListenerA() {
                    @Override
                    public void OnSuccess(final GDImageBean gdImageBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("asdas",gdImageBean.getmGDConfig().getmPath()+"---");
                                HttpUtil.upImgAll(gdImageBean.getmGDConfig().getmPath(),1);
                                // The tag passed to getdata is perHeadImg plus the current
                                // imgSize, which is 0 here. stringResulit compares the url it
                                // receives against this same pattern to recognise the upload
                                // result.
                                getdata("perHeadImg"+imgSize);}
                        });
                    }
                    @Override
                    public void OnError(GDImageBean gdImageBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                ShowCenterPureTextToast(ActFaBuZiYuan.this,"网络异常请重试");
                            }
                        });
                    }
                });
                break;
            case R.id.imgRelease:
                // Same flow as the add button, but the 2 stored here makes stringResulit post to
                // publish/personal/direct instead of publish/personal/create.
                tyRenZhi = 2;
                if(clearTitle.getText().toString().trim().length()==0){
                    ShowCenterPureTextToast( ActFaBuZiYuan.this,"请输入标题");
                    return;
                }
                if(editDescribe.getText().toString().trim().length()==0){
                    ShowCenterPureTextToast( ActFaBuZiYuan.this,"请输入描述");
                    return;
                }
                if(editMoney.getText().toString().trim().length()==0){
                    ShowCenterPureTextToast( ActFaBuZiYuan.this,"请输入金额");
                    return;
                }
                if(editAddress.getText().toString().trim().length()==0){
                    ShowCenterPureTextToast( ActFaBuZiYuan.this,"请输入联系地址");
                    return;
                }
                if(editPhone.getText().toString().trim().length()==0){
                    ShowCenterPureTextToast( ActFaBuZiYuan.this,"请输入手机号码");
                    return;
                }
                if (selectList.size() == 0) {
                    ShowCenterPureTextToast( ActFaBuZiYuan.this, this.getResources().getString(R.string.inputChoiceImg));
                    return;
                }
                showLoadingDialog();
                taskPicsUrl.clear();
                imgSize = 0;
                GDImageBean gdImageBean1 = new GDImageBean();
                gdImageBean1.setmGDConfig(new GDConfig().setmPath(selectList.get(0).getPath()));
                new GDCompressA(ActFaBuZiYuan.this, gdImageBean1, new GDCompressImageListenerA() {
                    @Override
                    public void OnSuccess(final GDImageBean gdImageBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("asdas",gdImageBean.getmGDConfig().getmPath()+"---");
                                HttpUtil.upImgAll(gdImageBean.getmGDConfig().getmPath(),1);
                                getdata("perHeadImg"+imgSize);
                            }
                        });
                    }
                    @Override
                    public void OnError(GDImageBean gdImageBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                ShowCenterPureTextToast(ActFaBuZiYuan.this,"网络异常请重试");
                            }
                        });
                    }
                });
                break;
            // Opens the end-time picker, whose choice fills textChooseTime and later becomes the
            // endTime parameter.
            case R.id.textChooseTime:
                onYearMonthDayTimePicker();
                break;
            case R.id.textFanWei:
                onSinglePicker();
                break;
        }
    }
    /**
     * Builds the category list from the JSON kept in shared preferences under HangList, parsed
     * with Gson into BeanHangList. It then shows a single-choice picker whose pick sets tradeId,
     * positionSel and the label.
     */
    public void onSinglePicker(){
        List<GoodsCategory>list = new ArrayList<>();
        String hangList = (String) MyApp.getSharedPreference(this, "HangList", "");
        BeanHangList beanHangList = MyApp.gson.fromJson(hangList, BeanHangList.class);
        // The first row is a fixed entry with id 3. It is followed by one row per vo item in
        // stored order, using that item's id and industry name, so vo item j sits at picker index
        // j plus 1.
        list.add(new GoodsCategory(3,"全部"));
        for (int j = 0; j < beanHangList.getData().getVo().size(); j++) {
            list.add(new GoodsCategory(beanHangList.getData().getVo().get(j).getId(), beanHangList.getData().getVo().get(j).getIndustryName()));
        }
        SinglePicker<GoodsCategory> picker = new SinglePicker<>(this, list);
        picker.setCanceledOnTouchOutside(true);
        // Restores the previous pick. positionSel counts the fixed first row, so it matches the
        // list built above.
        picker.setSelectedIndex(positionSel);
        picker.setCycleDisable(true);
        picker.setHeight(800);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<GoodsCategory>() {
            @Override
            public void onItemPicked(int index, GoodsCategory item) {
                // Only the id is sent with the request. The index is kept for reopening and the
                // name only labels the view.
                tradeId = item.getId();
                positionSel = index;
                textFanWei.setText( item.getName());
            }
        });
        picker.show();
    }
    /**
     * Shows a date-time picker limited to the range set below. It starts at the stored fields, and
     * on confirm it stores the picked parts back and rewrites the end-time label.
     */
    public void onYearMonthDayTimePicker() {
        DateTimePicker picker = new DateTimePicker(this, 3);
        // The earliest selectable date is today, the latest a year from today. The hour bounds of
        // 1 to 23 are fixed.
        picker.setDateRangeStart(Tools.getYear(), Tools.getMonth(), Tools.getDay());
        // The end bound is the same month and day one year later, built from fresh Tools calls
        // rather than the stored fields.
        picker.setDateRangeEnd(Tools.getYear() + 1, Tools.getMonth(), Tools.getDay());
        picker.setTimeRangeStart(1, 0);
        picker.setTimeRangeEnd(23, 59);

        picker.setTopLineColor(0xff333333);
        picker.setLabelTextColor(0xff333333);
        picker.setDividerColor(0xff333333);
        picker.setHeight(800);
        // Starting from the stored fields means a second opening shows the earlier pick, not the
        // current time.
        picker.setSelectedItem(intYear,intMonth,intDay,intHour,intMinute);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The picker returns strings. They are parsed to ints so the next call to
                // setSelectedItem can use them, while the label uses the strings as given.
                intYear = Integer.valueOf(year);
                intMonth = Integer.valueOf(month);
                intDay = Integer.valueOf(day);
                intHour = Integer.valueOf(hour);
                intMinute = Integer.valueOf(minute);
                textChooseTime.setText(year + "-" + month + "-"+ day+" "+hour+":"+minute+":00");
            }
        });
        picker.show();
    }

    /**
     * Handles a tap on the grid's add tile. It asks for external-storage write access through
     * RxPermissions, and only when that is granted does it open the gallery.
     */
    private GridPublishGoodsPerDuo.onAddPicClickListener onAddPicClickListener = new GridPublishGoodsPerDuo.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            RxPermissions.getInstance(ActFaBuZiYuan.this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Permission>() {
                        @Override
                        public void call(Permission permission) {
                            if (permission.granted) {
                                // `permission.name` is granted !
                                Log.i("READ_CALENDAR", "android.permission.CALL_PHONE：获取成功");
                                // Moder is reset here and read only by a log line in
                                // onActivityResult. The selector call below passes selectList so
                                // earlier picks stay checked, is limited to images and to
                                // maxSelectNum items, and reports back through onActivityResult
                                // with CHOOSE_REQUEST.
                                Moder = 0;
                                    // 进入相册
                                    PictureSelector.create(ActFaBuZiYuan.this)
                                            .openGallery(chooseMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                            .theme(themeId)//主题样式设置
                                            .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                                            .minSelectNum(1)// 最小选择数量 int
                                            .imageSpanCount(4)// 每行显示个数 int
                                            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                            .previewImage(true)// 是否可预览图片 true or false
                                            .previewVideo(false)// 是否可预览视频 true or false
                                            .enablePreviewAudio(false) // 是否可播放音频 true or false
                                            .isCamera(true)// 是否显示拍照按钮 true or false
                                            .isZoomAnim(true)// 图片列表点击 缩放效果
                                            .enableCrop(false)// 是否裁剪 true or false
                                            .compress(false)// 是否压缩 true or false
                                            .synOrAsy(true)//同步true或异步false 压缩
                                            .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                            .hideBottomControls(true)// 是否隐藏uCrop工具栏 true or false
                                            .isGif(false)// 是否显示gif图片 true or false
                                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                            .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                                            .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                                            .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                                            .openClickSound(false)// 是否开启点击声音 true or false
                                            .selectionMedia(selectList)// 传入已选图片 List<LocalMedia> list
                                            .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                            } else {
                                // On denial nothing opens and only a log line is written, so the
                                // add tile simply does nothing visible.
                                Log.i("READ_CALENDAR", "android.permission.CALL_PHONE：获取失败");
                            }
                        }
                    });
        }
    };
    /**
     * Takes in the gallery result. Only an OK result with CHOOSE_REQUEST is handled, and a
     * cancelled pick leaves selectList and the grid unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("onActivityResult",requestCode+"---++++"+resultCode+"------+++++-1-----");
        if (resultCode == RESULT_OK) {
            Log.i("resultCode","---");
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    Log.i("obtainMultipleResult","---"+Moder);
                    // The field now points at the list returned by the selector, which holds the
                    // full selection and not just the new items. The adapter must therefore be
                    // handed this list again below.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true  注意：音视频除外
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true  注意：音视频除外
                    for (LocalMedia media : selectList) {
                        Log.i(TAG, "压缩---->" + media.getCompressPath());
                        Log.i(TAG, "原图---->" + media.getPath());
                        Log.i(TAG, "裁剪---->" + media.getCutPath());
                        // Runs for each item, so ZhengImg ends up holding the original path of the
                        // last media in the list.
                        ZhengImg = media.getPath();
                    }
                    // This re-points the adapter at the new list. Without it the grid would keep
                    // showing the list it was given in initData.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
    /**
     * Receives each network result, keyed by the url tag given to getdata. It drives the image
     * upload chain and, after the last image, the final publish. The two checks after the try
     * handle the response of that publish.
     */
    @Override
    public void stringResulit(String url, String resultSt) {
        try {
            // A result is accepted only if its tag matches the upload currently expected. A result
            // for any other index, or a non-upload url, skips the chain.
            if(url.equals("perHeadImg"+imgSize)){
                // The counter is raised before the comparison below. With three images the results
                // for perHeadImg0, 1 and 2 raise it to 1, 2 and 3, and only the third one triggers
                // the publish.
                imgSize++;
                // The image URL is read from the data and vo fields of the response JSON and
                // appended. Its position in taskPicsUrl therefore follows the upload order, which
                // matches selectList order.
                taskPicsUrl.add(MyApp.getMyJson(resultSt,"data","vo"));
                Log.i("ssssss",imgSize+"--"+selectList.size()+"---");
                if(imgSize==selectList.size()){
                    // All form values are read now, trimmed, at the moment the last upload
                    // finishes. Edits made while uploads run are included. merchantName and
                    // startTime are always sent empty.
                    HttpUtil.addMapparams();
                    HttpUtil.params.put("address",editAddress.getText().toString().trim());
                    HttpUtil.params.put("endTime",textChooseTime.getText().toString().trim());
                    HttpUtil.params.put("merchantName","");
                    HttpUtil.params.put("personalDescription",editDescribe.getText().toString().trim());
                    HttpUtil.params.put("personalPicsUrl",taskPicsUrl);
                    HttpUtil.params.put("personalTitle",clearTitle.getText().toString().trim());
                    HttpUtil.params.put("phone",editPhone.getText().toString().trim());
                    HttpUtil.params.put("salaryAmount",editMoney.getText().toString().trim());
                    HttpUtil.params.put("salaryType",salaryType);
                    HttpUtil.params.put("startTime","");
                    HttpUtil.params.put("tradeId",tradeId);
                    // tyRenZhi was set by the button that started the chain. The same string is
                    // used as the endpoint and as the getdata tag, which the checks at the end of
                    // this method compare against.
                    if(tyRenZhi==1){
                        HttpUtil.postRaw("publish/personal/create",HttpUtil.params);
                        getdata("publish/personal/create");
                    }else if(tyRenZhi == 2){
                        HttpUtil.postRaw("publish/personal/direct",HttpUtil.params);
                        getdata("publish/personal/direct");
                    }
                }else{
                    Log.i("hhhh",selectList.size()+"---");
                    // Not all images are done yet, so the image at index imgSize is compressed and
                    // uploaded next. Its success callback tags the result with the new imgSize,
                    // which continues the chain.
                    GDImageBean gdImageBean1 = new GDImageBean();
                    gdImageBean1.setmGDConfig(new GDConfig().setmPath(selectList.get(imgSize).getPath()));
                    new GDCompressA(ActFaBuZiYuan.this, gdImageBean1, new GDCompressImageListenerA() {
                        @Override
                        public void OnSuccess(final GDImageBean gdImageBean) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("asdas",gdImageBean.getmGDConfig().getmPath()+"---");
                                    HttpUtil.upImgAll(gdImageBean.getmGDConfig().getmPath(),1);
                                    getdata("perHeadImg"+imgSize);
                                }
                            });
                        }
                        @Override
                        public void OnError(GDImageBean gdImageBean) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    ShowCenterPureTextToast(ActFaBuZiYuan.this,"网络异常请重试");
                                }
                            });
                        }
                    });

                }

            }
        } catch (Exception e) {
            // Any exception while handling an upload result, such as a parse failure of the
            // response, stops the chain. The dialog is closed and a toast shown.
            dismissLoadingDialog();
            ShowCenterPureTextToast( ActFaBuZiYuan.this,"网络异常请重试");
        }
        // This check sits outside the try, so it runs for every result. A response tagged with the
        // create endpoint closes the dialog and finishes the activity after a toast.
        if(url.equals("publish/personal/create")){
            ShowCenterPureTextToast( ActFaBuZiYuan.this,"添加资源成功");
            dismissLoadingDialog();
            finish();
        }
        // A response from the direct endpoint also sets MyApp.isfer to true before finishing. A
        // create response never sets it.
        if(url.equals("publish/personal/direct")){
            ShowCenterPureTextToast( ActFaBuZiYuan.this,"发布资源成功");
            MyApp.isfer = true;
            dismissLoadingDialog();
            finish();
        }
    }
}
