/*
 * Shows the result of adding an item to the cart. It fetches the cart list and picks the entry
 * whose id came in the launching intent. It passes that entry to a two-column grid adapter, then
 * fetches recommended activities for that entry's activity. Recommended activities that become
 * fully visible are collected into viewedActivities, both by diffing the visible range on each
 * scroll-state change and by re-adding the whole visible range on restart. The collected views are
 * uploaded with the referral stat from the recommendation response; while no stat has arrived
 * nothing is uploaded.
 */
package com.ralvonex.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.adapter.shoppingCartComplete.ShoppingCompleteAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.PostActivityBean;
import com.ralvonex.bean.ShoppingCompleteBean;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.net.netbeans.PayResultRecommendBean;
import com.ralvonex.net.netbeans.ShoppingCartListBean;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.UploadRecommendAnalyticUtil;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCompleteActivity extends BaseActivity {

    //标头
    private DravoroTitleView titleView;

    private LoadIndicatorView loadIndicatorView;

    private RecyclerView recyclerView;

    private ShoppingCompleteAdapter adapter;

    /**
     * Null until loadShoppingCart finds a matching entry; recommendations are requested only after
     * it is set.
     */
    private ShoppingCartListBean.ShoppingCartEntity cartEntity;

    private static final String TAG = ShoppingCompleteActivity.class.getSimpleName();

    /**
     * Intent extra keys read in initView; the cart id extra is compared as a string with each
     * entry's shoppingcart_id.
     */
    public static String SHOPPING_CART_ID = "shopping_cart_id";

    public static String IS_MERGE = "is_merge";

    /**
     * 用于获取recyclerView当前可见的条目索引
     */
    private int firstVisibleIndex;
    /**
     * Both stay 0 until the first recommendation response sets them to the grid's fully visible
     * positions, and they then serve as the baseline for the scroll diff.
     */
    private int lastVisibleIndex;

    /**
     * Column count shared by the grid layout manager and the adapter, whose span size lookup is
     * installed on the grid.
     */
    public static final int MAX_SPAN_COUNT = 2;
    public GridLayoutManager mGridLayoutManager;

    /**
     * Referral type and id from the recommendation response; uploads in onRestart and onDestroy
     * are skipped while this is null.
     */
    public ReferralStat mStat;
    private String shoppingCartId;
    private int mergeFlag; //是否是拼单

    /**
     * Pending view records, each holding an activity id and the view time in Unix seconds; cleared
     * only in onRestart after being passed to the uploader.
     */
    private ArrayList<PostActivityBean.ActivityViewBean> viewedActivities = new ArrayList<>();

    @Override
    protected void onDestroy() {
        // Sends whatever views are still pending when the screen goes away; without a stat the
        // records are simply dropped with the activity.
        if(mStat != null && !viewedActivities.isEmpty())
        {
            UploadRecommendAnalyticUtil.pushActivity(this, viewedActivities, mStat.dravoro_referral_type, mStat.dravoro_referral_id);
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_shopping_complete);

        loadIndicatorView = (LoadIndicatorView) findViewById(R.id.payresult_loading);
        titleView = (DravoroTitleView) findViewById(R.id.payresult_title);

        recyclerView = findViewById(R.id.payment_result_recyclerView);
        mGridLayoutManager = new GridLayoutManager(this, MAX_SPAN_COUNT);
        recyclerView.setLayoutManager(mGridLayoutManager);

        adapter = new ShoppingCompleteAdapter(this);
        adapter.setSpanCount(MAX_SPAN_COUNT);
        mGridLayoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());

        recyclerView.setAdapter(adapter);

        shoppingCartId = getIntent().getStringExtra(SHOPPING_CART_ID);
        // Defaults to 0 when the extra is absent; passed on to the adapter along with the cart
        // entry.
        mergeFlag = getIntent().getIntExtra(IS_MERGE, 0);

        titleView.setTitleName(getString(R.string.shopping_cart_page_title));

        GTMUtils.pushEvent(ScreenConstant.ADDED_TO_CART_SCREEN, "Enter \"Added to Cart\" Page");
    }

    @Override
    public void onBackPressed() {
        GTMUtils.pushEvent(ScreenConstant.ADDED_TO_CART_SCREEN, "Back");
        super.onBackPressed();
    }

    @Override
    protected void initData(){
        loadShoppingCart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();


        // The scroll diff records only newly revealed positions, so returning to the screen adds
        // every activity in the last known fully visible range as viewed again. Positions without
        // an activity bean are skipped.
        for(int index = firstVisibleIndex; index <= lastVisibleIndex; index++){
            PayResultRecommendBean.ResultBean.ActivitiesBean activityBean = adapter.getActivityBean(index);

            if(activityBean != null){
                PostActivityBean.ActivityViewBean newBean = new PostActivityBean.ActivityViewBean();
                newBean.act_id = activityBean.getId();
                newBean.viewed_time = System.currentTimeMillis() / 1000;

                viewedActivities.add(newBean);

                LogUtil.d(TAG, "完全展示的活动：" + activityBean.getTitle());
            }
        }

        // Unlike onDestroy, this clears the list after the upload, so the next restart or destroy
        // sends only later views.
        if(mStat != null && !viewedActivities.isEmpty())
        {
            UploadRecommendAnalyticUtil.pushActivity(this, viewedActivities, mStat.dravoro_referral_type, mStat.dravoro_referral_id);
            viewedActivities.clear();
        }
    }

    @Override
    protected void bindEvent() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Compares the new fully visible range with the stored one and records only
                // positions that have just come into view. Example: stored 4..7 and new 2..5
                // records positions 2 and 3 at the top and nothing at the bottom. The stored range
                // becomes 2..5, so a later move to 3..8 records 6, 7 and 8.
                int tempFirstIndex = mGridLayoutManager.findFirstCompletelyVisibleItemPosition();
                int tempLastIndex = mGridLayoutManager.findLastCompletelyVisibleItemPosition();

                if((tempFirstIndex != firstVisibleIndex) && (tempFirstIndex < firstVisibleIndex)) {
                    //顶部可见数据发生了变化，则向前上报
                    for(int index = tempFirstIndex; index < firstVisibleIndex; index++) {
                        LogUtil.d(TAG, "顶部可见部分发生变化，变化位置：" + index);
                        PayResultRecommendBean.ResultBean.ActivitiesBean activityBean = adapter.getActivityBean(index);

                        if(activityBean != null){
                            LogUtil.d(TAG, "顶部完全展示的活动：" + activityBean.getTitle());
                            PostActivityBean.ActivityViewBean newBean = new PostActivityBean.ActivityViewBean();
                            newBean.act_id = activityBean.getId();
                            newBean.viewed_time = System.currentTimeMillis() / 1000;
                            viewedActivities.add(newBean);

                        }
                    }
                }

                // Both bounds are stored even when the range shrank, so the next diff is measured
                // from what is on screen now.
                firstVisibleIndex = tempFirstIndex;

                if((tempLastIndex != lastVisibleIndex) && (tempLastIndex > lastVisibleIndex)) {
                    for (int index = lastVisibleIndex + 1; index <= tempLastIndex; index++) {
                        LogUtil.d(TAG, "底部部可见部分发生变化，变化位置：" + index);
                        PayResultRecommendBean.ResultBean.ActivitiesBean activityBean = adapter.getActivityBean(index);

                        if(activityBean != null){
                            LogUtil.d(TAG, "底部完全展示的活动：" + activityBean.getTitle());
                            PostActivityBean.ActivityViewBean newBean = new PostActivityBean.ActivityViewBean();
                            newBean.act_id = activityBean.getId();
                            newBean.viewed_time = System.currentTimeMillis() / 1000;

                            viewedActivities.add(newBean);
                        }
                    }
                }

                lastVisibleIndex = tempLastIndex;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        // Retrying from the failure view repeats the cart request, which starts the recommendation
        // request again when an entry matches.
        loadIndicatorView.setReloadListener(new LoadIndicatorView.LoadReloadListener() {
            @Override
            public void onReload() {
                loadShoppingCart();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MixpanelUtil.trackAddedToCartPage();
    }

    /**
     * Searches only groups of type 0 and stops at the first entry whose id matches. A null result,
     * a null group list or no match at all ends in the failure view.
     */
    private void loadShoppingCart(){
        loadIndicatorView.setLoadingMode();
        HttpClient.get(HMApi.getShoppingCartListUrl(), new JsonCallback<ShoppingCartListBean>(ShoppingCartListBean.class, this) {
            @Override
            protected void onSuccess(ShoppingCartListBean cartListBean) {
                if(cartListBean.result != null && cartListBean.result.group != null)
                    for(int i=0;i<cartListBean.result.group.size();i++){
                        if(cartListBean.result.group.get(i).type==0){
                            List<ShoppingCartListBean.ShoppingCartEntity> shoppingCartEntities = cartListBean.result.group.get(i).items;
                            for(int j=0;j<shoppingCartEntities.size();j++){
                                if(TextUtils.equals(String.valueOf(shoppingCartEntities.get(j).shoppingcart_id), shoppingCartId)){
                                    // cartEntity must be assigned before the recommendation
                                    // request starts, because that request's success callback
                                    // reads its template id.
                                    cartEntity = shoppingCartEntities.get(j);
                                    loadRecommendations(shoppingCartEntities.get(j).activity_id);

                                    // The adapter receives the matched entry together with every
                                    // entry of its group and the response currency.
                                    adapter.addInfoModel(cartEntity, shoppingCartEntities, cartListBean.result.currency, mergeFlag, ShoppingCompleteActivity.this);
                                    loadIndicatorView.setLoadSuccessMode();
                                    return;
                                }
                            }
                        }
                    }

                loadIndicatorView.setLoadFailedMode();
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                loadIndicatorView.setLoadFailedMode();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error errorCode) {
                loadIndicatorView.setLoadFailedMode();
                return true;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error errorCode) {
                loadIndicatorView.setLoadFailedMode();
                return false;
            }
        });
    }

    /**
     * Failure callbacks do nothing: the cart info stays on screen, and if no earlier call
     * succeeded mStat stays null, so view records are kept rather than uploaded.
     */
    private void loadRecommendations(int activities_id) {
        HttpClient.get(HMApi.getShoppingCartRecommendUrl(activities_id + ""), new JsonCallback<ShoppingCompleteBean>(ShoppingCompleteBean.class, this) {
            @Override
            protected void onSuccess(ShoppingCompleteBean splashInfoBean) {
                adapter.bindRecommendData(splashInfoBean, cartEntity.activity_template_id, ShoppingCompleteActivity.this);
                mStat = splashInfoBean.result.stat;

                // Captures the range visible right after binding as the scroll-diff baseline.
                // Items inside it are not recorded until onRestart, or until a later scroll
                // reveals them anew.
                firstVisibleIndex = mGridLayoutManager.findFirstCompletelyVisibleItemPosition();
                lastVisibleIndex = mGridLayoutManager.findLastCompletelyVisibleItemPosition();
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error errorCode) {
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error errorCode) {
                return false;
            }
        });
    }
}
