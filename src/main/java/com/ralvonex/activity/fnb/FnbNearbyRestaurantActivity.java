/*
 * Shows a paged list of nearby restaurants for the city and location passed in the launching
 * Intent, fetched page by page from the FNB_NEARBY_RESTAURANT endpoint. loadData builds each
 * request from the shared paging, sort and filter fields, and its callbacks update the adapter,
 * the loaded and total counts, and the page index. The scroll listener, the sort sheet, both retry
 * listeners and the EventBus filter subscriber all drive loadData. Each call bumps mRequestSeq, so
 * only the latest request's callback changes state. Setting mCurPageIndex back to 1 before a load
 * makes it replace the list instead of appending to it.
 */
package com.ralvonex.activity.fnb;

import android.content.Context;
import android.content.Intent;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.LoadingMoreView;
import com.ralvonex.R;
import com.ralvonex.activity.FnbFilterActivity;
import com.ralvonex.activity.FnbFragment;
import com.ralvonex.activity.fnb_map.MapHelper;
import com.ralvonex.adapter.fnb.FnbNearbyRestaurantAdapter;
import com.ralvonex.adapter.fnbActivity.SortAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.FnbHomeBean;
import com.ralvonex.bean.FnbNearbyRestaurantBean;
import com.ralvonex.bean.FnbQueryNextBean;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.view.ShoppingCartView;
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 美食附近餐厅
 *
 */
public class FnbNearbyRestaurantActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = FnbNearbyRestaurantActivity.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private LoadIndicatorView mLoadIndicatorView;
    private LinearLayout mTitleLl;
    private ImageButton mBackIb;
    private KTextView mTitleKtv;
    private ShoppingCartView mShoppingCartView;
    private CardView mFloatCardView;
    private LinearLayout mFilterLl;
    private KTextView mSortTv;
    private KTextView mMapKtv;
    private View mTitleShadowView;
    private TextView mFilterCountTv;


    /**
     * Advanced only after a successful response. While it is 1, a load uses the full-screen
     * indicator and replaces the adapter data instead of appending.
     */
    private int mCurPageIndex = 1; // 第几页，从1开始
    private int mTotalCount = 0; // 总数量
    /**
     * Reset to 0 on a first-page response and compared with mTotalCount to decide whether another
     * page may be requested.
     */
    private int mCurrentLoadedCount = 0; // 已经加载的数量
    private long mCityId =0L; // 城市id
    private String mLatLng;
    private String mCityName;
    FnbHomeBean.OptionBean mFnbOptionBean;

    private FnbNearbyRestaurantAdapter mNearbyRestaurantAdapter;
    private Runnable mScrollRunnable;

    /**
     * Page size sent with every request.
     */
    private final int mLimit = 20;
    /**
     * Also the row position chosen in the sort sheet, since the sort click handler assigns the
     * clicked position directly to this field.
     */
    private int mSortType = 5;//  排序类型
    /**
     * Set at the start of every request and cleared by the callback that matches the current
     * sequence number. The scroll listener will not start another load while it is set.
     */
    private boolean mIsLoading = false;
    /**
     * Example: page 2 is in flight as seq 2 when the sort changes and starts seq 3. The late page
     * 2 response then sees seq != mRequestSeq and is dropped.
     */
    private int mRequestSeq = 0; // 请求序号，只处理最新一次请求的回调
    private ImageButton mMoreOptionsIb;
    private TitleMoreMenuPopWin mPopWin;
    /**
     * Criteria passed to the filter screen and replaced by the event that comes back. Its price
     * range and id lists feed every request.
     */
    private FnbQueryNextBean mQueryFnbBean = new FnbQueryNextBean();
    private boolean mIsFilter = false;//是否是筛选，用于是否显示筛选的count，当前可能有排序，只有筛选之后才进行显示

    /**
     * The lat/lng is read from FnbFragment when the screen is launched. The city id travels as a
     * string and is parsed to a long in initView.
     */
    public static void actionStart(Context context, String cityId , String cityName ,FnbHomeBean.OptionBean fnbOptionBean) {
        Intent intent = new Intent(context, FnbNearbyRestaurantActivity.class);
        intent.putExtra("latLng", FnbFragment.getLatLng());
        intent.putExtra("cityId",cityId);
        intent.putExtra("cityName",cityName);
        intent.putExtra("fnbOptionBean",fnbOptionBean);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_fnb_nearby_restaurant);
        bindViews();



        String cityStr = CommonUtil.getStringFromIntent(getIntent(), "cityId", "0");
        // A missing or unparsable city id falls back to the default 0L passed here.
        mCityId = CommonUtil.parseStringLong(cityStr, 0L);
        mLatLng = CommonUtil.getStringFromIntent(getIntent(), "latLng", "0.0000,0.0000");
        mCityName = CommonUtil.getStringFromIntent(getIntent(), "cityName", "");
        // Null when the extra is absent. It is only passed on to the filter screen.
        mFnbOptionBean = (FnbHomeBean.OptionBean)getIntent().getSerializableExtra("fnbOptionBean");
        mNearbyRestaurantAdapter = new FnbNearbyRestaurantAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mNearbyRestaurantAdapter);

        // Needed for receiveFilterData to get events, and paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
        mTitleKtv.setText(getString(R.string.fnb_nearby_restaurants_model_title));
        // Posted 500 ms after a first-page load scrolls to the top, which switches the full-screen
        // indicator to its success state.
        mScrollRunnable = new Runnable() {
            @Override
            public void run() {
                mLoadIndicatorView.setLoadSuccessMode();
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops a pending indicator update, so it cannot run after the screen is destroyed.
        mRecyclerView.removeCallbacks(mScrollRunnable);
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Requests the page at mCurPageIndex with the current sort and filter. Every callback returns
     * early if a newer request has started since.
     */
    protected void loadData() {
        mIsLoading = true;
        final int seq = ++mRequestSeq;
        // The first page uses the full-screen loading indicator. Later pages show the list footer
        // in state 1, with the reload listener attached.
        if (mCurPageIndex <= 1) {
            mLoadIndicatorView.setLoadingMode();
        } else {
            mNearbyRestaurantAdapter.bindLoadMoreView(1, mReloadListener);
        }
        RequestParams params = HMApi.getFnbQueryParams(mCityId+"", mLatLng, mLimit, mCurPageIndex, mSortType,  mQueryFnbBean.average_price_range, mQueryFnbBean.feature_id_list,
                                                            mQueryFnbBean.cuisine_id_list,
                                                            mQueryFnbBean.dish_type_id_list,
                                                            null,null,null);
        HttpClient.post(HMApi.FNB_NEARBY_RESTAURANT, params,
                new JsonCallback<FnbNearbyRestaurantBean>(FnbNearbyRestaurantBean.class, this) {

                    @Override
                    protected void onSuccess(FnbNearbyRestaurantBean response) {
                        if (seq != mRequestSeq) {
                            return;
                        }
                        mIsLoading = false;
                        // The total across all pages, used as the bound for further scroll loads.
                        mTotalCount = response.result.count;
                        // The filter count is shown only after a non-empty filter has come back
                        // from the filter screen and its count is above 0. Sorting alone hides it.
                        if(mIsFilter && mQueryFnbBean.filterCount>0) {
                            mFilterCountTv.setVisibility(View.VISIBLE);
                            mFilterCountTv.setText(MessageFormat.format("({0})", mQueryFnbBean.filterCount));
                        }else{
                            mFilterCountTv.setVisibility(View.GONE);
                        }

                        mNearbyRestaurantAdapter.removeLoadMoreView();
                        if (mCurPageIndex <= 1) {
                            mNearbyRestaurantAdapter.bindData(FnbNearbyRestaurantActivity.this, response.result.activities);
                        } else {
                            mNearbyRestaurantAdapter.addData(response.result.activities);
                        }

                        // Example with 45 results and a limit of 20: the loaded count goes 20,
                        // then 40, then 45. The third page sets footer state 3, and the scroll
                        // listener stops loading.
                        if (mCurPageIndex <= 1) {
                            mCurrentLoadedCount = 0;
                        }
                        // A null activity list counts as 0 items.
                        mCurrentLoadedCount += (response.result.activities != null ? response.result.activities.size() : 0);
                        if (mCurrentLoadedCount >= mTotalCount) {
                            mNearbyRestaurantAdapter.bindLoadMoreView(3, null);
                        }
                        if (mCurPageIndex <= 1) {
                            mRecyclerView.scrollToPosition(0);
                            mRecyclerView.postDelayed(mScrollRunnable,500);
                        }
                        // Incremented only here, so after a failure a retry requests the same page
                        // again.
                        mCurPageIndex++;
                    }



                    @Override
                    protected void onFailed(HttpException e, String error_msg) {
                        if (seq != mRequestSeq) {
                            return;
                        }
                        mIsLoading = false;
                        // A failed first page shows the full-screen failure view. A failed later
                        // page puts the footer in state 2 with a retry listener.
                        if (mCurPageIndex <= 1) {
                            mLoadIndicatorView.setLoadFailedMode();
                        } else {
                            mNearbyRestaurantAdapter.bindLoadMoreView(2, mReloadListener);
                        }
                    }

                    @Override
                    protected boolean onOtherError(DravoroBaseBean.Error error) {
                        if (seq != mRequestSeq) {
                            return false;
                        }
                        mIsLoading = false;
                        // Same split as onFailed, but a later page gets footer state 4.
                        if (mCurPageIndex <= 1) {
                            mLoadIndicatorView.setLoadFailedMode();
                        } else {
                            mNearbyRestaurantAdapter.bindLoadMoreView(4, mReloadListener);
                        }
                        return false;
                    }

                    @Override
                    protected boolean onNologinError(DravoroBaseBean.Error error) {
                        if (seq != mRequestSeq) {
                            return false;
                        }
                        mIsLoading = false;
                        // A first page shows the error-code view. A later page just removes the
                        // footer, without offering a retry.
                        if (mCurPageIndex <= 1) {
                            mLoadIndicatorView.setErrorCodeMode();
                        } else {
                            mNearbyRestaurantAdapter.removeLoadMoreView();
                        }
                        return false;
                    }
                });
    }

    /**
     * Puts the footer back into loading state 1, then reloads the same page, because the index was
     * not advanced on failure.
     */
    private LoadingMoreView.ReloadListener mReloadListener = new LoadingMoreView.ReloadListener() {
        @Override
        public void reload() {
            mNearbyRestaurantAdapter.updateLoadType(1);
            loadData();
        }
    };

    @Override
    protected void bindEvent() {
        // 初始化滚动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                LogUtil.d("Senble", "lastVisibleItemPosition = " + lastVisibleItemPosition);
                // 当前完全展示的最后一个item已是最后一项，则判定滚到底部；且判断下滚滑动
                if (lastVisibleItemPosition >= totalItemCount - 1 && dy > 0) {
                    if (!mIsLoading && mCurrentLoadedCount < mTotalCount) {
                        loadData();
                    }
                }
            }
        });
        // 后退
        mBackIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 加载后的重新加载点击
        mLoadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // Retries at the current page index, which is still 1 after a first-page failure.
                loadData();
            }
        });

        //排序
        mSortTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomSheetDialog();
            }
        });

        //筛选
        mFilterLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands over the current criteria. The result comes back as an EventBus event to
                // receiveFilterData.
                FnbFilterActivity.goFnbFilterActivity(FnbNearbyRestaurantActivity.this,mCityId+"",mLatLng,mFnbOptionBean,mQueryFnbBean,true);
            }
        });

        //地图
        mMapKtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the cached location and city from DataCacheCenter, not the lat/lng and city
                // id this screen received.
                MapHelper.startFnbMapActivity(FnbNearbyRestaurantActivity.this, DataCacheCenter.getInstance().mLatLngCityId,
                        DataCacheCenter.getInstance().getCurrentLocationLatLng(),"3000");
            }
        });

        //菜单
        mMoreOptionsIb.setOnClickListener(this);

    }

    private void showBottomSheetDialog() {
        final BottomSheetDialog bottomSheetDialog;
        bottomSheetDialog = new BottomSheetDialog(this);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_activity_navagtion, null);
        RecyclerView recyclerveiw = (RecyclerView) view.findViewById(R.id.activity_navigation_recycleView);
        recyclerveiw.setLayoutManager(new LinearLayoutManager(this));
        SortAdapter sortAdapter = new SortAdapter(this, new SortAdapter.ClickListener() {
            @Override
            public void onClick(int pos) {
                // Choosing the current sort only closes the sheet. A new sort restarts from page
                // 1, and the sequence check discards any page still in flight.
                if(pos !=mSortType) {
                    mCurPageIndex =1;
                    mSortType = pos;
                    loadData();
                }
                bottomSheetDialog.dismiss();
            }
        },mSortType,true);
        recyclerveiw.setAdapter(sortAdapter);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }


    @Subscribe
    public void receiveFilterData(FnbQueryNextBean queryFnbBean){
        // Events not flagged as coming from this nearby list are ignored.
        if(!queryFnbBean.isFormNearby){
            return;
        }
        this.mQueryFnbBean = queryFnbBean;
        // The filter count is shown only when the received criteria are not empty.
        mIsFilter = !mQueryFnbBean.isFilterEmpty;
        //重新加载数据
        mCurPageIndex =1;
        // Page 1 makes initData's load replace the list rather than append to it.
        initData();
    }

    private void bindViews() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLoadIndicatorView = (LoadIndicatorView) findViewById(R.id.loadIndicatorView);
        mTitleLl = (LinearLayout) findViewById(R.id.titleLl);
        mBackIb = (ImageButton) findViewById(R.id.backIb);
        mTitleKtv = (KTextView) findViewById(R.id.titleKtv);
        mShoppingCartView = (ShoppingCartView) findViewById(R.id.shoppingCartView);
        mFloatCardView = (CardView) findViewById(R.id.floatCardView);
        mFilterLl = (LinearLayout) findViewById(R.id.filterLl);
        mSortTv = (KTextView) findViewById(R.id.sortTv);
        mMapKtv = (KTextView) findViewById(R.id.mapKtv);
        mTitleShadowView = findViewById(R.id.titleShadowView);
        mFilterCountTv = (TextView) findViewById(R.id.filterCountTv);
        mMoreOptionsIb = (ImageButton) findViewById(R.id.moreOptionsIb);
        // The popup menu is built once here and shown from onClick.
        mPopWin = SearchReslutActivity.getPopWinMenu(this);
    }

    @Override
    public void onClick(View v) {
        // Only the more-options button is registered with this listener, in bindEvent.
        if (v.getId() == R.id.moreOptionsIb) {
            mPopWin.showAtLocation(mMoreOptionsIb, Gravity.TOP | Gravity.RIGHT, 0, 0);
        }
    }

}
