/*
 * Shows the personal verification record for the signed-in account. It follows the same flow as
 * ActGeDe: initData fills header lines from shared preferences, each onResume sends a "user/one"
 * request, and stringResulit branches on the audit state. In state 2 it fills views only for a
 * personal-type record: two ID images, name, ID number and phone. State 3 shows a rejection toast
 * and hands over to ActauThenTication.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralronix.qdgj.Bean.BeanGe;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;
import com.ralronix.qdgj.ui.act.homdetails.ActauThenTication;
import com.bumptech.glide.Glide;

//个人认证

public class ActGegege extends BaseAct {




    /**
     * The last parsed "user/one" reply and its nested parts, replaced by each reply.
     */
    private BeanGe beanGe;
    private BeanGe.DataBean dataGe;
    private BeanGe.MetaBean metaGe;
    private BeanGe.DataBean.VoBean voGe;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textIdCard)
    TextView textIdCard;
    @BindView(R.id.textTel)
    TextView textTel;
    @BindView(R.id.imgone)
    ImageView imgone;
    @BindView(R.id.imgTwo)
    ImageView imgTwo;
    @BindView(R.id.toolbar_all)
    Toolbar toolbar_all;
    @BindView(R.id.textOne)
    TextView textOne;
    @BindView(R.id.textTwo)
    TextView textTwo;

    /**
     * Builds an explicit Intent from the class and calls the framework overload; the redirect in
     * state 3 uses it.
     */
    @Override
    public void startActivity(Class<?> className) {
        Intent intent=new Intent(this,className);
        startActivity(intent);
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_act_gegege;
    }

    @Override
    protected void findViews() {
        if (toolbar_all != null) {
            TextView toolbar_center = toolbar_all.findViewById(R.id.toolbar_center);

            toolbar_center.setText("认证信息");

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The key must equal the one tested in stringResulit. Sending the request on every resume
        // keeps the displayed state current.
        String name="user/one";
        HttpUtil.addMapparams();
        HttpUtil.getAsynHttp(name);
        getdata(name);

    }

    @Override
    public void initData() {
        // Missing preferences appear as empty strings.
        String company = (String) MyApp.getSharedPreference(ActGegege.this, "company", "");
        String tel = (String) MyApp.getSharedPreference(ActGegege.this, "tel", "");

        textOne.setText(company);
        textTwo.setText(""+tel);
    }

    @Override
    public void stringResulit(String name, String object) {
        if (name.equals("user/one")){
            dismissLoadingDialog();
            // Parsing and the data/vo chain are not wrapped in try, so a reply without those
            // levels throws here.
            beanGe = MyApp.gson.fromJson(object, BeanGe.class);
            dataGe = beanGe.getData();
            voGe = dataGe.getVo();

            // getAuditState is read again in each branch. A state of 0, or any value not listed,
            // changes nothing.
            if (voGe.getAuditState() == 0) {


            } else if (voGe.getAuditState() == 1) {

                ShowCenterPureTextToast(ActGegege.this, "审核中，请耐心等待");

            } else if (voGe.getAuditState() == 2) {
                String type = voGe.getAuthType();
                // A merchant-type record in state 2 leaves this screen blank, and a null type
                // throws on equals.
                if (type.equals("个人认证")) {



                    // Each field has its own try, so a failure in one image or text still lets the
                    // rest be filled.
                    try {
                        Glide.with(ActGegege.this).load(voGe.getIdcardPicUrl()).into(imgone);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Glide.with(ActGegege.this).load(voGe.getHandIdcardPicUrl()).into(imgTwo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // replace removes every literal "null" substring from the name. If the
                        // getter itself returns null, the call throws, the try catches it, and
                        // textName keeps its layout text.
                        textName.setText("姓名：" + voGe.getLegalPersonName().replace("null",""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        textIdCard.setText("身份证号：" + voGe.getIdcard());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        textTel.setText("电话号：" + voGe.getPhone());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (type.equals("商家认证")) {

                }
            } else if (voGe.getAuditState() == 3) {
                ShowCenterPureTextToast(ActGegege.this, "审核未通过");
                // This screen closes as it opens verification, so coming back from there does not
                // fetch and redirect again.
                startActivity(ActauThenTication.class);
                finish();
            }
        }
    }
}
