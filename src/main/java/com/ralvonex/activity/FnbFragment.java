/*
 * Hosts a food-and-beverage listing for one city: a header page loaded through the home URL, then
 * further pages of activities fetched on demand as the user scrolls. initView reads the city id
 * and title visibility from the arguments, initData decides whether the user is in that city and
 * starts the first load, and initEvent wires scrolling, filter, sort, map and reload controls.
 * Filter results arrive through EventBus and sort choices through a bottom dialog; both reset
 * mPageNum to 1 and refetch through loadNextPage. Shared state is mPageNum, the loaded and total
 * counts, isLoading and the filter arrays. A request sequence number drops responses that have
 * been overtaken by newer ones.
 */
package com.ralvonex.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.permisson.PermissionBiz;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.LoadingMoreView;
import com.ralvonex.R;
import com.ralvonex.activity.fnb_map.MapHelper;
import com.ralvonex.adapter.fnbActivity.FnbActivityAdapter;
import com.ralvonex.adapter.fnbActivity.SortAdapter;
import com.ralvonex.base.BaseFragment;
import com.ralvonex.bean.FnbHomeBean;
import com.ralvonex.bean.FnbNextBean;
import com.ralvonex.bean.FnbQueryNextBean;
import com.ralvonex.biz.FragmentTitleVisibilityBiz;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.ralvonex.search.SearchReslutActivity;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.ShoppingCartView;
import com.ralvonex.view.floatingView.FloatingViewManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FnbFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private FnbActivityAdapter mAdapter;
    /**
     * Next page to request. It starts at 2 because loadFistPage fills page one through the home
     * URL. Filter and sort set it to 1 so the list reloads from the start through the next-page
     * endpoint, and each successful next-page response increments it.
     */
    private int mPageNum = 2;
    public static int PAGE_LIMIT = 20;
    /**
     * Total activity count reported by the server, compared with mCurrentActivityCounts to decide
     * whether more pages remain. For example, a total of 57 with 20 loaded allows another request,
     * while a total of 20 with 20 loaded binds the end-of-list footer.
     */
    public int mTotalActivityCounts = 0;
    public int mCurrentActivityCounts = 0;
    public boolean isInCity;
    /**
     * Home response kept for the title, the filter options and the map entrance. It stays null
     * until loadFistPage succeeds.
     */
    public FnbHomeBean mFnbHomeBean;
    /**
     * True while a scroll-triggered page request is in flight, so repeated scroll callbacks do not
     * start duplicate loads. Every response branch of loadNextPage clears it.
     */
    private boolean isLoading;
    // Identifies the latest next-page request; responses from older requests are ignored.
    private int mNextPageRequestSeq;
    /**
     * Runs the delayed scroll-and-indicator steps after a page-one reload. onDestroy clears its
     * queue so they cannot run after the fragment is gone.
     */
    private Handler mHandler = new Handler();
    private LoadIndicatorView mIndicatorView;

    private LinearLayout mFilterClick, mTitleLayout;
    private TextView mSortClick, mFilterCountTv, mMapClick, mTvTitle, mSubTitleTv;
    private ImageButton mTitleMore;
    private PopupWindow mPopWin;
    private ImageButton mBackButton;
    private View mTitleShadow;
    private CardView mFloatFilterLayout;
    //悬浮筛选栏是否显示
    private boolean mIsNavigationShow;
    //用于筛选
    private int mFilterCount;
    private boolean isFilter;
    private boolean isSort;
    /**
     * Last filter selection received. It is passed back to the filter screen so the screen can
     * show the current choices.
     */
    private FnbQueryNextBean mFilterLabel;
    public String mCityId;
    //筛选条件
    public Integer[] mFeatureIdList;
    public Integer[] mDishTypeIdList;
    public Integer[] mCuisineIdList;
    public Integer[] mLocationIdList;
    public Integer[] mAveragePriceRange;
    public Integer[] mAttractionIdList;
    public Integer[] mLandmarkIdList;
    private ShoppingCartView mCartView;
    /**
     * Travel distance in pixels of the floating filter bar's slide animation, set to 75dp in
     * initData.
     */
    public int mFloatViewHeight;
    //排序条件
    public int mSortType = 0;
    //透明度
    private float mAlphaPercent;
    //titlebar高度
    private int mTitleHeight;
    private String mTitle, mSubTitle;

    /**
     * Builds the fragment with its arguments. A visibility of 0 shows the title bar, 1 hides it,
     * and any other value leaves the layout default untouched.
     */
    public static FnbFragment getInstance(int visibility,String cityId) {
        FnbFragment fragment = new FnbFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FragmentTitleVisibilityBiz.TITLE_VIEW_VISIBILITY, visibility);
        bundle.putString(FnbActivity.FNB_CITY_ID, cityId);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.activity_fnb, null);
        // Registers for EventBus here, so receiveFilterData can get filter results. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.activity_recyclerview);
        mIndicatorView = (LoadIndicatorView) contentView.findViewById(R.id.activity_loadindicator);
        mTitleLayout = (LinearLayout) contentView.findViewById(R.id.activity_ll_title);
        mTitleShadow = contentView.findViewById(R.id.activity_title_shadow);
        mFloatFilterLayout = (CardView) contentView.findViewById(R.id.float_filter_layout);
        mFilterClick = (LinearLayout) contentView.findViewById(R.id.filter_click_tv);
        mFilterCountTv = (TextView) contentView.findViewById(R.id.filter_count_tv);
        mSortClick = (TextView) contentView.findViewById(R.id.sort_click_tv);
        mMapClick = (TextView) contentView.findViewById(R.id.map_click_tv);
        mTitleMore = (ImageButton) contentView.findViewById(R.id.title_btn_right3);
        mPopWin = SearchReslutActivity.getPopWinMenu(mBaseActivity);
        mBackButton = (ImageButton) contentView.findViewById(R.id.activity_ibtn_back);
        mTvTitle = (TextView) contentView.findViewById(R.id.activity_tv_title);
        mSubTitleTv = (TextView) contentView.findViewById(R.id.title_tv_subname);
        mCartView = (ShoppingCartView) contentView.findViewById(R.id.activity_shopping_cart);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));

        mAdapter = new FnbActivityAdapter();
        mRecyclerView.setAdapter(mAdapter);
        if (getArguments() != null){
            int titleVisibility = getArguments().getInt(FragmentTitleVisibilityBiz.TITLE_VIEW_VISIBILITY);
            mCityId = getArguments().getString(FnbActivity.FNB_CITY_ID);
            if (titleVisibility == 0){
                mTitleLayout.setVisibility(View.VISIBLE);
            }else if (titleVisibility == 1){
                mTitleLayout.setVisibility(View.GONE);
            }
        }

        return contentView;
    }

    @Override
    protected void initData() {
        mFloatViewHeight = CommonUtil.dip2px(mBaseActivity, 75);
        // The user counts as in the city only with a location permission granted and the cached
        // location city id equal to mCityId. isInCity then controls whether queries carry the
        // device coordinates and which location-related modules the adapter shows.
        if (hasLocationPermission(mBaseActivity)) {
            if (TextUtils.equals(DataCacheCenter.getInstance().mLatLngCityId, mCityId)) {
                isInCity = true;
            } else {
                isInCity = false;
            }
        } else {
            isInCity = false;
        }
        // Starts the title bar fully transparent before any scrolling happens.
        initTitle(0);
        loadFistPage();
    }

    @Override
    protected void initEvent() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                changeTitleByScroll(layoutManager);
                //是否展示悬浮按钮
                int lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (lastCompletelyVisiblePosition != RecyclerView.NO_POSITION) {
                    if (lastCompletelyVisiblePosition >= mAdapter.getFirstActivityItemPosition() - 1) {
                        showFloatLayout();
                    } else {
                        hideFloatLayout();
                    }
                }
                //判断是否滑动到最后,且滑动方向是向下
                int totalItemCount = layoutManager.getItemCount();
                // Requests the next page when one of the last two rows is fully visible while
                // scrolling down and fewer activities are loaded than the total. For example, with
                // 22 rows, row 20 becoming fully visible triggers the load.
                if (layoutManager.findLastCompletelyVisibleItemPosition() >= totalItemCount - 2 && dy > 0) {
                    if (mTotalActivityCounts > mCurrentActivityCounts && !isLoading) {
                        loadNextPage(true);
                        // isLoading is set just after the call. The request is asynchronous, so
                        // its callback cannot clear the flag before this line runs.
                        isLoading = true;
                    }
                }
            }
        });
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseActivity.finish();
            }
        });
        mFilterClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FnbHomeBean.OptionBean optionBean = mFnbHomeBean.result.options;
                FnbFilterActivity.goFnbFilterActivity(mBaseActivity, mCityId, getLatLng(), optionBean, mFilterLabel, false);
                GTMUtils.pushEvent(ScreenConstant.F_N_B_VERTICAL_SCREEN, "Filter Clicked");
            }
        });
        mSortClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog();
            }
        });
        mIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // The page number shows which load failed. 1 means a filter or sort reload failed
                // and is retried through loadNextPage. 2 means the home request never advanced it
                // and is retried through loadFistPage.
                if (mPageNum == 1) {
                    loadNextPage(false);
                } else if (mPageNum == 2) {
                    loadFistPage();
                }
            }
        });
        mMapClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap until the home response with city data has arrived, since the
                // map needs the city id and coordinates.
                if (mFnbHomeBean == null || mFnbHomeBean.result == null || mFnbHomeBean.result.city == null) {
                    return;
                }
                MapHelper.startFnbMapActivity(mBaseActivity, mFnbHomeBean.result.city.id, mFnbHomeBean.result.city.latlng, "5000");
                GTMUtils.pushEvent(ScreenConstant.F_N_B_VERTICAL_SCREEN, "Vertical Page Map Entrance Clicked");
            }
        });
        // Empty click handler on the title bar, so taps on the title bar are handled there and do
        // nothing.
        mTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mTitleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWin.showAtLocation(mTitleMore, Gravity.RIGHT| Gravity.TOP,0,0);
            }
        });
    }

    /**
     * Returns true only when the permission helper reports the fine and coarse location
     * permissions granted.
     */
    public static boolean hasLocationPermission(Context context) {
        return PermissionBiz.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 首屏rul
     */
    private void loadFistPage() {
        mIndicatorView.setLoadingMode();
        // Page one comes from the home URL with PAGE_LIMIT items. On success the counts are seeded
        // from the activity count and the activity list size, and mPageNum stays at 2 for the next
        // scroll load. On success the adapter and the floating view manager also get the city
        // data. Any failure only switches the indicator to a failed or error state.
        HttpClient.get(HMApi.getFnbHomeUrl(mCityId, PAGE_LIMIT, isInCity), new JsonCallback<FnbHomeBean>(FnbHomeBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(FnbHomeBean fnbHomeBean) {
                mAdapter.bindData(mBaseActivity, FnbFragment.this, fnbHomeBean, mCityId);
                mFnbHomeBean = fnbHomeBean;
                initTitle();
                mTotalActivityCounts = fnbHomeBean.result.activity_count;
                if (fnbHomeBean.result.activities != null) {
                    // When the response has no activity list, the previous loaded count is kept.
                    mCurrentActivityCounts = fnbHomeBean.result.activities.size();
                }
                mIndicatorView.setLoadSuccessMode();
                mAdapter.showFnbLocationModel(isInCity);
                mAdapter.showSharePermissionModel(isInCity,mBaseActivity);
                FloatingViewManager.getInstance().showActivity(mBaseActivity,
                        fnbHomeBean.result.city.country_id, StringUtils.convertToLong(fnbHomeBean.result.city.id, 0));
            }

            @Override
            protected void onFailed(HttpException e, String error) {
                mIndicatorView.setLoadFailedMode();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                mIndicatorView.setErrorCodeMode();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                mIndicatorView.setErrorCodeMode();
                return false;
            }
        });
    }

    /**
     * Caches the city name and banner title for the title bar. initTitle(float) shows them only
     * when the bar is fully opaque.
     */
    private void initTitle() {
        if (mFnbHomeBean.result.city != null) {
            mTitle = mFnbHomeBean.result.city.city_name;
        }
        if (mFnbHomeBean.result.banner != null) {
            mSubTitle = mFnbHomeBean.result.banner.banner_title;
        }
    }

    /**
     * Builds a query for page 1 with the device coordinates always included. The attraction,
     * landmark and location filters are passed as null.
     */
    public RequestParams getQueryIsLocalParam() {
        return HMApi.getFnbQueryParams(mCityId, getLatLng(), PAGE_LIMIT,
                1, mSortType, mAveragePriceRange,
                mFeatureIdList, mCuisineIdList, mDishTypeIdList, null, null, null);
    }

    /**
     * 更加pageNum 加载第x页
     */
    private void loadNextPage(boolean isAdapterShowLoadMore) {
        // Scroll and footer retries pass true to show a footer in the adapter. Filter and sort
        // reloads pass false and use the full-screen indicator instead, since mPageNum is 1 there.
        if(isAdapterShowLoadMore){
            // 显示loading更过
            mAdapter.bindLoadMoreView(1,mReloadListener);
        }

        if (mPageNum == 1){//第一页中loadIndicator显示
            mIndicatorView.setLoadingMode();
        }

        String location = null;
        // Device coordinates are sent only when the user is inside the city, so out-of-city
        // queries carry a null location.
        if(isInCity){
            location = getLatLng();
        }
         /*筛选条件数据*/
        RequestParams params = HMApi.getFnbQueryParams(mCityId, location, PAGE_LIMIT, mPageNum,
                mSortType, mAveragePriceRange, mFeatureIdList, mCuisineIdList, mDishTypeIdList, mAttractionIdList, mLandmarkIdList, mLocationIdList);
        // Each call takes a new sequence number. Every callback below returns early unless its
        // number is still the latest, so a slow response cannot overwrite results from a newer
        // filter or sort.
        final int requestSeq = ++mNextPageRequestSeq;
        HttpClient.post(HMApi.FNB_NEXT_PAGE, params, new JsonCallback<FnbNextBean>(FnbNextBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(FnbNextBean fnbNextBean) {
                if (requestSeq != mNextPageRequestSeq) {
                    return;
                }
                // On page 1 the counts are replaced because the filter or sort changed the result
                // set. Later pages add their size to the running count.
                if (mPageNum == 1) {
                    mCurrentActivityCounts = fnbNextBean.result.activities.size();
                    mTotalActivityCounts = fnbNextBean.result.count;
                } else {
                    mCurrentActivityCounts = mCurrentActivityCounts + fnbNextBean.result.activities.size();
                }

                if (isFilter && mFilterCount > 0) {
                    mFilterCountTv.setVisibility(View.VISIBLE);
                    mFilterCountTv.setText("(" + mFilterCount + ")");
                } else {
                    mFilterCountTv.setVisibility(View.GONE);
                }

                mAdapter.addActivityData(fnbNextBean.result.activities, mPageNum, fnbNextBean.result.count, isFilter);
                mAdapter.removeLoadMoreView();
                // When every activity is loaded, the end-of-list footer is bound without a reload
                // listener.
                if (mTotalActivityCounts <= mCurrentActivityCounts){
                    mAdapter.bindLoadMoreView(3,null);
                }

                // After a page-one reload, filtered or sorted results scroll to the activity title
                // row and an unfiltered reload scrolls to the top. Both paths end the loading
                // indicator after a delay.
                if (mPageNum == 1) {
                    if (isFilter || isSort) {
                        scrollToResult();
                    } else {
                        scrollToHeader();
                    }
                }
                // The page number advances only on success, so a failed page is requested again
                // with the same number on retry.
                mPageNum++;
                isLoading = false;
            }

            @Override
            protected void onFailed(HttpException e, String error) {
                if (requestSeq != mNextPageRequestSeq) {
                    return;
                }
                if (mPageNum == 1) {
                    mIndicatorView.setLoadFailedMode();
                } else {
                    // On page one the failure takes the whole screen through the indicator. On
                    // later pages only the footer shows the failure and carries mReloadListener
                    // for a retry.
                    mAdapter.bindLoadMoreView(2, mReloadListener);
                }
                isLoading = false;
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                if (requestSeq != mNextPageRequestSeq) {
                    return false;
                }
                if (mPageNum == 1) {
                    mIndicatorView.setErrorCodeMode();
                } else {
                    mAdapter.removeLoadMoreView();
                }
                isLoading = false;
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                if (requestSeq != mNextPageRequestSeq) {
                    return false;
                }
                if (mPageNum == 1) {
                    mIndicatorView.setErrorCodeMode();
                } else {
                    mAdapter.bindLoadMoreView(4,mReloadListener);
                }
                isLoading = false;
                return false;
            }
        });
    }

    /**
     * 当刷新list时，滚动列表到头部
     */
    private void scrollToHeader() {
        // Starts a smooth scroll to the first row and ends the loading indicator 200ms later.
        mRecyclerView.smoothScrollToPosition(0);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIndicatorView.setLoadSuccessMode();
            }
        }, 200);
    }

    @Override
    protected String getGaScreenName() {
        if (!TextUtils.isEmpty(mCityId)) {
            // Puts the city id into the "{city}" placeholder of the screen name when a city id is
            // present.
            return ScreenConstant.F_N_B_VERTICAL_SCREEN_NAME.replace("{city}", mCityId);
        }
        return ScreenConstant.F_N_B_VERTICAL_SCREEN_NAME;
    }

    /**
     * 当刷新list时，滚动列表到搜索时首页的所处位置
     */
    private void scrollToResult() {
        // Waits 200ms so the new rows can be laid out. It then jumps to the adapter's activity
        // title row, kept 56dp below the top edge.
        final int offset = CommonUtil.dip2px(mBaseActivity, 56);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                manager.scrollToPositionWithOffset(mAdapter.getActivityTitleModelPosition(), offset);
                mIndicatorView.setLoadSuccessMode();
            }
        }, 200);
    }


    private LoadingMoreView.ReloadListener mReloadListener = new LoadingMoreView.ReloadListener() {
        @Override
        public void reload() {
            // Puts the footer back into its loading state before requesting the same page again.
            mAdapter.updateLoadType(1);
            loadNextPage(true);
        }
    };

    /**
     * 底部动态弹出排序item的弹窗
     */
    private void showBottomDialog() {
        final BottomSheetDialog navigationDialog = new BottomSheetDialog(mBaseActivity);
        View navigationList = LayoutInflater.from(mBaseActivity).inflate(R.layout.dialog_activity_navagtion, null);
        RecyclerView navigationRecycleView = (RecyclerView) navigationList.findViewById(R.id.activity_navigation_recycleView);
        //添加布局管理器
        navigationRecycleView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        // The dialog receives the current sort type and isInCity. A different choice resets to
        // page 1 and reloads through loadNextPage, while picking the current type only closes the
        // dialog.
        SortAdapter adapter = new SortAdapter(mBaseActivity, new SortAdapter.ClickListener() {
            @Override
            public void onClick(int sortType) {
                //对比排序类型,相同无操作,不同刷新当前列表
                if (mSortType != sortType) {
                    mSortType = sortType;
                    isSort = true;
                    mPageNum = 1;
                    loadNextPage(false);
                }
                navigationDialog.dismiss();
                GTMUtils.pushEvent(ScreenConstant.F_N_B_VERTICAL_SCREEN, "Sort By Clicked");
            }
        }, mSortType, isInCity);
        navigationRecycleView.setAdapter(adapter);
        navigationDialog.setContentView(navigationList);
        navigationDialog.show();
    }

    /**
     * 显示悬浮按钮
     */
    private void showFloatLayout() {
        // mIsNavigationShow keeps repeated scroll callbacks from restarting the animation. The bar
        // slides up from mFloatViewHeight to 0 over 300ms and becomes visible when the animation
        // starts.
        if (!mIsNavigationShow) {
            LogUtil.d("translationY_show", (mFloatFilterLayout.getY() / 4) + "");
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mFloatFilterLayout, "translationY", mFloatViewHeight, 0);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.play(objectAnimator);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mFloatFilterLayout.setVisibility(View.VISIBLE);
                }
            });
            animatorSet.start();
            mIsNavigationShow = true;
        }
    }

    /**
     * 隐藏悬浮按钮
     */
    private void hideFloatLayout() {
        if (mIsNavigationShow) {
            LogUtil.d("translationY_hide", mFloatFilterLayout.getY() + "");
            // Slides the bar back down by mFloatViewHeight without changing its visibility, so it
            // moves out of view and stays VISIBLE.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mFloatFilterLayout, "translationY", 0, mFloatViewHeight);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.play(objectAnimator);
            animatorSet.start();
            mIsNavigationShow = false;
        }
    }

    /**
     * 根据滑动item改变title
     *
     * @param layoutManager
     */
    private void changeTitleByScroll(LinearLayoutManager layoutManager) {
        // Once the header row has scrolled out of the first visible position, the title bar is
        // made fully opaque directly. In that case mAlphaPercent is not updated.
        final int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstItemPosition > 0) {
            initTitle(1);
            return;
        }
        if (mTitleHeight < 1) {
            mTitleHeight = mTitleLayout.getHeight();
        }
        final View view = layoutManager.findViewByPosition(firstItemPosition);
        final int top = view.getTop();
        // Opacity ramps linearly from half the header image height to the image height minus the
        // title height. With an image of 600px and a title of 150px, scrolls up to 300px give 0,
        // 375px gives (375-300)/(450-300)=0.5, and 450px or more gives 1.
        int toBeAlpha = Math.abs(mAdapter.getImageHeight(mBaseActivity) - mTitleHeight);
        int scroll = Math.abs(top);
        if (scroll >= toBeAlpha) {
            mAlphaPercent = 1;
        } else if ((scroll <= (mAdapter.getImageHeight(mBaseActivity) / 2))) {
            mAlphaPercent = 0;
        } else {
            float changelength = toBeAlpha - mAdapter.getImageHeight(mBaseActivity) / 2;
            float actuallength = scroll - mAdapter.getImageHeight(mBaseActivity) / 2;
            mAlphaPercent = actuallength / changelength;
        }
        initTitle(mAlphaPercent);
    }

    private void initTitle(float alphaPercent) {
        try {
            // Maps the 0–1 percentage to a 0–255 background alpha. Above 0.5 the back, more and
            // cart icons switch to their dark versions for contrast.
            int alpha = (int) (255 * alphaPercent);
            mTitleLayout.getBackground().setAlpha(alpha);
            if (alphaPercent > 0.5) {
                mBackButton.setImageResource(R.drawable.back_red);
                mTitleMore.setImageResource(R.drawable.title_icon_more_orange);
                mCartView.changIcon(R.drawable.icon_shopping_cart_red);
            } else {
                mBackButton.setImageResource(R.drawable.back_android);
                mTitleMore.setImageResource(R.drawable.icon_more_white);
                mCartView.changIcon(R.drawable.icon_shopping_cart_white);
            }
            // Text appears only when the bar is fully opaque. The main title view then shows the
            // banner title and the sub-title view shows the city name.
            if (alphaPercent >= 1) {
                mTvTitle.setText(mSubTitle);
                mSubTitleTv.setText(mTitle);
                mTitleShadow.setVisibility(View.VISIBLE);
            } else {
                mTvTitle.setText(null);
                mTitleShadow.setVisibility(View.GONE);
                mSubTitleTv.setText(null);
            }
        } catch (Exception e) {
            LogUtil.e("FnbActivity", e);
        }
    }

    @Subscribe
    public void receiveFilterData(FnbQueryNextBean queryNextBean) {
        // Events flagged isFormNearby are ignored. Any other event replaces every filter array,
        // updates the filter count and reloads from page 1.
        if (queryNextBean.isFormNearby) {
            return;
        }
        mFilterLabel = queryNextBean;
        isFilter = !mFilterLabel.isFilterEmpty;
        mFeatureIdList = queryNextBean.feature_id_list;
        mCuisineIdList = queryNextBean.cuisine_id_list;
        mLocationIdList = queryNextBean.location_id_list;
        mAveragePriceRange = queryNextBean.average_price_range;
        mAttractionIdList = queryNextBean.attraction_id_list;
        mDishTypeIdList = queryNextBean.dish_type_id_list;
        mLandmarkIdList = queryNextBean.landmark_id_list;
        mFilterCount = queryNextBean.filterCount;
        mPageNum = 1;
        loadNextPage(false);
    }


    /**
     * Returns the cached coordinates as "latitude,longitude", in that order.
     */
    public static String getLatLng() {
        String longitude = DataCacheCenter.getInstance().mLongitude;
        String latitude = DataCacheCenter.getInstance().mLatitude;
        return  latitude + "," + longitude;
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Reapplies the last computed opacity, so the title bar matches the list's scroll position
        // when the fragment becomes visible again.
        initTitle(mAlphaPercent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the pending delayed scroll runnables, so they do not touch the list after the
        // fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mAdapter.unregister(mBaseActivity);
    }
}
