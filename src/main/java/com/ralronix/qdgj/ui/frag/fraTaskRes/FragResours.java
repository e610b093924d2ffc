/*
 * Shows a paged list from "publish/personal/list" inside a pull-to-refresh layout, and runs a
 * chain of requests when an item is tapped. Each request goes through HttpUtil's shared static
 * params and is named again with getdata. Its reply arrives in stringResulit, which branches on
 * the tag. The page and type fields pass state from the refresh and load-more listeners to the
 * reply handler. idTask carries the tapped item's id through the "user/one" audit check and the
 * "isExist" check before ActZhiYuanDe opens.
 */
package com.ralronix.qdgj.ui.frag.fraTaskRes;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralronix.qdgj.Bean.BeanZhiList;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.Tools.Popup.ToolPopup;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseFrag;
import com.ralronix.qdgj.ui.act.homdetails.ActZhiYuanDe;
import com.ralronix.qdgj.ui.act.homdetails.ActauThenTication;
import com.ralronix.qdgj.ui.act.login.ActTelLogin;
import com.ralronix.qdgj.utils.Tools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragResours extends BaseFrag {

    /**
     * A value of 0 leaves the tradeId filter out of list requests; any other value is sent with
     * each refresh and load-more.
     */
    private int tradeId = 0;
    /**
     * type 0 makes the next list reply replace the adapter's data, and type 1 makes it append;
     * page starts at 1 and size is fixed at 10.
     */
    private int page = 1, size = 10, type = 0, idTask = 0;
    private JSONObject jsonob = null;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private BeanZhiList beanZhiList;
    private BeanZhiList.MetaBean meta;
    private BeanZhiList.DataBean data;
    private BeanZhiList.DataBean.VoBean vo;
    private List<BeanZhiList.DataBean.VoBean.DatalistBean> datalist;

    private QuickAdapter quickAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragresours;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void startActivity(Class<?> toclass) {
        startActivity(new Intent(getActivity(), toclass));
    }

    /**
     * Starts a refresh, which reloads from page 1 with the current tradeId.
     */
    public void isTrueFer()
    {
        refreshLayout.autoRefresh();
    }

    /**
     * Only stores the id; the list changes on the next refresh or load-more.
     */
    public void refer(int id) {
        tradeId = id;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after one refresh, so later resumes do not refresh again until it is
        // set once more.
        if (MyApp.isfer)
        {
            refreshLayout.autoRefresh();
            Log.i("====", MyApp.isfer + "---");
            MyApp.isfer = false;
        }
    }

    @Override
    protected void initData() {
        Tools.setManger(recyclerView, getActivity());
        quickAdapter = new QuickAdapter();
        recyclerView.setAdapter(quickAdapter);
        // A refresh resets page to 1 and type to 0, so its reply replaces the whole list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                HttpUtil.addMapparams();
                page = 1;
                type = 0;
                HttpUtil.params.put("page", page);
                HttpUtil.params.put("size", size);
                HttpUtil.params.put("moneySort", 3);
                HttpUtil.params.put("taskType", 3);
                HttpUtil.params.put("timeSort", 3);
                if (tradeId != 0) {
                    HttpUtil.params.put("tradeId", tradeId);
                }
                HttpUtil.postRaw("publish/personal/list", HttpUtil.params);
                getdata("publish/personal/list");
                // The refresh animation ends 1000 ms later, whether or not the reply has arrived.
                refreshLayout.finishRefresh(1000);
            }
        });
        // Unlike refresh, this does not call addMapparams first; it overwrites the same keys in
        // HttpUtil.params. After page 1, the first load-more asks for page 2.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                type = 1;
                page++;
                HttpUtil.params.put("page", page);
                HttpUtil.params.put("size", size);
                HttpUtil.params.put("moneySort", 3);
                HttpUtil.params.put("taskType", 3);
                HttpUtil.params.put("timeSort", 3);
                if (tradeId != 0) {
                    HttpUtil.params.put("tradeId", tradeId);
                }
                HttpUtil.postRaw("publish/personal/list", HttpUtil.params);
                getdata("publish/personal/list");
                refreshLayout.finishLoadMore(1000);
            }
        });
        quickAdapter.openLoadAnimation();
        quickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.textQiang://是否阅读
                        // A zero MyApp.user sends the user to ActTelLogin instead of showing the
                        // popup.
                        if (MyApp.user != 0) {
                            View pop = ToolPopup.setRebuildPop(getActivity(), R.layout.pop_tishi, R.layout.fraghome);
                            TextView mTxtSure = pop.findViewById(R.id.text_tis);
                            mTxtSure.setText("是否阅读");
                            pop.findViewById(R.id.text_sure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoadingDialog();
                                    HttpUtil.addMapparams();
                                    // Kept for the isExist reply, which opens this item's detail.
                                    idTask = quickAdapter.getData().get(position).getId();
                                    // Confirming here goes straight to the isExist check and skips
                                    // the user/one audit step used by the linCk branch.
                                    HttpUtil.getAsynHttp("publish/personal/isExist/" + idTask);
                                    getdata("publish/personal/isExist");
                                }
                            });
                            pop.findViewById(R.id.text_no).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                        } else {
                            startActivity(ActTelLogin.class);
                        }
                        break;
                    case R.id.linCk://item里面
                        if (MyApp.user != 0) {
                            showLoadingDialog();
                            // The id is stored before the user/one request, because the auditState
                            // 2 branch of stringResulit reads it to build the isExist path.
                            idTask = quickAdapter.getData().get(position).getId();
                            HttpUtil.addMapparams();
                            HttpUtil.getAsynHttp("user/one");
                            getdata("user/one");
                        } else {
                            startActivity(ActTelLogin.class);
                        }
                        break;
                }
            }
        });
        quickAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.itemlisterror, null));
        // Load-more is not triggered while the items do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.autoRefresh();
    }

    @Override
    public void stringResulit(String tag, String s) {
        try {
            if (tag.equals("publish/personal/list")) {
                beanZhiList = MyApp.gson.fromJson(s, BeanZhiList.class);
                data = beanZhiList.getData();
                vo = data.getVo();
                datalist = vo.getDatalist();
                // type still holds the value set by the last listener, so replies are expected in
                // the order their requests were sent.
                if (type == 0) {
                    quickAdapter.replaceData(datalist);
                } else if (type == 1) {
                    quickAdapter.addData(datalist);
                    // An empty page on load-more marks the end of the list, and later load-more
                    // gestures stop.
                    if (datalist.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        } catch (Exception w) {
            // The page was not added, so the next load-more asks for it again.
            if (type == 1) {
                page--;
            }
        }


        try {
            if (tag.equals("user/one")) {

                // The dialog is closed before parsing, so a malformed reply does not leave it
                // showing.
                dismissLoadingDialog();
                String myJson = MyApp.getMyJson(s, "data", "vo");
                JSONObject object = new JSONObject(myJson);
                // The result is not kept, but getString throws if authType is absent, and then
                // none of the branches below runs.
                object.getString("authType");
                int auditState = object.getInt("auditState");
                // auditState 0 offers to open ActauThenTication; 1 shows an under-review toast; 2
                // continues to the isExist check; 3 shows a not-approved toast and opens
                // ActauThenTication. Other values do nothing.
                if (auditState == 0) {
                    View pop = ToolPopup.setRebuildPop(getActivity(), R.layout.pop_tishi, R.layout.fraghome);
                    pop.findViewById(R.id.text_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(ActauThenTication.class);
                            ToolPopup.mBottomPop.dismiss();
                        }
                    });
                    pop.findViewById(R.id.text_no).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToolPopup.mBottomPop.dismiss();
                        }
                    });
                } else if (auditState == 1) {
                    ShowCenterPureTextToast(getActivity(), "审核中，请耐心等待");
                } else if (auditState == 2) {
                    HttpUtil.addMapparams();
                    // The request path carries the id, but the tag stays
                    // "publish/personal/isExist" so that it matches the branch below.
                    HttpUtil.getAsynHttp("publish/personal/isExist/" + idTask);
                    getdata("publish/personal/isExist");

                } else if (auditState == 3) {
                    ShowCenterPureTextToast(getActivity(), "审核未通过");
                    startActivity(ActauThenTication.class);
                }

            }
        } catch (Exception w) {

        }
        if (tag.equals("publish/personal/isExist")) {
            dismissLoadingDialog();
            try {
                // The reply's "meta" object is parsed from its string form and kept in jsonob.
                JSONObject object = new JSONObject(s);
                String metaJson = object.getString("meta");
                jsonob = new JSONObject(metaJson);
                // Code 30009 gets a popup saying the resource has been taken; any other code opens
                // the detail screen.
                if (jsonob.getInt("code") == 30009) {
                    View pop = ToolPopup.setRebuildPop(getActivity(), R.layout.pop_tishi, R.layout.fraghome);
                    TextView textView = pop.findViewById(R.id.text_tis);
                    textView.setText("资源已被抢，请刷新列表");
                    pop.findViewById(R.id.text_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            refreshLayout.autoRefresh();
                        }
                    });
                    pop.findViewById(R.id.text_no).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToolPopup.mBottomPop.dismiss();
                        }
                    });
                } else {
                    Intent intent = new Intent(getActivity(), ActZhiYuanDe.class);
                    // idTask is passed as a String, while idZhiYuan and isBurn are int extras set
                    // to 1.
                    intent.putExtra("idTask", "" + idTask);
                    intent.putExtra("idZhiYuan", 1);
                    intent.putExtra("isBurn", 1);
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds one row per list entry from item_resources; textShen is always set to an empty string.
     */
    public class QuickAdapter extends BaseQuickAdapter<BeanZhiList.DataBean.VoBean.DatalistBean, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_resources);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeanZhiList.DataBean.VoBean.DatalistBean item) {
            helper.setText(R.id.textTitle, item.getPersonalTitle());
            helper.setText(R.id.textShen, "");
            helper.setText(R.id.textTime, item.getReleaseTime());
            helper.setText(R.id.textHang, item.getIndustryName());
            helper.setText(R.id.textNex, item.getPersonalDescription());
            helper.setText(R.id.textDan, item.getSalaryAmountManage());
            // Only linCk is registered here as a child click for the listener in initData.
            helper.addOnClickListener(R.id.linCk);
        }
    }
}
