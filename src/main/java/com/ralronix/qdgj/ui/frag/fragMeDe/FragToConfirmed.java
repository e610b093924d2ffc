/*
 * Shows a paged list of tasks waiting for confirmation, either the ones the user released (ty 0)
 * or the ones the user took (ty 1), and lets each row be confirmed or opened in ActMissionDe.
 * Pull-to-refresh and load-more send a GET through HttpUtil and call getdata with the same path
 * minus its query. Responses come back through stringResulit, which matches on that path and
 * either replaces or appends adapter rows depending on typeSX. Confirming a released task returns
 * pay parameters that become a PayReq. A "zhifu" broadcast, onResume and later visibility changes
 * all re-run the refresh.
 */
package com.ralronix.qdgj.ui.frag.fragMeDe;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralronix.qdgj.Bean.BeanPayWei;
import com.ralronix.qdgj.Bean.BeanQiangList;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.Tools.Popup.ToolPopup;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseFrag;
import com.ralronix.qdgj.ui.act.homdetails.ActMissionDe;
import com.ralronix.qdgj.utils.Tools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布和接下的任务公用一个界面
 * <p>
 * 我发布的 type 0
 * 我接下的 type 1
 */
@SuppressLint("ValidFragment")
public class FragToConfirmed extends BaseFrag {
    /**
     * Both views are assigned by FragToConfirmed_ViewBinding from the inflated layout.
     */
    @BindView(R.id.reLayhand)
    RefreshLayout reLayhand;
    @BindView(R.id.recycHand)
    RecyclerView recycHand;
    /**
     * The fields from here to data hold the parts of the most recent list response; each parse
     * overwrites them.
     */
    private BeanQiangList beanQiangList;
    private HandAdapterQiang handAdapterQiang;
    private BeanQiangList.MetaBean meta;
    private List<BeanQiangList.DataBean.VoBean> vo;
    private BeanQiangList.DataBean data;
    private HandAdapter handAdapter;
    /**
     * Only the adapter matching this value is created in initData, and only that list's endpoints
     * are requested.
     */
    private int ty = 0;// 0 我发布的    1 我接下的
    /**
     * isFrist and time work together: the first visible hint sets isFrist to false and time to 1.
     * After that, both onResume and each later visible hint trigger a refresh.
     */
    private boolean isFrist = true;
    private int time = 0;
    /**
     * One-based page number. A refresh resets it to 1 and each load-more raises it by one before
     * the request is built.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Read in stringResulit when the response arrives, not when the request is sent, so it decides
     * whether incoming rows replace or extend the list.
     */
    private int typeSX = 0;//0为刷新 2为获取下一页
    private String TAG = "--支付-";
    private ReceiveBroadCast receiveBroadCast;
    /**
     * Always empty. It is used to clear the list when a refresh response cannot be parsed, which
     * lets the adapter show its empty view.
     */
    private List<BeanQiangList.DataBean.VoBean> voClear = new ArrayList<>();
    /**
     * The fields from here to dataWei hold each level of the confirm response, down to the object
     * that carries the pay fields.
     */
    private BeanPayWei beanPayWei;
    private BeanPayWei.MetaBean metaPayWei;
    private BeanPayWei.DataBeanX dataPayWei;
    private BeanPayWei.DataBeanX.SignBean sign;
    private BeanPayWei.DataBeanX.SignBean.DataBean dataWei;

    //传值初始化
    public FragToConfirmed() {
        this(0);
    }

    @SuppressLint("ValidFragment")
    public FragToConfirmed(int type) {
        this.ty = type;
        Bundle args = new Bundle();
        args.putInt("ty", type);
        setArguments(args);
    }

    @Override
    public void startActivity(Class<?> cl) {
        startActivity(new Intent(getActivity(), cl));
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
                isFrist = false;
                time = time + 1;
            } else if (time > 0) {
                reLayhand.autoRefresh();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (time >= 1) {
            reLayhand.autoRefresh();
        }
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // A page the system rebuilds comes through the no-argument constructor, so ty is read
        // back from the arguments.
        ty = getArguments().getInt("ty");

    }

    @Override
    protected void initData() {
        Tools.setManger(recycHand, getActivity());
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("zhifu");
        getActivity().registerReceiver(receiveBroadCast, intentFilter);


        if (ty == 0) {
            handAdapter = new HandAdapter();
            recycHand.setAdapter(handAdapter);
            handAdapter.openLoadAnimation();
            handAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    switch (view.getId()) {
                        case R.id.borQuXiao:
                            // A confirm dialog. Its "sure" button sends the request, and both
                            // buttons dismiss the shared popup.
                            View view1 = ToolPopup.setRebuildPop(getActivity(), R.layout.pop_tishi, R.layout.fraghome);
                            TextView textTis = (TextView) view1.findViewById(R.id.text_tis);
                            textTis.setText("是否确认完成?");
                            view1.findViewById(R.id.text_sure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The loading dialog opened here is closed in the
                                    // "order/task/confirme" branch of stringResulit.
                                    showLoadingDialog();
                                    HttpUtil.addMapparams();
                                    HttpUtil.params.put("tradeType", "APP");
                                    // The row is looked up by the captured position when the user
                                    // confirms, not when the dialog opens.
                                    HttpUtil.deleteOrPut("order/task/confirme/" + handAdapter.getData().get(position).getId(), HttpUtil.params, 1);
                                    // The response is routed to stringResulit under this key,
                                    // where its pay fields are sent as a PayReq.
                                    getdata("order/task/confirme");
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                            view1.findViewById(R.id.text_no).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                            break;
                        case R.id.borWanCheng:
                            // Both list types open the same detail screen with the task id and an
                            // idZhiYuan of 3.
                            Intent intent = new Intent(getActivity(), ActMissionDe.class);
                            intent.putExtra("idTask", handAdapter.getData().get(position).getId());
                            intent.putExtra("idZhiYuan", 3);
                            startActivity(intent);
                            break;
                    }
                }
            });
            handAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.itemlisterror, null));
        } else if (ty == 1) {
            handAdapterQiang = new HandAdapterQiang();
            recycHand.setAdapter(handAdapterQiang);
            handAdapterQiang.openLoadAnimation();
            handAdapterQiang.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    switch (view.getId()) {
                        case R.id.borQuXiao:
                            View view1 = ToolPopup.setRebuildPop(getActivity(), R.layout.pop_tishi, R.layout.fraghome);
                            TextView textTis = (TextView) view1.findViewById(R.id.text_tis);
                            textTis.setText("是否确认完成?");
                            view1.findViewById(R.id.text_sure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Unlike the ty 0 path, no loading dialog is shown here. The
                                    // "order/task/finish" response only triggers a fresh reload.
                                    HttpUtil.addMapparams();
                                    HttpUtil.params.put("tradeType", "APP");
                                    HttpUtil.deleteOrPut("order/task/finish/" + handAdapterQiang.getData().get(position).getId(), HttpUtil.params, 1);
                                    getdata("order/task/finish");
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                            view1.findViewById(R.id.text_no).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ToolPopup.mBottomPop.dismiss();
                                }
                            });
                            break;
                        case R.id.borWanCheng:
                            Intent intent = new Intent(getActivity(), ActMissionDe.class);
                            intent.putExtra("idTask", handAdapterQiang.getData().get(position).getId());
                            intent.putExtra("idZhiYuan", 3);
                            startActivity(intent);
                            break;
                    }
                }
            });
            handAdapterQiang.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.itemlisterror, null));
        }

        reLayhand.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // For example, with pageSize 10 the released list requests
                // "order/task/list/confirmed/release?page=1&size=10". The getdata key carries no
                // query, so it matches the comparison in stringResulit.
                if (ty == 0) {
                    typeSX = 0;
                    page = 1;
                    HttpUtil.getAsynHttp("order/task/list/confirmed/release" + "?page=" + page + "&size=" + pageSize);
                    getdata("order/task/list/confirmed/release");
                } else if (ty == 1) {
                    typeSX = 0;
                    page = 1;
                    HttpUtil.getAsynHttp("order/task/list/confirmed/get" + "?page=" + page + "&size=" + pageSize);
                    getdata("order/task/list/confirmed/get");
                }
                // Stops the spinner after 1000 ms whether or not the response has arrived yet.
                refreshLayout.finishRefresh(1000);
            }
        });

        reLayhand.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (ty == 0) {
                    typeSX = 2;
                    // After a refresh page is 1, so the first load-more asks for "?page=2&size=10"
                    // and appends the rows.
                    page++;
                    HttpUtil.getAsynHttp("order/task/list/confirmed/release" + "?page=" + page + "&size=" + pageSize);
                    getdata("order/task/list/confirmed/release");
                } else if (ty == 1) {
                    typeSX = 2;
                    page++;
                    HttpUtil.getAsynHttp("order/task/list/confirmed/get" + "?page=" + page + "&size=" + pageSize);
                    getdata("order/task/list/confirmed/get");
                }
                refreshLayout.finishLoadMore(1000);
            }
        });
        // Load-more stays off until the list fills the screen, so a short first page cannot
        // trigger a page-2 request.
        reLayhand.setEnableLoadMoreWhenContentNotFull(false);//内容不满屏幕时不开启上拉加载
        // Starts the first load through the refresh listener above.
        reLayhand.autoRefresh();
    }


    @Override
    public void stringResulit(String urlString, String result) {
        try {
            if (urlString.equals("order/task/list/confirmed/release")) {
                beanQiangList = MyApp.gson.fromJson(result, BeanQiangList.class);
                data = beanQiangList.getData();
                vo = data.getVo();
                if (typeSX == 0) {
                    handAdapter.replaceData(vo);
                } else if (typeSX == 2) {
                    handAdapter.addData(vo);
                    // An empty page during load-more is taken as the end of the list.
                    if (vo.size() == 0) {
                        reLayhand.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while parsing or binding ends up here. On a refresh the list is
            // cleared to the empty view. On a load-more the rows already shown stay, and further
            // loading is switched off.
            if (typeSX == 0) {
                handAdapter.replaceData(voClear);
            }
            reLayhand.finishLoadMoreWithNoMoreData();
        }

        try {
            if (urlString.equals("order/task/list/confirmed/get")) {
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

        // Reloads from page 1 so the finished task drops out of the list.
        if (urlString.equals("order/task/finish")) {
            reLayhand.autoRefresh();
        }
        if (urlString.equals("order/task/confirme")) {
            dismissLoadingDialog();
            // A refusal carries no sign; the server's message is shown instead.
            try {
                // Any missing level (data, sign or its data) throws, which leads to the toast
                // below.
                beanPayWei = MyApp.gson.fromJson(result, BeanPayWei.class);
                dataPayWei = beanPayWei.getData();
                sign = dataPayWei.getSign();
                dataWei = sign.getData();
                IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), dataWei.getAppId());
                msgApi.registerApp(dataWei.getAppId());
                PayReq request = new PayReq();
                request.appId = dataWei.getAppId();
                request.partnerId = dataWei.getPartnerId();
                request.prepayId = dataWei.getPrepayId();
                request.packageValue = dataWei.getPackageValue();
                request.nonceStr = dataWei.getNonceStr();
                // The timestamp is turned into a String with + "" because PayReq.timeStamp is a
                // String.
                request.timeStamp = dataWei.getTimeStamp() + "";
                request.sign = dataWei.getSign();
                msgApi.sendReq(request);
            } catch (Exception e) {
                ShowCenterPureTextToast(getActivity(), MyApp.getMyJson(result, "meta", "msg"));
            }
        }

    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered only if initData registered it.
        super.onDestroy();
        if (receiveBroadCast != null) {
            getActivity().unregisterReceiver(receiveBroadCast);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragtoconfirmed;
    }

    /**
     * Rows for the taken list (ty 1). The two buttons are relabelled and registered as child
     * clicks, so their taps reach the OnItemChildClickListener set in initData.
     */
    public class HandAdapterQiang extends BaseQuickAdapter<BeanQiangList.DataBean.VoBean, BaseViewHolder> {
        public HandAdapterQiang() {
            super(R.layout.itemhand);
        }

        @Override
        protected void convert(BaseViewHolder holder, BeanQiangList.DataBean.VoBean item) {
            holder.setText(R.id.timeTitle, item.getOrderTime());
            holder.setText(R.id.textDan, item.getSalaryAmount());
            holder.setText(R.id.textTitle, item.getTaskTitle());
            holder.setText(R.id.textHang, item.getTradeName());
            holder.setText(R.id.textNei, item.getTaskDescription());
            holder.setText(R.id.textState, item.getState());
            holder.setText(R.id.borQuXiao, "确认");
            holder.setText(R.id.borWanCheng, "详情");
            holder.addOnClickListener(R.id.borQuXiao);
            holder.addOnClickListener(R.id.borWanCheng);
        }
    }


    /**
     * Rows for the released list (ty 0). It uses the same item layout, fields and button wiring as
     * HandAdapterQiang.
     */
    public class HandAdapter extends BaseQuickAdapter<BeanQiangList.DataBean.VoBean, BaseViewHolder> {
        public HandAdapter() {
            super(R.layout.itemhand);
        }

        @Override
        protected void convert(BaseViewHolder holder, BeanQiangList.DataBean.VoBean item) {
            holder.setText(R.id.borQuXiao, "确认");
            holder.setText(R.id.borWanCheng, "详情");
            holder.setText(R.id.timeTitle, item.getOrderTime());
            holder.setText(R.id.textDan, item.getSalaryAmount());
            holder.setText(R.id.textTitle, item.getTaskTitle());
            holder.setText(R.id.textHang, item.getTradeName());
            holder.setText(R.id.textNei, item.getTaskDescription());
            holder.setText(R.id.textState, item.getState());
            holder.addOnClickListener(R.id.borQuXiao);
            holder.addOnClickListener(R.id.borWanCheng);
        }
    }

    /**
     * Registered for the "zhifu" action in initData. On receipt it reads the stored code,
     * defaulting to "" when none is stored, and refreshes the list on the UI thread.
     */
    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            SharedPreferences sharedPreferences = getActivity().getApplicationContext()
                    .getSharedPreferences("WX_SP", Context.MODE_PRIVATE);
            String wxCode = sharedPreferences.getString("code", "");
            sharedPreferences.edit();
            // 不输出 code 的内容,只记录是否拿到
            Log.d(TAG, "-----获取到的code----" + !wxCode.isEmpty());
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reLayhand.autoRefresh();
                }
            });
        }
    }
}
