/*
 * Shows the action buttons for one order-list ticket: leave a review, view voucher, manage booking
 * and view logistics. initFuntionButton binds a ticket, sets each button group's visibility from
 * the ticket's fields and status strings, and wires click handlers that open other screens and
 * push tracking events. For tickets that are not hotel API or combo templates, an AlterAbility
 * check calls back into canAlter, showRedDot and hasAlterData to decide the manage-booking button
 * and its red dot. The click handlers post a delayed task on a Handler, whose queue is cleared
 * when the view detaches.
 */
package com.ralvonex.adapter.orderList;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravoro.base.business.constant.ActivityTemplateIdConstants;

import com.dravoro.R;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.order_external.order_list.bean.BaseTicketBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.dravoro.router.Cable;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.modules.order_detail.view.ViewLogisticsDialog;
import com.ralvonex.modules.order_detail.view.widget.funtion.AlterAbility;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.modules.voucher.old.activity.VouchersDetailsPdfActivity;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.view.FlowLayout;

import java.util.HashMap;

public class OrderListButtonView extends FlowLayout implements AlterAbility.Alterable {

    /**
     * Used only for the delayed red-dot reset after a manage-booking click. It is cleared in
     * onDetachedFromWindow so that a pending reset does not run after the view leaves the window.
     */
    private Handler handler          = new Handler();
    private TextView reviewButton;
    private TextView voucherButton;
    private View     alterOrderButton;
    private TextView redDot;
    private TextView logisticsButton;

    private ConstraintLayout alterOrderLayout;
    private LinearLayout     reviewLayout;
    private LinearLayout     voucherLayout;
    private LinearLayout logisticsLayout;

    /**
     * Holds the last ticket passed to initFuntionButton and stays null until the first bind.
     * canAlter, updateLogisticsVisibility, openLogistics and the review click handler read this
     * field rather than a parameter.
     */
    private OrderListBean.Ticket ticket;

    public OrderListButtonView(Context context) {
        this(context, null);
    }

    public OrderListButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderListButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the layout's views children of this view, so
        // findViews can resolve them by id.
        LayoutInflater.from(context).inflate(R.layout.view_order_list_button, this, true);
        findViews();
    }

    private void findViews() {
        voucherLayout = findViewById(R.id.voucher_click_layout);
        voucherButton = findViewById(R.id.voucher_click_btn);

        reviewLayout = findViewById(R.id.view_review_layout);
        reviewButton = findViewById(R.id.view_review_click);

        alterOrderLayout = findViewById(R.id.alter_order_layout);
        alterOrderButton = findViewById(R.id.alter_order_click);
        redDot = findViewById(R.id.status_change_red_hot);

        logisticsLayout = findViewById(R.id.view_logistics_click_layout);
        logisticsButton = findViewById(R.id.view_logistics_click_btn);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void openPdf(final String url) {
        Intent intent = new Intent(getContext(), VouchersDetailsPdfActivity.class);
        intent.putExtra("pdf_download_url", url);
        getContext().startActivity(intent);
    }

    /**
     * Sets visibility in a fixed order and then binds listeners. Hotel API or combo templates
     * always hide voucher and manage booking. For other tickets the voucher is hidden when
     * OrderBiz.isStateless(ticketStatus) holds and otherwise follows updateVoucherVisibility, and
     * manage booking is left to the alteration check. Review and logistics are evaluated in both
     * branches, and status becomes the source passed to manage booking.
     */
    public void initFuntionButton(final OrderListBean.Ticket ticket, final String ticketStatus, final String activityType, final String status) {
        // Assigned first because canAlter, which doCheck calls back synchronously or later, and
        // updateLogisticsVisibility both read the field rather than the parameter.
        this.ticket = ticket;
        if (ActivityTemplateIdConstants.isHotelApiOrCombo(ticket.activity_template_id)) {
            updateReviewVisibility(ticket);
            voucherLayout.setVisibility(View.GONE);
            alterOrderLayout.setVisibility(View.GONE);
        } else {
            // Built from the ticket's alter_infos plus both status strings; doCheck(this) reports
            // its result through the Alterable callbacks at the end of this class.
            AlterAbility alterCheck = new AlterAbility(ticket.alter_infos, ticketStatus, ticket.ticket_status);
            if (OrderBiz.isStateless(ticketStatus)) {
                voucherLayout.setVisibility(View.GONE);
            } else {
                updateVoucherVisibility(ticket, activityType);
            }
            updateReviewVisibility(ticket);
            alterCheck.doCheck(this);
        }
        updateLogisticsVisibility(ticket);
        setClickListeners(ticket, status);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Review shows only when review_status is exactly "CanReview" and voucher_type is non-empty.
     * For example, "CanReview" with a null voucher_type hides it.
     */
    private void updateReviewVisibility(OrderListBean.Ticket ticket) {
        if (TextUtils.equals(ticket.review_status, "CanReview")
                && !TextUtils.isEmpty(ticket.voucher_type)) {
            reviewLayout.setVisibility(View.VISIBLE);
        } else {
            reviewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * All five conditions must hold: the activity type is not "fnb_reservation", ticket_status is
     * "Confirmed", voucher_type is non-empty, the template is not a gift card, and
     * voucher_get_method is 0. A confirmed ticket with voucher_get_method 2 therefore hides the
     * voucher, and that value is the one the logistics check below requires.
     */
    private void updateVoucherVisibility(OrderListBean.Ticket ticket, String activityType) {
        boolean showVoucher = !TextUtils.equals(activityType, "fnb_reservation")
                && TextUtils.equals("Confirmed",ticket.ticket_status)
                && !TextUtils.isEmpty(ticket.voucher_type)
                && !ActivityTemplateIdConstants.isGiftCard(ticket.activity_template_id)
                && ticket.voucher_get_method == 0;

        if(showVoucher){
            voucherLayout.setVisibility(View.VISIBLE);
        }else{
            voucherLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Logistics shows only when voucher_get_method is 2, logistics_status is 2 or 3, and the
     * stored ticket is "Confirmed". For example, logistics_status 1 or 4 hides it. The status is
     * read from this.ticket, which initFuntionButton has already set to this same ticket.
     */
    private void updateLogisticsVisibility(OrderListBean.Ticket ticket) {
        boolean showLogisticsLayout = ticket.logistics_status == 2 || ticket.logistics_status == 3;
        if (ticket.voucher_get_method == 2 && showLogisticsLayout && TextUtils.equals(this.ticket.ticket_status, "Confirmed")) {
            logisticsLayout.setVisibility(View.VISIBLE);
        } else {
            logisticsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The tracking label comes from the stored ticket, while the dialog uses the passed ticket's
     * booking reference.
     */
    private void openLogistics(OrderListBean.Ticket ticket, View view) {
        GaEventTracker.pushEvent(ScreenConstant.BOOKING_LISTING_SCREEN,
                "View Logistics_Clicked", this.ticket.activity_id);
        ViewLogisticsDialog.start(getContext(), ticket.booking_reference_no);
    }

    /**
     * Each bind replaces all four listeners, so every lambda captures the ticket from the latest
     * bind.
     */
    private void setClickListeners(final OrderListBean.Ticket ticket, final String source) {
        reviewButton.setOnClickListener(v -> {
            GaEventTracker.pushEvent(ScreenConstant.BOOKING_LISTING_SCREEN,
                    "Leave a Review Button Clicked", ticket.activity_id);

            // The route parameters come from the stored ticket field, not the captured parameter,
            // and are built with an anonymous HashMap subclass.
            Cable.get().openInternal(getContext(), "dravoro-native://order/review", new HashMap<String, String>() {
                {put("ticket_id", OrderListButtonView.this.ticket.ticket_id);put("booking_id", OrderListButtonView.this.ticket.booking_reference_no);}
            });
            MixpanelUtil.saveReviewEntrance("Booking List Page");
            MixpanelUtil.saveReviewPageEntrancePath("Booking Listing Page");

            GaEventTracker.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "Leave Review Button Clicked");
        });

        voucherButton.setOnClickListener(view -> {
            // A voucher type of "Dravoro" opens the in-app voucher page by token. Every other type
            // opens the PDF URL.
            if (TextUtils.equals(ticket.voucher_type, "Dravoro")) {
                Cable.get().openInternal(
                        getContext(),
                        "dravoro-native://account/voucher_detail",
                        new HashMap<String, String>() {
                            {put("voucher_token", ticket.voucher_token);}
                        });
            } else {
                openPdf(ticket.voucher_pdf_url);
            }

            GaEventTracker.pushScreenName(ScreenConstant.BOOKINGS_VOUCHER_PAGE);
            GaEventTracker.pushEvent(ScreenConstant.BOOKING_LISTING_SCREEN,
                    "View Voucher Button Clicked", ticket.activity_id);
        });

        // Opens booking management with "list" as the entry point. After 100 ms it hides the red
        // dot and sets is_uncheck_alter to false on the ticket data, so the cleared state persists
        // in the bean.
        alterOrderButton.setOnClickListener(view -> {
            ExperienceStarter.startManagerBooking(view.getContext(),
                    ticket.booking_reference_no,
                    ticket.activity_confirmation_type,
                    ticket.ticket_status,
                    source,
                    "list");

            GaEventTracker.pushEvent(ScreenConstant.BOOKING_LISTING_SCREEN,
                    "ManageBooking-Button_Clicked", ticket.getManageClickLabel());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    redDot.setVisibility(View.GONE);
                    // alter_infos may be null, for example when no alteration data came with the
                    // ticket, so the flag is only cleared when it is present.
                    if (ticket.alter_infos != null) {
                        ticket.alter_infos.is_uncheck_alter = false;
                    }
                }
            }, 100);
        });
        logisticsButton.setOnClickListener(view -> {
            openLogistics(ticket, view);
        });
    }

    @Override
    public void canAlter(boolean can, BaseTicketBean.AlterInfos alterInfos) {
        alterOrderLayout.setVisibility(can && ticket != null && !TextUtils.isEmpty(ticket.booking_reference_no) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRedDot(boolean show) {
        redDot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hasAlterData(boolean hasData) {
        if (!hasData) {
            alterOrderLayout.setVisibility(View.GONE);
        }
    }

    public LinearLayout getReviewLayout() {
        return reviewLayout;
    }

    public LinearLayout getVoucherLayout() {
        return voucherLayout;
    }

}
