/*
 * Epoxy model that only shows a fixed placeholder layout; its holder looks up no views, and bind
 * adds nothing beyond Epoxy's default binding.
 */
package com.ralvonex.adapter;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class VoucherEntrancePlaceHolderModel extends EpoxyModelWithHolder<VoucherEntrancePlaceHolderModel.ViewHolder> {
    public class ViewHolder extends EpoxyHolder {
        /**
         * No views are read, so the layout is shown exactly as inflated.
         */
        @Override
        public void bindView(View itemView) {

        }
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_voucher_entrance_placeholder;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
    }
}
