/*
 * Shows a paged list in one of two modes chosen by ty: mode 0 lists tasks through ToReAdapter and
 * mode 1 lists personal entries through ToReAdapterZhi, each with its own endpoints.
 * Pull-to-refresh and load-more build a request URL, send it through HttpUtil and register a tag
 * with getdata. The reply comes back into stringResulit, which uses that tag to parse the body and
 * then replaces or appends rows according to typeSJ. Row buttons either open an edit screen or
 * confirm a delete or publish request; the reply to that request hides the loading dialog and
 * starts a new refresh. The fields ty, page and typeSJ are shared between the listeners and the
 * result handler.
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
import com.ralronix.qdgj.ui.act.meDe.PublishTakAll.ActPublishTaskXiu;
import com.ralronix.qdgj.ui.act.meDe.TaskAll.ActFaBuZiYuanXiu;
import com.ralronix.qdgj.utils.Tools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@SuppressLint("ValidFragment")
public class FragToReleased extends BaseFrag {
    @BindView(R.id.recycTo)
    RecyclerView recycTo;
    @BindView(R.id.reLayout)
    RefreshLayout reLayout;
    private ToReAdapter toReAdapter;
    /**
     * Last parsed reply, kept in fields. datalist and datalistZhiList hold only the most recent
     * page, while the adapters hold every page loaded so far.
     */
    private List<BeanWeiTask.DataBean.VoBean.DatalistBean> datalist;
    private List<BeanZhiList.DataBean.VoBean.DatalistBean> datalistZhiList;
    private BeanWeiTask.DataBean.VoBean vo;
    private BeanZhiList.DataBean.VoBean voZhiList;
    private BeanWeiTask beanWeiTask;
    private BeanZhiList beanZhiList;
    private BeanWeiTask.DataBean data;
    private BeanZhiList.DataBean dataZhiList;
    /**
     * Mode selector: 0 for tasks, 1 for personal entries. With any other value, initData sets no
     * adapter and the listeners send no request.
     */
    private int ty = 0;
    private ToReAdapterZhi toReAdapterZhi;
    /**
     * Set by the listeners before each request and read by stringResulit when the reply arrives: 0
     * makes the reply replace the list, and 2 makes it append.
     */
    private int typeSJ=0;
    /**
     * Current page index. The first page is 1 in mode 0 and 0 in mode 1, so refresh resets page to
     * that start and load-more increments it before building the URL.
     */
    private int page=0;
    private int pageSize=10;


    /**
     * Launches the given activity class with a plain intent from the host activity.
     */
    @Override
    public void startActivity(Class<?> classe) {
        startActivity(new Intent(getActivity(), classe));
    }
    /**
     * Stays true until the first visible hint has been handled.
     */
    private  boolean isFrist=true;
    /**
     * Counts handled first hints, so it only ever goes from 0 to 1. Once it is 1, later visible
     * hints and onResume trigger a refresh.
     */
    private int time=0;
    /**
     * Delegates to mode 0.
     */
    public FragToReleased() {
        this(0);
    }

    @SuppressLint("ValidFragment")
    public FragToReleased(int type) {
        super();
        ty = type;
        Bundle args = new Bundle();
        args.putInt("ty", type);
        setArguments(args);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            if (isFrist){
                // This hint can arrive before the views are bound, while reLayout is still null.
                // The try swallows that failure, and isFrist and time are still updated below it.
                try {
                    reLayout.autoRefresh();
                }catch (Exception e){

                }
                isFrist=false;
                time++;
            }else {
                if (time>0){
                    reLayout.autoRefresh();
                }
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // After the first visible hint, every resume reloads the list, for example when coming
        // back from an activity launched by a row button.
        if (time>=1){
            reLayout.autoRefresh();
        }

    }

    @Override
    protected void initData() {
        Tools.setManger(recycTo, getActivity());
        // Starting page for the mode; the refresh listener resets page the same way.
        if (ty == 0) {
            page=1;
        }else {
            page=0;
        }

        if (ty == 0) {
            toReAdapter = new ToReAdapter();
            recycTo.setAdapter(toReAdapter);
            toReAdapter.openLoadAnimation();
            // Child clicks arrive only for the view ids that convert registers with
            // addOnClickListener.
            toReAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    switch (view.getId()) {
                        case R.id.borBianJi:
                            Intent intent = new Intent(getActivity(), ActPublishTaskXiu.class);
                            intent.putExtra("authType",2);
                            // position is taken from the adapter click and indexed into the
                            // adapter's data, which holds every page loaded.
                            intent.putExtra("BianJiId",toReAdapter.getData().get(position).getId());
                            startActivity(intent);

                            break;
                        case R.id.borDelete://删除
                            // Builds a confirmation popup from pop_tishi. Its sure and no buttons
                            // both close the shared static ToolPopup.mBottomPop.
                            View viewDelete = ToolPopup.setRebuildPop(getActivity(), R.layout.pop_tishi, R.layout.fraghome);
                            ((TextView) viewDelete.findViewById(R.id.text_tis)).setText("是否确认删除?");
                            viewDelete.findViewById(R.id.text_sure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The loading dialog stays up until stringResulit sees the
                                    // publish/task/delete tag and dismisses it.
                                    showLoadingDialog();
                                    HttpUtil.addMapparams();
                                    // The request path carries the row id, but the tag given to
                                    // getdata leaves it out, so it matches the fixed string
                                    // checked in stringResulit.
                                    HttpUtil.deleteOrPut("publish/task/delete/"+toReAdapter.getData().get(position).getId(),HttpUtil.params,0);
                                    getdata("publish/task/delete");
                                    ToolPopup.mBottomPop.dismiss();

                                }
                            });
                            viewDelete.findViewById(R.id.text_no).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                            break;
                        case R.id.borFabu://发布
                            View viewFachu = ToolPopup.setRebuildPop(getActivity(), R.layout.pop_tishi, R.layout.fraghome);
                            ((TextView) viewFachu.findViewById(R.id.text_tis)).setText("是否发布?");
                            viewFachu.findViewById(R.id.text_sure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same flow as delete, except that deleteOrPut receives 1
                                    // instead of 0 and the reply tag is publish/task/release.
                                    showLoadingDialog();
                                    HttpUtil.addMapparams();
                                    HttpUtil.deleteOrPut("publish/task/release/"+toReAdapter.getData().get(position).getId(),HttpUtil.params,1);
                                    getdata("publish/task/release");
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                            viewFachu.findViewById(R.id.text_no).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                            break;

                    }
                }
            });
            // Shown when the adapter has no rows, for example after a refresh returns an empty
            // list.
            toReAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.itemlisterror, null));
        } else if

        (ty == 1) {
            // Mode 1 mirrors mode 0, using the personal endpoints and ActFaBuZiYuanXiu as the edit
            // screen.
            toReAdapterZhi = new ToReAdapterZhi();
            recycTo.setAdapter(toReAdapterZhi);
            toReAdapterZhi.openLoadAnimation();
            toReAdapterZhi.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    switch (view.getId()){
                        case R.id.borDelete:
                            View viewDelete = ToolPopup.setRebuildPop(getActivity(), R.layout.pop_tishi, R.layout.fraghome);
                            ((TextView)viewDelete.findViewById(R.id.text_tis)).setText("是否确认删除?");
                            viewDelete.findViewById(R.id.text_sure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoadingDialog();
                                    HttpUtil.addMapparams();
                                    // The delete path includes the row id; the tag
                                    // publish/personal/delete does not, and that bare tag is what
                                    // stringResulit matches.
                                    HttpUtil.deleteOrPut("publish/personal/delete/"+toReAdapterZhi.getData().get(position).getId(),HttpUtil.params,0);
                                    getdata("publish/personal/delete");
                                    ToolPopup.mBottomPop.dismiss();

                                }
                            });
                            viewDelete.findViewById(R.id.text_no).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                            break;



                        case R.id.borFabu:
                            View viewFachu = ToolPopup.setRebuildPop(getActivity(), R.layout.pop_tishi, R.layout.fraghome);
                            ((TextView)viewFachu.findViewById(R.id.text_tis)).setText("是否发布?");
                            viewFachu.findViewById(R.id.text_sure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoadingDialog();
                                    HttpUtil.addMapparams();
                                    // After confirming, the row is published and the reply with
                                    // tag publish/personal/release reloads the list.
                                    HttpUtil.deleteOrPut("publish/personal/release/"+toReAdapterZhi.getData().get(position).getId(),HttpUtil.params,1);
                                    getdata("publish/personal/release");
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                            viewFachu.findViewById(R.id.text_no).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                            break;
                        case R.id.borBianJi:
                            Intent intent = new Intent(getActivity(),ActFaBuZiYuanXiu.class);
                            intent.putExtra("authType",2);
                            intent.putExtra("BianJiId",toReAdapterZhi.getData().get(position).getId());
                            startActivity(intent);
                            break;

                    }
                }
            });
            toReAdapterZhi.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.itemlisterror,null));
        }

        // Pull-to-refresh resets page to the mode's first page and sets typeSJ to 0, so the reply
        // replaces the whole list.
        reLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (ty == 0) {

                    typeSJ=0;
                    page=1;
                    HttpUtil.addMapparams();
                    // Example in mode 0: the URL is publish/task/list/ed?page=1&size=10, while the
                    // tag stays the bare path that stringResulit matches.
                    HttpUtil.getAsynHttp("publish/task/list/ed"+"?page="+page+"&size="+pageSize);
                    getdata("publish/task/list/ed");

                } else if (ty == 1) {
                    typeSJ=0;
                    page=0;
                    HttpUtil.addMapparams();
                    HttpUtil.getAsynHttp("publish/personal/list/ed"+"?page="+page+"&size="+pageSize);
                    getdata("publish/personal/list/ed");
                }

                // The header closes after a fixed 1000 ms, not when the reply arrives.
                refreshlayout.finishRefresh(1000);
            }
        });
        // Load-more sets typeSJ to 2 so the reply is appended. After a refresh in mode 0, the
        // first load-more requests page=2 and the next requests page=3; in mode 1 these are page=1
        // and page=2.
        reLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (ty == 0) {
                    typeSJ=2;
                    page++;
                    HttpUtil.addMapparams();
                    HttpUtil.getAsynHttp("publish/task/list/ed"+"?page="+page+"&size="+pageSize);
                    getdata("publish/task/list/ed");
                } else if (ty == 1) {
                    typeSJ=2;
                    page++;
                    HttpUtil.addMapparams();
                    HttpUtil.getAsynHttp("publish/personal/list/ed"+"?page="+page+"&size="+pageSize);
                    getdata("publish/personal/list/ed");
                }

                // Like refresh, the footer closes on a fixed 1000 ms delay.
                refreshlayout.finishLoadMore(1000);
            }
        });
        reLayout.setEnableLoadMoreWhenContentNotFull(false);//内容不满一页时，不能开启上拉加载功能
        // Runs only after both listeners are attached, so this first auto refresh goes through
        // onRefresh and loads the starting page.
        reLayout.autoRefresh();





    }

    /**
     * Binds one task row into itemtore and registers the three buttons, so their taps reach the
     * child click listener set in initData.
     */
    public class ToReAdapter extends BaseQuickAdapter<BeanWeiTask.DataBean.VoBean.DatalistBean, BaseViewHolder> {
        public ToReAdapter() {
            super(R.layout.itemtore);
        }
        @Override
        protected void convert(BaseViewHolder helper, BeanWeiTask.DataBean.VoBean.DatalistBean item) {
            helper.setText(R.id.textTime,item.getReleaseTime());
            helper.setText(R.id.textDan,item.getSalaryAmountManage());
            helper.setText(R.id.textTile,item.getTaskTitle());
            helper.setText(R.id.textHang,item.getIndustryName());
            helper.setText(R.id.textDestrion,item.getTaskDescription());
            helper.setText(R.id.textState, item.getState());
            helper.addOnClickListener(R.id.borDelete);
            helper.addOnClickListener(R.id.borBianJi);
            helper.addOnClickListener(R.id.borFabu);
        }
    }
    /**
     * Uses the same itemtore layout as ToReAdapter, but takes the title and description from the
     * personal fields.
     */
    public class ToReAdapterZhi extends BaseQuickAdapter<BeanZhiList.DataBean.VoBean.DatalistBean, BaseViewHolder> {
        public ToReAdapterZhi() {
            super(R.layout.itemtore);
        }
        @Override
        protected void convert(BaseViewHolder helper, BeanZhiList.DataBean.VoBean.DatalistBean item) {
            helper.setText(R.id.textTime,item.getReleaseTime());
            helper.setText(R.id.textDan,item.getSalaryAmountManage());
            helper.setText(R.id.textTile,item.getPersonalTitle());
            helper.setText(R.id.textHang,item.getIndustryName());
            helper.setText(R.id.textDestrion,item.getPersonalDescription());
            helper.setText(R.id.textState,item.getState());
            helper.addOnClickListener(R.id.borDelete);
            helper.addOnClickListener(R.id.borBianJi);
            helper.addOnClickListener(R.id.borFabu);
        }
    }


    @Override
    protected void initView(View view, Bundle bundle) {
        // A page the system rebuilds comes through the no-argument constructor, so ty is read
        // back from the arguments.
        ty = getArguments().getInt("ty");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragtoreleased;
    }
    @Override
    public void stringResulit(String tag, String s){
        try {
            if(tag.equals("publish/task/list/ed")){
                // Parses the body with the shared Gson and walks data, then vo, then datalist. A
                // null anywhere along that chain throws inside the try and leaves the list
                // unchanged.
                beanWeiTask= MyApp.gson.fromJson(s,BeanWeiTask.class);
                data=beanWeiTask.getData();
                vo=data.getVo();
                datalist=vo.getDatalist();
                // Example: page 1 replaces the list with 10 rows and page 2 appends 10 more,
                // giving 20. An empty page 3 adds nothing and switches load-more to the
                // no-more-data state.
                if (typeSJ==0){
                    toReAdapter.replaceData(datalist);
                }else if (typeSJ==2){
                    toReAdapter.addData(datalist);
                    if (datalist.size()==0){
                        reLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        }catch ( Exception e){
        }

        try {
            if (tag.equals("publish/task/delete")){
                // Delete and release replies are not parsed. They only hide the loading dialog and
                // start a refresh, which reloads from the first page.
                dismissLoadingDialog();
                reLayout.autoRefresh();
            }
        }catch (Exception e){

        }
        try {
            if (tag.equals("publish/task/release")){
                dismissLoadingDialog();
                reLayout.autoRefresh();
            }
        }catch (Exception e){

        }
        try {
            if(tag.equals("publish/personal/list/ed")){
                // Same parse-and-merge flow as the task list, applied to the personal adapter.
                beanZhiList= MyApp.gson.fromJson(s,BeanZhiList.class);
                dataZhiList=beanZhiList.getData();
                voZhiList=dataZhiList.getVo();
                datalistZhiList=voZhiList.getDatalist();
                if (typeSJ==0){
                    toReAdapterZhi.replaceData(datalistZhiList);
                }else if (typeSJ==2){
                    toReAdapterZhi.addData(datalistZhiList);
                    if (datalistZhiList.size()==0){
                        reLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        }catch (Exception e){

        }
        try {
            if (tag.equals("publish/personal/delete")){
                dismissLoadingDialog();
                reLayout.autoRefresh();
            }
        }catch (Exception e){

        }
        try {
            if (tag.equals("publish/personal/release")){
                dismissLoadingDialog();
                reLayout.autoRefresh();
            }
        }catch (Exception e){

        }

    }

}
