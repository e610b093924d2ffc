/*
 * Shows the user's profile page: a three-column grid of menu entries, profile text, a stored
 * company name and phone, and six order counters. Each request goes out through HttpUtil, with a
 * tag passed to getdata. stringResulit checks the reply against those same tags: "user/ren"
 * rebuilds typeMaster and the profile fields from audit state and authType, "user/one" and
 * "user/two" act on a tapped 认证 or publish entry, and "statistical/my" fills the counters. The
 * grid stays empty until a "user/ren" reply is handled, since typeMaster is filled only there. A
 * tap sets typeZhiRen before the "user/two" reply reads it, and the "user/ren" reply sets
 * tyGeShang, which picks the settings screen.
 */
package com.ralronix.qdgj.ui.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.Bean.BeanMe;
import com.ralronix.qdgj.Bean.BeanSta;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.Tools.Popup.ToolPopup;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseFrag;
import com.ralronix.qdgj.ui.act.homdetails.ActauThenTication;
import com.ralronix.qdgj.ui.act.meDe.AboutChampion.ActCustService;
import com.ralronix.qdgj.ui.act.meDe.AboutChampion.ActShezhi;
import com.ralronix.qdgj.ui.act.meDe.AboutChampion.ActShopShezhi;
import com.ralronix.qdgj.ui.act.meDe.ActGeDe;
import com.ralronix.qdgj.ui.act.meDe.ActGegege;
import com.ralronix.qdgj.ui.act.meDe.ActMeWallet;
import com.ralronix.qdgj.ui.act.meDe.ActMission;
import com.ralronix.qdgj.ui.act.meDe.ActRobbed;
import com.ralronix.qdgj.ui.act.meDe.PublishTakAll.ActPublishTask;
import com.ralronix.qdgj.ui.act.meDe.TaskAll.ActFaBuZiYuan;
import com.ralronix.qdgj.utils.Tools;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FragMe extends BaseFrag {
    @BindView(R.id.xreMy)
    RecyclerView xreMy;
    /**
     * Menu entries behind the grid, in display order. onItemChildClick looks up the tapped
     * position in this list, so each rebuild is followed by replaceData to keep the adapter's
     * items in step with it.
     */
    private List<BeanMe> typeMaster = new ArrayList<>();
    private MeAdapter meAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_me;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @BindView(R.id.img_head)
    RoundedImageView img_head;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textPhone)
    TextView textPhone;
    @BindView(R.id.textQian)
    TextView textQian;
    @BindView(R.id.textOne)
    TextView textOne;
    @BindView(R.id.textTwo)
    TextView textTwo;
    @BindView(R.id.lin_sil)
    ScrollView lin_sil;
    @BindView(R.id.linShe)
    LinearLayout linShe;
    @BindView(R.id.textAllQiang)
    TextView textAllQiang;
    @BindView(R.id.textMonthQiang)
    TextView textMonthQiang;
    @BindView(R.id.textMonthChen)
    TextView textMonthChen;
    @BindView(R.id.textQuDan)
    TextView textQuDan;
    @BindView(R.id.textPingFen)
    TextView textPingFen;
    @BindView(R.id.textXinYu)
    TextView textXinYu;

    Intent intent;
    @Override
    protected void initData() {
        // Three columns, so the ten-entry full menu takes four rows (3, 3, 3, 1) and either
        // eight-entry menu takes three (3, 3, 2).
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        xreMy.setLayoutManager(layoutManager);
        meAdapter = new MeAdapter();
        xreMy.setAdapter(meAdapter);
        // Turns off nested scrolling for the grid, so it does not take part in nested scrolling
        // with its parents.
        xreMy.setNestedScrollingEnabled(false);

        // Fires only for child views registered in convert, which is just linMe. Dispatch is by
        // the entry's label text, so a label changed in a build method must be changed in this
        // chain too.
        meAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.linMe) {
                    String name = typeMaster.get(position).getName();
                    if (name.equals("发布任务")) {
                        // typeZhiRen is recorded before the request so that the "user/two" reply
                        // can tell which publish entry was tapped. With MyApp.user equal to 0,
                        // nothing is sent and only typeZhiRen changes.
                        typeZhiRen=1;
                        if (MyApp.user != 0) {
                            showLoadingDialog();
                            HttpUtil.addMapparams();
                            // The request goes to "user/one", but the tag given to getdata is
                            // "user/two", which is the tag matched by the publish block of
                            // stringResulit rather than the 认证 block.
                            HttpUtil.getAsynHttp("user/one");
                            getdata("user/two");
                        }
                    } else if (name.equals("发布资源")) {
                        typeZhiRen=2;
                        if (MyApp.user != 0) {
                            showLoadingDialog();
                            HttpUtil.addMapparams();
                            HttpUtil.getAsynHttp("user/one");
                            getdata("user/two");
                        }
                    } else if (name.equals("我的任务")) {
                        // Sent without a "ty" extra; 我的资源 opens the same screen with ty set to 1.
                        Intent intent = new Intent(getActivity(), ActMission.class);
                        startActivity(intent);
                    }else if (name.equals("我的资源")) {
                        Intent intent = new Intent(getActivity(), ActMission.class);
                        intent.putExtra("ty",1);
                        startActivity(intent);
                    } else if (name.equals("我的被抢")) {
                        // Sent without extras; 我的抢单 opens the same screen with ty set to 1.
                        startActivity(ActRobbed.class);
                    } else if (name.equals("我的抢单")) {
                        Intent intent = new Intent(getActivity(), ActRobbed.class);
                        intent.putExtra("ty",1);
                        startActivity(intent);
                    } else if (name.equals("我的钱包")) {
                        startActivity(ActMeWallet.class);
                    } else if (name.equals("认证")) {
                        // Unlike the publish entries, this one has no MyApp.user check. Its tag is
                        // "user/one", which selects the authentication-status block in
                        // stringResulit.
                        showLoadingDialog();
                        HttpUtil.addMapparams();
                        HttpUtil.getAsynHttp("user/one");
                        getdata("user/one");
                    } else if (name.equals("设置")) {
                        // tyGeShang stays 1 until a "user/ren" reply reports an approved 商家认证
                        // account. This is the same choice linShe makes in OnClick.
                        if (tyGeShang == 1) {
                            startActivity(ActShezhi.class);
                        } else if (tyGeShang == 2) {
                            startActivity(ActShopShezhi.class);
                        }

                    } else if (name.equals("联系客服")) {
                        startActivity(ActCustService.class);
                    }
                }
            }
        });


        // Both values are read with an empty-string default, so a preference that was never stored
        // leaves its text view blank.
        String company = (String) MyApp.getSharedPreference(getActivity(), "company", "");
        String tel = (String) MyApp.getSharedPreference(getActivity(), "tel", "");

        textOne.setText(company);
        textTwo.setText("" + tel);

        // First fetch of the profile and menu; setUserVisibleHint and onResume repeat it later.
        refreshUserInfo();

    }

    /**
     * Shorthand for opening a screen with no extras, built on the host activity.
     */
    @Override
    public void startActivity(Class<?> actClass) {
        startActivity(new Intent(getActivity(), actClass));
    }

    /**
     * 1：发布任务，2：发布资源
     */
    private int typeZhiRen = 1;
    /**
     * 1：个人，2：商家
     */
    private int tyGeShang = 1;

    /**
     * Receives the tag and raw body of each reply. Each tag is checked in its own try block with
     * an empty catch, so a parse error ends only that block: the later checks still run and the
     * views keep their previous contents.
     */
    @Override
    public void stringResulit(String tag, String json) {
        try {
            if (tag.equals("statistical/my")) {
                // The parsed reply is kept in beanSta, data and vo, and the six counters come from
                // vo. Each is turned into text by concatenating it with an empty string.
                beanSta = MyApp.gson.fromJson(json, BeanSta.class);
                data = beanSta.getData();
                vo = data.getVo();
                textAllQiang.setText("" + vo.getGetOrderNum());
                textMonthQiang.setText("" + vo.getMonthGetOrderNum());
                textMonthChen.setText("" + vo.getMonthFinshOrderNum());
                textQuDan.setText("" + vo.getMonthCancelOrder());
                textPingFen.setText("" + vo.getAverageSorce());
                textXinYu.setText("" + vo.getReputation());

            }
        } catch (Exception e) {
        }

        try {
            if (tag.equals("user/one")) {
                // The dialog is dismissed before parsing, so the dialog shown on the tap closes
                // even when the body cannot be read.
                dismissLoadingDialog();
                // Reads the object nested under the data and vo keys. Its authType and auditState
                // pick the branch, and the org.json getters throw if either key is absent.
                String objJson = MyApp.getMyJson(json, "data", "vo");
                JSONObject jsonObject = new JSONObject(objJson);
                String objType = jsonObject.getString("authType");
                int state = jsonObject.getInt("auditState");
                // auditState 0 opens a prompt; 1 shows a waiting toast; 2 opens the detail screen
                // for the authType; 3 shows a toast and reopens ActauThenTication. Any other value
                // does nothing.
                if (state == 0) {
                    View reBuildpop = ToolPopup.setRebuildPop(getActivity(), R.layout.pop_tishi, R.layout.frag_me);
                    TextView text_sure = reBuildpop.findViewById(R.id.text_sure);
                    text_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(ActauThenTication.class);
                            // Both buttons close ToolPopup.mBottomPop. Confirm first opens
                            // ActauThenTication; cancel only closes.
                            ToolPopup.mBottomPop.dismiss();
                        }
                    });
                    TextView text_no = reBuildpop.findViewById(R.id.text_no);
                    text_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToolPopup.mBottomPop.dismiss();
                        }
                    });
                } else if (state == 1) {
                    ShowCenterPureTextToast(getActivity(), "审核中，请耐心等待");
                } else if (state == 2) {
                    // With state 2, an authType matching neither label leads to no screen.
                    if (objType.equals("个人认证")) {
                        startActivity(ActGegege.class);
                    } else if (objType.equals("商家认证")) {
                        startActivity(ActGeDe.class);
                    }
                } else if (state == 3) {
                    ShowCenterPureTextToast(getActivity(), "审核未通过");
                    startActivity(ActauThenTication.class);
                }
            }
        } catch (Exception e) {
        }


        try {
            // Same audit-state handling as the "user/one" block, except that an approved account
            // goes to a publish screen chosen by authType and limited by typeZhiRen.
            if (tag.equals("user/two")) {
                dismissLoadingDialog();
                String objJson = MyApp.getMyJson(json, "data", "vo");
                JSONObject jsonObject = new JSONObject(objJson);
                String objType = jsonObject.getString("authType");
                int state = jsonObject.getInt("auditState");
                if (state == 0) {
                    View reBuildpop = ToolPopup.setRebuildPop(getActivity(), R.layout.pop_tishi, R.layout.frag_me);
                    TextView text_sure = reBuildpop.findViewById(R.id.text_sure);
                    text_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(ActauThenTication.class);
                            ToolPopup.mBottomPop.dismiss();
                        }
                    });
                    TextView text_no = reBuildpop.findViewById(R.id.text_no);
                    text_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToolPopup.mBottomPop.dismiss();
                        }
                    });
                } else if (state == 1) {
                    ShowCenterPureTextToast(getActivity(), "审核中，请耐心等待");
                } else if (state == 2) {
                    if (objType.equals("个人认证")) {
                        // Worked case: tapping 发布资源 (typeZhiRen 2) as an approved 个人认证 account
                        // opens ActFaBuZiYuan with authType 1. Tapping 发布任务 (typeZhiRen 1) with
                        // the same account shows a toast, and return leaves stringResulit at once.
                        if(typeZhiRen==1){
                            ShowCenterPureTextToast(getActivity(), "个人认证无法发布");
                            return;
                        }
                        // Reuses the intent field rather than a local variable.
                        intent = new Intent(getActivity(), ActFaBuZiYuan.class);
                        // The authType extra is 1 for personal and 2 for shop.
                        intent.putExtra("authType",1);
                        startActivity(intent);
                    } else if (objType.equals("商家认证")) {
                        // Mirror rule: a 商家认证 account may publish only when typeZhiRen is 1, which
                        // opens ActPublishTask with authType 2.
                        if(typeZhiRen!=1){
                            ShowCenterPureTextToast(getActivity(), "商家认证无法发布");
                            return;
                        }
                        intent = new Intent(getActivity(), ActPublishTask.class);
                        intent.putExtra("authType",2);
                        startActivity(intent);
                    }
                } else if (state == 3) {
                    ShowCenterPureTextToast(getActivity(), "审核未通过");
                    startActivity(ActauThenTication.class);
                }
            }
        } catch (Exception e) {
        }


        try {
            // States 0, 1 and 3 all give the full ten-entry menu, the personal labels and
            // tyGeShang 1. Only state 2 narrows the menu by authType, and a state 2 reply with an
            // unmatched authType leaves the menu as it was.
            if (tag.equals("user/ren")) {
                String objJson = MyApp.getMyJson(json, "data", "vo");
                JSONObject jsonObject = new JSONObject(objJson);
                String objType = jsonObject.getString("authType");
                int state = jsonObject.getInt("auditState");
                if (state == 0) {
                    buildAllMenu();
                    meAdapter.replaceData(typeMaster);
                    tyGeShang = 1;
                    // The head image loads before the text fields. A missing key throws
                    // JSONException in getString and stops the block, so the later fields keep
                    // their old text.
                    Glide.with(getActivity()).load(jsonObject.getString("headPicUrl")).into(img_head);
                    textPhone.setText("电话：" + Tools.getStarPhone(jsonObject.getString("phone")));
                    textName.setText("昵称：" + jsonObject.getString("username"));
                    textQian.setText("签名：" + jsonObject.getString("personalProfile"));
                } else if (state == 1) {
                    buildAllMenu();
                    meAdapter.replaceData(typeMaster);
                    tyGeShang = 1;
                    Glide.with(getActivity()).load(jsonObject.getString("headPicUrl")).into(img_head);
                    textPhone.setText("电话：" + Tools.getStarPhone(jsonObject.getString("phone")));
                    textName.setText("昵称：" + jsonObject.getString("username"));
                    textQian.setText("签名：" + jsonObject.getString("personalProfile"));
                } else if (state == 2) {
                    if (objType.equals("个人认证")) {
                        // The eight-entry personal menu has no 发布任务 or 我的任务, in line with the
                        // publish check in the "user/two" block.
                        buildPersonalMenu();
                        meAdapter.replaceData(typeMaster);
                        tyGeShang = 1;
                        Glide.with(getActivity()).load("" + jsonObject.getString("headPicUrl")).into(img_head);
                        textPhone.setText("电话：" + Tools.getStarPhone(jsonObject.getString("phone")));
                        textName.setText("昵称：" + jsonObject.getString("username"));
                        textQian.setText("签名：" + jsonObject.getString("personalProfile"));

                    } else if (objType.equals("商家认证")) {
                        // tyGeShang 2 makes both the grid's 设置 entry and linShe open
                        // ActShopShezhi. The labels switch to company wording, and the third line
                        // reads companyIntroduce instead of personalProfile.
                        tyGeShang = 2;
                        buildShopMenu();
                        meAdapter.replaceData(typeMaster);
                        Glide.with(getActivity()).load("" + jsonObject.getString("headPicUrl")).into(img_head);
                        textName.setText("公司名称：" + jsonObject.getString("username"));
                        textPhone.setText("公司电话：" + Tools.getStarPhone(jsonObject.getString("phone")));
                        textQian.setText("公司介绍：" + jsonObject.getString("companyIntroduce"));
                    }
                } else if (state == 3) {
                    buildAllMenu();
                    meAdapter.replaceData(typeMaster);
                    tyGeShang = 1;
                    Glide.with(getActivity()).load("" + jsonObject.getString("headPicUrl")).into(img_head);
                    textPhone.setText("电话：" + Tools.getStarPhone(jsonObject.getString("phone")));
                    textName.setText("昵称：" + jsonObject.getString("username"));
                    textQian.setText("签名：" + jsonObject.getString("personalProfile"));

                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Together with time, controls repeat refreshes: the first visible call refreshes and sets
     * time to 1, and after that every visible call and every onResume refreshes as well.
     */
    private boolean isFrist = true;
    private int time = 0;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Trace: first time visible, refresh and time becomes 1; hidden, nothing; visible again,
        // isFrist is false and time is 1, so refresh.
        if (isVisibleToUser) {
            if (isFrist) {
                // The first refresh is wrapped, so an exception there still lets isFrist and time
                // be updated.
                try {
                    refreshUserInfo();
                } catch (Exception e) {
                }
                isFrist = false;
                time++;
            } else if (time > 0) {
                refreshUserInfo();
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // time is 0 until the first visible call, so onResume refreshes the profile only after
        // that. The statistics request, by contrast, goes out on every resume while MyApp.user is
        // non-zero.
        if (time >= 1) {
            refreshUserInfo();
        }
        if (MyApp.user != 0) {
            HttpUtil.getAsynHttp("statistical/my");
            getdata("statistical/my");
        }
    }

    /**
     * These fields keep the most recent "statistical/my" reply that was parsed.
     */
    private BeanSta.DataBean data;
    private BeanSta.DataBean.VoBean vo;
    private BeanSta beanSta;
    private BeanSta.MetaBean meta;

    /**
     * 请求用户信息，结果按认证状态刷新菜单和资料
     */
    private void refreshUserInfo() {
        // Nothing is requested when MyApp.user is 0, and the menu grid then stays empty. The
        // request goes to "user/one" but carries the tag "user/ren", which selects the
        // menu-building block in stringResulit.
        if (MyApp.user != 0) {
            HttpUtil.addMapparams();
            HttpUtil.getAsynHttp("user/one");
            getdata("user/ren");
            Log.i("asdsadas", "----");
        }
    }

    /**
     * Full ten-entry menu, used for states 0, 1 and 3. The list is cleared first so that repeated
     * refreshes do not duplicate entries.
     */
    private void buildAllMenu() {
        typeMaster.clear();
        typeMaster.add(new BeanMe("发布任务", R.drawable.mehover));
        typeMaster.add(new BeanMe("发布资源", R.drawable.mehover1));
        typeMaster.add(new BeanMe("我的任务", R.drawable.c));
        typeMaster.add(new BeanMe("我的资源", R.drawable.d));
        typeMaster.add(new BeanMe("我的被抢", R.drawable.e));
        typeMaster.add(new BeanMe("我的抢单", R.drawable.f));
        typeMaster.add(new BeanMe("我的钱包", R.drawable.wallet));
        typeMaster.add(new BeanMe("认证", R.drawable.g));
        typeMaster.add(new BeanMe("设置", R.drawable.h));
        typeMaster.add(new BeanMe("联系客服", R.drawable.kefuicon));
    }


    /**
     * 个人认证可用的菜单
     */
    private void buildPersonalMenu() {
        typeMaster.clear();

        typeMaster.add(new BeanMe("发布资源", R.drawable.mehover1));
        typeMaster.add(new BeanMe("我的资源", R.drawable.d));
        typeMaster.add(new BeanMe("我的被抢", R.drawable.e));
        typeMaster.add(new BeanMe("我的抢单", R.drawable.f));
        typeMaster.add(new BeanMe("我的钱包", R.drawable.wallet));
        typeMaster.add(new BeanMe("认证", R.drawable.g));
        typeMaster.add(new BeanMe("设置", R.drawable.h));
        typeMaster.add(new BeanMe("联系客服", R.drawable.kefuicon));
    }


    /**
     * 商家认证可用的菜单
     */
    private void buildShopMenu() {
        // The shop menu has eight entries, without 发布资源 or 我的资源.
        typeMaster.clear();
        typeMaster.add(new BeanMe("发布任务", R.drawable.mehover));
        typeMaster.add(new BeanMe("我的任务", R.drawable.c));
        typeMaster.add(new BeanMe("我的被抢", R.drawable.e));
        typeMaster.add(new BeanMe("我的抢单", R.drawable.f));
        typeMaster.add(new BeanMe("我的钱包", R.drawable.wallet));
        typeMaster.add(new BeanMe("认证", R.drawable.g));
        typeMaster.add(new BeanMe("设置", R.drawable.h));
        typeMaster.add(new BeanMe("联系客服", R.drawable.kefuicon));
    }


    /**
     * Binds each BeanMe to one item_setup cell in the grid.
     */
    public class MeAdapter extends BaseQuickAdapter<BeanMe, BaseViewHolder> {

        public MeAdapter() {
            super(R.layout.item_setup);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, BeanMe item) {
            helper.setText(R.id.text_name, item.getName());
            ImageView img = helper.getView(R.id.img);
            // getImg holds a drawable resource id; wrapping it as an Integer makes Glide load it
            // as a resource.
            Glide.with(getActivity()).load(Integer.valueOf(item.getImg())).into(img);
            // Registers linMe as a child click so that taps reach the onItemChildClick listener
            // set in initData.
            helper.addOnClickListener(R.id.linMe);
        }
    }


    /**
     * Handles the linShe row outside the grid. It makes the same tyGeShang choice as the grid's 设置
     * entry.
     */
    @OnClick(R.id.linShe)
    public void OnClick(View view) {
        if (view.getId() == R.id.linShe) {
            if (tyGeShang == 1) {
                startActivity(ActShezhi.class);
            } else if (tyGeShang == 2) {
                startActivity(ActShopShezhi.class);
            }
        }
    }


}
