/*
 * Hosts the three main pages by pairing a ViewPager with a bottom navigation bar and keeping the
 * two in step. onCreate builds the fragment list, hands it to the inner FragmentPagerAdapter, then
 * configures the bar. A tab tap moves the pager, and a swipe selects the matching tab, which runs
 * the tap listener again. Both paths therefore meet the same check in onTabSelected. That check
 * reads MyApp.user and, when it is 0, forces tab 0 and opens the phone login screen. The bar lives
 * in a static field so other code can reach it.
 */
package com.ralronix.qdgj;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ralronix.qdgj.Tools.status.StatusBarCompat;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.ui.act.login.ActTelLogin;
import com.ralronix.qdgj.ui.frag.FragHomePage;
import com.ralronix.qdgj.ui.frag.FragMe;
import com.ralronix.qdgj.ui.frag.FragRanking;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面：首页 / 排行榜 / 我的 三个标签。排行榜和我的要先登录，未登录时打开登录页并留在首页。
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static and assigned in each onCreate, so it points at the bar of the latest instance and is
     * null before the first.
     */
    private static BottomNavigationBar navigationBar;
    private ViewPager vpMain;
    /**
     * List order is the page order and must match the order of the addItem calls on the bar.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    /** 底部标签栏；登录、退出后用 selectTab(0) 回到首页 */
    public static BottomNavigationBar getNavigationBar() {
        return navigationBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FF5427BD"));

        fragments.add(new FragHomePage());
        fragments.add(new FragRanking());
        fragments.add(new FragMe());

        vpMain = findViewById(R.id.vp_main);
        // 三页都留着，切换时不重建（FragHomePage 每次建视图都会重新加子页面）
        vpMain.setOffscreenPageLimit(fragments.size() - 1);
        vpMain.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));

        navigationBar = findViewById(R.id.bottom_navigation_bar);
        navigationBar.setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
                .setBarBackgroundColor("#FFFFFF")
                .setActiveColor("#5427BD")
                .setInActiveColor("#999999")
                .addItem(new BottomNavigationItem(R.drawable.mehover, "首页"))
                .addItem(new BottomNavigationItem(R.drawable.mehover, "排行榜"))
                .addItem(new BottomNavigationItem(R.drawable.mehover, "我的"))
                .setFirstSelectedPosition(0)
                .initialise();
        // Set after initialise(), so the first selection of position 0 never passes through this
        // check.
        navigationBar.setTabSelectedListener(new BottomNavigationBar.SimpleOnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                if (position != 0 && MyApp.user == 0) {
                    // The false argument moves the bar without calling this listener again; the
                    // pager is reset too because a swipe may already have moved it.
                    navigationBar.selectTab(0, false);
                    vpMain.setCurrentItem(0, false);
                    startActivity(new Intent(MainActivity.this, ActTelLogin.class));
                    return;
                }
                vpMain.setCurrentItem(position, false);
            }
        });
        // 滑动翻页时标签跟着变（未登录时同样会被拦回首页）
        vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Guards against a loop: after a tap the bar already shows this position and
                // nothing happens, while after a swipe selectTab routes the change through
                // onTabSelected.
                if (navigationBar.getCurrentSelectedPosition() != position) {
                    navigationBar.selectTab(position);
                }
            }
        });
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {

        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the instances made in onCreate rather than creating new ones.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
