/*
 * Shows the one-way rail route solutions for the search held in searchBean, and keeps polling the
 * route search service until its metadata reports the search completed. initData binds the views
 * and calls getData, which sets the adapter's loading state and calls requestRouteSearch. Each
 * fresh success goes to handleSearchResult, which appends sections, stores the new revision and
 * search id, and schedules the next request 500 ms later on the main-thread handler, or shows the
 * no-content or end-of-list state. Choosing a new departure time (request code 100) fetches a new
 * search id and calls resetSearch. resetSearch cancels pending polls and bumps searchGeneration so
 * that responses from the old search are dropped. loadedCount decides whether results render as
 * the first page or as appended pages.
 */
package com.ralvonex.europe_rail.product.one_way.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.ralvonex.base.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.europe_rail.common.TimeUtils;
import com.ralvonex.europe_rail.entrance.activity.EuropeRailChooseTimeActivity;
import com.ralvonex.europe_rail.product.bean.EuropeSearchBean;
import com.ralvonex.europe_rail.product.biz.ErrorHandlingUtil;
import com.ralvonex.europe_rail.product.adapter.SolutionListAdapter;
import com.ralvonex.europe_rail.product.model.SearchTimeCallback;
import com.ralvonex.modules.europe_rail.api.IEuropeAPI;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteSearchRequest;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteSearchResponse;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteSearchResult;
import com.ralvonex.utils.MixpanelUtil;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 欧洲火车产品单程--方案列表页面
 */
public class EuropeRailOneWaySolutionsActivity extends BaseActivity implements SolutionListAdapter.SolutionListListener, SearchTimeCallback.SolutionSearchListener {

    public static final int PAGE_SIZE = 5;
    private DravoroTitleView titleView;
    private RecyclerView recyclerView;
    private LoadIndicatorView loadIndicator;
    private ConstraintLayout timeLayout;
    private ImageView calendarImage;
    private TextView searchTimeText;
    private View guidePostView;

    /**
     * Created in initData and set to null in onDestroy, which is why handleSearchResult checks it
     * for null before binding.
     */
    private SolutionListAdapter adapter;
    /**
     * Holds the search_id and latest_revision that every poll sends; handleSearchResult overwrites
     * both after each incomplete response.
     */
    private EuropeSearchBean searchBean;

    /**
     * 已经加载数目
     */
    private int loadedCount;
    //主线程handler(用于延迟调用下次分页请求)
    private Handler handler = new Handler(Looper.getMainLooper());
    //是否没有内容
    private boolean noContent = false;

    /**
     * Incremented by resetSearch; each request captures the value, and callbacks whose captured
     * value differs are ignored. Example: a request made at generation 0 is still in flight when
     * the time changes to generation 1, so its late response is discarded.
     */
    private int searchGeneration;

    //跳转
    public static void actionStart(Context context, @NonNull EuropeSearchBean bean) {
        Intent intent = new Intent(context, EuropeRailOneWaySolutionsActivity.class);
        // Stored under the key that customRestoreInstanceState reads when there is no saved state.
        intent.putExtra("key_intent_data_search_bean", bean);
        context.startActivity(intent);
    }

    public static void actionStartForRefreshData(Context context) {
        Intent intent = new Intent(context, EuropeRailOneWaySolutionsActivity.class);
        // Carries only the boolean flag; onNewIntent checks it and restarts the search with the
        // bean already held.
        intent.putExtra("key_intent_data_refresh_data", true);
        //防止栈顶叠加相同页面
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    /**
     * 获取数据
     */
    private void getData() {
        // Cleared so changeSearchTime opens the time picker rather than the entry page until
        // showNoContent sets it again.
        noContent = false;
        // Hides any page-level failure view, because loading progress is shown inside the list by
        // the adapter.
        loadIndicator.setVisibility(View.GONE);
        //如果没有已经加载的页面，则设为加载中
        if (loadedCount == 0) {
            adapter.setLoadingMode();
        } else {
            adapter.setLoadingMoreModel();
        }

        requestRouteSearch();
    }

    /**
     * 重新搜索
     */
    private void resetSearch() {
        // Order matters: pending delayed polls are removed first, then the generation bump
        // discards in-flight responses, and revision "0" restarts paging for the current
        // search_id; getData then sees loadedCount 0 and shows full loading.
        handler.removeCallbacksAndMessages(null);
        searchGeneration++;
        loadedCount = 0;
        searchBean.latest_revision = "0";
        adapter.clearAllModels();
        getData();
    }

    /**
     * 请求路线搜索结果
     */
    private void requestRouteSearch() {
        // The poll can run from a delayed runnable, so a missing bean ends the request chain here.
        if (searchBean == null) return;

        // Captured per request so the callbacks can tell whether a resetSearch happened while this
        // request was in flight.
        final int generation = searchGeneration;
        IEuropeAPI europeAPI = HttpServiceCreator.create(IEuropeAPI.class);
        europeAPI.getRouteSearchResult(searchBean.search_id, searchBean.latest_revision)
                .observe(this, new AbstractObserver<EuropeRouteSearchResult>(getNetworkErrorView()) {
                    @Override
                    public boolean dealOtherError(Resource<EuropeRouteSearchResult> response) {
                        // Stale failures return without touching the adapter or the load
                        // indicator.
                        if (generation != searchGeneration) {
                            return true;
                        }
                        // The loading row is removed before any error state is shown so the two
                        // are not displayed together.
                        adapter.clearLoadPromptModel();
                        ErrorHandlingUtil.processOtherError(false, EuropeRailOneWaySolutionsActivity.this, response, searchBean, new ErrorHandlingUtil.OtherErrorCallback() {
                            @Override
                            public void otherError() {
                                //展示加载失败的视图
                                if (loadedCount == 0) {
                                    // Nothing is listed yet, so the page-level failure view is
                                    // used; its onReload calls getData with the same revision.
                                    loadIndicator.setLoadFailedMode();
                                } else {
                                    adapter.setLoadErrorMode();
                                }
                            }
                        });
                        return true;
                    }

                    @Override
                    public void dealSuccess(@NonNull EuropeRouteSearchResult result) {
                        // Stale results are dropped so sections from an old search never mix into
                        // the new list.
                        if (generation != searchGeneration) {
                            return;
                        }
                        adapter.clearLoadPromptModel();
                        handleSearchResult(result);
                    }

                });
    }

    /**
     * 展示没有更多内容
     */
    private void showNoContent() {

        // With no sections ever loaded the whole page shows no content, and noContent makes
        // changeSearchTime send the user to the entry page instead.
        if (loadedCount == 0) {
            //展示无内容view
            noContent = true;
            adapter.setNoContentMode();
        } else {
            //展示分页加载到底的视图
            adapter.setNoMoreContentMode();
        }

    }

    @Override
    protected void bindEvent() {

        //重新加载的回调
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                //重新加载
                getData();
            }
        });

        //标题栏左侧点击
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //重新选择时间
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 is the one onActivityResult handles; this path also passes the
                // bean's return date and time, while changeSearchTime passes empty strings.
                EuropeRailChooseTimeActivity.actionStartForSelectDepartureTime(
                        EuropeRailOneWaySolutionsActivity.this,
                        100,
                        searchBean.departureDate,
                        searchBean.departureTime,
                        searchBean.returnDate,
                        searchBean.returnTime,
                        mStartAsDialog);

                GaEventTracker.pushEvent("Train Schedule List - One Way Trip", "Time Changed Button Clicked");

            }
        });
    }

    @Override
    public void changeSearchTime() {
        // When the search found nothing, changing the time on this page cannot help, so the
        // vertical entry page is opened with CLEAR_TOP instead of the time picker.
        if (noContent) {
            //无内容展示去修改时间
            KRouter.get().startPage(StartPageConfig.with(EuropeRailOneWaySolutionsActivity.this, "europe_rail/vertical").flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).build());
        } else {
            //修改相应日期，进行筛选
            EuropeRailChooseTimeActivity.actionStartForSelectDepartureTime(
                    EuropeRailOneWaySolutionsActivity.this,
                    100,
                    searchBean.departureDate,
                    searchBean.departureTime,
                    "",
                    "",
                    mStartAsDialog);
        }
    }

    @Override
    protected void customRestoreInstanceState(Bundle savedInstanceState) {
        super.customRestoreInstanceState(savedInstanceState);

        // A saved bean takes priority over the launch intent, so paging state such as search_id
        // survives recreation.
        if (savedInstanceState != null) {
            searchBean = savedInstanceState.getParcelable("key_bundle_data_search_bean");
        } else {
            searchBean = getIntent().getParcelableExtra("key_intent_data_search_bean");
        }
    }

    @Override
    protected void initData() {
        //标题
        titleView.setTitleName(searchBean.originPositionName + " \u2192 " + searchBean.destinationPositionName);
        titleView.setTitleColor(Color.WHITE);
        titleView.setLeftImg(R.drawable.back_android);
        titleView.setBgDrawableRes(R.drawable.bg_gradient_europe_rail_orange);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the total passenger count, and the activity is passed for the
        // listener arguments, which receive item clicks, reload clicks and change-time requests.
        adapter = new SolutionListAdapter(this, searchBean.getTotalPassengerNum(), this, this);
        recyclerView.setAdapter(adapter);

        //搜索时间
        searchTimeText.setText(MessageFormat.format("{0}  {1}", CommonUtil.formatTimeYMD(searchBean.departureDate, this), searchBean.departureTime));

        //获取数据
        getData();
    }

    @Override
    protected String getGaScreenName() {
        return "Train Schedule Screen - One Way";
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_europe_rail_products_one_way);

        titleView = findViewById(R.id.titleView);
        recyclerView = findViewById(R.id.recyclerView);
        loadIndicator = findViewById(R.id.loadIndicatorView);
        timeLayout = findViewById(R.id.timeCl);
        calendarImage = findViewById(R.id.calendarIv);
        searchTimeText = findViewById(R.id.searchTimeTv);
        guidePostView = findViewById(R.id.guidePostView);
        // The guide post view is in the layout but is always hidden on this page.
        guidePostView.setVisibility(View.GONE);
    }

    @Override
    protected void refresh() {

    }

    /**
     * 列表点击事件监听器
     */
    @Override
    public void itemClickListener(EuropeRouteSearchResult.Result.EuropeRouteSearchResultSection section) {
        // A section without a body is logged and ignored, so no navigation happens with incomplete
        // data.
        if (section.body == null) {
            LogUtil.e("EuropeRailOneWaySolutionsActivity", "itemClickListener -> section.body数据异常");
            return;
        }
        //将选择的方案存入search_bean中
        searchBean.setDepartureSection(section);
        //跳转方案详情页
        EuropeRailOneWaySolutionDetailActivity.actionStart(EuropeRailOneWaySolutionsActivity.this, searchBean);
        GaEventTracker.pushEvent("Train Schedule List - One Way Trip", "Solution Selected");
        MixpanelUtil.trackEuroRailRelatedPage("Europe Rail Vertical Page",
                "Train Details Page - One Way");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the time picker launched with code 100 are handled, and only when it
        // returned RESULT_OK.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                searchBean.departureDate = data.getStringExtra("result_data_departure_day");
                // The picker returns a time segment; only its low bound is kept as the departure
                // time.
                searchBean.departureTime = TimeUtils.getLowTimeFromTimeSegment(data.getStringExtra("result_data_departure_time"));
                //重新设置搜索时间
                searchTimeText.setText(MessageFormat.format("{0}  {1}", CommonUtil.formatTimeYMD(searchBean.departureDate, this), searchBean.departureTime));
                final EuropeRouteSearchRequest request = new EuropeRouteSearchRequest.EuropeRouteSearchRequestBuilder()
                        .setDepartureDate(searchBean.departureDate)
                        .setDepartureTime(TimeUtils.getLowTimeFromTimeSegment(searchBean.departureTime))
                        .setDestinationPosition(searchBean.destinationPositionRuid)
                        .setOriginPosition(searchBean.originPositionRuid)
                        .setPassengers(searchBean.getPassengerBuyTypes())
                        .build();

                //传重新组装的单程搜索条件，获取返回的search id
                IEuropeAPI europeAPI = HttpServiceCreator.create(IEuropeAPI.class);
                // A changed time needs a new search on the server, so a new search id is requested
                // before the list is reset.
                europeAPI.getSearchId(request)
                        .observe(this, new ObserverWithProgressView<EuropeRouteSearchResponse>(getLoadProgressView(), getNetworkErrorView()) {
                            @Override
                            public void dealSuccess(@NonNull EuropeRouteSearchResponse data) {
                                super.dealSuccess(data);
                                // The new id is set before resetSearch so its first poll asks for
                                // this id from revision "0".
                                searchBean.search_id = data.result.search_id;
                                resetSearch();
                                GaEventTracker.pushEvent("Train Schedule List - One Way Trip", "Time Changed Success");
                            }

                        });
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) return;
        // Any other intent delivered here is ignored; the refresh flag discards the current list
        // and restarts paging.
        if (intent.getBooleanExtra("key_intent_data_refresh_data", false)) {
            // The current search bean is kept. getIntent() is still the intent that first
            // launched the page and is read only when no bean exists. The refresh intent carries
            // only the flag.
            if (searchBean == null) {
                searchBean = getIntent().getParcelableExtra("key_intent_data_search_bean");
            }
            resetSearch();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that customRestoreInstanceState reads first.
        outState.putParcelable("key_bundle_data_search_bean", searchBean);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the adapter makes any late handleSearchResult return early; removing callbacks
        // stops queued polls before the handler is dropped.
        adapter = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void reloadClicked() {
        // Invoked by the adapter's retry action; retries like onReload without clearing loaded
        // sections.
        getData();
    }

    // 处理搜索到的结果
    private void handleSearchResult(EuropeRouteSearchResult europeRouteSearchResult) {
        if (adapter == null || europeRouteSearchResult == null)
            return;
        if (europeRouteSearchResult.result == null) return;
        // A missing or empty section list adds nothing, but the metadata is still checked so an
        // unfinished search keeps polling.
        if (europeRouteSearchResult.result.section != null && europeRouteSearchResult.result.section.size() > 0) {
            if (loadedCount == 0) {
                adapter.bindModel(europeRouteSearchResult.result.section);
            } else {
                adapter.bindMorePageModel(europeRouteSearchResult.result.section);
            }
            // Counts sections, not pages. Example: a first response with 3 sections gives 3, and a
            // later one with 2 gives 5, which then also selects the appended-page rendering.
            loadedCount += europeRouteSearchResult.result.section.size();
        }

        // 判断是否需要进行分页请求
        if (europeRouteSearchResult.result.metadata != null) {
            Log.d("EuropeRailOneWaySolutionsActivity", "dealLoadSuccess  ->  metaData = " + europeRouteSearchResult.result.metadata.toString());
            EuropeRouteSearchResult.Result.MetaData metaData = europeRouteSearchResult.result.metadata;
            boolean isCompleted = metaData.search_completed;
            String latestRevision = metaData.revision;
            // An unfinished search keeps the server's revision and search id so the next poll
            // requests what is new since this response.
            if (!isCompleted) {
                searchBean.latest_revision = latestRevision;
                searchBean.search_id = metaData.search_id;

                //设置分页加载状态
                if (loadedCount > 0) {
                    //非第一页
                    adapter.setLoadingMoreModel();
                } else {
                    //第一页
                    adapter.setLoadingMode();
                }

                //继续分页请求
                handler.postDelayed(new Runnable() {
                    // Runs 500 ms later on the main looper; resetSearch and onDestroy remove these
                    // runnables, so a queued poll never outlives its search.
                    @Override
                    public void run() {
                        requestRouteSearch();
                    }
                }, 500);
            } else {
                // The search is complete: with nothing loaded the no-content view is shown,
                // otherwise the end-of-list footer.
                showNoContent();
            }
        } else {
            // Missing metadata is treated like a completed search, so polling stops.
            showNoContent();
        }
    }
}
