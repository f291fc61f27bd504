/*
 * Shows a scrolling list of hotel voucher activities with a collapsible header, destination chips
 * and floating filter and sort buttons, either as its own screen or embedded inside another
 * destination screen. Arguments pick the country, the city ids and the mode. initData builds the
 * first request, stores it in an activity-scoped view model and asks the presenter for the first
 * page. Results return through view model LiveData: the first result fills the header, destination
 * view and adapter, later results replace the list, and further pages arrive through
 * appendActivities. User actions such as destination taps, EventBus city selections, sort choices,
 * reload and scrolling near the end edit the request held in the view model in place and then call
 * the matching presenter query. initView, initData and initEvent must run in that order because
 * each reads fields the previous one sets.
 */
package com.ralvonex.modules.hotel.voucher.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_external.service.LoginActionCallback;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin;
import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.util.DimenUtils;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.router.Cable;
import com.dravoro.widget.ShoppingCartView;
import com.ralvonex.R;
import com.ralvonex.activity.SearchFilterActivity;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;
import com.ralvonex.modules.hotel_voucher.base.IBaseHotelVoucherPresenter.Request;
import com.ralvonex.modules.hotel_voucher.contract.HotelVoucherContract;
import com.ralvonex.modules.hotel_voucher.common.adapter.CommonSortDialogAdapter;
import com.ralvonex.modules.hotel_voucher.model.HotelVoucherViewModel;
import com.ralvonex.modules.hotel_voucher.model.bean.HotelVoucherBean.ResultBean;
import com.ralvonex.modules.hotel_voucher.presenter.HotelVoucherPresenterImpl;
import com.ralvonex.modules.hotel_voucher.view.adapter.HotelVoucherAdapter;
import com.ralvonex.modules.hotel.voucher.view.behavior.FilterSortViewBehavior;
import com.ralvonex.modules.hotel_voucher.view.listener.HotelVoucherHeaderScrollListener;
import com.ralvonex.modules.hotel.voucher.view.widget.DestinationSearchFilterView;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.search.bean.SearchResultBean;
import com.ralvonex.utils.checklogin.LoginChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HotelVoucherFragment extends BaseFragment implements HotelVoucherContract.IView {
    public static final String TAG = HotelVoucherFragment.class.getName();
    public static final String KEY_TITLE_VISIBILITY = "show_title";
    public static final String KEY_CITY_ID_LIST = "city_id_list";
    public static final String KEY_COUNTRY_ID = "country_id";

    /**
     * Set once in initData from the title argument, then read by initEvent, getPageName,
     * getGaScreenName, bindFirstResult and showFilterFragment to choose title wiring, analytics
     * names, header content and the filter container.
     */
    private boolean standalone;
    private DravoroTitleView titleView;
    private AppBarLayout appBarLayout;
    private LinearLayout headerContainer;
    private ImageView backgroundImage;
    private TextView cityView;
    private DestinationSearchFilterView destinationFilterView;
    private RecyclerView recyclerView;
    private HotelVoucherAdapter activityAdapter;
    private LinearLayoutManager layoutManager;
    private LoadIndicatorView loadIndicatorView;

    private CardView floatFilterLayout;
    private TextView filterTextView;
    private TextView sortTextView;
    private TextView dividerView;
    /**
     * Built in initData with two choices. The same list instance is handed to every sort dialog,
     * and the chosen item's description is what gets stored as the request's sort.
     */
    private List<CommonSortDialogAdapter.Item> sortOptions;

    private HotelVoucherPresenterImpl presenter;
    private HotelVoucherViewModel viewModel;

    /**
     * Packs the three values read by initData. A showTitle of 0, which is also the default when
     * the key is missing, selects standalone mode. Any other value embeds the list and hides the
     * title and header.
     */
    public static BaseFragment getInstance(int showTitle, String countryId, String cityId) {
        BaseFragment fragment = new HotelVoucherFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TITLE_VISIBILITY, showTitle);
        args.putString(KEY_COUNTRY_ID, countryId);
        args.putString(KEY_CITY_ID_LIST, cityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_voucher, container, false);
        titleView = view.findViewById(R.id.title_view);
        titleView.setShadowGone();

        appBarLayout = view.findViewById(R.id.app_bar);
        headerContainer = view.findViewById(R.id.header_container);
        backgroundImage = view.findViewById(R.id.background);
        cityView = view.findViewById(R.id.city);
        destinationFilterView = view.findViewById(R.id.destination_filter_view);
        recyclerView = view.findViewById(R.id.recycler_view);
        // Kept as a field because the scroll listener in initEvent asks it for the last visible
        // row.
        layoutManager = new LinearLayoutManager(mBaseActivity);
        recyclerView.setLayoutManager(layoutManager);
        // Row clicks send an analytics event with the activity id and open its detail page.
        // Load-more taps ask the presenter for the next page.
        activityAdapter = new HotelVoucherAdapter(new HotelVoucherAdapter.OnCallback() {
            @Override
            public void onActivityClick(int activityId) {
                String id = String.valueOf(activityId);
                GaEventTracker.pushEvent(getPageName(), "Vertical Activity Clicked", id);
                ActivityDetailRouter.start(mBaseActivity, id);
            }

            @Override
            public void onLoadMore() {
                presenter.queryNextPage();
            }
        });
        recyclerView.setAdapter(activityAdapter);

        loadIndicatorView = view.findViewById(R.id.loading_indicator);

        floatFilterLayout = view.findViewById(R.id.float_filter_layout);
        filterTextView = view.findViewById(R.id.filter_tv);
        sortTextView = view.findViewById(R.id.sort_tv);
        // The divider is looked up inside the destination filter view, not the fragment layout,
        // and is hidden in both modes.
        dividerView = destinationFilterView.findViewById(R.id.divider);
        dividerView.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void initData() {
        // Without arguments there is no country or city to query, so the error is logged and the
        // host activity is closed.
        if (getArguments() != null) {
            String countryId = getArguments().getString(KEY_COUNTRY_ID);
            String cityIds = getArguments().getString(KEY_CITY_ID_LIST);

            int showTitle = getArguments().getInt(KEY_TITLE_VISIBILITY, 0);
            standalone = showTitle == 0;
            // In standalone mode FilterSortViewBehavior is set on the floating card's
            // CoordinatorLayout params, and requestLayout makes the new behavior take effect.
            // Otherwise the title bar and header are hidden.
            if (standalone) {
                ((CoordinatorLayout.LayoutParams) floatFilterLayout.getLayoutParams()).setBehavior(new FilterSortViewBehavior());
                floatFilterLayout.requestLayout();
            } else {
                titleView.setVisibility(View.GONE);
                headerContainer.setVisibility(View.GONE);
            }

            // Item 4 with publish_time comes first and is marked selected, so a fresh screen
            // requests that sort. Price is the only other option.
            sortOptions = new ArrayList<>();
            sortOptions.add(new CommonSortDialogAdapter.Item(4, "publish_time"));
            sortOptions.add(new CommonSortDialogAdapter.Item(3, "price"));
            CommonSortDialogAdapter.Item defaultSort = sortOptions.get(0);
            defaultSort.selected = true;
            Request requestData = new Request();
            requestData.countryId = countryId;
            requestData.cityIds = cityIds;
            requestData.sort = defaultSort.description;

            // The request is placed in the view model and the observers are registered before the
            // presenter is created and the first query is issued.
            setupViewModel(requestData);

            presenter = new HotelVoucherPresenterImpl(this);
            presenter.query();
        } else {
            LogUtil.e(TAG, "pls input correct country id");
            mBaseActivity.finish();
        }
    }

    private void setupViewModel(Request requestData) {
        // Scoped to the host activity, so any fragment in that activity asking ViewModelProvider
        // for HotelVoucherViewModel gets this same instance and the same request data.
        viewModel = new ViewModelProvider(mBaseActivity).get(HotelVoucherViewModel.class);
        viewModel.getRequestData().setValue(requestData);

        // Starts at 0. The observer shows the plain filter label for 0 and the label with the
        // count in parentheses otherwise, so 3 gives "label (3)". A null value leaves the text
        // unchanged.
        viewModel.getFilterCounts().setValue(0);
        viewModel.getFilterCounts().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer != null) {
                    if (integer == 0) {
                        filterTextView.setText(R.string.search_activity_filter);
                    } else {
                        filterTextView.setText(String.format("%s (%s)", getString(R.string.search_activity_filter), String.valueOf(integer)));
                    }
                }
            }
        });

        viewModel.getResultData().observe(this, new Observer<ResultBean>() {
            @Override
            public void onChanged(@Nullable ResultBean result) {
                if (result == null) {
                    LogUtil.e(TAG, "result is NULL");
                    return;
                }

                // An empty adapter marks the first result, which binds the header and
                // destinations. Every later result goes through refreshResults.
                if (activityAdapter.getItemCount() == 0) {//first init
                    bindFirstResult(result);
                } else {
                    refreshResults(result);
                }
            }
        });

        // Runs on any posted update. It re-applies the latest result's cities with the request's
        // current city ids and does nothing until both values exist.
        viewModel.getDestinationUpdate().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                ResultBean resultBean = viewModel.getResultData().getValue();
                Request requestData = viewModel.getRequestData().getValue();
                if (resultBean != null && requestData != null) {
                    destinationFilterView.updateCities(resultBean.cities, requestData.cityIds);
                }
            }
        });
    }

    /**
     * Reads only the first city, so the first result must carry at least one. In standalone mode
     * its country name goes into the view model and header text, and the banner loads into the
     * background. In both modes the request's country id is overwritten with that city's country
     * id before the destination view is initialised.
     */
    private void bindFirstResult(ResultBean result) {
        if (standalone) {
            viewModel.getCountryName().setValue(result.cities.get(0).country_name);
            ImageLoaderWrapper.displayImage(result.bannerUrl, backgroundImage);
            cityView.setText(result.cities.get(0).country_name);
        }

        viewModel.getRequestData().getValue().countryId = result.cities.get(0).country_id;
        destinationFilterView.init(result.cities, viewModel.getRequestData().getValue().cityIds);

        activityAdapter.initModels(result);
    }

    @Override
    protected void initEvent() {
        // Title bar features are wired only in standalone mode, matching initData, which hides the
        // title otherwise.
        if (standalone) {
            ((ShoppingCartView) titleView.getShoppingcartView()).setShoppingCartOnClickedListener(v -> onShoppingCartClick(v));
            titleView.setRight3ImgClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Menu position 0 opens the wishlist only after the login check succeeds,
                    // position 1 opens the help center, and other positions do nothing.
                    TitleMoreMenuPopWin.getPopWinMenu(mBaseActivity, (parent, view, position, id) -> {
                        if (position == 1) {
                            KRouter.get().getService(IWebViewService.class, "WebViewService").startHelpCenterPage(view.getContext());
                        } else if (position == 0) {
                            LoginChecker.with(view.getContext()).onLoginSuccess(success -> {
                                Cable.get().openInternal(view.getContext(), "dravoro-native://account/wishlist", new HashMap());
                            }).startCheck();
                        }
                    }).showAtLocation(titleView.getRight3ImageBtn(), Gravity.END | Gravity.TOP, 0, 0);
                }
            });

            // The title change thresholds derive from the header height. On a screen 1080 px wide
            // the header is 720, so the change starts at 240 px scrolled and ends at 720 minus 56
            // dp.
            titleView.setContentBeginChangeHeight(getHeaderHeight() / 3);
            titleView.setContentEndChangeHeight(getHeaderHeight() - DimenUtils.getDp(56));
            titleView.setOnContentScrollPercent(new HotelVoucherHeaderScrollListener(mBaseActivity));
        }

        destinationFilterView.setListener(new DestinationSearchFilterView.DestinationFilterListener() {
            @Override
            public void onDestinationClick(List<SearchResultBean.CityItem> cityList, String cityIds) {
                for (int i = 0; i < cityList.size(); i++) {
                    LogUtil.d(TAG, cityList.get(i).city_name + ":" + cityList.get(i).disable);
                }
                GaEventTracker.pushEvent(getPageName(), "Destination Button Clicked");
                SearchFilterActivity.goHotelVoucherDestinationFragment(mBaseActivity, cityList, cityIds);
            }

            @Override
            public void onCityOrClearClick(String cityIds) {
                // Changing the request object in place does not notify request-data observers. The
                // presenter call that follows is what starts the new query.
                viewModel.getRequestData().getValue().cityIds = cityIds;
                presenter.queryByDestinations();
            }
        });

        loadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                presenter.query();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Whenever the last visible row is one of the final two adapter rows, for example
                // row 18 or 19 of 20, the next page is requested. Posting defers the call until
                // after the current scroll callback, and the call repeats on each further scroll
                // event within that range.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition >= activityAdapter.getItemCount() - 2) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            presenter.queryNextPage();
                        }
                    });
                }
            }
        });

        filterTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GaEventTracker.pushEvent(getPageName(), "Filter Button Clicked");
                showFilterFragment();
            }
        });

        sortTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GaEventTracker.pushEvent(getPageName(), "Sort by Button Clicked");
                showSortDialog();
            }
        });

        // Paired with the unregister in onDestroyView, so destination selections are received only
        // while the view exists.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onDestinationSelectedUpdate(SearchReslutActivity.City selection) {
        // Selections whose tag is not 5 are ignored. Accepted ones update the destination chips,
        // replace the request's city ids and re-query.
        if (selection.tag != 5) {
            return;
        }
        GaEventTracker.pushEvent(getPageName(), "Destination Switched", buildDestinationLabel(selection));
        destinationFilterView.updateCitiesSelected(selection);
        viewModel.getRequestData().getValue().cityIds = selection.cityId;
        presenter.queryByDestinations();
    }

    /**
     * Pairs names and ids by index for the first count entries. cityName "A,B", cityId "12,34" and
     * count 2 give "A-12,B-34". Count 0 gives an empty string, and otherwise the trailing comma is
     * removed. Both split arrays need at least count entries.
     */
    private static String buildDestinationLabel(SearchReslutActivity.City selection) {
        String[] cityIds = selection.cityId.split(",");
        String[] cityNames = selection.cityName.split(",");

        StringBuilder destinationLabel = new StringBuilder();
        for (int i = 0; i < selection.count; i++) {
            String cityLabel = String.format("%s-%s", cityNames[i], cityIds[i]);
            destinationLabel.append(cityLabel);
            destinationLabel.append(",");
        }
        return destinationLabel.length() == 0 ? "" : destinationLabel.deleteCharAt(destinationLabel.length() - 1).toString();
    }

    @Override
    public void showLoading() {
        loadIndicatorView.setLoadingMode();
    }

    @Override
    public void hideLoading() {
        loadIndicatorView.setLoadSuccessMode();
    }

    @Override
    public void showLoadFailed() {
        loadIndicatorView.setLoadFailedMode();
    }

    @Override
    public void showNoResult() {
        LogUtil.e(TAG, "no results");
    }

    /**
     * Page-level states drive the adapter's load-more footer. showLoading, hideLoading and
     * showLoadFailed drive the full-screen indicator, whose reload re-runs presenter.query().
     */
    @Override
    public void showPageLoading() {
        activityAdapter.showLoadMore();
    }

    @Override
    public void showPageLoadFailed() {
        activityAdapter.showLoadMoreFailed();
    }

    @Override
    public void showNoMorePages() {
        activityAdapter.showLoadNoMore();
    }

    @Override
    public void hidePageLoading() {
        // Removes the footer and then stops any scroll still in progress on the list.
        activityAdapter.removeLoadMore();
        recyclerView.stopScroll();
    }

    @Override
    public void showActivitiesLoading() {
        // Activity reloads use a progress dialog on the host activity rather than the in-page
        // indicator or the footer.
        mBaseActivity.showMdProgressDialog(false);
    }

    @Override
    public void hideActivitiesLoading() {
        mBaseActivity.dismissMdProgressDialog();
    }

    /**
     * The page name and the GA screen name return the same two strings, picked by standalone mode.
     */
    private String getPageName() {
        return standalone ? "Hotel Voucher Vertical Screen\uff08Standalone\uff09" : "Hotel Voucher Vertical Screen\uff08Destination shell\uff09";
    }

    @Override
    protected String getGaScreenName() {
        return standalone ? "Hotel Voucher Vertical Screen\uff08Standalone\uff09" : "Hotel Voucher Vertical Screen\uff08Destination shell\uff09";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Two thirds of the screen width, so a width of 1080 gives 720. It is static and depends only
     * on the application's screen size.
     */
    public static int getHeaderHeight() {
        return ScreenUtil.getScreenWidth(ApplicationContainer.getApplication()) * 2 / 3;
    }

    /**
     * Logged-in users go straight to the cart. Others go through the login flow and reach the cart
     * only on success, and a cancel does nothing.
     */
    private void onShoppingCartClick(View view) {
        IAccountService accountService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        if (accountService.isLoggedIn()) {
            openShoppingCart();
        } else {
            KRouter.get().getService(IAccountService.class, "AccountServiceImpl").jumpLoginForResultNew(getContext(), true, false, true, new LoginActionCallback() {
                @Override
                public void onSuccess() {
                    openShoppingCart();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    private void openShoppingCart() {
        // The login callback can arrive after the fragment has lost its activity. Returning then
        // keeps the cart page from being started with no context.
        if (getActivity() == null) {
            return;
        }
        ExperienceStarter.startShoppingCartPage(getContext());
    }

    /**
     * Builds a new bottom sheet each time. Choosing the item that is already selected only
     * dismisses the sheet, while a different item stores its description as the request's sort and
     * calls queryInOrder.
     */
    private void showSortDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(mBaseActivity);
        View view = LayoutInflater.from(mBaseActivity).inflate(R.layout.dialog_activity_navagtion, null);
        RecyclerView recyclerView = view.findViewById(R.id.activity_navigation_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        CommonSortDialogAdapter sortAdapter = new CommonSortDialogAdapter(sortOptions, new CommonSortDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommonSortDialogAdapter.Item currentItem, CommonSortDialogAdapter.Item newItem) {
                dialog.dismiss();
                if (currentItem == newItem) {
                    return;
                }
                GaEventTracker.pushEvent(getPageName(), "Sort by Algorithm Changed", newItem.description);
                viewModel.getRequestData().getValue().sort = newItem.description;
                presenter.queryInOrder();
            }
        });
        recyclerView.setAdapter(sortAdapter);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Collapses the app bar and jumps to the first row so the new list is seen from its top. It
     * then updates the total indication and adds the rows with true, whereas appendActivities
     * passes false for later pages.
     */
    private void refreshResults(ResultBean result) {
        collapseAppBar();

        recyclerView.scrollToPosition(0);
        activityAdapter.updateActivityIndication(result.total);
        activityAdapter.addActivities(result.activities, true);
    }

    private void collapseAppBar() {
        appBarLayout.setExpanded(false);
    }

    @Override
    public void appendActivities(List<ResultBean.ActivityBean> activityList) {
        activityAdapter.addActivities(activityList, false);
    }

    /**
     * Standalone mode adds the filter fragment into activity_load_fragment. Embedded mode uses the
     * first child of the activity's content view and gives it that id when it has none, so the
     * transaction has a container to target.
     */
    private void showFilterFragment() {
        int frameId;
        //不传表示standalone
        if (standalone) {
            frameId = R.id.activity_load_fragment;
        } else {
            ViewGroup contentView = mBaseActivity.findViewById(android.R.id.content);
            View realContentView = contentView.getChildAt(0);
            if (realContentView.getId() == View.NO_ID) {
                realContentView.setId(R.id.activity_load_fragment);
            }
            frameId = realContentView.getId();
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Sets only the enter and pop-exit animations. addToBackStack lets Back remove the filter
        // fragment again.
        transaction.setCustomAnimations(R.anim.login_open_enter_anim, 0, 0, R.anim.login_close_exit_anim);
        Fragment fragment = HotelVoucherFilterFragment.getInstance(standalone);
        transaction.add(frameId, fragment, "");
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
