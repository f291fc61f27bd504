/*
 * Lists return-trip routes for the departure route and fare already chosen, and opens the details
 * of the one tapped. loadRoutes sends search_id, the departure route_id, the departure fare_id and
 * revision to the server. handleSearchResult binds or appends each batch of sections and adds its
 * size to loadedCount. While the server's metadata says the search is not complete, it stores the
 * returned revision and search_id and calls loadRoutes again after 500 ms through mainHandler.
 * loadedCount picks between full-list and footer loading states, and between the empty and no-more
 * messages. Tapping a route stores it in searchBean and starts the details screen.
 */
package com.ralvonex.europe_rail.product.round_trip.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.europe_rail.product.bean.EuropeSearchBean;
import com.ralvonex.europe_rail.product.biz.ErrorHandlingUtil;
import com.ralvonex.europe_rail.product.adapter.SolutionListAdapter;
import com.ralvonex.europe_rail.product.model.SearchTimeCallback;
import com.ralvonex.modules.europe_rail.api.IEuropeAPI;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteSearchResult;

/**
 * 欧洲铁路，往返票票种下，用户选择返程车票的列表
 */
public class EuropeRailRoundTripReturnSolutionsActivity extends BaseActivity implements SolutionListAdapter.SolutionListListener, SearchTimeCallback.SolutionSearchListener {


    public static final int PAGE_SIZE = 5;
    //异步请求用Handler
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Restored from saved state or the intent; its search_id is replaced by each incomplete
     * polling response.
     */
    private EuropeSearchBean searchBean;

    private DravoroTitleView titleView;
    private RecyclerView recyclerView;
    private LoadIndicatorView loadIndicatorView;

    /**
     * Created in initData, so getData and handleSearchResult depend on initData having run.
     */
    private SolutionListAdapter solutionAdapter;

    private ConstraintLayout timeLayout;
    private ImageView calendarImage;
    private TextView searchTimeText;

    View guidePostView;
    private TextView departTagTv;
    private TextView departDescTv;
    private TextView returnDescTv;
    private TextView returnTagTv;
    private View centerLineView;
    /**
     * Together with timeLayout, it opens the change-time tip dialog.
     */
    private View infoTagView;

    /**
     * 服务器判断数据加载完成的版本信息
     */
    private String revision = "0";
    // 分页标记
    private int loadedCount;

    /**
     * Puts searchBean under the intent key that customRestoreInstanceState reads.
     */
    public static void actionStart(Context context, @NonNull EuropeSearchBean searchBean) {
        Intent intent = new Intent(context, EuropeRailRoundTripReturnSolutionsActivity.class);
        intent.putExtra("key_intent_data_search_bean", searchBean);
        context.startActivity(intent);
    }


    @Override
    public void changeSearchTime() {
    }

    private void getData() {
        // Progress is shown inside the adapter rows, so the full-screen indicator is hidden here.
        loadIndicatorView.setVisibility(View.GONE);
        // No routes yet means a full-list loading state; otherwise a load-more footer is shown
        // below the existing rows.
        if (loadedCount == 0) {
            solutionAdapter.setLoadingMode();
        } else {
            solutionAdapter.setLoadingMoreModel();
        }
        loadRoutes();
    }


    private void showChangeTimeTips() {
        // The dialog only explains the return time and has a single dismiss button.
        new DravoroMaterialDialog.Builder(this)
                .content(R.string.europe_rail_solutions_change_return_time_tips)
                .negativeButton(getString(R.string.pay_second_3ds_cancle_ok), null)
                .build().show();
    }


    /**
     * 加载查询到的有效路径信息,并对服务器返回的数据进行处理
     */
    private void loadRoutes() {
        // The request needs both the departure section's route_id and the departure fare's
        // fare_id.
        if (searchBean.getDepartureSection() == null || searchBean.getDepartureFaresBean() == null) {
            return;
        }
        // revision starts at "0" and is replaced by each incomplete response, so follow-up
        // requests continue the same server-side search.
        HttpServiceCreator.create(IEuropeAPI.class)
                .requestReturnRoutes(searchBean.search_id, searchBean.getDepartureSection().body.route_id, searchBean.getDepartureFaresBean().fare_id, revision)
                .observe(this, new AbstractObserver<EuropeRouteSearchResult>(getNetworkErrorView()) {

                    @Override
                    public boolean dealOtherError(Resource<EuropeRouteSearchResult> response) {
                        // The loading row is removed before the failure is shown in its place.
                        solutionAdapter.clearLoadPromptModel();
                        ErrorHandlingUtil.processOtherError(false, EuropeRailRoundTripReturnSolutionsActivity.this, response, searchBean, new ErrorHandlingUtil.OtherErrorCallback() {
                            @Override
                            public void otherError() {
                                // A failure before any route loaded shows the full-screen failed
                                // state with reload; after that, an error row is added to the
                                // list.
                                if (loadedCount == 0) {
                                    loadIndicatorView.setLoadFailedMode();
                                } else {
                                    solutionAdapter.setLoadErrorMode();
                                }
                            }
                        });
                        return true;
                    }

                    @Override
                    public void dealSuccess(@NonNull EuropeRouteSearchResult resultBean) {
                        // The loading row is removed first, so handleSearchResult can set the next
                        // mode.
                        solutionAdapter.clearLoadPromptModel();
                        handleSearchResult(resultBean);
                    }
                });
    }


    /**
     * 处理请求服务器查找路线的数据，
     * 1，判断是否完成了所有的请求，没有的话就重新请求查询，
     * 2，否则就显示已经没有列车的提示
     *
     * @param listResultBean 查找的请求结果，这儿里面一般都是EuropeRouteSearchResultSection
     */
    private void handleSearchResult(EuropeRouteSearchResult listResultBean) {
        // Any missing piece stops processing, and no further polling is scheduled.
        if (solutionAdapter == null) {
            return;
        }
        if (listResultBean == null) {
            return;
        }
        if (listResultBean.result == null) {
            return;
        }
        // A batch with no sections leaves the list and loadedCount unchanged but still reaches the
        // metadata check, so polling continues.
        if (listResultBean.result.section != null && listResultBean.result.section.size() > 0) {
            // Example: a first batch of 3 goes through bindModel and loadedCount becomes 3; a next
            // batch of 2 is appended and loadedCount becomes 5.
            if (loadedCount == 0) {
                //如果当前的loadedCount等于0，说明这是第一页的数据，直接把有效数据设置进入
                solutionAdapter.bindModel(listResultBean.result.section);
            } else {
                //否则是附加到数据的末尾
                solutionAdapter.bindMorePageModel(listResultBean.result.section);
            }
            //记录加载完成的列车信息个数
            loadedCount += listResultBean.result.section.size();
        }
        //判断是否完成了所有的请求，没有的话就重新请求查询
        if (listResultBean.result.metadata == null) {
            // Missing metadata is handled like a completed search.
            showNoMoreContent();
            return;
        }
        boolean searchCompleted = listResultBean.result.metadata.search_completed;
        // This local shadows the field; the field is updated only in the incomplete branch.
        String revision = listResultBean.result.metadata.revision;
        String searchID = listResultBean.result.metadata.search_id;
        // An incomplete search keeps the new revision and search_id, so the next poll continues
        // where the server left off.
        if (!searchCompleted) {
            //没有完成车次的查找，开始重新请求加载余下的车次信息
            this.revision = revision;
            searchBean.search_id = searchID;
            if (loadedCount > 0) {
                solutionAdapter.setLoadingMoreModel();
            } else {
                solutionAdapter.setLoadingMode();
            }
            // Runs on the main looper after 500 ms; onDestroy removes any pending poll.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRoutes();
                }
            }, 500);
        } else {
            //加载完成当前服务器可以提供的所有车次信息
            //判断本次加载之前是否已经加载了车次信息，如果有的话显示本次加载的数据为空，没有说明这个查询条件下没有车次，
            showNoMoreContent();
        }
    }

    private void showNoMoreContent() {
        // Example: a search that completes with loadedCount 0 shows the empty state, while
        // loadedCount 5 shows the end-of-list state.
        if (loadedCount == 0) {
            //说明这个查询条件下没有车次
            solutionAdapter.setNoContentMode();
        } else {
            //加载完成当前服务器可以提供的所有车次信息
            solutionAdapter.setNoMoreContentMode();
        }
    }

    /**
     * Highlights the return step of the guide post in the return colours and dims the departure
     * labels to semi-transparent white.
     */
    private void applyReturnTabStyle() {
        guidePostView.setBackgroundResource(R.drawable.bg_gradient_europe_rail_deep_orange);
        departTagTv.setTextColor(Color.parseColor("#ff793a"));
        departTagTv.setBackgroundResource(R.drawable.bg_europe_rail_guide_post_circle_white);
        departDescTv.setTextColor(Color.parseColor("#61FFFFFF"));
        centerLineView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        returnTagTv.setTextColor(Color.parseColor("#ff793a"));
        returnTagTv.setBackgroundResource(R.drawable.bg_europe_rail_guide_post_circle_white_selected);
        returnDescTv.setTextColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    protected void bindEvent() {
        loadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                getData();
            }
        });
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The info icon and the date row share one listener, since the date cannot be changed
        // here.
        View.OnClickListener tipsClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChangeTimeTips();
            }
        };
        infoTagView.setOnClickListener(tipsClickListener);
        timeLayout.setOnClickListener(tipsClickListener);
    }

    @Override
    protected void customRestoreInstanceState(Bundle savedInstanceState) {
        super.customRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Saved state wins over the intent, so a recreated screen keeps the updated search_id.
            searchBean = savedInstanceState.getParcelable("key_bundle_data_search_bean");
        } else {
            searchBean = getIntent().getParcelableExtra("key_intent_data_search_bean");
        }
    }


    @Override
    protected void initData() {
        // The title is reversed, destination → origin, because this screen lists the return leg.
        titleView.setTitleName(searchBean.destinationPositionName + " → " + searchBean.originPositionName);
        titleView.setTitleColor(Color.WHITE);
        titleView.setLeftImg(R.drawable.back_android);
        titleView.setBgDrawableRes(R.drawable.bg_gradient_europe_rail_orange);
        //设置初始的日期，这暂时不允许更改
        searchTimeText.setText(CommonUtil.formatTimeYMD(searchBean.returnDate, this));

        applyReturnTabStyle();

        //初始化车次列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the total passenger count and this activity for both listener roles.
        solutionAdapter = new SolutionListAdapter(this, searchBean.getTotalPassengerNum(), this, this);
        recyclerView.setAdapter(solutionAdapter);
        // The first load starts only after the adapter exists, because getData sets adapter modes.
        getData();
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_europe_rail_double_trip_return_solutions);
        titleView = (DravoroTitleView) findViewById(R.id.titleView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        loadIndicatorView = (LoadIndicatorView) findViewById(R.id.loadIndicatorView);
        timeLayout = (ConstraintLayout) findViewById(R.id.timeCl);
        calendarImage = (ImageView) findViewById(R.id.calendarIv);
        searchTimeText = (TextView) findViewById(R.id.searchTimeTv);
        guidePostView = findViewById(R.id.guidePostView);
        departTagTv = (TextView) findViewById(R.id.departTagTv);
        departDescTv = (TextView) findViewById(R.id.departDescTv);
        returnDescTv = (TextView) findViewById(R.id.returnDescTv);
        returnTagTv = (TextView) findViewById(R.id.returnTagTv);
        centerLineView = findViewById(R.id.centerLineView);
        infoTagView = findViewById(R.id.informationTagIv);

    }

    @Override
    protected String getGaScreenName() {
        return "Train Schedule Screen - Return";
    }

    @Override
    protected void refresh() {

    }


    @Override
    public void itemClickListener(EuropeRouteSearchResult.Result.EuropeRouteSearchResultSection section) {
        // Without a body there is no route_id for the details request, so the tap is only logged.
        if (section.body == null) {
            LogUtil.e(EuropeRailRoundTripReturnSolutionsActivity.class.getSimpleName(), "itemClickListener -> section.body数据异常");
            return;
        }
        // The chosen section is stored on the shared bean, which the details screen reads for its
        // route_id.
        searchBean.setReturnSection(section);
        EuropeRailRoundTripReturnSolutionDetailsActivity.actionStart(this, searchBean);
        GaEventTracker.pushEvent("Train Schedule List - Round Trip - Return", "Solution Selected");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending polls are removed so loadRoutes does not run after the activity is gone.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the bundle key that customRestoreInstanceState reads back.
        outState.putParcelable("key_bundle_data_search_bean", searchBean);
    }


    @Override
    public void reloadClicked() {
        getData();
    }
}
