/*
 * Shows the signed-in user's bookings for one list type, taken from the fragment arguments, as a
 * paged, pull-to-refresh list. initView reads the arguments, binds the views and registers a local
 * refresh receiver; initData sets the title for the list type and either shows cached orders when
 * offline or requests page 1. The fields page, totalPages, loading and loadMoreShown are shared by
 * the scroll listener, the refresh handler and the network callbacks, and each successful response
 * advances page by one. Every successful page is also appended to a key-value cache on one
 * background thread, and login, logout and refresh broadcasts reset the layout or reload from page
 * 1.
 */
package com.ralvonex.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.kvdata.cache.OrderKvCache;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.LoadingMoreView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.Resource;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.dravoro.router.Cable;
import com.dravoro.widget.ShoppingCartView;
import com.ralvonex.MainActivity;
import com.ralvonex.activity.InvalidOrderActivity;
import com.ralvonex.adapter.orderList.OrderListAdapter;
import com.ralvonex.adapter.orderList.OrderListCallbacks;
import com.ralvonex.adapter.orderList.OrderInfoModel;
import com.ralvonex.adapter.orderList.OrderListModel;
import com.ralvonex.adapter.orderList.OrderListModelImpl;
import com.ralvonex.modules.shopping_cart.implementation.view.ShoppingCartActivity;
import com.ralvonex.myApp;
import com.ralvonex.net.netbeans.RecentlyPurchasedBean;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.ralvonex.view.dialog.DialogManager;
import com.ralvonex.inf.OnscrollDirectionItf;

import com.dravoro.account_external.eventbus.LoginSuccessEvent;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base_library.event.LogoutEvent;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the mask listener so the adapter can show or hide maskView over the list while one of
 * its popups is open.
 */
@KTrackerPage(name = "Booking")
public class OrderListFragment extends BaseFragment implements OrderListCallbacks.MaskListener{
    public static final String TAG = "OrderListFragment";
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private Button loginButton;


    private LinearLayout noLoginLayout;

    private LoadIndicatorView loadIndicator;

    private DravoroTitleView titleView;

    private View maskView;

    //页码
    private int page;
    /**
     * Pinned-order count from the last response's list_types_count, passed to the adapter when
     * orders are bound.
     */
    private int stickCount;
    /**
     * Archive count from list_types_count; closeIfArchiveEmpty leaves the archive page when it
     * reaches zero, and it keeps its old value when a response has no counts.
     */
    private int archiveCount;
    /**
     * Copied from num_page in showOrders; page greater than totalPages means every page has been
     * loaded.
     */
    private int totalPages;
    /**
     * Compared against "invalidExceptArchive", "archive" and "stickAndNormal"; any other value
     * gets the main bookings title and toolbar.
     */
    private String listType;
    /**
     * Set after the offline cache is shown, so the next scroll-triggered load resets page to 1 and
     * the network list replaces the cached one.
     */
    private boolean showCachedOrders;//是否显示缓存
    private boolean timezoneDialogShown;

    public static final String LIST_TYPE_KEY = "list_type";

    public static final String SHOW_LOADING = "show_Loading";

    /**
     * Guards the scroll listener so only one load-more request runs at a time; every response
     * callback clears it.
     */
    private boolean loading;

    /**
     * Stops the empty view from being bound again on repeated empty results; each successful
     * response clears it.
     */
    private boolean emptyShown;
    private boolean pendingRefresh;
    /**
     * True while a load-more footer in an error or end state is bound, so the scroll listener
     * binds it only once and removes it before the next request.
     */
    private boolean loadMoreShown;

    private OrderListAdapter orderAdapter;
    private OnscrollDirectionItf scrollListener;
    private OrderListModel orderModel;

    /**
     * Holds every order shown so far; page 1 clears it and later pages append to it.
     */
    private List<OrderListBean.Order> orders = new ArrayList<>();
    private TitleMoreMenuPopWin popWinMenu;
    private RefreshReceiver refreshReceiver;
    private View statusBarView;

    /**
     * Created lazily by newSingleThreadExecutor and shut down in onDestroy; one thread keeps cache
     * writes in order.
     */
    private ExecutorService executor;
    /**
     * Local broadcast action handled by RefreshReceiver and sent by the static refreshOrderList
     * overloads.
     */
    public static final String ACTION_ORDER_REFRESH = "action_order_refresh";
    public static final String EXTRA_TICKED_ID = "extra_ticked_id";
    public static final String EXTRA_BOOKING_REFERENCE_ID = "extra_booking_reference_id";

    /**
     * Retry from the load-more footer. page is only incremented on success, so it re-requests the
     * page that failed, or switches the footer to type 3 once page is past totalPages.
     */
    private LoadingMoreView.ReloadListener loadMoreListener = new LoadingMoreView.ReloadListener() {
        @Override
        public void reload() {
            orderAdapter.updateLoadType(1);
            if (page <= totalPages) {
                requestOrderList();
            } else {
                orderAdapter.updateLoadType(3);
            }
        }
    };

    @Override
    public boolean isShowFloatingView() {
        return false;
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.BOOKINGS_PAGE;
    }

    @Override
    protected void initData() {
        // The two sub-lists get a back arrow and hide the cart; the main list hides the back
        // button and shows the cart and the more-menu icon.
        if (TextUtils.equals(listType, "invalidExceptArchive")) { // 失效订单页
            titleView.setLeftImg(R.drawable.back_red);
            titleView.setTitleName(R.string.invalid_booking_title);
            titleView.getShoppingcartView().setVisibility(View.GONE);
        } else if (TextUtils.equals(listType, "archive")) {//过期订单页
            titleView.setLeftImg(R.drawable.back_red);
            titleView.setTitleName(R.string.archived_bookings_list_title);
            titleView.getShoppingcartView().setVisibility(View.GONE);
        } else {
            titleView.getLeftImageBtn().setVisibility(View.GONE);
            titleView.showShoppingcartView();
            titleView.setTitleName(R.string.order_tv_login_name);
            titleView.setRightImg3(R.drawable.title_icon_more_orange);

        }

        // Only a MainActivity host supplies the scroll callback; requestOrderList calls it with
        // false before each page-1 request.
        if (getActivity() instanceof MainActivity) {//如果存在srcoll相关回调，则从activity中继承
            scrollListener = (OnscrollDirectionItf) getActivity();
        }

        // Loading is skipped while the fragment is detached, since the network check and the views
        // need the activity.
        if (null != getActivity()) {
            loadOrdersFromCacheOrNetwork();
        }

    }


    @SuppressWarnings("ConstantConditions")
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // readArguments must run before initData so listType is set, and updateLoginState must run
        // after initViews because it touches the bound views.
        final View mCurrentView = inflater.inflate(R.layout.fragment_order_list, null);
        readArguments();
        initViews(mCurrentView);
        registerRefreshReceiver();

        page = 1;
        updateLoginState();
        return mCurrentView;
    }


    private void initViews(View parentView){

        // Menu position 0 opens the wishlist only after a successful login check; position 1 opens
        // the help center.
        popWinMenu = TitleMoreMenuPopWin.getPopWinMenu(getContext(), (parent, v, position, id) -> {
            if (position == 1) {
                KRouter.get().getService(IWebViewService.class, "WebViewService").startHelpCenterPage(v.getContext());
            } else if (position == 0) {
                LoginChecker.with(v.getContext())
                        .onLoginSuccess(loginUser -> Cable.get().openInternal(v.getContext(), "dravoro-native://account/wishlist", new HashMap<>()))
                        .startCheck();

            }
        });


        loadIndicator = parentView.findViewById(R.id.discovery_load_indicator);
        titleView = parentView.findViewById(R.id.titleview);
        refreshLayout = parentView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = parentView.findViewById(R.id.recycler_view_order_list);
        loginButton = parentView.findViewById(R.id.order_bt_login);
        noLoginLayout = parentView.findViewById(R.id.order_nologin);
        maskView = parentView.findViewById(R.id.order_list_mask);
        refreshLayout.setColorSchemeResources(R.color.dialog_choice_icon_color);
        loadIndicator.setLoadingMode();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new OrderListAdapter();
        recyclerView.setAdapter(orderAdapter);
        statusBarView = parentView.findViewById(R.id.fake_statusbar_view);
        orderModel = new OrderListModelImpl();

    }
    /**
     * Requires fragment arguments; the two sub-list types set the base-class visible flag
     * directly.
     */
    private void readArguments() {
        listType = getArguments().getString(LIST_TYPE_KEY);
        getArguments().getBoolean(InvalidOrderActivity.FROM_MAIN);
        if (TextUtils.equals(listType, "invalidExceptArchive") // 失效订单页
                || TextUtils.equals(listType, "archive")) {// 过期订单页
            isFragmentVisible = true;
        }
    }



    /**
     * Both failure callbacks keep page unchanged, so a retry asks for the same page. A failure on
     * a later page binds a load-more footer with a reload listener; a failure on page 1 puts the
     * whole screen into its failed state.
     */
    private void requestOrderList() {
        LogUtil.d(TAG, "请求接口--page=" + page);
        if (scrollListener != null && page == 1) {
            scrollListener.onScroll(false);
        }
        orderModel.fetchOrderListOnlyOnListPage(10, page, listType).observe(this, new AbstractObserver<OrderListBean>(this) {
            @Override
            public boolean dealFailed(Resource<OrderListBean> response) {
                loading = false;
                if (page > 1) {
                    orderAdapter.bindLoadMoreView(2, loadMoreListener);
                    loadMoreShown = true;
                } else {
                    loadIndicator.setLoadFailedMode();
                }
                refreshLayout.setRefreshing(false);
                // The error message is handed to DialogManager's SSL error handling before the
                // callback returns true.
                DialogManager.processSslError(mBaseActivity, response.getErrorMessage());
                return true;
            }

            @Override
            public boolean dealOtherError(Resource<OrderListBean> response) {
                loading = false;
                if (page > 1) {
                    orderAdapter.bindLoadMoreView(4, loadMoreListener);
                    loadMoreShown = true;
                } else {
                    loadIndicator.setLoadFailedMode();
                }
                refreshLayout.setRefreshing(false);
                // Only error code 040036 opens the invalid-order dialog and returns true; every
                // other code returns false to the base observer.
                if (TextUtils.equals(response.getErrorCode(), "040036")) { // 040036 [Expected to be able to see an invalid order message dialog]
                    showInvalidOrderDialog();
                    return true;
                }
                return false;
            }

            @Override
            public boolean dealNotLogin(Resource<OrderListBean> response) {
                loadIndicator.setLoadFailedMode();
                loading = false;
                orderAdapter.removeLoadMoreView();
                refreshLayout.setRefreshing(false);
                // The invalid-orders page is closed outright when the session is no longer logged
                // in.
                if (TextUtils.equals(listType, "invalidExceptArchive")) {
                    getActivity().finish();
                }
                return super.dealNotLogin(response);
            }

            @Override
            public void dealSuccess(@NonNull OrderListBean orderListBean) {
                // Recently purchased items are fetched only with the first page, so loading more
                // pages does not bind that block again.
                if (page == 1) {
                    loadRecentlyPurchased();
                }
                loadIndicator.setLoadSuccessMode();
                refreshLayout.setRefreshing(false);
                loading = false;
                orderAdapter.removeLoadMoreView();
                loadMoreShown = false;
                emptyShown = false;
                // Counts are read before closeIfArchiveEmpty so it checks the counts from this
                // response.
                OrderListBean.ListTypeCount count = orderListBean.result.list_types_count;
                if (count != null) {
                    archiveCount = (int) count.archive;
                    stickCount = (int) count.stick;
                }
                closeIfArchiveEmpty(count);
                // Pinned orders are merged into result.orders in place before caching and display,
                // so both the cache and the adapter receive them at the top.
                mergeStickOrders(orderListBean);
                if (null != orderListBean.result && null != orderListBean.result.orders) {
                    cacheOrders(orderListBean);
                    showOrders(orderListBean);
                }
                // Incremented after showOrders, which relies on page still being the number of
                // this response: the first response sees page 1 and replaces the list, then page
                // becomes 2.
                page++;
            }
        });
    }

    /**
     * Runs only for the "stickAndNormal" list and passes the account token to the model.
     */
    private void loadRecentlyPurchased() {
        if (TextUtils.equals(listType, "stickAndNormal")) {
            orderModel.getRecentlyPurchasedData(
                    KRouter.get().getService(IAccountService.class, "AccountServiceImpl").getToken()
                    ).observe(getLifecycleOwner(), new AbstractObserver<RecentlyPurchasedBean> (getNetworkErrorView()) {
                @Override
                public boolean dealFailed(Resource<RecentlyPurchasedBean> response) {
                    return super.dealFailed(response);
                }

                @Override
                public void dealSuccess(@NonNull RecentlyPurchasedBean recentlyPurchasedBean) {
                    // A null result leaves the adapter's recently purchased block unchanged.
                    if (recentlyPurchasedBean.result != null) {
                        orderAdapter.bindRecentlyPurchasedView(recentlyPurchasedBean.result.activity_list, listType);
                    }
                }
            });
        }
    }

    /**
     * For a non-empty page 1, both the local list and the adapter are cleared and the full list is
     * bound; for later pages, orders grows but only the new page's orders go to bindOrdersView.
     */
    private void showOrders(OrderListBean data) {
        OrderListBean.Result result = data.result;
        totalPages = result.num_page;
        if (result.orders.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            if (page == 1) {
                orders.clear();
                orderAdapter.clearAllData();
                orders.addAll(data.result.orders);
                orderAdapter.bindOrdersView(orders, page, getActivity(), listType, data.result.list_types_count, stickCount, totalPages, this);
            } else {
                orders.addAll(data.result.orders);
                orderAdapter.bindOrdersView(data.result.orders, page, getActivity(), listType, data.result.list_types_count, stickCount, totalPages, this);
            }
        } else {// 进入空页不显示lodMoreView
            // An empty response binds the empty view once and scrolls back to the top.
            if (!emptyShown) {
                emptyShown = true;
                loadMoreShown = false;
                orderAdapter.bindEmptyView(data, getActivity(), listType);
                recyclerView.smoothScrollToPosition(0);
            }

        }
    }

    /**
     * 缓存订单列表到本地
     */
    private void cacheOrders(final OrderListBean orders) {
        // A single shared thread runs cache writes in submission order, so the page 1 clear always
        // lands before later pages append. page is captured when the task is queued, so a later
        // page change cannot alter whether the cache is cleared.
        final int cachedPage = page;
        // Worked case: a page-1 response removes the key first, so the read that follows returns
        // its null default and the whole bean is stored; page 2 then finds that bean and appends
        // its orders.
        newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (cachedPage == 1) {//重新加载/刷新第一页时,清除缓存订单
                    LogUtil.d(TAG, "清除缓存订单");
                    OrderKvCache.getInstance(myApp.getApplication()).removeValueForKey(getCacheKey());
                }
                OrderListBean cache = OrderKvCache.getInstance(myApp.getApplication()).getObjectValue(getCacheKey(), OrderListBean.class, null);

                // Later pages add only their orders, so num_page and list_types_count in the cache
                // stay as they were in the first bean stored.
                if (cache != null && cache.result != null && cache.result.orders != null) {
                    if (orders.result != null && orders.result.orders != null) {
                        LogUtil.d(TAG, "缓存订单成功");
                        cache.result.orders.addAll(orders.result.orders);
                        OrderKvCache.getInstance(myApp
                                .getApplication()).putObjectValue(getCacheKey(), cache, OrderListBean.class);
                    }
                } else {
                    LogUtil.d(TAG, "缓存订单成功");
                    OrderKvCache.getInstance(myApp.getApplication()).putObjectValue(getCacheKey(), orders, OrderListBean.class);
                }
            }
        });
    }


    /**
     * 如果是归档页面且归档数量变成0,则返回;如果是invalid页面且失效订单数量变成0,也返回
     */
    private void closeIfArchiveEmpty(OrderListBean.ListTypeCount count) {
        // The archive check uses the archiveCount field, while the invalid check needs a non-null
        // count from this response; either case closes the page through the host's back handling.
        if (TextUtils.equals(listType, "archive") && archiveCount == 0) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (TextUtils.equals(listType, "invalidExceptArchive")) {
            if (count != null && count.invalidExceptArchive == 0) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        }
    }

    /**
     * 订单失效提示弹窗,确认后重新加载第一页
     */
    private void showInvalidOrderDialog() {
        // The dialog cannot be cancelled, so it closes only through its button, which restarts
        // loading from page 1.
        new DravoroMaterialDialog.Builder(getActivity())
                .content(getContext().getString(R.string.invalid_order_dialog_content))
                .cancelable(false)
                .positiveButton(getContext().getString(R.string.invalid_order_dialog_btn), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View v) {
                        loadIndicator.setLoadingMode();
                        page = 1;
                        requestOrderList();
                    }
                }).build().show();
    }

    @Override
    protected void initEvent() {
        ((ShoppingCartView)titleView.getShoppingcartView()).setShoppingCartOnClickedListener(view -> {
            onShoppingCartClicked(view);
        });

        // Registered here and unregistered in onDestroyView; it receives the login and logout
        // events handled below.
        EventBusHelper.register(this);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginChecker.with(getContext(), true).startCheck();
                MixpanelUtil.saveSignupLoginEntrancePath("My Bookings Page");
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // CommonUtil returns an int, and this class treats 0 as no network.
                int isConnected = CommonUtil.isNetworkAvailable(getActivity());

                // loading is set first so the scroll listener cannot start a load-more while the
                // refresh runs.
                loading = true;
                loadMoreShown = false;
                pendingRefresh = false;
                orderAdapter.removeLoadMoreView();
                // Offline, the spinner stops, a toast explains why, and page is left as it was.
                if (isConnected == 0) {
                    loading = false;
                    refreshLayout.setRefreshing(false);
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.network_unavailable_hint));
                } else {
                    page = 1;
                    requestOrderList();
                }

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Loading starts when the last fully visible item is one of the last two, e.g.
                // with 12 items once that position reaches 10, and only while dragging toward the
                // end and not already loading.
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalCount = lm.getItemCount();
                int firstPosition = lm.findLastCompletelyVisibleItemPosition();
                if (firstPosition >= totalCount - 2) {
                    if (dy > 0 && !loading) {// 上滚
                        loading = true;
                        int isConnected = CommonUtil.isNetworkAvailable(getActivity());
                        // With more pages left and a connection, any error footer is replaced by a
                        // type 1 loading footer with no listener; after a cached display page
                        // restarts at 1.
                        if (page <= totalPages && isConnected != 0) {
                            if (loadMoreShown) {
                                orderAdapter.removeLoadMoreView();
                                loadMoreShown = false;
                            }
                            if (showCachedOrders) {
                                page = 1;
                                showCachedOrders = false;
                            }
                            orderAdapter.bindLoadMoreView(1, null);
                            pendingRefresh = true;
                            requestOrderList();
                        } else if (totalPages != 0) {
                            if (!loadMoreShown) {
                                int loadType = isConnected == 0 ? 2 : 3;
                                orderAdapter.bindLoadMoreView(loadType, isConnected == 0 ? loadMoreListener : null);
                                loadMoreShown = true;
                            }
                            loading = false;
                        }
                    }
                }
            }
        });
        // The full-screen reload always restarts from page 1.
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadIndicator.setLoadingMode();
                page = 1;
                requestOrderList();
            }
        });

        titleView.setRight3ImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWinMenu != null) {
                    popWinMenu.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, 0, 0);
                }
            }
        });


    }

    /**
     * Swaps between the list and the login prompt and picks the status bar colour for each; the
     * fake status bar view is shown only when the host is MainActivity.
     */
    private void updateLoginState() {
        if (KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
            refreshLayout.setVisibility(View.VISIBLE);
            noLoginLayout.setVisibility(View.GONE);
            statusBarView.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.white));
        } else {
            // When logged out the indicator is moved out of its loading state while the login
            // prompt is shown.
            loadIndicator.setLoadSuccessMode();
            refreshLayout.setVisibility(View.GONE);
            noLoginLayout.setVisibility(View.VISIBLE);
            statusBarView.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.white_background));

        }
        StatusBarUtil.setLightMode(mBaseActivity);
        if (getActivity() instanceof MainActivity) {
            statusBarView.setVisibility(View.VISIBLE);
        } else {
            statusBarView.setVisibility(View.GONE);
        }

    }

    private void onShoppingCartClicked(View view){
        if (KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
            openShoppingCart();
        } else {
            // Request code 100 is matched in onActivityResult, which opens the cart once login
            // returns RESULT_OK.
            KRouter.get().getService(IAccountService.class, "AccountServiceImpl").jumpLoginForResult(this, 100, true, false, true);
            MixpanelUtil.saveSignupLoginEntrancePath("Shopping Cart Page");
        }
    }

    /**
     * Does nothing when logged out. Offline, a cached bean with orders is shown as if it were page
     * 1 and its num_page becomes totalPages; a missing or empty cache shows the failed state
     * instead.
     */
    private void loadOrdersFromCacheOrNetwork() {
        if (!KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) return;
        int isConnected = CommonUtil.isNetworkAvailable(getActivity());
        if (isConnected == 0) {//若无网络连接,从缓存读取订单列表
            OrderListBean cache = OrderKvCache.getInstance(myApp.getApplication()).getObjectValue(getCacheKey(), OrderListBean.class, null);
            if (cache != null) {
                List<OrderListBean.Order> orders = cache.result.orders;
                if (orders != null && orders.size() > 0) {
                    loadIndicator.setLoadSuccessMode();
                    orderAdapter.removeLoadMoreView();
                    // archiveCount comes from the cached counts, which are the ones stored with
                    // the first cached page.
                    archiveCount = (int) cache.result.list_types_count.archive;
                    showOrders(cache);
                    showCachedOrders = true;
                    return;
                }
            }
            orderAdapter.removeLoadMoreView();
            loadIndicator.setLoadFailedMode();
        } else {
            showCachedOrders = false;
            requestOrderList();
        }
    }


    private void openShoppingCart() {
        if (null == getActivity()) {
            return;
        }
        Intent intent = new Intent(getActivity(), ShoppingCartActivity.class);
        startActivity(intent);
    }

    /**
     * A broadcast with no list type reloads every instance; one with a type reloads only the
     * fragment showing that type. The indicator can switch to loading before initData has run, but
     * a request is sent only after it has.
     */
    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String refreshListType = intent.getStringExtra(LIST_TYPE_KEY);
            // SHOW_LOADING defaults to true, so refreshOrderList(context) shows the loading
            // indicator.
            boolean showLoading = intent.getBooleanExtra(SHOW_LOADING, true);
            if (showLoading && (TextUtils.isEmpty(refreshListType) || TextUtils.equals(listType, refreshListType))) {
                loadIndicator.setLoadingMode();
            }
            if (haveInitData) {
                if (TextUtils.isEmpty(refreshListType)) {
                    page = 1;
                    requestOrderList();
                } else if (TextUtils.equals(listType, refreshListType)) {
                    page = 1;
                    requestOrderList();
                }
            }

        }
    }

    private void registerRefreshReceiver() {
        refreshReceiver = new RefreshReceiver();
        LocalBroadcastManager.getInstance(getContext()).
                registerReceiver(refreshReceiver, new IntentFilter(ACTION_ORDER_REFRESH));
    }

    /**
     * Returns the same executor until onDestroy clears it; a call after that creates a new one.
     */
    public ExecutorService newSingleThreadExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 100) && (resultCode == Activity.RESULT_OK)) {
            openShoppingCart();
        }
    }

    @NonNull
    private String getCacheKey() {
        // Keyed by list type so each list keeps its own cache, e.g. the archive list uses the key
        // ending in "_archive".
        return OrderKvCache.DRAVORO_ORDER_LIST + "_" + listType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (executor != null) {
            // shutdown lets cache writes already queued finish but accepts no new tasks.
            executor.shutdown();
            executor = null;
        }
        LogUtil.d(TAG, "onDestroy");
    }


    @Override
    public void onDestroyView() {
        // Undoes the EventBus registration from initEvent and the receiver registration from
        // initView.
        super.onDestroyView();
        EventBusHelper.unRegister(this);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
        LogUtil.d(TAG, "onDestroyView");
    }



    /**
     * Example: stick_orders [A, B] and orders [C, D] become orders [A, B, C, D], with is_stick
     * true on A and B and false on C and D; orders is created when the response had none.
     */
    private void mergeStickOrders(OrderListBean orderListBean) {
        // 置顶订单置顶在普通订单列表之前，合并两个订单列表
        OrderListBean.Result result = orderListBean.result;
        List<OrderListBean.Order> stick_orders = result.stick_orders;
        if (stick_orders != null) {
            for (OrderListBean.Order order : stick_orders) {
                order.is_stick = true;
            }
        }
        List<OrderListBean.Order> order = result.orders;
        if (order != null) {
            for (OrderListBean.Order o : order) {
                o.is_stick = false;
            }
        }

        if (result.stick_orders != null) {
            if (result.orders == null) {
                result.orders = new ArrayList<>();
            }
            orderListBean.result.orders.addAll(0, result.stick_orders);
        }
    }

    /**
     * Called through the mask listener when an adapter popup opens; onDismiss hides the mask
     * again.
     */
    @Override
    public void onShow(View who) {
        maskView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDismiss() {
        maskView.setVisibility(View.GONE);
    }

    @Override
    public void onUserVisible() {
        // Each time the page becomes visible, an OrderInfoModel.RefreshWaiPayTime event is posted
        // and the status bar is set back to light mode.
        super.onUserVisible();

        postRefreshEvent();
        if (TextUtils.equals(listType, "stickAndNormal")) {
            MixpanelUtil.trackBookingListPage();
        }
        StatusBarUtil.setLightMode(mBaseActivity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWhenLogin(LoginSuccessEvent event) {
        updateLoginState();
        refreshOrderList(getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWhenLogout(LogoutEvent event) {
        updateLoginState();
    }

    private void postRefreshEvent() {
        if (orderAdapter != null) {
            EventBusHelper.postEvent(new OrderInfoModel.RefreshWaiPayTime());
        }
    }

    /**
     * A null listType reaches the receiver as an empty type, which refreshes every list instance.
     */
    public static void refreshOrderList(Context context, boolean showLoading, String listType) {
        Intent intent = new Intent(ACTION_ORDER_REFRESH);
        intent.putExtra(OrderListFragment.SHOW_LOADING, showLoading);
        intent.putExtra(OrderListFragment.LIST_TYPE_KEY, listType);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Refreshes every list type, with loading shown as requested.
     */
    public static void refreshOrderList(Context context, boolean showLoading) {
        refreshOrderList(context, showLoading, null);
    }

    /**
     * Refreshes every list type and shows the loading indicator.
     */
    public static void refreshOrderList(Context context) {
        refreshOrderList(context, true);
    }

}
