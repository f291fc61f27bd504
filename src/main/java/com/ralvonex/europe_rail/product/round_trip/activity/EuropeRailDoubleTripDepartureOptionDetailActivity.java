/*
 * Shows the details of one departure fare for a round trip and lets the user choose it before
 * picking the return leg. The fare and the search parameters come from the launching intent, or
 * from the saved state after the activity is recreated. initView then fills the fare list and the
 * bottom price bar from them, so customRestoreInstanceState must have set both fields first.
 * Opening the price description in the bottom bar fades in a half-transparent shadow, and the back
 * key closes that description before it leaves the screen. Booking stores the fare as the
 * departure choice in the search bean and opens the return solution list.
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
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean;

import com.dravoro.base_library.utils.StringUtils;

import java.text.MessageFormat;

/**
 *  去程时选单程
 */
public class EuropeRailDoubleTripDepartureOptionDetailActivity extends BaseActivity implements EuropeRailTrainDetailsChangeDescModel.TrainDetailActionListener {
    private DravoroTitleView titleView;
    private RecyclerView recyclerView;

    private EuropeRailDepartureOptionAdapter adapter;

    private LoadIndicatorView loadIndicatorView;
    private BottomBookFeeView bottomBookFeeView;
    private View shadowView;
    /**
     * Turns true when showShadow starts and false when hideShadow starts, not when the fade-out
     * ends. onBackPressed and the fade-out's end check both read this flag.
     */
    private boolean shadowVisible;
    /**
     * Fare shown on this screen. The intent and the saved state store it under different keys.
     */
    private FaresBean fareBean;
    private EuropeSearchBean searchBean;

    @Override
    protected String getGaScreenName() {
        return "See Other Option Train Details Screen - Depature";
    }

    @Override
    protected void initData() {
    }

    /**
     * Fades the shadow alpha from 0.5 to 0. It returns at once when the shadow is already hidden,
     * so repeated calls don't restart the fade.
     */
    private void hideShadow() {
        if (!shadowVisible) {
            return;
        }
        shadowVisible = false;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(shadowView, "alpha", 0.5f, 0.0f).setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                // The view is hidden only if no showShadow call flipped the flag back during the
                // fade. Without this check, a shadow shown again mid-fade would vanish when this
                // older animation ends.
                if (!shadowVisible) {
                    shadowView.setVisibility(View.GONE);
                }
            }
        });
        objectAnimator.start();
    }

    /**
     * Fills the bottom bar from fareBean and searchBean, so both must already be non-null when
     * initView calls this.
     */
    private void bindBottomBookFee() {
        bottomBookFeeView.setRightButtonText(getString(R.string.order_submit_caculate));
        bottomBookFeeView.setFeeInfo(new BookingFeeInfo(getContext(), fareBean.price, fareBean.booking_fee,fareBean.original_booking_fee));
        // An amount that can't be parsed counts as 0.0. Below 0.01, as with "0.00", the "{0}({1})"
        // pattern builds "ticket fee(no booking fee)" from the two strings; otherwise only the
        // ticket fee text is shown.
        if (StringUtils.convertToDouble(fareBean.booking_fee.amount, 0.0) < 0.01) {
            bottomBookFeeView.setPriceDescriptionText(MessageFormat.format("{0}({1})", getString(R.string.europe_rail_solutions_detail_ticket_fee), getString(R.string.europe_rail_solutions_detail_ticket_no_book_fee)));
        } else {
            bottomBookFeeView.setPriceDescriptionText(R.string.europe_rail_solutions_detail_ticket_fee);
        }
        bottomBookFeeView.setTitleText(ProductBiz.getPassengerNumberPromptWithPlural(getContext(), searchBean.getTotalPassengerNum()));
        bottomBookFeeView.setBottomPrice(fareBean.price.currency,fareBean.getTicketPrice());
        // String concatenation turns the credits value into text for the prompt builder.
        bottomBookFeeView.setMiddleText(ProductBiz.getCreditsPointsPromptText(getContext(),fareBean.credits+""));
        bottomBookFeeView.setArrowIvVisible(true);
    }

    @Override
    protected void bindEvent() {
        bottomBookFeeView.setListener(new AbstractBottomBookViewListener(getContext(), bottomBookFeeView) {
            @Override
            public void priceDescInfoShowListener(boolean isShow) {
                if (isShow) {
                    showShadow();
                } else {
                    hideShadow();
                }
            }

            @Override
            public  void rightButtonClickedListener() {
                // The chosen fare is written into the shared search bean as the departure choice
                // before the bean is passed on, so the return screen receives it.
                searchBean.setDepartureFaresBean(fareBean);
                EuropeRailRoundTripReturnSolutionsActivity.actionStart(EuropeRailDoubleTripDepartureOptionDetailActivity.this, searchBean);
                GaEventTracker.pushEvent("Train Schedule List - Round Trip - Depature", "Details Book Now Button Clicked");
            }
        });
    }

    /**
     * The two extra keys must match the ones customRestoreInstanceState reads when the intent path
     * is taken.
     */
    public static void actionStart(Context context, EuropeSearchBean searchBean, FaresBean fareBean) {
        Intent intent = new Intent(context, EuropeRailDoubleTripDepartureOptionDetailActivity.class);
        intent.putExtra("key_intent_data_search_bean", searchBean);
        intent.putExtra("intent_data_class_price_bean", fareBean);
        context.startActivity(intent);
    }

    private void initTitleStyle() {
        this.titleView.setTitleColor(ContextCompat.getColor(this, R.color.bt_black_87));
        this.titleView.setLeftImg(R.drawable.back_black);
    }

    /**
     * Makes the view visible before fading its alpha from 0 to 0.5. The guard keeps a second call
     * from restarting the animation.
     */
    private void showShadow() {
        if (shadowVisible) {
            return;
        }
        shadowVisible = true;
        shadowView.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(shadowView, "alpha", 0.0f, 0.5f).setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time)).start();
    }

    @Override
    protected void customRestoreInstanceState(final Bundle savedInstanceState) {
        super.customRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            fareBean = savedInstanceState.getParcelable("key_bundle_data_class_price_bean");
            searchBean = savedInstanceState.getParcelable("key_bundle_data_search_bean");
        } else {
            fareBean = getIntent().getParcelableExtra("intent_data_class_price_bean");
            searchBean = getIntent().getParcelableExtra("key_intent_data_search_bean");

        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_europe_rail_option_detail);
        titleView = (DravoroTitleView) findViewById(R.id.titleView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        loadIndicatorView = (LoadIndicatorView) findViewById(R.id.loadIndicatorView);
        bottomBookFeeView = (BottomBookFeeView) findViewById(R.id.europeRailBottomBookView);
        shadowView = findViewById(R.id.shadowCover);
        initTitleStyle();
        // This must run after the views are looked up, because it writes into bottomBookFeeView.
        bindBottomBookFee();
        adapter = new EuropeRailDepartureOptionAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The list content comes only from the single fare passed in. The adapter calls back into
        // this activity for the rule views.
        adapter.bindModels(fareBean);
    }

    @Override
    public void onBackPressed() {
        // While the shadow is showing, back closes the fee description instead of leaving the
        // screen.
        if (shadowVisible) {
            bottomBookFeeView.dismissFeeDescInfo();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Bundle keys differ from the intent keys, and customRestoreInstanceState reads these ones
        // when savedInstanceState is present.
        outState.putParcelable("key_bundle_data_class_price_bean", fareBean);
        outState.putParcelable("key_bundle_data_search_bean", searchBean);
    }

    @Override protected void refresh() {
    }

    /*------------------ps:下面的是GA的回调------------------*/

    @Override public void purchaseRulesViewListener() {
        // Rule-view callbacks from the adapter, reported under the round-trip departure event
        // category.
        GaEventTracker.pushEvent("Train Schedule List - Round Trip - Depature", "Sale Rules Details Clicked");

    }

    @Override public void regressionRulesViewListener() {
        GaEventTracker.pushEvent("Train Schedule List - Round Trip - Depature", "After Rules Details Clicked");
    }

}
