/*
 * Epoxy model that fills a LinearLayout with label-value rows taken from an AirportTransferBean.
 * It adds an overtime wait policy row when that text exists, then a refund policy row built from
 * free_cancel_time. Labels come from string resources looked up with the ticket language. The
 * model's bound flag and the holder's boundModel work together so that bind returns early when the
 * same holder is bound to the same model again.
 */
package com.ralvonex.adapter.VouncherDetail.airportTransfer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.order_external.order_detail.bean.AirportTransferBean;
import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.railEurope.RailTicketCodeModel;
import com.ralvonex.adapter.VouncherDetail.railEurope.VoucherParticipantDetailView;

public class AdditionalDetailsModel extends EpoxyModelWithHolder<AdditionalDetailsModel.ViewHolder> {
    public final AirportTransferBean transferBean;
    public final Context context;
    /**
     * Set after the first bind; later binds to a holder that already shows this model's rows leave
     * the container as it is, so changes to transferBean after that are not shown there.
     */
    public boolean bound = false;
    public final String mTicketLanguage;

    public AdditionalDetailsModel(AirportTransferBean transferBean, Context context, String ticketLanguage) {
        this.transferBean = transferBean;
        this.context = context;
        this.mTicketLanguage = ticketLanguage;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * Inflates with a null parent, so the row root's layout attributes are dropped and addView
     * gives it the container's default params; the layout root must be a
     * VoucherParticipantDetailView or the cast throws.
     */
    public final VoucherParticipantDetailView createParticipantDetailView(){
        return (VoucherParticipantDetailView)LayoutInflater.from(context)
                .inflate(R.layout.item_voucher_participant_detail,null);
    }

    @Override
    public int getDefaultLayout() {
        return  R.layout.model_additional_detail_info;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // rows are only built when this holder does not already show this model's rows
        if (bound && holder.boundModel == AdditionalDetailsModel.this) return;
        // A recycled holder may still hold another model's rows. For example, if a holder shows
        // model A and is then bound to B, B's rows replace A's instead of being appended after
        // them.
        holder.container.removeAllViews();
        if (transferBean.wait_time!=null&&!TextUtils.isEmpty(transferBean.wait_time.overtime_wait_policy)){
            VoucherParticipantDetailView participantDetailView1 = createParticipantDetailView();
            participantDetailView1.setContent(
                    RailTicketCodeModel.getStringByLanguage(context,R.string.extra_fee_after_free_wait_time_5_19, mTicketLanguage),transferBean.wait_time.overtime_wait_policy,true);
            holder.container.addView(participantDetailView1);
        }
        // The refund row is added on every rebuild, even when free_cancel_time is null or empty.
        VoucherParticipantDetailView participantDetailView2 = createParticipantDetailView();
        participantDetailView2.setContent(
                RailTicketCodeModel.getStringByLanguage(context,R.string.voucher_transfer_refund_policy_5_19, mTicketLanguage),transferBean.free_cancel_time,false);
        holder.container.addView(participantDetailView2);
        holder.boundModel = AdditionalDetailsModel.this;
        bound = true;
    }

    public class ViewHolder extends EpoxyHolder {
        public LinearLayout container;
        /**
         * Null on a new holder, so the first bind on it always builds rows.
         */
        public AdditionalDetailsModel boundModel;
        @Override
        public void bindView(View itemView) {
            container = (LinearLayout) itemView;
        }
    }
}
