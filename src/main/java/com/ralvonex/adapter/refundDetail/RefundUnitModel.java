/*
 * Renders one refund record in the refund detail list. The record supplies the status text, icon
 * and message (from its refund type and status), the creation time, the refunded units, and the
 * amount breakdown view. bind calls the helpers in a fixed order. Each helper clears or overwrites
 * the views it owns, so a recycled holder does not show data from an earlier record. The position
 * field goes to the activity template checks and decides whether the unit line is shown and how it
 * is formatted.
 */
package com.ralvonex.adapter.refundDetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.utils.CommonUtil;

import java.util.List;

public class RefundUnitModel extends EpoxyModelWithHolder<RefundUnitModel.ViewHolder> {
    public final Context context;
    public final OrderDetailBean.RefundInfo refundInfo;
    /**
     * Used only as the argument to the ActivityTemplateIdConstants checks in bindUnitText.
     */
    public final int position;


    public RefundUnitModel(Context context, OrderDetailBean.RefundInfo refundInfo, int position) {
        this.context = context;
        this.refundInfo = refundInfo;
        this.position = position;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_refund_unit;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);

        bindRefundStatus(holder);

        bindRefundTime(holder);

        bindUnitText(holder);

        // The amount breakdown comes from the embedded detail view, which receives the same refund
        // record.
        holder.unitDetailView.setRefundData(refundInfo);
    }

    /**
     * Holds the views of the model_refund_unit layout. The detail view id must point to a
     * RefundUnitDetailView, or the cast in bindView fails.
     */
    public class ViewHolder extends EpoxyHolder {
        public TextView statusText;
        public TextView unitText;
        public TextView timeText;
        public ImageView statusImage;
        public TextView messageText;
        public RefundUnitDetailView unitDetailView;
        public LinearLayout unitLayout;

        @Override
        public void bindView(View itemView) {
            statusText = (TextView) itemView.findViewById(R.id.refund_status_tv);
            unitText = (TextView) itemView.findViewById(R.id.refund_unit_tv);
            timeText = (TextView) itemView.findViewById(R.id.refund_time_tv);
            statusImage = (ImageView) itemView.findViewById(R.id.refund_status_image);
            messageText = (TextView) itemView.findViewById(R.id.refund_message_tv);
            unitDetailView = (RefundUnitDetailView) itemView.findViewById(R.id.refund_unit_detail_view);
            unitLayout = (LinearLayout) itemView.findViewById(R.id.refund_unit_layout);
        }
    }


    public final void bindRefundStatus(ViewHolder holder) {
        // Only full and partial refund types change the status views. For any other type or
        // status, the status text, icon and message stay cleared.
        holder.statusText.setText("");
        holder.statusImage.setImageDrawable(null);
        holder.messageText.setVisibility(View.GONE);
        // Full and partial types produce the same outcomes and differ only in wording. Complete
        // gives green text, the confirmed icon and the completion message. Pending and Apply both
        // count as processing. For example, type "RefundTypePartial" with status
        // "RefundStatusApply" shows the partial-processing text in the processing color, the
        // confirming icon and the refund_result_info message.
        if (TextUtils.equals(refundInfo.refund_type, "RefundTypeFull")) {
            if (TextUtils.equals(refundInfo.refund_status, "RefundStatusComplete")) {
                holder.statusText.setText(context.getString(R.string.refund_complete));
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.available_today_green));
                holder.statusImage.setImageResource(R.drawable.icon_booking_statu_order_comfirmed);
                holder.messageText.setVisibility(View.VISIBLE);
                holder.messageText.setText(context.getString(R.string.refund_result_info_complete));
            } else if (TextUtils.equals(refundInfo.refund_status, "RefundStatusPending") || TextUtils.equals(refundInfo.refund_status, "RefundStatusApply")) {
                holder.statusText.setText(context.getString(R.string.refund_processing));
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.refund_processing_color));
                holder.statusImage.setImageResource(R.drawable.icon_booking_statu_order_confirming);
                holder.messageText.setVisibility(View.VISIBLE);
                holder.messageText.setText(context.getString(R.string.refund_result_info));
            } else {
                // Any other status keeps the cleared text, icon and hidden message set at the top
                // of the method.
                holder.messageText.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(refundInfo.refund_type, "RefundTypePartial")) {
            if (TextUtils.equals(refundInfo.refund_status, "RefundStatusComplete")) {
                holder.statusText.setText(context.getString(R.string.refund_detail_partical_refund_complete));
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.available_today_green));
                holder.statusImage.setImageResource(R.drawable.icon_booking_statu_order_comfirmed);
                holder.messageText.setVisibility(View.VISIBLE);
                holder.messageText.setText(context.getString(R.string.refund_result_info_complete));
            } else if (TextUtils.equals(refundInfo.refund_status, "RefundStatusPending") || TextUtils.equals(refundInfo.refund_status, "RefundStatusApply")) {
                holder.statusText.setText(context.getString(R.string.refund_detail_partical_refund_processing));
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.refund_processing_color));
                holder.statusImage.setImageResource(R.drawable.icon_booking_statu_order_confirming);
                holder.messageText.setVisibility(View.VISIBLE);
                holder.messageText.setText(context.getString(R.string.refund_result_info));
            } else {
                holder.messageText.setVisibility(View.GONE);
            }
        }
    }

    public final void bindRefundTime(ViewHolder holder) {
        // Shows the time title, a space, and the refund creation time converted by CommonUtil's
        // RFC 3339 local-time helper.
        holder.timeText.setText(context.getString(R.string.partial_refund_detail_refund_time_title) + " " + CommonUtil.convertDateFromRf3339WithLocalTime(refundInfo.refund_create_time, context));
    }

    public final void bindUnitText(ViewHolder holder) {
        // Airport transfer and car rental templates hide the whole unit line, and its text is not
        // updated because it is not visible.
        if (ActivityTemplateIdConstants.isAirportTransfer(position)) {
            holder.unitLayout.setVisibility(View.GONE);
        } else if (ActivityTemplateIdConstants.isCarRental(position)) {
            holder.unitLayout.setVisibility(View.GONE);
        } else {
            holder.unitLayout.setVisibility(View.VISIBLE);
            List<String> unit = refundInfo.unit;
            StringBuilder unitText = new StringBuilder();
            // When unit is null, the unit text is set empty.
            if (unit != null) {
                // Hotel API or combo templates show a count plus the room label, so two entries
                // give "2 " followed by the room string. Other templates join the entries with ",
                // ", so ["A", "B"] gives "A, B", and an empty list gives empty text.
                if(ActivityTemplateIdConstants.isHotelApiOrCombo(position)) {
                    unitText.append(unit.size()).append(" " + holder.messageText.getContext().getString(R.string.hotel_api_person_and_room_filter_sub_title_room));
                } else {
                    for (int i = 0; i < unit.size(); i++) {
                        unitText.append(unit.get(i));
                        if (i < unit.size() - 1) {
                            unitText.append(", ");
                        }
                    }
                }
            }
            // Set even when empty, which clears unit text left over from a previously bound
            // record.
            holder.unitText.setText(unitText);
        }
    }

}
