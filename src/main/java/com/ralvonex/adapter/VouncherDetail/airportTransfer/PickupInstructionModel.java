/*
 * Shows one airport-transfer pickup instruction as an Epoxy row. The holder finds its two text
 * views in bindView, and bind then uses them. When the instruction contains an image tag, bind
 * hides the inline text and shows a localized "view details" link instead. Otherwise it renders
 * the instruction's HTML inline. The link opens AirportTransferInstructionActivity with the raw
 * instruction string.
 */
package com.ralvonex.adapter.VouncherDetail.airportTransfer;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.modules.order_detail.view.widget.AirportTransferInstructionActivity;
import com.ralvonex.utils.StringUtils;

/**
 * <b>Description</b><br>
 * 接送机订单的pickup instruction
 */
public class PickupInstructionModel extends EpoxyModelWithHolder<PickupInstructionModel.ViewHolder> {


    /**
     * Must not be null, because bind calls contains on it and would throw.
     */
    public String instruction;
    public Context context;
    public final String language;

    public PickupInstructionModel(String instruction, Context context, String language) {
        this.instruction = instruction;
        this.context = context;
        this.language = language;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_pick_up_instruction;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // The check is a plain case-sensitive substring test, so "<IMG" still takes the inline
        // branch.
        if (instruction.contains("<img")) {
            // Each branch sets both visibilities because a recycled holder may still carry the
            // other branch's state.
            holder.viewDetailText.setVisibility(View.VISIBLE);
            holder.instructionText.setVisibility(View.GONE);
            holder.viewDetailText.setText(StringUtils.getStringByLanguage(context, language, R.string.wifi_order_view_details));
        } else {
            holder.instructionText.setVisibility(View.VISIBLE);
            holder.viewDetailText.setVisibility(View.GONE);
            holder.instructionText.setText(Html.fromHtml(instruction));
        }
        // The listener is attached in both branches, but in the inline branch the link view is
        // GONE and cannot be tapped.
        holder.viewDetailText.setOnClickListener((v) -> {
            AirportTransferInstructionActivity.start(context, instruction);
        });
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView instructionText;
        public TextView viewDetailText;

        @Override
        public void bindView(View itemView) {
            instructionText = (TextView) itemView.findViewById(R.id.pick_up_instruction_tv);
            viewDetailText = (TextView) itemView.findViewById(R.id.view_detail_tv);
        }
    }
}
