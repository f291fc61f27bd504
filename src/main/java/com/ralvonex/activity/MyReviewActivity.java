/*
 * Shows the user's reviews in three swipeable tabs (all, pending, reviewed), with a count and a
 * red dot on the pending tab. The three fragments share one RecycledViewPool, and tab index 1 is
 * always the pending tab. ReviewViewModel LiveData supplies the unreviewed count and the latest
 * unreviewed reference. The dot shows when that reference differs from the one last stored for the
 * current account in CommonKvCache. Opening the pending tab, or a later data update, stores the
 * reference and hides the dot, with cache writes running on one background thread.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dravoro.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.ReviewBaseBean;
import com.ralvonex.fragment.myReviewList.AllReviewFragment;
import com.ralvonex.fragment.myReviewList.ReviewViewModel;
import com.ralvonex.fragment.myReviewList.PendingReviewFragment;
import com.ralvonex.fragment.myReviewList.ReviewedFragment;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.RedDotTabView;

import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.utils.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyReviewActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    private List<Fragment> fragments;
    private String[] tabTitles;
    private List<RedDotTabView> redDotTabs = new ArrayList<>();
    private RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    /**
     * 单线程池
     */
    private ExecutorService executor;

    /**
     * Counts how many times the pending tab (position 1) has been selected. The exact value 1
     * marks the first visit, which the observers and the page listener treat specially.
     */
    private int pendingTabVisits;

    /**
     * Latest unreviewed booking reference from whichever pending-data observer fired last; it
     * stays null until the first delivery.
     */
    public String mLatestUnreviewRefNo;

    /**
     * The count is parsed only to decide which text to show, and the raw string goes into the
     * pattern. For example, "3" parses to 3.0 and gives the count text with "3", while "0", or
     * input that falls back to 0, gives the text without a count.
     */
    private void updatePendingTabText(String unreview_num) {
        double doubleCount = StringUtils.convertToDouble(unreview_num, 0);
        TabLayout.Tab pendingReviewTab = tabLayout.getTabAt(1);
        if (pendingReviewTab != null && pendingReviewTab.getCustomView() != null) {
            if (doubleCount > 0) {
                ((TextView) pendingReviewTab.getCustomView().findViewById(R.id.tab_name_tv)).setText(MessageFormat.format(getString(R.string.pending_review_tab_text_5_14), unreview_num));
            } else {
                ((TextView) pendingReviewTab.getCustomView().findViewById(R.id.tab_name_tv)).setText(getString(R.string.pending_review_tab_text_without_count_5_14));
            }
        }
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.container_layout);
        LoadIndicatorView loadIndicatorView = (LoadIndicatorView) findViewById(R.id.load_indicator_view);
        DravoroTitleView titleView = (DravoroTitleView) findViewById(R.id.dravoroTitleView);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
    }

    /**
     * Insertion order fixes the page positions 0, 1 and 2, which must match tabTitles and the
     * hard-coded pending index 1.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new AllReviewFragment().setRecycledViewPool(recycledViewPool));
        fragments.add(new PendingReviewFragment().setRecycledViewPool(recycledViewPool));
        fragments.add(new ReviewedFragment().setRecycledViewPool(recycledViewPool));
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MyReviewActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void bindEvent() {
        // redDotTabs is filled in initData, so every observer below that calls redDotTabs.get(1)
        // depends on initData having run before data arrives.
        ReviewViewModel dataResult = ViewModelProviders.of(this).get(ReviewViewModel.class);
        // Initial load: the dot is decided by comparing the server's latest reference with the
        // stored one, without saving anything.
        dataResult.initPendingTabData().observe(this, new Observer<ReviewBaseBean>() {
            @Override
            public void onChanged(@Nullable ReviewBaseBean reviewBaseBean) {
                if (reviewBaseBean != null) {
                    String unreview_num = reviewBaseBean.result.unreview_num;
                    mLatestUnreviewRefNo = reviewBaseBean.result.latest_unreview_ref_no;
                    updatePendingTabText(unreview_num);
                    //init的場合，判斷是否顯示紅點
                    redDotTabs.get(1).showRedDot(hasNewUnreview(mLatestUnreviewRefNo));
                }
            }
        });

        dataResult.isShowRedDot().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                redDotTabs.get(1).showRedDot(isShow);
            }
        });

        // On later updates the new reference is saved and the dot hidden unless the pending tab
        // has been visited exactly once. With 0 or 2+ visits it saves and hides; with 1 visit both
        // are skipped, because onPageSelected already saved on that visit.
        dataResult.updatePendingTabData().observe(this, new Observer<ReviewBaseBean>() {
            @Override
            public void onChanged(@Nullable ReviewBaseBean reviewBaseBean) {
                if (reviewBaseBean != null) {
                    String unreview_num = reviewBaseBean.result.unreview_num;
                    mLatestUnreviewRefNo = reviewBaseBean.result.latest_unreview_ref_no;
                    updatePendingTabText(unreview_num);

                    if (pendingTabVisits != 1) {
                        saveLatestUnreviewRef(mLatestUnreviewRefNo);
                    }
                }

                //重要：刷新数据之后，要隐藏红点
                if (redDotTabs.get(1).isShowRedDot() && pendingTabVisits != 1) {
                    redDotTabs.get(1).showRedDot(false);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The first selection of the pending tab hides the dot and stores the current
                // reference, so hasNewUnreview returns false for it afterwards. If no data has
                // arrived yet, the stored value is null.
                if (position == 1) {
                    pendingTabVisits++;
                    //如果进来时，有血原始红点，并且Pending Reviews tab点击过一次，则直接隐藏红点
                    if (redDotTabs.get(1).isShowRedDot() && pendingTabVisits == 1) {
                        redDotTabs.get(1).showRedDot(false);
                    }

                    if (pendingTabVisits == 1) {//第一次点击Pendding Review Tab时
                        saveLatestUnreviewRef(mLatestUnreviewRefNo);
                    }
                }

                // Every position other than 0 and 1 is logged as the reviewed tab.
                if (position == 0) {
                    GTMUtils.pushEvent(ScreenConstant.REVIEW_PAGE, "All Review Tab Clicked");
                } else if (position == 1) {
                    GTMUtils.pushEvent(ScreenConstant.REVIEW_PAGE, "Pending Review Tab Clicked");
                } else {
                    GTMUtils.pushEvent(ScreenConstant.REVIEW_PAGE, "Reviewed Tab Clicked");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        // Index order must match initFragments so that each title sits on its own page.
        tabTitles = new String[]{
                getString(R.string.all_review_tab_text_5_14),
                getString(R.string.pending_review_tab_text_without_count_5_14),
                getString(R.string.already_review_tab_text_5_14)
        };
        initFragments();
        ReviewPagerAdapter reviewViewPagerAdapter = new ReviewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(reviewViewPagerAdapter);
        // A limit equal to the page count keeps all three fragments alive when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());

        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) is non-null only
        // while tabTitles.length does not exceed fragments.size().
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabTitles.length; i++) {
            RedDotTabView mRedDotTabView = createTabView(i);
            redDotTabs.add(mRedDotTabView);

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(mRedDotTabView);
        }

        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_review);
        initViews();
    }

    /**
     * Created lazily and reused, so all cache writes from saveLatestUnreviewRef run one at a time
     * in submission order.
     */
    public ExecutorService newSingleThreadExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown still lets already queued cache writes finish, but rejects new ones.
        if (executor != null) {
            executor.shutdown();
        }
    }

    /**
     * 是否有新的unreview  booking ref no
     */
    private boolean hasNewUnreview(String mLatestUnreviewRefNo) {
        // Returns true only when the reference is non-empty, a stored map exists, and this
        // account's stored value differs. For example, stored "A" and latest "B" gives true. When
        // nothing has ever been stored, the result is false and no dot is shown.
        boolean res = false;
        if (!TextUtils.isEmpty(mLatestUnreviewRefNo)) {
            Map stringMap = CommonKvCache.getInstance(getApplication()).getObjectValue("latest_unreview_booking_ref_no", HashMap.class, null);
            if (stringMap != null) {
                String latestUnreviewRef = (String) stringMap.get(UserKvCache.getInstance(this).getAccountPersistenceInfo().globalId);
                res = !TextUtils.equals(mLatestUnreviewRefNo, latestUnreviewRef);
            }
        }

        return res;
    }

    /**
     * Tabs start with the dot hidden, and the observers turn it on later.
     */
    private RedDotTabView createTabView(int position) {
        RedDotTabView mRedDotTabView = new RedDotTabView(this);
        mRedDotTabView.setTabName(tabTitles[position]);
        mRedDotTabView.showRedDot(false);
        return mRedDotTabView;
    }

    /**
     * Read-modify-write of a map keyed by account globalId, so each account keeps its own
     * reference. Running on the single-thread executor keeps these writes from interleaving with
     * each other.
     */
    private void saveLatestUnreviewRef(final String mLatestUnreviewRefNo) {
        newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Map stringMap = CommonKvCache.getInstance(getApplication()).getObjectValue("latest_unreview_booking_ref_no", Map.class, null);
                if (stringMap == null) {
                    stringMap = new HashMap();
                }
                stringMap.put(UserKvCache.getInstance(MyReviewActivity.this).getAccountPersistenceInfo().globalId, mLatestUnreviewRefNo);
                CommonKvCache.getInstance(MyReviewActivity.this).putObjectValue("latest_unreview_booking_ref_no", stringMap, Map.class);
            }
        });
    }

    /**
     * Returns the prebuilt fragment instances rather than creating new ones, so getItem depends on
     * initFragments having run.
     */
    private class ReviewPagerAdapter extends FragmentPagerAdapter {

        public ReviewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
