/*
 * Lists the user's SIM cards and the data packages of the selected card. loadSimCards fetches the
 * card list into MyYSimCardAdapter, which reports card selection back through onChange and
 * onDefaultCardFail. A card whose packages are already loaded is bound after a short delay;
 * otherwise loadPackages fetches them. mSelectedIccidCardBean and isLoadingPackages let stale
 * package responses be dropped. A local broadcast, a new intent or a swipe refresh reloads the
 * list with a fresh adapter.
 */
package com.ralvonex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.adapter.myKsimcard.MyYSimCardAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.MyYsimHomeBean;
import com.ralvonex.bean.YSimPackageBean;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.lidroid.xutils.exception.HttpException;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示我的ksim的页面
 */
public class MyYSimCardActivity extends BaseActivity implements MyYSimCardAdapter.PageChangeListener {
    private RecyclerView recyclerView;
    private MyYSimCardAdapter simCardAdapter;

    private DravoroTitleView titleView;
    private LoadIndicatorView loadIndicatorView;

    /**
     * Holds the delayed bind posted in onChange; the next onChange drops it so it cannot bind an
     * earlier card, and onDestroy clears it so no callback runs after the activity is gone.
     */
    public Handler mHandler = new Handler();
    public ProgressBar mProgressBar;
    public LinearLayout mLoadLayout;
    public BroadcastReceiver mReceiver;
    public SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * True while a package request for the selected card is pending. Response handlers act only
     * while it is set, and a swipe refresh clears it so a late package response is ignored.
     */
    private boolean isLoadingPackages;

    // 当前选中的ICCID，动态bind view
    public MyYsimHomeBean.IccidCardBean mSelectedIccidCardBean;


    private void initViews() {


        // Any REFRESH_MY_YSIM_CARD_ACTION broadcast reloads the list with a new adapter and the
        // loading page. The receiver is unregistered in onDestroy.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadSimCards(true, true);
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter(REFRESH_MY_YSIM_CARD_ACTION));


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        titleView = (DravoroTitleView) findViewById(R.id.dravoroTitleView);
        loadIndicatorView = (LoadIndicatorView) findViewById(R.id.load_indicator_view);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        mLoadLayout = (LinearLayout) findViewById(R.id.activity_ll_load_failed);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.dialog_choice_icon_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        simCardAdapter = new MyYSimCardAdapter();
        recyclerView.setAdapter(simCardAdapter);


    }

    /**
     * The action string is shared by refreshData and the receiver; LocalBroadcastManager delivers
     * it only within this app process.
     */
    public static final String REFRESH_MY_YSIM_CARD_ACTION = "refresh_my_ysim_card_action";

    /**
     * 刷新数据
     */
    public static void refreshData(Context context) {
        // Has no visible effect when no instance of this activity is currently registered.
        Intent intent = new Intent().setAction(REFRESH_MY_YSIM_CARD_ACTION);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * 启动activity的Action
     *
     * @param context
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, MyYSimCardActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void bindEvent() {
        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManualInputActivity.startActionFromMyYSim(MyYSimCardActivity.this);
                GTMUtils.pushEvent(ScreenConstant.MY_YSIM_SCREEN, "Add YSIM Button Clicked with other YSIM");
            }
        });

        // A reload from the error page keeps the current adapter.
        loadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadSimCards(false, true);
            }
        });

        // Clears the pending-package flag first, then reloads with a new adapter and without the
        // full loading page.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadingPackages = false;
                loadSimCards(true, false);
            }
        });

        // Retry for the selected card's packages; it does nothing when no card has been selected
        // or failed yet.
        mLoadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedIccidCardBean != null) {
                    simCardAdapter.removeAllFlowModel();
                    mProgressBar.setVisibility(View.VISIBLE);
                    mLoadLayout.setVisibility(View.GONE);
                    loadPackages(mSelectedIccidCardBean);
                }
            }
        });
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.MY_YSIM_SCREEN;
    }

    @Override
    protected void initData() {
        titleView.setTitleName(getString(R.string.ysim_user_center_entrance_title));
        loadSimCards(false, true);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_ksim_card);

        initViews();
    }


    @Override
    public void onChange(int position, final MyYsimHomeBean.IccidCardBean cardBean) {
        // Setting the selection first makes responses still in flight for the previous card fail
        // the iccid or reference check in loadPackages.
        mSelectedIccidCardBean = cardBean;
        mHandler.removeCallbacksAndMessages(null);
        mLoadLayout.setVisibility(View.GONE);
        if (simCardAdapter != null) {
            simCardAdapter.removeAllFlowModel();
        }else {
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);

        // 套餐已加载时，稍作延迟后直接绑定，否则重新请求套餐
        if (isPackageSuccessful(cardBean.package_load_status)) {
             // Packages already on the bean are bound after 200 ms with no request. The post stays
             // cancellable by the next onChange or by onDestroy.
             mHandler.postDelayed(new Runnable() {
                 @Override
                 public void run() {
                     mProgressBar.setVisibility(View.GONE);
                     simCardAdapter.bindFlowModel(MyYSimCardActivity.this, cardBean, MyYSimCardActivity.this);
                 }
             }, 200);
        } else {
            loadPackages(cardBean);
        }
    }

    /**
     * Only status 1 counts as loaded, and every other value makes onChange request the packages
     * again.
     */
    public static boolean isPackageSuccessful(int packageStatus) {
        return packageStatus == 1;
    }

    /**
     * Making the failed card the selection lets a tap on the retry layout reload exactly that
     * card.
     */
    @Override
    public void onDefaultCardFail(MyYsimHomeBean.IccidCardBean cardBean) {
        mSelectedIccidCardBean = cardBean;
        mLoadLayout.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        // Drops any delayed bind still queued by onChange.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to the running instance triggers the same full refresh as the broadcast.
        loadSimCards(true, true);
    }

    /**
     * isRefreshAdapter swaps in a new adapter before binding, so any state held by the old one is
     * dropped. isShowLoadingPage switches the indicator to loading mode before the request. Every
     * callback stops the swipe spinner.
     */
    private void loadSimCards(final boolean isRefreshAdapter, boolean isShowLoadingPage) {
        if (isShowLoadingPage) {
            loadIndicatorView.setLoadingMode();
        }

        HttpClient.get(HMApi.getMySimcardHomeUrl(), new JsonCallback<MyYsimHomeBean>(MyYsimHomeBean.class, this) {
            @Override
            protected void onSuccess(MyYsimHomeBean bean) {
                if (isRefreshAdapter) {
                    // 先换一个新的adapter，再加载数据
                    simCardAdapter = new MyYSimCardAdapter();
                    recyclerView.setAdapter(simCardAdapter);
                }

                simCardAdapter.bindData(MyYSimCardActivity.this, bean, MyYSimCardActivity.this);

                // 如果当前没有卡，那么直接隐藏按钮
                updateAddButton(bean);

                loadIndicatorView.setLoadSuccessMode();
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                loadIndicatorView.setLoadFailedMode();
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                mSwipeRefreshLayout.setRefreshing(false);
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                mSwipeRefreshLayout.setRefreshing(false);
                loadIndicatorView.setErrorCodeMode();
                return false;
            }
        });
    }

    /**
     * With no cards the add entry in the title bar is hidden, and otherwise it is shown with its
     * label.
     */
    private void updateAddButton(MyYsimHomeBean bean) {
        List<MyYsimHomeBean.IccidCardBean> iccidCardBeanList = bean.result.iccid_cards;
        final boolean isEmpty = iccidCardBeanList == null || iccidCardBeanList.isEmpty();
        if (isEmpty) {
            titleView.dismissRightTitle();
        } else {
            titleView.showRightTitle();
            titleView.setTitleRight(getString(R.string.ysim_activity_detail_add_ysim_title));
        }
    }

    /**
     * Success is applied only when a card is selected, the response iccid equals the selected
     * iccid, and isLoadingPackages is still set.
     */
    private void loadPackages(final MyYsimHomeBean.IccidCardBean cardBean) {
        isLoadingPackages = true;
        HttpClient.get(HMApi.getSingleCardPackageUrl(cardBean.iccid), new JsonCallback<YSimPackageBean>(YSimPackageBean.class, this) {
            @Override
            protected void onSuccess(YSimPackageBean bean) {
                if (bean != null) {
                    if (mSelectedIccidCardBean == null) {
                        return;
                    }
                    if (TextUtils.equals(bean.result.iccid, mSelectedIccidCardBean.iccid)) {
                        if (isLoadingPackages) {

                            List<MyYsimHomeBean.Package> packages = bean.result.pack_list;
                            List<MyYsimHomeBean.Package> active_pack_list = new ArrayList<>();
                            List<MyYsimHomeBean.Package> inactive_pack_list = new ArrayList<>();
                            // Splits by package_state: 0 goes to inactive and 1 to active, while
                            // other states appear only in pack_list. For example, states [1, 0, 2]
                            // give one active, one inactive and three in pack_list.
                            for (int i = 0; i < packages.size(); i++) {
                                if (packages.get(i).package_state == 0) {
                                    inactive_pack_list.add(packages.get(i));
                                } else if (packages.get(i).package_state == 1) {
                                    active_pack_list.add(packages.get(i));
                                }
                            }
                            // 往cardBean中填充数据
                            cardBean.active_pack_list = active_pack_list;
                            cardBean.inactive_pack_list = inactive_pack_list;
                            cardBean.pack_list = bean.result.pack_list;
                            cardBean.package_load_status = bean.result.package_load_status;

                            // For any card_status other than 100, the status fields are copied
                            // onto the bean and the bean is posted on EventBus. At 100 they keep
                            // their earlier values and nothing is posted.
                            if (bean.result.card_status != 100) {
                                cardBean.sim_expire_time_utc = bean.result.sim_expire_time_utc;
                                cardBean.card_status = bean.result.card_status;
                                cardBean.bind_status = bean.result.bind_status;
                                // 更新卡的状态信息，并通过事件总线发出
                                EventBus.getDefault().post(cardBean);
                            }

                            // Binding and hiding the progress bar happen only inside the accepted
                            // branch, so a dropped response leaves the spinner for the current
                            // request.
                            simCardAdapter.bindFlowModel(MyYSimCardActivity.this, cardBean, MyYSimCardActivity.this);
                            mProgressBar.setVisibility(View.GONE);
                            isLoadingPackages = false;
                        }
                    }
                }
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                // Only a failure of the card still selected shows the retry layout.
                if (isLoadingPackages && cardBean == mSelectedIccidCardBean) {
                    mProgressBar.setVisibility(View.GONE);
                    mLoadLayout.setVisibility(View.VISIBLE);
                    isLoadingPackages = false;
                }
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                // Same stale-request guard as onFailed; failures compare the card by reference,
                // not by iccid.
                if (isLoadingPackages && cardBean == mSelectedIccidCardBean) {
                    mProgressBar.setVisibility(View.GONE);
                    mLoadLayout.setVisibility(View.VISIBLE);
                    isLoadingPackages = false;
                }
                return true;
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                return false;
            }
        });
    }
}
