/*
 * Shows the full details of one return-leg fare option in a round trip and lets the user book it.
 * The fare and the shared search bean arrive through the intent or the saved state, and initView
 * then fills the fare list and the bottom fee bar from them. When the bar's fee description opens
 * or closes, a half-transparent shadow fades in or out, and Back closes that description before it
 * leaves the screen. Book Now stores the fare as the return fare on the search bean and opens the
 * round-trip confirmation screen.
 */
package com.ralvonex.europe_rail.product.round_trip.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.ralvonex.base.BaseActivity;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.ralvonex.europe_rail.product.adapter.EuropeRailDepartureOptionAdapter;
import com.ralvonex.europe_rail.product.bean.EuropeSearchBean;
import com.ralvonex.europe_rail.product.custom_view.BottomBookFeeView;
import com.ralvonex.europe_rail.product.biz.ProductBiz;
import com.ralvonex.europe_rail.product.common.BookingFeeInfo;
import com.ralvonex.europe_rail.product.common.AbstractBottomBookViewListener;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailTrainDetailsChangeDescModel;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean;

import com.dravoro.base_library.utils.StringUtils;

import java.text.MessageFormat;

public class EuropeRailDoubleTripReturnOptionDetailActivity extends BaseActivity implements EuropeRailTrainDetailsChangeDescModel.TrainDetailActionListener {
    private DravoroTitleView titleView;
    private RecyclerView recyclerView;
    private LoadIndicatorView loadIndicatorView;
    private BottomBookFeeView bottomBookFeeView;
    private View shadowCover;
    private EuropeRailDepartureOptionAdapter adapter;

    /**
     * The single fare option this screen shows. customRestoreInstanceState fills it, and
     * bindBottomFee, the adapter and the book action all read it.
     */
    private EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean classPriceBean;

    /**
     * Carries the passenger count and collects the chosen return fare. The same bean is then
     * passed on to the confirmation screen.
     */
    private EuropeSearchBean searchBean;

    /**
     * whether the shadow cover behind the fee description is shown
     */
    private boolean isShadowShown;

    /**
     * These extra keys must match the ones customRestoreInstanceState reads from the intent, or
     * both beans come back null.
     */
    public static void actionStart(Context context, EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean classPriceBean, EuropeSearchBean searchBean) {
        Intent starter = new Intent(context, EuropeRailDoubleTripReturnOptionDetailActivity.class);
        starter.putExtra("intent_data_class_price_bean", classPriceBean);
        starter.putExtra("key_intent_data_search_bean", searchBean);
        context.startActivity(starter);
    }

    /**
     * The early return makes repeated hide calls do nothing, so the fade from 0.5 to 0 alpha
     * starts only once.
     */
    private void hideShadow() {
        if (!isShadowShown) {
            return;
        }
        isShadowShown = false;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(shadowCover, "alpha", 0.5f, 0f);
        objectAnimator.setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is checked again when the fade ends because showShadow may have run
                // during it. Hiding the view here would then remove a shadow that was just shown
                // again.
                if (!isShadowShown) {
                    shadowCover.setVisibility(View.GONE);
                }
            }
        });
        objectAnimator.start();
    }

    @Override
    protected void initData() {

    }

    private void bindBottomFee() {
        bottomBookFeeView.setRightButtonText(getString(R.string.order_submit_caculate));
        bottomBookFeeView.setFeeInfo(new BookingFeeInfo(getContext(), classPriceBean.price, classPriceBean.booking_fee, classPriceBean.original_booking_fee));
        // A booking fee under 0.01 counts as none, and an amount that cannot be parsed falls back
        // to 0. For example "0.00" gives 0, which is below 0.01, so the combined "ticket fee (no
        // booking fee)" text is shown.
        if (StringUtils.convertToDouble(classPriceBean.booking_fee.amount, 0) < 0.01) {
            bottomBookFeeView.setPriceDescriptionText(MessageFormat.format("{0}({1})", getString(R.string.europe_rail_solutions_detail_ticket_fee), getString(R.string.europe_rail_solutions_detail_ticket_no_book_fee)));
        } else {
            bottomBookFeeView.setPriceDescriptionText(R.string.europe_rail_solutions_detail_ticket_fee);
        }
        bottomBookFeeView.setTitleText(ProductBiz.getPassengerNumberPromptWithPlural(getContext(), searchBean.getTotalPassengerNum()));
        // The bottom total comes from getTicketPrice(), not from price.amount, while the currency
        // comes from price.
        bottomBookFeeView.setBottomPrice(classPriceBean.price.currency, classPriceBean.getTicketPrice());
        bottomBookFeeView.setMiddleText(ProductBiz.getCreditsPointsPromptText(getContext(), String.valueOf(classPriceBean.credits)));
        bottomBookFeeView.setArrowIvVisible(true);
    }

    private void initTitleStyle() {
        titleView.setTitleColor(ContextCompat.getColor(this, R.color.bt_black_87));
        titleView.setLeftImg(R.drawable.back_black);
    }

    @Override
    protected void bindEvent() {
        // The bottom bar reports whether its fee description is open, and the shadow follows that
        // state.
        bottomBookFeeView.setListener(new AbstractBottomBookViewListener(getContext(), bottomBookFeeView) {
            @Override
            public void priceDescInfoShowListener(boolean priceDescInfoShow) {
                if (priceDescInfoShow) {
                    showShadow();
                } else {
                    hideShadow();
                }
            }

            @Override
            public void rightButtonClickedListener() {
                // The return fare is written into the shared search bean before it is handed on,
                // so the confirmation screen receives both legs in one object.
                searchBean.setReturnFaresBean(classPriceBean);
                EuropeRailRoundTripBookConfirmActivity.actionStart(EuropeRailDoubleTripReturnOptionDetailActivity.this, searchBean);
                GaEventTracker.pushEvent("Train Schedule List - Round Trip - Return", "Details Book Now Button Clicked");
            }
        });
    }

    @Override
    protected void initView() {
        // bindBottomFee and bindModels dereference classPriceBean and searchBean, so both must
        // already be restored before initView runs.
        setContentView(R.layout.activity_europe_rail_option_detail);
        titleView = findViewById(R.id.titleView);
        recyclerView = findViewById(R.id.recyclerView);
        loadIndicatorView = findViewById(R.id.loadIndicatorView);
        bottomBookFeeView = findViewById(R.id.europeRailBottomBookView);
        shadowCover = findViewById(R.id.shadowCover);

        initTitleStyle();
        bindBottomFee();

        // This activity is passed twice because it also implements TrainDetailActionListener. The
        // rule-click callbacks below only log analytics events.
        adapter = new EuropeRailDepartureOptionAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.bindModels(classPriceBean);
    }

    @Override
    protected String getGaScreenName() {
        return "See Other Option Train Details Screen - Return";
    }

    @Override
    protected void refresh() {

    }

    @Override
    public void purchaseRulesViewListener() {
        GaEventTracker.pushEvent("Train Schedule List - Round Trip - Return", "Sale Rules Details Clicked");
    }

    @Override
    public void regressionRulesViewListener() {
        GaEventTracker.pushEvent("Train Schedule List - Round Trip - Return", "After Rules Details Clicked");

    }

    /**
     * The view is made visible before the fade from 0 to 0.5 alpha so that the animation can be
     * seen. The flag is set first so that a pending hide end-callback will not make the view GONE
     * again.
     */
    private void showShadow() {
        if (isShadowShown) {
            return;
        }

        isShadowShown = true;
        shadowCover.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(shadowCover, "alpha", 0f, 0.5f);
        objectAnimator.setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));
        objectAnimator.start();
    }

    @Override
    public void onBackPressed() {
        // While the shadow is shown, Back only closes the fee description and keeps the screen
        // open.
        if (isShadowShown) {
            bottomBookFeeView.dismissFeeDescInfo();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void customRestoreInstanceState(Bundle savedInstanceState) {
        super.customRestoreInstanceState(savedInstanceState);
        Intent intent = getIntent();
        // Saved state comes first after the activity is recreated. Without it, the values come
        // from the launch intent.
        if (savedInstanceState != null) {
            classPriceBean = savedInstanceState.getParcelable("key_bundle_data_class_price_bean");
            searchBean = savedInstanceState.getParcelable("key_bundle_data_search_bean");
        } else {
            classPriceBean = intent.getParcelableExtra("intent_data_class_price_bean");
            searchBean = intent.getParcelableExtra("key_intent_data_search_bean");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These bundle keys differ from the intent keys, so they must match the ones
        // customRestoreInstanceState reads from savedInstanceState.
        outState.putParcelable("key_bundle_data_class_price_bean", classPriceBean);
        outState.putParcelable("key_bundle_data_search_bean", searchBean);
    }
}
