/*
 * Shows a home screen with two paged lists, tasks first and resources second, kept in step with a
 * tab bar, plus a hidden menu for starting a new publication. initData fires config and trade-list
 * requests and sets up the pager and tabs; responses arrive in stringResulit, which branches on
 * the same tag strings passed to getdata. Reselecting a tab opens a trade picker built from the
 * cached trade list, and a pick filters and refreshes that tab's fragment. The two publish entries
 * set typeZhiRen and then fetch the user record, whose audit state and authentication type decide
 * which publish screen, if any, opens.
 */
package com.ralronix.qdgj.ui.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralronix.qdgj.Bean.BeanHangList;
import com.ralronix.qdgj.Bean.BeanPeizhi;
import com.ralronix.qdgj.Bean.BeanDevelopersInfo;
import com.ralronix.qdgj.Bean.GoodsCategory;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.HttpUtil;
import com.ralronix.qdgj.Tools.Popup.ToolPopup;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseFrag;
import com.ralronix.qdgj.customView.pickTimeEr.SinglePicker;
import com.ralronix.qdgj.ui.act.homdetails.ActauThenTication;
import com.ralronix.qdgj.ui.act.login.ActTelLogin;
import com.ralronix.qdgj.ui.act.meDe.PublishTakAll.ActPublishTask;
import com.ralronix.qdgj.ui.act.meDe.TaskAll.ActFaBuZiYuan;
import com.ralronix.qdgj.ui.frag.fraTaskRes.FragResours;
import com.ralronix.qdgj.ui.frag.fraTaskRes.FragTask;
import com.ralronix.qdgj.utils.TabEntity;
import com.ralronix.qdgj.utils.ViewFindUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FragHomePage extends BaseFrag
{
    private ViewPager mViewPager;
    private CommonTabLayout tl_3;
    /**
     * Page order is fixed: index 0 is fragTask, index 1 is fragResours. mTitles and both icon
     * arrays must keep the same order and length, since tab i and page i are matched by index.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"新任务", "新资源"};
    private int[] mIconUnselectIds = {
            R.drawable.unselect, R.drawable.unselect};
    private int[] mIconSelectIds = {
            R.drawable.xiaobiao, R.drawable.xiaobiao};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.imgWai)
    ImageView imgWai;
    @BindView(R.id.linZiYaun)
    LinearLayout linZiYaun;
    @BindView(R.id.lin_RenWu)
    LinearLayout lin_RenWu;
    private FragTask fragTask;
    private FragResours fragResours;
    private ScaleAnimation mAnimation;
    @BindView(R.id.linList)
    LinearLayout linList;
    Intent intent;
    @BindView(R.id.btnMap)
    Button btnMap;
    /**
     * selectYou and selectZuo hold the last picked index in the trade picker for the resource and
     * task tab, so reopening the picker starts at that entry.
     */
    private int selectYou = 0;
    private int selectZuo;

    private BeanPeizhi beanPeizhi;
    private BeanPeizhi.DataBean data;
    private BeanPeizhi.DataBean.SysConfigVoBean sysConfigVo;
    private String code;
    private BeanDevelopersInfo beanDevelopersInfo;
    private String company;
    private String tel;

    /**
     * False until the first trade-list response arrives; that first response, requested from
     * initData, only caches the list, and every later response also opens the picker.
     */
    private boolean isrefer = false;
    /** The page whose picker waits for a re-fetched list. */
    private int pickerType;
    /**
     * 1 when the resource entry was tapped, 2 for the task entry; read when the user record
     * arrives.
     */
    private int typeZhiRen = 1;
    private String codeName;
    private String telDesc;
    private String codeDescr;
    private BeanPeizhi.MetaBean meta;
    private int id;


    /**
     * Overload that wraps a class in an Intent built from this fragment's activity.
     */
    @Override
    public void startActivity(Class<?> pActivity)
    {
        startActivity(new Intent(getActivity(), pActivity));
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fraghome;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState)
    {

        // Found by hand rather than bound, and needed before initData, which uses both.
        mViewPager = ViewFindUtils.find(view, R.id.vp_2);
        tl_3 = ViewFindUtils.find(view, R.id.tl_3);

    }

    @Override
    protected void initData()
    {
        //开发者信息
        HttpUtil.addMapparams();
        // The request path and the tag given to getdata differ; stringResulit compares against the
        // short tag.
        HttpUtil.deleteOrPut("user/getSysConfigInfo/developers_info", HttpUtil.params, 1);
        getdata("developers_info");

        HttpUtil.addMapparams();
        HttpUtil.deleteOrPut("user/getSysConfigInfo/unverified_phone_map", HttpUtil.params, 1);
        getdata("unverified_phone_map");

        fragTask = new FragTask();
        fragResours = new FragResours();
        mFragments.add(fragTask);
        mFragments.add(fragResours);
        // One tab entity per title; a third title needs matching entries in both icon arrays, or
        // this loop indexes past their end.
        for (int i = 0; i < mTitles.length; i++)
        {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mViewPager.setAdapter(new FragHomePage.MyPagerAdapter(getChildFragmentManager()));

        tl_3.setTabData(mTabEntities);

        // Tab taps move the pager and pager swipes move the tab, keeping both on the same index; a
        // tap on the tab already shown opens the trade picker for it instead.
        tl_3.setOnTabSelectListener(new OnTabSelectListener()
        {
            @Override
            public void onTabSelect(int position)
            {
                mViewPager.setCurrentItem(position);
                Log.i("position", position + "---");
            }

            @Override
            public void onTabReselect(int position)
            {
                onSinglePicker(position);
                Log.i("position", position + "---onTabReselect");
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float v, int i1)
            {

            }

            @Override
            public void onPageSelected(int i)
            {
                tl_3.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i)
            {

            }
        });
        // Fetches the trade list once at start so the picker can work from the cache; isrefer is
        // still false, so this response does not open a picker.
        HttpUtil.getAsynHttp("publish/trade/list");
        getdata("publish/trade/list");
    }

    /**
     * Opens the trade picker for tab type (0 tasks, 1 resources) starting at that tab's last pick.
     * When MyApp.HangList is empty it stores type in pickerType and re-fetches, and stringResulit
     * opens the picker at index 0 once the list arrives. A type other than 0 or 1 shows nothing
     * when the list is cached.
     */
    public void onSinglePicker(final int type)
    {
        String homeHangLiset = (String) MyApp.getSharedPreference(getActivity(), "HangList", "");
        if (!MyApp.HangList.equals(""))
        {
            if (type == 0)
            {
                Selce(homeHangLiset, selectZuo, type);
            } else if (type == 1)
            {
                Selce(homeHangLiset, selectYou, type);
            }
        } else
        {
            pickerType = type;
            HttpUtil.getAsynHttp("publish/trade/list");
            getdata("publish/trade/list");
        }
    }

    /**
     * Builds the entries as one leading entry with id 0, then each trade's id and name in list
     * order, so picker index i is trade i-1. For example, three trades give four entries, and
     * picking index 2 selects the second trade. The picked index is stored for that tab, the trade
     * id goes to that tab's fragment through refer, and autoRefresh on its refreshLayout reloads
     * it; the fragment's view must already exist or getView returns null.
     */
    private void Selce(String pHangList, int pIndex, final int type)
    {
        List<GoodsCategory> goodsCategory = new ArrayList<>();
        BeanHangList beanHangList = MyApp.gson.fromJson(pHangList, BeanHangList.class);
        goodsCategory.add(new GoodsCategory(0, "全部"));
        for (int i = 0; i < beanHangList.getData().getVo().size(); i++)
        {
            goodsCategory.add(new GoodsCategory(beanHangList.getData().getVo().get(i).getId(), beanHangList.getData().getVo().get(i).getIndustryName()));
        }
        SinglePicker<GoodsCategory> picker = new SinglePicker<>(getActivity(), goodsCategory);
        picker.setCanceledOnTouchOutside(true);
        picker.setHeight(800);
        // pIndex must be a valid index into goodsCategory. It comes from an earlier pick in the same
        // list.
        picker.setSelectedIndex(pIndex);
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<GoodsCategory>()
        {
            @Override
            public void onItemPicked(int index, GoodsCategory item)
            {
                if (type == 0)
                {
                    selectZuo = index;
                    fragTask.refer(item.getId());
                    ((RefreshLayout) fragTask.getView().findViewById(R.id.refreshLayout)).autoRefresh();
                } else if (type == 1)
                {
                    selectYou = index;
                    fragResours.refer(item.getId());
                    ((RefreshLayout) fragResours.getView().findViewById(R.id.refreshLayout)).autoRefresh();
                }
            }
        });

        picker.show();
    }

    /**
     * Handles all bound clicks. MyApp.user of 0 means nobody is logged in: the menu button then
     * opens the login screen and the two publish entries only show a toast.
     */
    @OnClick({R.id.imgWai, R.id.linZiYaun, R.id.lin_RenWu, R.id.btnMap})
    public void OnClick(View v)
    {
        switch (v.getId())
        {
            case R.id.imgWai:
                if (MyApp.user != 0)
                {
                    // Toggles the menu: if it is visible it is hidden with the bottom-out
                    // animation, otherwise it is shown with bottom-in.
                    if (linList.getVisibility() == View.VISIBLE)
                    {
                        stopAnimation();
                    } else
                    {
                        scaleAnimationCode();
                    }
                } else
                {
                    startActivity(ActTelLogin.class);
                }
                break;
            case R.id.lin_RenWu:
                // The entry type is recorded before the request because the user record comes back
                // later in stringResulit, which reads typeZhiRen to choose the publish screen. The
                // menu is hidden at once.
                typeZhiRen = 2;
                linList.setVisibility(View.GONE);
                if (MyApp.user != 0)
                {
                    showLoadingDialog();
                    HttpUtil.addMapparams();
                    HttpUtil.getAsynHttp("user/one");
                    getdata("user/one");
                } else
                {
                    ShowCenterPureTextToast(getActivity(), "去登陆");
                }

                break;
            case R.id.linZiYaun:
                // Same flow as the task entry, with 1 marking a resource publication.
                typeZhiRen = 1;
                linList.setVisibility(View.GONE);
                if (MyApp.user != 0)
                {
                    showLoadingDialog();
                    HttpUtil.addMapparams();
                    HttpUtil.getAsynHttp("user/one");
                    getdata("user/one");
                } else
                {
                    ShowCenterPureTextToast(getActivity(), "去登陆");
                }

                break;
        }
    }

    private void scaleAnimationCode()
    {

        Animation mAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_in);
        mAnim.setDuration(240);
        // Made visible before the 240 ms animation starts so the slide-in is drawn.
        linList.setVisibility(View.VISIBLE);
        linList.startAnimation(mAnim);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops any menu animation still running when the fragment is destroyed.
        linList.clearAnimation();
    }

    private void stopAnimation()
    {
        Animation mAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_out);
        mAnim.setDuration(240);
        linList.setVisibility(View.GONE);
        linList.startAnimation(mAnim);
    }

    @Override
    public void stringResulit(String tag, String s)
    {
        // Any parse failure in this block is caught and ignored, so an unreadable user record ends
        // with no screen opened.
        try
        {
            if (tag.equals("user/one"))
            {
                // Dismissed before parsing, so the loading dialog closes even when the body cannot
                // be read.
                dismissLoadingDialog();
                // The user record sits under data.vo; authType and auditState must both be
                // present, or getString and getInt throw into the catch.
                String myJson = MyApp.getMyJson(s, "data", "vo");
                JSONObject object = new JSONObject(myJson);
                String authType = object.getString("authType");
                int auditState = object.getInt("auditState");
                // auditState picks the outcome: 0 offers authentication in a popup, 1 reports
                // review in progress, 2 opens a publish screen, 3 reports rejection and opens
                // authentication. Any other value does nothing.
                if (auditState == 0)
                {
                    // Both popup buttons close it through the shared ToolPopup.mBottomPop, so that
                    // field must refer to the popup just built.
                    View vv = ToolPopup.setRebuildPop(getActivity(), R.layout.pop_tishi, R.layout.fraghome);
                    TextView tvCarmReal = vv.findViewById(R.id.text_sure);
                    TextView tvCarmNot = vv.findViewById(R.id.text_no);
                    tvCarmReal.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            startActivity(ActauThenTication.class);
                            ToolPopup.mBottomPop.dismiss();
                        }
                    });
                    tvCarmNot.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            ToolPopup.mBottomPop.dismiss();
                        }
                    });

                } else if (auditState == 1)
                {
                    ShowCenterPureTextToast(getActivity(), "审核中，请耐心等待");
                } else if (auditState == 2)
                {
                    // Individuals may only publish resources, merchants only tasks
                    if (authType.equals("个人认证"))
                    {
                        // typeZhiRen 1 means the resource entry; any other value is refused for
                        // this authentication type.
                        if (typeZhiRen != 1)
                        {
                            ShowCenterPureTextToast(getActivity(), "个人认证无法发布");
                            return;
                        }
                        intent = new Intent(getActivity(), ActFaBuZiYuan.class);
                        intent.putExtra("authType", 2);
                        startActivity(intent);
                    } else if (authType.equals("商家认证"))
                    {
                        // For this type only the resource entry, typeZhiRen 1, is refused.
                        if (typeZhiRen == 1)
                        {
                            ShowCenterPureTextToast(getActivity(), "商家认证无法发布");
                            return;
                        }
                        intent = new Intent(getActivity(), ActPublishTask.class);
                        intent.putExtra("authType", 2);
                        startActivity(intent);
                    }
                } else if (auditState == 3)
                {
                    ShowCenterPureTextToast(getActivity(), "审核未通过");
                    startActivity(ActauThenTication.class);
                }
            }
        } catch (Exception e)
        {
        }
        // Caches the raw trade-list body in shared preferences and mirrors it into MyApp.HangList,
        // which onSinglePicker checks before using the cache.
        if (tag.equals("publish/trade/list"))
        {
            MyApp.putSharedPreference(getActivity(), "HangList", s);
            MyApp.HangList = (String) MyApp.getSharedPreference(getActivity(), "HangList", "");
            if (isrefer)
            {
                // Opens the picker at index 0 for the tab stored in pickerType; skipped only for
                // the first response after initData.
                Selce(s, 0, pickerType);
            }
            isrefer = true;
            dismissLoadingDialog();
        }
        try
        {
            if (tag.equals("developers_info"))
            {
                // The config's code field is itself a JSON string and is parsed a second time into
                // BeanDevelopersInfo.
                beanPeizhi = MyApp.gson.fromJson(s, BeanPeizhi.class);
                 data = beanPeizhi.getData();
                 sysConfigVo = data.getSysConfigVo();
                 code = sysConfigVo.getCode();
                 beanDevelopersInfo = MyApp.gson.fromJson(code, BeanDevelopersInfo.class);
                // tel is stored as telDesc directly followed by tel, with no separator.
                MyApp.putSharedPreference(getActivity(), "company", beanDevelopersInfo.getCompany());
                MyApp.putSharedPreference(getActivity(), "tel", beanDevelopersInfo.getTelDesc() + beanDevelopersInfo.getTel());
            }
        } catch (Exception e)
        {
        }
        tag.equals("unverified_phone_map");
    }

    /**
     * Serves pages straight from mFragments and titles from mTitles, so page count and order
     * follow those two lists.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter
    {

        public MyPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position)
        {
            // Returns the same instances built in initData; FragmentPagerAdapter asks for a
            // position only when it has no fragment for it yet.
            return mFragments.get(position);
        }
    }
}
