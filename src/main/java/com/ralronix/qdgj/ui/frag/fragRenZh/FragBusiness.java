/*
 * Collects a business verification form and submits it: three single-image picker grids, several
 * text fields, an agreement checkbox and an SMS code button. Each grid's add button asks for
 * storage and camera permission, records in Moder which slot is being filled, and opens the
 * gallery. onActivityResult uses Moder to store the picked path in ZhengImg, FanImg or YingImg. On
 * submit, once every check passes, the three images are compressed and uploaded strictly one after
 * another. Each upload response reaches stringResulit under the key that was passed to getdata,
 * and that branch starts the next step; the last branch posts everything to user/authentication.
 */
package com.ralronix.qdgj.ui.frag.fragRenZh;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.adpter.FullyGridLayoutManager;
import com.ralronix.qdgj.adpter.GridPublishGoodsPer;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseFrag;
import com.ralronix.qdgj.customView.ClearEditText;
import com.ralronix.qdgj.customView.TimeCount;
import com.ralronix.qdgj.customView.border.BorderTextView;
import com.ralronix.qdgj.ui.act.homdetails.ActXieyi;
import com.ralronix.qdgj.ui.act.homdetails.ActauThenTication;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.wgd.gdcp.gdcplibrary.GDCompressA;
import com.wgd.gdcp.gdcplibrary.GDCompressImageListenerA;
import com.wgd.gdcp.gdcplibrary.GDConfig;
import com.wgd.gdcp.gdcplibrary.GDImageBean;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 商家认证
 */

public class FragBusiness extends BaseFrag {
    /**
     * FanImg holds the local path picked in the adapterFan grid. It starts as "" so the submit
     * check can test its length without a null check, and it is reset to "" when the item is
     * removed. FanImgImg receives data.vo from that image's upload response and is sent as
     * handIdcardPicUrl.
     */
    private String FanImg = "", FanImgImg;
    /**
     * ZhengImg is the same for the adapter grid. It is the first image compressed and uploaded on
     * submit, and ZhengImgImg, read from its upload response, is sent as idcardPicUrl.
     */
    private String ZhengImg = "", ZhengImgImg;
    @BindView(R.id.clearAddress)
    ClearEditText clearAddress;
    // 输入验证码
    @BindView(R.id.editCode)
    ClearEditText editCode;
    //身份证
    @BindView(R.id.editShenFen)
    ClearEditText editShenFen;
    // 输入手机号
    @BindView(R.id.editTel)
    ClearEditText editTel;
    /**
     * This button requests the SMS code; initData hands it to the TimeCount instance that the
     * click handler starts.
     */
    @BindView(R.id.textHuo)
    BorderTextView textHuo;
    @BindView(R.id.clearName)
    ClearEditText clearName;
    @BindView(R.id.CheckBox)
    CheckBox checkBox;
    @BindView(R.id.textXieYi)
    TextView textXieYi;
    @BindView(R.id.clearCompanyName)
    ClearEditText clearCompanyName;
    @BindView(R.id.clearJieshao)
    ClearEditText clearJieshao;
    @BindView(R.id.textBusiness)
    TextView textBusiness;
    @BindView(R.id.recPositive)
    RecyclerView recPositive;
    @BindView(R.id.recShopFan)
    RecyclerView recShopFan;
    @BindView(R.id.recYing)
    RecyclerView recYing;
    /**
     * All three pickers return with this same request code, so onActivityResult cannot tell them
     * apart by code and relies on Moder instead.
     */
    private int CHOOSE_REQUEST = 100;
    private GridPublishGoodsPer adapter;
    private GridPublishGoodsPer adapterFan;
    private GridPublishGoodsPer adapterYing;
    /**
     * Request code for the agreement screen. A RESULT_OK coming back under this code ticks the
     * checkbox.
     */
    private static final int REQUEST_CODE = 1;
    private int chooseMode = PictureMimeType.ofImage();
    /**
     * Every grid and picker is capped at 1. So the loop in onActivityResult that keeps the last
     * path of the returned list ends up holding the single picked image.
     */
    private int maxSelectNum = 1;
    /**
     * These are the backing lists of the three grids. onActivityResult swaps each one for the list
     * the picker returns and passes it to its adapter again, so the preview handlers, which read
     * these fields, index the same list that is on screen.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> selectListFan = new ArrayList<>();
    private List<LocalMedia> selectListYing = new ArrayList<>();
    private TimeCount time;
    private int themeId;
    /**
     * 1 while the agreement checkbox is ticked and 0 otherwise. Submit refuses to go on while it
     * is 0.
     */
    private int check = 0;
    private String TAG = "TAGTAG";
    /**
     * Supplies the layout that BaseFrag inflates for this fragment.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.frag_business;
    }
    /**
     * Sets up the window flag, the picker theme, the countdown, the checkbox listener and the
     * three picker grids. The adapters read the lists and listeners set here, so this must run
     * before any grid is used.
     */
    @Override
    protected void initData() {
        getActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        themeId = R.style.picture_default_style;
        // The countdown gets 60 * 1000 = 60000 ms in total with a 1000 ms step, and is bound to
        // textHuo.
        time = new TimeCount(60 * 1000, 1000, textHuo);
        getActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        themeId = R.style.picture_default_style;
        // Keeps check in step with the box. The listener also fires when onActivityResult calls
        // setChecked(true), so returning OK from the agreement screen sets check to 1 as well.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    check = 1;
                } else {
                    check = 0;
                }
            }
        });
        // Underlines the agreement link and sets anti-aliasing on the same Paint, so the underline
        // is drawn smoothly.
        textXieYi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        textXieYi.getPaint().setAntiAlias(true); //抗锯齿
        // A one-column vertical grid for the ZhengImg slot. Each of the three grids gets its own
        // manager, because a RecyclerView cannot share a layout manager with another one.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        recPositive.setLayoutManager(manager);
        // The adapter's add cell calls onAddPicClickListener, which is the picker that sets Moder
        // to 1. The list and the cap of 1 are given to the adapter before it is attached.
        adapter = new GridPublishGoodsPer(getActivity(), onAddPicClickListener, 3);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recPositive.setAdapter(adapter);
        // Removing the image clears ZhengImg, so the next submit stops at the request to upload
        // this image again.
        adapter.setOnItemRemoveListener(new GridPublishGoodsPer.OnItemRemoveListener() {
            @Override
            public void onItemRemove(int position, View v) {
                Log.d(TAG, "ZhengImg: " + position);
                ZhengImg = "";
            }
        });
        adapter.setOnItemClickListener(new GridPublishGoodsPer.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList. This holds because onActivityResult passes that
                // same list to the adapter with setList.
                LocalMedia media = selectList.get(position);
                // The preview type comes from the media's picture type. Since chooseMode opens the
                // gallery for images only, images picked here take the image preview branch.
                switch (PictureMimeType.pictureToVideo(media.getPictureType()) ) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片
                        PictureSelector.create(getActivity())
                                .themeStyle(themeId)
                                .openExternalPreview(position, selectList);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(getActivity()).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(getActivity()).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });

        // Second grid, for the FanImg slot. It is wired the same way as the first but uses its own
        // list and onAddPicFan.
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        recShopFan.setLayoutManager(manager1);
        // The add cell here leads to onAddPicFan, which sets Moder to 2 so the result is stored in
        // FanImg and selectListFan.
        adapterFan = new GridPublishGoodsPer(getActivity(), onAddPicFan, 4);
        adapterFan.setList(selectListFan);
        adapterFan.setSelectMax(maxSelectNum);
        recShopFan.setAdapter(adapterFan);
        // Clearing FanImg makes submit ask for this image again.
        adapterFan.setOnItemRemoveListener(new GridPublishGoodsPer.OnItemRemoveListener() {
            @Override
            public void onItemRemove(int position, View v) {
                Log.d(TAG, "FanImg: " + position);
                FanImg = "";
            }
        });
        adapterFan.setOnItemClickListener(new GridPublishGoodsPer.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // Previews come from selectListFan, the list this adapter was last given.
                LocalMedia media = selectListFan.get(position);
                switch (PictureMimeType.pictureToVideo(media.getPictureType()) ) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片
                        PictureSelector.create(getActivity())
                                .themeStyle(themeId)
                                .openExternalPreview(position, selectListFan);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(getActivity()).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(getActivity()).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
        // Third grid, for the YingImg slot, with its own list and onAddPicYing.
        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        recYing.setLayoutManager(manager2);
        // The add cell here leads to onAddPicYing, which sets Moder to 3.
        adapterYing = new GridPublishGoodsPer(getActivity(), onAddPicYing, 6);
        adapterYing.setList(selectListYing);
        adapterYing.setSelectMax(maxSelectNum);
        recYing.setAdapter(adapterYing);
        // Clearing YingImg makes submit ask for this image again.
        adapterYing.setOnItemRemoveListener(new GridPublishGoodsPer.OnItemRemoveListener() {
            @Override
            public void onItemRemove(int position, View v) {
                Log.d(TAG, "YingImg: " + position);
                YingImg = "";
            }
        });
        adapterYing.setOnItemClickListener(new GridPublishGoodsPer.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // Previews come from selectListYing, the list this adapter was last given.
                LocalMedia media = selectListYing.get(position);
                switch (PictureMimeType.pictureToVideo(media.getPictureType()) ) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片
                        PictureSelector.create(getActivity())
                                .themeStyle(themeId)
                                .openExternalPreview(position, selectListYing);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(getActivity()).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(getActivity()).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }
    /**
     * Add handler for the ZhengImg grid. RxPermissions asks for both permissions and passes one
     * combined boolean. Moder is set and the gallery opens only when that boolean is true. On
     * denial nothing opens and Moder keeps whatever value it had before.
     */
    private GridPublishGoodsPer.onAddPicClickListener onAddPicClickListener = new GridPublishGoodsPer.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            RxPermissions.getInstance(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                Log.i("READ_CALENDAR", "android.permission.CALL_PHONE：获取成功");
                                // Moder has to be set before the picker opens, because the result
                                // comes back under the shared CHOOSE_REQUEST code. For example,
                                // tapping this grid and picking photo A leaves Moder at 1, so
                                // onActivityResult stores A's path in ZhengImg.
                                // selectionMedia(selectList) pre-selects the current pick.
                                Moder = 1;
                                // 进入相册 以下是例子：不需要的api可以不写
                                PictureSelector.create(getActivity())
                                        .openGallery(chooseMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                        .theme(themeId)// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                                        .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                                        .minSelectNum(1)// 最小选择数量 int
                                        .imageSpanCount(4)// 每行显示个数 int
                                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                        .previewImage(true)// 是否可预览图片 true or false
                                        .previewVideo(false)// 是否可预览视频 true or false
                                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                                        .isCamera(true)// 是否显示拍照按钮 true or false
                                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                        .enableCrop(false)// 是否裁剪 true or false
                                        .compress(true)// 是否压缩 true or false
                                        .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                        .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                        .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                                        .isGif(false)// 是否显示gif图片 true or false
                                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                                        .openClickSound(false)// 是否开启点击声音 true or false
                                        .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .forResult(CHOOSE_REQUEST);//结果回调onActivityResult code
                            } else {
                                Log.i("READ_CALENDAR", "android.permission.CALL_PHONE：获取失败");
                            }
                        }
                    });

        }
    };
    /**
     * Add handler for the FanImg grid. It works the same way as the one above, but sets Moder to 2
     * and pre-selects selectListFan.
     */
    private GridPublishGoodsPer.onAddPicClickListener onAddPicFan = new GridPublishGoodsPer.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            RxPermissions.getInstance(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                Log.i("READ_CALENDAR", "android.permission.CALL_PHONE：获取成功");
                                // With Moder at 2, the next CHOOSE_REQUEST result fills
                                // selectListFan and FanImg.
                                Moder = 2;
                                // 进入相册 以下是例子：不需要的api可以不写
                                PictureSelector.create(getActivity())
                                        .openGallery(chooseMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                        .theme(themeId)// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                                        .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                                        .minSelectNum(1)// 最小选择数量 int
                                        .imageSpanCount(4)// 每行显示个数 int
                                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                        .previewImage(true)// 是否可预览图片 true or false
                                        .previewVideo(false)// 是否可预览视频 true or false
                                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                                        .isCamera(true)// 是否显示拍照按钮 true or false
                                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                        .enableCrop(false)// 是否裁剪 true or false
                                        .compress(true)// 是否压缩 true or false
                                        .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                        .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                        .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                                        .isGif(false)// 是否显示gif图片 true or false
                                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                                        .openClickSound(false)// 是否开启点击声音 true or false
                                        .selectionMedia(selectListFan)// 是否传入已选图片 List<LocalMedia> list
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .forResult(CHOOSE_REQUEST);//结果回调onActivityResult code
                            } else {
                                Log.i("READ_CALENDAR", "android.permission.CALL_PHONE：获取失败");
                            }
                        }
                    });
        }
    };
    /**
     * Add handler for the YingImg grid. It works the same way, but sets Moder to 3 and pre-selects
     * selectListYing.
     */
    private GridPublishGoodsPer.onAddPicClickListener onAddPicYing = new GridPublishGoodsPer.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            RxPermissions.getInstance(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                Log.i("READ_CALENDAR", "android.permission.CALL_PHONE：获取成功");
                                // With Moder at 3, the next CHOOSE_REQUEST result fills
                                // selectListYing and YingImg.
                                Moder = 3;
                                // 进入相册 以下是例子：不需要的api可以不写
                                PictureSelector.create(getActivity())
                                        .openGallery(chooseMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                        .theme(themeId)// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                                        .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                                        .minSelectNum(1)// 最小选择数量 int
                                        .imageSpanCount(4)// 每行显示个数 int
                                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                        .previewImage(true)// 是否可预览图片 true or false
                                        .previewVideo(false)// 是否可预览视频 true or false
                                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                                        .isCamera(true)// 是否显示拍照按钮 true or false
                                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                        .enableCrop(false)// 是否裁剪 true or false
                                        .compress(true)// 是否压缩 true or false
                                        .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                        .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                        .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                                        .isGif(false)// 是否显示gif图片 true or false
                                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                                        .openClickSound(false)// 是否开启点击声音 true or false
                                        .selectionMedia(selectListYing)// 是否传入已选图片 List<LocalMedia> list
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .forResult(CHOOSE_REQUEST);//结果回调onActivityResult code
                            } else {
                                Log.i("READ_CALENDAR", "android.permission.CALL_PHONE：获取失败");
                            }
                        }
                    });
        }
    };
/**
 * Handles the three clickable views: submit, request SMS code, and open the agreement.
 */
@OnClick({R.id.textXieYi,R.id.textHuo,R.id.textBusiness})
public void OnClick(View view){
    switch (view.getId()){
        case R.id.textBusiness:
            // The checks run in a fixed order: agreement first, then the three images, then the
            // text fields top to bottom. Only the first failing check is shown as a toast. For
            // example, with the box ticked and ZhengImg set but FanImg empty, only the FanImg
            // toast appears and nothing is uploaded.
            if (check == 0) {
                ShowCenterPureTextToast(getActivity(), getResources().getString(R.string.championAgree));
            } else if (ZhengImg.toString().length() == 0) {
                ShowCenterPureTextToast(getActivity(), "请上传法人身份证正面");
            } else if (FanImg.toString().length() == 0) {
                ShowCenterPureTextToast(getActivity(), "请上传法人身份证反面");
            } else if (YingImg.toString().length() == 0) {
                ShowCenterPureTextToast(getActivity(), "请上传营业执照");
            } else if (clearName.getText().toString().trim().length() == 0) {
                ShowCenterPureTextToast(getActivity(), "请输入法人姓名");
            } else if (editShenFen.getText().toString().trim().length() == 0) {
                ShowCenterPureTextToast(getActivity(), "请输入身份证号");
            } else if (editTel.getText().toString().trim().length() == 0) {
                ShowCenterPureTextToast(getActivity(), "请输入手机号");
            } else if (editCode.getText().toString().trim().length() == 0) {
                ShowCenterPureTextToast(getActivity(), "请输入验证码");
            } else if (clearCompanyName.getText().toString().trim().length() == 0) {
                ShowCenterPureTextToast(getActivity(), "请输入公司名称");
            } else if (clearAddress.getText().toString().trim().length() == 0) {
                ShowCenterPureTextToast(getActivity(), "请输入公司地址");
            } else if (clearJieshao.getText().toString().trim().length() == 0) {
                ShowCenterPureTextToast(getActivity(), "请输入公司介绍");
            } else {
                // The loading dialog stays up for the whole upload chain. It is dismissed by a
                // compress error, by an exception in one of the stringResulit steps, or by the
                // final user/authentication response.
                showLoadingDialog();
                // Starts the chain with ZhengImg. It is compressed first, and its upload response
                // then triggers FanImg in stringResulit.
                final GDImageBean gdImageBean = new GDImageBean();
                gdImageBean.setmGDConfig(new GDConfig()
                        .setmPath(ZhengImg));
                // Both callbacks use runOnUiThread before they touch the dialog or toasts or start
                // the next request.
                new GDCompressA(getActivity(), gdImageBean, new GDCompressImageListenerA() {
                    @Override
                    public void OnSuccess(final GDImageBean gdImageBean) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("asdas", gdImageBean.getmGDConfig().getmPath() + "---" + ZhengImg);
                                // Uploads the compressed file, not the original path.
                                // getdata("perHeadImg") sends the response to the first branch of
                                // stringResulit, which continues the chain.
                                HttpUtil.upImgAll(gdImageBean.getmGDConfig().getmPath(), 1);
                                getdata("perHeadImg");
                            }
                        });
                    }

                    @Override
                    public void OnError(GDImageBean gdImageBean) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                ShowCenterPureTextToast(getActivity(), "网络异常请重试");
                            }
                        });
                    }
                });
            }
            break;
        // Sends a GET to "sms/" followed by the trimmed phone field, so a phone of 123 gives
        // sms/123. The field is not checked before sending.
        case R.id.textHuo:
            //获取验证码接口
            HttpUtil.getAsynHttp("sms/" + editTel.getText().toString().trim());
            // The response for this request reaches stringResulit under "smsBusiness", and that
            // branch shows the sent toast.
            getdata("smsBusiness");
            // After the request is sent, this moves focus to the button, asks the input method to
            // show the keyboard for it, and starts the 60 s countdown. Any exception in these UI
            // steps is caught and ignored, so the request that was already sent is not affected.
            try {
                textHuo.setClickable(false);
                textHuo.setFocusable(true);
                textHuo.setFocusableInTouchMode(true);
                textHuo.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(textHuo, 0);
                time.start();//开始计时
            } catch (Exception e) {

            }
            break;
        case R.id.textXieYi:
            // Opens the agreement screen for a result. If it returns RESULT_OK under REQUEST_CODE,
            // onActivityResult ticks the checkbox.
            startActivityForResult(new Intent(getActivity(), ActXieyi.class), REQUEST_CODE);
            break;
    }
}
    /**
     * Builds an explicit intent with no extras for the given class and starts it from the host
     * activity.
     */
    @Override
    public void startActivity(Class<?> cls) {
        //界面跳转
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }
    /**
     * YingImg is the path picked for the third grid. YingImgImg holds data.vo from its upload and
     * is sent as bussinessLicencePicUrl.
     */
    private String YingImg = "", YingImgImg = "";
    /**
     * Moder is 0 until a picker opens after permission is granted. After that it is 1, 2 or 3 for
     * the grid that was last opened, and it keeps that value between picks.
     */
    private int Moder = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == getActivity().RESULT_OK) {
            Log.i("resultCode","---");
            if (requestCode == REQUEST_CODE) {
                checkBox.setChecked(true);
            } else {
                if (requestCode == CHOOSE_REQUEST) {
                    if(Moder==1){
                        Log.i("obtainMultipleResult","---"+Moder);
                        // The picker returns a new list, which replaces the field. The loop keeps
                        // the last original path, and with the cap of 1 that is the one image. The
                        // path stored is the original, not the compressed one; compression happens
                        // at submit.
                        selectList = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia media : selectList) {
                            Log.i(TAG, "压缩---->" + media.getCompressPath());
                            Log.i(TAG, "原图---->" + media.getPath());
                            Log.i(TAG, "裁剪---->" + media.getCutPath());
                            ZhengImg = media.getPath();
                        }
                        // The field now points to a new list object, so it is handed to the
                        // adapter again before notifying it, to keep the grid and the preview
                        // handler on the same data.
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                    }else if(Moder==2){
                        Log.i("obtainMultipleResult","---"+Moder);
                        // Same handling for slot 2: the returned list replaces selectListFan and
                        // its last path goes to FanImg.
                        selectListFan = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia media : selectListFan) {
                            Log.i(TAG, "压缩---->" + media.getCompressPath());
                            Log.i(TAG, "原图---->" + media.getPath());
                            Log.i(TAG, "裁剪---->" + media.getCutPath());
                            FanImg = media.getPath();
                        }
                        adapterFan.setList(selectListFan);
                        adapterFan.notifyDataSetChanged();
                    }else if(Moder==3){
                        Log.i("obtainMultipleResult","---"+Moder);
                        // Same handling for slot 3: the returned list replaces selectListYing and
                        // its last path goes to YingImg.
                        selectListYing = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia media : selectListYing) {
                            Log.i(TAG, "压缩---->" + media.getCompressPath());
                            Log.i(TAG, "原图---->" + media.getPath());
                            Log.i(TAG, "裁剪---->" + media.getCutPath());
                            YingImg = media.getPath();
                        }
                        adapterYing.setList(selectListYing);
                        adapterYing.notifyDataSetChanged();
                    }

                }
            }
        }
    }

    /**
     * Each response key is handled in its own try block. Only one key matches a call, so only one
     * block does any work. An exception in an upload step dismisses the loading dialog so that it
     * does not stay up.
     */
    @Override
    public void stringResulit(String key, String response) {
        //法人身份证
        try {
            if(key.equals("perHeadImg")){
                Log.i("response","----"+response);
                // Stores data.vo from the ZhengImg upload, then compresses FanImg. The later
                // upload of FanImg comes back under "perHeadImgFan".
                ZhengImgImg = MyApp.getMyJson(response, "data", "vo");
                final GDImageBean gdImageBean = new GDImageBean();
                gdImageBean.setmGDConfig(new GDConfig()
                        .setmPath( FanImg));
                new GDCompressA(getActivity(), gdImageBean, new GDCompressImageListenerA() {
                    @Override
                    public void OnSuccess(final GDImageBean gdImageBean) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("asdas", gdImageBean.getmGDConfig().getmPath() + "---" + FanImg);
                                HttpUtil.upImgAll(gdImageBean.getmGDConfig().getmPath(), 1);
                                getdata("perHeadImgFan");
                            }
                        });
                    }

                    @Override
                    public void OnError(GDImageBean gdImageBean) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                ShowCenterPureTextToast(getActivity(), "网络异常请重试");
                            }
                        });
                    }
                });
                Log.i("response","----"+response);
            }
        } catch (Exception e) {
            dismissLoadingDialog();
        }
        // 商家电话验证码
        try {
            // Shows the sent toast for any smsBusiness response. The response body is not read.
            if(key.equals("smsBusiness")){
                ShowCenterPureTextToast(getActivity(),"发送成功");
            }
        }catch (Exception e){

        }
        //法人反面
        try {
            if(key.equals("perHeadImgFan")){
                // Stores data.vo from the FanImg upload, then compresses YingImg. Its upload comes
                // back under "perHeadImgYin".
                FanImgImg = MyApp.getMyJson(response, "data", "vo");
                final GDImageBean gdImageBean = new GDImageBean();
                gdImageBean.setmGDConfig(new GDConfig()
                        .setmPath( YingImg));
                new GDCompressA(getActivity(), gdImageBean, new GDCompressImageListenerA() {
                    @Override
                    public void OnSuccess(final GDImageBean gdImageBean) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("asdas", gdImageBean.getmGDConfig().getmPath() + "---" + YingImg);
                                HttpUtil.upImgAll(gdImageBean.getmGDConfig().getmPath(), 1);
                                // getdata("perHeadImgYin") routes this response to the block that
                                // builds the final request.
                                getdata("perHeadImgYin");
                            }
                        });
                    }

                    @Override
                    public void OnError(GDImageBean gdImageBean) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                ShowCenterPureTextToast(getActivity(), "网络异常请重试");
                            }
                        });
                    }
                });
            }
        }catch (Exception e){
            dismissLoadingDialog();
        }
        //营业执照图片
        try {
            if(key.equals("perHeadImgYin")){
                // All three upload values are now filled in, so this step fills the shared
                // HttpUtil.params with the form fields and the three image values, with
                // authenticationType fixed at 1. The field values are read at this moment, so
                // edits made while the uploads ran are included.
                YingImgImg = MyApp.getMyJson(response, "data", "vo");
                HttpUtil.addMapparams();
                HttpUtil.params.put("companyName",clearCompanyName.getText().toString().trim());
                HttpUtil.params.put("companyIntroduce",clearJieshao.getText().toString().trim());
                HttpUtil.params.put("companyAddress",clearAddress.getText().toString().trim());
                HttpUtil.params.put("authenticationType",1);
                HttpUtil.params.put("bussinessLicencePicUrl",YingImgImg);//营业执照图片
                HttpUtil.params.put("code",editCode.getText().toString().trim());
                HttpUtil.params.put("handIdcardPicUrl",FanImgImg);
                HttpUtil.params.put("idcard",editShenFen.getText().toString().trim());
                HttpUtil.params.put("idcardPicUrl",ZhengImgImg);
                HttpUtil.params.put("phone",editTel.getText().toString().trim());
                HttpUtil.params.put("realname",clearName.getText().toString().trim());
                // Posts the form. The reply comes back under "user/authentication" and is handled
                // by the last block.
                HttpUtil.postRaw("user/authentication", HttpUtil.params);
                getdata("user/authentication");
            }
        }catch (Exception e){
            dismissLoadingDialog();
        }
        //提交认证
        try {
            // Closes the dialog and shows meta.msg from the response. Only when MyApp.isSuccess
            // accepts the response does it finish the host screen through ActauThenTication's
            // static reference.
            if(key.equals("user/authentication")){
                dismissLoadingDialog();
                ShowCenterPureTextToast(getActivity(), MyApp.getMyJson(response, "meta", "msg"));
                if (MyApp.isSuccess(response)) {
                    ActauThenTication.actauThenTication.finish();
                }
            }
        }catch (Exception e){

        }
    }
}
