/*
 * Shows a fixed credit-experience row with no data of its own. The holder's bindView wires the
 * free-credit text so that a tap starts the intent built by HomeGetCreditModel.getCreditIntent,
 * using the tapped view's context.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.ViewParent;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.adapter.HomeGetCreditModel;

/**
 * 佣金体验
 */
public class CreditExperienceModel extends EpoxyModelWithHolder<CreditExperienceModel.ViewHolder> {


    @Override
    protected CreditExperienceModel.ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_credit_experience;
    }

    class ViewHolder extends EpoxyHolder {
        KTextView mFreeCreditTv;

        @Override
        protected void bindView(View itemView) {
            mFreeCreditTv = itemView.findViewById(R.id.free_credit_tv);
            mFreeCreditTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.getContext().startActivity(HomeGetCreditModel.getCreditIntent(v.getContext()));
                }
            });
        }
    }
}
