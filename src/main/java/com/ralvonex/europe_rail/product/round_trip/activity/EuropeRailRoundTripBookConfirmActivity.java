/*
 * Shows a confirmation summary of a round trip whose departure and return fares are both stored on
 * the search bean, and starts the booking. Private helpers add up the two legs' price, booking
 * fee, original booking fee and credits, and initView puts the totals in the bottom fee bar. The
 * book button may first show a dialog, then runs a login check, and only after a successful login
 * hands the search bean to BookBiz. The fee-description shadow and the Back handling work the same
 * way as on the option detail screen.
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
import com.ralvonex.europe_rail.product.round_trip.adapter.BookConfirmAdapter;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.checklogin.LoginChecker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base.business.account.OnLoginSuccess;
import com.dravoro.base_library.utils.StringUtils;

import java.text.MessageFormat;

public class EuropeRailRoundTripBookConfirmActivity extends BaseActivity implements BookConfirmAdapter.Listener {
    private DravoroTitleView titleView;
    private RecyclerView recyclerView;
    private BottomBookFeeView bottomBookFeeView;
    private View shadowCover;
    /**
     * Must hold both a departure and a return fare bean, because every total helper dereferences
     * both.
     */
    private EuropeSearchBean searchBean;

    private boolean isShadowShown = false;

    public static void actionStart(Context context, EuropeSearchBean searchBean) {
        Intent starter = new Intent(context, EuropeRailRoundTripBookConfirmActivity.class);
        starter.putExtra("key_intent_data_search_bean", searchBean);
        context.startActivity(starter);
        // Each launch records a page-view event at the moment the screen is started.
        MixpanelUtil.trackEuroRailRelatedPage("Europe Rail Vertical Page", "Round Trip Confirmation Page");
    }

    private String getCurrency() {
        // The currency of the displayed total is taken from the departure fare only.
        return searchBean.getDepartureFaresBean().price.currency;
    }

    private EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean.BookingFeeBean getTotalBookingFee() {
        // Each call builds a new sum with BookingFeeBean.add. initView calls it twice, once for
        // the fee info and once for the threshold check.
        return searchBean.getDepartureFaresBean().booking_fee.add(searchBean.getReturnFaresBean().booking_fee);
    }

    private String getCreditsText() {
        // The credits prompt text is produced by the departure fare's addCredit with the return
        // fare.
        return searchBean.getDepartureFaresBean().addCredit(searchBean.getReturnFaresBean());
    }

    private EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean.BookingFeeBean getTotalOriginalBookingFee() {
        return searchBean.getDepartureFaresBean().original_booking_fee.add(searchBean.getReturnFaresBean().original_booking_fee);
    }

    private EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean.BookingFeeBean getTotalPrice() {
        // The two legs' prices are added as BookingFeeBean values. Both the fee info and the
        // bottom price use the result.
        return searchBean.getDepartureFaresBean().price.add(searchBean.getReturnFaresBean().price);
    }

    private void hideShadow() {
        // This works like the detail screen's hideShadow. It ignores repeated calls, and the end
        // check keeps the view visible if showShadow ran during the fade.
        if (!isShadowShown) {
            return;
        }
        isShadowShown = false;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(shadowCover, "alpha", 0.5f, 0f);
        objectAnimator.setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isShadowShown) {
                    shadowCover.setVisibility(View.GONE);
                }
            }
        });
        objectAnimator.start();
    }

    private void showShadow() {
        if (isShadowShown) {
            return;
        }

        isShadowShown = true;
        // The view becomes visible and the flag is set before the fade, so a pending hide
        // end-callback leaves it shown.
        shadowCover.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(shadowCover, "alpha", 0f, 0.5f);
        objectAnimator.setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));
        objectAnimator.start();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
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
                // Only the departure fare decides whether the extra dialog appears first. Its
                // button leads into the same startBooking path as the direct branch.
                if (searchBean.getDepartureFaresBean().showPostDialog()) {
                    PostDialogHelper.showPostDialog(EuropeRailRoundTripBookConfirmActivity.this, new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(MaterialDialog dialog, View view) {
                            startBooking();
                        }
                    });
                } else {
                    startBooking();

                }
            }
        });
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_europe_rail_round_trip_book_confirm);
        titleView = findViewById(R.id.titleView);
        recyclerView = findViewById(R.id.recyclerView);
        bottomBookFeeView = findViewById(R.id.europeRailBottomBookView);
        shadowCover = findViewById(R.id.shadowCover);


        titleView.setTitleColor(ContextCompat.getColor(this, R.color.bt_black_87));
        titleView.setLeftImg(R.drawable.back_black);

        BookConfirmAdapter adapter = new BookConfirmAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The adapter gets the whole search bean, so searchBean must already be restored before
        // initView runs.
        adapter.bindModel(searchBean);


        // ==========  double trip fee info define ============
        bottomBookFeeView.setFeeInfo(new BookingFeeInfo(getContext(), getTotalPrice(), getTotalBookingFee(), getTotalOriginalBookingFee()));
        // A combined booking fee under 0.01, or one that cannot be parsed, shows the "no booking
        // fee" text. For example 0.00 plus 0.00 gives 0.00, which takes the combined-text branch.
        if (StringUtils.convertToDouble(getTotalBookingFee().amount, 0) < 0.01) {
            bottomBookFeeView.setPriceDescriptionText(MessageFormat.format("{0}({1})", getString(R.string.europe_rail_solutions_detail_ticket_fee), getString(R.string.europe_rail_solutions_detail_ticket_no_book_fee)));
        } else {
            bottomBookFeeView.setPriceDescriptionText(R.string.europe_rail_solutions_detail_ticket_fee);
        }
        bottomBookFeeView.setTitleText(ProductBiz.getPassengerNumberPromptWithPlural(getContext(), searchBean.getTotalPassengerNum()));
        bottomBookFeeView.setBottomPrice(getCurrency(), getTotalPrice().amount);
        // Unlike the detail screen, the credits come from both legs through getCreditsText.
        bottomBookFeeView.setMiddleText(ProductBiz.getCreditsPointsPromptText(getContext(), getCreditsText()));
        bottomBookFeeView.setArrowIvVisible(true);
    }

    @Override
    protected String getGaScreenName() {
        return "Round Trip Confirmtion Screen";
    }

    @Override
    protected void refresh() {

    }

    @Override
    public void lineRoundTripDetailsClick() {
        // Opens the line details for the whole round trip using the same search bean.
        EuropeRailDoubleTripLineDetailsActivity.actionStart(this, searchBean);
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
        // Saved state comes first when the activity is recreated. The bundle key differs from the
        // intent key.
        if (savedInstanceState != null) {
            searchBean = savedInstanceState.getParcelable("key_bundle_data_search_bean");
        } else {
            searchBean = getIntent().getParcelableExtra("key_intent_data_search_bean");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("key_bundle_data_search_bean", searchBean);
    }

    /**
     * Booking is placed inside the login-success callback, so BookBiz.book runs only after the
     * login check succeeds and never before startCheck is called.
     */
    private void startBooking() {
        LoginChecker.with(getContext())
                .onLoginSuccess(new OnLoginSuccess() {
                    @Override
                    public void onLoginSuccess(boolean isRefresh) {
                        BookBiz booking = new BookBiz();
                        booking.book(EuropeRailRoundTripBookConfirmActivity.this, searchBean);
                    }
                })
                .startCheck();
    }

}
