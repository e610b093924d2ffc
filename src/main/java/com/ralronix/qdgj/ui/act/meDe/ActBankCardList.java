/*
 * Shows the user's bank card list screen: findViews sets the toolbar title, initData fills a
 * RecyclerView through CardListAdapter and wires the pull-to-refresh layout, and OnClick handles
 * the bottom button. initData reads recCardList and refer without null checks, so both must
 * already be bound when it runs. Each row registers its linWei child for clicks, and those taps
 * arrive at the item-child listener set in initData together with the row position.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.Bean.BeanText;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;
import com.ralronix.qdgj.customView.border.BorderTextView;
import com.ralronix.qdgj.utils.Tools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//我的银行卡
public class ActBankCardList extends BaseAct {
    /**
     * Convenience overload that starts the given activity class with a plain explicit Intent that
     * carries no extras.
     */
    @Override
    public void startActivity(Class<?> c) {

        startActivity(new Intent(this, c));
    }

    @BindView(R.id.toolbar_all)
    Toolbar toolbar_all;

    @Override
    protected void findViews() {
        // toolbar_all may be null here, so the title is set only when the toolbar has been bound.
        if (toolbar_all != null) {
            ((TextView) toolbar_all.findViewById(R.id.toolbar_center)).setText("我的银行卡");
        }
    }
    @BindView(R.id.recCardList)
    RecyclerView recCardList;
    @BindView(R.id.refer)
    RefreshLayout refer;
    @BindView(R.id.borFunction)
    BorderTextView borFunction;
    @Override
    public int getContentViewId() {
        return R.layout.activity_act_bank_card_list;
    }

    private CardListAdapter cardListAdapter;

    @Override
    public void initData() {
        MyApp.pageStateManager.showContent();
        Tools.setManger(recCardList, this);
        // Builds ten BeanText rows; convert never reads the item, so each row renders from the
        // itemcardlis layout alone.
        List<BeanText> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {

            list.add(new BeanText(""));

        }

        cardListAdapter = new CardListAdapter();
        recCardList.setAdapter(cardListAdapter);
        // The adapter is attached before replaceData, so the ten rows appear as soon as they are
        // set.
        cardListAdapter.replaceData(list);
        refer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Both listeners only close their indicator after a 1000 ms delay, so a pull or a
                // load-more gesture returns the layout to rest and leaves the list as it is.
                refreshLayout.finishRefresh(1000);
            }
        });
        refer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
            }
        });

        cardListAdapter.openLoadAnimation();

        // Receives taps from the children registered in convert; linWei is the only one
        // registered, so view.getId() is linWei on every call.
        cardListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linWei:

                        break;

                }

            }
        });

    }

    /**
     * Bound to borFunction; shows a centered toast with the add-bank-card text.
     */
    @OnClick({R.id.borFunction})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.borFunction: {
                ShowCenterPureTextToast(ActBankCardList.this, "添加银行卡");
            }

            break;


        }

    }


    /**
     * Inner, non-static adapter, so it holds a reference to the activity; every row uses the
     * itemcardlis layout.
     */
    public class CardListAdapter extends BaseQuickAdapter<BeanText, BaseViewHolder> {


        public CardListAdapter() {
            super(R.layout.itemcardlis);

        }


        @Override
        protected void convert(final BaseViewHolder helper, final BeanText item) {

            // Registers linWei so that taps on it are routed to the OnItemChildClickListener along
            // with the row position.
            helper.addOnClickListener(R.id.linWei);


        }
    }
}
