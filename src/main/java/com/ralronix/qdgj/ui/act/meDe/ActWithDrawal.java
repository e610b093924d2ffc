/*
 * Runs the withdrawal screen, which binds a WeChat account as the payout target and submits
 * withdrawals against the server balance. On start it registers a receiver for the "weiLogin"
 * broadcast and requests the list of withdrawal ways; that reply sets the account and then
 * triggers a balance request. Every server reply comes back through stringResulit keyed by request
 * path, which updates the shared fields tiId, wayId, weiName and shengMoney that OnClick reads.
 * Binding sends a WeChat auth request, then ReceiveBroadCast reads the stored code and
 * getAccessToken exchanges it for user info before posting pay/withdrawWayAdd.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.Bean.BeanBingList;
import com.ralronix.qdgj.Bean.BeanQuList;
import com.ralronix.qdgj.Bean.BeanRecha;
import com.ralronix.qdgj.Bean.BeanWeiDe;
import com.ralronix.qdgj.Bean.BeanYuEYing;
import com.ralronix.qdgj.Bean.BeanText;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.Tools.Popup.ToolPopup;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.appManager.OkHttpUtils;
import com.ralronix.qdgj.base.BaseAct;
import com.ralronix.qdgj.customView.ClearEditText;
import com.ralronix.qdgj.customView.border.BorderTextView;
import com.ralronix.qdgj.utils.Tools;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActWithDrawal extends BaseAct {

    @BindView(R.id.borSureTi)
    BorderTextView borSureTi;
    @BindView(R.id.textUserHu)
    TextView textUserHu;
    @BindView(R.id.img_head)
    RoundedImageView img_head;
    @BindView(R.id.toolbar_all)
    Toolbar toolbar_all;
    @BindView(R.id.textMoney)
    TextView textMoney;
    @BindView(R.id.textAllTi)
    TextView textAllTi;
    @BindView(R.id.LinZhang)
    LinearLayout LinZhang;
    @BindView(R.id.editMoneyEd)
    ClearEditText editMoneyEd;
    /**
     * Nickname of the bound WeChat account, passed to ActReplaceWei as "weiName" when the user
     * changes accounts.
     */
    private String weiName = "";

    /**
     * Balance from the pay/bank/balance reply; it is the upper bound for a withdrawal and the
     * value textAllTi copies into the input.
     */
    private double shengMoney = 0;
    /**
     * Type of the bound withdrawal way: 0 means none is bound and 1 is WeChat. It chooses between
     * the bind and change actions in the popup.
     */
    private int wayId = 0;
    /**
     * Id of the bound withdrawal way, sent as dealSourcesId; while it is 0, submission is refused.
     */
    private int tiId = 0;

    private ReceiveBroadCast receiveBroadCast;
    private String TAG = "---";
    private IWXAPI iwxapi;
    /**
     * The fields from openid to province are filled from the WeChat userinfo reply; a key missing
     * from that reply leaves the previous value.
     */
    private String openid = "";
    private String nickName = "";//微信授权返回的昵称
    private int sex = 0;
    private String city = "";
    private String country = "";
    private String headimgurl = "";

    private String unionid = "";
    private String language = "";
    private String province = "";


    /**
     * Starts the given activity class without extras.
     */
    @Override
    public void startActivity(Class<?> classA) {
        startActivity(new Intent(this, classA));
    }

    @Override
    protected void findViews() {
        if (toolbar_all != null) {
            TextView toolbar_center = toolbar_all.findViewById(R.id.toolbar_center);
            toolbar_center.setText("提现");
        }

    }

    @Override
    public void initData() {
        // Allows digits and a decimal point but no sign, so negative amounts cannot be typed.
        editMoneyEd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        //注册接收微信授权结果的广播
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("weiLogin");
        // The receiver is unregistered in onDestroy; it starts the token exchange once WeChat auth
        // finishes.
        registerReceiver(receiveBroadCast, intentFilter);

        HttpUtil.addMapparams();
        HttpUtil.getAsynHttp("pay/listWithdrawWay");
        // The reply is handled by the pay/listWithdrawWay branch of stringResulit.
        getdata("pay/listWithdrawWay");
    }

    @OnClick({R.id.borSureTi, R.id.LinZhang, R.id.textAllTi})
    public void OnClick(View v) {
        switch (v.getId()) {

            case R.id.borSureTi:
                // Checks run in this order: account bound, amount parsable, not above balance, at
                // least 50. With a balance of 120, "80.50" passes, "130" shows the insufficient
                // balance toast, and an empty field fails parsing.
                if (tiId == 0) {
                    ShowCenterPureTextToast(this, "请绑定提现账户");
                    return;
                }
                try {
                    // Parses only to validate; an empty or non-numeric text throws
                    // NumberFormatException, which is reported as a missing amount.
                    Double.valueOf(editMoneyEd.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ShowCenterPureTextToast(this, "请输入提现金额");
                    return;
                }
                if (Double.valueOf(editMoneyEd.getText().toString().trim()) > shengMoney) {
                    ShowCenterPureTextToast(this, "余额不足");
                    return;
                }
                if (Double.valueOf(editMoneyEd.getText().toString().trim()) < 50) {
                    ShowCenterPureTextToast(this, "每次提现不能低于50");
                    return;
                }

                showLoadingDialog();
                HttpUtil.addMapparams();
                HttpUtil.params.put("dealSourcesId", tiId);
                //设置输入的金额为去除小数后面零的金额
                String s = editMoneyEd.getText().toString().trim();
                // Trims trailing zeros only when a dot follows the first character: "80.50"
                // becomes "80.5", and "80.00" becomes "80." and then "80". The parsed number is
                // the same either way.
                if (s.indexOf(".") > 0) {
                    s = s.replaceAll("0+?$", "");//去掉后面无用的零
                    s = s.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
                }
                HttpUtil.params.put("money", Double.valueOf(s));
                // No service fee is sent with the request.
                HttpUtil.params.put("serviceMoney", 0);
                HttpUtil.postRaw("pay/withdrawal", HttpUtil.params);
                // The reply is handled by the pay/withdrawal branch of stringResulit.
                getdata("pay/withdrawal");
                break;
            case R.id.LinZhang:
                //显示popupWindow
                View contentView = ToolPopup.setRebuildPop(this, R.layout.pop_tixianlist, R.layout.fraghome);
                RecyclerView listHao = contentView.findViewById(R.id.listHao);
                Tools.setManger(listHao, this);
                // The list is rebuilt on every open, so it holds exactly one entry whose label
                // follows wayId.
                list.clear();
                if (wayId == 0) {
                    list.add(new BeanText("绑定微信"));
                } else {
                    list.add(new BeanText("更换微信"));
                }
                quickAdapter = new QuickAdapter();
                listHao.setAdapter(quickAdapter);
                quickAdapter.replaceData(list);
                quickAdapter.openLoadAnimation();
                quickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // linChoose clicks reach this listener because convert registers them.
                        if (view.getId() == R.id.linChoose) {
                            if (wayId == 0) {
                                //绑定微信提现
                                showLoadingDialog();
                                // The WeChat API object is created and registered on each bind
                                // click.
                                iwxapi = WXAPIFactory.createWXAPI(ActWithDrawal.this, "YOUR_WECHAT_APP_ID", true);
                                iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                                boolean isWXAppInstalled = iwxapi.isWXAppInstalled();
                                if (!isWXAppInstalled) {
                                    ShowCenterPureTextToast(ActWithDrawal.this, "您还未安装微信");
                                    dismissLoadingDialog();
                                } else {
                                    final SendAuth.Req req = new SendAuth.Req();
                                    req.scope = "snsapi_userinfo";
                                    req.state = "wechat_sdk_demo_test";
                                    iwxapi.sendReq(req);
                                }
                                // The dialog closes right after the request is sent;
                                // ReceiveBroadCast shows it again while the token exchange runs.
                                dismissLoadingDialog();
                            } else {
                                // Changing accounts opens ActReplaceWei with request code 666;
                                // onActivityResult reloads the ways list when it returns 888.
                                Intent intent = new Intent(ActWithDrawal.this, ActReplaceWei.class);
                                intent.putExtra("BingId", tiId);
                                intent.putExtra("weiName", weiName);
                                startActivityForResult(intent, 666);
                            }
                            // Closes the popup after either choice.
                            ToolPopup.mBottomPop.dismiss();
                        }
                    }
                });
                break;
            case R.id.textAllTi:
                // Fills in the full balance as text, for example 120.0 becomes "120.0", which
                // passes the balance check.
                editMoneyEd.setText(shengMoney + "");
                break;
        }
    }

    /**
     * Adapter and backing list for the popup row.
     */
    private QuickAdapter quickAdapter;
    private List<BeanText> list = new ArrayList<>();

    /**
     * These fields hold the last parsed reply of each endpoint.
     */
    private BeanBingList beanBingList;
    private BeanBingList.DataBean dataBingList;
    private List<BeanBingList.DataBean.VoBean> voBingList;
    private BeanBingList.MetaBean metaBingList;

    private BeanRecha beanRecha;

    private BeanWeiDe beanWeiDe;
    private BeanWeiDe.DataBean data;
    private BeanWeiDe.DataBean.VoBean voWei;
    private BeanWeiDe.MetaBean meta;

    private BeanYuEYing beanYuEYing;
    private BeanYuEYing.DataBean dataYuE;
    private BeanYuEYing.DataBean.VoBean voYuE;
    private BeanQuList.DataBean dataQuList;
    private BeanQuList beanQuList;
    private BeanQuList.MetaBean metaQuList;
    private List<String> vo;

    @Override
    public void stringResulit(String url, String json) {
        try {
            if (url.equals("pay/listWithdrawWay")) {
                beanBingList = MyApp.gson.fromJson(json, BeanBingList.class);
                dataBingList = beanBingList.getData();
                voBingList = dataBingList.getVo();
                //第一个初次显示首选微信
                if (voBingList.get(0).getType() == 1) {
                    tiId = voBingList.get(0).getId();
                    wayId = voBingList.get(0).getType();
                    String info3 = voBingList.get(0).getInfo3();
                    beanRecha = MyApp.gson.fromJson(info3, BeanRecha.class);
                    textUserHu.setText(beanRecha.getNickname() + ">");
                    weiName = beanRecha.getNickname();
                    Glide.with(this).load(beanRecha.getHeadimgurl()).into(img_head);
                } else {
                    wayId = 0;
                }
                // The balance is requested only after the ways list is handled, so the two loads
                // run one after the other.
                HttpUtil.addMapparams();
                HttpUtil.getAsynHttp("pay/bank/balance");
                getdata("pay/bank/balance");
            }
        } catch (Exception e) {
            // Any failure, such as an empty list making get(0) throw or malformed JSON, resets the
            // screen to unbound with the default avatar and still loads the balance.
            wayId = 0;
            tiId = 0;
            Glide.with(this).load(R.drawable.timg).into(img_head);
            textUserHu.setText("提现账户 >");
            HttpUtil.addMapparams();
            HttpUtil.getAsynHttp("pay/bank/balance");
            getdata("pay/bank/balance");
        }
        try {
            // The reply to binding a WeChat account; the returned record becomes the current
            // account, and wayId is set last.
            if (url.equals("pay/withdrawWayAdd")) {
                dismissLoadingDialog();
                beanWeiDe = MyApp.gson.fromJson(json, BeanWeiDe.class);
                data = beanWeiDe.getData();
                tiId = data.getVo().getId();
                String info3 = data.getVo().getInfo3();
                beanRecha = MyApp.gson.fromJson(info3, BeanRecha.class);
                textUserHu.setText(beanRecha.getNickname() + ">");
                weiName = beanRecha.getNickname();
                Glide.with(this).load(beanRecha.getHeadimgurl()).into(img_head);
                wayId = data.getVo().getType();
            }
        } catch (Exception e) {
        }
        try {
            if (url.equals("pay/bank/balance")) {
                beanYuEYing = MyApp.gson.fromJson(json, BeanYuEYing.class);
                dataYuE = beanYuEYing.getData();
                voYuE = dataYuE.getVo();
                // Shows the balance with a "￥" prefix and stores it for the amount checks.
                textMoney.setText("￥" + voYuE.getBalance());
                shengMoney = voYuE.getBalance();
            }
        } catch (Exception e) {
        }
        try {
            if (url.equals("pay/withdrawal")) {
                dismissLoadingDialog();
                // When the call fails, the server's meta msg is shown and the input and balance
                // are left unchanged.
                if (!MyApp.isSuccess(json)) {
                    ShowCenterPureTextToast(this, MyApp.getMyJson(json, "meta", "msg"));
                    return;
                }
                ShowCenterPureTextToast(this, "提现成功");
                editMoneyEd.setText("");

                // After a successful withdrawal the balance is reloaded so the next check uses the
                // new value.
                HttpUtil.addMapparams();
                HttpUtil.getAsynHttp("pay/bank/balance");
                getdata("pay/bank/balance");
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiveBroadCast != null) {
            unregisterReceiver(receiveBroadCast);
        }
    }

    /**
     * 用授权 code 获取 access_token，再获取微信用户信息并绑定提现账户
     */
    private void getAccessToken(String Code) {
        // Builds the OAuth token URL from the app credentials and the auth code; the code is
        // appended as it was received.
        StringBuffer loginUrl = new StringBuffer();

        loginUrl.append("https://api.weixin.qq.com/sns/oauth2/access_token")
                .append("?appid=")
                .append("YOUR_WECHAT_APP_ID")
                .append("&secret=")
                .append("YOUR_WECHAT_APP_SECRET")
                .append("&code=")
                .append(Code)
                .append("&grant_type=")
                .append("authorization_code");

        OkHttpUtils.ResultCallback<String> accessTokenCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {


                // These locals shadow the fields; the userinfo callback writes the field through
                // ActWithDrawal.this.openid.
                String access_token = null, openid = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    access_token = jsonObject.getString("access_token");
                    openid = jsonObject.getString("openid");
                } catch (JSONException e) {
                    // A missing access_token or openid counts as failure: the screen shows a toast
                    // and closes.
                    onFailure(e);
                    return;
                }

                //在这里就能得到access_token和openid,想要获取别的资料只需要发送请求就ok

                OkHttpUtils.get("https://api.weixin.qq.com/sns/userinfo" + "?access_token=" + access_token + "&openid=" + openid + "&lang=zh_CN", new OkHttpUtils.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // This callback runs the userinfo step, and the bind request is sent only
                        // from here.
                        Log.i("responses", response);

                        // If parsing fails, objects stays null, and the openid read below throws
                        // and is routed to onFailure.
                        JSONObject objects = null;
                        try {
                            objects = new JSONObject(response);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        try {
                            // openid is the only required field; every other field is optional and
                            // keeps its earlier value when absent.
                            ActWithDrawal.this.openid = objects.getString("openid");
                        } catch (Exception e) {
                            onFailure(e);
                            return;
                        }
                        try {
                            nickName = objects.getString("nickname");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            sex = objects.getInt("sex");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            city = objects.getString("city");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            province = objects.getString("province");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            country = objects.getString("country");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            headimgurl = objects.getString("headimgurl");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            unionid = objects.getString("unionid");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            language = objects.getString("language");
                        } catch (Exception e) {
                        }


                        //调用接口，绑定微信账户
                        HttpUtil.addMapparams();
                        // info3 carries nickname and headimgurl as a JSON string, which the
                        // pay/listWithdrawWay branch later parses back into BeanRecha.
                        Map<String, Object> infoData = new HashMap<>();
                        infoData.clear();
                        infoData.put("nickname", nickName);
                        infoData.put("headimgurl", headimgurl);

                        HttpUtil.addMapparams();
                        HttpUtil.params.put("info1", ActWithDrawal.this.openid);
                        HttpUtil.params.put("info2", unionid);
                        HttpUtil.params.put("info3", MyApp.gson.toJson(infoData));
                        // Type 1 matches the check in the pay/listWithdrawWay branch that
                        // recognises a WeChat account.
                        HttpUtil.params.put("type", 1);//1：微信
                        HttpUtil.params.put("userId", MyApp.user);

                        // The reply is handled by the pay/withdrawWayAdd branch of stringResulit.
                        HttpUtil.postRaw("pay/withdrawWayAdd", HttpUtil.params);
                        getdata("pay/withdrawWayAdd");
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // The toast and finish run through runOnUiThread because they touch the
                        // UI.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowCenterPureTextToast(ActWithDrawal.this, "授权失败");
                                finish();
                            }
                        });
                    }
                });
            }

            // Failure of the token request, or a token reply without access_token or openid,
            // closes the screen the same way.
            @Override
            public void onFailure(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowCenterPureTextToast(ActWithDrawal.this, "授权失败");
                        finish();
                    }
                });
            }
        };


        // Starts the chain: first the token, then user info, then the bind request to the server.
        OkHttpUtils.get(loginUrl.toString(), accessTokenCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 is the request code used for ActReplaceWei and 888 the result that means the account
        // changed, so the ways list is reloaded.
        if (resultCode == 888 && requestCode == 666) {
            //修改微信名重新绑定
            HttpUtil.addMapparams();
            HttpUtil.getAsynHttp("pay/listWithdrawWay");
            getdata("pay/listWithdrawWay");
        }
    }

    /**
     * Renders the popup row; the label is chosen from wayId when the row is drawn.
     */
    public class QuickAdapter extends BaseQuickAdapter<BeanText, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.listuserhu);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeanText item) {
            // Only position 0 gets a label, which covers the single entry OnClick adds.
            if (helper.getAdapterPosition() == 0) {
                if (wayId == 0) {
                    helper.setText(R.id.quName, "绑定微信");
                } else {
                    helper.setText(R.id.quName, "更换微信");
                }
            }
            // Registering the child click is what makes onItemChildClick fire for linChoose.
            helper.addOnClickListener(R.id.linChoose);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_with_drawal;
    }

    /**
     * 接收 weiLogin 广播，从 WX_SP 读取微信授权 code
     */

    class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the auth code stored under "code" in "WX_SP"; if nothing is stored it is an
            // empty string, which is passed on unchanged.
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("WX_SP", Context.MODE_PRIVATE);
            final String code = sharedPreferences.getString("code", "");
            sharedPreferences.edit();
            /**
             * 用 code 获取 access_token，再通过 access_token 获取用户信息
             */

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadingDialog();

                    getAccessToken(code);
                }
            });

        }
    }
}
