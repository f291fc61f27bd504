/*
 * Shows the segments of both the chosen departure fare and the chosen return fare of a round trip,
 * and books them. The search bean, from the intent or the saved state, must hold both fares. The
 * bottom bar adds the two fares' price, booking fee, original booking fee and credits, and the
 * adapter lists both segment lists. Buy Now may first show a post dialog when the departure fare
 * asks for one, then runs a login check and books the whole search bean through BookBiz. The
 * price-description shadow and the back key work as on the departure detail screen.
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
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.ralvonex.europe_rail.entrance.biz.BookBiz;
import com.ralvonex.europe_rail.product.bean.EuropeSearchBean;
import com.ralvonex.europe_rail.product.custom_view.BottomBookFeeView;
import com.ralvonex.europe_rail.product.biz.ProductBiz;
import com.ralvonex.europe_rail.product.common.BookingFeeInfo;
import com.ralvonex.europe_rail.product.common.AbstractBottomBookViewListener;
import com.ralvonex.europe_rail.product.common.PostDialogHelper;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailTrainDetailsChangeDescModel;
import com.ralvonex.europe_rail.product.round_trip.adapter.EuropeRailSegmentAdapter;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean;
import com.ralvonex.utils.checklogin.LoginChecker;

import com.dravoro.base.business.account.OnLoginSuccess;
import com.dravoro.base_library.utils.StringUtils;

import java.text.MessageFormat;

/**
 * right Btn: Buy Now
 */
public class EuropeRailDoubleTripLineDetailsActivity extends BaseActivity implements EuropeRailTrainDetailsChangeDescModel.TrainDetailActionListener {
    private DravoroTitleView titleView;
    private RecyclerView recyclerView;

    private EuropeRailSegmentAdapter adapter;
    private BottomBookFeeView bottomBookFeeView;
    private View shadowView;
    /**
     * Turns true when showShadow starts and false when hideShadow starts; onBackPressed and the
     * fade-out's end check read it.
     */
    private boolean isShadowShown;
    private EuropeSearchBean searchBean;

    @Override
    protected String getGaScreenName() {
        return "";
    }

    @Override
    protected void initData() {
    }

    private void hideShadow() {
        if (!isShadowShown) {
            return;
        }
        isShadowShown = false;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(shadowView, "alpha", 0.5f, 0.0f).setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                // The view is hidden only if showShadow did not run again during the fade.
                // Otherwise a re-shown shadow would disappear when this animation ends.
                if (!isShadowShown) {
                    shadowView.setVisibility(View.GONE);
                }
            }
        });
        objectAnimator.start();
    }

    private String sumCredits() {
        // addCredit combines the departure fare's credits with the return fare's, so both fares
        // must be set on the search bean.
        return searchBean.getDepartureFaresBean().addCredit(searchBean.getReturnFaresBean());
    }

    private FaresBean.BookingFeeBean sumBookingFee() {
        // The departure booking fee is combined with the return booking fee through add; both
        // fares must be non-null.
        return searchBean.getDepartureFaresBean().booking_fee.add(searchBean.getReturnFaresBean().booking_fee);
    }

    private FaresBean.BookingFeeBean sumOriginalBookingFee() {
        return searchBean.getDepartureFaresBean().original_booking_fee.add(searchBean.getReturnFaresBean().original_booking_fee);
    }

    private FaresBean.BookingFeeBean sumPrice() {
        // Total ticket price of both legs; the bottom bar uses it for the fee info and for the
        // displayed amount.
        return searchBean.getDepartureFaresBean().price.add(searchBean.getReturnFaresBean().price);
    }

    private void bindBottomBookFee() {
        bottomBookFeeView.setRightButtonText(getString(R.string.order_submit_buy_now));
        bottomBookFeeView.setFeeInfo(new BookingFeeInfo(getContext(), sumPrice(), sumBookingFee(), sumOriginalBookingFee()));
        // The test uses the combined booking fee. For example, 0.00 plus 0.00 is below 0.01 and
        // selects the "ticket fee(no booking fee)" label, and an amount that can't be parsed also
        // counts as 0.0.
        if (StringUtils.convertToDouble(sumBookingFee().amount, 0.0) < 0.01) {
            bottomBookFeeView.setPriceDescriptionText(MessageFormat.format("{0}({1})", getString(R.string.europe_rail_solutions_detail_ticket_fee), getString(R.string.europe_rail_solutions_detail_ticket_no_book_fee)));
        } else {
            bottomBookFeeView.setPriceDescriptionText(R.string.europe_rail_solutions_detail_ticket_fee);
        }
        bottomBookFeeView.setTitleText(ProductBiz.getPassengerNumberPromptWithPlural(getContext(), searchBean.getTotalPassengerNum()));
        // The currency comes from the departure price alone, while the amount is the summed total
        // of both legs.
        bottomBookFeeView.setBottomPrice(searchBean.getDepartureFaresBean().price.currency,sumPrice().amount);
        bottomBookFeeView.setMiddleText(ProductBiz.getCreditsPointsPromptText(getContext(),sumCredits()));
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
            public void rightButtonClickedListener() {
                // Only the departure fare is asked whether a post dialog is needed. If it is,
                // booking waits until a dialog button is clicked.
                if (searchBean.getDepartureFaresBean().showPostDialog()) {
                    PostDialogHelper.showPostDialog(EuropeRailDoubleTripLineDetailsActivity.this, new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(com.afollestad.materialdialogs.MaterialDialog dialog, View which) {
                            bookWithLogin();
                        }
                    });
                } else {
                    bookWithLogin();
                }
            }
        });
    }

    /**
     * The search bean must already carry both departure and return fares, because
     * bindBottomBookFee and initView read both.
     */
    public static void actionStart(Context context, EuropeSearchBean searchBean) {
        Intent intent = new Intent(context, EuropeRailDoubleTripLineDetailsActivity.class);
        intent.putExtra("key_intent_data_search_bean", searchBean);
        context.startActivity(intent);
    }


    private void initTitleStyle() {
        this.titleView.setTitleColor(ContextCompat.getColor(this, R.color.bt_black_87));
        this.titleView.setLeftImg(R.drawable.back_black);
    }

    private void showShadow() {
        if (isShadowShown) {
            return;
        }
        isShadowShown = true;
        shadowView.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(shadowView, "alpha", 0.0f, 0.5f).setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time)).start();
    }

    @Override
    protected void customRestoreInstanceState(final Bundle savedInstanceState) {
        super.customRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Saved state wins over the intent, and the same key is used in onSaveInstanceState.
            searchBean = savedInstanceState.getParcelable("key_bundle_data_search_bean");
        } else {
            searchBean = getIntent().getParcelableExtra("key_intent_data_search_bean");
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_europe_rail_option_detail);
        titleView = (DravoroTitleView) findViewById(R.id.titleView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        bottomBookFeeView = (BottomBookFeeView) findViewById(R.id.europeRailBottomBookView);
        shadowView = findViewById(R.id.shadowCover);
        initTitleStyle();
        bindBottomBookFee();
        adapter = new EuropeRailSegmentAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The departure segments are passed before the return segments.
        adapter.bindModels(searchBean.getDepartureFaresBean().segments,searchBean.getReturnFaresBean().segments);
    }

    @Override
    public void onBackPressed() {
        // While the fee description is open, back closes it instead of leaving the screen.
        if (isShadowShown) {
            bottomBookFeeView.dismissFeeDescInfo();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("key_bundle_data_search_bean", searchBean);
    }

    @Override
    protected void refresh() {
    }

    @Override public void purchaseRulesViewListener() {


    }

    @Override public void regressionRulesViewListener() {

    }

    private void bookWithLogin() {
        // The booking call sits inside the login-success callback, so it starts only when
        // LoginChecker's check calls back. It books the full search bean with both legs.
        LoginChecker.with(getContext()).onLoginSuccess(new OnLoginSuccess() {
            @Override public void onLoginSuccess(boolean success) {
                new BookBiz().book(EuropeRailDoubleTripLineDetailsActivity.this, searchBean);
            }
        }).startCheck();
    }
}
