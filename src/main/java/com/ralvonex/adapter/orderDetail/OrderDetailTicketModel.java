/*
 * Renders one ticket of an order detail screen as an Epoxy row and wires its buttons. bind reads
 * the ticket, the order status and the other attributes, then calls helpers that set visibility,
 * text, colours and child views for the package name, units, add-ons, rail trip info, print
 * option, insurance, status, voucher, review, refund and confirmation-request controls. Most
 * branches depend on two derived flags, isCancelState and isStateless, both delegated to OrderBiz,
 * and on string status values of the ticket. The rail Europe fare views are built once, cached on
 * the model, and detached and re-added on each bind. Click listeners open other screens, or POST a
 * confirmation request whose dialog, once dismissed, sets the ticket's chase status to "Chased"
 * and redraws the request button.
 */
package com.ralvonex.adapter.orderDetail;

import android.view.ViewParent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.FontFacade;
import com.ralvonex.R;
import com.ralvonex.activity.RefundDetailActivity;
import com.ralvonex.adapter.VouncherDetail.railEurope.CustomLinearLayout;
import com.ralvonex.adapter.orderList.BookingItemModel;
import com.ralvonex.base.BaseActivity;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.order_detail.view.InsuranceView;
import com.ralvonex.modules.pay.view.widget.CountdownSecondTextView;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.ralvonex.net.netbeans.refund.ChaseBookingBean;
import com.ralvonex.userinfo.CheckReviewActivity;
import com.dravoro.router.Cable;
import com.ralvonex.userinfo.VouchersDetailsPdfActivity;
import com.ralvonex.modules.voucher.old.activity.VouncherDetailActivity;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.view.PriceView;
import com.ralvonex.view.dialog.OrderDialogManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class OrderDetailTicketModel extends EpoxyModelWithHolder<OrderDetailTicketModel.ViewHolder> {

    /**
     * Used to inflate rows, resolve strings and colours, and start activities. chaseTicket casts
     * it to BaseActivity.
     */
    @EpoxyAttribute Context mContext;
    /**
     * Source of nearly every decision in this model. bind dereferences it with no null check, so
     * it must be set. Click handlers also write to it: chase_status in chaseTicket and each
     * refund_info's unit in the refund-detail listeners.
     */
    @EpoxyAttribute OrderDetailBean.Ticket mTicket;
    /**
     * Order-level status string. It is compared with "WaitPay", "Expired", "Canceled" and
     * "UserCanceled", and passed to OrderBiz to derive the cancel and stateless flags.
     */
    @EpoxyAttribute String mOrderStatus;
    /**
     * Currency handed to PriceView.setPrice for the old-policy unit rows and the add-on unit rows.
     */
    @EpoxyAttribute String mPreferCurrency;
    @EpoxyAttribute String mCouponDesc;
    /**
     * Read only through isOrderAfterNewRefundPolice. True selects the single-line unit text, and
     * false selects one row per unit with its price.
     */
    @EpoxyAttribute boolean hasPaymentDetail;
    @EpoxyAttribute String mCurrency;
    /**
     * Needed only for the "E2PAPER" print option. When it is null that option hides the print
     * view.
     */
    @EpoxyAttribute OrderDetailBean.MailInfo mMailInfo;

    /**
     * Forward-leg fare views, built on the first bind that has a forward leg and reused
     * afterwards. The list is not rebuilt if mTicket later changes on the same model instance.
     */
    private List<OrderDetailRailInfoView> mForwardInfoView;
    /**
     * Return-leg fare views, cached in the same way as mForwardInfoView and built only when
     * hasReturnTrip is true.
     */
    private List<OrderDetailRailInfoView> mReturnInfoView;

    /**
     * Holds the child views of view_order_detail_ticket. bindView looks them up once, and the
     * model's helpers mutate them on every bind.
     */
    class ViewHolder extends EpoxyHolder {

        TextView mPackageNameTv;
        TextView mTicketStateTv;
        TextView mVoucherClick;
        LinearLayout mVoucherLayout;

        LinearLayout mBookingUnitLayout;
        TextView mBookingUnitTv;


        CountdownSecondTextView mChangeTrainDescTv;
        LinearLayout mReviewLayout;
        TextView mReviewClick;
        TextView mBookingDesTv;
        View mPlaceView;


        LinearLayout mItemRectLayout;
        LinearLayout mAddOnPackageTitleLayout;
        TextView mWifiViewDetailClick;
        CustomLinearLayout mRailEuropeInfoLayout;
        CustomLinearLayout mChinaRailInfoLayout;
        OrderDetailPrintOptionView mOrderDetailPrintOptionView;
        TextView mRemainingUnitTv;

        ConstraintLayout mPartialCancelLayout;
        LinearLayout mRefundDetailLayout;
        LinearLayout mRefundDetailLayout2;
        TextView mRefundDetailClick;
        TextView mRefundDetailClick2;
        TextView mPartialCancelUnitTv;


        LinearLayout mInsuranceLayout;
        TextView mUpgradeTitleTv;
        InsuranceView mFlexInsuranceView;
        InsuranceView mProtectInsuranceView;
        LinearLayout mRequestLayout;
        TextView mRequestClick;


        /**
         * Epoxy calls this once per inflated item view. Each cast assumes the view type used in
         * the layout, so a layout change that alters a view type surfaces here as a
         * ClassCastException.
         */
        @Override protected void bindView(View itemView) {
            mPackageNameTv = (TextView) itemView.findViewById(R.id.package_name_tv);
            mTicketStateTv = (TextView) itemView.findViewById(R.id.booking_status_tv);
            mVoucherClick = (TextView) itemView.findViewById(R.id.voucher_click_btn);
            mVoucherLayout = (LinearLayout) itemView.findViewById(R.id.voucher_click_layout);
            mBookingUnitLayout = (LinearLayout) itemView.findViewById(R.id.booking_unit_layout);
            mBookingDesTv = (TextView) itemView.findViewById(R.id.booking_des_tv);
            mReviewLayout = (LinearLayout) itemView.findViewById(R.id.view_review_layout);
            mReviewClick = (TextView) itemView.findViewById(R.id.view_review_click);
            mItemRectLayout = (LinearLayout) itemView.findViewById(R.id.item_rect_bg);
            mAddOnPackageTitleLayout = (LinearLayout) itemView.findViewById(R.id.add_package_title_layout);
            mWifiViewDetailClick = (TextView) itemView.findViewById(R.id.wifi_view_detail_click);
            mRailEuropeInfoLayout = (CustomLinearLayout) itemView.findViewById(R.id.rail_europe_info_layout);
            mChinaRailInfoLayout = (CustomLinearLayout) itemView.findViewById(R.id.china_rail_info_layout);
            mOrderDetailPrintOptionView = (OrderDetailPrintOptionView)itemView.findViewById(R.id.print_option_view);
            mChangeTrainDescTv = (CountdownSecondTextView) itemView.findViewById(R.id.change_train_des_tv);
            mPlaceView = itemView.findViewById(R.id.place_view);
            mPartialCancelLayout = (ConstraintLayout) itemView.findViewById(R.id.partial_cancel_layout);
            mRefundDetailClick2 = (TextView) itemView.findViewById(R.id.refund_detail_click_2);
            mRefundDetailClick = (TextView) itemView.findViewById(R.id.refund_detail_click);
            mRefundDetailLayout = (LinearLayout) itemView.findViewById(R.id.refund_detail_layout);
            mRefundDetailLayout2 = (LinearLayout) itemView.findViewById(R.id.refund_detail_layout_2);
            mPartialCancelUnitTv = (TextView) itemView.findViewById(R.id.partial_cancel_unit_tv);
            mBookingUnitTv = (TextView) itemView.findViewById(R.id.booking_unit_tv);
            mRemainingUnitTv = (TextView) itemView.findViewById(R.id.remaining_unit_title_tv);
            mInsuranceLayout = (LinearLayout) itemView.findViewById(R.id.insurance_layout);
            mUpgradeTitleTv = (TextView) itemView.findViewById(R.id.upgrade_title_tv);
            mFlexInsuranceView = (InsuranceView) itemView.findViewById(R.id.flex_insurance_view);
            mProtectInsuranceView = (InsuranceView) itemView.findViewById(R.id.protect_insurance_view);
            mRequestLayout = (LinearLayout) itemView.findViewById(R.id.view_request_layout);
            mRequestClick = (TextView) itemView.findViewById(R.id.view_request_click);
        }

    }

    /**
     * Calls the helpers in a fixed order. initRailEuropeInfo runs before initChinaRailInfo because
     * both set mPlaceView, and the China helper's fallback avoids overriding the Europe decision.
     * The background is applied after the content helpers, then the status controls are either
     * hidden (stateless orders) or configured. The last two listeners are attached in both cases.
     */
    @DebugLog
    @Override public void bind(ViewHolder holder) {
        // Lets the Epoxy base class do its own binding before this model configures the views.
        super.bind(holder);

        initPackageName(holder);
        showChangeTrainDesc(holder);
        addUnitView(holder);
        initAddOn(holder);
        initRailEuropeInfo(holder);
        initChinaRailInfo(holder);
        initPrintOption(holder);
        initInsurance(holder);

        // setCancelBackground also recolours the status text. setNormalBackground leaves that
        // colour to initTicketState.
        if(isCancelState()){
            setCancelBackground(holder);
        }else{
            setNormalBackground(holder);
        }


        // A stateless order shows no status, voucher, description, refund, partial-cancel,
        // remaining-unit, request or review controls. The helpers in the else branch would
        // otherwise make them visible again.
        if (isStateless()) {
            holder.mTicketStateTv.setVisibility(View.GONE);
            holder.mVoucherLayout.setVisibility(View.GONE);
            holder.mBookingDesTv.setVisibility(View.GONE);
            holder.mRefundDetailLayout.setVisibility(View.GONE);
            holder.mPartialCancelLayout.setVisibility(View.GONE);
            holder.mRemainingUnitTv.setVisibility(View.GONE);
            holder.mRequestLayout.setVisibility(View.GONE);
            holder.mReviewLayout.setVisibility(View.GONE);
        } else {
            initTicketState(holder);
            initVoucherClick(holder);
            initTicketStateDesc(holder);
            initRefundDetail(holder);
            initReviewClick(holder);
            initPartialRefund(holder);
            initNormalStatusEvent(holder);
            initChaseTicketClick(holder);
        }

        // Runs outside the stateless check, so the second refund-detail button has a listener
        // whatever the order status.
        clickActivityDetail(holder);
        initWifiViewDetailClick(holder);
    }

    /**
     * Picks the description under the status from the ticket status. "Processing" defers to the
     * chase status, "VoucherOnWay" shows a fixed hint, and "ReConfirming" uses the confirmation
     * type. Any other status hides the text.
     */
    private void initTicketStateDesc(ViewHolder holder){
        if(TextUtils.equals("Processing",mTicket.ticket_status)){
            initBookingDesc(holder);
        }else if(TextUtils.equals("VoucherOnWay",mTicket.ticket_status)){
            holder.mBookingDesTv.setVisibility(View.VISIBLE);
            holder.mBookingDesTv.setText(mContext.getString(R.string.order_detail_swipe_down));
        }else if(TextUtils.equals("ReConfirming",mTicket.ticket_status)){
            // For example, a type of "48H" yields the hours hint formatted with "48". An
            // unrecognised type yields "", and the text is then hidden.
            String desc = getTicketStatusDesc(mTicket.activity_confirmation_type, mContext);
            if(TextUtils.isEmpty(desc)){
                holder.mBookingDesTv.setVisibility(View.GONE);
            }else{
                holder.mBookingDesTv.setVisibility(View.VISIBLE);
                holder.mBookingDesTv.setText(desc);
            }
        }else{
            holder.mBookingDesTv.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up insurance items of types 1 and 2 through OrderBiz and shows each InsuranceView only
     * if its item exists. The container is shown when at least one exists, so a non-empty
     * insurance list holding neither type still hides the whole layout.
     */
    private void initInsurance(ViewHolder holder){
        boolean showInsurance = false;
        if(mTicket.insurance_info != null && mTicket.insurance_info.insurance != null && mTicket.insurance_info.insurance.size() >0){

            //flex insurance
            OrderListBean.InsuranceItem flexInsuranceData = OrderBiz.getInsuranceTypeData(1, mTicket.insurance_info);
            setInsuranceView(holder.mFlexInsuranceView, flexInsuranceData);
            //protect insurance
            OrderListBean.InsuranceItem protectInsuranceData = OrderBiz.getInsuranceTypeData(2, mTicket.insurance_info);
            setInsuranceView(holder.mProtectInsuranceView, protectInsuranceData);

            // For example, a flex item found with no protect item gives true: the layout and the
            // flex view are shown, and the protect view is hidden.
            showInsurance = flexInsuranceData != null || protectInsuranceData != null;
            holder.mInsuranceLayout.setVisibility(showInsurance? View.VISIBLE : View.GONE);


        }else{
            //no content
            holder.mInsuranceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the view with its data when an item was found, passing the ticket, the order status
     * and the current cancel flag; otherwise hides the view.
     */
    private void setInsuranceView(InsuranceView v, OrderListBean.InsuranceItem data){
        if(data != null){
            v.setVisibility(View.VISIBLE);
            v.setInsuranceData(data, mTicket, mOrderStatus, isCancelState(), null);
        }else{
            v.setVisibility(View.GONE);
        }
    }

    /**
     * The refund detail button appears only when the ticket status is exactly "Canceled". Partial
     * refunds of a live ticket are surfaced through mPartialCancelLayout instead.
     */
    private void initRefundDetail(ViewHolder holder) {

        if (TextUtils.equals(mTicket.ticket_status, "Canceled")) {
            holder.mRefundDetailLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mRefundDetailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Uses one of two rules. China rail tickets count refunded unit details through refund_group,
     * and other tickets inspect refund_infos types. The remaining-units label is shown only in the
     * non-China partial case.
     */
    private void initPartialRefund(ViewHolder holder) {

        // unit_details must be non-null before either China helper runs, because both iterate it
        // with no check of their own.
        if (ActivityTemplateIdConstants.isChinaRail(mTicket.activity_template_id) && mTicket.unit_details != null) {
            if (hasChinaRailPartialRefund()) {
                holder.mPartialCancelLayout.setVisibility(View.VISIBLE);
                holder.mRemainingUnitTv.setVisibility(View.GONE);
                holder.mPartialCancelUnitTv.setText(getChinaRailRefundSpanName());
            } else {
                holder.mPartialCancelLayout.setVisibility(View.GONE);
                holder.mRemainingUnitTv.setVisibility(View.GONE);
            }
        } else {

            if (mTicket.refund_infos != null) {

                // A ticket holding both a partial and a full refund record is treated as fully
                // refunded. Types ["RefundTypePartial"] show the layout, while
                // ["RefundTypePartial", "RefundTypeFull"] hide it.
                if (hasPartialRefund() && !hasFullRefund()) {

                    holder.mPartialCancelLayout.setVisibility(View.VISIBLE);
                    // getSpanUnitText iterates its argument directly, so refund_units is expected
                    // to be non-null whenever a partial refund is present.
                    holder.mPartialCancelUnitTv.setText(getSpanUnitText(mTicket.refund_units));

                    holder.mRemainingUnitTv.setVisibility(View.VISIBLE);

                } else {
                    holder.mPartialCancelLayout.setVisibility(View.GONE);
                    holder.mRemainingUnitTv.setVisibility(View.GONE);

                }

            } else {
                holder.mPartialCancelLayout.setVisibility(View.GONE);
                holder.mRemainingUnitTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * First collects the unit details with refund_group > 0, then looks up each one's passenger
     * name through OrderBiz and joins the names with " , ". Units in groups 0, 1, 1 give two names
     * as "<name1> , <name2>". The result is "" when the passenger list is missing.
     */
    private String getChinaRailRefundSpanName() {
        StringBuilder builder = new StringBuilder();
        List<OrderDetailBean.UnitDetail> passengerList = new ArrayList<>();
        List<OrderDetailBean.UnitDetail> unitDetails = mTicket.unit_details;
        for (int i = 0; i < unitDetails.size(); i++) {
            if (unitDetails.get(i).refund_group > 0) {
                passengerList.add(unitDetails.get(i));
            }
        }
        if (mTicket.other_fields != null && mTicket.other_fields.rail_china != null && mTicket.other_fields.rail_china.passengers != null) {
            List<OrderListBean.ChinaRailPassenger> chinaRailPassengerList = mTicket.other_fields.rail_china.passengers;
            for (int i = 0; i < passengerList.size(); i++) {
                String name = OrderBiz.getPassengerNameByDetailNo(passengerList.get(i).unit_detail_no,chinaRailPassengerList);
                builder.append(name);
                // Adds the separator only between names, so the last one has no trailing
                // separator.
                if (i < passengerList.size() - 1) {
                    builder.append(" , ");
                }
            }
        }
        return builder.toString();
    }

    /**
     * Partial means at least one unit detail, but not all of them, has refund_group > 0. With
     * three units, one refunded gives true, while three refunded or none refunded both give false.
     */
    private boolean hasChinaRailPartialRefund() {
        List<OrderDetailBean.UnitDetail> unitDetailList = new ArrayList<>();
        boolean isPartial = false;
        List<OrderDetailBean.UnitDetail> unitDetails = mTicket.unit_details;
        for (int i = 0; i < unitDetails.size(); i++) {
            if (unitDetails.get(i).refund_group > 0) {
                unitDetailList.add(unitDetails.get(i));
            }
        }
        if (unitDetailList.size() > 0 && unitDetailList.size() < mTicket.unit_details.size()) {
            isPartial = true;
        }
        return isPartial;
    }

    /**
     * Linear scan that returns on the first "RefundTypeFull" record. The caller has already
     * checked that refund_infos is non-null.
     */
    private boolean hasFullRefund() {
        for (int i=0; i<mTicket.refund_infos.size(); i++){
            if(TextUtils.equals(mTicket.refund_infos.get(i).refund_type, "RefundTypeFull")){
                return true;
            }
        }
        return false;
    }

    /**
     * The refund policy is decided solely by the hasPaymentDetail attribute.
     */
    private boolean isOrderAfterNewRefundPolice(){
        return hasPaymentDetail;
    }

    /**
     * Same scan as hasFullRefund, looking for "RefundTypePartial". It also relies on the caller's
     * null check of refund_infos.
     */
    private boolean hasPartialRefund() {
        for (int i=0; i<mTicket.refund_infos.size(); i++){
            if(TextUtils.equals(mTicket.refund_infos.get(i).refund_type, "RefundTypePartial")){
                return true;
            }
        }
        return false;
    }

    /**
     * Rail Europe tickets show the change hint when either leg has at least one change. China rail
     * tickets show a countdown for night orders that are not awaiting payment. Every other ticket
     * hides the view, and hideTransferTips suppresses both rail cases.
     */
    private void showChangeTrainDesc(ViewHolder holder) {
        if (mTicket.isRailEurope()) {
            if (!hideTransferTips() && mTicket.other_fields != null) {
                // A rail Europe ticket with other_fields is expected to carry rail_europe, which
                // is dereferenced here without a check.
                OrderDetailBean.RailEurope europe = mTicket.other_fields.rail_europe;
                boolean isChange = false;
                // forward.change = 1 shows the hint. With forward.change = 0 and return_.change =
                // 2, it shows only when is_round_trip is true.
                if (europe.forward != null && europe.forward.change > 0) {
                    isChange = true;
                }
                if (europe.is_round_trip && europe.return_ != null && europe.return_.change > 0) {
                    isChange = true;
                }
                holder.mChangeTrainDescTv.setVisibility(isChange? View.VISIBLE:View.GONE);
            } else {
                holder.mChangeTrainDescTv.setVisibility(View.GONE);
            }
        } else if(ActivityTemplateIdConstants.isChinaRail(mTicket.activity_template_id)) {
            if (!TextUtils.equals(mOrderStatus, "WaitPay") && !hideTransferTips() && mTicket.other_fields != null && mTicket.other_fields.rail_china != null && mTicket.other_fields.rail_china.is_night_order > 0) {
                holder.mChangeTrainDescTv.setVisibility(View.VISIBLE);
                // Passes the template string, confirm_time_leave and the literal "times" to the
                // countdown view, which formats the remaining time.
                holder.mChangeTrainDescTv.setCountdownText(mContext.getString(R.string.china_rail_rest_time_text_5_18), mTicket.other_fields.rail_china.confirm_time_leave, "times");
            }else{
                holder.mChangeTrainDescTv.setVisibility(View.GONE);
            }
        }else{
            holder.mChangeTrainDescTv.setVisibility(View.GONE);
        }
    }

    /**
     * True when the order is expired or cancelled in either form, or when this ticket alone is
     * "Canceled". It gates both the change hints and the print option.
     */
    private boolean hideTransferTips() {
        return TextUtils.equals(mOrderStatus, "Expired")
                || TextUtils.equals(mOrderStatus, "Canceled")
                || TextUtils.equals(mOrderStatus, "UserCanceled")
                || TextUtils.equals(mTicket.ticket_status, "Canceled");
    }

    /**
     * Each of the three print codes selects a mode of the print option view. Any other code, a
     * non-rail-Europe ticket, or a hidden-tips state hides it.
     */
    private void initPrintOption(ViewHolder holder) {
        if (mTicket.isRailEurope() && !hideTransferTips() && mTicket.other_fields != null) {
            String printOption = mTicket.other_fields.rail_europe.printing_option_selected;

            if (TextUtils.equals(printOption, "E2PAPER")) {
                //Mailed ticket
                if(mMailInfo != null){

                    holder.mOrderDetailPrintOptionView.setVisibility(View.VISIBLE);
                    holder.mOrderDetailPrintOptionView.setMailTicket(mMailInfo);
                }else{
                    holder.mOrderDetailPrintOptionView.setVisibility(View.GONE);
                }

            }else if (TextUtils.equals(printOption, "TOD")) {
                //Print at certain station
                holder.mOrderDetailPrintOptionView.setVisibility(View.VISIBLE);
                // The station name comes from the rail_europe helper getPrintStationName.
                holder.mOrderDetailPrintOptionView.setPrintDeparture(mTicket.other_fields.rail_europe.getPrintStationName());

            }else if (TextUtils.equals(printOption, "PAH")) {
                //Print at home
                holder.mOrderDetailPrintOptionView.setVisibility(View.VISIBLE);
                holder.mOrderDetailPrintOptionView.setPrintAtHome();

            }else{
                holder.mOrderDetailPrintOptionView.setVisibility(View.GONE);
            }
        } else {
            holder.mOrderDetailPrintOptionView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the rail Europe container, clears it and re-adds the cached fare views for the forward
     * leg and, on round trips, the return leg. mPlaceView is hidden only for stateless orders. The
     * fallback branch makes it visible, and initChinaRailInfo may still change that.
     */
    private void initRailEuropeInfo(ViewHolder holder) {
        if (mTicket.isRailEurope() && mTicket.other_fields != null) {
            if (isStateless()) {
                holder.mPlaceView.setVisibility(View.GONE);
            } else {
                holder.mPlaceView.setVisibility(View.VISIBLE);
            }
            holder.mRailEuropeInfoLayout.setVisibility(View.VISIBLE);
            holder.mRailEuropeInfoLayout.removeAllViews();

            OrderDetailBean.RailEurope europe = mTicket.other_fields.rail_europe;
            if (europe.forward != null) {
                List<OrderDetailBean.FareInfo> forwardInfo = europe.forward.fare_info;

                // The leg label is fixed when the list is first built: "forward" for a round trip
                // and "single" otherwise.
                if (mForwardInfoView == null)
                    mForwardInfoView = getRailInfoView(forwardInfo, europe.is_round_trip ? "forward" : "single");
                // The cached views may still sit inside a layout from an earlier bind. Since an
                // Android view can have only one parent, they are removed from that parent before
                // being attached here.
                detachFromParent(mForwardInfoView);
                holder.mRailEuropeInfoLayout.addViews(mForwardInfoView);

                // Nested inside the forward check, so a return leg is never shown without a
                // forward leg.
                if (hasReturnTrip()) {
                    List<OrderDetailBean.FareInfo> returnInfo = europe.return_.fare_info;
                    if (mReturnInfoView == null)
                        mReturnInfoView = getRailInfoView(returnInfo, "return");
                    detachFromParent(mReturnInfoView);
                    holder.mRailEuropeInfoLayout.addViews(mReturnInfoView);
                }
            }
        } else {
            holder.mRailEuropeInfoLayout.setVisibility(View.GONE);
            holder.mPlaceView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Unlike the Europe views, the China rail view is created afresh on each bind, after the
     * container is cleared, so no detaching is needed.
     */
    private void initChinaRailInfo(ViewHolder holder) {
        if (ActivityTemplateIdConstants.isChinaRail(mTicket.activity_template_id) && mTicket.other_fields != null && mTicket.other_fields.rail_china != null) {
            if (isStateless()) {
                holder.mPlaceView.setVisibility(View.GONE);
            } else {
                holder.mPlaceView.setVisibility(View.VISIBLE);
            }
            holder.mChinaRailInfoLayout.setVisibility(View.VISIBLE);
            holder.mChinaRailInfoLayout.removeAllViews();

            OrderListBean.ChinaRail chinaRail = mTicket.other_fields.rail_china;
            holder.mChinaRailInfoLayout.addView(getRailChinaInfoView(chinaRail.order_detail));
        } else {
            holder.mChinaRailInfoLayout.setVisibility(View.GONE);
            // Resets mPlaceView only when the rail Europe branch did not run, so a stateless
            // Europe ticket keeps the hidden placeholder set there.
            if (!(mTicket.isRailEurope() && mTicket.other_fields != null)) {
                holder.mPlaceView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Builds the China rail trip view and gives it the cancelled or normal background that matches
     * the card.
     */
    private View getRailChinaInfoView(OrderListBean.ChinaRailOrderDetailBean fareInfo) {
        TicketDetailChinaRailView v = new TicketDetailChinaRailView(mContext);
        v.setTravelInfoData(fareInfo);
        if(isCancelState()){
            v.setCancelBackground();
        }else{
            v.setNormalBackground();
        }
        return v;
    }

    /**
     * Round trip with a return leg present. It reads rail_europe without a null check, so it is
     * only called from rail Europe paths.
     */
    private boolean hasReturnTrip() {
        OrderDetailBean.RailEurope europe = mTicket.other_fields.rail_europe;
        return mTicket.other_fields.rail_europe.is_round_trip && europe.return_ != null;
    }

    /**
     * Removes each view from its current ViewGroup parent, if any, leaving views with no parent
     * untouched.
     */
    private void detachFromParent(List<OrderDetailRailInfoView> views) {
        for (View view : views) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    /**
     * Creates one view per fare. The first gets the leg title plus the whole fare list, and later
     * ones get no title. On a round trip with three forward fares, only the third shows a bottom
     * line. On a single leg with one fare, the first view shows the line unless the card is
     * cancelled or stateless.
     */
    private List<OrderDetailRailInfoView> getRailInfoView(List<OrderDetailBean.FareInfo> data, String fareType) {
        List<OrderDetailRailInfoView> list = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                OrderDetailRailInfoView v = new OrderDetailRailInfoView(mContext);
                if (i == 0) {
                    v.setOrderDataWithTitle(data.get(i), fareType, data);
                    // A forward leg followed by a return leg draws a separator under its lone fare
                    // regardless of cancel or stateless state, keeping the legs visually apart.
                    if (hasReturnTrip() && !TextUtils.equals(fareType, "return")) {
                        v.showBottomLine(data.size() < 2);
                    } else {
                        v.showBottomLine(!(isCancelState() || isStateless() || data.size() >= 2));
                    }

                } else {
                    v.setOrderDataNoTitle(data.get(i));
                    // For follow-on fares only the last one gets a bottom line. With two fares,
                    // index 1 gets it.
                    v.showBottomLine(i == data.size() - 1);
                }
                // Each fare view gets the cancelled or normal background at build time, and cached
                // views keep it on later binds.
                if(isCancelState()){
                    v.setCancelBackground();
                }else{
                    v.setNormalBackground();
                }
                list.add(v);
            }
        }

        return list;
    }

    /**
     * The layout must contain every id that ViewHolder.bindView looks up.
     */
    @Override protected int getDefaultLayout() {
        return R.layout.view_order_detail_ticket;
    }

    /**
     * The parent is ignored because the holder only finds its views later, in bindView.
     */
    @Override protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * Depends on both the ticket and order status and is recomputed on each call, so it reflects
     * any change to mTicket.
     */
    private boolean isCancelState(){
        return OrderBiz.isTicketCancelStatus(mTicket.ticket_status,mOrderStatus);
    }

    /**
     * Depends only on the order status.
     */
    private boolean isStateless(){
        return OrderBiz.isStateless(mOrderStatus);
    }

    /**
     * Clears the add-on container, adds a title coloured by cancel state, then one row per add-on.
     * The row layout is chosen by the refund-policy flag. An empty or null add-on list hides the
     * container.
     */
    private void initAddOn(ViewHolder holder){
        List<OrderListBean.AddOnBean> data = mTicket.add_on_list;
        if(data != null && data.size() > 0){
            holder.mAddOnPackageTitleLayout.setVisibility(View.VISIBLE);
            holder.mAddOnPackageTitleLayout.removeAllViews();

            // Inflating with a null root discards the root's layout_* attributes, so the title
            // uses the container's default layout params.
            View titleView = LayoutInflater.from(mContext).inflate(R.layout.item_add_ons_title,null);
            TextView titleTv = titleView.findViewById(R.id.add_on_order_list_title);
            if(isCancelState()){
                titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price));
            }else{
                titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_title));
            }
            holder.mAddOnPackageTitleLayout.addView(titleView);
            for (int i=0;i<data.size();i++){
                if(isOrderAfterNewRefundPolice()){
                    addWifiAddOnUnitViewNew(holder,data,i);
                }else{
                    addWifiAddOnUnitViewOld(holder,data,i);
                }
            }
        }else{
            holder.mAddOnPackageTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the add-on's units joined on one line. Only the first row gets a top line, and only
     * the last row gets a bottom line, which stateless orders suppress. With three add-ons, row 0
     * has the top line and row 2 the bottom line.
     */
    private void addWifiAddOnUnitViewNew(ViewHolder holder,List<OrderListBean.AddOnBean> data,int position){
        View addOnView = LayoutInflater.from(mContext).inflate(R.layout.item_add_ons_order_detail_new, null);
        TextView packageNameTv = addOnView.findViewById(R.id.add_on_package_name_tv);
        View bottomLine = addOnView.findViewById(R.id.bottom_line);
        View topLine = addOnView.findViewById(R.id.top_line);
        if(position < data.size() - 1){
            bottomLine.setVisibility(View.GONE);

        }else{
            if(isStateless()){
                bottomLine.setVisibility(View.GONE);
            }else{
                bottomLine.setVisibility(View.VISIBLE);
            }

        }
        if(position == 0){
            topLine.setVisibility(View.VISIBLE);
        }else{
            topLine.setVisibility(View.GONE);
        }
        TextView bookingUnitTv = addOnView.findViewById(R.id.booking_unit_tv);
        bookingUnitTv.setText(getSpanUnitText(data.get(position).units));
        packageNameTv.setText(data.get(position).package_name);
        holder.mAddOnPackageTitleLayout.addView(addOnView);
    }

    /**
     * Lists each unit of the add-on as a row of participants and price, coloured by cancel state.
     * The top and bottom line rules match addWifiAddOnUnitViewNew. units is iterated without a
     * null check, so each add-on must carry a list.
     */
    private void addWifiAddOnUnitViewOld(ViewHolder holder,List<OrderListBean.AddOnBean> data,int position){
        View addOnView = LayoutInflater.from(mContext).inflate(R.layout.item_add_ons_order_detail, null);
        TextView packageNameTv = addOnView.findViewById(R.id.add_on_package_name_tv);
        View bottomLine = addOnView.findViewById(R.id.bottom_line);
        View topLine = addOnView.findViewById(R.id.top_line);
        if(position < data.size() - 1){
            bottomLine.setVisibility(View.GONE);

        }else{
            if(isStateless()){
                bottomLine.setVisibility(View.GONE);
            }else{
                bottomLine.setVisibility(View.VISIBLE);
            }

        }
        if(position == 0){
            topLine.setVisibility(View.VISIBLE);
        }else{
            topLine.setVisibility(View.GONE);
        }
        LinearLayout unitLayout = addOnView.findViewById(R.id.add_on_unit_layout);
        List<OrderDetailBean.Unit> units = data.get(position).units;
        for (int m=0;m<units.size();m++){
            View subPackage = LayoutInflater.from(mContext).inflate(R.layout.view_order_detail_unit, null);
            TextView participantTv = subPackage.findViewById(R.id.participant_number_tv);
            PriceView addOnPriceTv = subPackage.findViewById(R.id.unit_price_view);
            if(isCancelState()){
                participantTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price));
                addOnPriceTv.setNumberTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price));
                addOnPriceTv.setCurrencyTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price));
            }else{
                participantTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_price_guarantee));
                addOnPriceTv.setNumberTextColor(ContextCompat.getColor(mContext, R.color.activity_price_guarantee));
                addOnPriceTv.setCurrencyTextColor(ContextCompat.getColor(mContext, R.color.activity_price_guarantee));
            }
            participantTv.setText(units.get(m).participants);
            // Prices are shown in mPreferCurrency, with no third argument.
            addOnPriceTv.setPrice(units.get(m).total_price, mPreferCurrency, null);
            unitLayout.addView(subPackage);
        }
        packageNameTv.setText(data.get(position).package_name);
        holder.mAddOnPackageTitleLayout.addView(addOnView);
    }

    /**
     * OrderBiz decides whether a package name appears at all. Wifi/ysim/SIM templates use the span
     * name built from package specs and other info and also reveal the view-detail link. Other
     * templates show the plain package name.
     */
    private void initPackageName(ViewHolder holder){
        if(OrderBiz.isShowPackageName(mTicket.activity_template_id)){
            if(ActivityTemplateIdConstants.isWifiYsimSimCard(mTicket.activity_template_id)){
                holder.mPackageNameTv.setVisibility(View.VISIBLE);
                holder.mPackageNameTv.setText(BookingItemModel.getSpanPackageName(mTicket.package_specs,mTicket.other_info_list));
                holder.mWifiViewDetailClick.setVisibility(View.VISIBLE);
            }else{
                holder.mPackageNameTv.setVisibility(View.VISIBLE);
                holder.mPackageNameTv.setText(mTicket.package_name);
                holder.mWifiViewDetailClick.setVisibility(View.GONE);
            }
        }else{
            holder.mPackageNameTv.setVisibility(View.GONE);
            holder.mWifiViewDetailClick.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is attached on every bind, but the link is only visible when initPackageName
     * reveals it. A click does nothing when there are no package specs.
     */
    private void initWifiViewDetailClick(ViewHolder holder){
        holder.mWifiViewDetailClick.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if(mTicket.package_specs != null && mTicket.package_specs.size() > 0){
                    OrderDialogManager.showWifiViewMoreDialog(mContext,mTicket.package_specs,mTicket.other_info_list);
                }
            }
        });
    }

    /**
     * Chooses the description for a processing ticket from its chase status. "CanChase" and
     * "Chased" show the same confirmed hint, "CanNotChase" falls back to the confirmation-type
     * hint, and any other value hides the text.
     */
    private void initBookingDesc(ViewHolder holder){
        if(TextUtils.equals("CanChase",mTicket.chase_status)){
            holder.mBookingDesTv.setVisibility(View.VISIBLE);
            holder.mBookingDesTv.setText(mContext.getString(R.string.order_detail_confirmed_hint));

        }else if(TextUtils.equals("CanNotChase",mTicket.chase_status)){
            String desc = getTicketStatusDesc(mTicket.activity_confirmation_type, mContext);
            if(TextUtils.isEmpty(desc)){
                holder.mBookingDesTv.setVisibility(View.GONE);
            }else{
                holder.mBookingDesTv.setVisibility(View.VISIBLE);
                holder.mBookingDesTv.setText(desc);
            }
        }else if(TextUtils.equals("Chased",mTicket.chase_status)){
            holder.mBookingDesTv.setVisibility(View.VISIBLE);
            holder.mBookingDesTv.setText(mContext.getString(R.string.order_detail_confirmed_hint));


        }else{
            holder.mBookingDesTv.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a confirmation type to the hours hint. "24H" and "Instant24H" both give the 24-hour
     * text, "48H" gives 48, and anything else gives "", which the callers here treat as a signal
     * to hide the text.
     */
    public static String getTicketStatusDesc(String activityConfirmationType, Context context) {
        if (TextUtils.equals(activityConfirmationType, "24H") || TextUtils.equals(activityConfirmationType, "Instant24H")) {
            return String.format(context.getString(R.string.order_detail_confirm_hours_hint), "24");
        } else if (TextUtils.equals(activityConfirmationType, "48H")) {
            return String.format(context.getString(R.string.order_detail_confirm_hours_hint), "48");
        }
        return "";
    }

    private void initReviewClick(ViewHolder holder){
        boolean isCanceled = TextUtils.equals("Canceled", mTicket.ticket_status);
        if (TextUtils.equals("CanReview", mTicket.review_status) && !isCanceled) {
            holder.mReviewLayout.setVisibility(View.VISIBLE);
            holder.mReviewClick.setText(mContext.getString(R.string.order_detail_leave_review));
            holder.mReviewLayout.setBackgroundResource(R.drawable.login_button_enable_bg);
            holder.mReviewClick.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else if (TextUtils.equals("Reviewed", mTicket.review_status) && !isCanceled) {
            holder.mReviewLayout.setVisibility(View.VISIBLE);
            holder.mReviewLayout.setBackgroundResource(R.drawable.pay_result_btn_shape);
            holder.mReviewClick.setTextColor(ContextCompat.getColor(mContext, R.color.activity_title));
            holder.mReviewClick.setText(mContext.getString(R.string.order_detail_see_my_review));
        } else {
            holder.mReviewLayout.setVisibility(View.GONE);
        }
    }

    private void initVoucherClick(ViewHolder holder){
        if(TextUtils.equals("Confirmed", mTicket.ticket_status) && !TextUtils.isEmpty(mTicket.voucher_type)){
            holder.mVoucherLayout.setVisibility(View.VISIBLE);
        }else{
            holder.mVoucherLayout.setVisibility(View.GONE);
        }
    }

    private void initTicketState(ViewHolder holder){

        if (TextUtils.equals("Canceled", mTicket.ticket_status)) {

            holder.mTicketStateTv.setVisibility(View.VISIBLE);
            holder.mTicketStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_color));
            holder.mTicketStateTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.mTicketStateTv.setText(mContext.getString(R.string.canceled_status));

        }else if (TextUtils.equals("Confirmed", mTicket.ticket_status)
                || TextUtils.equals("VoucherOnWay", mTicket.ticket_status)) {

            holder.mTicketStateTv.setVisibility(View.VISIBLE);
            holder.mTicketStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.order_list_green));
            holder.mTicketStateTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.mTicketStateTv.setText(mContext.getString(R.string.order_confirm_booking_status));

        } else if (TextUtils.equals("Processing", mTicket.ticket_status)) {

            holder.mTicketStateTv.setVisibility(View.VISIBLE);
            holder.mTicketStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.order_list_orange));
            holder.mTicketStateTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_booking_statu_icon_booking_pending, 0, 0, 0);
            holder.mTicketStateTv.setText(mContext.getString(R.string.order_voucher_pending_status));

        } else  if (TextUtils.equals("ReConfirming", mTicket.ticket_status)) {

            holder.mTicketStateTv.setVisibility(View.VISIBLE);
            holder.mTicketStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.order_list_orange));
            holder.mTicketStateTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_booking_statu_icon_booking_pending, 0, 0, 0);
            holder.mTicketStateTv.setText(mContext.getString(R.string.reconfirm_order_status_text_5_18));

        } else {

            holder.mTicketStateTv.setVisibility(View.GONE);
        }
    }


    /**
     * The separator is quoted because | is regex alternation. "10:00||12:00" gives "10:00 -
     * 12:00". "10:00||" splits to one item, since split drops trailing empties, and so gives "". A
     * null date throws a NullPointerException.
     */
    public static String getTimeRange(String date) {
        String[] items = date.split(Pattern.quote("||"));
        if (items.length == 2) {
            return items[0] + " - " + items[1];
        }
        return "";
    }

    /**
     * A cancelled ticket lists its refunded units and any other ticket its normal units.
     * New-policy orders get one joined text line, and old-policy orders get a row per unit with
     * its price. The block is hidden when the template hides unit counts or the list is null or
     * empty.
     */
    private void addUnitView(ViewHolder holder){
        List<OrderDetailBean.Unit> data;
        if(TextUtils.equals(mTicket.ticket_status, "Canceled")){
            data = mTicket.refund_units;
        }else{
            data = mTicket.normal_units;
        }
        if(OrderBiz.isShowUnitCount(mTicket.activity_template_id) && data != null && data.size() > 0){

            if(isOrderAfterNewRefundPolice()){
                //order under the new refund policy
                holder.mBookingUnitTv.setVisibility(View.VISIBLE);
                holder.mBookingUnitLayout.setVisibility(View.GONE);
                holder.mBookingUnitTv.setText(getSpanUnitText(data));
            }else{
                //order under the old refund policy
                holder.mBookingUnitTv.setVisibility(View.GONE);
                holder.mBookingUnitLayout.setVisibility(View.VISIBLE);
                // Cleared before refilling because the holder is reused. Without this, rows from
                // an earlier ticket would stay.
                holder.mBookingUnitLayout.removeAllViews();
                for (int i=0;i<data.size();i++){
                    View v = LayoutInflater.from(mContext).inflate(R.layout.view_order_detail_unit, null);
                    TextView participantTv = v.findViewById(R.id.participant_number_tv);
                    PriceView unitPriceView = v.findViewById(R.id.unit_price_view);
                    // The colour here keys on the ticket status alone, not on isCancelState, so an
                    // order-level cancellation alone keeps the normal colour.
                    if(TextUtils.equals("Canceled",mTicket.ticket_status)){
                        participantTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price));
                        unitPriceView.setNumberTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price));
                        unitPriceView.setCurrencyTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price));

                    }else{
                        participantTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_price_guarantee));
                        unitPriceView.setNumberTextColor(ContextCompat.getColor(mContext, R.color.activity_price_guarantee));
                        unitPriceView.setCurrencyTextColor(ContextCompat.getColor(mContext, R.color.activity_price_guarantee));
                    }
                    participantTv.setText(data.get(i).participants);
                    unitPriceView.setPrice(data.get(i).total_price, mPreferCurrency, null);
                    holder.mBookingUnitLayout.addView(v);
                }
            }

        }else{
            holder.mBookingUnitLayout.setVisibility(View.GONE);
            holder.mBookingUnitTv.setVisibility(View.GONE);
        }

    }

    /**
     * Joins the participants texts with ", ", so ["2 Adults", "1 Child"] gives "2 Adults, 1 Child"
     * and an empty list gives "". A null list throws.
     */
    private String getSpanUnitText(List<OrderDetailBean.Unit> data){
        StringBuilder content = new StringBuilder();
        for (int i=0;i<data.size();i++){
            content.append(data.get(i).participants);
            if(i < data.size() -1){
                content.append(", ");
            }
        }
        return content.toString();
    }

    private SpannableStringBuilder getDravoroPhoneStringWithClick(ViewHolder holder) {
        String resourceStr = mContext.getString(R.string.order_detail_confirmed_hint);
        String DRAVORO_PHONE = "400-000-0000";
        String splitTwo[] = resourceStr.split(DRAVORO_PHONE);
        SpannableString sbStr = new SpannableString(DRAVORO_PHONE);
        sbStr.setSpan(new ForegroundColorSpan(Color.parseColor("#4b6daa")), 0, sbStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mBookingDesTv.setMovementMethod(LinkMovementMethod.getInstance());
        sbStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
            }

            @Override public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + DRAVORO_PHONE));
                AppUtil.startActivityCheckIntent(mContext, intent);
            }
        }, 0, sbStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder sSpannableString = new SpannableStringBuilder();
        if (splitTwo.length == 1) {
            sSpannableString.append(splitTwo[0]);
            sSpannableString.append(sbStr);
        } else if (splitTwo.length == 2) {
            sSpannableString.append(splitTwo[0]);
            sSpannableString.append(sbStr);
            sSpannableString.append(splitTwo[1]);
        }
        return sSpannableString;
    }

    /**
     * Attaches the voucher, review, refund-detail and confirmation-request listeners. Each reads
     * mTicket when clicked, so it sees any change made after bind.
     */
    private void initNormalStatusEvent(ViewHolder holder){

        holder.mVoucherClick.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // "Dravoro" vouchers open the in-app voucher by token. Every other type opens the
                // PDF viewer with voucher_pdf_url.
                if (TextUtils.equals(mTicket.voucher_type, "Dravoro")) {
                    VouncherDetailActivity.goVouncherDetail(mContext, mTicket.voucher_token);
                } else {
                    Intent intent = new Intent(mContext, VouchersDetailsPdfActivity.class);
                    intent.putExtra("pdf_download_url", mTicket.voucher_pdf_url);
                    mContext.startActivity(intent);
                }

                // The screen name and click event are pushed to analytics after navigation starts,
                // whichever voucher branch ran.
                GTMUtils.pushScreenName(ScreenConstant.BOOKINGS_VOUCHER_PAGE);
                GTMUtils.pushEvent(ScreenConstant.BOOKING_LISTING_SCREEN,
                        "View Voucher Button Clicked",mTicket.activity_id);

            }
        });

        // "CanReview" opens the review route through the router with the ticket id and booking
        // reference and records the entrance for analytics. "Reviewed" opens the existing review.
        // Other states do nothing.
        holder.mReviewClick.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (TextUtils.equals(mTicket.review_status, "CanReview")) {
                    // The double-brace initializer builds an anonymous HashMap subclass holding
                    // the two ids passed to the route.
                    Cable.get().openInternal(mContext, "dravoro-native://order/review", new HashMap<String, String>() {{put("ticket_id", mTicket.ticket_id); put("booking_id", mTicket.booking_reference_no);}});
                    MixpanelUtil.saveReviewEntrance("Booking Details Page");
                    MixpanelUtil.saveReviewPageEntrancePath("Booking Details Page");

                    GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN,
                            "Leave Review Button Clicked");
                    GTMUtils.pushEvent(ScreenConstant.BOOKING_DETAILS_SCREEN,
                            "Leave a Review Button Clicked",mTicket.activity_id);

                } else if (TextUtils.equals(mTicket.review_status, "Reviewed")) {
                    CheckReviewActivity.goCheckReviewActivity(mContext, mTicket.ticket_id,false, mTicket.booking_reference_no);

                    GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN,
                            "Check My Review Button Clicked");
                }
            }
        });

        // For China rail, fills each refund record's unit list with the passenger names of its
        // refund group before opening RefundDetailActivity. The records in mTicket are changed in
        // place, and a repeated click recomputes the same names.
        holder.mRefundDetailClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ActivityTemplateIdConstants.isChinaRail(mTicket.activity_template_id) && mTicket.refund_infos != null) {
                    List<OrderDetailBean.RefundInfo> refundInfos = mTicket.refund_infos;
                    for (int i = 0; i < refundInfos.size(); i++) {
                        int refundGroup = refundInfos.get(i).refund_group;
                        List<String> unitDetailNo = getUnitDetailNoByRefundGroup(refundGroup,mTicket.unit_details);
                        refundInfos.get(i).unit = getChinaRailRefundName(unitDetailNo);
                    }
                }
                RefundDetailActivity.start(mContext,mTicket.refund_infos,mTicket.activity_template_id);
            }
        });

        // Rechecks the status on click, so after the chase status becomes "Chased" further clicks
        // send nothing.
        holder.mRequestClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals("Processing", mTicket.ticket_status) && TextUtils.equals(mTicket.chase_status, "CanChase")) {
                    chaseTicket(HMApi.CHASEBOOKING, mTicket.booking_reference_no, mTicket.ticket_id,holder);
                }
            }
        });
    }

    /**
     * Finds the passenger name for each unit detail number. Collecting into a HashSet drops
     * duplicate names, but the resulting order follows the set's iteration, not the passenger
     * list. Missing input or passenger data gives an empty list.
     */
    private List<String> getChinaRailRefundName(List<String> unitDetailNo) {
        if (unitDetailNo != null && mTicket.other_fields != null && mTicket.other_fields.rail_china != null && mTicket.other_fields.rail_china.passengers != null) {
            Set<String> nameSet = new HashSet<>();
            for (int j = 0; j < unitDetailNo.size(); j++) {
                List<OrderListBean.ChinaRailPassenger> passengerList = mTicket.other_fields.rail_china.passengers;
                for (int i = 0; i < passengerList.size(); i++) {
                    if (TextUtils.equals(unitDetailNo.get(j), passengerList.get(i).unit_detail_no)) {
                        nameSet.add(passengerList.get(i).name);
                    }
                }
            }
            return new ArrayList<>(nameSet);
        }
        return new ArrayList<>();
    }

    /**
     * Returns the unit detail numbers whose refund_group equals the given group. Units A(2), B(1),
     * C(2) with group 2 give [A, C]. A null list gives an empty one.
     */
    private List<String> getUnitDetailNoByRefundGroup(int refundGroup, List<OrderDetailBean.UnitDetail> unitDetails) {
        List<String> unitDetailNo = new ArrayList<>();
        if (unitDetails != null) {
            for (OrderDetailBean.UnitDetail unitDetail : unitDetails) {
                if(unitDetail.refund_group == refundGroup){
                    unitDetailNo.add(unitDetail.unit_detail_no);
                }
            }
        }
        return unitDetailNo;
    }

    /**
     * Gives the second refund-detail button the same China rail name fill-in and navigation as
     * mRefundDetailClick.
     */
    private void clickActivityDetail(ViewHolder holder) {
        holder.mRefundDetailClick2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ActivityTemplateIdConstants.isChinaRail(mTicket.activity_template_id) && mTicket.refund_infos != null) {
                    List<OrderDetailBean.RefundInfo> refundInfos = mTicket.refund_infos;
                    for (int i = 0; i < refundInfos.size(); i++) {
                        int refundGroup = refundInfos.get(i).refund_group;
                        List<String> unitDetailNo = getUnitDetailNoByRefundGroup(refundGroup,mTicket.unit_details);
                        refundInfos.get(i).unit = getChinaRailRefundName(unitDetailNo);
                    }
                }
                RefundDetailActivity.start(mContext,mTicket.refund_infos,mTicket.activity_template_id);
            }
        });
    }

    /**
     * Greys out the package name and status text and swaps in the cancelled card background.
     */
    private void setCancelBackground(ViewHolder holder){
        holder.mPackageNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price));
        holder.mTicketStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_color));
        holder.mItemRectLayout.setBackgroundResource(R.drawable.booking_item_view_cancel_bg);
    }

    /**
     * Restores the normal package name colour and card background. It leaves the status colour to
     * initTicketState.
     */
    private void setNormalBackground(ViewHolder holder){
        holder.mPackageNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_color));
        holder.mItemRectLayout.setBackgroundResource(R.drawable.booking_item_view_bg);
    }

    /**
     * Shows a progress dialog, then POSTs the booking reference, or the ticket id when there is
     * none. On success it shows a confirmation dialog, and the chase status changes only when that
     * dialog is dismissed. Each response callback dismisses the progress dialog.
     */
    private void chaseTicket(String url, String bookingRefNo, final String ticketId, final ViewHolder viewHolder) {
        ((BaseActivity) mContext).showMdProgressDialog();
        RequestParams params = new RequestParams();
        // An empty or null reference falls back to the ticket id, and exactly one of the two is
        // sent.
        if (TextUtils.isEmpty(bookingRefNo)) {
            params.addQueryStringParameter("ticketId", ticketId);
        } else {
            params.addQueryStringParameter("bookingRefNo", bookingRefNo);
        }
        HttpClient.post(url, params, new JsonCallback<ChaseBookingBean>(ChaseBookingBean.class, (BaseActivity) mContext) {
            @Override
            public void onSuccess(ChaseBookingBean bean) {
                ((BaseActivity) mContext).dismissMdProgressDialog();
                new DravoroMaterialDialog.Builder(mContext)
                        .title(R.string.refund_request_confirmation_submit)
                        .content(R.string.refund_request_confirmation_submit_info)
                        .positiveButton(mContext.getString(R.string.make_sure), null)
                        .dismissListener(new DravoroMaterialDialog.DismissListener() {
                            @Override
                            public void onDismiss(MaterialDialog dialogInterface) {
                                // Updating the model keeps the click guard and later binds in the
                                // reminded state, and setRemindedStatus redraws the captured
                                // holder at once.
                                mTicket.chase_status = "Chased";
                                setRemindedStatus(viewHolder);

                                GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN,
                                        "Request Confirmation Submitted");
                            }
                        })
                        .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface()).build().show();
            }

            // Shows the exception message, then dismisses the progress dialog.
            @Override
            public void onFailed(HttpException e, String errorMsg) {
                ((BaseActivity) mContext).showHttpError(e.getMessage());
                ((BaseActivity) mContext).dismissMdProgressDialog();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                ((BaseActivity) mContext).dismissMdProgressDialog();
                // Every error path dismisses the progress dialog. Returning false leaves further
                // handling to DravoroResponse.
                return false;
            }

            // Same as onNologinError: the dialog is dismissed and false returned.
            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                ((BaseActivity) mContext).dismissMdProgressDialog();
                return false;
            }
        });
    }

    /**
     * Shows the request button in a greyed, already-sent style. Clearing the background removes
     * the ripple set by initChaseTicketClick, and the click guard stops further requests.
     */
    private void setRemindedStatus(ViewHolder holder){
        holder.mRequestLayout.setVisibility(View.VISIBLE);
        holder.mRequestLayout.setBackgroundResource(R.drawable.pay_result_btn_mid_gray_shape);
        holder.mRequestClick.setTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price));
        holder.mRequestClick.setBackground(null);
        holder.mRequestClick.setText(mContext.getString(R.string.refund_request_confirmation_sent));
    }

    /**
     * A processing ticket that can still be chased gets an active request button with a ripple.
     * One already chased gets the sent style. Any other ticket hides the request block.
     */
    private void initChaseTicketClick(ViewHolder holder) {
        if (TextUtils.equals("Processing", mTicket.ticket_status) && TextUtils.equals("CanChase", mTicket.chase_status)) {
            holder.mRequestLayout.setVisibility(View.VISIBLE);
            holder.mRequestLayout.setBackgroundResource(R.drawable.pay_result_btn_shape);
            holder.mRequestClick.setTextColor(ContextCompat.getColor(mContext, R.color.activity_title));
            holder.mRequestClick.setText(mContext.getString(R.string.refund_request_confirmation));

            // Resolves the theme's selectableItemBackground drawable. The TypedArray is recycled
            // after use, as Android requires.
            int[] attrs = {android.R.attr.selectableItemBackground};
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs);
            holder.mRequestClick.setBackground(typedArray.getDrawable(0));
            typedArray.recycle();

        } else if (TextUtils.equals("Processing", mTicket.ticket_status) && TextUtils.equals("Chased", mTicket.chase_status)) {
            setRemindedStatus(holder);

        } else {
            holder.mRequestLayout.setVisibility(View.GONE);
        }
    }
}
