/*
 * Shows the reviews of an activity, a POI or a rail product, with a review list fragment and a
 * photo gallery fragment layered over it. initData takes the ids from intent extras, lets router
 * page-start params override them, then requests the image-entrance info; failure, other errors
 * and success all end in switchReviewList, which is what first puts the list on screen. The
 * title's right image opens the gallery, but after a successful request it is set and then hidden.
 * The list fragment is saved in onSaveInstanceState and restored in onCreate, so a recreated
 * activity reuses it instead of adding a second one.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.router.util.ParamsUtilsKt;
import com.ralvonex.R;
import com.ralvonex.bean.SpecifcEventsReviewImageShowBean;
import com.ralvonex.bean.SubScoreBean;
import com.ralvonex.fragment.ReviewListFragment;
import com.ralvonex.fragment.ReviewPhotoGalleryFragment;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: 评论页面
 * 评论相册入口
 */
@KPageRouter(
    pageUrl = { "dravoro-native://consume_platform/review_list", "dravoro-native://consume_platform/poi_review_list" })
public class ReviewActivity extends BaseActivity {
    public DravoroTitleView titleView;
    public int mActivityId;
    public boolean mIsEurope;
    public boolean mIsChinaRail;
    public ReviewListFragment reviewListFragment;
    public ReviewPhotoGalleryFragment photoGalleryFragment;
    public FragmentManager fragmentManager;
    public String mActivityName;
    public static final String ACTIVITY_NAME = "activity_name";
    public static final String INTENT_REVIEW_SCORE = "review_score";
    public static final String INTENT_REVIEW_COUNT = "review_count";
    public static final String INTENT_REVIEW_SUB_SCORE = "review_sub_score_avg_list";
    public float score;
    public int reviewCount;
    public ArrayList subScoreList;

    public boolean mIsPoi;
    public String mPoiId;

    // Sub-scores are attached only when the list is non-empty, so the receiver reads null
    // otherwise; the Europe flag is written as false explicitly and no China rail or POI flag is
    // set.
    public static void start(Context ctx, int id, String activityName, List<SubScoreBean> sub_score_avg_list,
                             float booking_score_avg, int all_count) {
        ArrayList<SubScoreBean> subScoreBeanArrayList = new ArrayList<>();
        Intent intent = new Intent(ctx, ReviewActivity.class);
        if (sub_score_avg_list != null && sub_score_avg_list.size() > 0) {
            subScoreBeanArrayList.addAll(sub_score_avg_list);
            intent.putParcelableArrayListExtra(INTENT_REVIEW_SUB_SCORE, subScoreBeanArrayList);
        }
        intent.putExtra("id", id);
        intent.putExtra("is_europe_rail", false);
        intent.putExtra(ACTIVITY_NAME, activityName);
        intent.putExtra(INTENT_REVIEW_SCORE, booking_score_avg);
        intent.putExtra(INTENT_REVIEW_COUNT, all_count);
        ctx.startActivity(intent);
    }


    /**
     * Reviews of the China rail product: initData reads "is_china_rail", getUrl then asks the China rail review images entrance.
     */
    public static Intent newIntentShowChinaRail(Context ctx) {
        Intent intent = new Intent(ctx, ReviewActivity.class);
        intent.putExtra("is_china_rail", true);
        return intent;
    }

    /**
     * Reviews of the Europe rail product ("is_europe_rail").
     */
    public static Intent newIntentShowEuropeRail(Context ctx) {
        Intent intent = new Intent(ctx, ReviewActivity.class);
        intent.putExtra("is_europe_rail", true);
        return intent;
    }

    // 是否展示评论相册的入口
    public boolean isShowAtlasEntrance;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_specifc_events_review);
        titleView = findViewById(R.id.ktv_review_title);
        setTitleRightImgVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        fragmentManager = getSupportFragmentManager();
        // Pulls back the list fragment saved under its simple class name, so switchReviewList
        // finds it non-null and reuses it.
        if (savedInstanceState != null) {
            reviewListFragment = (ReviewListFragment) fragmentManager.getFragment(savedInstanceState,
                    ReviewListFragment.class.getSimpleName());
        }
    }

    @Override
    public void onSaveInstanceState( @NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment throws when the fragment is null or not held by this manager, for example
        // when state is saved before the review request has returned and the list was added; the
        // error is only logged and saving goes on without it.
        try {
            fragmentManager.putFragment(outState, ReviewListFragment.class.getSimpleName(), reviewListFragment);
        } catch (Exception e) {
            LogUtil.e("ReviewActivity", e.toString());
        }
    }

    // Static helpers let the anonymous response callback reach the title view and icon through the
    // outer instance.
    public static void showGalleryEntrance(final ReviewActivity reviewActivity) {
        reviewActivity.setGalleryEntranceIcon();
    }

    public static DravoroTitleView getTitleView(final ReviewActivity activity) {
        return activity.titleView;
    }

    public final void setGalleryEntranceIcon() {
        titleView.setRightImg(R.drawable.icon_specific_review_photo_gallery);
    }

    @Override
    public boolean isNeedChangeStatusBar() {
        return false;
    }

    @Override
    public void initData() {
        // Defaults when extras are absent: id 0, score and count -1, flags false, names null.
        mActivityId = getIntent().getIntExtra("id", 0);
        mIsEurope = getIntent().getBooleanExtra("is_europe_rail", false);
        mIsChinaRail = getIntent().getBooleanExtra("is_china_rail", false);
        mIsPoi = getIntent().getBooleanExtra("is_poi", false);
        mPoiId = getIntent().getStringExtra("poi_id");
        mActivityName = getIntent().getStringExtra(ACTIVITY_NAME);
        score = getIntent().getFloatExtra(INTENT_REVIEW_SCORE, -1);
        reviewCount = getIntent().getIntExtra(INTENT_REVIEW_COUNT, -1);
        subScoreList = getIntent().getParcelableArrayListExtra(INTENT_REVIEW_SUB_SCORE);

        // Router params win over extras: a non-empty poi_id turns POI mode on, and a non-empty
        // activity_id is parsed with 0 as the fallback, so "42" gives 42.
        Map<String, Object> params = ParamsUtilsKt.getPageStartParams(getIntent());
        String poi_id = ParamsUtilsKt.stringValueOfKey(params, "poi_id", "");
        String activity_id = ParamsUtilsKt.stringValueOfKey(params, "activity_id", "");

        if (!poi_id.isEmpty()) {
            mIsPoi = true;
            mPoiId = poi_id;
        }

        if (!activity_id.isEmpty()) {
            mActivityId = CommonUtil.parseStringInt(activity_id, 0);
        }
        // Must run last, since getUrl reads the flags and the id set above.
        loadReviewImageInfo();
    }

    @Override
    public void bindEvent() {
        titleView.setRightImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPhotoGallery();
                GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "View Photo Gallery Button Clicked");
            }
        });
    }

    @Override
    public String getGaScreenName() {
        // The screen name is the ALL_REVIEW_PAGE format filled with the activity id, which stays 0
        // for rail launches since their intents carry no id.
        return String.format(ScreenConstant.ALL_REVIEW_PAGE, mActivityId);
    }

    /**
     * 显示或隐藏标题栏右侧入口
     */
    public void setTitleRightImgVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            titleView.showRightImg();
        } else {
            titleView.dismissRightImg();
        }
    }

    // Europe is checked first, so if both rail flags are true the Europe entrance is used;
    // otherwise the path is built from the activity id, e.g. id 42 gives the specificEventsReview
    // base followed by "42/images/show".
    public String getUrl() {
        StringBuilder url = new StringBuilder();
        if (mIsEurope) {
            url.append(HMApi.europeRailReviewsImagesEntrance());
        } else if (mIsChinaRail) {
            url.append(HMApi.chinaRailReviewsImagesEntrance());
        } else {
            url.append(HMApi.specificEventsReview());
            url.append(mActivityId);
            url.append("/images/show");
        }
        return url.toString();
    }

    // The gallery fragment is created once and reused; it is replaced into the photo container and
    // put on the back stack, so Back pops it and leaves the list beneath.
    public void switchPhotoGallery() {
        if (photoGalleryFragment == null) {
            photoGalleryFragment = ReviewPhotoGalleryFragment.newInstance(mActivityId, mIsEurope, mIsChinaRail, mActivityName);
        }
        replacePhotoFragment(photoGalleryFragment);
    }

    public void switchReviewList() {
        if (reviewListFragment == null) {
            reviewListFragment = new ReviewListFragment();
        }
        // Arguments cannot be set once the fragment's state is saved, so then only the activity
        // name is pushed through updateActivityName; otherwise name, sub-scores, score and count
        // go in as arguments.
        if (reviewListFragment.isStateSaved()) {
            reviewListFragment.updateActivityName(mActivityName);
        } else {
            Bundle args = new Bundle();
            args.putString(ACTIVITY_NAME, mActivityName);
            args.putParcelableArrayList(INTENT_REVIEW_SUB_SCORE, subScoreList);
            args.putFloat(INTENT_REVIEW_SCORE, score);
            args.putInt(INTENT_REVIEW_COUNT, reviewCount);
            reviewListFragment.setArguments(args);
        }
        showFragment(reviewListFragment);
    }

    public final void showFragment(Fragment fragment) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // An already added fragment is shown instead of added again, which would stack a duplicate
        // in the container.
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.add(R.id.fl_fragmnet_layout, fragment);
        }
        // Allowing state loss lets this run from network callbacks that may arrive after the
        // activity state was saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public final void replacePhotoFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction
                .setCustomAnimations(R.anim.login_open_enter_anim, R.anim.login_close_exit_anim, R.anim.login_open_enter_anim,
                        R.anim.login_close_exit_anim).replace(R.id.fl_photo_layout, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    public final void loadReviewImageInfo() {
        DravoroHttpUtils.get(getUrl(), new DravoroResponse<SpecifcEventsReviewImageShowBean>(SpecifcEventsReviewImageShowBean.class, this) {
            @Override
            public void onFailed(HttpException e, @NonNull String s) {
                getTitleView(ReviewActivity.this).dismissRightImg();
                ReviewActivity.this.switchReviewList();
            }

            // Returns false without switching to the review list, so on this error none of these
            // callbacks shows the list fragment.
            @Override
            public boolean onNologinError(DravoroBaseBean.Error error) {
                return false;
            }

            @Override
            public boolean onOtherError(DravoroBaseBean.Error error) {
                getTitleView(ReviewActivity.this).dismissRightImg();
                ReviewActivity.this.switchReviewList();
                return true;
            }

            @Override
            public void onSuccess(SpecifcEventsReviewImageShowBean bean) {
                if (bean != null && bean.result != null) {
                    // When bean or result is null the flag keeps its previous value, false at
                    // first; it does not decide the icon's visibility, which is set to GONE below
                    // in every case.
                    isShowAtlasEntrance = bean.result.should_show;
                }
                showGalleryEntrance(ReviewActivity.this);
                // 相册入口暂时隐藏
                ReviewActivity.this.setTitleRightImgVisibility(View.GONE);
                ReviewActivity.this.switchReviewList();
            }
        });
    }
}
