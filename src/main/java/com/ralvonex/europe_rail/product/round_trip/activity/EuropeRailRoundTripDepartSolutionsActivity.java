/*
 * Shows the departure-leg train solutions of a round-trip search and keeps polling the route
 * search service until the server reports the search complete. initData fills the title and time
 * bar from the EuropeSearchBean and calls getData, which picks a loading placeholder and calls
 * requestSearchResult. handleSearchResult binds each page of sections, writes the server's
 * revision and search id back into the bean, and re-posts the request after 500 ms while the
 * search is unfinished. A confirmed time change or a refresh intent ends in resetSearch, which
 * cancels pending polls, bumps searchGeneration so late responses are dropped, and restarts from
 * revision "0".
 */
package com.ralvonex.europe_rail.product.round_trip.activity;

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
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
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

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * The two implemented listener interfaces route the adapter's reload, item-click and change-time
 * actions back into this screen's search flow.
 */
public class EuropeRailRoundTripDepartSolutionsActivity extends BaseActivity implements SolutionListAdapter.SolutionListListener, SearchTimeCallback.SolutionSearchListener {

    /**
     * The bean is stored under the key that customRestoreInstanceState reads when there is no
     * saved state.
     */
    public static void actionStart(Context context, @NonNull EuropeSearchBean searchBean) {
        Intent intent = new Intent(context, EuropeRailRoundTripDepartSolutionsActivity.class);
        intent.putExtra("key_intent_data_search_bean", searchBean);
        context.startActivity(intent);
    }

    /**
     * Carries no search bean, only the refresh flag that onNewIntent checks before calling
     * resetSearch.
     */
    public static void actionStartForRefreshData(Context context) {
        Intent intent = new Intent(context, EuropeRailRoundTripDepartSolutionsActivity.class);
        intent.putExtra("key_intent_data_refresh_data", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private DravoroTitleView titleView;
    private RecyclerView recyclerView;
    private ConstraintLayout timeLayout;
    private TextView departTagText;
    private TextView returnTagText;
    private EuropeSearchBean searchBean;
    private LoadIndicatorView loadIndicatorView;
    private SolutionListAdapter adapter;
    /**
     * All polling runnables are posted here on the main thread, so resetSearch and onDestroy can
     * cancel every pending poll in one call.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    View guidePostView;
    private TextView departDescText;
    private TextView returnDescText;
    private ImageView calendarIcon;
    private TextView searchTimeText;
    private View centerLineView;
    public static final int PAGE_SIZE = 5;
    /**
     * Number of sections bound since the last reset; zero selects the first-page modes (full
     * loading, failed indicator, no content) instead of the load-more modes.
     */
    private int loadedCount;

    /**
     * Set true only when a finished search has bound no sections; changeSearchTime then sends the
     * user to the entry page instead of the time chooser.
     */
    private boolean noContent = false;

    /**
     * Each request captures this value and resetSearch increments it, so a response for an older
     * search is ignored. For example, a request sent at 2 whose response arrives after a reset to
     * 3 sees 2 != 3 and returns without touching the adapter.
     */
    private int searchGeneration;

    @Override
    protected void customRestoreInstanceState(Bundle savedInstanceState) {
        super.customRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            searchBean = savedInstanceState.getParcelable("key_bundle_data_search_bean");
        } else {
            searchBean = getIntent().getParcelableExtra("key_intent_data_search_bean");
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_europe_rail_products_one_way);
        titleView = findViewById(R.id.titleView);
        recyclerView = findViewById(R.id.recyclerView);
        loadIndicatorView = findViewById(R.id.loadIndicatorView);
        timeLayout = findViewById(R.id.timeCl);
        calendarIcon = findViewById(R.id.calendarIv);
        searchTimeText = findViewById(R.id.searchTimeTv);
        guidePostView = findViewById(R.id.guidePostView);
        departTagText = findViewById(R.id.departTagTv);
        departDescText = findViewById(R.id.departDescTv);
        returnDescText = findViewById(R.id.returnDescTv);
        returnTagText = findViewById(R.id.returnTagTv);
        centerLineView = findViewById(R.id.centerLineView);

    }

    @Override
    protected void initData() {
        titleView.setTitleName(searchBean.originPositionName + " → " + searchBean.destinationPositionName);
        titleView.setTitleColor(Color.WHITE);
        titleView.setLeftImg(R.drawable.back_android);
        titleView.setBgDrawableRes(R.drawable.bg_gradient_europe_rail_orange);
        // The date is formatted through CommonUtil and followed by the time slot text, separated
        // by two spaces.
        searchTimeText.setText(MessageFormat.format("{0}  {1}", CommonUtil.formatTimeYMD(searchBean.departureDate, this), searchBean.departureTime));

        updateTabStyle();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the total passenger count and this activity as both of its listeners.
        adapter = new SolutionListAdapter(this, searchBean.getTotalPassengerNum(), this, this);
        recyclerView.setAdapter(adapter);
        // loadedCount is still 0 here, so the first fetch shows the full-page loading mode.
        getData();

    }

    @Override
    protected void bindEvent() {
        // Retrying reuses the bean's current search id and revision, so polling resumes where it
        // stopped.
        loadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                getData();
            }
        });

        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 is the one onActivityResult matches to apply the new dates and
                // times.
                EuropeRailChooseTimeActivity.actionStartChangeRoundTripTime(EuropeRailRoundTripDepartSolutionsActivity.this, 100,
                        searchBean.departureDate, searchBean.departureTime,
                        searchBean.returnDate, searchBean.returnTime,
                        mStartAsDialog);
                GaEventTracker.pushEvent("Train Schedule List - Round Trip - Depature","Time Changed Button Clicked");

            }
        });
    }

    @Override
    protected void refresh() {
    }

    @Override
    protected String getGaScreenName() {
        return "Train Schedule Screen - Depature";
    }

    @Override
    public void reloadClicked() {
        getData();
    }

    @Override
    public void itemClickListener(EuropeRouteSearchResult.Result.EuropeRouteSearchResultSection section) {
        // A section without a body is only logged, so the bean keeps any departure section chosen
        // earlier.
        if (section.body == null) {
            LogUtil.e("EuropeRailRoundTripDepartSolutionsActivity", "itemClickListener -> section.body数据异常");
            return;
        }
        // The section must be set before actionStart so the bean passed to the detail screen
        // carries it.
        searchBean.setDepartureSection(section);
        EuropeRailRoundTripDepartureSolutionDetailsActivity.actionStart(this, searchBean);
        GaEventTracker.pushEvent("Train Schedule List - Round Trip - Depature","Solution Selected");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed result from the time chooser is handled; a cancelled one leaves the
        // current search and list untouched.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            searchBean.departureDate = data.getStringExtra("result_data_departure_day");
            searchBean.departureTime = data.getStringExtra("result_data_departure_time");
            searchBean.returnDate = data.getStringExtra("result_data_return_day");
            searchBean.returnTime = data.getStringExtra("result_data_return_time");
            searchTimeText.setText(MessageFormat.format("{0}  {1}", searchBean.departureDate, searchBean.departureTime));
            // Each time slot is reduced to its lower bound via TimeUtils; a new search id is
            // requested for the changed dates before polling restarts.
            EuropeRouteSearchRequest request = new EuropeRouteSearchRequest.EuropeRouteSearchRequestBuilder()
                    .setDepartureDate(searchBean.departureDate)
                    .setDepartureTime(TimeUtils.getLowTimeFromTimeSegment(searchBean.departureTime))
                    .setReturnDate(searchBean.returnDate)
                    .setReturnTime(TimeUtils.getLowTimeFromTimeSegment(searchBean.returnTime))
                    .setDestinationPosition(searchBean.destinationPositionRuid)
                    .setOriginPosition(searchBean.originPositionRuid)
                    .setPassengers(searchBean.getPassengerBuyTypes())
                    .build();

            // Only on success is the new search id stored and the list reset; on failure the
            // bean's dates are already changed but the old results stay on screen.
            HttpServiceCreator.create(IEuropeAPI.class).getSearchId(request).observe(this, new ObserverWithProgressView<EuropeRouteSearchResponse>(getLoadProgressView(), getNetworkErrorView()) {
                @Override
                public void dealSuccess(@NonNull EuropeRouteSearchResponse result) {
                    super.dealSuccess(result);
                    searchBean.search_id = result.result.search_id;
                    resetSearch();
                    GaEventTracker.pushEvent("Train Schedule List - Round Trip - Depature","Time Changed Success");
                }
            });
        }
    }

    private void getData() {
        // Cleared so changeSearchTime opens the time chooser while a new load is in progress.
        noContent = false;
        // Hides the full-page failed indicator before retrying so it doesn't cover the loading
        // state.
        loadIndicatorView.setVisibility(View.GONE);
        if (loadedCount == 0) {
            adapter.setLoadingMode();
        } else {
            adapter.setLoadingMoreModel();
        }
        requestSearchResult();
    }

    private void resetSearch() {
        // A null token removes every pending poll runnable on this handler.
        handler.removeCallbacksAndMessages(null);
        searchGeneration++;
        loadedCount = 0;
        // Revision "0" makes the next request fetch results from the start of the current search
        // id.
        searchBean.latest_revision = "0";
        // Clearing here keeps the empty adapter in line with loadedCount 0 before getData picks
        // the first-page loading mode.
        adapter.clearAllModels();
        getData();
    }

    private void requestSearchResult() {
        if (searchBean == null) {
            return;
        }
        // Captured now so the callbacks can tell whether a reset happened while the request was in
        // flight.
        final int generation = searchGeneration;
        HttpServiceCreator.create(IEuropeAPI.class).getRouteSearchResult(searchBean.search_id, searchBean.latest_revision).observe(this, new AbstractObserver<EuropeRouteSearchResult>(getNetworkErrorView()) {
            @Override
            public boolean dealOtherError(Resource<EuropeRouteSearchResult> result) {
                // A stale error from an earlier search is swallowed without changing the screen.
                if (generation != searchGeneration) {
                    return true;
                }
                // The loading placeholder is removed before the error UI is chosen.
                adapter.clearLoadPromptModel();
                // When the shared error helper falls through to otherError, nothing loaded gives
                // the full-page failure, while existing rows stay and get an inline error row.
                ErrorHandlingUtil.processOtherError(false, EuropeRailRoundTripDepartSolutionsActivity.this, result, searchBean, new ErrorHandlingUtil.OtherErrorCallback() {
                    @Override
                    public void otherError() {
                        if (loadedCount == 0) {
                            loadIndicatorView.setLoadFailedMode();
                        } else {
                            adapter.setLoadErrorMode();
                        }
                    }
                });
                return true;
            }

            @Override
            public void dealSuccess(@NonNull EuropeRouteSearchResult result) {
                if (generation != searchGeneration) {
                    return;
                }
                // Removing the placeholder first keeps it from staying among the newly bound rows.
                adapter.clearLoadPromptModel();
                handleSearchResult(result);
            }
        });
    }

    private void handleSearchResult(EuropeRouteSearchResult result) {
        if (adapter == null || result == null || result.result == null) {
            return;
        }
        EuropeRouteSearchResult.Result data = result.result;

        ArrayList<EuropeRouteSearchResult.Result.EuropeRouteSearchResultSection> sections = data.section;
        // A page with no sections binds nothing, but its metadata still decides whether polling
        // continues.
        if (sections != null && sections.size() > 0) {
            if (loadedCount == 0) {
                adapter.bindModel(data.section);
            } else {
                adapter.bindMorePageModel(data.section);
            }
            // For example, a first page of 3 sections goes to bindModel and sets loadedCount to 3;
            // a next page of 2 goes to bindMorePageModel and makes it 5.
            loadedCount += result.result.section.size();
        }

        // Missing metadata is treated as the end of the search.
        if (data.metadata == null) {
            showEmptyState();
            return;
        }

        Log.d("EuropeRailRoundTripDepartSolutionsActivity", "dealLoadSuccess  ->  metaData = " + data.metadata.toString());
        EuropeRouteSearchResult.Result.MetaData metaData = data.metadata;

        boolean finished = metaData.search_completed;
        String revision = metaData.revision;
        String searchId = metaData.search_id;
        if (!finished) {
            // Search still running on the server: poll again for the next revision
            searchBean.latest_revision = revision;
            searchBean.search_id = searchId;
            if (loadedCount <= 0) {
                adapter.setLoadingMode();
            } else {
                adapter.setLoadingMoreModel();
            }
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    requestSearchResult();
                }
            };
            // Polls every 500 ms; resetSearch and onDestroy remove this runnable if it has not run
            // yet.
            handler.postDelayed(runnable, 500);
        } else {
            // A completed search ends with either the no-content state or a no-more-content
            // footer.
            showEmptyState();
        }
    }

    /**
     * With zero sections loaded, noContent is set so changeSearchTime routes to the entry page.
     */
    private void showEmptyState() {
        if (loadedCount == 0) {
            noContent = true;
            adapter.setNoContentMode();
        } else {
            adapter.setNoMoreContentMode();
        }
    }

    /**
     * Marks the departure step as the selected one and shows the return step unselected with
     * dimmed text.
     */
    private void updateTabStyle() {

        guidePostView.setBackgroundResource(R.drawable.bg_gradient_europe_rail_deep_orange);
        guidePostView.setVisibility(View.VISIBLE);
        departTagText.setTextColor(Color.parseColor("#ff793a"));
        departTagText.setBackgroundResource(R.drawable.bg_europe_rail_guide_post_circle_white_selected);
        departDescText.setTextColor(Color.WHITE);

        centerLineView.setBackgroundColor(Color.parseColor("#61FFFFFF"));

        returnTagText.setTextColor(Color.parseColor("#ff793a"));
        returnTagText.setBackgroundResource(R.drawable.bg_europe_rail_guide_post_circle_white);
        returnDescText.setTextColor(Color.parseColor("#61FFFFFF"));
    }

    @Override
    public void changeSearchTime() {
        // With no results, the user goes back to the search entry page instead of changing times
        // within this search.
        if (noContent) {
            KRouter.get().startPage(StartPageConfig.with(this, "europe_rail/vertical").flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).build());
        } else {
            EuropeRailChooseTimeActivity.actionStartChangeRoundTripTime(EuropeRailRoundTripDepartSolutionsActivity.this, 100,
                    searchBean.departureDate, searchBean.departureTime,
                    searchBean.returnDate, searchBean.returnTime,
                    mStartAsDialog);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending polls are removed so no request runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }

        boolean refreshData = intent.getBooleanExtra("key_intent_data_refresh_data", false);
        if (refreshData) {
            // The reset keeps the bean's search id and only restarts its results from revision
            // "0".
            resetSearch();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the bean with its current dates, search id and revision for
        // customRestoreInstanceState.
        outState.putParcelable("key_bundle_data_search_bean", searchBean);
    }
}
