/*
 * Loads the details of one selected one-way route and lets the user choose a fare package and book
 * it. getData fetches the route using the search id and route id held in the search bean, and
 * binds the result into RouteDetailAdapter. The adapter calls back to switch seat class, open the
 * other-options or detail screens, scroll the list and pick a package. updateToOtherPackage fills
 * the bottom booking bar and records selectedFares, which the bar's book button later writes into
 * the search bean before a login check and BookBiz. A shadow overlay fades in and out with the fee
 * description panel, and while that panel is open the back key closes it first.
 */
package com.ralvonex.europe_rail.product.one_way.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.ralvonex.base.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.europe_rail.entrance.biz.BookBiz;
import com.ralvonex.europe_rail.product.bean.EuropeSearchBean;
import com.ralvonex.europe_rail.product.custom_view.BottomBookFeeView;
import com.ralvonex.europe_rail.product.biz.ErrorHandlingUtil;
import com.ralvonex.europe_rail.product.biz.ProductBiz;
import com.ralvonex.europe_rail.product.common.BookingFeeInfo;
import com.ralvonex.europe_rail.product.common.AbstractBottomBookViewListener;
import com.ralvonex.europe_rail.product.common.PostDialogHelper;
import com.ralvonex.europe_rail.product.adapter.RouteDetailAdapter;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailTrainDetailsChangeDescModel;
import com.ralvonex.modules.europe_rail.api.IEuropeAPI;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean;
import com.ralvonex.utils.checklogin.LoginChecker;

import com.dravoro.base.business.account.OnLoginSuccess;
import com.dravoro.base_library.utils.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 路线详情(您的出行方案)
 *
 */
public class EuropeRailOneWaySolutionDetailActivity extends BaseActivity implements RouteDetailAdapter.RouteDetailAdapterListener, EuropeRailTrainDetailsChangeDescModel.TrainDetailActionListener{
    private DravoroTitleView titleView;
    private RecyclerView recyclerView;
    private LoadIndicatorView loadIndicator;
    private BottomBookFeeView bottomBookView;
    private View shadowCover;
    private int scrollThreshold;
    private EuropeSearchBean searchBean;
    /**
     * True while the fee panel is open; it stops showFeeDesc and hideFeeDesc from running twice
     * and decides what back does.
     */
    private boolean feeDescShown = false;
    private RouteDetailAdapter adapter;
    /**
     * The package last shown in the bottom bar by updateToOtherPackage; it stays null until the
     * adapter reports one.
     */
    private EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean selectedFares;
    /**
     * The latest seat class reported by the adapter, passed on to the other-options screen.
     */
    private boolean firstClassSelected;
    /**
     * Set by upgradePackageListener and reported as 1 or 0 in the booking analytics event.
     */
    private boolean upgradeSelected = false;

    public static void actionStart(Context context, EuropeSearchBean europeSearchBean) {
        Intent intent = new Intent(context, EuropeRailOneWaySolutionDetailActivity.class);
        intent.putExtra("key_intent_data_search_bean", europeSearchBean);
        context.startActivity(intent);
    }

    /**
     * Needs a selected departure section; without one it only logs and returns, so no request is
     * made.
     */
    private void getData(){
        if (searchBean.getDepartureSection() == null){
            LogUtil.e("EuropeRailOneWaySolutionDetailActivity", "查询去程车票详情，选中的去程车票信息却为null！");
            return;
        }
        IEuropeAPI europeAPI = HttpServiceCreator.create(IEuropeAPI.class);
        // Observing with this activity as the lifecycle owner ties delivery of the result to the
        // activity's lifecycle. ObserverWithIndicator drives the load indicator and the network error
        // view.
        europeAPI.getRouteDetail(searchBean.search_id, searchBean.getDepartureSection().body.route_id).observe(this,
                new ObserverWithIndicator<EuropeRouteDetailResultBean>(loadIndicator, getNetworkErrorView()) {
                    @Override
                    public boolean dealOtherError(Resource<EuropeRouteDetailResultBean> data) {
                        // Runs the observer's default handling first, then the shared product
                        // error handling, and returns true.
                        super.dealOtherError(data);
                        ErrorHandlingUtil.processOtherError(false, EuropeRailOneWaySolutionDetailActivity.this, data, searchBean, null);
                        return true;
                    }

                    @Override
                    public void dealSuccess(@NonNull EuropeRouteDetailResultBean bean) {
                        // On success only bean.result is passed to the adapter, which then reports
                        // choices back through this activity's listener methods.
                        super.dealSuccess(bean);
                        adapter.bindModel(bean.result);
                    }
                });
    }

    /**
     * The fare is written into the search bean before the login check, so it is set even if login
     * is never completed, while booking itself runs only on login success. The analytics event
     * fires straight away, with 1 when an upgrade was chosen and 0 otherwise.
     */
    private void bookSelectedPackage(){
        searchBean.setDepartureFaresBean(selectedFares);
        LoginChecker.with(getContext()).onLoginSuccess(new OnLoginSuccess() {
            @Override
            public void onLoginSuccess(boolean wasLoggedIn) {
                BookBiz europeRailBookingBiz = new BookBiz();
                europeRailBookingBiz.book(EuropeRailOneWaySolutionDetailActivity.this, searchBean);
            }
        }).startCheck();

        if (upgradeSelected){
            GaEventTracker.pushEvent("Train Schedule List - One Way Trip", "Default Book Now Button Clicked", "Is Updated", 1);
        } else {
            GaEventTracker.pushEvent("Train Schedule List - One Way Trip", "Default Book Now Button Clicked", "Is Updated", 0);
        }
    }

    @Override
    protected void bindEvent() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bottomBookView.setListener(new AbstractBottomBookViewListener(getContext(), bottomBookView) {
            @Override
            public void priceDescInfoShowListener(boolean isShow) {
                if (isShow){
                    showFeeDesc();
                } else {
                    hideFeeDesc();
                }
            }

            @Override
            public void rightButtonClickedListener() {
                // The null check sends a tap made before any package is chosen straight to
                // booking, without the dialog.
                if (selectedFares != null && selectedFares.showPostDialog()){
                    PostDialogHelper.showPostDialog(EuropeRailOneWaySolutionDetailActivity.this, (dialog, v) -> bookSelectedPackage());
                } else {
                    bookSelectedPackage();
                }
            }
        });
        // The load indicator's reload action repeats the whole request.
        loadIndicator.setReloadListener(() -> getData());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                ProductBiz.changeTitleViewStyleByRecyclerViewScrollY(EuropeRailOneWaySolutionDetailActivity.this, titleView, scrollThreshold, layoutManager);
            }
        });
    }

    @Override
    public void changeSeatType(boolean firstClassSelected, EuropeRouteDetailResultBean.ResultBean model) {
        this.firstClassSelected = firstClassSelected;
        if (firstClassSelected){
            adapter.showSpecificClassInfo(model.segment, model.getSecondClassSeatFares());
            GaEventTracker.pushEvent("Train Schedule List - One Way Trip", "1st Class Selected");
        } else {
            adapter.showSpecificClassInfo(model.segment, model.getFirstClassSeatFares());
            GaEventTracker.pushEvent("Train Schedule List - One Way Trip", "2nd Class Selected");
        }
    }

    @Override
    protected void customRestoreInstanceState(Bundle savedInstanceState) {
        super.customRestoreInstanceState(savedInstanceState);
        // On recreation the saved bundle is used instead of the intent. Only the search bean is
        // kept, so the other fields start from their defaults.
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
        setContentView(R.layout.activity_europe_rail_one_way_train_detail);
        titleView = findViewById(R.id.titleView);
        recyclerView = findViewById(R.id.recyclerView);
        loadIndicator = findViewById(R.id.loadIndicatorView);
        bottomBookView = findViewById(R.id.europeRailBottomBookView);
        shadowCover = findViewById(R.id.shadowCover);

        titleView.setTitleColor(Color.WHITE);
        titleView.setLeftImg(R.drawable.back_android);
        titleView.setAlpha(0f);
        titleView.setBgColor(Color.WHITE);
        scrollThreshold = CommonUtil.dip2px(this, 48);

        // The activity is passed as the context and as the listener arguments the adapter takes.
        adapter = new RouteDetailAdapter(this, this, true, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void refresh() {

    }

    @Override
    public void notifyCurrentSeatType(boolean firstClassSelected) {
        this.firstClassSelected = firstClassSelected;
    }

    @Override
    public void onBackPressed() {
        // While the fee panel is open, back closes it instead of leaving the screen.
        if (feeDescShown){
            bottomBookView.dismissFeeDescInfo();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("key_bundle_data_search_bean", searchBean);
    }

    @Override
    public void purchaseRulesViewListener() {
        GaEventTracker.pushEvent("Train Schedule List - One Way Trip", "Sale Rules Details Clicked");
    }

    @Override
    public void regressionRulesViewListener() {
        GaEventTracker.pushEvent("Train Schedule List - One Way Trip", "After Rules Details Clicked");
    }

    @Override
    public void selectOtherPackage(ArrayList<EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean.SegmentBean> topSegments,
                                   ArrayList<EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean> packages) {
        // The current firstClassSelected value goes in as the seat-class flag that the
        // other-options screen stores.
        EuropeRailOneWayOtherOptionsActivity.actionStart(this, firstClassSelected, searchBean, topSegments, packages);
        GaEventTracker.pushEvent("Train Schedule List - One Way Trip", "See Other Options Button Clicked");
    }

    @Override
    public void showHigherPackageDetails(EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean packageItem) {
        EuropeRailOneWayOptionDetailActivity.actionStart(this, packageItem, searchBean);
    }

    @Override
    public void topTrainDetailItemClicked(int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a LinearLayoutManager is asked to scroll to the position; with any other manager,
        // or none, the tap does nothing.
        if (layoutManager != null && layoutManager instanceof LinearLayoutManager){
            ((LinearLayoutManager) layoutManager).scrollToPosition(position);
        }
    }

    @Override
    public void updateToOtherPackage(EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean packageItem) {
        // Fills the bottom bar from the package and, as the last step, remembers it as
        // selectedFares for booking.
        bottomBookView.setFeeInfo(new BookingFeeInfo(getContext(), packageItem.price, packageItem.booking_fee, packageItem.original_booking_fee));
        // A booking fee under 0.01 counts as none, and the no-fee note is added in parentheses, so
        // "0.00" gives "<ticket fee>(<no book fee>)". convertToDouble is given 0 as its fallback
        // value.
        if (StringUtils.convertToDouble(packageItem.booking_fee.amount, 0d) < 0.01d){
            bottomBookView.setPriceDescriptionText(MessageFormat.format("{0}({1})",
                    getString(R.string.europe_rail_solutions_detail_ticket_fee), getString(R.string.europe_rail_solutions_detail_ticket_no_book_fee)));
        } else {
            bottomBookView.setPriceDescriptionText(R.string.europe_rail_solutions_detail_ticket_fee);
        }
        bottomBookView.setTitleText(ProductBiz.getPassengerNumberPromptWithPlural(getContext(), searchBean.getTotalPassengerNum()));
        bottomBookView.setBottomPrice(packageItem.price.currency, packageItem.getTicketPrice());
        bottomBookView.setMiddleText(ProductBiz.getCreditsPointsPromptText(getContext(), String.valueOf(packageItem.credits)));
        bottomBookView.setArrowIvVisible(true);
        selectedFares = packageItem;
    }

    @Override
    public void upgradePackageListener(boolean updatedPackage) {
        this.upgradeSelected = updatedPackage;
        if(updatedPackage){
            GaEventTracker.pushEvent("Train Schedule List - One Way Trip", "Upgrade Tickets Button Clicked");
        }else{
            GaEventTracker.pushEvent("Train Schedule List - One Way Trip", "Cancel Upgrade Tickets Button Clicked");
        }

    }

    private void hideFeeDesc() {
        if (!feeDescShown) {
            return;
        }
        feeDescShown = false;
        // Fades the overlay from half opacity to zero. It is hidden only if the panel is still
        // closed when the fade ends, so a showFeeDesc during the fade keeps it visible.
        ObjectAnimator animator = ObjectAnimator.ofFloat(shadowCover, "alpha", 0.5f, 0.f)
                .setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!feeDescShown) {
                    shadowCover.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }

    private void showFeeDesc() {
        if (feeDescShown) {
            return;
        }
        feeDescShown = true;
        // The overlay is made visible before it fades from 0 to half opacity.
        shadowCover.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(shadowCover, "alpha", 0f, 0.5f)
                .setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time)).start();
    }

    @Override
    protected String getGaScreenName() {
        return "Train Details Screen - One Way";
    }
}
