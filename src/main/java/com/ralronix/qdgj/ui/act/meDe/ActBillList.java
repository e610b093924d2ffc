/*
 * Shows a two-page bill screen, with a trade-record page and a withdrawal-record page switched
 * through a CommonTabLayout and a ViewPager. initData builds the fragments and the tab entries in
 * matching order, then links the two widgets both ways: selecting a tab moves the pager, and a
 * page change moves the tab. The starting page comes from the caller's "postion" extra and
 * defaults to page 0.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseAct;
import com.ralronix.qdgj.ui.frag.fragJiLu.FragJiaoYi;
import com.ralronix.qdgj.ui.frag.fragJiLu.FragTixian;
import com.ralronix.qdgj.utils.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

//账单 交易记录 提现记录
public class ActBillList extends BaseAct {


    @Override
    public void startActivity(Class<?> c) {

        startActivity(new Intent(this, c));
    }

    @BindView(R.id.tl_3)
    CommonTabLayout tl_3;
    @BindView(R.id.vp_2)
    ViewPager mViewPager;

    @BindView(R.id.toolbar_all)
    Toolbar toolbar_all;

    @Override
    protected void findViews() {
        if (toolbar_all != null) {
            ((TextView) toolbar_all.findViewById(R.id.toolbar_center)).setText("账单");
        }
    }

    /**
     * Fragment instances are created once in initData; the fragment at index i shows under
     * mTitles[i].
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * mTitles, mIconUnselectIds and mIconSelectIds are read with the same index, so all three must
     * keep the same length as the fragment list.
     */
    private final String[] mTitles = {
            "交易记录", "提现记录"

    };
    private int[] mIconUnselectIds = {
           R.drawable.mehover,R.drawable.mehover1
    };
    private int[] mIconSelectIds = {
            R.drawable.c,R.drawable.mehover1
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_bill_list;
    }

    /**
     * Starting page index read from the Intent; it is 0 when the extra is absent.
     */
    private int postion=0;
    @Override
    public void initData() {
        MyApp.pageStateManager.showContent();
        Intent intent = getIntent();

        postion=intent.getIntExtra("postion",0);
        // The order here fixes the page order: page 0 is FragJiaoYi and page 1 is FragTixian,
        // matching the two titles.
        mFragments.add(new FragJiaoYi());
        mFragments.add(new FragTixian());


        for (int i = 0; i < mTitles.length; i++) {
            // TabEntity takes the title, then the selected icon, then the unselected icon; for tab
            // 0 that is c and mehover.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        tl_3.setTabData(mTabEntities);
        tl_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // This is the tab-to-pager direction of the sync; the reverse direction comes from
                // onPageSelected below.
                mViewPager.setCurrentItem(position);
                Log.i("position",position+"---");
            }

            @Override
            public void onTabReselect(int position) {
                Log.i("position",position+"---onTabReselect");
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This is the pager-to-tab direction, so a swipe also updates the highlighted tab.
                tl_3.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //默认为0；
        tl_3.setCurrentTab(postion);
        // Both widgets are set to the start page; for postion 1, the withdrawal page and its tab
        // show first.
        mViewPager.setCurrentItem(postion);
    }

    /**
     * getItem returns the fragments built in initData instead of creating new ones, so pages keep
     * those instances.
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
            // Titles use the same index as the fragments.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
