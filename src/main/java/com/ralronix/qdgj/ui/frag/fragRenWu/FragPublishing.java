/*
 * Shows one of two paged lists from the publish endpoints, chosen by ty: 0 for tasks parsed as
 * BeanWeiTask, 1 for personal entries parsed as BeanZhiList. The refresh and load-more listeners
 * send a GET through HttpUtil and pass the same path, without its query, to getdata. stringResulit
 * then matches that path and replaces or appends rows in the adapter for that list. The shared
 * fields page and typeSJ carry the page number and whether the result replaces or appends. A row's
 * withdraw button opens a confirm popup, and the answer to that request starts a fresh refresh.
 */
package com.ralronix.qdgj.ui.frag.fragRenWu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralronix.qdgj.Bean.BeanWeiTask;
import com.ralronix.qdgj.Bean.BeanZhiList;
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

import java.util.List;

@SuppressLint("ValidFragment")
public class FragPublishing extends BaseFrag {
    /**
     * Selects the list: 0 means tasks and 1 means personal entries. Any other value leaves both
     * adapters null, and the listeners then send nothing.
     */
    private int ty = 0;
    /**
     * Tells stringResulit what the pending list response is for: 0 replaces the adapter's rows
     * after a refresh, and 2 appends them after a load-more.
     */
    private int typeSJ = 0;
    /**
     * Next page to request. The task list counts from 1 and the personal list from 0, as set in
     * initData and onRefresh.
     */
    private int page = 0;
    private int pageSize = 10;
    /**
     * Parsed parts of the latest task response, each overwritten by the next one; the ZhiList
     * fields below do the same for the personal list.
     */
    private BeanWeiTask beanWeiTask;
    private BeanWeiTask.DataBean data;
    private BeanWeiTask.DataBean.VoBean vo;
    private BeanWeiTask.MetaBean meta;
    private List<BeanWeiTask.DataBean.VoBean.DatalistBean> datalist;
    private PuBliAdapter puBliAdapter;
    @BindView(R.id.reSmart)
    RefreshLayout reSmart;
    @BindView(R.id.recycPu)
    RecyclerView recycPu;
    private BeanZhiList beanZhiList;
    private BeanZhiList.DataBean dataZhiList;
    private BeanZhiList.DataBean.VoBean voZhiList;
    private BeanZhiList.MetaBean metaZhiList;
    private List<BeanZhiList.DataBean.VoBean.DatalistBean> datalistZhiList;
    private PuBliAdapterZhi puBliAdapterZhi;


    /**
     * Delegates with ty 0, so an instance made this way shows the task list until initView reads
     * ty from the arguments.
     */
    public FragPublishing() {
        this(0);
    }

    @SuppressLint("ValidFragment")
    public FragPublishing(int ty) {
        // ty is set here and kept in the arguments, from which initView reads it back.
        this.ty = ty;
        Bundle args = new Bundle();
        args.putInt("ty", ty);
        setArguments(args);
    }

    @Override
    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragpublishing;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFrist) {
                try {
                    reSmart.autoRefresh();
                } catch (Exception e) {
                }
                isFrist = false;
                time++;
            } else {
                if (time > 0) {
                    reSmart.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (time >= 1) {
            reSmart.autoRefresh();
        }
    }

    /**
     * True until the page is first shown. time only goes from 0 to 1 and marks that later showings
     * and resumes should refresh.
     */
    private boolean isFrist = true;
    private int time = 0;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // A page the system rebuilds comes through the no-argument constructor, so ty is read
        // back from the arguments.
        ty = getArguments().getInt("ty");

    }

    @Override
    protected void initData() {
        Tools.setManger(recycPu, getActivity());

        if (ty == 0) {
            page = 1;
        } else {
            page = 0;
        }

        if (ty == 0) {
            puBliAdapter = new PuBliAdapter();
            recycPu.setAdapter(puBliAdapter);
            puBliAdapter.openLoadAnimation();
            // Only clicks on the withdraw button reach here, because convert registers just that
            // view.
            puBliAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    switch (view.getId()) {
                        case R.id.borChehui:
                            // Opens the shared confirm popup. Both of its buttons close it through
                            // the static ToolPopup.mBottomPop.
                            View view1 = ToolPopup.setRebuildPop(getActivity(), R.layout.pop_tishi, R.layout.fraghome);
                            ((TextView) view1.findViewById(R.id.text_tis)).setText("是否撤回?");
                            view1.findViewById(R.id.text_sure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The loading dialog stays up until stringResulit sees the
                                    // revocation response. The id is read when the user confirms,
                                    // from the adapter's current data at the captured position.
                                    // For example, position 3 sends publish/task/revocation/ plus
                                    // the id of the fourth row.
                                    showLoadingDialog();
                                    HttpUtil.addMapparams();
                                    HttpUtil.deleteOrPut("publish/task/revocation/" + puBliAdapter.getData().get(position).getId(), HttpUtil.params, 1);
                                    getdata("publish/task/revocation");
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                            view1.findViewById(R.id.text_no).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                            break;
                    }
                }
            });
            // The adapter shows this view whenever its row list is empty, including after a
            // refresh returns no rows.
            puBliAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.itemlisterror, null));
        } else if (ty == 1) {
            // Same flow as the task list, but with the personal adapter and the
            // publish/personal/revolution path for withdrawing.
            puBliAdapterZhi = new PuBliAdapterZhi();
            recycPu.setAdapter(puBliAdapterZhi);
            puBliAdapterZhi.openLoadAnimation();
            puBliAdapterZhi.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    switch (view.getId()) {
                        case R.id.borChehui:
                            View view1 = ToolPopup.setRebuildPop(getActivity(), R.layout.pop_tishi, R.layout.fraghome);
                            ((TextView) view1.findViewById(R.id.text_tis)).setText("是否撤回?");
                            view1.findViewById(R.id.text_sure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoadingDialog();
                                    HttpUtil.addMapparams();
                                    HttpUtil.deleteOrPut("publish/personal/revolution/" + puBliAdapterZhi.getData().get(position).getId(), HttpUtil.params, 1);
                                    getdata("publish/personal/revolution");
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                            view1.findViewById(R.id.text_no).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                            break;
                    }
                }
            });


            puBliAdapterZhi.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.itemlisterror, null));
        }

        // Goes back to the first page and sets typeSJ to 0, so the response replaces all rows.
        reSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (ty == 0) {
                    typeSJ = 0;
                    page = 1;
                    HttpUtil.addMapparams();
                    HttpUtil.getAsynHttp("publish/task/list/ing?page=" + page + "&size=" + pageSize);
                    getdata("publish/task/list/ing");
                } else if (ty == 1) {
                    typeSJ = 0;
                    page = 0;
                    HttpUtil.addMapparams();
                    HttpUtil.getAsynHttp("publish/personal/list/ing?page=" + page + "&size=" + pageSize);
                    getdata("publish/personal/list/ing");
                }

                // Ends the spinner after a fixed 1000 ms delay, whether or not the response has
                // arrived.
                refreshlayout.finishRefresh(1000);
            }
        });
        // Moves to the next page and sets typeSJ to 2, so the rows are appended. For ty 0 after a
        // refresh, the first load-more asks for page=2&size=10; if that response fails to parse,
        // stringResulit steps page back to 1.
        reSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (ty == 0) {
                    typeSJ = 2;
                    page++;
                    HttpUtil.addMapparams();
                    HttpUtil.getAsynHttp("publish/task/list/ing?page=" + page + "&size=" + pageSize);
                    getdata("publish/task/list/ing");
                } else if (ty == 1) {
                    typeSJ = 2;
                    page++;
                    HttpUtil.addMapparams();
                    HttpUtil.getAsynHttp("publish/personal/list/ing?page=" + page + "&size=" + pageSize);
                    getdata("publish/personal/list/ing");
                }

                refreshlayout.finishLoadMore(1000);
            }
        });
        // Load-more does not fire while the rows do not fill the list.
        reSmart.setEnableLoadMoreWhenContentNotFull(false);
        // Triggers onRefresh, which sends the request for the first page.
        reSmart.autoRefresh();
    }

    @Override
    public void stringResulit(String path, String body) {
        // Matches the response by the path given to getdata. Each path has its own try, so a
        // failure in one branch does not skip the others. Bodies that fail to parse, or lack data,
        // vo or the list, are dropped with the adapter unchanged, and a failed load-more page is
        // asked for again.
        try {
            if (path.equals("publish/task/list/ing")) {
                beanWeiTask = MyApp.gson.fromJson(body, BeanWeiTask.class);
                data = beanWeiTask.getData();
                vo = data.getVo();
                datalist = vo.getDatalist();
                // typeSJ is read when the response arrives, so it holds whatever the last refresh
                // or load-more set. An empty page on refresh only clears the rows, while an empty
                // page on load-more stops further loading with finishLoadMoreWithNoMoreData.
                if (typeSJ == 0) {
                    puBliAdapter.replaceData(datalist);
                } else if (typeSJ == 2) {
                    puBliAdapter.addData(datalist);
                    if (datalist.size() == 0) {
                        reSmart.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        } catch (Exception e) {
            // The page was not added, so the next load-more asks for it again.
            if (typeSJ == 2) {
                page--;
            }
        }
        try {
            // Any withdraw response refreshes the list and hides the dialog that was shown on
            // confirm.
            if (path.equals("publish/task/revocation")) {
                reSmart.autoRefresh();
                dismissLoadingDialog();
            }
        } catch (Exception e) {
        }
        try {
            // Same handling as the task list, with BeanZhiList and the personal adapter.
            if (path.equals("publish/personal/list/ing")) {
                beanZhiList = MyApp.gson.fromJson(body, BeanZhiList.class);
                dataZhiList = beanZhiList.getData();
                voZhiList = dataZhiList.getVo();

                datalistZhiList = voZhiList.getDatalist();

                if (typeSJ == 0) {
                    puBliAdapterZhi.replaceData(datalistZhiList);
                } else if (typeSJ == 2) {
                    puBliAdapterZhi.addData(datalistZhiList);
                    if (datalistZhiList.size() == 0) {
                        reSmart.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        } catch (Exception e) {
            // The page was not added, so the next load-more asks for it again.
            if (typeSJ == 2) {
                page--;
            }
        }
        try {
            if (path.equals("publish/personal/revolution")) {
                reSmart.autoRefresh();
                dismissLoadingDialog();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Binds a task into the itempulish row layout. It registers the withdraw button borChehui, so
     * that button's clicks go to the item-child listener set in initData.
     */
    public class PuBliAdapter extends BaseQuickAdapter<BeanWeiTask.DataBean.VoBean.DatalistBean, BaseViewHolder> {
        public PuBliAdapter() {
            super(R.layout.itempulish);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeanWeiTask.DataBean.VoBean.DatalistBean item) {
            helper.setText(R.id.textTime, item.getReleaseTime());
            helper.setText(R.id.textDan, item.getSalaryAmountManage());
            helper.setText(R.id.textTile, item.getTaskTitle());
            helper.setText(R.id.textHang, item.getIndustryName());
            helper.setText(R.id.textDestrion, item.getTaskDescription());
            helper.setText(R.id.textState, item.getState());
            helper.addOnClickListener(R.id.borChehui);
        }
    }

    /**
     * Uses the same row layout as the task adapter, but fills the title and description from the
     * personal fields.
     */
    public class PuBliAdapterZhi extends BaseQuickAdapter<BeanZhiList.DataBean.VoBean.DatalistBean, BaseViewHolder> {
        public PuBliAdapterZhi() {
            super(R.layout.itempulish);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeanZhiList.DataBean.VoBean.DatalistBean item) {
            helper.setText(R.id.textTime, item.getReleaseTime());
            helper.setText(R.id.textDan, item.getSalaryAmountManage());
            helper.setText(R.id.textTile, item.getPersonalTitle());
            helper.setText(R.id.textHang, item.getIndustryName());
            helper.setText(R.id.textDestrion, item.getPersonalDescription());
            helper.setText(R.id.textState, item.getState());
            helper.addOnClickListener(R.id.borChehui);
        }

    }
}
