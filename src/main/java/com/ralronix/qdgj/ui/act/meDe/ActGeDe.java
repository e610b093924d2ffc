/*
 * Shows the merchant verification record for the signed-in account. initData fills two header
 * lines from shared preferences, and every onResume requests "user/one". The reply comes back
 * through stringResulit, which parses it with Gson and branches on the audit state: 1 shows a
 * waiting toast, 2 fills the images and text for a merchant-type record, and 3 shows a rejection
 * toast and sends the user to ActauThenTication. The borTiXiu button hands the displayed intro
 * text to ActNiCheng, and the next onResume fetches the record again.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.Bean.BeanGe;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;
import com.ralronix.qdgj.customView.border.BorderTextView;
import com.ralronix.qdgj.ui.act.homdetails.ActauThenTication;
import com.bumptech.glide.Glide;

/**
 * 商家认证信息
 */
public class ActGeDe extends BaseAct {


    @BindView(R.id.toolbar_all)
    Toolbar toolbar_all;
    @BindView(R.id.textJieShao)
    TextView textJieShao;
    @BindView(R.id.borTiXiu)
    BorderTextView borTiXiu;
    @BindView(R.id.textOne)
    TextView textOne;
    @BindView(R.id.textTwo)
    TextView textTwo;
    @BindView(R.id.imgOne)
    ImageView imgOne;
    @BindView(R.id.imgTwo)
    ImageView imgTwo;
    @BindView(R.id.imgThree)
    ImageView imgThree;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textIdCard)
    TextView textIdCard;
    @BindView(R.id.textTel)
    TextView textTel;
    @BindView(R.id.textGongName)
    TextView textGongName;
    @BindView(R.id.textXiangDe)
    TextView textXiangDe;
    @BindView(R.id.textGongAddress)
    TextView textGongAddress;

    /**
     * These hold the last parsed "user/one" reply and its nested data and vo objects; each reply
     * overwrites them.
     */
    private BeanGe beanGe;
    private BeanGe.DataBean dataGe;
    private BeanGe.MetaBean metaGe;
    private BeanGe.DataBean.VoBean voGe;

    /**
     * This overload starts a screen from its class alone. It builds an explicit Intent and calls
     * the framework's Intent overload, so it does not call itself.
     */
    @Override
    public void startActivity(Class<?> className) {
        Intent intent = new Intent(this, className);
        startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_ge_de;
    }

    @Override
    protected void findViews() {
        // The title text view is looked up inside the bound toolbar, so this only runs when the
        // binding found a toolbar.
        if (toolbar_all != null) {
            TextView toolbar_center = toolbar_all.findViewById(R.id.toolbar_center);

            toolbar_center.setText("认证信息");


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the record is fetched again after returning from
        // ActNiCheng or any other screen. The key "user/one" is the one stringResulit compares
        // against, so both literals must stay equal.
        String name="user/one";
        HttpUtil.addMapparams();
        HttpUtil.getAsynHttp(name);
        getdata(name);
    }

    @Override
    public void initData() {

        // Both values fall back to "" when the preference is missing. tel is concatenated with ""
        // so the TextView receives a string.
        String company = (String) MyApp.getSharedPreference(ActGeDe.this, "company", "");
        String tel = (String) MyApp.getSharedPreference(ActGeDe.this, "tel", "");

        textOne.setText(company);
        textTwo.setText(""+tel);

    }


    @Override
    public void stringResulit(String name, String object) {
        // Replies for other request keys are ignored; this one also closes the loading dialog
        // before parsing.
        if (name.equals("user/one")) {
            dismissLoadingDialog();
            // The reply must contain both data and vo. These chained calls sit outside any try, so
            // a reply missing either level throws here.
            beanGe = MyApp.gson.fromJson(object, BeanGe.class);
            dataGe = beanGe.getData();
            voGe = dataGe.getVo();
          // State 0 leaves the page unchanged, 1 only shows a waiting toast, 2 fills the page and
          // 3 redirects. Any other value does nothing.
          int   auditState=voGe.getAuditState();
            if (auditState==0){


            }else if (auditState==1){

                ShowCenterPureTextToast(ActGeDe.this,"审核中，请耐心等待");

            }else if (auditState==2){


            // Only the merchant type ("商家认证") is drawn on this screen, so a personal record in
            // state 2 leaves every view empty. A null type throws on equals.
            String type=voGe.getAuthType();
            if (type.equals("个人认证")){


            }else if (type.equals("商家认证")){

                // Each image load and each text field has its own try. If one getter or view
                // fails, the remaining fields are still filled.
                try {
                    Glide.with(ActGeDe.this).load(voGe.getIdcardPicUrl()).into(imgOne);
                }catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    Glide.with(ActGeDe.this).load(voGe.getHandIdcardPicUrl()).into(imgTwo);
                }catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    Glide.with(ActGeDe.this).load(voGe.getBussinessLicencePicUrl()).into(imgThree);
                }catch (Exception e){
                    e.printStackTrace();
                }


                  try {
                      textJieShao.setText(""+voGe.getCompanyIntroduce());
                  }catch (Exception e){
                      e.printStackTrace();
                  }

                try {
                    textIdCard.setText(""+voGe.getIdcard());
                }catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    // Each labelled line starts with a fixed caption. A null getter result is
                    // concatenated as the text "null" and does not throw.
                    textGongAddress.setText("公司地址："+voGe.getCompanyAddress());
                }catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    textTel.setText("联系电话："+voGe.getPhone());
                }catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    textName.setText("法人姓名："+voGe.getLegalPersonName());
                }catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    textGongName.setText("公司全称："+voGe.getCompanyName());
                }catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    // The same company address fills both textGongAddress and textXiangDe, each
                    // under a different caption.
                    textXiangDe.setText("详细地址："+voGe.getCompanyAddress());
                }catch (Exception e){
                    e.printStackTrace();
                }


            }


            }else if (auditState==3){

                ShowCenterPureTextToast(ActGeDe.this,"审核未通过");
                // This screen closes as it opens verification, so coming back from there does not
                // fetch and redirect again.
                startActivity(ActauThenTication.class);
                finish();
            }



        }
    }


    /**
     * Opens ActNiCheng with "ty" set to 4 and the intro as currently displayed under "JieShao", so
     * the editor starts from the shown text.
     */
    @OnClick({R.id.borTiXiu})
    public void OnClick(View view) {

        switch (view.getId()) {

            case R.id.borTiXiu:
                Intent intent=new Intent(ActGeDe.this,ActNiCheng.class);
                intent.putExtra("ty",4);
                intent.putExtra("JieShao",textJieShao.getText().toString());
                startActivity(intent);

                break;

        }
    }
}
