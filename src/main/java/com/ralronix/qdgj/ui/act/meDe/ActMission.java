/*
 * Shows two pages of tasks or resources in a ViewPager driven by a tab bar, with the toolbar title
 * chosen by the ty extra. initData reads ty, builds both fragments with it, fills the tab entries
 * from the title and icon arrays, and attaches the pager adapter. Selecting a tab moves the pager,
 * and changing the page moves the tab, so both stay on the same index. Index i of mFragments,
 * mTitles and both icon arrays all describe the same page, so they must change together.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.ralronix.qdgj.ui.frag.fragRenWu.FragPublishing;
import com.ralronix.qdgj.ui.frag.fragRenWu.FragToReleased;
import com.ralronix.qdgj.utils.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class ActMission extends BaseTabView {
    @BindView(R.id.vp_2)
    ViewPager mViewPager;

    private ArrayList<Fragment> mFragments = new ArrayList<>(); // 存放Fragment的List集合

    private String[] mTitles = {"待发布","发布中"};

    /**
     * Read by the same loop index as mTitles, so each icon array needs at least as many entries as
     * there are titles; a shorter one throws ArrayIndexOutOfBoundsException in initData.
     */
    private int[] mIconUnselectIds = {
            R.drawable.mehover,R.drawable.mehover1
    };
    private int[] mIconSelectIds = {
            R.drawable.c,R.drawable.mehover1
    };

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private View mDecorView;
    @BindView(R.id.toolbar_all)
    Toolbar toolbar_all;
    private TextView textCenter;

    /**
     * Opens the given activity class with a plain explicit Intent and no extras.
     */
    @Override
    public void startActivity(Class<?> clas) {
        startActivity(new Intent(this, clas));
    }

    @Override
    protected void findViews() {
        // toolbar_all is filled by view binding, and textCenter stays null until this lookup runs;
        // initData writes to textCenter, so it relies on this method having found it.
        if (toolbar_all != null) {
            textCenter = ((TextView) toolbar_all  .findViewById(R.id.toolbar_center));
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_mission;
    }
    @BindView(R.id.tl_3)
    CommonTabLayout tl_3;

    @Override
    public void initData() {
        Intent intent = getIntent();
        // ty defaults to 0 when the extra is missing; 0 picks the first title and any other value
        // picks the second, and both fragments receive the same ty.
        int ty = intent.getIntExtra("ty", 0);

        if(ty==0){
            textCenter.setText("我的任务");
        }else {
            textCenter.setText("我的资源");
        }



        MyApp.pageStateManager.showContent();
        //2.添加Fragment

        mFragments.add(new FragToReleased(ty));
        mFragments.add(new FragPublishing(ty));

        //3.添加Tab数据
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // 4.绑定Adapter
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        // 6.将ViewPager与TabLayout绑定
        tl_3.setTabData(mTabEntities);
        // Clicking a tab scrolls the pager to the same index; reselecting the current tab only
        // logs.
        tl_3.setOnTabSelectListener(new OnTabSelectListener() {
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
                tl_3.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // There are only two pages, so a limit of one keeps the other page alive and neither
        // fragment is torn down when switching.
        mViewPager.setOffscreenPageLimit(1);
    }

    /**
     * Serves the fragments built in initData, taking the page count from mFragments and the titles
     * from mTitles, so getPageTitle throws if mFragments ever outgrows mTitles.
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


        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags each fragment by this id. The position stays the same when
            // the activity is recreated, so the pages the system restores are found and reused.
            return position;
        }

        /**
         * POSITION_NONE marks every page as changed on notifyDataSetChanged, so the pager drops
         * and re-requests all items instead of keeping their positions.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
