/*
 * Shows one claim unit as a row with a name, an optional voucher number and either a checkbox or a
 * status label. The checked flag lives on the ClaimUnit bean itself: bind reads it into the
 * checkbox, and the checkbox listener writes it back and notifies a CheckedListener. Whether the
 * row can be selected depends on the unit's status, and the voucher line depends on the ticket's
 * voucher method passed in from the adapter.
 */
package com.ralvonex.modules.insurance_claim.view.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.bean.InsuranceClaimBean;

public class PersonSelectModel extends EpoxyModelWithHolder<PersonSelectModel.ViewHolder> {

    public Context context;
    public final InsuranceClaimBean.ClaimUnit claimUnit;
    public CheckedListener listener;
    public final int voucherGetMethod;

    public PersonSelectModel(Context context, InsuranceClaimBean.ClaimUnit claimUnit, CheckedListener listener, int voucherGetMethod) {
        this.context = context;
        this.claimUnit = claimUnit;
        this.listener = listener;
        this.voucherGetMethod = voucherGetMethod;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView nameView;
        public TextView passportView;
        public CheckBox checkBox;
        public TextView statusView;

        @Override
        public void bindView(View itemView) {
            nameView = itemView.findViewById(R.id.person_name_tv);
            passportView = itemView.findViewById(R.id.passport_number_tv);
            checkBox = itemView.findViewById(R.id.checkbox);
            statusView = itemView.findViewById(R.id.unit_status_tv);
        }
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_person_select;
    }

    public void setCheckedListener(CheckedListener listener) {
        this.listener = listener;
    }

    public interface CheckedListener {
        void onChecked(boolean isChecked, InsuranceClaimBean.ClaimUnit claimUnit);
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // The old listener is removed before setChecked, so restoring the stored state does not
        // report a change to the listener or write into a unit bound earlier.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(claimUnit.checked);
        holder.nameView.setText(claimUnit.sku_name);
        // Only status 0 or 5 makes the row selectable; any other status hides the checkbox, greys
        // the name and shows the status label instead.
        if (claimUnit.status == 0 || claimUnit.status == 5) {
            holder.statusView.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.activity_title));
        } else {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.gray_mid_38));
            // Statuses outside 1–4 that reach this branch get an empty label from getStatusText.
            holder.statusView.setText(getStatusText());
        }

        // The voucher number is shown only when the voucher method is 0, prefixed by the localized
        // label and a space.
        if (voucherGetMethod == 0) {
            holder.passportView.setVisibility(View.VISIBLE);
            holder.passportView.setText(context.getString(R.string.vouncher_3_vouncher_no) + " " + claimUnit.voucher_code);
        } else {
            holder.passportView.setVisibility(View.GONE);
        }
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writing the choice back into the bean lets a later bind restore it, since bind
                // takes the checkbox state from claimUnit.checked.
                claimUnit.checked = isChecked;
                if (listener != null) {
                    listener.onChecked(isChecked, claimUnit);
                }
            }
        });
    }

    /**
     * 状态：1已保存 2已退款 3正在处理中 4已索赔，其他为空
     */
    public final String getStatusText(){
        if(claimUnit.status == 1){
            return context.getString(R.string.insurance_claim_status_save_5_18);
        }else if(claimUnit.status == 2) {
            return context.getString(R.string.insurance_claim_status_refunded_5_18);
        }else if (claimUnit.status == 3) {
            return context.getString(R.string.insurance_claim_status_pending_5_18);
        }else if(claimUnit.status == 4) {
            return context.getString(R.string.insurance_claim_status_claimed_5_18);
        }else {
            return "";
        }
    }

    /**
     * Asks Epoxy to save and restore this row's view state when it is recycled and rebound.
     */
    @Override
    public boolean shouldSaveViewState() {
        return true;
    }
}
