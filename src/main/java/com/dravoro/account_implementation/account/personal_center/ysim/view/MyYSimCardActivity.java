/*
 * Shows the user's YSIM cards in a pull-to-refresh list and loads package details for whichever
 * card is selected. loadData fetches the card overview and hands it to MyYSimCardAdapter, which
 * calls back into onChange and onDefaultCardFail with this activity as listener. A card whose
 * package status is already 1 is bound after a 200 ms delay, and any other card goes through
 * refreshSingleCard for its package info. mSelectedIccidCardBean and portionRefsh are shared by
 * the callbacks and the single-card response, so a reply for a card no longer selected, or one
 * arriving after a full reload began, is dropped. A local refresh broadcast and onNewIntent both
 * rebuild the list; onDestroy unregisters the receiver and clears pending handler posts.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dravoro.account_external.bean.MyYsimHomeBean;
import com.dravoro.account_external.bean.YSimPackageBean;
import com.dravoro.account_external.router.interceptor.LoginPageInterceptor;
import com.dravoro.account_external.start_params.AddYsimManualInputStartParams;
import com.dravoro.account_external.start_params.EntranceType;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.account_security.api.AccountApi;
import com.dravoro.account_implementation.account.personal_center.ysim.view.adapter.MyYSimCardAdapter;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.galileo.page_tracker.GalileoPage;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.tracker.external.page.KTrackerPage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@KTrackerPage(name = "Ysim")
@KPageRouter(pageUrl = "dravoro-native://account/ysim"
    , interceptors = {LoginPageInterceptor.class})
@GalileoPage(spm = "Ysim")
public class MyYSimCardActivity extends BaseActivity implements MyYSimCardAdapter.PageChangeListener {

    private DravoroTitleView mDravoroTitleView;

    private RecyclerView              mRecyclerView;
    private LoadIndicatorView         mLoadIndicatorView;
    public  SwipeRefreshLayout        mSwipeRefreshLayout;


    private MyYSimCardAdapter mAdapter;

    // Card last passed to onChange or onDefaultCardFail; the retry tap re-requests it, and
    // single-card responses for any other iccid are ignored.
    public MyYsimHomeBean.IccidCardBean mSelectedIccidCardBean;
    // Retry area shown when a single card's package load fails or the adapter reports a
    // default-card failure; tapping it re-requests the selected card.
    public LinearLayout mLoadLayout;
    public ProgressBar mProgressBar;

    // True while a single-card request is outstanding; it is cleared when that request finishes or
    // fails, and by pull-to-refresh, so a late success is ignored instead of binding onto a
    // rebuilt list.
    private boolean portionRefsh;
    // Only senders going through LocalBroadcastManager in this process reach the receiver
    // registered for this action.
    private final static String REFRESH_MY_YSIM_CARD_ACTION="refresh_my_ysim_card_action";

    private void findView() {
        mReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast triggers the heaviest reload: new adapter plus the full-page loading
                // indicator.
                loadData( true,  true);
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver,new IntentFilter(REFRESH_MY_YSIM_CARD_ACTION));
        mRecyclerView = findViewById(R.id.recycler_view);
        mDravoroTitleView = findViewById(R.id.dravoroTitleView);
        mLoadIndicatorView = findViewById(R.id.load_indicator_view);
        mProgressBar=findViewById(R.id.progress_bar);
        mSwipeRefreshLayout=findViewById(R.id.swipeRefreshLayout);
        mLoadLayout=findViewById(R.id.activity_ll_load_failed);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.dialog_choice_icon_color);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Initial adapter; loadData swaps in a new one whenever it runs with resetAdapter true.
        mAdapter = new MyYSimCardAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    // The add-card action in the title appears only when the response has at least one card; a
    // null or empty list hides it.
    private void initTitle(MyYsimHomeBean bean) {
        List<MyYsimHomeBean.IccidCardBean> iccid_cards = bean.result.iccid_cards;
        if (iccid_cards != null && !iccid_cards.isEmpty()) {
            mDravoroTitleView.showRightTitle();
            mDravoroTitleView.setTitleRight(getString(R.string.ysim_activity_detail_add_ysim_title));
        } else {
            mDravoroTitleView.dismissRightTitle();
        }
    }

    @Override
    public String getGaScreenName() {
        return ScreenConstant.MY_YSIM_SCREEN;
    }

    @Override
    public void initData() {
        mDravoroTitleView.setTitleName(getString(R.string.ysim_user_center_entrance_title));
        loadData( false,  true);
    }

    // resetAdapter rebinds the response onto a fresh adapter; isShowLoadView is false only for
    // pull-to-refresh, where the swipe spinner already shows progress. Callers: initData and
    // reload pass (false, true), swipe passes (true, false), broadcast and onNewIntent pass (true,
    // true).
    private void loadData(boolean resetAdapter, boolean isShowLoadView) {
        if (isShowLoadView) {
            mLoadIndicatorView.setLoadingMode();
        }
        HttpServiceCreator.create(AccountApi.class).requestYsimCardInfo()
                .observe(this, new ObserverWithIndicator<MyYsimHomeBean>(mLoadIndicatorView, getNetworkErrorView()) {

                    @Override
                    public void dealSuccess(@NonNull MyYsimHomeBean bean) {
                        super.dealSuccess(bean);
                        if (resetAdapter) {
                            mAdapter = new MyYSimCardAdapter();
                            mRecyclerView.setAdapter(mAdapter);
                        }
                        // The activity is passed both as context and as the PageChangeListener
                        // that receives onChange and onDefaultCardFail.
                        mAdapter.bindData(MyYSimCardActivity.this, bean,MyYSimCardActivity.this);
                        initTitle(bean);
                        mLoadIndicatorView.setLoadSuccessMode();
                        // Every outcome handler stops the swipe spinner, so it does not keep
                        // spinning after a response of any kind.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public boolean dealNotLogin(Resource<MyYsimHomeBean> resource) {
                        super.dealNotLogin(resource);
                        mSwipeRefreshLayout.setRefreshing(false);
                        return false;
                    }

                    @Override
                    public boolean dealOtherError(Resource<MyYsimHomeBean> resource) {
                        super.dealOtherError(resource);
                        mSwipeRefreshLayout.setRefreshing(false);
                        return false;
                    }

                    @Override
                    public boolean dealFailed(Resource<MyYsimHomeBean> resource) {
                        // The spinner is stopped before the result of the base failure handling is
                        // returned.
                        mSwipeRefreshLayout.setRefreshing(false);
                        return super.dealFailed(resource);
                    }
                });
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_ksim_card);
        findView();
    }

    @Override
    public void bindEvent() {
        mDravoroTitleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens manual card entry with an entrance type naming this page as the origin,
                // then logs the click.
                KRouter.get().startPage(StartPageConfig
                        .with(MyYSimCardActivity.this, "account/personal_center/add_ysim_card_manual_input")
                        .startParam(new AddYsimManualInputStartParams(EntranceType.TYPE_MY_YSIM))
                        .build());
                GTMUtils.pushEvent(ScreenConstant.MY_YSIM_SCREEN,
                        "Add YSIM Button Clicked with other YSIM");
            }
        });
        mLoadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadData( false,  true);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the flag first makes any single-card response still in flight return
                // early instead of binding onto the adapter the reload is about to replace.
                portionRefsh=false;
                loadData(true, false);
            }
        });
        mLoadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selected card there is nothing to retry, so the tap does nothing;
                // otherwise the old package rows are cleared and a spinner replaces the retry area
                // while the request runs.
                if (mSelectedIccidCardBean!=null){
                    mAdapter.removeAllFlowModel();
                    mProgressBar.setVisibility(View.VISIBLE);
                    mLoadLayout.setVisibility(View.GONE);
                    refreshSingleCard(mSelectedIccidCardBean);
                }

            }
        });

    }



    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the running activity rebuilds the whole list with a new
        // adapter.
        loadData(true,true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        // Drops any pending delayed binding so it cannot run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    // Created when the activity is constructed, which happens on the main thread, so posted
    // bindings run on the main looper.
    public Handler mHandler=new Handler();
    public BroadcastReceiver mReceiver;
    @Override
    public void onChange(int position, final MyYsimHomeBean.IccidCardBean iccidCardBean) {
    // The selection is recorded before the adapter check, so the retry tap and response filtering
    // see this card even if no binding happens here.
    MyYSimCardActivity.this.mSelectedIccidCardBean=iccidCardBean;
    // A delayed binding for the card selected before is dropped, so it cannot bind over this one.
    mHandler.removeCallbacksAndMessages(null);
    mLoadLayout.setVisibility(View.GONE);
        if (MyYSimCardActivity.this.mAdapter!=null){
            mAdapter.removeAllFlowModel();
            mProgressBar.setVisibility(View.VISIBLE);
            // Status 1 means the card already carries its package lists, so they are bound from
            // the card after a short delay with no request; any other status fetches them.
            if (isPackageSuccessful(iccidCardBean.package_load_status)){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgressBar.setVisibility(View.GONE);
                        mAdapter.bindFlowModel(MyYSimCardActivity.this,iccidCardBean,MyYSimCardActivity.this);
                    }
                },200);
            }else {
                refreshSingleCard(iccidCardBean);
            }
        }
    }

    @Override
    public void onDefaultCardFail(MyYsimHomeBean.IccidCardBean iccidCardBean) {
        // Recording the card here is what lets the retry tap on mLoadLayout re-request it.
        MyYSimCardActivity.this.mSelectedIccidCardBean=iccidCardBean;
        mLoadLayout.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    // Only the value 1 counts as loaded; for example 0 makes onChange call refreshSingleCard.
    public  static boolean isPackageSuccessful(final int package_load_status){
        return package_load_status == 1;
    }
    private void refreshSingleCard(final MyYsimHomeBean.IccidCardBean iccidCardBean){
        // Set before the request so the success and error handlers can tell this request is still
        // the current one.
        portionRefsh=true;
        HttpServiceCreator.create(AccountApi.class).requestYsimPackageInfo(iccidCardBean.iccid)
                .observe(this, new AbstractObserver<YSimPackageBean>(getNetworkErrorView()) {

                    @Override
                    public void dealSuccess(@NonNull final YSimPackageBean bean) {
                            if (bean==null)return;
                         if (mSelectedIccidCardBean==null)return;
                        // A reply for a card other than the current selection is discarded because
                        // the user has moved on; the progress bar is left to the newer request.
                        if (!TextUtils.equals(bean.result.iccid, mSelectedIccidCardBean.iccid))return;
                        if (!portionRefsh)return;

                        // Packages are split by package_state: 0 goes to the inactive list, 1 to
                        // the active list, and other values to neither, though they stay in
                        // pack_list. States [1, 0, 2] give one active, one inactive and three in
                        // pack_list.
                        List<MyYsimHomeBean.Package> pack_list = bean.result.pack_list;
                        List<MyYsimHomeBean.Package> activelist=new ArrayList<>();
                        List<MyYsimHomeBean.Package> inActiveList=new ArrayList<>();
                        for (int i = 0; i <pack_list.size() ; i++) {
                            if (pack_list.get(i).package_state==0) {
                                inActiveList.add(pack_list.get(i));
                            }else if (pack_list.get(i).package_state==1){
                                activelist.add(pack_list.get(i));
                            }
                        }
                        // The card object is updated in place and its load status copied from the
                        // response, so a later onChange for this card with status 1 binds these
                        // lists without a new request.
                        iccidCardBean.active_pack_list = activelist;
                        iccidCardBean.inactive_pack_list = inActiveList;
                        iccidCardBean.pack_list= bean.result.pack_list;
                        iccidCardBean.package_load_status= bean.result.package_load_status;
                        int card_status = bean.result.card_status;
                        // For card_status 100 only the package data is copied; any other status
                        // also copies expiry, card status and bind status, and posts the updated
                        // card on the default EventBus.
                        if (card_status!=100){
                            iccidCardBean.sim_expire_time_utc = bean.result.sim_expire_time_utc;
                            iccidCardBean.card_status = card_status;
                            iccidCardBean.bind_status = bean.result.bind_status;
                            EventBus.getDefault().post(iccidCardBean);
                        }
                        mAdapter.bindFlowModel(MyYSimCardActivity.this,iccidCardBean,MyYSimCardActivity.this);
                        mProgressBar.setVisibility(View.GONE);
                        portionRefsh=false;
                    }


                    @Override
                    public boolean dealFailed(Resource<YSimPackageBean> resource) {
                        // The retry area is shown only if this request is still current and its
                        // card is still selected; otherwise the error leaves the screen as it is.
                        if (portionRefsh && iccidCardBean == mSelectedIccidCardBean){
                            mProgressBar.setVisibility(View.GONE);
                            mLoadLayout.setVisibility(View.VISIBLE);
                            portionRefsh=false;
                        }
                        return true;
                    }

                    @Override
                    public boolean dealOtherError(Resource<YSimPackageBean> resource) {
                        if (portionRefsh && iccidCardBean == mSelectedIccidCardBean){
                            mProgressBar.setVisibility(View.GONE);
                            mLoadLayout.setVisibility(View.VISIBLE);
                            portionRefsh=false;
                        }
                        return true;
                    }
                });
    }


    
}
