/*
 * Screen for publishing a task. The user fills in title, description, amount, address, phone, an
 * end time, an industry and a single- or multi-person type, and picks images. Either of two
 * buttons checks the form and then uploads the images one at a time: each is compressed, uploaded,
 * and its result comes back to stringResulit under the key "perHeadImg" plus the current count,
 * which starts the next image. After the last image the collected URLs and form values go into
 * HttpUtil.params and are posted to publish/task/create or publish/task/direct, depending on which
 * button started the flow. The matching response closes the screen; selectList, imgSize,
 * taskPicsUrl and the picker fields are state shared across these callbacks.
 */
package com.ralronix.qdgj.ui.act.meDe.PublishTakAll;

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
import android.widget.LinearLayout;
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
import com.ralronix.qdgj.customView.border.BorderTextView;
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
 * Views are injected through the BindView annotations, and the single OnClick method handles the
 * six clickable views listed in its annotation.
 */
public class ActPublishTask extends BaseAct {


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
    ImageView imgRelease;
    @BindView(R.id.imgAddRen)
    ImageView imgAddRen;
    @BindView(R.id.textChooseTime)
    TextView textChooseTime;
    @BindView(R.id.textRenwu)
    TextView textRenwu;
    @BindView(R.id.textHangYe)
    TextView textHangYe;
    @BindView(R.id.editRenSize)
    ClearEditText editRenSize;


    @BindView(R.id.recPos)
    RecyclerView recPos;

    @BindView(R.id.linDuo)
    LinearLayout linDuo;

    @BindView(R.id.borDitu)
    BorderTextView borDitu;


    /**
     * Grid adapter that shows selectList and offers an add-picture cell, which calls
     * onAddPicClickListener.
     */
    private GridPublishGoodsPerDuo adapter;
    /**
     * Read from the "authType" intent extra in initData, defaulting to 0 when the extra is absent.
     */
    private int authType = 0;


    /**
     * The adapter and the upload loop both use this list, and its order is the upload order.
     * onActivityResult replaces it with a new list, so the adapter is given the new reference
     * there.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private String TAG = "";
    /**
     * Uploaded image URLs in upload order. It is cleared before each publish attempt and sent as
     * the taskPicsUrl parameter.
     */
    private List<String> taskPicsUrl = new ArrayList<>();
    /**
     * Chooses the submit endpoint: 1 (set by imgAddRen) posts to publish/task/create, and 2 (set
     * by imgRelease) posts to publish/task/direct.
     */
    private int typeRenZhi = 1;
    /**
     * Never reassigned in this class, so 0 is always sent as salaryType.
     */
    private Integer salaryType = 0;
    /**
     * Id of the chosen industry. It stays 0 until the industry picker returns a choice.
     */
    private int tradeId = 0;

    /**
     * Path of the last image in the most recent picker result; it is set to an empty string when
     * the adapter reports a removal.
     */
    private String ZhengImg;

    /**
     * Last chosen indices of the industry and task-type pickers, so each picker reopens on the
     * previous choice.
     */
    private int xuanPosintion = 0;
    private int xuanPosintionXia = 0;
    /**
     * 0 for single-person and 1 for multi-person, taken straight from the task-type picker index
     * and sent as taskType.
     */
    private int taskType = 0;


    /**
     * These five fields hold the chosen end time. They start at the current time, preselect the
     * date-time picker and are overwritten on each pick.
     */
    private int intYear; //当前年
    private int intMonth; //当前月份
    private int intDay; //当前天
    private int intHour;
    private int intMinute;

    /**
     * 自定义样式
     */

    private int themeId;

    private int intMiao = 0;


    /**
     * The gallery opens for images only and allows at most nine; the same limit is passed to the
     * adapter.
     */
    private int chooseMode = PictureMimeType.ofImage();
    private int maxSelectNum = 9;


    /**
     * Launches the given activity class with a plain explicit intent and no extras.
     */
    @Override
    public void startActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }


    /**
     * Runs when the grid's add cell is tapped. It asks for storage write permission first and
     * opens the gallery only once that permission is granted.
     */
    private GridPublishGoodsPerDuo.onAddPicClickListener onAddPicClickListener = new GridPublishGoodsPerDuo.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            RxPermissions
                    .getInstance(ActPublishTask.this)
                    .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Permission>() {
                        @Override
                        public void call(Permission permission) {
                            // requestEach emits one Permission per requested permission, so this
                            // branch runs once for the single storage permission.
                            if (permission.granted) {
                                // 用户已经同意该权限
                                Log.i("READ_CALENDAR", Manifest.permission.CALL_PHONE + "：获取成功");
                                Moder = 0;
                                // Multiple-selection gallery with a camera entry and no crop or
                                // compression. The current selectList is passed in so earlier
                                // picks stay selected, and the chosen media come back to
                                // onActivityResult under CHOOSE_REQUEST.
                                PictureSelector.create(ActPublishTask.this)
                                        .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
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
                                // On denial only a log line is written, and the gallery is not
                                // opened.
                                Log.i("READ_CALENDAR", Manifest.permission.CALL_PHONE + "：获取失败");
                            }
                        }
                    });
        }
    };

    /**
     * Sets the toolbar's centre title when the toolbar view was found.
     */
    @Override
    protected void findViews() {
        if (toolbar_all != null) {
            ((TextView) toolbar_all.findViewById(R.id.toolbar_center)).setText("发布任务");
        }
    }

    private int Moder = 0;

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_publish_task;
    }

    @Override
    public void initData() {

        MyApp.pageStateManager.showContent();

        // Also sets the theme used by both the gallery and the preview, and limits the amount
        // field to numbers with a decimal point.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        themeId = R.style.picture_default_style;
        editMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        authType = getIntent().getIntExtra("authType", 0);


        // Four-column grid. The adapter gets the same selectList instance and a maximum of
        // maxSelectNum.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(ActPublishTask.this, 4, GridLayoutManager.VERTICAL, false);
        recPos.setLayoutManager(manager);
        adapter = new GridPublishGoodsPerDuo(ActPublishTask.this, onAddPicClickListener, 5);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);

        recPos.setAdapter(adapter);


        // On removal only ZhengImg is cleared; the position is logged.
        adapter.setOnItemRemoveListener(new GridPublishGoodsPerDuo.OnItemRemoveListener() {
            @Override public void onItemRemove(int position, View v) {
                Log.d(TAG, "ZhengImg: "+ position);
                ZhengImg = "";
            }
        });
        // Tapping an item opens a preview chosen by the media type: a gallery preview for images,
        // or a player for video and audio. Other types do nothing.
        adapter.setOnItemClickListener(new GridPublishGoodsPerDuo.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                LocalMedia media = selectList.get(position);

                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片
                        PictureSelector.create(ActPublishTask.this).themeStyle(themeId).openExternalPreview(position, selectList);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(ActPublishTask.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(ActPublishTask.this).externalPictureAudio(media.getPath());
                        break;

                    default:
                        break;
                }
            }
        });

        // Shows the current time as the initial end time. The int parts are concatenated without
        // padding, so a single-digit month or minute appears as one digit, with seconds fixed at
        // ":00".
        intYear = Tools.getYear();
        intMonth = Tools.getMonth();
        intDay = Tools.getDay();
        intHour = Tools.getHour();
        intMinute = Tools.getMinth();
        textChooseTime.setText(intYear + "-" + intMonth + "-" + intDay + " " + intHour + ":" + intMinute  + ":00");


    }

    /**
     * The two submit buttons validate the form and start the image upload chain; the other views
     * open pickers.
     */
    @OnClick({R.id.textHangYe, R.id.textChooseTime, R.id.imgRelease, R.id.textRenwu, R.id.imgAddRen, R.id.borDitu})
    public void OnClick(View v) {
        switch (v.getId()) {
            // imgAddRen marks the flow for publish/task/create. Unlike imgRelease, this branch
            // does not call showLoadingDialog before uploading.
            case R.id.imgAddRen:
                typeRenZhi = 1;
                // Fields are checked in order: title, description, amount, address, phone, then at
                // least one image. The first one that fails shows its toast and stops the flow.
                if (clearTitle.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActPublishTask.this, "请输入标题");
                    return;
                }

                if (editDescribe.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActPublishTask.this, "请输入描述");
                    return;
                }
                if (editMoney.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActPublishTask.this, "请输入金额");
                    return;
                }
                if (editAddress.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActPublishTask.this, "请输入联系地址");
                    return;
                }
                if (editPhone.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActPublishTask.this, "请输入手机号码");
                    return;
                }


                if (selectList.size() == 0) {
                    ShowCenterPureTextToast(ActPublishTask.this, getResources().getString(R.string.inputChoiceImg));
                    return;
                }


                // Resets the loop state so a retry starts again from image 0 with an empty URL
                // list.
                taskPicsUrl.clear();
                imgSize = 0;
                // Only the first image is compressed here. Each later image is started from
                // stringResulit after the previous upload result arrives.
                GDImageBean images = new GDImageBean();
                images.setmGDConfig(new GDConfig().setmPath(selectList.get(0).getPath()));
                new GDCompressA(ActPublishTask.this, images, new GDCompressImageListenerA() {
                    @Override
                    public void OnSuccess(final GDImageBean images) {
                        // The compressor's callback is moved onto the UI thread before the upload
                        // starts. The upload uses the path in the returned bean and the key
                        // "perHeadImg0", since imgSize was just reset.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("asdas", images.getmGDConfig().getmPath() + "---");
                                HttpUtil.upImgAll(images.getmGDConfig().getmPath(), 1);
                                getdata("perHeadImg" + imgSize);
                            }
                        });
                    }

                    // If compression fails, the loading dialog is dismissed, a retry toast is
                    // shown and the chain stops.
                    @Override
                    public void OnError(final GDImageBean images) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                ShowCenterPureTextToast(ActPublishTask.this, "网络异常请重试");
                            }
                        });
                    }
                });
                break;
            // imgRelease marks the flow for publish/task/direct, runs the same checks and shows
            // the loading dialog before the first compression.
            case R.id.imgRelease:
                typeRenZhi = 2;
                if (clearTitle.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActPublishTask.this, "请输入标题");
                    return;
                }

                if (editDescribe.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActPublishTask.this, "请输入描述");
                    return;
                }
                if (editMoney.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActPublishTask.this, "请输入金额");
                    return;
                }
                if (editAddress.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActPublishTask.this, "请输入联系地址");
                    return;
                }
                if (editPhone.getText().toString().trim().length() == 0) {
                    ShowCenterPureTextToast(ActPublishTask.this, "请输入手机号码");
                    return;
                }


                if (selectList.size() == 0) {
                    ShowCenterPureTextToast(ActPublishTask.this, getResources().getString(R.string.inputChoiceImg));
                    return;
                }


                taskPicsUrl.clear();
                imgSize = 0;
                showLoadingDialog();

                GDImageBean images0 = new GDImageBean();
                images0.setmGDConfig(new GDConfig().setmPath(selectList.get(0).getPath()));
                new GDCompressA(ActPublishTask.this, images0, new GDCompressImageListenerA() {
                    @Override
                    public void OnSuccess(final GDImageBean images0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("asdas", images0.getmGDConfig().getmPath() + "---");
                                HttpUtil.upImgAll(images0.getmGDConfig().getmPath(), 1);
                                getdata("perHeadImg" + imgSize);
                            }
                        });
                    }

                    @Override
                    public void OnError(final GDImageBean images) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                ShowCenterPureTextToast(ActPublishTask.this, "网络异常请重试");
                            }
                        });
                    }
                });
                break;
            // Opens the end-time picker, which writes back into the int fields and the label.
            case R.id.textChooseTime:
                onYearMonthDayTimePicker();
                break;


            // Builds the industry list from the JSON cached under "HangList" in shared
            // preferences, with an extra first entry of id 3 labelled "全部". Picker index 0 is
            // therefore that entry, and the cached items start at index 1.
            case R.id.textHangYe:
                List<GoodsCategory> list2 = new ArrayList<>();
                String sharedPreference = (String) MyApp.getSharedPreference(this, "HangList", "");

                BeanHangList beanHangList = MyApp.gson.fromJson(sharedPreference, BeanHangList.class);
                list2.add(new GoodsCategory(3, "全部"));
                for (int i = 0; i < beanHangList.getData().getVo().size(); i++) {
                    list2.add(new GoodsCategory(beanHangList.getData().getVo().get(i).getId(), beanHangList.getData().getVo().get(i).getIndustryName()));
                }
                onSinglePicker(list2, 0, xuanPosintion);
                break;
            // Fixed task-type choices: index 0 is single-person and index 1 is multi-person.
            case R.id.textRenwu:
                List<GoodsCategory> list = new ArrayList<>();
                list.add(new GoodsCategory(0, "单人"));
                list.add(new GoodsCategory(1, "多人"));

                onSinglePicker(list, 1, xuanPosintionXia);

                break;
        }
    }

    /**
     * Shows a wheel picker over data starting at posintion, without wrap-around. type 0 updates
     * the industry and type 1 updates the task type; the choice is applied only when the user
     * confirms.
     */
    public void onSinglePicker(List<GoodsCategory> data, final int type, int posintion) {
        SinglePicker<GoodsCategory> picker = new SinglePicker<>(this, data);
        picker.setCanceledOnTouchOutside(true);
        picker.setSelectedIndex(posintion);
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<GoodsCategory>() {
            @Override public void onItemPicked(int index, GoodsCategory item) {
                // For the industry picker, the index is kept for reopening, and the item's id
                // becomes tradeId.
                if (type == 0) {
                    xuanPosintion = index;

                    tradeId = item.getId();

                    textHangYe.setText(item.getName());
                } else if (type == 1) {
                    xuanPosintionXia = index;
                    taskType = index;
                    textRenwu.setText(item.getName());
                    if (index == 0) {
                        editRenSize.setText("1");
                        linDuo.setVisibility(View.GONE);
                    } else {
                        linDuo.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        picker.show();
    }



    /**
     * Opens a year-month-day-hour-minute picker preselected with the stored end time. A confirmed
     * pick parses each string part back into the int fields and rebuilds the label in the same
     * unpadded format.
     */
    public void onYearMonthDayTimePicker() {
        DateTimePicker picker = new DateTimePicker(this, 3);
        // Dates range from today up to a year from today. Hours run from 1 to 23, so hour 0
        // cannot be picked.
        picker.setDateRangeStart(Tools.getYear(), Tools.getMonth(), Tools.getDay());
        // The upper bound is the same month and day one year ahead.
        picker.setDateRangeEnd(Tools.getYear() + 1, Tools.getMonth(), Tools.getDay());
        picker.setTimeRangeStart(1, 0);
        picker.setTimeRangeEnd(23, 59);

        picker.setTopLineColor(0xff333333);
        picker.setLabelTextColor(0xff333333);
        picker.setDividerColor(0xff333333);

        picker.setHeight(800);
        picker.setSelectedItem(intYear, intMonth, intDay, intHour, intMinute);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override public void onDateTimePicked(final String year, final String month, final String day, String hour, String minute) {

                // Integer.valueOf accepts any leading zeros the picker returns, so a minute of
                // "05" is stored as 5, while the label keeps "05".
                intYear = Integer.valueOf(year);
                intMonth = Integer.valueOf(month);
                intDay = Integer.valueOf(day);
                intHour = Integer.valueOf(hour);
                intMinute = Integer.valueOf(minute);

                textChooseTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute+":00");
            }
        });
        picker.show();
    }

    /**
     * Handles only successful gallery results. Any other request code or a cancelled result leaves
     * the selection unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("onActivityResult", requestCode + "---++++" + resultCode + "------+++++-1-----");

        if (resultCode == RESULT_OK) {
            Log.i("resultCode", "---");
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:

                    Log.i("obtainMultipleResult", "---" + Moder);


                    // The returned list replaces the whole selection, including earlier picks
                    // passed in through selectionMedia.
                    selectList = PictureSelector.obtainMultipleResult(data);

                    for (LocalMedia media : selectList) {
                        Log.i(TAG, "压缩---->" + media.getCompressPath());
                        Log.i(TAG, "原图---->" + media.getPath());
                        Log.i(TAG, "裁剪---->" + media.getCutPath());
                        // After the loop, ZhengImg holds the path of the last selected item.
                        ZhengImg = media.getPath();
                    }
                    // The adapter must get the new list reference, because selectList now points
                    // to a different object than the one given in initData.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;

            }
        }
    }

    /**
     * Number of images uploaded so far, which is also the index of the next image to upload. It is
     * part of the result key, so a result only counts when its key matches the current count.
     */
    private int imgSize = 0;

    /**
     * Receives network results by request code. Image results advance the upload chain, and the
     * two publish codes finish the screen.
     */
    @Override
    public void stringResulit(String requestCode, String result) {
        // 逐张压缩上传图片，全部上传完成后提交任务
        try {
            // Example with three images: the first result arrives as "perHeadImg0" and sets
            // imgSize to 1, 1 is not 3, so image 1 is uploaded under "perHeadImg1". The same
            // repeats until imgSize reaches 3 and the task is submitted.
            if (requestCode.equals("perHeadImg" + imgSize)) {
                imgSize = imgSize + 1;

                // The URL is read from the data/vo path of the JSON result, so taskPicsUrl follows
                // the upload order.
                taskPicsUrl.add(MyApp.getMyJson(result, "data", "vo"));
                Log.i("ssssss", imgSize + "--" + selectList.size() + "---");
                if (imgSize == selectList.size()) {

                    // Every form value is trimmed before it is put into the shared HttpUtil.params
                    // map, which is then posted as the request body.
                    HttpUtil.addMapparams();
                    HttpUtil.params.put("address", editAddress.getText().toString().trim());
                    HttpUtil.params.put("endTime", textChooseTime.getText().toString().trim());
                    Log.i("TTTT", textChooseTime.getText().toString().trim());
                    HttpUtil.params.put("merchantName", "");
                    // An empty people-count field sends 1. A non-numeric value throws in
                    // Integer.valueOf; that exception is swallowed here, so no multiTaskSum is put
                    // and the submit continues.
                    try {
                        if (editRenSize.getText().toString().trim().length() > 0) {
                            HttpUtil.params.put("multiTaskSum", Integer.valueOf(editRenSize.getText().toString().trim()));
                        } else {
                            HttpUtil.params.put("multiTaskSum", 1);
                        }
                    } catch (Exception e) {
                    }
                    HttpUtil.params.put("phone", editPhone.getText().toString().trim());
                    HttpUtil.params.put("salaryAmount", editMoney.getText().toString().trim());
                    HttpUtil.params.put("salaryType", salaryType);
                    HttpUtil.params.put("startTime", "");
                    HttpUtil.params.put("taskDescription", editDescribe.getText().toString().trim());
                    HttpUtil.params.put("taskPicsUrl", taskPicsUrl);

                    HttpUtil.params.put("taskTitle", clearTitle.getText().toString().trim());
                    HttpUtil.params.put("taskType", taskType);
                    HttpUtil.params.put("tradeId", tradeId);

                    // The key passed to getdata is the endpoint path, which is what the checks at
                    // the end of this method match on.
                    if (typeRenZhi == 1) {
                        HttpUtil.postRaw("publish/task/create", HttpUtil.params);
                        getdata("publish/task/create");
                    } else {
                        HttpUtil.postRaw("publish/task/direct", HttpUtil.params);
                        getdata("publish/task/direct");
                    }

                } else {
                    Log.i("hhhh", selectList.size() + "---");
                    GDImageBean images2 = new GDImageBean();
                    // imgSize has already been incremented, so this picks the next image, and the
                    // nested callback's key uses the new count.
                    images2.setmGDConfig(new GDConfig().setmPath(selectList.get(imgSize).getPath()));
                    new GDCompressA(ActPublishTask.this, images2, new GDCompressImageListenerA() {
                        @Override
                        public void OnSuccess(final GDImageBean images2) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("asdas", images2.getmGDConfig().getmPath() + "---");
                                    HttpUtil.upImgAll(images2.getmGDConfig().getmPath(), 1);
                                    getdata("perHeadImg" + imgSize);
                                }
                            });
                        }

                        @Override
                        public void OnError(final GDImageBean images) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    ShowCenterPureTextToast(ActPublishTask.this, "网络异常请重试");
                                }
                            });
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any exception while handling an upload result dismisses the dialog and shows the
            // retry toast; the chain then stops.
            dismissLoadingDialog();
            ShowCenterPureTextToast(ActPublishTask.this, "网络异常请重试");
        }


        // These checks run for every result, even after an image result was handled above. A
        // direct publish also sets MyApp.isferRenWu before the screen closes.
        if (requestCode.equals("publish/task/direct")) {
            ShowCenterPureTextToast(ActPublishTask.this, "发布任务成功");
            MyApp.isferRenWu = true;
            dismissLoadingDialog();
            finish();
        }
        try {
            // A create result shows its own toast, dismisses the dialog and closes the screen
            // without touching MyApp.isferRenWu.
            if (requestCode.equals("publish/task/create")) {
                ShowCenterPureTextToast(ActPublishTask.this, "添加任务成功");
                dismissLoadingDialog();
                finish();
            }
        } catch (Exception e) {
        }
    }
}
