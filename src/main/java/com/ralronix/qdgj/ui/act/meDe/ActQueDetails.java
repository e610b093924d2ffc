/*
 * Shows a fixed list of four withdrawal rules in a RecyclerView under a fixed title. initData
 * hands recQueDe to Tools.setManger, attaches MyQueDeAdapter and fills it with the four BeanText
 * lines; no request is made.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.ralronix.qdgj.Bean.BeanText;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;
import com.ralronix.qdgj.utils.Tools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ActQueDetails extends BaseAct {


    /**
     * Starts the given activity class with an explicit Intent and no extras.
     */
    @Override
    public void startActivity(Class<?> clas) {
        startActivity(new Intent(this, clas));
    }

    @Override
    protected void findViews() {
        if (toolbar_all != null) {
            TextView textCenter = toolbar_all
                    .findViewById(R.id.toolbar_center);
            textCenter.setText("提现说明");

        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_que_details;
    }

    private MyQueDeAdapter myQueDeAdapter;
    @Override
    public void initData() {

        // Nothing is loaded from the network, so the content state is shown at once.
        MyApp.pageStateManager.showContent();
        Tools.setManger(recQueDe,this);
        myQueDeAdapter = new MyQueDeAdapter();
        recQueDe.setAdapter(myQueDeAdapter);
        // The rows are built in code, so changing the rules means editing these strings.
        List<BeanText>  tingBeans = new ArrayList<>();
        tingBeans.clear();
        tingBeans.add(new BeanText("1.当前仅支持微信提现"));
        tingBeans.add(new BeanText("2.微信提现每日不高于5000元"));
        tingBeans.add(new BeanText("3.每次提现不能低于50元"));
        tingBeans.add(new BeanText("4.收到提现申请后，我们会在3-5个工作日跟进并完成打款，请耐心等待"));
        // replaceData swaps in the whole list, so running initData again still shows four rows,
        // not eight.
        myQueDeAdapter.replaceData(tingBeans);
    }

    @BindView(R.id.toolbar_all)
    Toolbar toolbar_all;
    @BindView(R.id.recQueDe)
    RecyclerView recQueDe;
    /**
     * One row per BeanText, each inflated from itemline.
     */
    public class MyQueDeAdapter extends BaseQuickAdapter<BeanText, BaseViewHolder> {

        public MyQueDeAdapter() {
            super(R.layout.itemline);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeanText item) {
            // The row text is read through getText, and the itemline layout must contain textNei.
            helper.setText(R.id.textNei, item.getText());
        }
    }
}
