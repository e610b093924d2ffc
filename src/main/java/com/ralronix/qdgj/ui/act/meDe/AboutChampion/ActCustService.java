/*
 * Shows a customer-service contact screen with a titled toolbar and a list of three fixed entries,
 * each with an icon, a title and a contact string. initData fills the shared list, attaches the
 * adapter and a child-click listener, then hands the same list to the adapter. Tapping an entry's
 * contact text passes it to Tools.callPhone. Tapping the copy view puts that text on the clipboard
 * and shows a toast. The adapter makes the copy view visible only for the entry whose title
 * matches the WeChat entry.
 */
package com.ralronix.qdgj.ui.act.meDe.AboutChampion;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralronix.qdgj.Bean.BeanKeFu;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;
import com.ralronix.qdgj.utils.Tools;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ActCustService extends BaseAct {

    /**
     * Backing entries for the list; the click handler reads this list by adapter position, so its
     * order must match the adapter's data.
     */
    private List<BeanKeFu> list = new ArrayList<>();
    private MyAdapter myAdapter;

    /**
     * Builds an explicit Intent for the given activity class and starts it from this activity.
     */
    @Override
    public void startActivity(Class<?> aClass) {
        startActivity(new Intent(this, aClass));
    }

    @BindView(R.id.reKeFu)
    RecyclerView reKeFu;
    @BindView(R.id.toolbar_all)
    Toolbar toolbar_all;

    /**
     * Puts the screen title into the centre TextView inside the bound toolbar, and skips this if
     * the toolbar field is null.
     */
    @Override
    protected void findViews() {
        // 标题设置
        if (toolbar_all != null) {
            TextView toolbar_center = toolbar_all.findViewById(R.id.toolbar_center);
            toolbar_center.setText("联系客服");
        }
    }

    @Override
    public void initData() {
        MyApp.pageStateManager.showContent();
        Tools.setManger(reKeFu, this);
        // Clearing first keeps a repeated initData call from doubling the three entries.
        list.clear();
        list.add(new BeanKeFu(R.drawable.kefuboda, "电话在线客服", "13800000001"));
        list.add(new BeanKeFu(R.drawable.kefuboda, "电话在线客服", "13800000002"));
        list.add(new BeanKeFu(R.drawable.weixin, "微信客服", "example_service"));
        myAdapter = new MyAdapter();
        reKeFu.setAdapter(myAdapter);
        // Only views registered through addOnClickListener in convert (textTel and borFu) reach
        // this listener, together with the row position.
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.textTel:
                        Tools.callPhone(ActCustService.this, list.get(position).getTel());
                        break;
                    case R.id.borFu:
                        // The copied value is the entry's tel field, which for the WeChat entry
                        // holds an account name rather than a phone number.
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(list.get(position).getTel());
                        ShowCenterPureTextToast(ActCustService.this, "复制成功");
                        break;
                    default:
                        break;
                }
            }
        });
        myAdapter.replaceData(list);
        myAdapter.notifyDataSetChanged();
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_act_cust_service;
    }

    /**
     * One row layout per entry; convert fills the title, the contact text and a Glide-loaded
     * drawable icon.
     */
    public class MyAdapter extends BaseQuickAdapter<BeanKeFu, BaseViewHolder> {
        public MyAdapter() {
            super(R.layout.itemkefu);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, BeanKeFu beanKeFu) {
            holder.setText(R.id.textTitle, beanKeFu.getTitle());
            holder.setText(R.id.textTel, beanKeFu.getTel());
            ImageView imgStart = holder.getView(R.id.imgStart);
            Glide.with(ActCustService.this).load(beanKeFu.getImg()).into(imgStart);
            // Only the entry whose title matches the WeChat entry's title in initData gets its
            // copy view made visible.
            if (beanKeFu.getTitle().equals("微信客服")) {
                TextView borFu = holder.getView(R.id.borFu);
                borFu.setVisibility(View.VISIBLE);
            }


            // Registering both child views routes their taps to the activity's
            // OnItemChildClickListener.
            holder.addOnClickListener(R.id.textTel);
            holder.addOnClickListener(R.id.borFu);
        }
    }
}
