/*
 * Hosts a two-page ViewPager, with page 0 for popular destinations and page 1 for all
 * destinations, and a TabLayout that uses custom tab views. initView builds the tab titles, and
 * initData creates the adapter, links the tabs and registers a local broadcast receiver for
 * "all_destination" that jumps to page 1. A request to open page 1 can arrive before the pager
 * exists. It is kept in a flag and used by initData or onVisibleToUser, whichever first finds the
 * adapter ready. Scroll direction from child pages is forwarded to the host activity, back presses
 * go to the all-destinations page while it is shown, and each page change pushes an analytics
 * screen name.
 */
package com.ralvonex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.base.BaseFragment;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.inf.OnscrollDirectionItf;
import com.dravoro.eventtrack.ga.GTMUtils;

public class DestinationFragment extends BaseFragment implements HotDestinationFragment.GoAllDestinationItf
        , OnscrollDirectionItf{

    private static final String TAG = DestinationFragment.class.getSimpleName();

    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    private String[] mTabTitles;

    private DestinationPageAdapter mPageAdapter;
    /**
     * Pending request to show page 1, set by setShowAllDentination; cleared right after
     * goAllDestination runs in initData or onVisibleToUser.
     */
    private boolean mShowAllDestination = false;

    private OnscrollDirectionItf mOnscrollDirectionItf;
    /**
     * Kept current by the adapter's instantiateItem so onBackPress can reach the page-1 fragment;
     * stays null until page 1 is instantiated.
     */
    private AllDestinationFragment mAllDestinationFragment;

    public static final String SHOW_ALL_DENTINATION = "show_all_dentination";

    @Override
    public View initView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fragment_destination, null);

        mTabLayout = (TabLayout) contentView.findViewById(R.id.destination_tablayout);
        mViewPager = (ViewPager) contentView.findViewById(R.id.destination_viewpager);

        // Indexed by page position in getTabView, so the order must match getItem: 0 is popular, 1
        // is all.
        mTabTitles = new String[2];
        mTabTitles[0] = getResources().getString(R.string.destination_tab_pop);
        mTabTitles[1] = getResources().getString(R.string.destination_tab_all);
        return contentView;
    }

    @Override
    public void initData() {
        // The host activity must implement OnscrollDirectionItf, or this cast throws; onScroll
        // later calls through this reference.
        mOnscrollDirectionItf = (OnscrollDirectionItf) getActivity();
        mPageAdapter = new DestinationPageAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPageAdapter);
        // setupWithViewPager then creates one tab per adapter page, here two, and the loop below
        // gives each a custom view.
        mTabLayout.removeAllTabs();
        mTabLayout.setupWithViewPager(mViewPager);
        // The bound 2 must equal getCount; a larger bound makes getTabAt return null and
        // setCustomView throw.
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(mPageAdapter.getTabView(i));
        }
        mViewPager.setCurrentItem(0);
        // Covers a request made before initData ran, for example while this fragment's view was
        // not yet created.
        if (mShowAllDestination) {
            goAllDestination();
            mShowAllDestination = false;
        }
        //all destination跳转
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mGoAllDestination,new IntentFilter("all_destination"));
    }

    /**
     * Returns true only when page 1 is showing and its fragment consumes the back press; otherwise
     * false, leaving back handling to the caller.
     */
    public boolean onBackPress(){
       return mViewPager.getCurrentItem()==1&&mAllDestinationFragment!=null?mAllDestinationFragment.onBackPress():false;
    }

    @Override
    public void initEvent() {

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 pushes both a slide event and its screen name, while page 0 pushes only
                // its screen name.
                if (1 == position) {
                    GTMUtils.pushEvent(ScreenConstant.ALL_DESTINATION_SCREEN, "All Destination Destination Slided");
                    GTMUtils.pushScreenName(ScreenConstant.ALL_DESTINATION_PAGE);
                } else if (position == 0){
                    GTMUtils.pushScreenName(ScreenConstant.DESTINATION_PAGE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Only records the request; the page switch happens later in initData or onVisibleToUser.
     */
    public void setShowAllDentination() {
        mShowAllDestination = true;
    }

    @Override
    public void goAllDestination() {
        // Needs mViewPager and mTabLayout from initView; it also selects tab 1 explicitly, in
        // addition to moving the pager.
        mViewPager.setCurrentItem(1, true);
        mTabLayout.getTabAt(1).select();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // A null adapter means initData has not run yet; the flag stays set so initData performs
        // the switch instead.
        if (mShowAllDestination&&mPageAdapter!=null) {
            goAllDestination();
            mShowAllDestination = false;
        }
        GTMUtils.pushScreenName(ScreenConstant.DESTINATION_PAGE);
    }

    @Override
    public void onScroll(boolean isScrollUp) {
        // Relays the child's scroll direction to the activity captured in initData.
        mOnscrollDirectionItf.onScroll(isScrollUp);
    }

    /**
     * FragmentPagerAdapter calls getItem only when it has no cached fragment for a position, so
     * mAllDestinationFragment is taken from instantiateItem, which also returns restored fragments.
     */
    private class DestinationPageAdapter extends FragmentPagerAdapter {

        public DestinationPageAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 yields the popular page, and any other position yields a new all-destinations
         * fragment, which is also remembered here.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment ;
            if (position == 0) {
                fragment = new HotDestinationFragment();
            } else {
                mAllDestinationFragment = new AllDestinationFragment();
                fragment =mAllDestinationFragment;
            }
                return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (position == 1) {
                mAllDestinationFragment = (AllDestinationFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Returning null leaves the auto-created tabs without text; the visible titles come from
         * the custom views set in initData.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

        /**
         * Builds a fresh tab view labelled mTabTitles[position]; position 0 starts selected to
         * match setCurrentItem(0) in initData.
         */
        public View getTabView(int position) {
            View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.view_destination_tab, null);
            KTextView tvTabName = (KTextView) tabView.findViewById(R.id.destination_tv_tab_name);
            tvTabName.setText(mTabTitles[position]);
            if (position==0){
                tvTabName.setSelected(true);
            }
            return tabView;
        }
    }

    /**
     * Any local broadcast with action "all_destination" switches to page 1; it is registered in
     * initData.
     */
    private BroadcastReceiver mGoAllDestination = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            goAllDestination();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initData.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mGoAllDestination);
    }
}
