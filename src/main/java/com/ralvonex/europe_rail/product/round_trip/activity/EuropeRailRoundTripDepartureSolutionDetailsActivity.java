/*
 * Shows the details of the chosen outbound train in a round-trip search and lets the user pick a
 * fare before going on to choose the return train. The search bean arrives through the launching
 * intent or the saved state. getData then queries the route detail by search id and outbound route
 * id, and the adapter renders the result. The adapter calls back into this activity for seat-class
 * switches, fare changes, upgrade toggles and rule taps. updateToOtherPackage fills the bottom bar
 * and records the fare, which the book button writes into the search bean before starting the
 * return-solutions screen; scrolling drives the shared title style controller.
 */
package com.ralvonex.europe_rail.product.round_trip.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.ralvonex.base.BaseActivity;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.ralvonex.europe_rail.product.bean.EuropeSearchBean;
import com.ralvonex.europe_rail.product.custom_view.BottomBookFeeView;
import com.ralvonex.europe_rail.product.biz.ErrorHandlingUtil;
import com.ralvonex.europe_rail.product.biz.ProductBiz;
import com.ralvonex.europe_rail.product.biz.TitleStyleController;
import com.ralvonex.europe_rail.product.common.AbstractBottomBookViewListener;
import com.ralvonex.europe_rail.product.common.BookingFeeInfo;
import com.ralvonex.europe_rail.product.adapter.RouteDetailAdapter;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailTrainDetailsChangeDescModel;
import com.ralvonex.modules.europe_rail.api.IEuropeAPI;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean;
import com.ralvonex.utils.MixpanelUtil;

import com.dravoro.base_library.utils.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 双程车票选择中去程的车次详情页面。
 */
public class EuropeRailRoundTripDepartureSolutionDetailsActivity extends BaseActivity implements RouteDetailAdapter.RouteDetailAdapterListener, EuropeRailTrainDetailsChangeDescModel.TrainDetailActionListener {
    //========================声明一些成员变量
    private DravoroTitleView titleView;
    private RecyclerView recyclerView;
    private LoadIndicatorView loadIndicatorView;
    private BottomBookFeeView bottomBookFeeView;
    /*布尔值用于表明当前的价格描述面板是否在显示着*/
    private boolean feeDescShowing = false;
    /**
     * Dimming layer whose alpha is animated between 0 and 0.5 while the fee panel opens or closes;
     * it is GONE while the panel is closed.
     */
    private View shadowCover;
    private View shadowLineView;
    View guidePostView;
    private TextView departTag;
    private TextView departDesc;
    private TextView returnDesc;
    private TextView returnTag;
    private View centerLineView;

    //===============adapter需要的变量
    private RouteDetailAdapter adapter;

    //====================数据相关的变量
    private EuropeSearchBean searchBean;//搜索条件对象
    //是否显示的是二等座车票的详情
    private boolean secondClassSelected;
    /*用户最终选中的车票套餐。*/
    private EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean selectedFaresBean;//用户选中的车票
    /*复用的去程去程返程切换样式控制器*/
    private TitleStyleController departureStyleController;
    /*标识用户是否选中了更高更贵的车票套餐.GA 事件中需要用到*/
    private boolean upgradeSelected = false;

    /**
     * 跳转到当前的Activity，进入到本页面
     */
    public static void actionStart(Context context, EuropeSearchBean europeSearchBean) {
        // The bean goes under the same intent key that customRestoreInstanceState reads when there
        // is no saved state. The page-view tracking call runs on every launch, after the activity
        // has been started.
        Intent intent = new Intent(context, EuropeRailRoundTripDepartureSolutionDetailsActivity.class);
        intent.putExtra("key_intent_data_search_bean", europeSearchBean);
        context.startActivity(intent);
        MixpanelUtil.trackEuroRailRelatedPage(
                "Europe Rail Vertical Page",
                "Train Details Page - Departure");
    }

    @Override
    protected void refresh() {

    }

    /**
     * 查询当前去程车票的详情。
     * 每个车次的详情页面都是根据此车票去程的 route id 去查询的。
     */
    private void getData() {
        // Without a departure section there is no route id to query, so the method only logs and
        // returns, and no request is made.
        if (searchBean == null || searchBean.getDepartureSection() == null) {
            LogUtil.e("EuropeRailRoundTripDepartureSolutionDetailsActivity", "查询去程车票详情，选中的去程车票信息却为null！");
            return;
        }

        IEuropeAPI iEuropeAPI = HttpServiceCreator.create(IEuropeAPI.class);
        // The detail is looked up by the search id plus the outbound route id, and it is observed
        // with this activity as owner; the loading and network-error views are handed to the
        // observer.
        iEuropeAPI.getRouteDetail(searchBean.search_id, searchBean.getDepartureSection().body.route_id)
                .observe(this, new ObserverWithIndicator<EuropeRouteDetailResultBean>(loadIndicatorView, getNetworkErrorView()) {

                    @Override
                    public boolean dealOtherError(Resource<EuropeRouteDetailResultBean> result) {
                        super.dealOtherError(result);
                        // The base handling runs first, then the shared error handler gets this
                        // activity and the current search bean.
                        ErrorHandlingUtil.processOtherError(false, EuropeRailRoundTripDepartureSolutionDetailsActivity.this, result,
                                searchBean, null);
                        return true;
                    }

                    @Override
                    public void dealSuccess(@NonNull EuropeRouteDetailResultBean result) {
                        super.dealSuccess(result);
                        // Only the inner result object is bound; later seat, fare and upgrade
                        // choices arrive through the adapter callbacks implemented below.
                        adapter.bindModel(result.result);
                    }
                });
    }

    @Override
    protected void bindEvent() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The bottom bar reports its fee panel opening or closing through
        // priceDescInfoShowListener, which is mapped onto the dimming cover animations here.
        bottomBookFeeView.setListener(new AbstractBottomBookViewListener(getContext(), bottomBookFeeView) {
            @Override
            public void priceDescInfoShowListener(boolean showing) {
                if (showing) {
                    showFeeDescInfo();
                } else {
                    hideFeeDescInfo();
                }
            }

            @Override
            public void rightButtonClickedListener() {
                // 更新选中的套餐信息
                searchBean.setDepartureFaresBean(selectedFaresBean);
                // The fare is written into the search bean first, so the bean handed to the
                // return-solutions screen carries the outbound choice.
                EuropeRailRoundTripReturnSolutionsActivity.actionStart(EuropeRailRoundTripDepartureSolutionDetailsActivity.this, searchBean);
                if (upgradeSelected) {
                    GaEventTracker.pushEvent("Train Schedule List - Round Trip - Depature", "Default Book Now Button Clicked", "Is Updated", 1);
                } else {
                    GaEventTracker.pushEvent("Train Schedule List - Round Trip - Depature", "Default Book Now Button Clicked", "Is Updated", 0);
                }
                MixpanelUtil.trackEuroRailRelatedPage(
                        "Europe Rail Vertical Page",
                        "Train Schedule Page - Return");
            }
        });
        // A retry from the load indicator simply repeats the same route-detail request.
        loadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                getData();
            }
        });

        //=============处理去程回程样式切换
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                // The cast relies on the LinearLayoutManager installed in initView; the controller
                // uses it to switch the departure/return title styling as the list scrolls.
                LinearLayoutManager llm = (LinearLayoutManager) lm;
                departureStyleController.changeSelectDepartureStyle(llm, EuropeRailRoundTripDepartureSolutionDetailsActivity.this);
            }
        });
    }

    @Override
    public void changeSeatType(boolean isSecondClass, EuropeRouteDetailResultBean.ResultBean bean) {
        // The flag is kept so selectOtherPackage can later tell the options screen which class is
        // showing. The segment is then redrawn with that class's fare list.
        this.secondClassSelected = isSecondClass;
        if (isSecondClass) {
            adapter.showSpecificClassInfo(bean.segment, bean.getSecondClassSeatFares());
            GaEventTracker.pushEvent("Train Schedule List - Round Trip - Depature", "2nd Class Selected");
        } else {
            adapter.showSpecificClassInfo(bean.segment, bean.getFirstClassSeatFares());
            GaEventTracker.pushEvent("Train Schedule List - Round Trip - Depature", "1st Class Selected");
        }
    }

    @Override
    protected void customRestoreInstanceState(Bundle savedInstanceState) {
        super.customRestoreInstanceState(savedInstanceState);
        // Saved state wins over the intent so the bean survives recreation. The bundle key differs
        // from the intent key and matches the one written in onSaveInstanceState.
        if (savedInstanceState != null) {
            searchBean = savedInstanceState.getParcelable("key_bundle_data_search_bean");
        } else {
            searchBean = getIntent().getParcelableExtra("key_intent_data_search_bean");
        }
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initView() {
        // The layout holds every view looked up below; the adapter and controller are built only
        // after the lookups, since they take these views.
        setContentView(R.layout.activity_europe_rail_double_trip_solution_detail);

        titleView = findViewById(R.id.titleView);
        recyclerView = findViewById(R.id.recyclerView);
        loadIndicatorView = findViewById(R.id.loadIndicatorView);
        bottomBookFeeView = findViewById(R.id.europeRailBottomBookView);
        shadowCover = findViewById(R.id.shadowCover);
        shadowLineView = findViewById(R.id.shadowLineView);
        guidePostView = findViewById(R.id.guidePostView);
        departTag = findViewById(R.id.departTagTv);
        departDesc = findViewById(R.id.departDescTv);
        returnDesc = findViewById(R.id.returnDescTv);
        returnTag = findViewById(R.id.returnTagTv);
        centerLineView = findViewById(R.id.centerLineView);
        // The activity is passed in as both the route-detail listener and the train-detail action
        // listener.
        adapter = new RouteDetailAdapter(this, this, false, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        //开始绑定去程回程样式切换组件
        departureStyleController = new TitleStyleController(this, titleView, guidePostView, departTag, departDesc, returnDesc, returnTag, centerLineView, shadowLineView);

        // The right button, labelled from the order-submit string, is the one whose clicks reach
        // rightButtonClickedListener.
        bottomBookFeeView.setRightButtonText(getString(R.string.order_submit_caculate));
    }

    @Override
    public void notifyCurrentSeatType(boolean isSecondClass) {
        // Unlike changeSeatType, this only records the class, with no redraw and no tracking
        // event.
        secondClassSelected = isSecondClass;
    }

    @Override
    protected String getGaScreenName() {
        return "Train Details Screen - Depature";
    }

    @Override
    public void onBackPressed() {
        // While the fee panel is open, the back key dismisses it and keeps the page open.
        if (feeDescShowing) {
            bottomBookFeeView.dismissFeeDescInfo();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bean is saved under the bundle key read back in customRestoreInstanceState.
        outState.putParcelable("key_bundle_data_search_bean", searchBean);
    }

    @Override
    public void purchaseRulesViewListener() {
        GaEventTracker.pushEvent("Train Schedule List - Round Trip - Depature", "Sale Rules Details Clicked");
    }

    @Override
    public void regressionRulesViewListener() {
        GaEventTracker.pushEvent("Train Schedule List - Round Trip - Depature", "After Rules Details Clicked");
    }

    @Override
    public void selectOtherPackage(ArrayList<EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean.SegmentBean>
                                           segmentListBeans, ArrayList<EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean> faresList) {
        // The passenger count goes over as a string by concatenation, so 3 passengers becomes "3".
        // The recorded seat class picks which class the options screen shows.
        EuropeRailDoubleTripDepartureOtherOptionsActivity.actionStart(EuropeRailRoundTripDepartureSolutionDetailsActivity.this,
                secondClassSelected, searchBean.getTotalPassengerNum() + "", segmentListBeans, faresList, searchBean);
        GaEventTracker.pushEvent("Train Schedule List - Round Trip - Depature", "See Other Options Button Clicked");
    }

    @Override
    public void showHigherPackageDetails(EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean fares) {
        // Opens the detail page for the given higher fare, passing the current search bean along
        // with it.
        EuropeRailDoubleTripDepartureOptionDetailActivity.actionStart(EuropeRailRoundTripDepartureSolutionDetailsActivity.this, searchBean, fares);
        GaEventTracker.pushEvent("Train Schedule List - Round Trip - Depature", "Upgrade Tickets Details Clicked");
    }

    @Override
    public void topTrainDetailItemClicked(int position) {
        //直接跑到 RecyclerView
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Jumps, without smooth scrolling, to the list item for the tapped train, if a linear
        // layout manager is in place.
        if (lm != null && lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            llm.scrollToPosition(position);
        }
    }

    @Override
    public void updateToOtherPackage(EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean faresBean) {
        // 价格布局
        bottomBookFeeView.setFeeInfo(new BookingFeeInfo(getContext(), faresBean.price,
                faresBean.booking_fee, faresBean.original_booking_fee));

        // A fee under 0.01 counts as no booking fee. The amount is parsed with a default of 0.0,
        // so "0.00" or an unparsable amount both give the combined label, formatted "{0}({1})" as
        // ticket-fee text followed by the no-booking-fee text in brackets.
        if (StringUtils.convertToDouble(faresBean.booking_fee.amount, 0.0) < 0.01) {
            bottomBookFeeView.setPriceDescriptionText(MessageFormat.format("{0}({1})",
                    getString(R.string.europe_rail_solutions_detail_ticket_fee),
                    getString(R.string.europe_rail_solutions_detail_ticket_no_book_fee)));
        } else {
            bottomBookFeeView.setPriceDescriptionText(R.string.europe_rail_solutions_detail_ticket_fee);
        }

        // The title shows the total passenger count with plural handling, and the middle text
        // shows the fare's credits converted to a string.
        bottomBookFeeView.setTitleText(ProductBiz.getPassengerNumberPromptWithPlural(getContext(), searchBean.getTotalPassengerNum()));
        bottomBookFeeView.setBottomPrice(faresBean.price.currency, faresBean.getTicketPrice());
        bottomBookFeeView.setMiddleText(ProductBiz.getCreditsPointsPromptText(getContext(),
                String.valueOf(faresBean.credits)));
        bottomBookFeeView.setArrowIvVisible(true);

        // Recorded after the bar is filled; this is the fare the book button hands on.
        selectedFaresBean = faresBean;
    }

    @Override
    public void upgradePackageListener(boolean upgrade) {
        upgradeSelected = upgrade;
        if (upgrade) {
            GaEventTracker.pushEvent("Train Schedule List - Round Trip - Depature", "Upgrade Tickets Button Clicked");
        } else {
            GaEventTracker.pushEvent("Train Schedule List - Round Trip - Depature", "Cancel Upgrade Tickets Button Clicked");
        }
    }

    /**
     * 隐藏掉价格描述
     */
    private void hideFeeDescInfo() {
        // Closing when already closed is ignored, so no second fade-out starts.
        if (!feeDescShowing) {
            return;
        }

        // The flag is cleared before the animation so the back key and later show calls already
        // see the panel as closed.
        feeDescShowing = false;

        ObjectAnimator anim = ObjectAnimator.ofFloat(shadowCover,
                "alpha", 0.5f, 0.0f)
                .setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is checked again at the end: if showFeeDescInfo ran during the
                // fade-out, the cover must stay visible, so it is not set to GONE.
                if (!feeDescShowing) {
                    shadowCover.setVisibility(View.GONE);
                }
            }
        });
        anim.start();
    }

    /**
     * 显示价格描述
     */
    private void showFeeDescInfo() {
        if (feeDescShowing) {
            return;
        }

        feeDescShowing = true;
        // The cover is made visible before its alpha fades from 0 to 0.5, over the same
        // resource-defined duration as the fade-out.
        shadowCover.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(shadowCover,
                "alpha", 0.0f, 0.5f)
                .setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time))
                .start();
    }
}
