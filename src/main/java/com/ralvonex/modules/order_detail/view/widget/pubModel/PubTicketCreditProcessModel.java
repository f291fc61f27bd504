/*
 * Shows a three-step credit progress for one ticket: purchase, activity rebate and review, read
 * from the first three entries of ticket.credit_steps. bind hides the whole block for stateless
 * orders, for ticket statuses other than Confirmed, VoucherOnWay or ReConfirming, and for fewer
 * than three steps. Otherwise each step gets an icon and text color from its type, and the review
 * text depends on the review step's name. The review step is kept in reviewStatus so that the
 * click listener can open an explanation dialog for the "ReviewedInMonth" case.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.biz.OrderBiz;

import java.util.List;

public class PubTicketCreditProcessModel extends EpoxyModelWithHolder<PubTicketCreditProcessModel.ViewHolder> {

    public OrderDetailBean.Ticket ticket;
    public Context context;
    public String orderStatus;
    /**
     * This is shared between bindCreditSteps, which sets it, and the click listener, which reads
     * it when clicked rather than when bound.
     */
    public OrderDetailBean.CreditStatus reviewStatus;

    public PubTicketCreditProcessModel(OrderDetailBean.Ticket ticket, Context activity, String orderStatus) {
        this.ticket = ticket;
        this.context = activity;
        this.orderStatus = orderStatus;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_pub_ticket_credit_process;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // For stateless orders the block is hidden and no click listeners are attached.
        if (OrderBiz.isStateless(orderStatus)) {
            holder.creditLayout.setVisibility(View.GONE);
        } else {
            bindCreditSteps(holder);
            bindDialogClick(holder);
        }
    }

    public final void bindCreditSteps(ViewHolder holder) {
        //如果没有确认是不会有积分流程的
        if (!TextUtils.equals("Confirmed", ticket.ticket_status) &&
                !TextUtils.equals("VoucherOnWay", ticket.ticket_status) &&
                !TextUtils.equals("ReConfirming", ticket.ticket_status)) {
            holder.creditLayout.setVisibility(View.GONE);
            return;
        }

        // Fewer than 3 steps hides creditLayout and clears the review status, because the code
        // reads indexes 0 to 2.
        List<OrderDetailBean.CreditStatus> credits = ticket.credit_steps;
        if (credits == null || credits.size() < 3) {
            holder.creditLayout.setVisibility(View.GONE);
            reviewStatus = null;
            return;
        }

        holder.creditLayout.setVisibility(View.VISIBLE);

        // The step order is fixed: index 0 is purchase, 1 is activity rebate and 2 is review; any
        // steps after the third are ignored.
        OrderDetailBean.CreditStatus purchaseCredit = credits.get(0);
        holder.purchaseImg.setImageResource(iconFor(purchaseCredit.type));
        // A "None" step is drawn in the activity_origin_price color, and any other type, including
        // null, in the activity_title color.
        holder.purchaseDes.setTextColor(TextUtils.equals(purchaseCredit.type, "None") ?
                ContextCompat.getColor(context, R.color.activity_origin_price) :
                ContextCompat.getColor(context, R.color.activity_title));

        OrderDetailBean.CreditStatus activityRebatedCredit = credits.get(1);
        holder.activityRebatedImg.setImageResource(iconFor(activityRebatedCredit.type));
        // The rebate credit text is always hidden here; only its icon and label color change.
        holder.activityRebatedCreditTv.setVisibility(View.GONE);
        holder.activityRebatedTv.setTextColor(TextUtils.equals(activityRebatedCredit.type, "None") ?
                ContextCompat.getColor(context, R.color.activity_origin_price) :
                ContextCompat.getColor(context, R.color.activity_title));

        reviewStatus = credits.get(2);
        holder.reviewCreditImg.setImageResource(iconFor(reviewStatus.type));
        holder.reviewCreditTv.setVisibility(View.GONE);
        holder.reviewCreditDes.setTextColor(TextUtils.equals(reviewStatus.type, "None") ?
                ContextCompat.getColor(context, R.color.activity_origin_price) :
                ContextCompat.getColor(context, R.color.activity_title));
        // Only "ReviewedInMonth" shows the extra link text in blue; "GiftActivity" and
        // "ReviewedInMonth" both show the zero-credit text, and every other name shows the normal
        // review credit text.
        if (TextUtils.equals(reviewStatus.name, "ReviewedInMonth")) {
            holder.reviewCreditDes.setText(context.getString(R.string.order_detail_earn_0_credit));
            holder.reviewCreditTv.setVisibility(View.VISIBLE);
            holder.reviewCreditTv.setText(context.getString(R.string.more_detail_button_click));
            holder.reviewCreditTv.setTextColor(ContextCompat.getColor(context, R.color.blue_all_destination));
        } else if (TextUtils.equals(reviewStatus.name, "GiftActivity")) {
            holder.reviewCreditDes.setText(context.getString(R.string.order_detail_earn_0_credit));
            holder.reviewCreditTv.setVisibility(View.GONE);
        } else if (TextUtils.equals(reviewStatus.name, "Reviewed")) {
            holder.reviewCreditDes.setText(context.getString(R.string.credit_flow_review_credit));
            holder.reviewCreditTv.setVisibility(View.GONE);
        } else {
            holder.reviewCreditDes.setText(context.getString(R.string.credit_flow_review_credit));
            holder.reviewCreditTv.setVisibility(View.GONE);
        }
    }

    /**
     * Only "OK" maps to the confirmed icon; "None", null and any unknown type fall back to the
     * empty icon.
     */
    public final int iconFor(String type) {
        int resId;
        if (TextUtils.equals(type, "None")) {
            resId = R.drawable.icon_booking_statu_order_empty;
        } else if (TextUtils.equals(type, "OK")) {
            resId = R.drawable.icon_booking_statu_order_comfirmed;
        } else {
            resId = R.drawable.icon_booking_statu_order_empty;
        }
        return resId;
    }

    public final void bindDialogClick(ViewHolder holder) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener does nothing if no review step was set, and for any name other than
                // "ReviewedInMonth" it shows no dialog.
                if (reviewStatus == null) return;
                if (TextUtils.equals(reviewStatus.name, "ReviewedInMonth")) {
                    // The dialog shows only the credit explanation and a close button whose click
                    // handler is null.
                    com.afollestad.materialdialogs.MaterialDialog dialog = new DravoroMaterialDialog.Builder(context)
                            .content(context.getString(R.string.acquire_credit_dialog))
                            .positiveButton(context.getString(R.string.dialog_close_click), null)
                            .build();
                    dialog.show();
                }
            }
        };
        // The same listener is attached to both the link text and the review description, so a tap
        // on either opens the dialog.
        holder.reviewCreditTv.setOnClickListener(listener);
        holder.reviewCreditDes.setOnClickListener(listener);
    }


    public class ViewHolder extends EpoxyHolder {

        public LinearLayout creditLayout;
        public ImageView purchaseImg;
        public ImageView activityRebatedImg;
        public ImageView reviewCreditImg;
        public TextView purchaseDes;
        public TextView activityRebatedTv;
        public TextView activityRebatedCreditTv;
        public TextView reviewCreditTv;
        public TextView reviewCreditDes;

        @Override
        public void bindView(View itemView) {
            creditLayout = (LinearLayout) itemView.findViewById(R.id.get_credit_process_layout);
            purchaseImg = (ImageView) itemView.findViewById(R.id.purchase_img);
            activityRebatedImg = (ImageView) itemView.findViewById(R.id.activity_rebated_img);
            reviewCreditImg = (ImageView) itemView.findViewById(R.id.review_credit_img);
            purchaseDes = (TextView) itemView.findViewById(R.id.purchase_des);
            activityRebatedTv = (TextView) itemView.findViewById(R.id.activity_rebated_tv);
            activityRebatedCreditTv = (TextView) itemView.findViewById(R.id.activity_rebated_credit_tv);
            reviewCreditTv = (TextView) itemView.findViewById(R.id.review_credit_tv);
            reviewCreditDes = (TextView) itemView.findViewById(R.id.review_credit_des);
        }
    }
}
