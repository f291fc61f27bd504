/*
 * Shows a paged list of hotel voucher activities for one country, with destination, filter and
 * sort controls that change a shared request and ask the presenter to load again. initView
 * inflates the layout and wires the list adapter. initData reads the arguments, puts a request
 * into the activity-scoped HotelVoucherViewModel and starts the first query. initEvent attaches
 * the listeners and registers on EventBus, and it relies on mIsShownInVertical and mViewModel, so
 * it must run after initData. Each result that reaches the view model's result LiveData is
 * rendered in full when the list is empty and as a refresh otherwise. Further pages come in
 * through appendActivities.
 */
package com.ralvonex.modules.hotel_voucher.view;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braintreepayments.cardform.utils.ViewUtils;
import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.ralvonex.activity.SearchFilterActivity;
import com.ralvonex.base.BaseFragment;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.ralvonex.modules.hotel_voucher.base.IBaseHotelVoucherPresenter;
import com.ralvonex.modules.hotel_voucher.common.adapter.CommonSortDialogAdapter;
import com.ralvonex.modules.hotel_voucher.contract.HotelVoucherContract;
import com.ralvonex.modules.hotel_voucher.model.HotelVoucherViewModel;
import com.ralvonex.modules.hotel_voucher.model.bean.HotelVoucherBean;
import com.ralvonex.modules.hotel_voucher.presenter.HotelVoucherPresenterImpl;
import com.ralvonex.modules.hotel_voucher.view.adapter.HotelVoucherAdapter;
import com.ralvonex.modules.hotel_voucher.view.behavior.FilterSortViewBehavior;
import com.ralvonex.modules.hotel_voucher.view.listener.HotelVoucherHeaderScrollListener;
import com.ralvonex.modules.hotel_voucher.view.widget.DestinationSearchFilterView;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.search.bean.SearchResultBean;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the contract's IView. The presenter is built with this fragment and reports loading
 * state and extra pages through the overridden view methods at the end of the class.
 */
public class HotelVoucherFragment extends BaseFragment implements HotelVoucherContract.IView {

    public static final String TAG = HotelVoucherFragment.class.getName();
    /**
     * Holds an int. 0 selects standalone mode (header, title and floating filter bar); any other
     * value hides the title and header.
     */
    public static final String KEY_TITLE_VISIBILITY = "show_title";
    /**
     * getInstance stores its cityId parameter under this key, and initData copies it into
     * request.countryId.
     */
    public static final String KEY_COUNTRY_ID = "country_id";

    private LoadIndicatorView mLoadingIndicator;
    private RecyclerView mRecyclerView;
    private ImageView mHeaderImageView;

    private HotelVoucherPresenterImpl mHotelVoucherPresenter;
    private HotelVoucherAdapter mAdapter;

    private DravoroTitleView mTitleView;
    private LinearLayout mHeaderContainer;
    private AppBarLayout mAppBarLayout;
    private TextView mCityName;
    private TextView mSortView;
    private TextView mFilterView;
    private CardView mFilterSortView;
    private DestinationSearchFilterView mDestinationFilterView;

    private LinearLayoutManager mLayoutManager;

    private HotelVoucherViewModel mViewModel;
    /**
     * Set once in initData. It chooses the GA names, header handling, floating behavior, title
     * listeners and the container the filter fragment is added to.
     */
    private boolean mIsShownInVertical;
    /**
     * Built once in initData and passed to every sort dialog. Its first entry starts selected, and
     * that entry's description becomes the initial request sort.
     */
    private List<CommonSortDialogAdapter.Item> mSortTypeList;

    /**
     * The showTitle value is stored as is; only 0 is treated specially when initData reads it
     * back.
     */
    public static BaseFragment getInstance(int showTitle, String cityId) {
        BaseFragment vertical = new HotelVoucherFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TITLE_VISIBILITY, showTitle);
        bundle.putString(KEY_COUNTRY_ID, cityId);
        vertical.setArguments(bundle);
        return vertical;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hotel_voucher, container, false);
        mTitleView = (DravoroTitleView) rootView.findViewById(R.id.title_view);
        mAppBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar);
        mHeaderContainer = (LinearLayout) rootView.findViewById(R.id.header_container);
        mHeaderImageView = (ImageView) rootView.findViewById(R.id.background);
        mCityName = (TextView) rootView.findViewById(R.id.city);
        mDestinationFilterView = (DestinationSearchFilterView) rootView.findViewById(R.id.destination_filter_view);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // Kept in a field because the scroll listener in initEvent asks it for the last visible
        // position.
        mRecyclerView.setLayoutManager(mLayoutManager = new LinearLayoutManager(mBaseActivity));
        mRecyclerView.setAdapter(mAdapter = new HotelVoucherAdapter(new HotelVoucherAdapter.OnCallback() {
            @Override
            public void onActivityClick(int activityId) {
                String aID = String.valueOf(activityId);
                GTMUtils.pushEvent(getGaCategoryName(), "Vertical Activity Clicked", aID);
                MixpanelUtil.saveActivityEntrancePath("Hotel Voucher Vertical Page");
                // The request is read from the view model at click time, so it reflects the latest
                // filter, sort and destination changes.
                IBaseHotelVoucherPresenter.Request request = mViewModel.getRequestData().getValue();
                if (request != null) {
                    StringBuilder prepareFilter = new StringBuilder();
                    // Builds a comma-joined label list. With both price and tag filters set, the
                    // saved value is "Vertical Page Price Filtered,Vertical Page Accommodation
                    // Type Filtered". The substring removes the trailing comma. When no filter is
                    // set, nothing is saved.
                    if (!TextUtils.isEmpty(request.priceFrom) || !TextUtils.isEmpty(request.priceTo)) {
                        prepareFilter.append("Vertical Page Price Filtered");
                        prepareFilter.append(",");
                    }
                    if (!TextUtils.isEmpty(request.tagIds)) {
                        prepareFilter.append("Vertical Page Accommodation Type Filtered");
                        prepareFilter.append(",");
                    }

                    if (prepareFilter.length() > 0) {
                        MixpanelUtil.saveActivityVerticalCategory(prepareFilter.substring(0, prepareFilter.length() - 1));
                    }
                }
                // Navigation happens whether or not a request was available for tracking.
                ActivityDetailActivity.goSpecifcActivity(mBaseActivity, aID);
            }

            @Override
            public void onLoadMore() {
                // A second way to reach the next page, in addition to the scroll listener's
                // prefetch.
                mHotelVoucherPresenter.queryNextPage();
            }
        }));

        mLoadingIndicator = (LoadIndicatorView) rootView.findViewById(R.id.loading_indicator);
        mFilterSortView = (CardView) rootView.findViewById(R.id.float_filter_layout);
        mFilterView = (TextView) rootView.findViewById(R.id.filter_tv);
        mSortView = (TextView) rootView.findViewById(R.id.sort_tv);
        return rootView;
    }

    @Override
    protected void initData() {
        // Without arguments the host activity is closed, and the method returns before any view
        // model or presenter exists.
        if (getArguments() == null) {
            LogUtil.e(TAG, "pls input correct country id");
            mBaseActivity.finish();
            return;
        }

        String countryId = getArguments().getString(KEY_COUNTRY_ID);
        // The default of 0 means a missing key is treated as standalone mode.
        int showTitle = getArguments().getInt(KEY_TITLE_VISIBILITY, 0);

        mIsShownInVertical = showTitle == 0;
        if (mIsShownInVertical) {
            //设置浮动filter和sort的功能
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mFilterSortView.getLayoutParams();
            CoordinatorLayout.Behavior behavior = new FilterSortViewBehavior();
            layoutParams.setBehavior(behavior);
            mFilterSortView.requestLayout();
        } else {
            // When embedded, the title bar and header are hidden.
            mTitleView.setVisibility(View.GONE);
            mHeaderContainer.setVisibility(View.GONE);
        }

        mSortTypeList = new ArrayList<>();
        mSortTypeList.add(new CommonSortDialogAdapter.Item(3, "publish_time"));
        mSortTypeList.add(new CommonSortDialogAdapter.Item(2, "price"));
        // The first sort option starts selected, so the initial query and the dialog's checked
        // item agree.
        CommonSortDialogAdapter.Item item = mSortTypeList.get(0);
        item.selected = true;

        // The request must be complete before initViewModel, which publishes it as the view
        // model's request value.
        IBaseHotelVoucherPresenter.Request request = new IBaseHotelVoucherPresenter.Request();
        request.countryId = countryId;
        request.sort = item.description;

        initViewModel(request);

        // Created only after the view model holds the request, then queried right away for the
        // first page.
        mHotelVoucherPresenter = new HotelVoucherPresenterImpl(this);
        mHotelVoucherPresenter.query();
    }

    @Override
    protected void initEvent() {
        // Title menu and scroll-driven title changes apply only when the title is visible, that
        // is, in standalone mode.
        if (mIsShownInVertical) {
            mTitleView.setRight3ImgClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 创建菜单实例
                    android.widget.PopupWindow popupWindow = SearchReslutActivity.getPopWinMenu(mBaseActivity);
                    popupWindow.showAtLocation(mTitleView.getRight3ImageBtn(), Gravity.TOP | Gravity.END, 0, 0);
                }
            });
            // Title changes start at a third of the header and end 56dp before its bottom. For a
            // 1080px-wide screen the header is 720, so it begins at 240; at density 3, 56dp is
            // 168px, so it ends at 552.
            mTitleView.setContentBeginChangeHeight(getHeaderHeight() / 3);
            mTitleView.setContentEndChangeHeight(getHeaderHeight() - ViewUtils.dp2px(mBaseActivity, 56));
            mTitleView.setOnContentScrollPercent(new HotelVoucherHeaderScrollListener(mBaseActivity));
        }

        mDestinationFilterView.setListener(new DestinationSearchFilterView.OnClickListener() {
            @Override
            public void onDestinationClick(List<SearchResultBean.CityItem> cities, String defCityId) {
                for (int i = 0; i < cities.size(); i++) {
                    LogUtil.d(TAG, cities.get(i).city_name + ":" + cities.get(i).disable);
                }
                GTMUtils.pushEvent(getGaCategoryName(), "Destination Button Clicked");
                SearchFilterActivity.goHotelVoucherDestinationFragment(mBaseActivity, cities, defCityId);
            }

            @Override
            public void onCityOrClearClick(String defCityId) {
                IBaseHotelVoucherPresenter.Request request = mViewModel.getRequestData().getValue();
                request.cityIds = defCityId;
                mHotelVoucherPresenter.queryByDestinations();
            }
        });

        // Retrying after a failed load repeats the full first query.
        mLoadingIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                mHotelVoucherPresenter.query();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Prefetches when the last visible position reaches the final two. With 20 items,
                // positions 18 and 19 trigger it. Each qualifying scroll event posts another call,
                // and repeats are not filtered here.
                int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition >= mAdapter.getItemCount() - 2) {
                    // Posting moves the presenter call out of the scroll callback, because
                    // RecyclerView forbids adapter changes during one and the presenter may update
                    // the adapter through the view methods.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mHotelVoucherPresenter.queryNextPage();
                        }
                    });
                }
            }

        });


        mFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GTMUtils.pushEvent(getGaCategoryName(), "Filter Button Clicked");
                showFilterFragment();
            }
        });

        mSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GTMUtils.pushEvent(getGaCategoryName(), "Sort by Button Clicked");
                showSortDialog();
            }
        });

        // Registered last in initEvent and paired with the unregister in onDestroyView, so
        // destination events arrive only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getGaScreenName() {
        // Uses the same two strings as getGaCategoryName, so screen and event tracking stay
        // aligned per mode.
        return mIsShownInVertical ? "Hotel Voucher Vertical Screen（Standalone）" : "Hotel Voucher Vertical Screen（Destination shell）";
    }

    /**
     * Receives destination choices posted on EventBus, such as the result of the destination
     * screen opened from the filter view. It tracks the choice, updates the filter view, rewrites
     * cityIds and queries again.
     */
    @Subscribe
    public void onDestinationSelectedUpdate(SearchReslutActivity.City event) {
        GTMUtils.pushEvent(getGaCategoryName(), "Destination Switched", generateGaCitySelected(event));
        mDestinationFilterView.updateCitiesSelected(event);
        IBaseHotelVoucherPresenter.Request request = mViewModel.getRequestData().getValue();
        request.cityIds = event.cityId;
        mHotelVoucherPresenter.queryByDestinations();
    }


    private void initViewModel(IBaseHotelVoucherPresenter.Request params) {
        // Scoped to mBaseActivity, so anything that fetches HotelVoucherViewModel from the same
        // activity shares this request, filter count and result data.
        mViewModel = ViewModelProviders.of(mBaseActivity).get(HotelVoucherViewModel.class);
        mViewModel.getRequestData().setValue(params);
        // Starting at 0 shows the bare filter label; a count of 2 later shows the label followed
        // by " (2)".
        mViewModel.getFilterCounts().setValue(0);

        mViewModel.getFilterCounts().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer != null) {
                    if (integer == 0) {
                        mFilterView.setText(R.string.search_activity_filter);
                    } else {
                        mFilterView.setText(String.format("%s (%s)", getString(R.string.search_activity_filter), integer));
                    }
                }
            }
        });

        mViewModel.getResultData().observe(this, new Observer<HotelVoucherBean.ResultBean>() {
            @Override
            public void onChanged(@Nullable HotelVoucherBean.ResultBean resultBean) {
                if (resultBean == null) {
                    LogUtil.e(TAG, "result is NULL");
                    return;
                }
                // An empty adapter marks the first result, which builds the header and destination
                // view; later results only refresh the list.
                if (mAdapter.getItemCount() == 0) {
                    initUI(resultBean);
                } else {
                    refreshActivities(resultBean);
                }
            }
        });

        // When a destination update is signalled, the city list is rebuilt from the current result
        // and request cityIds. It is skipped until both exist.
        mViewModel.getDestinationUpdate().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object update) {
                HotelVoucherBean.ResultBean resultBean = mViewModel.getResultData().getValue();
                IBaseHotelVoucherPresenter.Request request = mViewModel.getRequestData().getValue();
                if (resultBean != null && request != null) {
                    mDestinationFilterView.updateCities(resultBean.cities, request.cityIds);
                }
            }
        });
    }

    private void showFilterFragment() {
        // Standalone mode uses the activity's own container. Embedded mode uses the first child of
        // the content root, giving it that id first if it has none, so the filter fragment covers
        // the whole activity.
        int layoutId = R.id.activity_load_fragment;
        if (!mIsShownInVertical) {
            ViewGroup root = (ViewGroup) mBaseActivity.findViewById(android.R.id.content);
            View child = root.getChildAt(0);
            if (child.getId() == View.NO_ID) {
                child.setId(R.id.activity_load_fragment);
            }
            layoutId = child.getId();
        }
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Sets only the enter and pop-exit animations; the other two are 0, meaning none.
        fragmentTransaction.setCustomAnimations(R.anim.login_open_enter_anim, 0, 0, R.anim.login_close_exit_anim);
        fragmentTransaction.add(layoutId, HotelVoucherFilterFragment.getInstance(mIsShownInVertical), "");
        // Added to the back stack so Back removes the filter fragment and returns to this list.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void showSortDialog() {
        final BottomSheetDialog sortDialog = new BottomSheetDialog(mBaseActivity);
        View view = LayoutInflater.from(mBaseActivity).inflate(R.layout.dialog_activity_navagtion, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.activity_navigation_recycleView);
        rv.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        rv.setAdapter(new CommonSortDialogAdapter(mSortTypeList, new CommonSortDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommonSortDialogAdapter.Item beforeSelected, CommonSortDialogAdapter.Item selectedItem) {
                sortDialog.dismiss();
                // The dialog closes on any tap, but only a change of option updates request.sort
                // and queries in the new order.
                if (beforeSelected != selectedItem) {
                    GTMUtils.pushEvent(getGaCategoryName(), "Sort by Algorithm Changed", selectedItem.description);
                    IBaseHotelVoucherPresenter.Request request = mViewModel.getRequestData().getValue();
                    request.sort = selectedItem.description;
                    mHotelVoucherPresenter.queryInOrder();
                }
            }
        }));
        sortDialog.setContentView(view);
        sortDialog.show();
    }

    private void scrollToDestination() {
        // Collapsing the app bar brings the destination filter and list top into view after a
        // refresh.
        mAppBarLayout.setExpanded(false);
    }

    private String getGaCategoryName() {
        return mIsShownInVertical ? "Hotel Voucher Vertical Screen（Standalone）" : "Hotel Voucher Vertical Screen（Destination shell）";
    }


    /**
     * Pairs names and ids by index for event.count entries. cityId "10,20", cityName "A,B" and
     * count 2 give "A-10,B-20". deleteCharAt drops the final comma.
     */
    private static String generateGaCitySelected(SearchReslutActivity.City event) {
        String[] cityIds = event.cityId.split(",");
        String[] cityNames = event.cityName.split(",");
        StringBuilder cities = new StringBuilder();
        for (int i = 0; i < event.count; i++) {
            cities.append(String.format("%s-%s", cityNames[i], cityIds[i]));
            cities.append(",");
        }

        return cities.deleteCharAt(cities.length() - 1).toString();
    }

    private void initUI(HotelVoucherBean.ResultBean resultBean) {
        MixpanelUtil.trackVerticalPage("Hotel Voucher Vertical Page", "Hotel Voucher");
        if (mIsShownInVertical) {
            // In standalone mode the header and the shared country name both come from the first
            // city's country_name.
            mViewModel.getCountryName().setValue(resultBean.cities.get(0).country_name);
            ImageLoaderWrapper.displayImage(resultBean.bannerUrl, mHeaderImageView);
            mCityName.setText(resultBean.cities.get(0).country_name);
        }
        // The destination view starts from the request's current cityIds, which may already be set
        // before the first result arrives.
        mDestinationFilterView.init(resultBean.cities, mViewModel.getRequestData().getValue().cityIds);
        mAdapter.initModels(resultBean);
    }

    private void refreshActivities(HotelVoucherBean.ResultBean activitiesBean) {
        scrollToDestination();
        // The total is shown first, then the new activities are added with the flag set to true;
        // appendActivities adds pages with it set to false.
        mAdapter.updateActivityIndication(activitiesBean.total);
        mAdapter.addActivities(activitiesBean.activities, true);
    }


    public static int getHeaderHeight() {
        // The header is two thirds of the screen width; a 1080px-wide screen gives 720.
        return ScreenUtil.getScreenWidth(ApplicationContainer.getApplication()) * 2 / 3;
    }

    @Override
    public void appendActivities(List<HotelVoucherBean.ResultBean.ActivityBean> activities) {
        mAdapter.addActivities(activities, false);
    }


    /**
     * Full-page indicator states are used for the first query and for reloads.
     */
    @Override
    public void showLoading() {
        mLoadingIndicator.setLoadingMode();
    }

    @Override
    public void hideLoading() {
        mLoadingIndicator.setLoadSuccessMode();
    }

    @Override
    public void showLoadFailed() {
        mLoadingIndicator.setLoadFailedMode();
    }

    /**
     * Footer states inside the list are used while loading further pages.
     */
    @Override
    public void showPageLoading() {
        mAdapter.showLoadMore();
    }

    @Override
    public void hidePageLoading() {
        mAdapter.removeLoadMore();
        // Stops any fling so scrolling after the footer is removed does not keep triggering the
        // prefetch listener.
        mRecyclerView.stopScroll();
    }

    @Override
    public void showPageLoadFailed() {
        mAdapter.showLoadMoreFailed();
    }

    @Override
    public void showNoMorePages() {
        mAdapter.showLoadNoMore();
    }

    /**
     * A blocking progress dialog is shown while a re-query by destination, sort or filter runs.
     */
    @Override
    public void showActivitiesLoading() {
        mBaseActivity.showMdProgressDialog(false);
    }

    @Override
    public void hideActivitiesLoading() {
        mBaseActivity.dismissMdProgressDialog();
    }

    @Override
    public void showNoResult() {
        // An empty result is only logged; the list and indicator are left unchanged here.
        LogUtil.e(TAG, "no results");
    }
}
