/*
 * Hosts three statistics tabs, by person, by department and by demand, in a ViewPager joined to a
 * PagerSlidingTabStrip. NewsAdapter makes one StatisticsFargment per tab and passes the tab's key
 * as the "tag" argument. The keys "user_name" and "bumen_name" are the same strings
 * StaticsActivity branches on. A page-change listener calls onResume or onPause on the entries of
 * mFragments by index. The back layout finishes the activity.
 */
package com.belrador.attractinvestmentnote.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.fragment.StatisticsFargment;
import com.belrador.attractinvestmentnote.javabean.FindstaticsBean;
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;
import com.belrador.attractinvestmentnote.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_statisticslist)
public class StatisticslistActivity extends SwipeBackActivity implements View.OnClickListener {
    @ViewInject(R.id.ll_iv_betweenback)
    private LinearLayout ll_iv_betweenback;
    @ViewInject(R.id.affiliate_found_pager_tabs)
    private PagerSlidingTabStrip mMainFoudnTabsPSTS;
    @ViewInject(R.id.affiliate_found_pager)
    private ViewPager mMainFoundVP;
    private String companyid;
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles; their order sets which tag each position in getItem receives, and their count is
     * the adapter's page count.
     */
    private static String[] TITLES = {"人员统计", "部门统计", "需求统计"};
    private List<FindstaticsBean.StaticslistListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be injected before setListener and initview, since both use the pager and
        // tab-strip fields straight away.
        x.view().inject(this);
        ImmonsionUtils.applyKitKatTranslucency(this);
        setListener();
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initview() {
        // companyid is read here but not used by any other code in this class.
        companyid = getIntent().getStringExtra("companyid");
        ll_iv_betweenback.setOnClickListener(this);
        initfragment();
    }

    private void initfragment() {
        // Sets how wide the tab strip's indicator line is as a fraction, in this case 0.4.
        mMainFoudnTabsPSTS.setLinepercentage(0.4f);
        FragmentPagerAdapter mAdapter = new NewsAdapter(getSupportFragmentManager());
        mMainFoundVP.setAdapter(mAdapter);
        // With three tabs, an offscreen limit of 2 keeps every page alive next to whichever page
        // is selected.
        mMainFoundVP.setOffscreenPageLimit(2);
        // This list holds its own StatisticsFargment instance, separate from the ones
        // NewsAdapter.getItem creates for the pager.
        mFragments.add(new StatisticsFargment());
        // Converts 4 dp into pixels for the current screen density, so the gap between pages looks
        // the same on every device.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mMainFoundVP.setPageMargin(pageMargin);
        // The tab strip is bound only after the pager has its adapter, so it can read the titles
        // and page count from it.
        mMainFoudnTabsPSTS.setViewPager(mMainFoundVP);
    }

    private void setListener() {
        mMainFoundVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only indices that exist in mFragments are visited; the selected one gets
                // onResume and every other entry gets onPause.
                for (int i = 0; i < mFragments.size(); i++) {
                    if (i == position) {
                        mFragments.get(i).onResume();
                    } else {
                        mFragments.get(i).onPause();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_iv_betweenback:
                finish();
                break;
        }
    }

    class NewsAdapter extends FragmentPagerAdapter {
        public NewsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside TITLES, so any position maps to a valid title.
            return TITLES[position % TITLES.length];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }


        @Override
        public Fragment getItem(int position) {
            //判断当前的 position 是否在TITLES 的范围内
            Bundle bundle;
            Fragment fragment = null;
            // Positions 0, 1 and 2 map to the tags "user_name", "bumen_name" and "demand",
            // matching the order of TITLES.
            if (position < TITLES.length) {
                switch (position) {
                    case 0:
                        fragment = new StatisticsFargment();
                        bundle = new Bundle();
                        bundle.putString("tag", "user_name");
                        fragment.setArguments(bundle);
                        break;
                    case 1:
                        fragment = new StatisticsFargment();
                        bundle = new Bundle();
                        bundle.putString("tag", "bumen_name");
                        fragment.setArguments(bundle);
                        break;
                    case 2:
                        fragment = new StatisticsFargment();
                        bundle = new Bundle();
                        bundle.putString("tag", "demand");
                        fragment.setArguments(bundle);
                        break;
                }
            } else {
                fragment = new StatisticsFargment();
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不调用 super，页面不被销毁
        }

    }

}
