/*
 * Shows one of two paged task lists chosen by ty: 0 loads "order/task/list/ed/release" into
 * HandAdapter and 1 loads "order/task/list/ed/get" into HandAdapterQiang. ty travels through the
 * fragment arguments. initData builds the matching adapter and refresh listeners. stringResulit
 * parses each response for its path into that adapter, replacing on refresh and appending on
 * load-more as typeSX says. Refreshes come from initData, the first visible hint, and later from
 * each new visible hint or resume. Both row buttons open ActPingJiaIng or ActMissionDe for the
 * tapped task.
 */
package com.ralronix.qdgj.ui.frag.fragMeDe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.ralronix.qdgj.Bean.BeanQiangList;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseFrag;
import com.ralronix.qdgj.ui.act.homdetails.ActMissionDe;
import com.ralronix.qdgj.ui.act.meDe.ActPingJiaIng;
import com.ralronix.qdgj.utils.Tools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class FragCompleted extends BaseFrag {
    /**
     * Set by the constructor and read back in initView. Any value other than 0 or 1 creates no
     * adapter and sends no requests.
     */
    private int ty = 0;
    @BindView(R.id.reLayhand)
    RefreshLayout reLayhand;
    @BindView(R.id.recycHand)
    RecyclerView recycHand;
    private HandAdapter handAdapter;
    /**
     * Last parsed response; vo holds the record list of the latest parse.
     */
    private BeanQiangList beanQiangList;
    private BeanQiangList.DataBean data;
    private BeanQiangList.MetaBean meta;
    private List<BeanQiangList.DataBean.VoBean> vo;
    /**
     * page starts at 1, resets on refresh and grows by one per load-more; pageSize is sent as the
     * size parameter.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * 0 for a refresh and 2 for a load-more; stringResulit reads it to choose between replacing
     * and appending.
     */
    private int typeSX = 0;
    /**
     * isFrist stays true until the first visible hint. time only goes up inside that branch, so it
     * never passes 1 and just marks that the first hint has come.
     */
    private boolean isFrist = true;
    private int time = 0;
    private HandAdapterQiang handAdapterQiang;
    /**
     * Empty list used to clear the adapter when a refresh response cannot be read.
     */
    private List<BeanQiangList.DataBean.VoBean> voClear;

    /**
     * Delegates with 0, so voClear is created on this path too.
     */
    public FragCompleted() {
        this(0);
    }

    @SuppressLint("ValidFragment")
    public FragCompleted(int ty) {
        this.ty = ty;
        voClear = new ArrayList<>();
        Bundle args = new Bundle();
        args.putInt("ty", ty);
        setArguments(args);
    }

    @Override
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragcompleted;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // A page the system rebuilds comes through the no-argument constructor, so ty is read
        // back from the arguments.
        ty = getArguments().getInt("ty");

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFrist) {
                try {
                    // If reLayhand is not bound yet, autoRefresh throws and the exception is
                    // swallowed. The flags below still change, so that attempt is not repeated
                    // here.
                    reLayhand.autoRefresh();
                } catch (Exception e) {

                }
                isFrist = false;
                time++;
            } else {
                // Later visible hints refresh again, since time is 1 after the first.
                if (time > 0) {
                    reLayhand.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume after the first visible hint reloads page 1, for example on returning from
        // one of the screens the buttons open.
        if (time >= 1) {
            reLayhand.autoRefresh();
        }
    }

    @Override
    protected void initData() {
        Tools.setManger(recycHand,getActivity());
        // Only ty 0 and 1 get an adapter; the other adapter field stays null.
        if (ty == 0) {
            handAdapter = new HandAdapter();
            recycHand.setAdapter(handAdapter);
            handAdapter.openLoadAnimation();
            handAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    switch (view.getId()) {
                        // The position indexes the adapter's current data; ActPingJiaIng gets the
                        // order number, the task id and ty 0.
                        case R.id.borQuXiao:
                            Intent intent = new Intent(getActivity(), ActPingJiaIng.class);
                            intent.putExtra("orderNumber", handAdapter.getData().get(position).getOrderNumber());
                            intent.putExtra("idTask", handAdapter.getData().get(position).getId());
                            intent.putExtra("ty", 0);
                            startActivity(intent);
                            break;
                        case R.id.borWanCheng:
                            // ActMissionDe gets the task id and an idZhiYuan of 3.
                            Intent intent1 = new Intent(getActivity(), ActMissionDe.class);
                            intent1.putExtra("idTask", handAdapter.getData().get(position).getId());
                            intent1.putExtra("idZhiYuan", 3);

                            startActivity(intent1);
                            break;
                    }
                }
            });
            // Shown while the list is empty, also after a failed refresh clears it.
            handAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.itemlisterror, null));
        } else if (ty == 1) {
            handAdapterQiang = new HandAdapterQiang();
            recycHand.setAdapter(handAdapterQiang);
            handAdapterQiang.openLoadAnimation();
            handAdapterQiang.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    switch (view.getId()) {
                        // Same routes as the ty 0 branch, except that the ty extra is 1.
                        case R.id.borQuXiao:
                            Intent intent = new Intent(getActivity(), ActPingJiaIng.class);
                            intent.putExtra("orderNumber", handAdapterQiang.getData().get(position).getOrderNumber());
                            intent.putExtra("idTask", handAdapterQiang.getData().get(position).getId());
                            intent.putExtra("ty", 1);
                            startActivity(intent);
                            break;
                        case R.id.borWanCheng:
                            Intent intent1 = new Intent(getActivity(), ActMissionDe.class);
                            intent1.putExtra("idTask", handAdapterQiang.getData().get(position).getId());
                            intent1.putExtra("idZhiYuan", 3);

                            startActivity(intent1);
                            break;
                    }
                }
            });
            handAdapterQiang.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.itemlisterror, null));
        }


        reLayhand.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                typeSX = 0;
                page = 1;
                // ty picks the path, and the same path is passed to getdata and matched again in
                // stringResulit.
                if (ty == 0) {
                    HttpUtil.getAsynHttp("order/task/list/ed/release?page=" + page + "&size=" + pageSize);
                    getdata("order/task/list/ed/release");
                } else if (ty == 1) {
                    HttpUtil.getAsynHttp("order/task/list/ed/get?page=" + page + "&size=" + pageSize);
                    getdata("order/task/list/ed/get");
                }
                refreshLayout.finishRefresh(1000);
            }
        });
        reLayhand.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After a refresh page is 1, so the first load-more asks for "page=2&size=10".
                typeSX = 2;
                page += 1;
                if (ty == 0) {
                    HttpUtil.getAsynHttp("order/task/list/ed/release?page=" + page + "&size=" + pageSize);
                    getdata("order/task/list/ed/release");
                } else if (ty == 1) {
                    HttpUtil.getAsynHttp("order/task/list/ed/get?page=" + page + "&size=" + pageSize);
                    getdata("order/task/list/ed/get");
                }
                refreshLayout.finishLoadMore(1000);
            }


        });
        // No load-more while the list is shorter than the screen.
        reLayhand.setEnableLoadMoreWhenContentNotFull(false);
        // Runs onRefresh, which is why both listeners are set above first.
        reLayhand.autoRefresh();
    }

    /**
     * Two independent blocks, one per path; a url matching neither leaves both adapters untouched.
     */
    @Override
    public void stringResulit(String url, String result) {
        try {
            if (url.equals("order/task/list/ed/release")) {
                beanQiangList = MyApp.gson.fromJson(result, BeanQiangList.class);
                data = beanQiangList.getData();
                vo = data.getVo();
                if (typeSX == 0) {
                    handAdapter.replaceData(vo);
                } else if (typeSX == 2) {
                    handAdapter.addData(vo);
                    // An empty page on load-more is treated as the end, so the footer stops
                    // offering more; page keeps its increased value.
                    if (vo.size() == 0) {
                        reLayhand.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        } catch (Exception e) {
            // A failure anywhere in parsing or reading the nested data lands here: a refresh
            // clears the list, and in both modes load-more is closed.
            if (typeSX == 0) {
                handAdapter.replaceData(voClear);
            }
            reLayhand.finishLoadMoreWithNoMoreData();
        }
        try {
            // Same handling as the block above, for the ty 1 path and adapter.
            if (url.equals("order/task/list/ed/get")) {
                beanQiangList = MyApp.gson.fromJson(result, BeanQiangList.class);
                data = beanQiangList.getData();
                vo = data.getVo();
                if (typeSX == 0) {
                    handAdapterQiang.replaceData(vo);
                } else if (typeSX == 2) {
                    handAdapterQiang.addData(vo);
                    if (vo.size() == 0) {
                        reLayhand.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        } catch (Exception e) {
            if (typeSX == 0) {
                handAdapterQiang.replaceData(voClear);
            }
            reLayhand.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Row adapter for ty 0. It reads no item fields; it only sets the two button labels and
     * registers both buttons with the item child listener.
     */
    public class HandAdapter extends BaseQuickAdapter<BeanQiangList.DataBean.VoBean, BaseViewHolder> {


        public HandAdapter() {
            super(R.layout.itemhand);

        }

        @Override
        protected void convert(BaseViewHolder helper, BeanQiangList.DataBean.VoBean item) {
            helper.setText(R.id.borQuXiao, "评价");
            helper.setText(R.id.borWanCheng, "详情");
            helper.addOnClickListener(R.id.borQuXiao);
            helper.addOnClickListener(R.id.borWanCheng);
        }
    }


    /**
     * Row adapter for ty 1, binding rows the same way as HandAdapter.
     */
    public class HandAdapterQiang extends BaseQuickAdapter<BeanQiangList.DataBean.VoBean, BaseViewHolder> {


        public HandAdapterQiang() {
            super(R.layout.itemhand);

        }

        @Override
        protected void convert(BaseViewHolder helper, BeanQiangList.DataBean.VoBean item) {
            helper.setText(R.id.borQuXiao, "评价");
            helper.setText(R.id.borWanCheng, "详情");
            helper.addOnClickListener(R.id.borQuXiao);
            helper.addOnClickListener(R.id.borWanCheng);

        }
    }

}
