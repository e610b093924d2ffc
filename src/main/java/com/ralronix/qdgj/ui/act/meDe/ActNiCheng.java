/*
 * Edits one profile text field chosen by the ty extra and sends it to the server. initData sets
 * the title and pre-fills clearText from the matching extra. The submit click puts the trimmed
 * text under a field name that depends on ty and issues the request, and stringResulit closes the
 * screen when the reply for that key arrives. ty 1 to 3 go to user/update and ty 4 goes to
 * user/updateUserAuth.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;
import com.ralronix.qdgj.customView.ClearEditText;

public class ActNiCheng extends BaseAct {


    private String Address="";

    @Override
    public void startActivity(Class<?> clas) {
        startActivity(new Intent(this, clas));
    }

    @Override
    protected void findViews() {
        if (toolbar_all != null) {
            textCenter = toolbar_all.findViewById(R.id.toolbar_center);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_ni_cheng;
    }
    private TextView textCenter;
    private int ty=0;
    private String nickName="";
    private String stringGe="";
    @Override
    public void initData() {
        MyApp.pageStateManager.showContent();
        Intent intent = getIntent();
        // ty 1 edits username, 2 personalProfile, 3 address and 4 companyIntroduce, matching the
        // parameter names sent on submit; any other value leaves the title and text untouched.
        ty = intent.getIntExtra("ty", 0);
        nickName = intent.getStringExtra("nickName");
        stringGe = intent.getStringExtra("textGe");
        Address = intent.getStringExtra("Address");
        if(ty==1){
            textCenter.setText("昵称");
           clearText.setText(nickName);
            // setMaxEms caps the field's width in ems at 10, 30 or 40 depending on the field; ty 4
            // sets no cap.
            clearText.setMaxEms(10);
        }else if(ty==2){
            textCenter.setText("个性签名");
            clearText.setText(stringGe);
            clearText.setMaxEms(30);
        }else if(ty==3){
            textCenter.setText("联系地址");
            clearText.setText(Address);
            clearText.setMaxEms(40);
        }else if(ty==4){
           JieShao = intent.getStringExtra("JieShao");
            textCenter.setText("公司介绍");
            clearText.setText(JieShao);
        }
    }
    private String JieShao;
    @BindView(R.id.toolbar_all)
    Toolbar toolbar_all;
    @BindView(R.id.clearText)
    ClearEditText clearText;
    @OnClick({R.id.borTijiao}) public void OnClick(View view){
        if(view.getId()==R.id.borTijiao){
            // Blank or whitespace-only input shows a toast and sends nothing.
            if(clearText.getText().toString().trim().length()==0){
                super.ShowCenterPureTextToast(ActNiCheng.this, "请输入");
            }else {
                showLoadingDialog();
                if(ty==4){
                    HttpUtil.addMapparams();
                    HttpUtil.params.put("companyIntroduce", clearText.getText().toString().trim());
                    HttpUtil.Post_request("user/updateUserAuth", HttpUtil.params);
                    // The key given to getdata must equal the string that stringResulit compares
                    // against, or the dialog is never dismissed.
                    getdata("user/updateUserAuth");

                }else {
                    HttpUtil.addMapparams();
                    // For any ty other than 1 to 3, no field is added, and the request goes out
                    // with whatever params already holds.
                    if(ty==1){
                        HttpUtil.params.put("username", clearText.getText().toString().trim());
                    }else if(ty==2){
                        HttpUtil.params.put("personalProfile", clearText.getText().toString().trim());
                    }else if(ty==3){
                        HttpUtil.params.put("address", clearText.getText().toString().trim());
                    }
                    HttpUtil.putXiuTask("user/update", HttpUtil.params);
                    getdata("user/update");
                }

            }


        }

    }
    @BindView(R.id.borTijiao)
    TextView borTijiao;

    @Override
    public void stringResulit(String key, String s) {
        // Either key closes the loading dialog and the screen; the response body s is not read.
        if(key.equals("user/update")){
            dismissLoadingDialog();
            finish();
        }
        if(key.equals("user/updateUserAuth")){
            dismissLoadingDialog();
            finish();
        }
    }
}
