/*
 * Hosts a three-tab review screen (all, pending, reviewed) on a ViewPager whose fragments are
 * built lazily and cached, with each TabLayout tab replaced by a red-dot custom view. Pending-tab
 * data from ReviewViewModel updates the pending tab's count title and decides whether its red dot
 * shows, by comparing the server's newest unreviewed ref no with the one stored per account in
 * KvCache. Visiting the pending tab, or a later data update, writes the current ref no back on a
 * single background thread, which then tells the Flutter side to refresh the personal center.
 * bindEvent needs initView and initData to have run first, since it reads tabViews index 1.
 */
package com.dravoro.account_implementation.account.personal_center.review.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dravoro.account_external.bean.ReviewBaseBean;
import com.dravoro.account_external.service.IAccountInfoService;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.personal_center.review.model.viewmodel.ReviewViewModel;
import com.dravoro.account_implementation.account.personal_center.review.view.fragment.AllReviewFragment;
import com.dravoro.account_implementation.account.personal_center.review.view.fragment.PendingReviewFragment;
import com.dravoro.account_implementation.account.personal_center.review.view.fragment.ReviewedFragment;
import com.dravoro.account_implementation.account.personal_center.review.view.widget.handler.HandlerRegistry;
import com.dravoro.account_implementation.account.personal_center.review.view.widget.handler.ReviewHandler;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.kvdata.cache.KvCache;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cs_flutter.FlutterManager;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.util.RouterUtil;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.dravoro.widget.RedDotTabView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@KTrackerPage(name = "MyReview")
public class MyReviewActivity extends BaseActivity {
    /**
     * Cache of page fragments, one slot per tab index 0 to 2; its length also sets the adapter's
     * page count and the offscreen page limit.
     */
    private BaseFragment[] fragments = new BaseFragment[3];
    /**
     * Created on first use by newSingleThreadExecutor and shut down in onDestroy; one worker
     * thread keeps saves of the ref no map in submission order.
     */
    private ExecutorService singleThreadExecutor;

    enum ReviewTabType {
        /**
         * The string values, not the constant names, are what the "type" start parameter is
         * matched against, in tab order.
         */
        ALL("allReview"), PENDING_REVIEW("pendingReview"), REVIEWED("reviewed");

        private final String name;

        ReviewTabType(String name) {
            this.name = name;
        }

    }

    private ViewPager viewPager;
    private LoadIndicatorView loadIndicatorView;
    private DravoroTitleView titleView;
    private TabLayout tabLayout;
    /**
     * Custom tab views in tab order, filled by initData; index 1 is the pending tab whose red dot
     * the observers toggle.
     */
    private List<RedDotTabView> tabViews = new ArrayList<>();
    /**
     * One pool for the activity's lifetime, handed out by getRecycledViewPool.
     */
    private RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    /**
     * Counts every selection of page 1; several branches act only when it is exactly 1, that is,
     * on the first visit.
     */
    private int pendingTabSelectCount = 0;

    /**
     * Newest unreviewed ref no from the view model, null until the first pending-tab data arrives;
     * it is saved as-is, so a null can be saved.
     */
    public String mLatestUnreviewRefNo;

    /**
     * Both arrays are indexed by tab position: tabTitles holds the initial labels, tabTypeNames
     * the route names matched by getInitialTabIndex.
     */
    private String[] tabTitles;
    private String[] tabTypeNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The executor only exists if a save was requested; shutdown refuses new tasks but lets an
        // already queued save run to completion.
        if (singleThreadExecutor != null) {
            singleThreadExecutor.shutdown();
        }
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.container_layout);
        loadIndicatorView = (LoadIndicatorView) findViewById(R.id.load_indicator_view);
        titleView = (DravoroTitleView) findViewById(R.id.dravoroTitleView);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
    }

    @Override
    protected void bindEvent() {
        // The view model is scoped to this activity, so later requests from the same activity get
        // the same instance.
        ReviewViewModel reviewViewModel = new ViewModelProvider(this).get(ReviewViewModel.class);
        reviewViewModel.initPendingTabData().observe(this, new Observer<ReviewBaseBean>() {
            @Override
            public void onChanged(@Nullable ReviewBaseBean reviewBaseBean) {
                if (reviewBaseBean != null) {
                    String unReviewNum = reviewBaseBean.result.unreview_num;
                    // The pending tab was already selected before any ref no had arrived.
                    boolean seenBeforeData = pendingTabSelectCount > 0 && mLatestUnreviewRefNo == null;
                    // Assigned only after seenBeforeData is computed, because that check needs the
                    // value from before this update.
                    mLatestUnreviewRefNo = reviewBaseBean.result.latest_unreview_ref_no;
                    updatePendingTabTitle(unReviewNum);

                    // Red dot on the pending tab shows only when the server's newest unreviewed
                    // ref no differs from the one stored for this account when the pending tab was
                    // last seen; an empty ref no or no stored map means no dot. If the tab was
                    // already seen before this data arrived, the ref no is stored now instead.
                    if (seenBeforeData) {
                        saveLatestUnreviewRefNo(mLatestUnreviewRefNo);
                        tabViews.get(1).showRedDot(false);
                    } else {
                        tabViews.get(1).showRedDot(isUnreviewRefNoChanged(mLatestUnreviewRefNo));
                    }
                }
            }
        });
        // Lets the view model turn the pending-tab dot on or off directly, without the ref no
        // comparison.
        reviewViewModel.isShowRedDot().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShowRedDot) {
                tabViews.get(1).showRedDot(isShowRedDot);
            }
        });
        reviewViewModel.updatePendingTabData().observe(this, new Observer<ReviewBaseBean>() {
            @Override
            public void onChanged(@Nullable ReviewBaseBean reviewBaseBean) {
                if (reviewBaseBean != null) {
                    String unReviewNum = reviewBaseBean.result.unreview_num;
                    mLatestUnreviewRefNo = reviewBaseBean.result.latest_unreview_ref_no;
                    updatePendingTabTitle(unReviewNum);
                    // At count 1 onPageSelected has already saved a ref no for that first visit,
                    // so saving is skipped; at any other count (never visited, or visited again)
                    // the new ref no is stored.
                    if (pendingTabSelectCount != 1) {
                        saveLatestUnreviewRefNo(mLatestUnreviewRefNo);
                    }
                }
                // Runs even when the bean is null; with the count at 1 the dot is left alone.
                // Example: count 0 and dot shown, so the ref no is saved above and the dot cleared
                // here.
                if (tabViews.get(1).isShowRedDot() && pendingTabSelectCount != 1) {
                    tabViews.get(1).showRedDot(false);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    // Incremented on every selection, so the two checks below fire only for the
                    // first visit; a later return to the tab neither clears the dot nor saves.
                    pendingTabSelectCount += 1;
                    /** 小红点只显示一次 */
                    if (tabViews.get(1).isShowRedDot() && pendingTabSelectCount == 1) {
                        tabViews.get(1).showRedDot(false);
                    }
                    // 第一次展示，需要去掉红点
                    if (pendingTabSelectCount == 1) {
                        saveLatestUnreviewRefNo(mLatestUnreviewRefNo);
                    }
                }

                // One analytics event per selection; position 2 falls to the final branch.
                if (position == 0) {
                    GaEventTracker.pushEvent(ScreenConstant.REVIEW_PAGE, "All Review Tab Clicked");
                } else if (position == 1) {
                    GaEventTracker.pushEvent(ScreenConstant.REVIEW_PAGE, "Pending Review Tab Clicked");
                } else {
                    GaEventTracker.pushEvent(ScreenConstant.REVIEW_PAGE, "Reviewed Tab Clicked");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private BaseFragment getFragment(int position) {
        // Each position builds its fragment once; the array access means position must be 0 to 2,
        // so the default branch is reached only with 0.
        if (fragments[position] == null) {
            switch (position) {
                case 1:
                    fragments[position] = new PendingReviewFragment();
                    break;
                case 2:
                    fragments[position] = new ReviewedFragment();
                    break;
                case 0:
                default:
                    fragments[position] = new AllReviewFragment();
                    break;
            }
        }
        return fragments[position];
    }

    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    @Override
    protected void initData() {
        // The pending tab starts without a count; updatePendingTabTitle replaces the label when
        // data arrives.
        tabTitles = new String[]{getString(R.string.all_review_tab_text_5_14), getString(R.string.pending_review_tab_text_without_count_5_14), getString(R.string.already_review_tab_text_5_14)};
        tabTypeNames = new String[]{ReviewTabType.ALL.name, ReviewTabType.PENDING_REVIEW.name, ReviewTabType.REVIEWED.name};

        // Runs synchronously on the calling thread and stores, under LATEST_UNREVIEW_REF_NO for
        // the current global id, the ref no held in the account info on entry.
        cacheLatestUnreviewRefNo();

        viewPager.setAdapter(new ReviewPagerAdapter(getSupportFragmentManager()));
        // A limit of 3 with three pages keeps every fragment alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(fragments.length);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) returns a tab for i
        // 0 to 2 in the loop below.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabTitles.length; i++) {
            RedDotTabView tabView = createTabView(i);
            tabViews.add(tabView);
            tabLayout.getTabAt(i).setCustomView(tabView);
            KTracker.trackModule(tabView,getTabTrackName(i)).trackClick();
        }
        // Selected last, after the custom tab views exist; for example type "reviewed" opens page
        // 2.
        viewPager.setCurrentItem(getInitialTabIndex());
    }

    private int getInitialTabIndex() {
        // A missing type defaults to "allReview", and a value matching no tab name also leaves
        // index 0: "pendingReview" gives 1, "foo" gives 0.
        String selectedTabType = RouterUtil.stringValueOfKey(RouterUtil.getPageStartParams(getIntent()), "type", ReviewTabType.ALL.name);
        int initialTabIndex = 0;

        for (int i = 0; i < tabTypeNames.length; i++) {
            if (tabTypeNames[i].equals(selectedTabType)) {
                initialTabIndex = i;
                break;
            }
        }
        return initialTabIndex;
    }

    private RedDotTabView createTabView(int position) {
        RedDotTabView customView = new RedDotTabView(this);
        customView.setTabName(tabTitles[position]);
        // Dots start hidden; only the pending-tab observers turn one on.
        customView.showRedDot(false);
        return customView;
    }

    // 取最新待review booking_ref_no: 保存latest_unreview_booking_ref_no作为可见点击标志符，如果点击第二个标签，则此值与latest_unreview_ref_no相同。
    private void saveLatestUnreviewRefNo(final String refNo) {
        // The map's read, update and write run together on the single worker thread, so two saves
        // cannot interleave their read and write and lose an update.
        newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                KvCache cacheStore = KvCache.getInstance(getApplication());
                Map<String, String> latestUnReviewBookRefNoMap = cacheStore.getObjectValue(KvCache.LATEST_UNREVIEW_BOOKING_REF_NO, Map.class, null);
                // With no stored map an empty one is started; entries for other global ids already
                // in the map are kept.
                if (latestUnReviewBookRefNoMap == null) {
                    latestUnReviewBookRefNoMap = new HashMap<String, String>();
                }
                IAccountService accountService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
                latestUnReviewBookRefNoMap.put(accountService.getGlobalId(), refNo);

                KvCache.getInstance(MyReviewActivity.this).putObjectValue(KvCache.LATEST_UNREVIEW_BOOKING_REF_NO, latestUnReviewBookRefNoMap, Map.class);
                // The Flutter refresh event is posted to the UI thread only after the write has
                // been issued.
                MyReviewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FlutterManager.getInstance().getFlutterAdd2AppEventCenter().sendEvent("event_refresh_personal_center_UI", null);
                    }
                });
            }
        });
    }

    // 进入reviewActivity时候，根据login返回的latest_unreview_booking_ref_no缓存用户进入activity时的最新latest_unreview_ref_no
    private void cacheLatestUnreviewRefNo() {
        KvCache cacheStore = KvCache.getInstance(getApplication());
        Map<String, String> latestUnReviewRefNoMap = cacheStore.getObjectValue(KvCache.LATEST_UNREVIEW_REF_NO, HashMap.class, null);
        if (latestUnReviewRefNoMap == null) {
            latestUnReviewRefNoMap = new HashMap<String, String>();
        }
        IAccountService accountService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        IAccountInfoService accountInfoService = KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl");
        // Overwrites only this account's entry; other global ids in the map stay as they were.
        latestUnReviewRefNoMap.put(accountService.getGlobalId(), accountInfoService.getUserAccountInfo().latest_unreview_booking_ref_no);

        KvCache.getInstance(this.getApplication()).putObjectValue(KvCache.LATEST_UNREVIEW_REF_NO, latestUnReviewRefNoMap, Map.class);
    }

    // 判断进入和点到“待评论”标签，latest_unreview_booking_ref_no是否变化，如果与进入时时一样则不显示小红点，反之显示
    private boolean isUnreviewRefNoChanged(String unReviewRef) {
        // An empty or null ref no, or no stored map, gives false (no dot). With a map, a missing
        // entry for this account counts as changed: "A" against null gives true, "A" against "A"
        // gives false.
        if (!TextUtils.isEmpty(unReviewRef)) {
            KvCache cacheStore = KvCache.getInstance(getApplication());
            Map<String, String> mMap = cacheStore.getObjectValue(KvCache.LATEST_UNREVIEW_BOOKING_REF_NO, HashMap.class, null);
            if (mMap != null) {
                IAccountService accountService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
                String bookingRef = mMap.get(accountService.getGlobalId());
                return !TextUtils.equals(unReviewRef, bookingRef);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private void updatePendingTabTitle(String num) {
        // A count that converts to more than zero puts num as argument 0 of the counted pending
        // title; "3" gives the counted title, "0" the plain one.
        double countNum = StringUtils.convertToDouble(num, 0.0);
        TabLayout.Tab tabAt = tabLayout.getTabAt(1);
        // Does nothing if the tab or its custom view is missing, as before initData has set the
        // custom views.
        if (tabAt != null && tabAt.getCustomView() != null) {
            if (countNum > 0) {
                TextView viewById = tabAt.getCustomView().findViewById(R.id.tab_name_tv);
                viewById.setText(MessageFormat.format(getString(R.string.pending_review_tab_text_5_14), num));
            } else {
                TextView viewById = tabAt.getCustomView().findViewById(R.id.tab_name_tv);
                viewById.setText(getString(R.string.pending_review_tab_text_without_count_5_14));
            }
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Handlers from every ReviewHandler service known to KRouter are registered before the
        // layout is inflated.
        HandlerRegistry.register(KRouter.get().getAllServices(ReviewHandler.class));
        setContentView(R.layout.activity_my_review);
        // Must follow setContentView, since the lookups search the inflated layout.
        initViews();
    }

    /**
     * Pages come from getFragment, so the adapter and the activity share one cached fragment per
     * position.
     */
    private class ReviewPagerAdapter extends FragmentPagerAdapter {

        public ReviewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }
    }

    /**
     * Creates the executor lazily without synchronisation; its callers in this class run on the
     * main thread, from the LiveData observers and the page listener.
     */
    public ExecutorService newSingleThreadExecutor() {
        if (singleThreadExecutor == null) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }
        return singleThreadExecutor;
    }

    /**
     * Module names for click tracking by tab position; any position other than 0 or 1 maps to
     * "ReviewedTab".
     */
    private String getTabTrackName(int position){
        switch (position){
            case 0:
                return "AllReviewTab";
            case 1:
                return "PendingReviewTab";
            default:
                return "ReviewedTab";
        }
    }
}
