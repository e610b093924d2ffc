/*
 * Shows a paged list of in-progress tasks in one of two modes chosen by ty: mode 0 loads the
 * release list into HandAdapter, and mode 1 loads the get list into HandAdapterQiang. Pulling to
 * refresh resets page to 1 and typeSX to 0, while loading more advances page and sets typeSX to 2.
 * Each request goes through HttpUtil, followed by getdata with a key, and stringResulit checks
 * that same key to parse the JSON reply and then replace or append rows according to typeSX. Row
 * buttons open a confirm popup that sends a finish, confirme or cancel request, and the matching
 * key then triggers another auto refresh.
 */
package com.ralronix.qdgj.ui.frag.fragMeDe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralronix.qdgj.Bean.BeanQiangList;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.Tools.Popup.ToolPopup;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseFrag;
import com.ralronix.qdgj.utils.Tools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class FragInHand extends BaseFrag {
    @BindView(R.id.reLayhand)
    RefreshLayout reLayhand;
    @BindView(R.id.recycHand)
    RecyclerView recycHand;
    private HandAdapter handAdapter;
    private BeanQiangList beanQiangList;
    /**
     * Chooses the list endpoint, the adapter and the row actions. Only 0 and 1 are handled; any
     * other value leaves both adapters null and the listeners do nothing.
     */
    private int ty = 0;//0   //发布  1 //领取
    private List<BeanQiangList.DataBean.VoBean> vo;
    private BeanQiangList.MetaBean meta;
    private BeanQiangList.DataBean data;
    /**
     * True until the page first becomes visible; together with time it decides whether a
     * visibility change or a resume triggers a refresh.
     */
    private boolean isFrist = true;
    /**
     * Raised only in the branch that also clears isFrist, so it goes from 0 to 1 once and then
     * works as a flag.
     */
    private int time = 0;
    private HandAdapterQiang adapterQiang;
    /**
     * 1-based page number sent in the list query. Refresh resets it to 1, and each load-more adds
     * 1 before its request.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Set by the last refresh or load-more and read when the list reply arrives, so an
     * out-of-order reply is treated according to the latest gesture.
     */
    private int typeSX = 0;//  0为刷新  2为加载更多

    /**
     * Kept empty and passed to replaceData when a refresh reply fails to parse, so the list drops
     * all rows and shows the empty view.
     */
    private List<BeanQiangList.DataBean.VoBean> voClear = new ArrayList<>();

    /**
     * Delegates with ty 0, so mode 0 is used unless the arguments bundle carries another value.
     */
    public FragInHand() {
        this(0);
    }

    @SuppressLint("ValidFragment")
    public FragInHand(int ty) {
        // ty goes both into the field and into the arguments bundle; initView overwrites the field
        // from the bundle, so the bundle value is the one that counts.
        this.ty = ty;
        Bundle args = new Bundle();
        args.putInt("ty", ty);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fraginhand;
    }

    @Override
    public void startActivity(Class<?> className) {
        startActivity(new Intent(getActivity(), className));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFrist) {
                try {
                    reLayhand.autoRefresh();
                } catch (Exception e) {
                }
                // isFrist is cleared even if that refresh threw, so the page's first load then
                // comes from the autoRefresh at the end of initData.
                isFrist = false;
                time++;
            } else {
                if (time > 0) {
                    reLayhand.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the page has once been visible reloads the list, for example when
        // returning from another activity.
        if (time >= 1) {
            reLayhand.autoRefresh();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // A page the system rebuilds comes through the no-argument constructor, so ty is read
        // back from the arguments.
        ty = getArguments().getInt("ty");

    }

    @Override
    protected void initData() {
        Tools.setManger(recycHand, getActivity());
        // Each mode gets its own adapter and its own button handling; the two handlers differ in
        // the completion endpoint and in the parameters sent.
        if (ty == 0) {
            handAdapter = new HandAdapter();
            recycHand.setAdapter(handAdapter);
            handAdapter.openLoadAnimation();
            handAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tells apart the two row buttons registered in HandAdapter.convert; taps on
                    // other child views do nothing.
                    switch (view.getId()) {
                        case R.id.borWanCheng:
                            // Builds the confirm popup and wires its yes and no views anew on each
                            // tap, so the captured position always matches the tapped row.
                            View view1w = ToolPopup.setRebuildPop(getActivity(), R.layout.pop_tishi, R.layout.fraghome);
                            TextView text_tisw = view1w.findViewById(R.id.text_tis);
                            text_tisw.setText("是否确认完成?");
                            TextView text_surew = view1w.findViewById(R.id.text_sure);
                            text_surew.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The tapped position picks the row's id for the path, so a
                                    // row with id 42 sends order/task/confirme/42 together with
                                    // HttpUtil.params.
                                    HttpUtil.addMapparams();
                                    HttpUtil.deleteOrPut("order/task/confirme/" + handAdapter.getData().get(position).getId(), HttpUtil.params, 1);
                                    // getdata gets the same key that stringResulit checks to
                                    // refresh the list after this action.
                                    getdata("order/task/confirme");
                                    // The popup closes right after the request is issued, without
                                    // waiting for its reply.
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                            TextView text_nou = view1w.findViewById(R.id.text_no);
                            text_nou.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                            break;
                        case R.id.borQuXiao:
                            View view1q = ToolPopup.setRebuildPop(getActivity(), R.layout.pop_tishi, R.layout.fraghome);
                            TextView text_tisq = view1q.findViewById(R.id.text_tis);
                            text_tisq.setText("是否确认取消?");
                            TextView text_sureq = view1q.findViewById(R.id.text_sure);
                            text_sureq.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel uses the same endpoint in both modes; only the
                                    // adapter that supplies the id differs.
                                    HttpUtil.deleteOrPut("order/task/cancel/" + handAdapter.getData().get(position).getId(), HttpUtil.params, 1);
                                    getdata("order/task/cancel");
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                            TextView text_noq = view1q.findViewById(R.id.text_no);
                            text_noq.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                            break;
                    }


                }
            });
            // Shown instead of rows whenever the adapter holds no data, including after a refresh
            // reply that failed to parse.
            handAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.itemlisterror, null));
        } else if (ty == 1) {
            adapterQiang = new HandAdapterQiang();
            recycHand.setAdapter(adapterQiang);
            adapterQiang.openLoadAnimation();
            adapterQiang.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.borWanCheng:
                            View view1w = ToolPopup.setRebuildPop(getActivity(), R.layout.pop_tishi, R.layout.fraghome);

                            TextView text_tisw = view1w.findViewById(R.id.text_tis);
                            text_tisw.setText("是否确认完成?");
                            TextView text_surew = view1w.findViewById(R.id.text_sure);
                            text_surew.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HttpUtil.addMapparams();
                                    // In mode 1, completion adds tradeType APP to the params and
                                    // uses the finish endpoint instead of confirme.
                                    HttpUtil.params.put("tradeType", "APP");
                                    HttpUtil.deleteOrPut("order/task/finish/" + adapterQiang.getData().get(position).getId(), HttpUtil.params, 1);
                                    getdata("order/task/finish");
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                            TextView text_nou = view1w.findViewById(R.id.text_no);
                            text_nou.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                            break;
                        case R.id.borQuXiao:
                            View view1q = ToolPopup.setRebuildPop(getActivity(), R.layout.pop_tishi, R.layout.fraghome);
                            TextView text_tisq = view1q.findViewById(R.id.text_tis);
                            text_tisq.setText("是否确认取消?");
                            TextView text_sureq = view1q.findViewById(R.id.text_sure);
                            text_sureq.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HttpUtil.addMapparams();
                                    HttpUtil.deleteOrPut("order/task/cancel/" + adapterQiang.getData().get(position).getId(), HttpUtil.params, 1);
                                    getdata("order/task/cancel");
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                            TextView text_noq = view1q.findViewById(R.id.text_no);
                            text_noq.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                            break;
                    }

                }
            });
            adapterQiang.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.itemlisterror, null));

        }
        // A refresh always restarts at page 1 with typeSX 0, so its reply replaces every row
        // instead of appending.
        reLayhand.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (ty == 0) {
                    typeSX = 0;
                    page = 1;
                    HttpUtil.getAsynHttp("order/task/list/ing/release?page=" + page + "&size=" + pageSize);
                    getdata("order/task/list/ing/release");
                } else if (ty == 1) {
                    typeSX = 0;
                    page = 1;
                    HttpUtil.getAsynHttp("order/task/list/ing/get?page=" + page + "&size=" + pageSize);
                    getdata("order/task/list/ing/get");
                }
                // The spinner closes after a fixed 1000 ms, not when the reply arrives.
                refreshlayout.finishRefresh(1000);
            }
        });
        reLayhand.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (ty == 0) {
                    typeSX = 2;
                    // page rises before the request, so the first load-more after a refresh asks
                    // for page=2&size=10, and the next one for page=3.
                    page++;
                    HttpUtil.getAsynHttp("order/task/list/ing/release?page=" + page + "&size=" + pageSize);
                    getdata("order/task/list/ing/release");
                } else if (ty == 1) {
                    typeSX = 2;
                    page++;
                    HttpUtil.getAsynHttp("order/task/list/ing/get?page=" + page + "&size=" + pageSize);
                    getdata("order/task/list/ing/get");
                }
                refreshlayout.finishLoadMore(1000);
            }
        });
        // Keeps load-more from firing while the rows do not fill the screen.
        reLayhand.setEnableLoadMoreWhenContentNotFull(false);
        // Starts the first load once the adapter and listeners are in place; the refresh listener
        // above runs from this call.
        reLayhand.autoRefresh();

    }

    @Override
    public void stringResulit(String s, String result) {
        //拿到的是发布的
        try {
            if (s.equals("order/task/list/ing/release")) {
                beanQiangList = MyApp.gson.fromJson(result, BeanQiangList.class);
                data = beanQiangList.getData();
                vo = data.getVo();
                // typeSX 0 replaces the rows. typeSX 2 appends them, and an empty page marks the
                // end so load-more stops offering more.
                if (typeSX == 0) {
                    handAdapter.replaceData(vo);
                } else if (typeSX == 2) {
                    handAdapter.addData(vo);
                    if (vo.size() == 0) {
                        reLayhand.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while parsing or applying the list, such as a missing data or vo,
            // clears the rows only for a refresh. In both cases further load-more is stopped.
            if (typeSX == 0) {
                handAdapter.replaceData(voClear);
            }
            reLayhand.finishLoadMoreWithNoMoreData();
        }
        try {
            // A cancel or confirme reply starts a new refresh so the row's changed state is
            // reloaded.
            if (s.equals("order/task/cancel")) {
                reLayhand.autoRefresh();
            }
        } catch (Exception e) {
        }
        try {
            if (s.equals("order/task/confirme")) {
                reLayhand.autoRefresh();
            }
        } catch (Exception e) {
        }
        //拿到的是领取的
        try {
            // Same handling as the release branch, but for mode 1's list and adapterQiang.
            if (s.equals("order/task/list/ing/get")) {
                beanQiangList = MyApp.gson.fromJson(result, BeanQiangList.class);
                data = beanQiangList.getData();
                vo = data.getVo();
                if (typeSX == 0) {
                    adapterQiang.replaceData(vo);
                } else if (typeSX == 2) {
                    adapterQiang.addData(vo);
                    if (vo.size() == 0) {
                        reLayhand.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        } catch (Exception e) {
            if (typeSX == 0) {
                adapterQiang.replaceData(voClear);
            }
            reLayhand.finishLoadMoreWithNoMoreData();
        }
        try {
            // A finish reply from mode 1 refreshes the list like cancel and confirme.
            if (s.equals("order/task/finish")) {
                reLayhand.autoRefresh();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills the itemhand layout with a task's time, salary amount, title, trade name, description
     * and state. It registers the cancel and complete buttons so their taps reach the child-click
     * listener set in initData.
     */
    public class HandAdapter extends BaseQuickAdapter<BeanQiangList.DataBean.VoBean, BaseViewHolder> {
        public HandAdapter() {
            super(R.layout.itemhand);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeanQiangList.DataBean.VoBean item) {
            helper.setText(R.id.timeTitle, item.getOrderTime());
            helper.setText(R.id.textDan, item.getSalaryAmount());
            helper.setText(R.id.textTitle, item.getTaskTitle());
            helper.setText(R.id.textHang, item.getTradeName());
            helper.setText(R.id.textNei, item.getTaskDescription());
            helper.setText(R.id.textState, item.getState());
            helper.addOnClickListener(R.id.borQuXiao);
            helper.addOnClickListener(R.id.borWanCheng);

        }
    }

    /**
     * Binds the same fields and buttons as HandAdapter; as a separate type it gives mode 1 its own
     * adapter instance and click handler.
     */
    public class HandAdapterQiang extends BaseQuickAdapter<BeanQiangList.DataBean.VoBean, BaseViewHolder> {
        public HandAdapterQiang() {
            super(R.layout.itemhand);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeanQiangList.DataBean.VoBean item) {
            helper.setText(R.id.timeTitle, item.getOrderTime());
            helper.setText(R.id.textDan, item.getSalaryAmount());
            helper.setText(R.id.textTitle, item.getTaskTitle());
            helper.setText(R.id.textHang, item.getTradeName());
            helper.setText(R.id.textNei, item.getTaskDescription());
            helper.setText(R.id.textState, item.getState());
            helper.addOnClickListener(R.id.borQuXiao);
            helper.addOnClickListener(R.id.borWanCheng);
        }
    }
}
