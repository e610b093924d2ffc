/*
 * Hosts three fragment pages in a ViewPager with a matching CommonTabLayout, taking the title and
 * the fragments' mode from the "ty" extra. findViews resolves the toolbar title and, through the
 * window's decor view, the pager and tab layout. initData then builds the fragments and tab
 * entries from parallel arrays and attaches the adapter. Tab selection and page selection each
 * forward changes to the other, so both stay on the same index whichever one the user moves.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.status.StatusBarCompat;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;
import com.ralronix.qdgj.ui.frag.fragMeDe.FragCompleted;
import com.ralronix.qdgj.ui.frag.fragMeDe.FragInHand;
import com.ralronix.qdgj.ui.frag.fragMeDe.FragToConfirmed;
import com.ralronix.qdgj.utils.TabEntity;
import com.ralronix.qdgj.utils.ViewFindUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 我的被抢
 */

public class ActRobbed extends BaseAct {

    @BindView(R.id.toolbar_all)
    Toolbar toolbar_tab;
    private TextView textCenter;
    private ViewPager mViewPager;
    private CommonTabLayout tl_ro;
    private View mDecorView;
    /**
     * mTitles, mIconUnselectIds and mIconSelectIds are read by the same index, so all three must
     * keep the length of mFragments, which is three.
     */
    private String[] mTitles = {"进行中", "待确认", "已完成"};
    private int[] mIconUnselectIds = {
            R.drawable.mehover, R.drawable.mehover1,
            R.drawable.mehover1};
    private int[] mIconSelectIds = {
            R.drawable.c, R.drawable.mehover1,
            R.drawable.mehover1};
    /**
     * Filled once in initData in the order of mTitles; the adapter reads it by position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public void startActivity(Class<?> classes) {
        startActivity(new Intent(this, classes));
    }

    @Override
    protected void findViews() {
        if (toolbar_tab!=null){
            textCenter=toolbar_tab.findViewById(R.id.toolbar_center);
        }

        // The pager and tab layout have no binding annotation, so they are looked up here from the
        // decor view, and initData relies on them being set.
        mDecorView = getWindow().getDecorView();
        mViewPager = ViewFindUtils.find(mDecorView, R.id.vp_2);
        tl_ro = ViewFindUtils.find(mDecorView,R.id.tl_ro);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_robbed;
    }

    @Override
    public void initData() {
        MyApp.pageStateManager.showContent();
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FF5427BD"));
        Intent intent=getIntent();
        // ty defaults to 0 when absent: 0 selects the first title and any other value the second,
        // and the same ty is passed to all three fragments.
        int ty=intent.getIntExtra("ty",0);

        if (ty==0){
            textCenter.setText("我的被抢");
        }else{
            textCenter.setText("我的抢单");
        }
        mFragments.add(new FragInHand(ty));
        mFragments.add(new FragToConfirmed(ty));
        mFragments.add(new FragCompleted(ty));

        // Builds one tab entry per title; for example, i = 0 pairs the first title with
        // R.drawable.c as its selected icon and R.drawable.mehover as its unselected icon.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tl_ro.setTabData(mTabEntities);
        // Tapping a tab moves the pager to that page; reselecting the current tab only logs.
        tl_ro.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                Log.i("position", position + "---");
            }

            @Override
            public void onTabReselect(int position) {
                Log.i("position", position + "---onTabReselect");
            }


        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tl_ro.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With three pages, a limit of 2 keeps both other pages attached from any position, so
        // their views are kept rather than rebuilt when switching.
        mViewPager.setOffscreenPageLimit(2);

    }

    /**
     * Returns the prebuilt fragments by index; getCount follows mFragments while titles come from
     * mTitles, so both lists must line up.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
