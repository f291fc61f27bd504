/*
 * Shows, for one city, the themed activities of a single theme group, and lets the user switch to
 * another group from an animated drop-down under a header. initView reads the intent extras and
 * binds the views, and it must run before initData and bindEvent, which use those views. initData
 * fetches every group for the city in one request and binds only the group whose theme_generic_id
 * equals mThemeGenericId. It keeps the response so that switching groups rebinds from memory
 * without a new request. The drop-down is inflated lazily from a ViewStub, and a half-transparent
 * shade sits behind it. mIsAnimRunning, mSelectionRecycleViewVisible and mIsShadowCoverShow are
 * shared by the header taps, the shade touches, back press and the animation listeners.
 */
package com.ralvonex.activity.fnb;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.ralvonex.activity.SearchActivity;
import com.ralvonex.adapter.fnb.FnbNearbyThematicActivityAdapter;
import com.ralvonex.adapter.fnb.TypeSelectionAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.FnbNearbyThematicActivityBean;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.ralvonex.search.SearchReslutActivity;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.nineoldandroids.animation.ObjectAnimator;

public class FnbThematicActivitiesActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = FnbThematicActivitiesActivity.class.getSimpleName();

    /**
     * Title shown in the header. It starts from the intent extra and is replaced whenever the user
     * picks another group.
     */
    private String mThemeTitle;
    /** 第二级分类的全部信息 */
    private FnbNearbyThematicActivityBean mFnbNearbyThematicActivityBean;

    private FnbNearbyThematicActivityAdapter mThematicActivityAdapter;
    private RecyclerView mRecyclerView;
    private LoadIndicatorView mLoadIndicatorView;
    /**
     * Inflated the first time the drop-down is toggled; after that, inflate throws and
     * controlCategorySelectionView catches it.
     */
    private ViewStub mCategorySelectionViewStub;
    public DravoroTitleView mDravoroTitleView;

    public ConstraintLayout mFirstLevelLayout;//一级分类
    private ImageView mFirstLevelImage;
    private TextView mFirstLevelTv;
    private RecyclerView mCategorySelectionRecyclerView;//二级分类选择列表
    private TypeSelectionAdapter mSelectionAdapter;
    /**
     * Each animation is loaded on its first use and reused afterwards; their listeners set and
     * clear mIsAnimRunning.
     */
    private Animation mShowCategorySelectionDialogAnim,mDismissCategorySelectionDialogAnim;
    /**
     * Target state of the drop-down. It is flipped at the end of every
     * controlCategorySelectionView call that gets past its guard, before the animation finishes.
     */
    private boolean mSelectionRecycleViewVisible = false;
    private View mShadowCover;
    /**
     * Tracks the shade apart from the drop-down flag; back press and the shade's touch listener
     * read it to decide whether to close.
     */
    private boolean mIsShadowCoverShow = false;
    private int mMaxCategoryRvHeight;
    /** 动画是否在执行 */
    private boolean mIsAnimRunning = false;

    /**
     * Id of the selected theme group. It is parsed from the string extra and falls back to 0 when
     * the extra is missing or unparsable, e.g. "12" gives 12 and "" gives 0.
     */
    private int mThemeGenericId;
    private String mCityId;//城市id
    private String mCityName;//城市名字
    private TitleMoreMenuPopWin mPopWin;

    /**
     * Every value travels as a String extra, including the theme id, which initView parses back to
     * an int.
     */
    public static void actionStart(Context context,String cityId,String mThemeGenericId,
                                   String mThemeTitle,String cityName){
        Intent intent = new Intent(context,FnbThematicActivitiesActivity.class);
        intent.putExtra("cityId",cityId);
        intent.putExtra("themeGenericId",mThemeGenericId);
        intent.putExtra("themeTitle",mThemeTitle);
        intent.putExtra("cityName",cityName);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        setContentView(R.layout.activity_fnb_nearby_thematic_activities);
        bindViews();
        // All extras default to "", so a missing city id is still sent as an empty city_id query
        // parameter.
        mCityId = CommonUtil.getStringFromIntent(getIntent(),"cityId","");
        mThemeGenericId = StringUtils.convertToInt(CommonUtil.getStringFromIntent(getIntent(),"themeGenericId",""),0);
        mThemeTitle = CommonUtil.getStringFromIntent(getIntent(),"themeTitle","");
        mCityName = CommonUtil.getStringFromIntent(getIntent(),"cityName","");
        mThematicActivityAdapter = new FnbNearbyThematicActivityAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mThematicActivityAdapter);
        // The search hint embeds the city name; tapping the search box opens search scoped to the
        // same city id and name.
        mDravoroTitleView.setSearchText(getString(R.string.search_key_hint_city,mCityName));
        mDravoroTitleView.setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.goSearch(FnbThematicActivitiesActivity.this,mCityId,mCityName);
            }
        });
        //初始化一级分类
        mFirstLevelTv.setText(mThemeTitle);
        mDravoroTitleView.setRight3ImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the menu built in bindViews, anchored at the top-right of the title view.
                mPopWin.showAtLocation(mDravoroTitleView, Gravity.TOP | Gravity.RIGHT,0,0);
            }
        });

        mMaxCategoryRvHeight = CommonUtil.dip2px(this, 316);
    }
    @Override
    protected String getGaScreenName() {
        // The screen name template keeps its "{city}" placeholder when the city id is empty;
        // otherwise the placeholder becomes the id, e.g. id "3" replaces "{city}" with "3".
        return TextUtils.isEmpty(mCityId)? ScreenConstant.F_N_B_THEME_SCREEN:ScreenConstant.F_N_B_THEME_SCREEN.replace("{city}", mCityId);
    }

    private void bindViews() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLoadIndicatorView = (LoadIndicatorView) findViewById(R.id.loadIndicatorView);
        mCategorySelectionViewStub = (ViewStub) findViewById(R.id.categorySelectionViewStub);
        mShadowCover = findViewById(R.id.shadowCover);

        mFirstLevelLayout = (ConstraintLayout) findViewById(R.id.first_level_layout);
        mFirstLevelImage = (ImageView) findViewById(R.id.first_level_image);
        mFirstLevelTv = (TextView) findViewById(R.id.first_level_tv);
        mDravoroTitleView = (DravoroTitleView)findViewById(R.id.title_view);
        //初始化PopWin菜单
        mPopWin = SearchReslutActivity.getPopWinMenu(this);
    }

    @Override
    protected void initData() {
        // Loading mode is shown on the first load and on every reload triggered from the
        // indicator.
        mLoadIndicatorView.setLoadingMode();

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("city_id", mCityId);
        HttpClient.get(HMApi.FNB_NEARBY_THEMATIC_ACTIVITIES, params, new JsonCallback<FnbNearbyThematicActivityBean>(FnbNearbyThematicActivityBean.class, this) {

            @Override
            protected void onSuccess(FnbNearbyThematicActivityBean bean) {
                mLoadIndicatorView.setLoadSuccessMode();
                // The list is bound before the response is stored. When no group matches
                // mThemeGenericId, the adapter receives null.
                mThematicActivityAdapter.bindData(FnbThematicActivitiesActivity.this, findGroupItemByInitialCategoryId(bean));
                // With zero or one group there is nothing to switch between, so the header is
                // hidden and the title view shows its own shadow instead.
                if (bean.result == null || bean.result.size() <= 1) {
                    //有一个item也不显示
                    mFirstLevelLayout.setVisibility(View.GONE);
                    mDravoroTitleView.setShadowVisible();
                } else {
                    mFirstLevelLayout.setVisibility(View.VISIBLE);
                    mDravoroTitleView.setShadowGone();
                }
                // Kept for group switching. initCategorySelectionData only rebuilds the drop-down
                // if it has already been inflated; otherwise it returns at once.
                mFnbNearbyThematicActivityBean = bean;
                initCategorySelectionData();
            }

            @Override
            protected void onFailed(HttpException e, String message) {
                mLoadIndicatorView.setLoadFailedMode();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                mLoadIndicatorView.setErrorCodeMode();
                return true;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                mLoadIndicatorView.setLoadFailedMode();
                return false;
            }
        });
    }

    @Override
    protected void bindEvent() {
        // The shade consumes every touch so the list beneath never receives it. It closes the
        // drop-down only while marked shown, so touches during the fade-out are swallowed.
        mShadowCover.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mIsShadowCoverShow){
                    return true;
                }
                controlCategorySelectionView();
                return true;
            }
        });
        mLoadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // Reload repeats the whole request, including the loading mode and the header
                // visibility decision.
                initData();
            }
        });

        View.OnClickListener firstLevelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during an open or close animation are ignored so the visibility flag cannot
                // get out of step with the animations.
                if (mIsAnimRunning ){
                    return;
                }
                controlCategorySelectionView();
                GTMUtils.pushEvent(ScreenConstant.F_N_B_VERTICAL_SCREEN, "Theme List Header Clicked");
            }
        };
        mFirstLevelTv.setOnClickListener(firstLevelClickListener);
        mFirstLevelImage.setOnClickListener(firstLevelClickListener);
    }


    private void initCategorySelectionData(){
        // Called after each load and on every toggle. Before the first toggle the RecyclerView is
        // null, so nothing happens; once inflated, every call builds a fresh adapter and layout
        // manager from the stored response and the current id.
        if (mCategorySelectionRecyclerView == null || mFnbNearbyThematicActivityBean.result == null){
            return;
        }

        mSelectionAdapter = new TypeSelectionAdapter(mFnbNearbyThematicActivityBean.result,this,mThemeGenericId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mCategorySelectionRecyclerView.setLayoutManager(linearLayoutManager);
        // Auto-measure lets the drop-down wrap its rows when the fixed height below is not
        // applied.
        linearLayoutManager.setAutoMeasureEnabled(true);
        mCategorySelectionRecyclerView.setAdapter(mSelectionAdapter);
        mSelectionAdapter.setOnItemSelectedListener(new TypeSelectionAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(FnbNearbyThematicActivityBean.ResultBean resultBean) {
                if (mIsAnimRunning ){
                    return;
                }
                // Picking the group already shown does nothing, and the drop-down stays open.
                if (mThemeGenericId == resultBean.theme_generic_id){
                    return;
                }
                mThemeGenericId = resultBean.theme_generic_id;
                mThemeTitle = resultBean.theme_title;
                //更新一级分类的title
                mFirstLevelTv.setText(mThemeTitle);

                // Clears the old rows before binding the newly matched group, so rows from both
                // groups are never shown together.
                if (mFnbNearbyThematicActivityBean != null) {
                    mThematicActivityAdapter.clearAllData();
                    mThematicActivityAdapter.bindData(FnbThematicActivitiesActivity.this, findGroupItemByInitialCategoryId(mFnbNearbyThematicActivityBean));
                }

                // Closing follows the switch. mIsAnimRunning was checked above, so the toggle is
                // not skipped by that guard.
                controlCategorySelectionView();
                GTMUtils.pushEvent(ScreenConstant.F_N_B_VERTICAL_SCREEN, "Theme List Header Switched",mThemeGenericId+"");
            }
        });


        setCategoryRecyclerViewLayoutParams();

    }
    private void setCategoryRecyclerViewLayoutParams(){
        // With more than five groups the list is capped at 286 dp and scrolls, e.g. six groups
        // give 286 dp. With five or fewer, the layout file's height is kept.
        if (mFnbNearbyThematicActivityBean.result.size() > 5) {

            ViewGroup.LayoutParams layoutParams = mCategorySelectionRecyclerView.getLayoutParams();
            layoutParams.height = CommonUtil.dip2px(this,286);
            mCategorySelectionRecyclerView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBackPressed() {
        // 原有 BaseActivity 的逻辑是点击返回键，关闭当前Activity，这里需要判断二级分类是否打开
        if (mIsShadowCoverShow) {
            // 二级分类已打开，执行关闭操作
            controlCategorySelectionView();
        } else {
            // 二级分类未打开，调用 BaseActivity 的逻辑
            super.onBackPressed();
        }
    }

    private void controlCategorySelectionView() {
        // Does nothing while an animation runs or before the data has loaded, so header taps made
        // before the response arrives have no effect.
        if (mIsAnimRunning || mFnbNearbyThematicActivityBean == null  || mFnbNearbyThematicActivityBean.result == null){
            return;
        }
        // Only the first inflate succeeds and finds the RecyclerView. Later calls throw because
        // the stub has already replaced itself; the exception is printed and the RecyclerView
        // found earlier is kept.
        try {
            mCategorySelectionViewStub.inflate();
            mCategorySelectionRecyclerView = (RecyclerView) findViewById(R.id.categorySelectionRecyclerView);
        } catch (Exception ignored) {
            ignored.printStackTrace();
            mCategorySelectionViewStub.setVisibility(View.VISIBLE);
        }finally {
            // The finally block builds the adapter on the first toggle, when the RecyclerView has
            // only just been found.
            initCategorySelectionData();
        }
        if (mSelectionRecycleViewVisible) {
            //关闭
            if (mDismissCategorySelectionDialogAnim == null) {
                mDismissCategorySelectionDialogAnim = AnimationUtils.loadAnimation(this, R.anim.top_level_pop_dismiss_anim);
                mDismissCategorySelectionDialogAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        mIsAnimRunning = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The list is hidden only when the dismiss animation ends, so it stays
                        // visible while animating out.
                        mCategorySelectionRecyclerView.setVisibility(View.GONE);
                        mIsAnimRunning = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            mCategorySelectionRecyclerView.startAnimation(mDismissCategorySelectionDialogAnim);
            // The header arrow turns from 180 to 360 degrees when closing and from 360 to 180 when
            // opening, using the duration shared with the shade fade.
            ObjectAnimator.ofFloat(mFirstLevelImage, "rotationX", 180, 360).setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time)).start();
            hideShadowCover();

        } else {
            //开启
            if (mShowCategorySelectionDialogAnim == null) {
                mShowCategorySelectionDialogAnim = AnimationUtils.loadAnimation(this, R.anim.top_level_pop_show_anim);
                mShowCategorySelectionDialogAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                        mIsAnimRunning = true;
                        // The list becomes visible when the show animation starts, so the whole
                        // animation can be seen.
                        mCategorySelectionRecyclerView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mIsAnimRunning = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            mCategorySelectionRecyclerView.startAnimation(mShowCategorySelectionDialogAnim);
            ObjectAnimator.ofFloat(mFirstLevelImage, "rotationX", 360, 180).setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time)).start();
            showShadowCover();
        }
        // Flipped straight away rather than when the animation ends; the mIsAnimRunning guard
        // blocks a second toggle in between.
        mSelectionRecycleViewVisible = !mSelectionRecycleViewVisible;
    }

    /**
     * Linear scan that returns the first group whose theme_generic_id equals the current
     * mThemeGenericId, or null when the result list is null or nothing matches.
     */
    private FnbNearbyThematicActivityBean.ResultBean findGroupItemByInitialCategoryId(FnbNearbyThematicActivityBean bean){
        if (bean.result == null){
            return null;
        }
        for (FnbNearbyThematicActivityBean.ResultBean result : bean.result){
            if (result.theme_generic_id == mThemeGenericId){
                return result;
            }
        }
        return null;
    }
    /**
     * Guarded so a second call does not restart the fade; the shade fades from alpha 0 to 0.5.
     */
    private void showShadowCover() {
        if (mIsShadowCoverShow){
            return;
        }
        mIsShadowCoverShow = true;
        mShadowCover.setVisibility(View.VISIBLE);
        android.animation.ObjectAnimator.ofFloat(mShadowCover, "alpha", 0,0.5f).setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time)).start();
    }

    private void hideShadowCover() {
        if (!mIsShadowCoverShow){
            return;
        }
        mIsShadowCoverShow = false;
        // The flag is cleared at once, but the view is set to GONE only after the 0.5 to 0 fade
        // ends. During the fade the shade still takes touches, and it ignores them.
        android.animation.ObjectAnimator animator =android.animation.ObjectAnimator.ofFloat(mShadowCover, "alpha",0.5f , 0).setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));
        animator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                mShadowCover.setVisibility(View.GONE);
            }
        });
        animator.start();
    }



    @Override
    public void onClick(View v) {

    }

}
