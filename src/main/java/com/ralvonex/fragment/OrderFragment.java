/*
 * Shows the signed-in user's orders in a list that loads more pages as it scrolls. Each page is
 * fetched from the orders endpoint and its raw response is cached in a file named from the page
 * number and user name, so the list can still be shown offline. initView wires the views and
 * listeners and picks either the login prompt or the list. initData loads the page held in `page`,
 * and scrolling to the end calls initNewData for the following page. Every path ends in
 * processData, which appends orders, refreshes the adapter and advances `page`. Two broadcast
 * receivers reset the list to page one or switch to the logged-out view.
 */
package com.ralvonex.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.pullrefreshview.PullToRefreshBase;
import com.dravoro.base_library.views.pullrefreshview.PullToRefreshListView;
import com.ralvonex.R;
import com.ralvonex.adapter.OrdersNewListViewAdapter;
import com.ralvonex.base.BaseFragment;
import com.ralvonex.constants.ScreenConstant;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.ralvonex.myApp;
import com.ralvonex.inf.OnscrollDirectionItf;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.OrdersBean;
import com.ralvonex.userinfo.ThirdPartyLoginActivity;
import com.ralvonex.utils.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.KButton;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose lifecycle hooks (initView, initData, initEvent, onVisibleToUser) and haveInitData
 * flag come from BaseFragment.
 */
public class OrderFragment extends BaseFragment {

    /**
     * A broadcast with this action makes RefreshReceiver reload from page one, but only once
     * initial data has been loaded.
     */
    public static final String ACTION_ORDER_REFRESH = "action_order_refresh";
    public static final String EXTRA_TICKED_ID = "extra_ticked_id";
    private static final String TAG = OrderFragment.class.getSimpleName();

    private PullToRefreshListView order_lv;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView order_noneiv;
    private KTextView order_nonetv;
    private KButton order_bt_login;
    private LinearLayout order_nologin;
    private RelativeLayout ic_sv;

    /**
     * Used only to seed `page` with 1.
     */
    private int pagenum;
    /**
     * Next page to request, kept as a string because it is joined straight into the request URL
     * and the cache file name.
     */
    private String page;
    /**
     * Part of every cache file name and handed to the adapter; SettingReceiver sets it to null.
     */
    private String username;
    private RefreshReceiver rr;
    private ProgressDialog mprogressD;
    private SettingReceiver sr;
    private Typeface tf;
    private Typeface tf65;
    private OrdersNewListViewAdapter adapter;
    /**
     * Last parsed response; onPullUpToRefresh reads its page counts to decide whether another page
     * exists.
     */
    private OrdersBean ob;

    /**
     * Raw JSON read back from a page's cache file when there is no network.
     */
    private String filestr = null;
    /**
     * Orders accumulated across all loaded pages; the adapter is built on this same list, so
     * clearing it empties what is shown.
     */
    private List<OrdersBean.Orders> listorders = new ArrayList<>();
    private boolean resultflag;
    private LoadIndicatorView mLoadIndicator;


    @Override
    public View initView(LayoutInflater inflater) {
        // The hosting activity must implement OnscrollDirectionItf or this cast throws
        // ClassCastException.
        mOnscrollDirection = (OnscrollDirectionItf) getActivity();
        View view = inflater.inflate(R.layout.order_fragment, null);
        order_lv = (PullToRefreshListView) view.findViewById(R.id.order_lv);
        order_noneiv = (ImageView) view.findViewById(R.id.order_noneiv);
        order_nonetv = (KTextView) view.findViewById(R.id.order_nonetv);
        order_bt_login = (KButton) view.findViewById(R.id.order_bt_login);
        order_nologin = (LinearLayout) view.findViewById(R.id.order_nologin);
        ic_sv = (RelativeLayout) view.findViewById(R.id.ic_sv);
        mLoadIndicator = (LoadIndicatorView) view.findViewById(R.id.discovery_load_indicator);
        mLoadIndicator.setLoadingMode();

        // Both receivers are registered here and unregistered in onDestroy.
        openRefreshReceiver();
        openSettingReceiver();

        username = CommonUtil.getUserName(getActivity());

        // The login state decides whether the order list container or the login prompt is visible.
        if (!UserKvCache.getInstance(myApp.getApplication()).isLogin()) {
            mLoadIndicator.setLoadSuccessMode();
            ic_sv.setVisibility(View.GONE);
            order_nologin.setVisibility(View.VISIBLE);
        } else {
            ic_sv.setVisibility(View.VISIBLE);
            order_nologin.setVisibility(View.GONE);
        }

        order_bt_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ThirdPartyLoginActivity.class);
                startActivity(i);
            }
        });

        pagenum = 1;
        page = String.valueOf(pagenum);
        listorders = new ArrayList<>();

        // Pull gestures on this list are turned off; more pages load on reaching the bottom, and
        // refresh from the top goes through the SwipeRefreshLayout.
        order_lv.setPullLoadEnabled(false);
        order_lv.setPullRefreshEnabled(false);
        order_lv.setScrollLoadEnabled(true);
        order_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 如果没有下一页的数据，则禁止上拉
                try {
                    // Before any response has been processed ob is null; the exception is
                    // swallowed and nothing loads.
                    int total_page = Integer.valueOf(ob.result.total_page);
                    int current_page = Integer.valueOf(ob.result.current_page);
                    // With total_page 3 and current_page 1 a load starts; processData has already
                    // moved `page` on to "2", so initNewData requests page 2.
                    if (total_page > current_page) {
                        order_lv.setScrollLoadEnabled(true);
                        initNewData();
                    } else {
                        order_lv.setScrollLoadEnabled(false);
                    }
                } catch (Exception e) {
                }
            }
        });
        order_lv.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
            }
        });

        mLoadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                mLoadIndicator.setLoadingMode();
                // Retries whatever page `page` currently holds.
                getNewsData(HMApi.ORDERS + page + "&type=0");
            }
        });

        order_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The swipe refresh is enabled only while the first item is visible and its top
                // sits more than 10 px below the list's top, so the swipe gesture does not catch
                // ordinary scrolling.
                if (firstVisibleItem == 0) {
                    View topView = view.getChildAt(0);
                    if (topView != null) {
                        if (topView.getTop() > 10) {
                            // swipeRefreshLayout is assigned later in initView, and scroll
                            // callbacks come after initView returns.
                            swipeRefreshLayout.setEnabled(true);
                        } else {
                            swipeRefreshLayout.setEnabled(false);
                        }
                    }
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }

                if (totalItemCount == 0 || null == mOnscrollDirection) {
                    return;
                }
                // When the same item stays first, direction comes from its pixel offset. For
                // example, a last offset of 0 and a new one of -25 differ by 25, which is more
                // than 20, so onScroll(true) is reported. mLastScrollY is updated on every call,
                // so steps of 20 px or less never add up to a report.
                if (firstVisibleItem == mPreviousFirstVisibleItem) {
                    int newScrollY = getTopItemScrollY(view);
                    if (Math.abs(newScrollY - mLastScrollY) > 20) {
                        if (mLastScrollY > newScrollY) {
                            mOnscrollDirection.onScroll(true);
                        } else {
                            mOnscrollDirection.onScroll(false);
                        }
                    }
                    mLastScrollY = newScrollY;
                } else {
                    // When the first visible item changes, its index alone gives the direction,
                    // and the offset baseline is reset for the new item.
                    if (firstVisibleItem > mPreviousFirstVisibleItem) {
                        mOnscrollDirection.onScroll(true);
                    } else {
                        mOnscrollDirection.onScroll(false);
                    }
                    mLastScrollY = getTopItemScrollY(view);
                    mPreviousFirstVisibleItem = firstVisibleItem;
                }
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.dialog_choice_icon_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A result of 0 means no network; the spinner is stopped and nothing is fetched.
                int flag = CommonUtil.isNetworkAvailable(getActivity());
                if (flag == 0) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    // Resetting `page` and clearing the list first lets processData rebuild from
                    // page one instead of appending.
                    page = "1";
                    listorders.clear();
                    getNewsData(HMApi.ORDERS + "1" + "&type=0");
                }
            }
        });

        return view;
    }

    @Override
    public void initData() {
        // When no user is logged in nothing is loaded and the login prompt set up in initView
        // stays visible.
        if (UserKvCache.getInstance(myApp.getApplication()).isLogin()) {
            int flag = CommonUtil.isNetworkAvailable(getActivity());
            if (flag == 0) {
                // No network: fall back to the cached page of orders
                if (CommonUtil.checkSDCardAvailable()) {
                    try {
                        // The cache path is the app files directory plus page then user name then
                        // "_order"; for page "1" and user name "x" that is "1x_order". Both
                        // branches read the same path.
                        filestr = CommonUtil.readStrFromFile(myApp.getApplication().getFilesDir() + "/" + page + username + "_order");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        filestr = CommonUtil.readStrFromFile(myApp.getApplication().getFilesDir() + "/" + page + username + "_order");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // An empty or unreadable cache puts the indicator in failed mode, which offers the
                // reload button wired in initView.
                if(!TextUtils.isEmpty(filestr)){
                    mLoadIndicator.setLoadSuccessMode();
                    Gson gson = new Gson();
                    try {
                        // A parse failure is ignored and ob keeps its previous value.
                        ob = gson.fromJson(filestr, OrdersBean.class);
                    } catch (Exception e) {
                    }
                    if (ob != null) {
                        processData(ob);
                    }
                }else{
                    mLoadIndicator.setLoadFailedMode();
                }

            } else {
                getNewsData(HMApi.ORDERS + page + "&type=0");

            }

        }
    }

    @Override
    public void initEvent() {

    }

    private OnscrollDirectionItf mOnscrollDirection;
    private int mLastScrollY = 0;
    private int mPreviousFirstVisibleItem = 0;

    /**
     * Returns the first visible child's top offset inside the list, or 0 when the list has no
     * children.
     */
    private int getTopItemScrollY(AbsListView absListView) {
        if (absListView == null || absListView.getChildAt(0) == null)
            return 0;
        View topChild = absListView.getChildAt(0);
        int location[] = new int[2];
        topChild.getLocationOnScreen(location);
        return topChild.getTop();
    }

    private void openRefreshReceiver() {
        rr = new RefreshReceiver();
        getActivity().registerReceiver(rr, new IntentFilter(ACTION_ORDER_REFRESH));
    }

    /**
     * haveInitData comes from BaseFragment; without it only the loading indicator is shown.
     */
    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            mLoadIndicator.setLoadingMode();
            if (haveInitData) {
                Log.i("refresreceiver", "orderpage");
                page = "1";
                listorders.clear();
                initData();
            }
        }
    }

    private void openSettingReceiver() {
        sr = new SettingReceiver();
        IntentFilter ifiltersr = new IntentFilter();
        ifiltersr.addAction("com.dravoro.settingact");
        getActivity().registerReceiver(sr, ifiltersr);
    }

    /**
     * Handles the "com.dravoro.settingact" broadcast by clearing the user name and showing the
     * login prompt; the loaded orders stay in the list.
     */
    private class SettingReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            username = null;
            mLoadIndicator.setLoadSuccessMode();
            ic_sv.setVisibility(View.GONE);
            order_nologin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the next page. Without network it reads that page's cache file, as initData does, but
     * leaves the load indicator alone.
     */
    private void initNewData() {
        int flag = CommonUtil.isNetworkAvailable(getActivity());
        if (flag == 0) {
            // Cleared so a previous page's cached text cannot be parsed again as this page.
            filestr = null;
            if (CommonUtil.checkSDCardAvailable()) {
                try {
                    filestr = CommonUtil.readStrFromFile(myApp.getApplication().getFilesDir() + "/" + page + username + "_order");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    filestr = CommonUtil.readStrFromFile(myApp.getApplication().getFilesDir() + "/" + page + username + "_order");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(filestr)) {
                Gson gson = new Gson();
                try {
                    ob = gson.fromJson(filestr, OrdersBean.class);
                } catch (Exception e) {
                }
                if (ob != null) {
                    processData(ob);
                }
            } else {
                // No cached copy of the next page, so scroll loading stops.
                order_lv.setScrollLoadEnabled(false);
            }
        } else {
            getNewsData(HMApi.ORDERS + page + "&type=0");
        }
    }

    private void getNewsData(String url) {
        // DravoroResponse parses the body into OrdersBean, while DravoroHttpUtils.result supplies
        // the raw text written to the cache.
        DravoroHttpUtils.get(url, new DravoroResponse<OrdersBean>(OrdersBean.class, mBaseActivity) {
            @Override
            public void onSuccess(OrdersBean result) {
                mLoadIndicator.setLoadSuccessMode();
                swipeRefreshLayout.setRefreshing(false);
                if(CommonUtil.checkSDCardAvailable()){
                    try {
                        // The file name uses `page` as it stands when the response arrives, which
                        // is still the requested page because processData advances it only
                        // afterwards.
                        CommonUtil.writeStrToFile(myApp.getApplication().getFilesDir() + "/"+page+username+"_order", DravoroHttpUtils.result);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        CommonUtil.writeStrToFile(myApp.getApplication().getFilesDir() + "/"+page+username+"_order", DravoroHttpUtils.result);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Runs after the cache write, so the cache holds the page that was just shown.
                processData(result);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                mLoadIndicator.setLoadFailedMode();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                // Login and other server errors only stop the spinners and leave the current list
                // as it is.
                mLoadIndicator.setLoadSuccessMode();
                swipeRefreshLayout.setRefreshing(false);
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                mLoadIndicator.setLoadSuccessMode();
                swipeRefreshLayout.setRefreshing(false);
                return false;
            }
        });
    }


    /**
     * Integer.valueOf throws NumberFormatException if either page count is not numeric, and
     * processing stops before the list changes.
     */
    protected void processData(OrdersBean result) {
        ob = result;
        int total_page = Integer.valueOf(ob.result.total_page);
        int current_page = Integer.valueOf(ob.result.current_page);
        // Orders are appended, so callers that want a fresh list must clear listorders first.
        listorders.addAll(ob.result.orders);
        if (listorders.size() > 0) {
            // Replaces the list's item click handler with one that does nothing.
            order_lv.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                }
            });
            order_noneiv.setVisibility(View.GONE);
            order_nonetv.setVisibility(View.GONE);
            order_lv.setVisibility(View.VISIBLE);

            // The adapter is created on the first non-empty result; after that it is only given
            // the updated list.
            if (adapter == null) {
                adapter = new OrdersNewListViewAdapter(getActivity(), listorders, tf, tf65, username);
                order_lv.getRefreshableView().setAdapter(adapter);
                if (total_page <= current_page) {
                    order_lv.setScrollLoadEnabled(false);
                }
            } else {
                adapter.notifyDataChange(listorders);
                order_lv.setScrollLoadEnabled(total_page > current_page);
            }
            // For total 3 and current 1, `page` becomes "2". When current equals total, `page`
            // stays put and scroll loading is off.
            if (total_page > current_page) {
                current_page = current_page + 1;
                page = String.valueOf(current_page);
            }
            // Ends both refresh states so the list's loading footer stops.
            order_lv.onPullDownRefreshComplete();
            order_lv.onPullUpRefreshComplete();
        } else {
            // Shows the empty-state image and text when no orders have been loaded at all.
            order_noneiv.setVisibility(View.VISIBLE);
            order_nonetv.setVisibility(View.VISIBLE);
            order_lv.setVisibility(View.GONE);
            order_nonetv.setText(getResources().getString(R.string.order_nonetv));
        }
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // Reports the bookings screen name for analytics each time the fragment becomes visible.
        GTMUtils.pushScreenName(ScreenConstant.BOOKINGS_PAGE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the two registrations made in initView.
        getActivity().unregisterReceiver(rr);
        getActivity().unregisterReceiver(sr);
    }

}
