/*
 * Shows the cart item the user has just added, together with recommended activities, and reports
 * which recommendations the user fully saw. The router parameters give the cart id and merge flag.
 * loadShoppingCart finds that item in the cart, hands it to the adapter and then fetches
 * recommendations for its activity. A scroll listener compares fully visible grid positions with
 * the last known range and records each recommendation that newly comes into full view. onRestart
 * and onDestroy upload the recorded views with the referral stat from the recommendation response.
 */
package com.ralvonex.modules.shopping_cart.implementation.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.router.util.RouterParamUtils;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.KTrackerPageObjectId;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.ralvonex.R;
import com.ralvonex.bean.PostActivityBean;
import com.ralvonex.bean.ShoppingCompleteBean;
import com.ralvonex.modules.shopping_cart.implementation.model.api.ShoppingCartApi;
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartBean;
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartListBean;
import com.ralvonex.adapter.shoppingCartComplete.ShoppingCompleteAdapter;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.netbeans.PayResultRecommendBean;
import com.ralvonex.utils.UploadRecommendAnalyticUtil;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@KPageRouter(pageUrl = "dravoro-native://experience/shopping_complete")
@KTrackerPage(name = "AddToCartSuccess")
public class ShoppingCompleteActivity extends BaseActivity {
    private static final String TAG = "ShoppingCompleteActivity";
    private LoadIndicatorView loadIndicator;
    private RecyclerView recyclerView;

    private ShoppingCompleteAdapter adapter;
    private DravoroTitleView titleView;
    /**
     * The cart row matching shoppingCartId; it is set before recommendations are requested,
     * because their success callback reads its template id.
     */
    private ShoppingCartListBean.ShoppingCartEntity selectedCartItem;

    /**
     * Merge flag from the router, 0 when absent, passed through to the adapter.
     */
    private int isMerge;
    @KTrackerPageObjectId(type = KTracker.ObjectType.SHOPPING_CART)
    private String shoppingCartId;

    /**
     * Fully visible position range seen at the last check; the scroll listener reports only
     * positions outside it.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;

    /**
     * Views waiting for upload, each with an activity id and a time in seconds since the epoch.
     */
    private ArrayList<PostActivityBean.ActivityViewBean> viewedActivities=new ArrayList<>();
    public GridLayoutManager mGridLayoutManager;
    /**
     * Grid columns; the adapter's span lookup decides how many of the two each item takes.
     */
    public static final int MAX_SPAN_COUNT=2;
    /**
     * Referral type and id from the recommendation response; uploads wait until it is set.
     */
    public ReferralStat mStat;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_shopping_complete);
        loadIndicator = findViewById(R.id.payresult_loading);
        titleView = findViewById(R.id.payresult_title);
        recyclerView = findViewById(R.id.payment_result_recyclerView);
        mGridLayoutManager = new GridLayoutManager(this,MAX_SPAN_COUNT);
        recyclerView.setLayoutManager(mGridLayoutManager);
        adapter = new ShoppingCompleteAdapter(this);
        adapter.setSpanCount(MAX_SPAN_COUNT);
        // The adapter is told the column count and supplies the span lookup, so item widths follow
        // its layout of two columns.
        mGridLayoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());
        recyclerView.setAdapter(adapter);
        Map<String, Object> data = RouterParamUtils.getPageStartParams(getIntent());
        shoppingCartId = RouterParamUtils.stringValueOfKey(data, "shopping_cart_id", null);
        isMerge = RouterParamUtils.intValueOfKey(data, "is_merge", 0);
        titleView.setTitleName(getString(R.string.shopping_cart_page_title));
        GaEventTracker.pushEvent(ScreenConstant.ADDED_TO_CART_SCREEN, "Enter \"Added to Cart\" Page");
    }

    @Override
    protected void initData() {
        loadShoppingCart();
    }

    private void loadShoppingCart() {
        ShoppingCartApi api = HttpServiceCreator.create(ShoppingCartApi.class);
        // Observing with this activity as owner, each state maps onto the load indicator: loading
        // shows progress, and a not-logged-in reply or any error shows the failed state.
        api.getShoppingCart().observe(this, new AbstractObserver<ShoppingCartBean>(this) {
            @Override
            public boolean dealNotLogin(Resource<ShoppingCartBean> netBeanD) {
                loadIndicator.setLoadFailedMode();
                return true;
            }

            @Override
            public void dealLoading() {
                loadIndicator.setLoadingMode();
            }

            @Override
            public void dealSuccess(@NonNull ShoppingCartBean netBeanD) {
                // Only groups of type 0 are searched, and the first row whose id text equals
                // shoppingCartId is used; a missing result, missing groups or no match all show
                // the failed state.
                if (netBeanD.getResult() != null && netBeanD.getResult().group != null) {
                    for (int i = 0; i < netBeanD.getResult().group.size(); i++) {
                        if (netBeanD.getResult().group.get(i).type == 0) {
                            List<ShoppingCartListBean.ShoppingCartEntity> items = netBeanD.getResult().group.get(i).items;
                            for (int j = 0; j < items.size(); j++) {
                                // TextUtils.equals is false against a null cart id, so a page
                                // opened without one never matches.
                                if (TextUtils.equals(String.valueOf(items.get(j).shoppingcart_id), shoppingCartId)) {
                                    selectedCartItem = items.get(j);
                                    loadRecommendations(items.get(j).activity_id);
                                    adapter.addInfoModel(selectedCartItem, items, netBeanD.getResult().currency, isMerge, ShoppingCompleteActivity.this);
                                    loadIndicator.setLoadSuccessMode();
                                    // Returning here stops the search, so only the first match is
                                    // shown and the failed state below is skipped.
                                    return;
                                }
                            }
                        }
                    }
                }
                loadIndicator.setLoadFailedMode();
            }

            @Override
            public boolean dealFailed(Resource<ShoppingCartBean> netBeanD) {
                loadIndicator.setLoadFailedMode();
                return false;
            }

            @Override
            public boolean dealOtherError(Resource<ShoppingCartBean> netBeanD) {
                loadIndicator.setLoadFailedMode();
                return false;
            }
        });
    }

    private void loadRecommendations(int activity_id) {
        // The activity id goes into the URL as text; a failed recommendation request leaves the
        // cart part on screen without recommendations.
        String url = HMApi.getShoppingCartRecommendUrl("" + activity_id);
        DravoroHttpUtils.get(url,
                new DravoroResponse<ShoppingCompleteBean>(ShoppingCompleteBean.class, this) {
                    @Override
                    protected void onFailed(HttpException ex, @NonNull String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(ShoppingCompleteBean bean) {
                        adapter.bindRecommendData(bean, selectedCartItem.activity_template_id, ShoppingCompleteActivity.this);
                        // Storing the stat enables the uploads in onRestart and onDestroy.
                        mStat = bean.result.stat;
                        // The grid's fully visible range right after binding becomes the baseline,
                        // so items already on screen are not counted as newly scrolled into view.
                        firstVisiblePosition= mGridLayoutManager.findFirstCompletelyVisibleItemPosition();
                        lastVisiblePosition= mGridLayoutManager.findLastCompletelyVisibleItemPosition();
                    }

                    @Override
                    protected boolean onNologinError(DravoroBaseBean.Error error) {
                        return false;
                    }

                    @Override
                    protected boolean onOtherError(DravoroBaseBean.Error error) {
                        return false;
                    }
                });
    }

    @Override
    protected void bindEvent() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll state change; these calls count only items shown in full.
                int first= mGridLayoutManager.findFirstCompletelyVisibleItemPosition();
                int last= mGridLayoutManager.findLastCompletelyVisibleItemPosition();


                // A smaller first position means items appeared at the top. For example, going
                // from 4..9 to 2..11 records positions 2 and 3 here, and 10 and 11 below.
                if (first!= firstVisiblePosition){
                    if (first< firstVisiblePosition){
                        //表示往上滑出现了隐藏的位置
                        for (int i = first; i< firstVisiblePosition; i++) {
                            LogUtil.d(TAG, "顶部可见部分发生变化，变化位置：" + i);
                            PayResultRecommendBean.ResultBean.ActivitiesBean activityBean = adapter.getActivityBean(i);
                            // Positions for which the adapter gives no activity bean are skipped.
                            if (activityBean!=null){
                                LogUtil.d(TAG, "顶部完全展示的活动：" + activityBean.getTitle());
                                PostActivityBean.ActivityViewBean activityViewBean=new PostActivityBean.ActivityViewBean();
                                activityViewBean.act_id= activityBean.getId();
                                activityViewBean.viewed_time= System.currentTimeMillis()/1000;
                                viewedActivities.add(activityViewBean);
                            }
                        }
                    }
                }
                // The baseline moves even when nothing was recorded, so scrolling away and back
                // counts the same items once more.
                firstVisiblePosition=first;

                if (last!= lastVisiblePosition){
                    if(last> lastVisiblePosition){
                        //如果小于说明向下滑没有出现隐藏的位置
                        for (int i = lastVisiblePosition + 1; i <=last; i++) {
                            LogUtil.d(TAG, "底部部可见部分发生变化，变化位置：" + i);
                            PayResultRecommendBean.ResultBean.ActivitiesBean activityBean = adapter.getActivityBean(i);
                            if (activityBean!=null){
                                LogUtil.d(TAG, "底部完全展示的活动：" + activityBean.getTitle());
                                PostActivityBean.ActivityViewBean activityViewBean=new PostActivityBean.ActivityViewBean();
                                activityViewBean.act_id= activityBean.getId();
                                activityViewBean.viewed_time= System.currentTimeMillis()/1000;
                                viewedActivities.add(activityViewBean);
                            }
                        }
                    }
                }
                lastVisiblePosition=last;
            }
        });
        // Reload after a failure repeats the whole cart request, which in turn requests
        // recommendations again.
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadShoppingCart();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back event is logged before the default back handling runs.
        GaEventTracker.pushEvent(ScreenConstant.ADDED_TO_CART_SCREEN, "Back");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Views recorded since the last restart are sent when the page closes; nothing is sent
        // before the recommendation stat arrives.
        if (mStat!=null&&!viewedActivities.isEmpty()){
            UploadRecommendAnalyticUtil.pushActivity(this,viewedActivities,mStat.dravoro_referral_type,mStat.dravoro_referral_id);
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the page counts every fully visible recommendation as viewed again, using
        // the range saved by the last scroll check or load.
        for (int i = firstVisiblePosition; i<=lastVisiblePosition; i++) {
            PayResultRecommendBean.ResultBean.ActivitiesBean activityBean = adapter.getActivityBean(i);
            if (activityBean!=null){
                PostActivityBean.ActivityViewBean activityViewBean=new PostActivityBean.ActivityViewBean();
                activityViewBean.act_id= activityBean.getId();
                activityViewBean.viewed_time= System.currentTimeMillis()/1000;
                viewedActivities.add(activityViewBean);
                LogUtil.d(TAG,"完全展示的活动："+activityBean.getTitle());
            }
        }
        // After this upload the list is cleared, so onDestroy sends only views recorded later.
        if (mStat!=null&&!viewedActivities.isEmpty()){
            UploadRecommendAnalyticUtil.pushActivity(this,viewedActivities,mStat.dravoro_referral_type,mStat.dravoro_referral_id);
            viewedActivities.clear();
        }
    }
}
