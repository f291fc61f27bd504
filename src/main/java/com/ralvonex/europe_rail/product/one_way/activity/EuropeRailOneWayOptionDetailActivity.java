/*
 * Shows the details of one chosen one-way fare and lets the user book it. The fare and search
 * beans arrive as intent extras and are kept across recreation through the saved-state bundle.
 * They fill the option list and the BottomBookFeeView booking bar. Opening or closing the bar's
 * fee panel is mirrored by a half-transparent shadow whose state, shadowShowing, also decides what
 * the back key does. Booking stores the fare in the search bean and may show a confirmation dialog
 * first. It then runs a login check that starts BookBiz on success.
 */
package com.ralvonex.europe_rail.product.one_way.activity;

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
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.ralvonex.europe_rail.entrance.biz.BookBiz;
import com.ralvonex.europe_rail.product.adapter.EuropeRailDepartureOptionAdapter;
import com.ralvonex.europe_rail.product.bean.EuropeSearchBean;
import com.ralvonex.europe_rail.product.custom_view.BottomBookFeeView;
import com.ralvonex.europe_rail.product.biz.ProductBiz;
import com.ralvonex.europe_rail.product.common.BookingFeeInfo;
import com.ralvonex.europe_rail.product.common.AbstractBottomBookViewListener;
import com.ralvonex.europe_rail.product.common.PostDialogHelper;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailTrainDetailsChangeDescModel;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean;
import com.ralvonex.utils.checklogin.LoginChecker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.utils.StringUtils;

import java.text.MessageFormat;

public class EuropeRailOneWayOptionDetailActivity extends BaseActivity implements EuropeRailTrainDetailsChangeDescModel.TrainDetailActionListener {

    private DravoroTitleView                                      titleView;
    private RecyclerView                                        recyclerView;
    private LoadIndicatorView                                   loadIndicator;
    private BottomBookFeeView                                   bottomBookView;
    private View                                                shadowView;

    /**
     * Mirrors whether the fee panel was last asked to open, as reported through
     * priceDescInfoShowListener, not whether the shadow animation has finished.
     */
    private boolean                                             shadowShowing;

    private EuropeRailDepartureOptionAdapter                    optionAdapter;

    private EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean faresBean;
    private EuropeSearchBean                                    searchBean;

    /**
     * The intent keys used here differ from the bundle keys written in onSaveInstanceState, so
     * each source is read with its own names.
     */
    public static void actionStart(Context context, EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean faresBean, EuropeSearchBean searchBean) {
        Intent intent = new Intent(context, EuropeRailOneWayOptionDetailActivity.class);
        intent.putExtra("intent_data_class_price_bean", faresBean);
        intent.putExtra("key_intent_data_search_bean", searchBean);
        context.startActivity(intent);
    }

    /**
     * Prefers the saved bundle and falls back to the launch intent. The later setup code
     * dereferences both beans, so they must be filled here before it runs.
     */
    @Override
    protected void customRestoreInstanceState(Bundle savedInstanceState) {
        super.customRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            faresBean = savedInstanceState.getParcelable("key_bundle_data_class_price_bean");
            searchBean = savedInstanceState.getParcelable("key_bundle_data_search_bean");
        } else {
            faresBean = getIntent().getParcelableExtra("intent_data_class_price_bean");
            searchBean = getIntent().getParcelableExtra("key_intent_data_search_bean");
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_europe_rail_option_detail);

        titleView = (DravoroTitleView) findViewById(R.id.titleView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        loadIndicator = (LoadIndicatorView) findViewById(R.id.loadIndicatorView);

        bottomBookView = (BottomBookFeeView) findViewById(R.id.europeRailBottomBookView);

        shadowView = findViewById(R.id.shadowCover);

        setupTitleBar();

        setupBottomBook();

        // This activity is passed both as context and as the TrainDetailActionListener that
        // receives the rule-click callbacks below.
        optionAdapter = new EuropeRailDepartureOptionAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(optionAdapter);

        // Binds the whole fare bean in one call; there is no separate load step, which is why
        // initData and refresh do nothing.
        optionAdapter.bindModels(faresBean);
    }

    @Override
    protected void initData() {
        //do nothing
    }

    private void setupTitleBar() {
        titleView.setTitleColor(ContextCompat.getColor(this, R.color.bt_black_87));
        titleView.setLeftImg(R.drawable.back_black);
    }

    /**
     * Fills every part of the booking bar from faresBean and searchBean. The fee rows come from
     * BookingFeeInfo, built from the price, the booking fee and the original booking fee.
     */
    private void setupBottomBook() {
        bottomBookView.setRightButtonText(getString(R.string.order_submit_buy_now));

        bottomBookView.setFeeInfo(new BookingFeeInfo(getContext(), faresBean.price, faresBean.booking_fee, faresBean.original_booking_fee));
        // Any amount below 0.01 counts as no booking fee, including text that fails to parse,
        // because it falls back to 0.0. The label then becomes the ticket-fee text with the no-fee
        // text in parentheses, as in "A(B)".
        if (StringUtils.convertToDouble(faresBean.booking_fee.amount, 0.0) < 0.01) {
            bottomBookView.setPriceDescriptionText(MessageFormat.format("{0}({1})", getString(R.string.europe_rail_solutions_detail_ticket_fee), getString(R.string.europe_rail_solutions_detail_ticket_no_book_fee)));
        } else {
            bottomBookView.setPriceDescriptionText(R.string.europe_rail_solutions_detail_ticket_fee);
        }
        bottomBookView.setTitleText(ProductBiz.getPassengerNumberPromptWithPlural(getContext(), searchBean.getTotalPassengerNum()));
        // Shows the ticket price from getTicketPrice in the fare's own currency, without further
        // formatting.
        bottomBookView.setBottomPrice(faresBean.price.currency, faresBean.getTicketPrice());
        bottomBookView.setMiddleText(ProductBiz.getCreditsPointsPromptText(getContext(), String.valueOf(faresBean.credits)));
        bottomBookView.setArrowIvVisible(true);
    }

    @Override
    protected void bindEvent() {
        // Extends AbstractBottomBookViewListener, so only the shadow toggle and the buy button are
        // handled here. The other callbacks keep that class's behaviour.
        bottomBookView.setListener(new AbstractBottomBookViewListener(getContext(), bottomBookView) {
            @Override
            public void priceDescInfoShowListener(boolean show) {
                if (show) {
                    showShadow();
                } else {
                    hideShadow();
                }
            }

            @Override
            public void rightButtonClickedListener() {
                // The fare is stored in the search bean before the dialog check, because both that
                // check and BookBiz read it back from the search bean.
                searchBean.setDepartureFaresBean(faresBean);
                if (searchBean.getDepartureFaresBean().showPostDialog()) {
                    // Booking continues only when the dialog's operation button is pressed;
                    // otherwise it goes straight to booking.
                    PostDialogHelper.showPostDialog(EuropeRailOneWayOptionDetailActivity.this, new DravoroMaterialDialog.OperationButtonListener() {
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

    /**
     * Booking runs only in the login-success callback, whether the user was already logged in or
     * has just logged in.
     */
    private void startBooking() {
        LoginChecker.with(getContext())
                    .onLoginSuccess(new com.dravoro.base.business.account.OnLoginSuccess() {
                        @Override
                        public void onLoginSuccess(boolean isAlreadyLogin) {
                            BookBiz  bookingBiz = new BookBiz();
                            bookingBiz.book(EuropeRailOneWayOptionDetailActivity.this, searchBean);
                        }
                    })
                    .startCheck();

        // Pushed at once when startBooking runs, whatever the outcome of the login check.
        GaEventTracker.pushEvent("Train Schedule List - One Way Trip", "Details Book Now Button Clicked");
    }

    @Override
    protected void refresh() {

    }

    /**
     * Fades the shadow from fully clear to half opacity. It returns early if it is already
     * showing, so repeated show reports start no second fade.
     */
    private void showShadow() {
        if (shadowShowing) {
            return;
        }

        shadowShowing = true;
        shadowView.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(shadowView, "alpha", 0, 0.5f)
                      .setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time))
                      .start();
    }

    /**
     * Fades from half opacity back to clear. The flag is cleared first, so a later show is
     * accepted while the fade is still running.
     */
    private void hideShadow() {
        if (!shadowShowing) {
            return;
        }

        shadowShowing = false;

        ObjectAnimator animator = ObjectAnimator.ofFloat(shadowView, "alpha", 0.5f, 0)
                .setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Checked again at the end so that a show started during the fade-out leaves the
                // shadow visible.
                if (!shadowShowing) {
                    shadowView.setVisibility(View.GONE);
                }
            }
        });

        animator.start();
    }

    @Override
    public void onBackPressed() {
        // While the fee panel is open, back closes the panel and its shadow instead of leaving the
        // screen.
        if (shadowShowing) {
            bottomBookView.dismissFeeDescInfo();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores both beans under the bundle keys that customRestoreInstanceState reads.
        outState.putParcelable("key_bundle_data_class_price_bean", faresBean);
        outState.putParcelable("key_bundle_data_search_bean", searchBean);
    }

    /**
     * The rule-detail callbacks only record analytics events here.
     */
    @Override
    public void purchaseRulesViewListener() {
        GaEventTracker.pushEvent("Train Schedule List - One Way Trip", "Sale Rules Details Clicked");
    }

    @Override
    public void regressionRulesViewListener() {
        GaEventTracker.pushEvent("Train Schedule List - One Way Trip", "After Rules Details Clicked");
    }

    @Override
    protected String getGaScreenName() {
        return "See Other Option Train Details Screen - One Way";
    }
}
