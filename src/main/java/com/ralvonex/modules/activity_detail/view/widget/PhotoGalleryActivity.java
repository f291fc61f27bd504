/*
 * Shows an activity's photos in a swipeable tabbed pager: a merchant photo tab, a customer photo
 * tab and, for F&B templates with a non-empty dish list, a must-try dishes tab. The caller packs a
 * PhotoGalleryArgument into the intent through start. initData unpacks it to build tab titles,
 * count labels and fragments in matching index order. bindEvent reports tab selections to
 * analytics and refreshes the customer tab's count from a LiveData on an activity-scoped
 * ViewModel. tabTitles, tabCounts, tabViews and fragments act as parallel arrays indexed by tab
 * position.
 */
package com.ralvonex.modules.activity_detail.view.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.ralvonex.bean.SpecifcEventsReviewPhotoBean;
import com.ralvonex.modules.activity_detail.view.CustomerPhotoFragment;
import com.ralvonex.modules.activity_detail.view.MerchantPhotoFragment;
import com.ralvonex.modules.activity_detail.view.PhotoGalleryArgument;
import com.ralvonex.modules.activity_detail.view.SelectedBoldTextView;
import com.ralvonex.modules.fnb_module.event_detail.view.FnbMustTryFragment;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.modules.activity_detail.common.livedata.PhotoResponViewModel;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;

import java.util.ArrayList;

public class PhotoGalleryActivity extends BaseActivity {

    public static String TAG = "PhotoGalleryActivity";
    private ViewPager viewPager;
    private DravoroTitleView titleView;
    private TabLayout tabLayout;
    /**
     * Tab labels and their bracketed counts, indexed by tab position; a null count, used for the
     * must-try tab, makes createTabView show the bare title.
     */
    private String[] tabTitles;
    private String[] tabCounts;
    private ArrayList<Fragment> fragments;
    public PhotoGalleryArgument mArgument;
    /**
     * Custom tab views in tab order, kept so the customer tab's label can be rewritten when the
     * review count arrives.
     */
    private ArrayList<SelectedBoldTextView> tabViews = new ArrayList<>();
    /**
     * One view pool shared by the merchant and customer photo fragments, so their RecyclerViews
     * can reuse each other's view holders.
     */
    private RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    @Override
    protected void initData() {
        // Reads the same "argument" key that start writes; titleView and viewPager, used below,
        // must already have been bound by initView.
        mArgument = getIntent().getParcelableExtra("argument");
        String titleName = "";
        int selectedIndex = 0;
        int templateId = 0;
        if (mArgument != null) {
            templateId = mArgument.getTemplateId();
            // Index 0 is the merchant image count, so 12 images give "12"; index 1 stays "0" until
            // the review LiveData supplies the real total. Every branch below reassigns this
            // array.
            tabCounts = new String[]{mArgument.getImageList().size()+"", "0"};
            selectedIndex = mArgument.getSelectedTabIndex();
            titleName = mArgument.getPageTitle();
        }

        if (ActivityTemplateIdConstants.isFnb(templateId)) {
            // A third tab is added only when the dish list is non-empty, and initFragments applies
            // the same test, so titles and fragments stay the same length.
            if (shouldShowMustTryTab()) {
                tabTitles = new String[]{getString(R.string.fnb_event_details_gallery_merchant_photo_tab_title), getString(R.string.fnb_event_details_gallery_customer_photo_tab_title), getString(R.string.fnb_event_details_must_try_dishes_title)};
                tabCounts = new String[]{mArgument.getImageList().size() + "", "0", null};
            } else {
                tabTitles = new String[]{getString(R.string.fnb_event_details_gallery_merchant_photo_tab_title), getString(R.string.fnb_event_details_gallery_customer_photo_tab_title)};
                tabCounts = new String[]{mArgument.getImageList().size() + "", "0"};
            }
        } else {
            tabTitles = new String[]{getString(R.string.merchant_photo_tab_title), getString(R.string.customer_photo_tab_title)};
            tabCounts = new String[]{mArgument.getImageList().size() + "", "0"};
        }

        if (!TextUtils.isEmpty(titleName)) {
            titleView.setTitleName(titleName);
        }
        initFragments();
        viewPager.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager()));
        // Keeps every page (two or three) alive off screen, so switching tabs does not destroy
        // fragments or reload their lists.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Creates one tab per adapter page; this must happen before getTabAt below, which relies
        // on the tab count equalling tabTitles.length.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabTitles.length; i++) {
            SelectedBoldTextView boldTextView = createTabView(i, tabTitles[i]);
            tabViews.add(boldTextView);
            tabLayout.getTabAt(i).setCustomView(boldTextView);
        }
        // Opens on the tab the caller asked for, so index 1 shows customer photos first.
        viewPager.setCurrentItem(selectedIndex);
    }

    /**
     * 初始化 fragment
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        // Fragments are added in the same order as tabTitles: merchant photos, customer photos,
        // then optionally must-try dishes.
        fragments.add(MerchantPhotoFragment.newInstant(mArgument.getImageList(), mArgument.getTemplateId()).setRecycledViewPool(recycledViewPool));
        //用户图片列表
        CustomerPhotoFragment customerPhotoFragment = CustomerPhotoFragment.Companion.newInstance();
        Bundle bundleRv = new Bundle();
        // The customer fragment reads its settings from these argument keys.
        bundleRv.putBoolean("should_show_image", mArgument.getShowShowReviewImage());
        bundleRv.putInt("activity_id", mArgument.getActivityId());
        bundleRv.putString("activity_name", mArgument.getActivityName());
        bundleRv.putInt("template_id", mArgument.getTemplateId());
        customerPhotoFragment.setArguments(bundleRv);
        fragments.add(customerPhotoFragment.setRecycledViewPool(recycledViewPool));
        if (shouldShowMustTryTab()) {//fnb活动详情页需要显示必吃菜品
            fragments.add(FnbMustTryFragment.Companion.newInstance(mArgument.getFnbDishList(), mArgument.getShowFnbDishPic()));
        }
    }

    private SelectedBoldTextView createTabView(int position, String tabTitle) {
        SelectedBoldTextView textView = new SelectedBoldTextView(this);
        String content;
        // Bounds and null check: title "Photos" with count "12" gives "Photos(12)", while a null
        // count or a position past tabCounts leaves just the title.
        if (position < tabCounts.length && tabCounts[position] != null) {
            content = tabTitle + "(" + tabCounts[position] + ")";
        } else {
            content = tabTitle;
        }
        textView.setText(content);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * 是否需要显示必吃菜品
     * @return true:显示 false:不显示
     */
    private boolean shouldShowMustTryTab() {
        // Each step is null-checked, so this can be called even when no argument was passed.
        return mArgument != null
                && ActivityTemplateIdConstants.isFnb(mArgument.getTemplateId())
                && mArgument.getFnbDishList() != null
                && mArgument.getFnbDishList().size() > 0;
    }

    @Override
    protected void initView(@androidx.annotation.Nullable Bundle savedInstanceState) {
        // Binds the views that initData later fills; the load indicator is looked up but not kept.
        setContentView(R.layout.activity_photo_gallery);
        viewPager = findViewById(R.id.container_layout);
        LoadIndicatorView mLoadIndicatorView = findViewById(R.id.load_indicator_view);
        titleView = findViewById(R.id.dravoroTitleView);
        tabLayout = findViewById(R.id.tab_layout);
    }

    @Override
    protected void bindEvent() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Indexes follow the initFragments order; index 2 is reported only when the
                // must-try tab exists.
                if (i == 0) {
                    GaEventTracker.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "Official Photos Clicked", mArgument.getActivityId() + "");
                    if (ActivityTemplateIdConstants.isFnb(mArgument.getTemplateId())) {
                        trackFnbCommonClick("F&B", mArgument.getCityId(), mArgument.getActivityId() + "", "Gallery_MerchantPhoto-Tab_Click");
                    }
                } else if (i == 1) {
                    GaEventTracker.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "Customer Photos Clicked", mArgument.getActivityId() + "");
                    if (ActivityTemplateIdConstants.isFnb(mArgument.getTemplateId())) {
                        trackFnbCommonClick("F&B", mArgument.getCityId(), mArgument.getActivityId() + "", "Gallery_CustomerPhoto-Tab_Click");
                    }
                } else if (i == 2 && shouldShowMustTryTab()) {
                    GaEventTracker.pushEvent("Activity Page", "MustTryDishesPhotos_Click", mArgument.getActivityId() + "");
                    trackFnbCommonClick("F&B", mArgument.getCityId(), mArgument.getActivityId() + "", "Gallery_MustTryDishesPhoto-Tab_Click");
                }
            }

            @Override
            public void onPageScrollStateChanged(int scrollState) {
            }
        });

        // The ViewModel is scoped to this activity, so any fragment that obtains it from the same
        // activity shares this LiveData.
        ViewModelProviders.of(this).get(PhotoResponViewModel.class).getMReviewPhotoLiveData().observe(this, new Observer<SpecifcEventsReviewPhotoBean>() {
            @Override
            public void onChanged(SpecifcEventsReviewPhotoBean reviewRsp) {
                LogUtil.d(TAG, "receive review liveData");
                if (reviewRsp != null) {
                    // Skips the update if it arrives before the tabs are built or when fewer than
                    // two tabs exist.
                    if (tabViews.size() > 1 && tabTitles.length > 1) {
                        TextView viewAt = (TextView) tabViews.get(1);
                        // Totals of 10000 or more are capped by formatCount, so 15000 shows as
                        // "9999+".
                        tabCounts[1] = formatCount(reviewRsp.result.image_total_count);
                        viewAt.setText(tabTitles[1] + "(" + tabCounts[1] + ")");
                        LogUtil.d(TAG, "update count-->" + tabCounts[1]);
                    }
                }
            }
        });
    }

    /**
     * Passes the argument through the intent under the "argument" key that initData reads.
     */
    public static void start(Context context, PhotoGalleryArgument argument) {
        Intent intent = new Intent(context, PhotoGalleryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("argument", argument);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Serves the prebuilt fragments list directly, so page order and count come from
     * initFragments.
     */
    private class PhotoPagerAdapter extends FragmentPagerAdapter {

        public PhotoPagerAdapter(FragmentManager fm) {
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

    /**
     * Fixes the event type and page name for every F&B click and passes null for the third field.
     */
    private void trackFnbCommonClick(String subtab, int cityId, String activityId, String action) {
        MixpanelUtil.trackFnbReservationCommonClick("Action", "Activity Page", null, subtab, cityId, activityId, action);
    }

    private String formatCount(int count) {
        // 9999 stays "9999", while 10000 and above become "9999+".
        if (count >= 10000) {
            return "9999+";
        }
        return count + "";
    }

}
