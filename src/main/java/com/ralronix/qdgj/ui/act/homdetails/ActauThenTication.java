/*
 * Shows a two-tab screen that hosts a FragPersonal page and a FragBusiness page in a ViewPager,
 * with a CommonTabLayout kept in step with it. findViews sets the toolbar title and finds the
 * pager and tab bar in the decor view. initData uses both of those, so findViews must run first;
 * it builds the fragments and tab entries, installs the adapter and links selection in both
 * directions. The running instance is published in a static field. Results that come back with
 * RESULT_OK are passed on to every fragment the fragment manager holds.
 */
package com.ralronix.qdgj.ui.act.homdetails;

import android.content.Intent;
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
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.base.BaseTabView;
import com.ralronix.qdgj.ui.frag.fragRenZh.FragBusiness;
import com.ralronix.qdgj.ui.frag.fragRenZh.FragPersonal;
import com.ralronix.qdgj.utils.TabEntity;
import com.ralronix.qdgj.utils.ViewFindUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ActauThenTication extends BaseTabView {

    /**
     * Set in initData so other code can reach the live screen; nothing here clears it.
     */
    public static ActauThenTication actauThenTication;

    @BindView(R.id.toolbar_all)
    Toolbar toolbar_tab;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * mTitles, mIconSelectIds and mIconUnselectIds are read with the same index in initData, so
     * all three must have the same length; mTitles also supplies the pager's page titles.
     */
    private String[] mTitles = {"个人", "商家"};
    private int[] mIconUnselectIds = {
            R.drawable.mehover,R.drawable.mehover1};
    private int[] mIconSelectIds = {
            R.drawable.c, R.drawable.mehover1};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ViewPager mViewPager;
    private View mDecorView;
    private CommonTabLayout tl_3;

    @Override
    public void startActivity(Class<?> c) {
        startActivity(new Intent(this, c));
    }

    @Override
    protected void findViews() {
        // The title is set only when the toolbar has been bound; the toolbar must contain a
        // toolbar_center view, or the setText call fails.
        if (toolbar_tab != null) {
            TextView toolbarTitle = toolbar_tab.findViewById(R.id.toolbar_center);
            toolbarTitle.setText("认证");
        }
        mDecorView = getWindow().getDecorView();

        mViewPager = ViewFindUtils.find(mDecorView, R.id.vp_2);
        tl_3 = ViewFindUtils.find(mDecorView, R.id.tl_3);

    }

    @Override
    public void initData() {
        MyApp.pageStateManager.showContent();//显示正常页面
        // Published before the fragments are built.
        actauThenTication = this;
        mFragments.add(new FragPersonal());
        mFragments.add(new FragBusiness());
        // Each tab pairs a title with its selected and unselected icons; for i = 1 that is the
        // second title with mehover1 in both states.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        // The adapter's count comes from mFragments, so both fragments are added before it is
        // installed.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        tl_3.setTabData(mTabEntities);
        // A tab tap moves the pager here, and a page change moves the tab bar below, so tapping
        // and swiping both keep the two aligned.
        tl_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
                tl_3.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Hands the pager the prebuilt fragments from mFragments rather than creating new ones in
     * getItem.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped before any fragment sees them.
        if(resultCode != RESULT_OK){return;}
        // Every attached fragment receives every accepted result, so each fragment has to filter
        // by requestCode itself.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if(fragments != null && fragments.size()>0){
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_actau_then_tication;
    }

}
