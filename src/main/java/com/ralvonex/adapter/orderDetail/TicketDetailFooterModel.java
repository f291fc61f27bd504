/*
 * Renders the footer of one ticket in an order's detail list as an Epoxy model. bind picks one of
 * two paths from OrderBiz.isStateless(mOrderStatus). On the stateless path it hides the credit
 * layout, shows a buy-again entry only for "Expired" orders and wires that entry's click. On the
 * other path it fills a three-step credit progress row from mTicket.credit_steps, then wires the
 * review and rail change clicks. Views are looked up once per holder in ViewHolder.bindView, and
 * each bind writes their visibility and text again, because Epoxy reuses holders.
 * mReviewCreditStatus is written by initCreditProcess and read later by the review click listener.
 */
package com.ralvonex.adapter.orderDetail;

import android.view.ViewParent;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.europe_rail.entrance.activity.EuropeRailEntranceActivity;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.dialog.OrderDialogManager;

import java.util.List;

/**
 * Order Detail Booking details footer for all.
 */
public class TicketDetailFooterModel extends EpoxyModelWithHolder<TicketDetailFooterModel.ViewHolder>{
    /**
     * Used for strings, colors, dialogs and starting activities. As an Epoxy attribute it is part
     * of the generated equals and hashCode.
     */
    @EpoxyAttribute
    public Context mContext;
    /**
     * Passed to OrderBiz.isStateless to choose the branch in bind, and compared with "Expired" to
     * decide the buy-again visibility.
     */
    @EpoxyAttribute
    public String mOrderStatus;
    /**
     * Supplies ticket_status, credit_steps, isRailEurope and activity_id. It is read without a
     * null check, so it must be set before a non-stateless bind and before a buy-again click.
     */
    @EpoxyAttribute
    public OrderDetailBean.Ticket mTicket;
    /**
     * Not an Epoxy attribute, so it is left out of equals and hashCode. It is set only by
     * initCreditProcess, and the review click listener reads it later, so it keeps the value of
     * the last bind of a confirmed ticket.
     */
    private OrderDetailBean.CreditStatus mReviewCreditStatus;

    /**
     * The holder starts empty. Epoxy fills it through bindView with the inflated view of
     * getDefaultLayout or layout().
     */
    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder viewHolder) {
        super.bind(viewHolder);
        //Stateless orders offer buying again instead of the credit process.
        if (OrderBiz.isStateless(mOrderStatus)) {
            //stateless order
            initBuyAgainClick(viewHolder);
            // The view may have shown the credit layout in an earlier non-stateless bind, so it is
            // hidden explicitly here.
            viewHolder.mGetCreditProcessLayout.setVisibility(View.GONE);
            // The listener is set for every stateless order, but the view can only be clicked when
            // initBuyAgainClick made its layout visible.
            initSpecialStatusEvent(viewHolder);
        } else {
            //normal showing credit process
            initCreditProcess(viewHolder);
            //normal order
            initNormalStatusEvent(viewHolder);
        }
    }

    /**
     * One listener serves both the review label and the review description. It opens a dialog only
     * when the stored third credit step is named "ReviewedInMonth"; otherwise a click does
     * nothing. The rail change link always opens its dialog.
     */
    private void initNormalStatusEvent(ViewHolder viewHolder) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read at click time, not at bind time, so the check sees the step
                // stored by the last initCreditProcess that set the field.
                if(mReviewCreditStatus != null && TextUtils.equals(mReviewCreditStatus.name, "ReviewedInMonth")){
                    // The dialog has a single close button that only dismisses it.
                    new DravoroMaterialDialog.Builder(mContext)
                            .content(mContext.getString(R.string.acquire_credit_dialog))
                            .positiveButton(mContext.getString(R.string.dialog_close_click), new DravoroMaterialDialog.OperationButtonListener() {
                                @Override
                                public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                                    dialog.dismiss();
                                }
                            }).build().show();
                }
            }
        };

        viewHolder.mReviewCreditTv.setOnClickListener(onClickListener);
        viewHolder.mReviewCreditDes.setOnClickListener(onClickListener);

        viewHolder.mRailHowToChangeClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderDialogManager.showRailHowToChangeDialog(mContext);
            }
        });
    }

    private void initBuyAgainClick(ViewHolder viewHolder) {
        // TextUtils.equals is null-safe. "Expired" shows the layout; any other stateless status,
        // or null, hides it.
        if (TextUtils.equals(mOrderStatus, "Expired")) {
            viewHolder.mBuyItAgainLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mBuyItAgainLayout.setVisibility(View.GONE);
        }
    }

    private void initSpecialStatusEvent(ViewHolder viewHolder) {
        viewHolder.mBuyItAgainClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rail Europe tickets open the rail entrance screen. Every other ticket opens its
                // activity by activity_id, and only that branch pushes the analytics event.
                if (mTicket.isRailEurope()) {
                    EuropeRailEntranceActivity.actionStart(mContext);
                } else {
                    ActivityDetailActivity.goSpecifcActivity(mContext, mTicket.activity_id);
                    GTMUtils.pushEvent(ScreenConstant.INVALID_ORDER_DETAILS_PAGE, "Invalid Order Details Page");
                }
            }
        });
    }

    private void initCreditProcess(ViewHolder viewHolder) {
        // Exactly three status values count as confirmed. Any other value, including null, hides
        // the credit layout and returns.
        boolean isOrderConfirmed = TextUtils.equals("Confirmed", mTicket.ticket_status)
                || TextUtils.equals("VoucherOnWay", mTicket.ticket_status)
                || TextUtils.equals("ReConfirming", mTicket.ticket_status);
        if (!isOrderConfirmed) {
            viewHolder.mGetCreditProcessLayout.setVisibility(View.GONE);
            return;
        }

        List<OrderDetailBean.CreditStatus> creditStatuses = mTicket.credit_steps;
        // Steps are read by position 0, 1 and 2, so fewer than three returns early. In that case
        // the layout is hidden and the stored review status is cleared.
        if (creditStatuses == null || creditStatuses.size() < 3) {
            viewHolder.mGetCreditProcessLayout.setVisibility(View.GONE);
            mReviewCreditStatus = null;
            return;
        }
        // Set to VISIBLE every time, because an earlier bind on the same view may have hidden it.
        viewHolder.mGetCreditProcessLayout.setVisibility(View.VISIBLE);
        //status img
        OrderDetailBean.CreditStatus purchaseCreditStatus = creditStatuses.get(0);
        // The icon comes from getImage. The label color is activity_origin_price for type "None"
        // and activity_title for any other type, including null. The same rule applies to the
        // other two steps.
        viewHolder.mPurchaseImg.setImageResource(getImage(purchaseCreditStatus.type));
        viewHolder.mPurchaseTv.setTextColor(TextUtils.equals(purchaseCreditStatus.type, "None") ?
                ContextCompat.getColor(mContext, R.color.activity_origin_price) :
                ContextCompat.getColor(mContext, R.color.activity_title));

        OrderDetailBean.CreditStatus activityCreditStatus = creditStatuses.get(1);
        viewHolder.mActivityRebatedImg.setImageResource(getImage(activityCreditStatus.type));
        // The credit text of the activity step is always hidden on this path.
        viewHolder.mActivityRebatedCreditTv.setVisibility(View.GONE);
        viewHolder.mActivityRebatedTv.setTextColor(TextUtils.equals(activityCreditStatus.type, "None") ?
                ContextCompat.getColor(mContext, R.color.activity_origin_price) :
                ContextCompat.getColor(mContext, R.color.activity_title));

        // Storing the third step in the field makes it available to the click listener. It is
        // assigned before the name checks below, which read it.
        mReviewCreditStatus = creditStatuses.get(2);
        viewHolder.mReviewCreditImg.setImageResource(getImage(mReviewCreditStatus.type));
        viewHolder.mReviewCreditTv.setVisibility(View.GONE);
        viewHolder.mReviewCreditDes.setTextColor(TextUtils.equals(mReviewCreditStatus.type, "None") ?
                ContextCompat.getColor(mContext, R.color.activity_origin_price) :
                ContextCompat.getColor(mContext, R.color.activity_title));

        // Four cases. "ReviewedInMonth" shows the zero-credit text plus a visible blue more-detail
        // label, and this is the only case in which a click opens the dialog. "GiftActivity" shows
        // the zero-credit text with the label hidden. "Reviewed" and every other name, including
        // null, show the review-credit text with the label hidden.
        if (TextUtils.equals(mReviewCreditStatus.name, "ReviewedInMonth")) {
            viewHolder.mReviewCreditDes.setText(mContext.getString(R.string.order_detail_earn_0_credit));
            viewHolder.mReviewCreditTv.setVisibility(View.VISIBLE);
            viewHolder.mReviewCreditTv.setText(mContext.getString(R.string.more_detail_button_click));
            viewHolder.mReviewCreditTv.setTextColor(ContextCompat.getColor(mContext, R.color.blue_all_destination));
        } else if (TextUtils.equals(mReviewCreditStatus.name, "GiftActivity")) {
            viewHolder.mReviewCreditDes.setText(mContext.getString(R.string.order_detail_earn_0_credit));
            viewHolder.mReviewCreditTv.setVisibility(View.GONE);
        } else if (TextUtils.equals(mReviewCreditStatus.name, "Reviewed")) {
            viewHolder.mReviewCreditDes.setText(mContext.getString(R.string.credit_flow_review_credit));
            viewHolder.mReviewCreditTv.setVisibility(View.GONE);
        } else {
            viewHolder.mReviewCreditDes.setText(mContext.getString(R.string.credit_flow_review_credit));
            viewHolder.mReviewCreditTv.setVisibility(View.GONE);
        }
    }

    /**
     * Only "OK" gives the confirmed icon. "None", null and any other value give the empty icon.
     */
    private int getImage(String creditStatusType) {
        if (TextUtils.equals(creditStatusType, "None")) {
            return R.drawable.icon_booking_statu_order_empty;
        } else if (TextUtils.equals(creditStatusType, "OK")) {
            return R.drawable.icon_booking_statu_order_comfirmed;
        } else {
            return R.drawable.icon_booking_statu_order_empty;
        }
    }

    /**
     * Epoxy inflates this layout unless layout() on the builder overrides it.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.model_ticket_detail_footer;
    }

    class ViewHolder extends EpoxyHolder {
        TextView mBuyItAgainClick;
        LinearLayout mBuyItAgainLayout;
        LinearLayout mGetCreditProcessLayout;
        ImageView mPurchaseImg;
        ImageView mActivityRebatedImg;
        ImageView mReviewCreditImg;
        TextView mPurchaseTv;
        TextView mActivityRebatedTv;
        TextView mActivityRebatedCreditTv;
        TextView mReviewCreditTv;
        TextView mReviewCreditDes;
        TextView mRailHowToChangeClick;

        /**
         * Each id must exist in the inflated layout. Otherwise findViewById returns null and the
         * later setVisibility and setText calls in bind fail.
         */
        @Override
        protected void bindView(@NonNull View itemView) {
            mBuyItAgainClick = itemView.findViewById(R.id.buy_it_again_click);
            mBuyItAgainLayout = itemView.findViewById(R.id.order_expire_click_layout);
            mGetCreditProcessLayout = itemView.findViewById(R.id.get_credit_process_layout);
            mPurchaseImg = itemView.findViewById(R.id.purchase_img);
            mActivityRebatedImg = itemView.findViewById(R.id.activity_rebated_img);
            mReviewCreditImg = itemView.findViewById(R.id.review_credit_img);
            mPurchaseTv = itemView.findViewById(R.id.purchase_des);
            mActivityRebatedTv = itemView.findViewById(R.id.activity_rebated_tv);
            mActivityRebatedCreditTv = itemView.findViewById(R.id.activity_rebated_credit_tv);
            mReviewCreditTv = itemView.findViewById(R.id.review_credit_tv);
            mReviewCreditDes = itemView.findViewById(R.id.review_credit_des);
            mRailHowToChangeClick = itemView.findViewById(R.id.rail_refund_how_to_change);
        }
    }

}
