/*
 * An Epoxy row with a free-credit text that opens the screen described by
 * HomeGetCreditModel.getCreditIntent. It binds no data, so every instance looks the same. The
 * click listener is set once per holder in bindView.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.view.ViewParent;
import android.content.Intent;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.adapter.HomeGetCreditModel;

public class CreditExperienceModel extends EpoxyModelWithHolder<CreditExperienceModel.ViewHolder> {

    @Override protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    class ViewHolder extends EpoxyHolder {
        KTextView mFreeCreditTv;

        @Override protected void bindView(View itemView) {
            mFreeCreditTv = itemView.findViewById(R.id.free_credit_tv);
            mFreeCreditTv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The intent and the activity start both use the tapped view's context, so the
                    // model needs no stored context.
                    Intent intent = HomeGetCreditModel.getCreditIntent(v.getContext());
                    v.getContext().startActivity(intent);
                }
            });
        }
    }

    @Override protected int getDefaultLayout() {
        return R.layout.item_credit_experience;
    }
}
