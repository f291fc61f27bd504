/*
 * Epoxy list item for offline vouchers that lists how many of each unit can still be redeemed and
 * opens a dialog of past redemptions. The SKU name map and the redemption history are derived from
 * the voucher detail in the constructor. update swaps in new unit counts, derives the history
 * again from the same voucher detail, and redraws through refreshViews. The bound holder is kept
 * in a field between bind and unbind, so update can repaint a visible row and leaves views alone
 * when nothing is bound.
 */
package com.ralvonex.adapter.VouncherDetail;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.biz.VouncherDetailBiz;
import com.ralvonex.entity.OfflineRedeemUnitEntity;
import com.ralvonex.net.netbeans.VoucherDetailBean;
import com.ralvonex.utils.StringUtils;
import com.ralvonex.view.dialog.OfflineVouncherRedeemDetailDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 凭证页离线凭证可用模块
 */
public class VouncherOfflineAvaModel extends EpoxyModelWithHolder<VouncherOfflineAvaModel.ViewHolder> {
    public List<OfflineRedeemUnitEntity> redeemUnits;//剩余可兑换数量
    public FragmentManager fragmentManager;
    public List redeemHistory;
    public HashMap skuNameMap;
    public VoucherDetailBean voucherDetail;
    public ViewHolder holder;

    public VouncherOfflineAvaModel(FragmentManager fragmentManager, List<OfflineRedeemUnitEntity> redeemUnits, VoucherDetailBean voucherDetailBean) {
        this.fragmentManager = fragmentManager;
        this.redeemUnits = redeemUnits;
        this.voucherDetail = voucherDetailBean;
        skuNameMap = VouncherDetailBiz.getSkuNameMap(this.voucherDetail);
        redeemHistory = VouncherDetailBiz.getRedeemHistory(this.voucherDetail);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_vouncher_offline_avaliable;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * Counts units, not items: each unit whose count exceeds redeemedCount adds one, however many
     * remain. For example, units (3 total, 1 redeemed) and (2, 2) give 1. A null list gives 0.
     */
    public static int getAvaliableUnitCount(List<OfflineRedeemUnitEntity> redeemUnits) {
        int count = 0;
        if (redeemUnits != null) {
            for (OfflineRedeemUnitEntity redeemUnit : redeemUnits) {
                if (redeemUnit.count - redeemUnit.redeemedCount > 0) {
                    count++;
                }

            }
        }
        return count;
    }

    /**
     * Writes one line per unit with a positive remainder, as remainder, " x ", then price name,
     * joined by newlines with no trailing newline. For example, A (3, 1) and B (2, 0) give "2 x A"
     * and "2 x B". refreshViews calls this only after the count is at least one, so redeemUnits is
     * non-null there.
     */
    public final String buildAvailableUnitsText() {
        StringBuilder unitText = new StringBuilder();
        for (int i = 0, size = redeemUnits.size(); i < size; i++) {
            OfflineRedeemUnitEntity unit = redeemUnits.get(i);
            int redeemableCount = unit.count - unit.redeemedCount;
            if (redeemableCount > 0) {
                if (unitText.length() > 0) {
                    unitText.append("\n");
                }
                unitText.append(redeemableCount);
                unitText.append(" x ");
                unitText.append(unit.price_name);
            }
        }
        return unitText.toString();
    }

    /**
     * Views are repainted at once only while a holder is bound; otherwise the new data appears at
     * the next bind.
     */
    public void update(List<OfflineRedeemUnitEntity> redeemUnits) {
        this.redeemUnits = redeemUnits;
        this.redeemHistory = VouncherDetailBiz.getRedeemHistory(this.voucherDetail);
        refreshViews(holder);
    }

    public final void refreshViews(ViewHolder holder) {
        if (holder != null) {
            // The label and the unit list hide together when no unit has any redeemable count
            // left.
            if (getAvaliableUnitCount(redeemUnits) < 1) {
                holder.availableLabelText.setVisibility(View.GONE);
                holder.availableUnitText.setVisibility(View.GONE);
            } else {
                holder.availableLabelText.setVisibility(View.VISIBLE);
                holder.availableUnitText.setVisibility(View.VISIBLE);
                holder.availableUnitText.setText(buildAvailableUnitsText());
                holder.availableLabelText.setText(StringUtils.getStringByLanguage(holder.availableLabelText.getContext(), voucherDetail.result.ticket_language, R.string.voucher_offline_avaliable_units));
            }
            // The detail link shows only when the history has at least one entry.
            if (redeemHistory != null && !redeemHistory.isEmpty()) {
                holder.checkDetailText.setVisibility(View.VISIBLE);
            } else {
                holder.checkDetailText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The holder is stored before refreshViews so that later update calls reach these same
        // views.
        this.holder = holder;
        refreshViews(holder);
        holder.checkDetailText.setText(StringUtils.getStringByLanguage(holder.checkDetailText.getContext(), voucherDetail.result.ticket_language, R.string.voucher_offline_redeemed_units));
        holder.checkDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the redeemHistory field at tap time, so the dialog reflects
                // the latest update, not the history from bind.
                OfflineVouncherRedeemDetailDialog.getInstance(redeemHistory, skuNameMap, voucherDetail.result.ticket_language).show(fragmentManager, "");
            }
        });
    }

    @Override
    public void unbind(ViewHolder holder) {
        super.unbind(holder);
        // Clearing the holder stops update from writing into views that were recycled for another
        // row.
        this.holder = null;
    }

    public class ViewHolder extends EpoxyHolder {
        public TextView checkDetailText;
        public TextView availableUnitText;
        public TextView availableLabelText;

        @Override
        public void bindView(@NonNull View itemView) {
            checkDetailText = itemView.findViewById(R.id.vouncher_tv_check_detail);
            availableUnitText = itemView.findViewById(R.id.vouncher_tv_ava_unit);
            availableLabelText = itemView.findViewById(R.id.vouncher_tv_ava_lable);
        }
    }
}
