/*
 * Renders an Epoxy list row with two insurance titles, each shown only when the voucher's
 * insurance items include a matching numeric type. bind asks hasInsuranceType about type 1 and
 * then type 2. For each, it either shows the matching TextView with a string localized by the
 * stored language or hides it. The holder looks up both views once in bindView, which Epoxy runs
 * before bind.
 */
package com.ralvonex.adapter.VouncherDetail;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.railEurope.RailTicketCodeModel;
import com.ralvonex.net.netbeans.VoucherDetailBean;

import java.util.List;

public class InsuranceVoucherModel extends EpoxyModelWithHolder<InsuranceVoucherModel.ViewHolder> {

    public Context context;
    /**
     * Raw List, cast to InsuranceItem only while it is scanned; it may be null, which
     * hasInsuranceType treats as having no insurance.
     */
    public List insuranceItems;
    public final String language;

    public InsuranceVoucherModel(Context context, List<VoucherDetailBean.InsuranceItem> insuranceItems, String language) {
        this.context = context;
        this.insuranceItems = insuranceItems;
        this.language = language;
    }


    @Override
    public InsuranceVoucherModel.ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new InsuranceVoucherModel.ViewHolder();
    }

    /**
     * Linear scan that returns true at the first item whose type equals the argument, so repeated
     * types change nothing; a null or empty list yields false.
     */
    public final boolean hasInsuranceType(int type) {
        if (insuranceItems == null)
            return false;

        for (VoucherDetailBean.InsuranceItem item : (List<VoucherDetailBean.InsuranceItem>) insuranceItems) {
            if (item.type == type)
                return true;
        }
        return false;
    }

    @Override
    public void bind(@NonNull InsuranceVoucherModel.ViewHolder holder) {
        super.bind(holder);
        // Type 1 drives the flex title and type 2 the protect title, and both can show together:
        // items with types [2, 1] make both checks true.
        if (hasInsuranceType(1)) {
            holder.flexTitleView.setVisibility(View.VISIBLE);
            holder.flexTitleView.setText(RailTicketCodeModel.getStringByLanguage(this.context, R.string.insurance_dravoro_flex_title_5_18, language));
        } else {
            // GONE rather than INVISIBLE, so a recycled holder neither keeps a title from an
            // earlier bind nor leaves an empty gap.
            holder.flexTitleView.setVisibility(View.GONE);
        }

        if (hasInsuranceType(2)) {
            holder.protectTitleView.setVisibility(View.VISIBLE);
            holder.protectTitleView.setText(RailTicketCodeModel.getStringByLanguage(this.context, R.string.insurance_dravoro_protect_title_5_18, language));
        } else {
            holder.protectTitleView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_insurance_voucher;
    }


    public class ViewHolder extends EpoxyHolder {

        public TextView flexTitleView;
        public TextView protectTitleView;


        @Override
        public void bindView(@NonNull View itemView) {
            flexTitleView = itemView.findViewById(R.id.dravoro_flex_tv);
            protectTitleView = itemView.findViewById(R.id.dravoro_protect_tv);
        }
    }
}
