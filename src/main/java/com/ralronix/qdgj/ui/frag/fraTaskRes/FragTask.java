/*
 * Shows a paged task list in a pull-to-refresh RecyclerView, lets the user open a task's details
 * or grab a task after confirming in a popup, and checks for a newer app version when data is
 * first set up. Each request is written into the shared static HttpUtil.params map, sent through
 * HttpUtil, and paired with a getdata call on the same path; stringResulit later handles the
 * response by matching that path. The type field records whether the last list request was a
 * refresh or a load-more, and page tracks which page was asked for. Other code can set a trade
 * filter with refer and force a reload with isTrueFer or the MyApp.isferRenWu flag checked on
 * resume.
 */
package com.ralronix.qdgj.ui.frag.fraTaskRes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralronix.qdgj.Bean.BeanXinRen;
import com.ralronix.qdgj.Bean.Beanbanben;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.Tools.Popup.ToolPopup;
import com.ralronix.qdgj.Tools.updata.AppUpdateManager;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseFrag;
import com.ralronix.qdgj.ui.act.homdetails.ActMissionDe;
import com.ralronix.qdgj.ui.act.login.ActTelLogin;
import com.ralronix.qdgj.utils.Tools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FragTask extends BaseFrag {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private BeanXinRen beanXinRen;
    private BeanXinRen.DataBean data;
    private BeanXinRen.DataBean.VoBean vo;
    private List<BeanXinRen.DataBean.VoBean.DatalistBean> datalist;
    private BeanXinRen.MetaBean meta;
    private Beanbanben beanbanben;
    private Beanbanben.DataBean databanben;
    private Beanbanben.MetaBean metabanben;
    private Beanbanben.DataBean.AppVersionsVoBean appVersionsVo;
    private QuickAdapter quickAdapter;
    /**
     * Trade filter; 0 means none, and a nonzero value is added as "tradeId" to every list request.
     */
    private int tradeId = 0;
    /**
     * Page number sent with list requests: reset to 1 on refresh, raised before each load-more,
     * and stepped back when a load-more response cannot be parsed.
     */
    private int page = 1;
    private int size = 10;
    /**
     * 0 after a refresh and 1 after a load-more; stringResulit reads it to replace or append rows,
     * so it must be set before the request goes out.
     */
    private int type = 0;

    @Override
    public void startActivity(Class<?> openact) {
        startActivity(new Intent(getActivity(), openact));
    }

    /**
     * Only stores the filter; it takes effect on the next refresh or load-more, not at once.
     */
    public void refer(int tradeId) {
        this.tradeId = tradeId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the global flag right after autoRefresh makes each setting of it cause a single
        // reload.
        if (MyApp.isferRenWu) {
            refreshLayout.autoRefresh();
            MyApp.isferRenWu = false;
        }
    }

    public void isTrueFer() {
        refreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragtask;
    }

    @Override
    protected void initView(View mRootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The version check runs once per initData, before the list is set up; its response is
        // handled in the user/getAppVersions branch of stringResulit.
        HttpUtil.addMapparams();

        HttpUtil.deleteOrPut("user/getAppVersions/com.ralronix.qdgj/android", HttpUtil.params, 1);
        getdata("user/getAppVersions");
        Tools.setManger(recyclerView, getActivity());
        quickAdapter = new QuickAdapter();
        recyclerView.setAdapter(quickAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                HttpUtil.addMapparams();
                // Refresh goes back to page 1 with type 0, so its response replaces the whole
                // list.
                page = 1;
                type = 0;
                HttpUtil.params.put("page", page);
                HttpUtil.params.put("size", size);
                //按金额
                HttpUtil.params.put("moneySort", 3);
                //任务类型
                HttpUtil.params.put("taskType", 3);
                //发布时间
                HttpUtil.params.put("timeSort", 3);
                if (tradeId != 0) {
                    HttpUtil.params.put("tradeId", tradeId);
                }

                HttpUtil.postRaw("publish/task/list", HttpUtil.params);
                getdata("publish/task/list");
                // Closes the refresh header after 1000 ms whether or not the response has arrived
                // yet.
                refreshlayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more does not call addMapparams; it overwrites page and the filter keys in
                // HttpUtil.params as they stand. After a refresh at page 1, the first load-more
                // asks for page 2.
                page++;
                type = 1;
                HttpUtil.params.put("page", page);
                HttpUtil.params.put("size", size);
                //按金额
                HttpUtil.params.put("moneySort", 3);
                //任务类型
                HttpUtil.params.put("taskType", 3);
                //发布时间
                HttpUtil.params.put("timeSort", 3);
                if (tradeId != 0) {
                    HttpUtil.params.put("tradeId", tradeId);
                }

                HttpUtil.postRaw("publish/task/list", HttpUtil.params);
                getdata("publish/task/list");
                // Closes the load-more footer after 1000 ms, independent of the response.
                refreshlayout.finishLoadMore(1000);
            }
        });
        quickAdapter.openLoadAnimation();
        quickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.linCk:
                        // When MyApp.user is 0, both click targets open ActTelLogin instead of
                        // acting on the task.
                        if (MyApp.user != 0) {
                            Intent intent = new Intent(getActivity(), ActMissionDe.class);
                            //跳转到任务详情
                            intent.putExtra("idTask", quickAdapter.getData().get(position).getId());
                            startActivity(intent);
                        } else {
                            startActivity(ActTelLogin.class);
                        }

                        break;
                    case R.id.textQiang:
                        if (MyApp.user != 0) {
                            // The popup is reached later through the static ToolPopup.mBottomPop,
                            // which both the cancel button and the grab response close.
                            View pop = ToolPopup.setRebuildPop(getActivity(), R.layout.pop_tishi, R.layout.fraghome);
                            TextView texttis = pop.findViewById(R.id.text_tis);
                            texttis.setText("是否抢单");
                            TextView textSuer = pop.findViewById(R.id.text_sure);
                            textSuer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirm shows the loading dialog and posts the task id; the
                                    // dialog and popup are closed in stringResulit when the
                                    // order/task/create response arrives.
                                    showLoadingDialog();
                                    HttpUtil.addMapparams();
                                    HttpUtil.params.put("taskId", quickAdapter.getData().get(position).getId());
                                    HttpUtil.postRaw("order/task/create", HttpUtil.params);
                                    getdata("order/task/create");
                                }
                            });
                            TextView textNo = pop.findViewById(R.id.text_no);
                            textNo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });

                        } else {
                            startActivity(ActTelLogin.class);
                        }

                        break;
                }
            }
        });
        // Shown by the adapter whenever its data list is empty, including after a refresh that
        // returns no rows.
        quickAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.itemlisterror, null));

        // Load-more stays off until the rows fill the screen, so a short first page does not start
        // paging.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Triggers onRefresh, which loads the first page as soon as the listeners are in place.
        refreshLayout.autoRefresh();

    }

    /**
     * Three separate try blocks keep a failure in one branch from skipping the others; each branch
     * acts only for its own path.
     */
    @Override
    public void stringResulit(String url, String stringBody) {
        try {
            if (url.equals("publish/task/list")) {
                beanXinRen = MyApp.gson.fromJson(stringBody, BeanXinRen.class);
                data = beanXinRen.getData();
                vo = data.getVo();
                datalist = vo.getDatalist();
                // On load-more, an empty page tells the layout there is no more data, which stops
                // further load-more calls.
                if (type == 0) {
                    quickAdapter.replaceData(datalist);
                } else if (type == 1) {
                    quickAdapter.addData(datalist);
                    Log.i("fragsiez", datalist.size() + "---");
                    if (datalist.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        } catch (Exception e) {
            // The page was not added, so the next load-more asks for it again.
            if (type == 1) {
                page--;
            }
        }
        try {
            if (url.equals("order/task/create")) {
                dismissLoadingDialog();
                // Success shows a fixed message, otherwise meta.msg from the body; the popup is
                // then closed and the list reloaded so it reflects the grabbed task.
                ShowCenterPureTextToast(getActivity(), MyApp.isSuccess(stringBody) ? "确认抢单" : MyApp.getMyJson(stringBody, "meta", "msg"));
                ToolPopup.mBottomPop.dismiss();
                refreshLayout.autoRefresh();
            }
        } catch (Exception e) {
        }
        try {
            if (url.equals("user/getAppVersions")) {
                beanbanben = MyApp.gson.fromJson(stringBody, Beanbanben.class);
                databanben = beanbanben.getData();
                appVersionsVo = databanben.getAppVersionsVo();

                int versionCode = getAppVersionCode(getActivity());
                // The server version string is parsed as an integer and compared with the
                // installed versionCode: server "12" against local 11 opens an update prompt named
                // "1.0.12". A non-numeric version throws, is caught, and no prompt appears.
                if (Integer.valueOf(appVersionsVo.getVersion()) > versionCode) {
                    // Only the exact value "no" gives an optional update; any other value forces
                    // it.
                    if (appVersionsVo.getForcedUpdating().equals("no")) {
                        String[] data = {appVersionsVo.getDescr()};
                        AppUpdateManager.Builder builder = new AppUpdateManager.Builder(getActivity())
                                .apkUrl(appVersionsVo.getUrl())
                                .newVerName("1.0." + appVersionsVo.getVersion())
                                .updateForce(false)
                                .updateContent(data);
                        builder.build();
                    } else {
                        String[] data = {appVersionsVo.getDescr()};
                        AppUpdateManager.Builder builder = new AppUpdateManager.Builder(getActivity())
                                .apkUrl(appVersionsVo.getUrl())
                                .newVerName("1.0." + appVersionsVo.getVersion())
                                .updateForce(true)
                                .updateContent(data);
                        builder.build();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns 0 when the package lookup fails, so any positive server version then counts as
     * newer.
     */
    public static int getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionCode;
    }

    public class QuickAdapter extends BaseQuickAdapter<BeanXinRen.DataBean.VoBean.DatalistBean, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_task);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeanXinRen.DataBean.VoBean.DatalistBean item) {
            helper.setText(R.id.textTitle, item.getTaskTitle());
            // Remaining count: null, "0" or "0.0" leaves the text blank; otherwise ".0" is
            // stripped, so "5.0" shows as "剩余5单".
            if (item.getMultiTaskSum() == null) {
                helper.setText(R.id.textShen, "");
            } else if (item.getMultiTaskSum().replace(".0", "").equals("0")) {
                helper.setText(R.id.textShen, "");
            } else {
                helper.setText(R.id.textShen, "剩余" + item.getMultiTaskSum().replace(".0", "") + "单");
            }

            helper.setText(R.id.textTime, item.getReleaseTime());
            helper.setText(R.id.textHang, item.getIndustryName());
            helper.setText(R.id.textNex, item.getTaskDescription());
            helper.setText(R.id.textDan, item.getSalaryAmountManage());
            // Registers both views so their taps reach onItemChildClick with the row position.
            helper.addOnClickListener(R.id.textQiang);
            helper.addOnClickListener(R.id.linCk);

        }
    }

}
