/*
 * Lets the user rate and review a task order. initData fetches the person being rated, using
 * idTask and ty from the intent, and the reply fills in the avatar and name. The rating bar shows
 * the chosen stars as points. Tapping imgTi posts the review text, orderNumber and star count, and
 * the screen closes once the create reply arrives.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.Bean.BeanUserPing;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;
import com.ralronix.qdgj.customView.ClearEditText;
import com.bumptech.glide.Glide;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActPingJiaIng extends BaseAct {

    private String orderNumber= "";
    private int ty=0;
    private int idTask=0;

    @Override
    public void startActivity(Class<?> clas) {
        startActivity(new Intent(this, clas));
    }

    @Override
    protected void findViews() {
        // The title text is fixed here, so no field is kept for it.
        if (toolbar_tab != null) {
            TextView textCenter = ((TextView) toolbar_tab
                    .findViewById(R.id.toolbar_center));
            textCenter.setText("评价");

        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
         orderNumber = intent.getStringExtra("orderNumber");
        ty = intent.getIntExtra("ty", 0);
        idTask = intent.getIntExtra("idTask", 0);
        HttpUtil.addMapparams();
        // Example: idTask 7 and ty 1 request order/task/evaluation/evad/name/7/1; both default to
        // 0 when absent.
        HttpUtil.getAsynHttp("order/task/evaluation/evad/name/"+idTask+"/"+ty);
        // stringResulit matches this shorter key, order/task/evaluation, not the full request
        // path.
        getdata("order/task/evaluation");
        ratingBar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected) {
                // Each star is shown as two points, so 3 stars give 6分; a count outside 1 to 5
                // leaves the label unchanged.
                if(countSelected==1){
                    textNum.setText("2分");
                }else if(countSelected==2){
                    textNum.setText("4分");

                }else if(countSelected==3){
                    textNum.setText("6分");

                }else if(countSelected==4){
                    textNum.setText("8分");

                }else if(countSelected==5){
                    textNum.setText("10分");

                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_ping_jia_ing;
    }
    @BindView(R.id.imgTi)
    ImageView imgTi;
    @BindView(R.id.ratingBar)
    XLHRatingBar ratingBar;
    @BindView(R.id.textNum)
    TextView textNum;
    @BindView(R.id.editDescribe)
    ClearEditText editDescribe;
    @OnClick({R.id.imgTi})
    public void OnClick(View view) {
        if (view.getId() == R.id.imgTi) {
            HttpUtil.addMapparams();
            HttpUtil.params.put("content", editDescribe.getText().toString().trim());
            HttpUtil.params.put("orderNumber", orderNumber);
            // score is the raw star count from 1 to 5, not the doubled figure shown in textNum, so
            // 4 stars send 4.
            HttpUtil.params.put("score", ratingBar.getCountSelected());
            HttpUtil.postRaw("order/task/evaluation/create", HttpUtil.params);
            getdata("order/task/evaluation/create");
        }
    }
    @BindView(R.id.toolbar_all)
    Toolbar toolbar_tab;
    @BindView(R.id.img_head)
    RoundedImageView img_head;
    private BeanUserPing beanUserPing;
    private BeanUserPing.DataBean data;
    private BeanUserPing.MetaBean meta;
    @BindView(R.id.textBei)
    TextView textBei;
    @Override
    public void stringResulit(String key, String s) {

        if (key.equals("order/task/evaluation")) {
            // Requires the reply to parse into a BeanUserPing whose data and vo are present; Glide
            // loads the avatar URL into img_head and the username is shown in textBei after a
            // prefix.
            beanUserPing = MyApp.gson.fromJson(s, BeanUserPing.class);
            data = beanUserPing.getData();
            Glide.with(ActPingJiaIng.this).load(data.getVo().getHeadPicUrl()).into(img_head);
            textBei.setText("被评价人："+data.getVo().getUsername());

        }

        try {

            // The create reply shows a toast and closes the screen.
            if (key.equals("order/task/evaluation/create")) {
                ShowCenterPureTextToast(this, "发布成功");
                finish();

            }
        }catch (Exception e){

        }


    }
}
