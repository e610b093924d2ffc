/*
 * Shows the signed-in user's profile and lets them edit it, sign out or change their avatar.
 * onResume requests the profile under the tag "userMy", and stringResulit fills the text views and
 * the AuthType field from the reply; stringResulit branches on the same tag strings that are
 * handed to getdata. Tapping the avatar sets type to 1 and runs a chain: pick from the gallery or
 * take a photo, crop in ClipImageActivity, upload under "perHeadImg", then send the returned URL
 * with "user/update". While type is 1, returning to this screen does not reload the profile, so
 * the pickers and the cropper do not trigger a refetch.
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

import com.ralronix.qdgj.Bean.BeanUserXinXi;
import com.ralronix.qdgj.MainActivity;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.FileUtil;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.Tools.Popup.ToolPopup;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;
import com.ralronix.qdgj.ui.act.homdetails.ActauThenTication;
import com.ralronix.qdgj.ui.act.meDe.ActGeDe;
import com.ralronix.qdgj.ui.act.meDe.ActGegege;
import com.ralronix.qdgj.ui.act.meDe.ActNiCheng;
import com.ralronix.qdgj.ui.act.meDe.ClipImageActivity;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import rx.functions.Action1;

/**
 * 设置界面
 **/
public class ActShezhi extends BaseAct {


    /**
     * Request codes for the three activities started for a result; they differ so onActivityResult
     * can tell the camera, gallery and cropper replies apart.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;
    /**
     * Permission request codes checked in onRequestPermissionsResult; the gallery path requests
     * READ_EXTERNAL_STORAGE with READ_EXTERNAL_STORAGE_REQUEST_CODE, while the camera path asks
     * through RxPermissions instead.
     */
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;

    @BindView(R.id.toolbar_all)
    Toolbar toolbar_all;
    @BindView(R.id.text_out)
    TextView text_out;
    @BindView(R.id.linRenZheng)
    LinearLayout linRenZheng;
    @BindView(R.id.img_head)
    RoundedImageView img_head;
    @BindView(R.id.textNickName)
    TextView textNickName;
    @BindView(R.id.textSex)
    TextView textSex;
    @BindView(R.id.textAge)
    TextView textAge;
    @BindView(R.id.textGe)
    TextView textGe;
    @BindView(R.id.textTel)
    TextView textTel;
    @BindView(R.id.textAddress)
    TextView textAddress;
    @BindView(R.id.textRen)
    TextView textRen;
    @BindView(R.id.LinName)
    LinearLayout LinName;
    @BindView(R.id.linGeXin)
    LinearLayout linGeXin;
    @BindView(R.id.linAddress)
    LinearLayout linAddress;

    /**
     * Parsed "userMy" reply; data and vo are taken from it in stringResulit, and every value shown
     * in the profile rows comes from vo.
     */
    private BeanUserXinXi beanUserXinXi;
    private BeanUserXinXi.DataBean data;
    private BeanUserXinXi.MetaBean meta;
    private BeanUserXinXi.DataBean.VoBean vo;
    /**拍照临时文件*/
    private File tempFile;
    /**图片裁剪的方式标志，传递到裁剪Activity中*/
    private int type = 0;
    /**认证的类型*/
    private String AuthType="";

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_shezhi;
    }

    /**
     * Lets the authentication branch in OnClick open a screen by class alone, using this activity
     * as the Intent's context.
     */
    @Override
    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    protected void findViews() {
        if (toolbar_all != null) {
            TextView textView = toolbar_all.findViewById(R.id.toolbar_center);
            textView.setText("设置");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile on each resume while type is 0, so edits made in ActNiCheng or the
        // authentication screens show up on return. After an avatar tap type stays 1, and the
        // profile is not fetched again until a row click resets it to 0; the avatar is refreshed
        // by the upload reply instead.
        if (type == 0) {
            showLoadingDialog();
            // The reply is handled in stringResulit under the tag "userMy", which also dismisses
            // the loading dialog shown here.
            HttpUtil.getAsynHttp("/user/one");
            getdata("userMy");
        }
    }

    @Override
    public void initData() {

        MyApp.pageStateManager.showContent();

    }

    /**
     * The three edit rows all open ActNiCheng, with ty naming the field to edit (1 nickname, 2
     * profile text, 3 address) and the current trimmed text as its starting value; for example
     * tapping LinName sends ty=1 and nickName. Each edit and authentication branch sets type to 0
     * so the profile reloads on return.
     */
    @OnClick({R.id.text_out, R.id.linRenZheng,R.id.img_head,R.id.LinName,R.id.linGeXin,R.id.linAddress})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.LinName:
                type = 0;
                Intent intent = new Intent(ActShezhi.this, ActNiCheng.class);
                intent.putExtra("ty", 1);
                intent.putExtra("nickName",textNickName.getText().toString().trim());
                startActivity(intent);

                break;
            case R.id.linGeXin:
                type = 0;
                Intent gex= new Intent(ActShezhi.this, ActNiCheng.class);
                gex.putExtra("ty", 2);
                gex.putExtra("textGe",textGe.getText().toString().trim());
                startActivity(gex);

                break;
            case R.id.linAddress:
                type = 0;
                Intent add= new Intent(ActShezhi.this, ActNiCheng.class);
                add.putExtra("ty", 3);
                add.putExtra("Address",textAddress.getText().toString().trim());
                startActivity(add);
                break;
            case R.id.text_out:
                // Signing out posts user/logout but does not wait for its reply: the stored user
                // flag and MyApp.user are reset to 0, the main navigation moves to its first tab
                // and this screen closes at once. The user/logout branch of stringResulit does
                // nothing.
                HttpUtil.addMapparams();
                HttpUtil.Post_request("user/logout", HttpUtil.params);
                getdata("user/logout");
                //移除存的user参数
                MyApp.putSharedPreference(ActShezhi.this, "user", 0);
                MyApp.user = 0;
                MainActivity.getNavigationBar().selectTab(0);
                finish();
                break;

            case R.id.linRenZheng:
                type = 0;
                // AuthType is non-empty only after an approved audit (state 2), so an approved
                // personal account opens ActGegege, an approved merchant account opens ActGeDe and
                // any other state opens ActauThenTication. If the reply set AuthType to null,
                // equals throws and the catch opens ActauThenTication as well.
                try {
                    if(AuthType.equals("个人认证")){
                        startActivity(ActGegege.class);
                    }else if(AuthType.equals("商家认证")){
                        startActivity(ActGeDe.class);
                    }else{
                        startActivity(ActauThenTication.class);
                    }

                }catch (Exception e){
                    startActivity(ActauThenTication.class);
                }


                break;
            case R.id.img_head:
                // type 1 keeps onResume from reloading while the gallery, camera or cropper is in
                // front, and is also passed to ClipImageActivity.
                type = 1;
                choosehead();
                break;

            default:
                break;
        }
    }

    /**
     * Shows the bottom sheet with album, camera and cancel choices; every choice dismisses the
     * sheet right away, before any permission answer arrives.
     */
    private void choosehead() {
        View view = ToolPopup.setAllDialog(ActShezhi.this, R.layout.pop_shot, R.layout.activity_act_shezhi);

        view.findViewById(R.id.text_Album).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//从相册中选取
                        //判断权限
                        if (ContextCompat.checkSelfPermission(ActShezhi.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Without read permission the gallery opens later from
                            // onRequestPermissionsResult once the user grants it; if refused,
                            // nothing opens.
                            ActivityCompat.requestPermissions(ActShezhi.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    READ_EXTERNAL_STORAGE_REQUEST_CODE);
                        } else {
                            gotoPhoto();
                        }
                        ToolPopup.mBottomDialog.dismiss();
                    }
                }
        );
        view.findViewById(R.id.text_Photograph).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { //调用拍照
                        // RxPermissions asks for storage write and camera together and emits one
                        // Boolean that is true only when both are granted; the camera opens only
                        // then, and a refusal is just logged.
                        RxPermissions.getInstance(ActShezhi.this)
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        if (aBoolean) {
                                            gotoCamera();
                                            Log.i("READ_CALENDAR", "android.permission.CAMERA：获取成功");
                                        } else {
                                            Log.i("READ_CALENDAR", "android.permission.READ_CALENDAR：获取失败");
                                        }
                                    }
                                });
                        ToolPopup.mBottomDialog.dismiss();
                    }
                }
        );
        view.findViewById(R.id.text_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToolPopup.mBottomDialog.dismiss();
                    }
                }
        );
    }





    /**
     * 打开截图界面
     *
     * @param uri
     */
    public void gotoClipActivity(Uri uri) {
        // A null uri ends the flow without opening the cropper. The cropper's reply comes back to
        // onActivityResult under REQUEST_CROP_PHOTO.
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                        int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each branch continues only when the first entry of grantResults is granted; an empty
        // array, which an interrupted request can return, does nothing.
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoCamera();

            }
        } else if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                gotoPhoto();

            }
        }
    }

    /**
     * 选择图片裁剪
     */
    private void gotoPhoto() {
        Log.d("kim", "*****************打开图库********************");
        // ACTION_PICK over the shared image store, wrapped in a chooser; the picked image's Uri
        // comes back in onActivityResult under REQUEST_PICK.
        Intent photoPickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(photoPickIntent, "请选择图片"), REQUEST_PICK);
    }

    /**
     * 拍照获取图片
     */
    private void gotoCamera() {
        // Names the output file from the current time in milliseconds, as <millis>.jpg in the
        // image folder under external storage, and keeps it in tempFile because onActivityResult
        // reads the photo back from tempFile, not from the reply Intent.
        Log.d("kim", "*****************打开相机********************");
        Log.d("kim", "*****************打开相机********************");
        //用于保存调用相机拍照后所生成的文件
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android 7.0 a file Uri handed to another app raises FileUriExposedException, so a
        // content Uri is made through FileProvider and the camera is granted write access to it;
        // the authority string must match the provider declared for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(ActShezhi.this, "com.ralronix.qdgj.fileProvider", tempFile);  //通过FileProvider创建一个content类型的Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }

        startActivityForResult(intent, REQUEST_CAPTURE);
    }


    @Override
    public void stringResulit(String tag, String json) {

        // The "userMy" branch is wrapped so that a malformed reply or a missing data or vo object
        // leaves the views as they were; the loading dialog is dismissed first, so it closes even
        // then.
        try {
            if (tag.equals("userMy")) {
                dismissLoadingDialog();
                beanUserXinXi = MyApp.gson.fromJson(json, BeanUserXinXi.class);
                data = beanUserXinXi.getData();
                vo = data.getVo();
                Glide.with(ActShezhi.this).load(vo.getHeadPicUrl()).into(img_head);
                textNickName.setText(vo.getUsername());
                textSex.setText(vo.getSex());
                textGe.setText(vo.getPersonalProfile());
                textAge.setText(vo.getAge()+"");
                textTel.setText(vo.getPhone());
                textAddress.setText(vo.getAddress());
                // auditState picks the status text: 0 none, 1 under review, 2 approved with the
                // auth type shown and kept in AuthType, 3 rejected. AuthType is cleared for states
                // 0, 1 and 3, and any other value leaves both the text and AuthType unchanged.
                if(vo.getAuditState() ==0){
                    textRen.setText("暂无");
                    AuthType="";
                }else if(vo.getAuditState() ==1){
                    textRen.setText("审核中");
                    AuthType="";
                } else if(vo.getAuditState() ==2){
                    AuthType= vo.getAuthType();
                    textRen.setText(vo.getAuthType());
                }else if(vo.getAuditState() ==3){
                    AuthType= "";
                    textRen.setText("审核未通过");
                }
            }
        } catch (Exception e) {
        }

        if (tag.equals("user/logout")) {

        }

        if (tag.equals("user/update")) {

        }

        // Second step of the avatar chain: the uploaded image's URL is read from data.vo of the
        // reply, shown, stored under "userpIC", then saved to the profile as headPicUrl through
        // user/update. This branch sits outside the try, so a failure here is not swallowed.
        if (tag.equals("perHeadImg")) {
            dismissLoadingDialog();
            String url = MyApp.getMyJson(json, "data", "vo");
            Glide.with(ActShezhi.this).load(url).into(img_head);
            //保存上传图片路径到本地
            MyApp.putSharedPreference(ActShezhi.this, "userpIC", url);

            HttpUtil.addMapparams();
            HttpUtil.params.put("headPicUrl", url);
            HttpUtil.putXiuTask("user/update", HttpUtil.params);
            getdata("user/update");

        }

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may outlive this screen; keep the file it writes to and what it is for.
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getPath());
        }
        outState.putInt("type", type);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
        // getInt yields 0 when the key is missing, which turns the reload in onResume back on.
        type = savedInstanceState.getInt("type");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAPTURE: //调用相机后返回
                if (resultCode == RESULT_OK) {

                    // The photo is already in tempFile, so the cropper gets a file Uri to it
                    // rather than the content Uri handed to the camera.
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            case REQUEST_PICK:  //调用图库后返回
                if (resultCode == RESULT_OK) {

                    // The gallery reply carries the picked image's Uri in its Intent data.
                    gotoClipActivity(data.getData());
                }
                break;
            case REQUEST_CROP_PHOTO:  //剪切图片返回
                if (resultCode == RESULT_OK) {
                    // The cropper returns its result as a Uri; it is turned into a file path
                    // because both the preview decode and HttpUtil.upImgAll work from a path.
                    final Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    String cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                    Bitmap bitMap = BitmapFactory.decodeFile(cropImagePath);
                    //获取到剪切后结果，的路径，通过路径再上传网络

                    img_head.setImageBitmap(bitMap);
                    // The cropped bitmap is already on screen before the upload finishes; the
                    // upload reply arrives in stringResulit under "perHeadImg".
                    showLoadingDialog();
                    HttpUtil.upImgAll(cropImagePath, 1);
                    getdata("perHeadImg");

                }

                break;
        }
    }
}
