/*
 * Drives the personal identity verification form. The user enters a name, ID number, phone and SMS
 * code, picks one front and one back ID image through PictureSelector, ticks the agreement and
 * submits. initData builds the two one-image pickers and the checkbox listener. OnClick validates
 * the form, requests SMS codes and opens the agreement screen, and onActivityResult receives both
 * the agreement reply and the picked images. Submission is a chain of three requests keyed by the
 * tag given to getdata: front upload, then back upload, then the user/authentication post, each
 * step started from stringResulit when the previous response arrives.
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

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import static android.app.Activity.RESULT_OK;

public class FragPersonal extends BaseFrag {

    @BindView(R.id.textXieYi)
    TextView textXieYi;
    @BindView(R.id.recPositive)
    RecyclerView recPositive;
    @BindView(R.id.recPosFan)
    RecyclerView recPosFan;
    @BindView(R.id.CheckBox)
    CheckBox checkBox;
    @BindView(R.id.textUpGe)
    TextView textUpGe;
    @BindView(R.id.textHuo)
    BorderTextView textHuo;

    @BindView(R.id.editTel)
    ClearEditText editTel;
    @BindView(R.id.clearName)
    ClearEditText clearName;
    @BindView(R.id.editShenFen)
    ClearEditText editShenFen;
    @BindView(R.id.editCode)
    ClearEditText editCode;


    private GridPublishGoodsPer adapter;
    private GridPublishGoodsPer adapterFan;
    /**
     * Local path of the picked front image. Empty means none, which OnClick rejects. It is set in
     * onActivityResult and cleared when the front item is removed.
     */
    private String ZhengImg = "";
    /**
     * Local path of the picked back image, with the same rules as ZhengImg.
     */
    private String ZhengGeFan = "";
    /**
     * Value read from the front upload response under data/vo and sent as idcardPicUrl.
     */
    private String ZhengImgImg;
    /**
     * Value read from the back upload response under data/vo and sent as handIdcardPicUrl.
     */
    private String ZhengGeFanImg = "";
    private TimeCount time;
    private int chooseMode = PictureMimeType.ofImage();
    /**
     * Passed to both the pickers and the adapters, so each selection list is meant to hold a
     * single image.
     */
    private int maxSelectNum = 1;
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> selectListFan = new ArrayList<>();
    /**
     * 1 while the agreement checkbox is checked and 0 otherwise; submission is refused at 0.
     */
    private int check = 0;
    private String TAG = "TAGTAG";

    /**
     * Records which picker was opened last: 0 for the front image, 1 for the back. Both pickers
     * return under the same PictureConfig.CHOOSE_REQUEST code, so onActivityResult uses this value
     * to choose the list and path to update.
     */
    private int Moder = 0;
    private int themeId;
    /**
     * Request code for the agreement screen; a RESULT_OK reply under it ticks the checkbox.
     */
    private static final int REQUEST_CODE = 0x001;

    @Override
    public void startActivity(Class<?> activity) {
        // Builds an explicit intent from the host activity to the given class.
        Intent intent = new Intent(getActivity(), activity);
        startActivity(intent);
    }


    /**
     * 初始化界面
     */
    @Override
    protected void initData() {
        // Countdown tied to the code button; OnClick starts it after each SMS request.
        time = new TimeCount(60000, 1000, textHuo);
        // The flag goes on the host activity's window, so it affects the whole activity and not
        // just this fragment.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        themeId = R.style.picture_default_style;
        // Mirrors the checkbox into check, including when onActivityResult ticks it from code.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    check = 1;
                } else {
                    check = 0;
                }
            }
        });
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // turned back on after it, not before.
        textXieYi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        textXieYi.getPaint().setAntiAlias(true);//抗锯齿

        // A one-column vertical grid holds the front picker, in line with the one-image limit.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        recPositive.setLayoutManager(manager);
        adapter = new GridPublishGoodsPer(getActivity(), onAddPicClickListener, 3);
        // The adapter is given the same list instance as selectList; onActivityResult later swaps
        // in a new list and hands it over again.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recPositive.setAdapter(adapter);
        adapter.setOnItemRemoveListener(new GridPublishGoodsPer.OnItemRemoveListener() {
            @Override
            public void onItemRemove(int position, View v) {
                Log.d(TAG, "ZhengImg: " + position);
                // Clearing the path makes OnClick ask for the front image again before any upload.
                ZhengImg = "";
            }
        });

        /**
         * 点击预览
         */
        adapter.setOnItemClickListener(new GridPublishGoodsPer.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview depends on media type: an image opens an external preview of the
                // whole list at the tapped position, and video or audio open a player for the file
                // path.
                LocalMedia media = selectList.get(position);
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case PictureConfig.TYPE_IMAGE:
                        PictureSelector.create(getActivity()).themeStyle(themeId).openExternalPreview(position, selectList);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        PictureSelector.create(getActivity()).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        PictureSelector.create(getActivity()).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        recPosFan.setLayoutManager(manager1);
        // The back image gets the same setup, bound to selectListFan and onAddPicFan.
        adapterFan = new GridPublishGoodsPer(getActivity(), onAddPicFan, 4);
        adapterFan.setList(selectListFan);
        adapterFan.setSelectMax(maxSelectNum);
        recPosFan.setAdapter(adapterFan);
        adapterFan.setOnItemRemoveListener(new GridPublishGoodsPer.OnItemRemoveListener() {
            @Override
            public void onItemRemove(int position, View v) {
                Log.d(TAG, "ZhengImg: " + position);
                // Clearing the back path makes OnClick ask for the back image again.
                ZhengGeFan = "";
            }
        });

        /**
         * 点击预览
         */
        adapterFan.setOnItemClickListener(new GridPublishGoodsPer.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                LocalMedia media = selectListFan.get(position);
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case PictureConfig.TYPE_IMAGE:
                        PictureSelector.create(getActivity()).themeStyle(themeId).openExternalPreview(position, selectListFan);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        PictureSelector.create(getActivity()).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        PictureSelector.create(getActivity()).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    /**
     * One handler serves three views, told apart by id; the binding class routes their clicks
     * here.
     */
    @OnClick({R.id.textXieYi, R.id.textUpGe, R.id.textHuo})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.textUpGe:
                // Checks run in order: agreement, name, ID number, phone, code, front image, back
                // image. Only the first failure shows a toast, and nothing is sent. Text fields
                // are trimmed first, so input made only of spaces counts as empty.
                if (check == 0) {
                    ShowCenterPureTextToast(getActivity(), getResources().getString(R.string.championAgree));
                } else {
                    if (clearName.getText().toString().trim().length() == 0) {
                        ShowCenterPureTextToast(getActivity(), "请输入姓名");
                    } else if (editShenFen.getText().toString().trim().length() == 0) {
                        ShowCenterPureTextToast(getActivity(), "请输入身份证号");
                    } else if (editTel.getText().toString().trim().length() == 0) {
                        ShowCenterPureTextToast(getActivity(), "请输入手机号");
                    } else if (editCode.getText().toString().trim().length() == 0) {
                        ShowCenterPureTextToast(getActivity(), "请输入验证码");
                    } else if (ZhengImg.toString().length() == 0) {
                        ShowCenterPureTextToast(getActivity(), "请上传身份证正面");
                    } else if (ZhengGeFan.toString().length() == 0) {
                        ShowCenterPureTextToast(getActivity(), "请上传身份证反面");
                    } else {
                        // Starts the chain. The loading dialog stays up until user/authentication
                        // replies, or until an exception in an upload step of stringResulit closes
                        // it. Only the front image is sent here; the back image follows once the
                        // response tagged perHeadImg arrives.
                        showLoadingDialog();
                        HttpUtil.upImgAll(ZhengImg, 1);
                        getdata("perHeadImg");

                    }
                }
                break;
            case R.id.textHuo:
                // Requests a code for the trimmed phone; stringResulit confirms it under the tag
                // smsPer.
                HttpUtil.getAsynHttp("sms/" + editTel.getText().toString().trim());
                getdata("smsPer");
                try {
                    // The button becomes unclickable before the countdown starts, and focus and
                    // the soft keyboard are requested on it. An exception anywhere in this block
                    // is caught and ignored, so the request already sent above still stands.
                    textHuo.setClickable(false);
                    textHuo.setFocusable(true);
                    textHuo.setFocusableInTouchMode(true);
                    textHuo.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(textHuo, 0);
                    time.start();
                } catch (Exception e) {

                }
                break;
            case R.id.textXieYi:
                // Opened for a result so that accepting the agreement can tick the checkbox in
                // onActivityResult.
                startActivityForResult(new Intent(getActivity(), ActXieyi.class), REQUEST_CODE);
                break;

        }
    }

    /**
     * ========================正面相关方法start=============================
     */
    private GridPublishGoodsPer.onAddPicClickListener onAddPicClickListener = new GridPublishGoodsPer.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Storage and camera are requested together. RxPermissions emits true only when every
            // requested permission is granted; on refusal only a log line is written and no
            // gallery opens.
            RxPermissions.getInstance(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                // 用户已经同意该权限
                                Log.i("READ_CALENDAR", Manifest.permission.CALL_PHONE + "：获取成功");
                                // Set before the gallery opens so onActivityResult files the
                                // result as the front image.
                                Moder = 0;
                                // selectionMedia passes the current front selection so the gallery
                                // shows it as already picked.
                                PictureSelector.create(getActivity())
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
                                Log.i("READ_CALENDAR", Manifest.permission.CALL_PHONE + "：获取失败");
                            }
                        }
                    });
        }
    };

    /**
     * ==========================正面相关方法end===============================
     */
    /**
     * ========================反面相关方法start=============================
     */
    private GridPublishGoodsPer.onAddPicClickListener onAddPicFan = new GridPublishGoodsPer.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            RxPermissions.getInstance(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                // 用户已经同意该权限
                                Log.i("READ_CALENDAR", Manifest.permission.CALL_PHONE + "：获取成功");
                                // Marks the coming result as the back image.
                                Moder = 1;
                                PictureSelector.create(getActivity())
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
                                        .selectionMedia(selectListFan)
                                        .minimumCompressSize(100)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            } else {
                                Log.i("READ_CALENDAR", Manifest.permission.CALL_PHONE + "：获取失败");
                            }
                        }
                    });
        }
    };

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_personal;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("onActivityResult", requestCode + "---++++" + resultCode + "------+++++-1-----");
        // Results are handled only on RESULT_OK, so a cancelled picker leaves the lists, paths and
        // Moder as they were.
        if (resultCode == RESULT_OK) {
            Log.i("resultCode", "---");
            if (requestCode == REQUEST_CODE) {
                // Ticking the box fires the listener set in initData, so check becomes 1 as well.
                checkBox.setChecked(true);
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                if (Moder == 0) {
                    Log.i("obtainMultipleResult", "---" + Moder);
                    // The picked list replaces selectList, and the loop keeps the last path. With
                    // one image allowed, a one-item list sets ZhengImg to that path; an empty list
                    // leaves ZhengImg unchanged.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {

                        Log.i(TAG, "压缩---->" + media.getCompressPath());
                        Log.i(TAG, "原图---->" + media.getPath());
                        Log.i(TAG, "裁剪---->" + media.getCutPath());
                        ZhengImg = media.getPath();
                    }
                    // The adapter needs the new list, because the one it held is no longer
                    // selectList.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                } else if (Moder == 1) {
                    Log.i("obtainMultipleResult", "---" + Moder);
                    // Same handling for the back image, replacing selectListFan and updating
                    // ZhengGeFan.
                    selectListFan = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectListFan) {
                        Log.i(TAG, "压缩---->" + media.getCompressPath());
                        Log.i(TAG, "原图---->" + media.getPath());
                        Log.i(TAG, "裁剪---->" + media.getCutPath());
                        ZhengGeFan = media.getPath();
                    }
                    adapterFan.setList(selectListFan);
                    adapterFan.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public void stringResulit(String tag, String response) {
        try {

            if (tag.equals("perHeadImg")) {
                // Reads data/vo from the front upload response, then uploads the back image under
                // the tag perHeadImgFan. An exception here closes the loading dialog, which ends
                // the chain.
                ZhengImgImg = MyApp.getMyJson(response, "data", "vo");
                Log.i("response", "----" + response);
                HttpUtil.upImgAll(ZhengGeFan, 1);
                getdata("perHeadImgFan");
            }
        } catch (Exception e) {
            dismissLoadingDialog();
        }
        try {
            if (tag.equals("perHeadImgFan")) {
                ZhengGeFanImg = MyApp.getMyJson(response, "data", "vo");
                // Builds the body from the trimmed fields and both uploaded values, with
                // authenticationType 0 and bussinessLicencePicUrl sent empty, and posts it. The
                // reply comes back under the tag user/authentication.
                HttpUtil.addMapparams();
                HttpUtil.params.put("realname", clearName.getText().toString().trim());
                HttpUtil.params.put("idcard", editShenFen.getText().toString().trim());
                HttpUtil.params.put("idcardPicUrl", ZhengImgImg);
                HttpUtil.params.put("handIdcardPicUrl", ZhengGeFanImg);
                HttpUtil.params.put("authenticationType", 0);
                HttpUtil.params.put("phone", editTel.getText().toString().trim());
                HttpUtil.params.put("code", editCode.getText().toString().trim());
                HttpUtil.params.put("bussinessLicencePicUrl", "");
                HttpUtil.postRaw("user/authentication", HttpUtil.params);
                getdata("user/authentication");

            }
        } catch (Exception e) {
            dismissLoadingDialog();
        }
        try {
            if (tag.equals("smsPer")) {
                // Only confirms that the SMS request was answered; the response body is not
                // inspected.
                ShowCenterPureTextToast(getActivity(), "发送成功");
            }
        } catch (Exception e) {

        }
        try {
            if (tag.equals("user/authentication")) {
                // Last step of the chain: the dialog closes and the server's meta/msg is shown
                // whatever the outcome.
                dismissLoadingDialog();
                ShowCenterPureTextToast(getActivity(), MyApp.getMyJson(response, "meta", "msg"));
                if (MyApp.isSuccess(response)) {
                    // On success, the authentication activity is finished through its static
                    // field.
                    ActauThenTication.actauThenTication.finish();
                }
            }
        } catch (Exception e) {

        }


    }

}
