/*
 * Shows and edits a shop's profile settings. On resume it fetches "user/one" and, for an approved
 * merchant account, fills in the avatar, introduction, phone, name and address. Tapping the avatar
 * opens a popup to take a photo or pick one from the album; the chosen image goes to
 * ClipImageActivity for cropping, is uploaded as "perHeadImg", and the returned URL is saved with
 * "user/update". stringResulit handles each response by its method string, and the type field
 * keeps avatar work from being undone by a reload.
 */
package com.ralronix.qdgj.ui.act.meDe.AboutChampion;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.Bean.BeanGe;
import com.ralronix.qdgj.MainActivity;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.FileUtil;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.Tools.Popup.ToolPopup;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;
import com.ralronix.qdgj.ui.act.meDe.ActGeDe;
import com.ralronix.qdgj.ui.act.meDe.ActNiCheng;
import com.ralronix.qdgj.ui.act.meDe.ClipImageActivity;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import rx.functions.Action1;

/**
 * 店铺设置
 */

public class ActShopShezhi extends BaseAct {

    @BindView(R.id.img_head)
    RoundedImageView img_head;
    @BindView(R.id.textNickName)
    TextView textNickName;
    @BindView(R.id.textDe)
    TextView textDe;
    @BindView(R.id.textPhone)
    TextView textPhone;
    @BindView(R.id.text_out)
    TextView text_out;
    @BindView(R.id.textGe)
    TextView textGe;
    @BindView(R.id.linRenZheng)
    LinearLayout linRenZheng;
    /**
     * Target file for the camera's full-size photo, created in gotoCamera and read back when
     * REQUEST_CAPTURE returns, because the camera writes to EXTRA_OUTPUT instead of returning the
     * image in the result intent.
     */
    private File tempFile;
    /**
     * Request codes that let onActivityResult and onRequestPermissionsResult tell the callbacks
     * apart; each must stay distinct.
     */
    private static final int REQUEST_CAPTURE = 100;//拍照
    private static final int REQUEST_PICK = 101;//选图
    private static final int REQUEST_CROP_PHOTO = 102;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;
    /**
     * 0 means onResume reloads the profile; 1 is set when avatar picking starts, so coming back
     * from the camera, album or crop screen does not start a reload. It is also passed to the crop
     * screen and kept across recreation.
     */
    private int type = 0;
    @BindView(R.id.toolbar_all)
    Toolbar toolbar_all;
    /**
     * Last parsed "user/one" response and its nested data and vo parts, replaced on every such
     * response.
     */
    private BeanGe beanGe;
    private BeanGe.DataBean dataGe;
    private BeanGe.DataBean.VoBean voGe;
    private BeanGe.MetaBean metaGe;

    @Override
    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_shop_shezhi;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void findViews() {
        // The title is set only when the layout contains the shared toolbar.
        if (toolbar_all != null) {
            TextView center = toolbar_all.findViewById(R.id.toolbar_center);
            center.setText("设置");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the avatar tap, type stays 1, so returning from the crop screen skips this fetch
        // and the new image is not replaced by the old URL.
        if (type == 0) {
            showLoadingDialog();
            // Shared HttpUtil params are prepared before each request, the same order used for
            // every call in this class.
            HttpUtil.addMapparams();
            HttpUtil.getAsynHttp("user/one");
            getdata("user/one");
        }
    }

    @Override
    public void stringResulit(String method, String json) {
        // Audit state 0 does nothing and 1 shows a waiting toast. State 2 fills the fields only
        // when the auth type is "商家认证". A personal auth type and any other state leave the screen
        // unchanged.
        if (method.equals("user/one")) {
            dismissLoadingDialog();
            beanGe = MyApp.gson.fromJson(json, BeanGe.class);
            dataGe = beanGe.getData();
            voGe = dataGe.getVo();
            if (!(voGe.getAuditState() == 0)) {
                if (voGe.getAuditState() == 1) {
                    ShowCenterPureTextToast(this, "审核中，请耐心等待");
                } else if (voGe.getAuditState() == 2) {
                    if (!voGe.getAuthType().equals("个人认证")) {
                        if (voGe.getAuthType().equals("商家认证")) {
                            Glide.with(this).load(voGe.getHeadPicUrl()).into(img_head);
                            // Each field is set in its own try block, so a failure on one still
                            // sets the rest. Concatenating with "" shows a null value as the text
                            // null instead of throwing.
                            try {
                                textDe.setText(voGe.getCompanyIntroduce() + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                textPhone.setText(voGe.getPhone() + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                textNickName.setText(voGe.getUsername() + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                textGe.setText(voGe.getCompanyAddress()+"");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    if (!(voGe.getAuditState() == 3)) {

                    }
                }
            }
        }
        if (method.equals("user/logout")) {

        }
        if (method.equals("user/update")) {

        }
        // The upload response carries the new image URL at data.vo. It is shown, cached under
        // "userpIC", and then sent as headPicUrl in "user/update", so the upload must finish
        // before the profile is updated.
        if (method.equals("perHeadImg")) {
            dismissLoadingDialog();
            String url = MyApp.getMyJson(json, "data", "vo");
            Glide.with(this).load(url).into(img_head);
            MyApp.putSharedPreference(this, "userpIC", url);
            HttpUtil.addMapparams();
            HttpUtil.params.put("headPicUrl", url);
            HttpUtil.putXiuTask("user/update", HttpUtil.params);
            getdata("user/update");
        }
    }


    /**
     * Only the avatar branch sets type to 1. Every other branch resets it to 0, so the profile
     * reloads when this screen resumes.
     */
    @OnClick({R.id.img_head, R.id.textDe, R.id.text_out,R.id.linRenZheng})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.img_head:
                type = 1;
                choosehead();
                break;
            case R.id.textDe:
                type = 0;
                   // ActNiCheng opens with ty 4 and the current introduction text for editing; the
                   // reload in onResume shows any change.
                   Intent intent = new Intent(this,ActNiCheng.class);
                   intent.putExtra("ty",4);
                   intent.putExtra("JieShao",textDe.getText().toString());
                startActivity(intent);
                break;
            case R.id.text_out:
                type = 0;
                // Local login state is cleared at once, without waiting for the logout response:
                // the stored user and MyApp.user become 0, the main bar switches to its first tab,
                // and this screen closes.
                HttpUtil.addMapparams();
                HttpUtil.Post_request("user/logout", HttpUtil.params);
                getdata("user/logout");
                MyApp.putSharedPreference(this, "user", 0);
                MyApp.user = 0;
                MainActivity.getNavigationBar().selectTab(0);
                this.finish();
                break;
            case R.id.linRenZheng:
                type = 0;
                startActivity(ActGeDe.class);
                break;
        }
    }

    /**
     * Builds the bottom popup with album, camera and cancel actions. Each action closes the shared
     * ToolPopup.mBottomDialog after it starts its work.
     */
    private void choosehead() {
        View view = ToolPopup.setAllDialog(this, R.layout.pop_shot, R.layout.activity_act_shop_shezhi);
        TextView text_Album = view.findViewById(R.id.text_Album);
        text_Album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 从相册活动获取图片，需要先获取读外部存储权限
                int hasReadExternalStoragePermission = ContextCompat.checkSelfPermission(ActShopShezhi.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if(hasReadExternalStoragePermission != PackageManager.PERMISSION_GRANTED){
                    // 没有读外部存储权限，申请READ_EXTERNAL_STORAGE权限
                    ActivityCompat.requestPermissions(ActShopShezhi.this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},READ_EXTERNAL_STORAGE_REQUEST_CODE);
                }else{
                    // 已有读外部存储权限，则直接执行打开相册的操作
                    gotoPhoto();
                }


                // The popup closes right away, whether the permission prompt or the album was
                // opened; a later grant reaches gotoPhoto through onRequestPermissionsResult.
                ToolPopup.mBottomDialog.dismiss();
            }
        });
        TextView text_Photograph = view.findViewById(R.id.text_Photograph);
        text_Photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 通过相机活动获取图片，需要先获取两个权限
                RxPermissions rxPermissions = RxPermissions.getInstance(ActShopShezhi.this);
                // RxPermissions emits true only when both storage write and camera are granted, so
                // the camera opens only in that case.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    // 拥有权限
                                    gotoCamera();
                                    Log.i("READ_CALENDAR", Manifest.permission.CAMERA + "：获取成功");
                                } else {
                                    // 未获得权限
                                    Log.i("READ_CALENDAR", Manifest.permission.READ_CALENDAR + "：获取失败");
                                }
                            }
                        });



                ToolPopup.mBottomDialog.dismiss();
            }
        });

        TextView text_cancel = view.findViewById(R.id.text_cancel);
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolPopup.mBottomDialog.dismiss();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may outlive this screen; keep the file it writes to and what it is for.
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getPath());
        }
        // Keeping type means a recreated screen still skips the reload and passes the same value
        // to the crop screen.
        outState.putInt("type", type);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // tempFile is restored only when one was saved; type falls back to 0 if the key is absent.
        if (savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
        type = savedInstanceState.getInt("type");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and album results both lead to the crop screen, and only the crop result triggers
        // the upload. A cancelled step stops the chain, because each case acts only on RESULT_OK.
        switch (requestCode) {
            case REQUEST_CAPTURE://调用相机后返回
                if (resultCode == RESULT_OK) {
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            case REQUEST_PICK://调用相册后返回
                if (resultCode == RESULT_OK) {
                    gotoClipActivity(data.getData());
                }
                break;
            case REQUEST_CROP_PHOTO://剪切图片返回
                if (resultCode == RESULT_OK) {
                    final Uri uri = data.getData();
                    // A crop result without a URI ends here, before anything is decoded or
                    // uploaded.
                    if (uri == null) {
                        return;
                    }
                    // The URI is turned into a file path so the image can be decoded for immediate
                    // display and uploaded. The loading dialog shown here is closed when the
                    // "perHeadImg" response arrives.
                    String cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                    Bitmap bitMap = BitmapFactory.decodeFile(cropImagePath);
                    img_head.setImageBitmap(bitMap);
                    showLoadingDialog();
                    HttpUtil.upImgAll(cropImagePath, 1);
                    getdata("perHeadImg");
                }
                break;
        }
    }

    /**
     * 打开截图界面
     */
    public void gotoClipActivity(Uri uri) {
        // A null URI is ignored, so no crop screen opens.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type.json", type);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The album path re-enters gotoPhoto here when the first result of request 103 is a grant;
        // a denial or an empty result array does nothing.
        if(requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE){
            // 外部存储权限的申请结果处理
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                gotoCamera();
            }
        }else if(requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE){
            // 读取外部存储权限的申请结果处理
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                gotoPhoto();
            }
        }
    }

    /**
     * 从相册获取
     */
    private void gotoPhoto() {
        Log.d("evan", "*****************打开图库********************");
        // The album picker lists external images inside a chooser, and the selection returns under
        // REQUEST_PICK.
        Intent intent=new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent,"请选择图片"),REQUEST_PICK);
    }

    /**
     * 从相机获取
     */
    private void gotoCamera() {
        Log.d("evan", "*****************打开相机********************");
        Log.d("evan", "*****************打开相机********************");
        //创建拍照存储的图片文件
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        //跳转到调用系统相机
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
            // The write grant lets the camera app write to the content URI.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // FileProvider.getUriForFile throws IllegalArgumentException when this authority has
            // no provider configured for the file's path.
            Uri contentUri = FileProvider.getUriForFile(this, "com.ralronix.qdgj.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

}
