/*
 * Renders one ticket's row of action buttons on the order detail screen and runs what those
 * buttons do. On bind, each button's container is shown or hidden from the ticket's status fields
 * and the order status. Click handlers open voucher, review, refund, logistics or rebooking pages,
 * or send chase and cancel requests over HTTP. The model registers on the EventBus in bind and
 * unregisters in unbind, so a matching CancelBookingEvent sends the same cancel request as the
 * confirm dialog. The enclosing flow layout is hidden last when none of its direct children is
 * visible.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.common.datacache.BusinessDataCache;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.constants.OrderConstant;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.hotel_external.bean.HotelOrderDetail;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.dravoro.tracker.external.KTracker;
import com.ralvonex.R;
import com.ralvonex.activity.RefundDetailActivity;
import com.ralvonex.biz.HotelApiBookingBiz;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.modules.car_rental.implementation.CarRentalBiz;
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils;
import com.ralvonex.modules.order_detail.view.BookingCombineDialog;
import com.ralvonex.modules.order_detail.view.CancelBookingEvent;
import com.ralvonex.modules.order_detail.view.NewOrderDetailActivity;
import com.ralvonex.modules.order_detail.view.ViewLogisticsDialog;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.refund.ChaseBookingBean;
import com.ralvonex.userinfo.CheckReviewActivity;
import com.ralvonex.view.FlowLayout;
import com.ralvonex.view.dialog.DialogManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

/**
 * @desc ticket options section of ticket info
 */

public class PubTopTicketButtonModel extends EpoxyModelWithHolder<PubTopTicketButtonModel.ViewHolder> {
    /**
     * Used for resources and navigation, and cast to BaseActivity by both request methods, so it
     * must be a BaseActivity whenever a chase or cancel request runs.
     */
    public Context context;
    //1)Confirmed 2)Processing 3)Canceled
    public OrderDetailBean.Ticket ticket;

    //e.g. WaitPay, Expired
    public String orderStatus;

    /**
     * Supplies order_no for event matching, order_guid for cancelling, payment_deadline,
     * has_multiple_booking and the order's ticket list.
     */
    public OrderDetailBean.Result result;

    public final String modelName = "PubTopTicketButtonModel";

    /**
     * Reads result.order_status immediately, so result must not be null; orderStatus keeps this
     * value even if result.order_status changes later.
     */
    public PubTopTicketButtonModel(OrderDetailBean.Ticket ticket, Context context, OrderDetailBean.Result result) {
        this.ticket = ticket;
        this.context = context;
        this.orderStatus = result.order_status;
        this.result = result;
    }

    @Override
    public int getDefaultLayout() {
        // This layout must contain every id that ViewHolder.bindView looks up.
        return R.layout.model_pub_ticket_button;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * Each action has a LinearLayout whose visibility is toggled and a TextView that receives the
     * click; buyItAgainClick, cancelBookingClick and viewLogisticsClickBtn are wired in
     * bindSecondaryClicks, the rest in setClickListeners.
     */
    public class ViewHolder extends EpoxyHolder {

        public LinearLayout cancelBookingLayout;
        public LinearLayout buyItAgainLayout;
        public LinearLayout viewLogisticsClickLayout;
        public LinearLayout refundDetailLayout;
        public LinearLayout voucherClickLayout;
        public LinearLayout viewReviewLayout;
        public LinearLayout viewRequestLayout;

        public TextView buyItAgainClick;
        public TextView cancelBookingClick;
        public TextView voucherClickBtn;
        public TextView viewReviewClick;
        public TextView refundDetailClick;
        public TextView viewRequestClick;
        public TextView viewLogisticsClickBtn;
        public FlowLayout flowLayout;

        @Override
        public void bindView(View itemView) {
            // The visible state of this layout's direct children decides whether it is shown at
            // the end of bind.
            flowLayout = itemView.findViewById(R.id.flowLayout);
            viewRequestLayout = itemView.findViewById(R.id.view_request_layout);
            viewRequestClick = itemView.findViewById(R.id.view_request_click);
            voucherClickBtn = itemView.findViewById(R.id.voucher_click_btn);
            voucherClickLayout = itemView.findViewById(R.id.voucher_click_layout);
            viewReviewLayout = itemView.findViewById(R.id.view_review_layout);
            viewReviewClick = itemView.findViewById(R.id.view_review_click);
            refundDetailClick = itemView.findViewById(R.id.refund_detail_click);
            refundDetailLayout = itemView.findViewById(R.id.refund_detail_layout);
            buyItAgainClick = itemView.findViewById(R.id.buy_it_again_click);
            buyItAgainLayout = itemView.findViewById(R.id.buy_it_again_layout);
            viewLogisticsClickLayout = itemView.findViewById(R.id.view_logistics_click_layout);
            viewLogisticsClickBtn =itemView.findViewById(R.id.view_logistics_click_btn);
            cancelBookingLayout = itemView.findViewById(R.id.cancel_booking_layout);
            cancelBookingClick = itemView.findViewById(R.id.cancel_booking_click);
        }
    }

    @Override
    public void bind(@NonNull final ViewHolder holder) {
        super.bind(holder);

        // Registration happens on every bind and is undone in unbind, so the model only receives
        // cancel events while it is bound.
        EventBusHelper.register(this);

        // Stateless orders hide the per-ticket buttons and skip their click listeners; the flow
        // layout setting in this branch is provisional, because bind ends by recomputing it.
        if (OrderBiz.isStateless(orderStatus)) {
            holder.viewRequestLayout.setVisibility(View.GONE);
            holder.voucherClickLayout.setVisibility(View.GONE);
            holder.refundDetailLayout.setVisibility(View.GONE);
            holder.viewReviewLayout.setVisibility(View.GONE);
            holder.viewLogisticsClickLayout.setVisibility(View.GONE);
            if (TextUtils.equals(orderStatus, "Expired")) {
                holder.flowLayout.setVisibility(View.VISIBLE);
            } else {
                holder.flowLayout.setVisibility(View.GONE);
            }
        } else {
            // Runs the four per-ticket visibility checks and then wires their listeners.
            updateChaseButton(holder);
            updateVoucherVisibility(holder);
            updateReviewVisibility(holder);
            updateRefundDetailVisibility(holder);
            updateLogisticsVisibility(holder);
            setClickListeners(holder);
        }

        // Buy-it-again, cancel-booking and the secondary click listeners are handled for every
        // order status, stateless or not.
        updateBuyItAgainVisibility(holder);
        updateWaitPayVisibility(holder);
        bindSecondaryClicks(holder);

        LogUtil.d(modelName, "is mFlowLayout visible:" + showFlowLayout(holder.flowLayout));

        // Overrides any earlier flow layout setting: for example, an Expired stateless order whose
        // ticket is an event template gets buy-it-again hidden, and if no other child is visible
        // the flow layout is hidden even though the Expired branch showed it.
        holder.flowLayout.setVisibility(!showFlowLayout(holder.flowLayout) ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void cancelEvent(CancelBookingEvent cancelBookingEvent) {
        // Matching on order_no means models for other orders ignore the event; a null result also
        // ignores it.
        if (null != result && TextUtils.equals(cancelBookingEvent.getOrderNo(), result.order_no)) {
            sendCancelBookingRequest();
        }
    }

    /**
     * bind the click event of view voucher/review order/ see review / chase booking / refund detail
     */
    public final void setClickListeners(final ViewHolder holder) {
        // Opens the voucher in priority order: the app deep link if present, otherwise the native
        // voucher page with voucher_token when voucher_type is "Dravoro", otherwise the PDF viewer
        // with voucher_pdf_url.
        holder.voucherClickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //clicking behavior of "View Voucher" button
                if (ticket.biz_data != null && ticket.biz_data.voucher_detail_deep_link != null && !TextUtils.isEmpty(ticket.biz_data.voucher_detail_deep_link.app_deep_link)) {
                    Cable.get().openExternal(RouterRequest.create(context, ticket.biz_data.voucher_detail_deep_link.app_deep_link));
                } else {
                    if (TextUtils.equals(ticket.voucher_type, "Dravoro")) {
                        Cable.get().openInternal(context, "dravoro-native://account/voucher_detail", new HashMap<String, String>() {
                            {
                                put("voucher_token", ticket.voucher_token);
                            }
                        });
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("url", ticket.voucher_pdf_url);
                        Cable.get().openInternal(context, "dravoro-native://consume_platform/pdf_view", params);
                    }
                }
                // Both analytics events are pushed whichever branch opened the voucher.
                GTMUtils.pushScreenName(ScreenConstant.BOOKINGS_VOUCHER_PAGE);
                GTMUtils.pushEvent(ScreenConstant.BOOKING_LISTING_SCREEN, "View Voucher Button Clicked", ticket.activity_id);
            }
        });
        holder.viewReviewClick.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Mirrors updateReviewVisibility: "CanReview" opens the review form, "Reviewed"
                // opens the existing review, and any other status makes the click do nothing.
                if (TextUtils.equals(ticket.review_status, "CanReview")) {
                    Cable.get().openInternal(context, "dravoro-flutter://consume_platform/un_review_detail", new HashMap<String, String>() {
                        {
                            put("ticket_id", ticket.ticket_id);
                            put("booking_ref_no", ticket.booking_reference_no);
                        }
                    });

                    GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "Leave Review Button Clicked");
                    GTMUtils.pushEvent(ScreenConstant.BOOKING_DETAILS_SCREEN, "Leave a Review Button Clicked", ticket.activity_id);
                } else if (TextUtils.equals(ticket.review_status, "Reviewed")) {
                    CheckReviewActivity.goCheckReviewActivity(context, ticket.ticket_id, false, ticket.booking_reference_no);
                    GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "Check My Review Button Clicked");
                }
            }
        });
        holder.viewRequestClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checks the condition from updateChaseButton; once a chase succeeds,
                // chase_status becomes "Chased" and later clicks do nothing.
                if (TextUtils.equals("Processing", ticket.ticket_status) && TextUtils.equals(ticket.chase_status, "CanChase")) {
                    sendChaseRequest(HMApi.chasebooking(), ticket.booking_reference_no, ticket.ticket_id, holder);
                }
            }
        });
        holder.refundDetailClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For China rail tickets, each refund info gets the names of the passengers in its
                // refund group before the refund page opens; without refund_infos this step is
                // skipped.
                if (ActivityTemplateIdConstants.isChinaRail(ticket.activity_template_id) && ticket.refund_infos != null) {
                    // Changes the ticket's own RefundInfo objects, overwriting unit on each click.
                    // For example, a refund group 1 with units A and B, whose passengers are named
                    // X and Y, gets unit = [X, Y] in set order.
                    List<OrderDetailBean.RefundInfo> refund_infos = ticket.refund_infos;
                    for (int i = 0; i < refund_infos.size(); i++) {
                        int refund_group = refund_infos.get(i).refund_group;
                        List<String> unitDetailNos = collectUnitDetailNos(refund_group, ticket.unit_details);
                        List<String> passengerNames = getPassengerNames(unitDetailNos);
                        refund_infos.get(i).unit = passengerNames;
                    }
                }
                // The refund page opens even when refund_infos is null; the name-filling step only
                // runs for China rail tickets.
                RefundDetailActivity.start(context, ticket.refund_infos, ticket.activity_template_id);
            }
        });
    }

    /**
     * check whether the refund detail button should be shown
     */
    public final void updateRefundDetailVisibility(final ViewHolder holder) {
        // Only Canceled tickets show refund detail, and not while a hotel API cancellation is
        // still confirming.
        if (TextUtils.equals(ticket.ticket_status, "Canceled")) {
            if (HotelApiBookingBiz.isHotelApiCancelConfirming(ticket)) {
                holder.refundDetailLayout.setVisibility(View.GONE);
            } else {
                holder.refundDetailLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.refundDetailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * check whether the review button should be shown
     */
    public final void updateReviewVisibility(ViewHolder holder) {
        // A Canceled ticket never shows the review button, even when its review_status would allow
        // one.
        boolean isCancelBooking = TextUtils.equals("Canceled", ticket.ticket_status);
        if (TextUtils.equals(ticket.review_status, "CanReview") && !isCancelBooking) {
            holder.viewReviewLayout.setVisibility(View.VISIBLE);
            holder.viewReviewClick.setText(context.getString(R.string.order_detail_leave_review));
            // Click tracking is attached only in the leave-review state, not the see-my-review
            // state.
            KTracker.trackModule(holder.viewReviewClick, "LeaveReview").setObjectId(KTracker.ObjectType.BOOKING, ticket.booking_reference_no).trackClick();

        } else if (TextUtils.equals(ticket.review_status, "Reviewed") && !isCancelBooking) {
            holder.viewReviewLayout.setVisibility(View.VISIBLE);
            holder.viewReviewClick.setText(context.getString(R.string.order_detail_see_my_review));
        } else {
            holder.viewReviewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * check whether the voucher button should be shown
     */
    public final void updateVoucherVisibility(ViewHolder holder) {
        // All four conditions must hold. voucher_get_method must be 0 here, while the logistics
        // button requires 2, so the two buttons never show together.
        if (TextUtils.equals("Confirmed", ticket.ticket_status) &&
                !TextUtils.isEmpty(ticket.voucher_type) &&
                !ActivityTemplateIdConstants.isGiftCard(ticket.activity_template_id) &&
                ticket.voucher_get_method == 0) {
            holder.voucherClickLayout.setVisibility(View.VISIBLE);
        } else {
            holder.voucherClickLayout.setVisibility(View.GONE);
        }
    }

    /**
     * check whether the view logistics button should be shown
     */
    public final void updateLogisticsVisibility(ViewHolder holder) {
        // Only logistics_status 2 or 3 counts as having logistics; any other value hides the
        // button.
        boolean hasLogistics = ticket.logistics_status == 2 || ticket.logistics_status == 3;
        if (ticket.voucher_get_method == 2 && hasLogistics && TextUtils.equals(ticket.ticket_status, "Confirmed")) {
            holder.viewLogisticsClickLayout.setVisibility(View.VISIBLE);
        } else {
            holder.viewLogisticsClickLayout.setVisibility(View.GONE);
        }
    }

    /**
     * check whether the buy it again button should be shown
     */
    public final void updateBuyItAgainVisibility(ViewHolder holder) {
        // Expired orders offer buy-it-again unless the ticket is an event template.
        if (TextUtils.equals(orderStatus, "Expired") && !ActivityTemplateIdConstants.isEvent(ticket.activity_template_id)) {
            holder.buyItAgainLayout.setVisibility(View.VISIBLE);
        } else {
            holder.buyItAgainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * check whether the cancel booking button should be shown
     */
    public final void updateWaitPayVisibility(ViewHolder holder) {
        // Cancel booking appears only for orders whose status is exactly "WaitPay".
        if (!TextUtils.equals(orderStatus, "WaitPay")) {
            holder.cancelBookingLayout.setVisibility(View.GONE);
        } else {
            holder.cancelBookingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * check whether the chase button should be shown
     */
    public final void updateChaseButton(ViewHolder holder) {
        // There are three states: Processing with CanChase gives an active button, Processing with
        // Chased gives the grey sent button, and anything else hides it.
        if (TextUtils.equals("Processing", ticket.ticket_status) && TextUtils.equals(ticket.chase_status, "CanChase")) {
            //Show request confirmation button
            holder.viewRequestLayout.setVisibility(View.VISIBLE);
            holder.viewRequestLayout.setBackgroundResource(R.drawable.pay_result_btn_shape);
            holder.viewRequestClick.setTextColor(ContextCompat.getColor(context, R.color.activity_title));
            holder.viewRequestClick.setText(context.getString(R.string.refund_request_confirmation));
            //Reset background to clickable
            int[] attributes = new int[]{android.R.attr.selectableItemBackground};
            TypedArray typedArray = context.obtainStyledAttributes(attributes);
            holder.viewRequestClick.setBackground(typedArray.getDrawable(0));
            // Recycled right after reading the one drawable it needs.
            typedArray.recycle();
        } else {
            if (TextUtils.equals("Processing", ticket.ticket_status) && TextUtils.equals(ticket.chase_status, "Chased")) {
                //Show request confirmation sent
                showRequestConfirmationSent(holder);
            } else {
                //Hide chase button
                holder.viewRequestLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * send request when user clicks chase button
     */
    public final void sendChaseRequest(String url, String bookRefNo, String ticketId, ViewHolder holder) {
        ((BaseActivity) context).showMdProgressDialog();
        // bookingRefNo is sent when present; ticketId is used only when the reference number is
        // null or empty.
        RequestParams params = new RequestParams();
        if (TextUtils.isEmpty(bookRefNo)) {
            params.addQueryStringParameter("ticketId", ticketId);
        } else {
            params.addQueryStringParameter("bookingRefNo", bookRefNo);
        }
        // Every callback dismisses the progress dialog shown above; the two error hooks return
        // false, while the cancel request's hooks return true in some cases.
        DravoroHttpUtils.post(url, params, new DravoroResponse<ChaseBookingBean>(ChaseBookingBean.class, (BaseActivity) context) {
            @Override
            public boolean onNologinError(DravoroBaseBean.Error error) {
                ((BaseActivity) context).dismissMdProgressDialog();
                return false;
            }

            @Override
            public boolean onOtherError(DravoroBaseBean.Error error) {
                ((BaseActivity) context).dismissMdProgressDialog();
                return false;
            }

            @Override
            public void onFailed(HttpException e, @NonNull String errorMsg) {
                ((BaseActivity) context).showHttpError(e.getMessage());
                ((BaseActivity) context).dismissMdProgressDialog();
            }

            @Override
            public void onSuccess(ChaseBookingBean data) {
                ((BaseActivity) context).dismissMdProgressDialog();
                // The local state only changes when the dialog is dismissed: the ticket is marked
                // Chased and the button is greyed without reloading the order.
                new DravoroMaterialDialog.Builder(context).title(R.string.refund_request_confirmation_submit).content(R.string.refund_request_confirmation_submit_info).positiveButton(context.getString(R.string.make_sure), null).dismissListener(new DravoroMaterialDialog.DismissListener() {
                    @Override
                    public void onDismiss(MaterialDialog dialog) {
                        ticket.chase_status = "Chased";
                        showRequestConfirmationSent(holder);
                        GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "Request Confirmation Submitted");
                    }
                }).build().show();

            }
        });
    }

    /**
     * collect all the unit_detail_no is specific refund group
     * @return List all the unit_detail_no is specific refund group
     */
    private List<String> collectUnitDetailNos(int refund_group,List<OrderDetailBean.UnitDetail> unit_details) {
        // Returns an empty list when unit_details is null or no unit belongs to the group;
        // otherwise the numbers keep unit_details order.
        List<String> result = new ArrayList<>();
        if (null != unit_details) {
            for (OrderDetailBean.UnitDetail unitDetail : unit_details) {
                if (refund_group == unitDetail.refund_group) {
                    result.add(unitDetail.unit_detail_no);
                }
            }
        }
        return result;
    }


    /**
     * map the given unit_detail_no values to the names of the china rail passengers
     */
    private List<String> getPassengerNames(List<String> unitDetailNos) {
        if (null != unitDetailNos && null != ticket.other_fields && null != ticket.other_fields.rail_china && null != ticket.other_fields.rail_china.passengers) {
            // The set drops duplicate names, so the returned list follows HashSet iteration order
            // rather than passenger order; each unit number is compared with every passenger.
            Set set = new HashSet();
            for (int i = 0; i < unitDetailNos.size(); i++) {
                List<OrderListBean.ChinaRailPassenger> passengers = ticket.other_fields.rail_china.passengers;
                for (int j = 0; j < passengers.size(); j++) {
                    if (TextUtils.equals(unitDetailNos.get(i), passengers.get(j).unit_detail_no)) {
                        set.add(passengers.get(j).name);
                    }
                }
            }
            return new ArrayList<>(set);
        }
        // Empty when the unit list or any level of the rail passenger data is null.
        return new ArrayList<>();
    }


    //change chase button background and text
    public final void showRequestConfirmationSent(ViewHolder holder) {
        // Clearing the background below removes the ripple; the click listener stays, but the
        // click handler's CanChase check is false once chase_status is Chased.
        holder.viewRequestLayout.setVisibility(View.VISIBLE);
        //Show Request confirmation sent button
        holder.viewRequestLayout.setBackgroundResource(R.drawable.pay_result_btn_mid_gray_shape);
        holder.viewRequestClick.setTextColor(ContextCompat.getColor(context, R.color.activity_origin_price));
        //Set background to null, make it non-clickable
        holder.viewRequestClick.setBackground(null);
        holder.viewRequestClick.setText(context.getString(R.string.refund_request_confirmation_sent));
    }

    /**
     * check whether the FlowLayout should be shown
     */
    public static boolean showFlowLayout(FlowLayout flowLayout) {
        // Returns true at the first visible direct child; a null layout or one with no visible
        // child gives false.
        boolean isShowTicketId = false;
        if (null != flowLayout) {
            final int childCount = flowLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = flowLayout.getChildAt(i);
                if (View.VISIBLE == child.getVisibility()) {
                    isShowTicketId = true;
                    break;
                }
            }
        }
        return isShowTicketId;
    }

    /**
     * bind the click events of buy it again / view logistics / cancel booking buttons
     */
    public final void bindSecondaryClicks(ViewHolder holder) {
        holder.buyItAgainClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebooking has three routes: hotel API or combo tickets open the hotel detail
                // page with the old stay's parameters, car rentals open the car rental home page,
                // and everything else opens the activity page.
                if (ActivityTemplateIdConstants.isHotelApiOrCombo(ticket.activity_template_id)) {
                    HotelOrderDetail hotelDetail = HotelApiBookingBiz.getHotelOrderDetail(ticket);
                    // With no hotel detail, the click does nothing.
                    if (hotelDetail != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("hotel_id", hotelDetail.hotelId);
                        // Null check-in, check-out and ages are replaced with empty strings; room
                        // count and adult count are passed as they are.
                        map.put("check_in", hotelDetail.checkIn == null ? "" : hotelDetail.checkIn);
                        map.put("check_out", hotelDetail.checkOut == null ? "" : hotelDetail.checkOut);
                        // 选择房间数量
                        map.put("room_num", hotelDetail.roomCount);
                        // 成人数量
                        map.put("adult_num", hotelDetail.adult);
                        map.put("age", hotelDetail.ages == null ? "" : hotelDetail.ages);
                        map.put("page_source", "Others");
                        map.put("amount", "");
                        RouterUtils.jumpToPage(context, "dravoro-flutter://hotels/hotel_api_detail_page", map);
                    }
                } else if (ActivityTemplateIdConstants.isCarRental(ticket.activity_template_id)) {
                    CarRentalBiz.INSTANCE.deepLinkToCarRentalHomePage(context);
                } else {
                    OrderBiz.goActivity(ticket.activity_template_id, ticket.activity_id, context);
                    // The buy-it-again analytics event is pushed only on the generic activity
                    // route.
                    GTMUtils.pushEvent(ScreenConstant.INVALID_BOOKING_LIST, "Buy It Again Button Clicked");
                }
            }
        });

        holder.viewLogisticsClickBtn.setOnClickListener(v -> {
            GTMUtils.pushEvent(ScreenConstant.BOOKINGS_DETAIL_SCREEN, "View Logistics_Clicked",ticket.activity_id);
            ViewLogisticsDialog.start(context, ticket.booking_reference_no);
        });

        // Cancel Booking Button
        holder.cancelBookingClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog opens first. The analytics label is chosen by the order's
                // first ticket, not by this model's ticket.
                confirmCancelBooking();
                List<OrderDetailBean.Ticket> tickets = result.tickets;
                if (null != tickets && !tickets.isEmpty()
                        && ActivityTemplateIdConstants.isGiftCard(tickets.get(0).activity_template_id)) {
                    //virtual gift card
                    GTMUtils.pushEvent("Gift Card Order Screen", "Cancel Booking Button Clicked");
                } else {
                    GTMUtils.pushEvent(ScreenConstant.BOOKINGS_DETAIL_SCREEN, "Cancel Booking Clicked");
                }
            }
        });
    }

    private void confirmCancelBooking() {
        // Orders with several bookings go to the combined-booking dialog in "cancel" mode instead
        // of the confirm dialog.
        if (result.has_multiple_booking) {
            BookingCombineDialog.startCombineDialog(context, result.order_no, "cancel");
        } else {
            // ask the user to confirm before cancelling
            new DravoroMaterialDialog.Builder(context)
                    .title(context.getString(R.string.cancel_payment_text))
                    .content(context.getString(R.string.will_cancel_this_booking))
                    .positiveButton(context.getString(R.string.dialog_order_confirm), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(MaterialDialog dialog, View v) {
                            // Overdue is checked again when the user confirms. An overdue order
                            // shows the expire dialog with code "5048" and refreshes the list
                            // without sending any request.
                            if (isPaymentOverdue()) {
                                DialogManager.showExpireDialog(context, null, "5048", getFirstTicketTemplateId());
                                OrderBiz.refreshBookingList();
                                return;
                            }

                            sendCancelBookingRequest();
                        }
                    })
                    .negativeButton(context.getString(R.string.dialog_order_go_back), null)
                    .build()
                    .show();
        }
    }

    public final boolean isPaymentOverdue() {
        // Uses the cached backend timestamp, with the device clock passed as the default value.
        // The order is overdue only when more than 7,200,000 ms have passed since the deadline: a
        // deadline T checked at T plus two hours is not overdue, but at T plus two hours and 1 ms
        // it is.
        long backendTime = StringUtils.convertToLong(BusinessDataCache.getInstance().getBackendTimeStamp(), System.currentTimeMillis());
        long paymentTime = com.ralvonex.utils.StringUtils.getTimeStamp(result.payment_deadline);
        return backendTime - paymentTime > 2 * 3600 * 1000;
    }

    /**
     * Returns 0 when the order has no tickets, so the expire dialog always gets an int.
     */
    private int getFirstTicketTemplateId() {
        if (result.tickets != null && result.tickets.size() > 0) {
            return result.tickets.get(0).activity_template_id;
        }

        return 0;
    }

    // send the cancel booking request of the pending order
    private void sendCancelBookingRequest() {
        ((BaseActivity) context).showMdProgressDialog();

        // Cancels by order_guid. This is reached from the confirm dialog and from a matching
        // CancelBookingEvent.
        DravoroHttpUtils.post(HMApi.cancelPendingOrder(), HMApi.getCancelBookingParams(result.order_guid), new DravoroResponse<ChaseBookingBean>(ChaseBookingBean.class, (BaseActivity) context) {
            @Override
            public boolean onNologinError(DravoroBaseBean.Error error) {
                ((BaseActivity) context).dismissMdProgressDialog();
                // A login error only dismisses the dialog and returns true.
                return true;
            }

            @Override
            public boolean onOtherError(DravoroBaseBean.Error error) {
                ((BaseActivity) context).dismissMdProgressDialog();

                // Every other server error refreshes the booking list. Expire codes also show the
                // expire dialog with the server's message and return true; any other code returns
                // false.
                OrderBiz.refreshBookingList();
                if (OrderConstant.isExpireCode(error.code)) {
                    DialogManager.showExpireDialog(context, error.message, error.code, getFirstTicketTemplateId());
                    return true;
                } else {
                    return false;
                }
            }

            // A network failure only dismisses the progress dialog; nothing is shown and no list
            // is refreshed.
            @Override
            public void onFailed(HttpException e, @NonNull String errorMsg) {
                ((BaseActivity) context).dismissMdProgressDialog();
            }

            @Override
            public void onSuccess(ChaseBookingBean data) {
                ((BaseActivity) context).dismissMdProgressDialog();

                // On success, both the order detail and the booking list are refreshed, so this
                // model is expected to be rebuilt from the new data.
                NewOrderDetailActivity.refreshOrderDetailAndList(context);
                OrderBiz.refreshBookingList();
            }
        });
    }

    @Override
    public void unbind(@NonNull ViewHolder holder) {
        // Pairs with the registration in bind, so events stop once the view is unbound.
        super.unbind(holder);
        EventBusHelper.unRegister(this);
    }

}
