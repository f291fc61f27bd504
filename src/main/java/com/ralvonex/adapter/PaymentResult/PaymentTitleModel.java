/*
 * Epoxy model that shows one fixed heading string. Epoxy inflates the layout named by
 * getDefaultLayout and gets an empty holder from createNewHolder. The holder then builds its view
 * binding in bindView, after which bind writes the title into titleTv.
 */
package com.ralvonex.adapter.PaymentResult;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.databinding.ViewPayResultTitleBinding;

/**
 * Section heading row (view_pay_result_title) above a group of recommended activities on the
 * payment result and shopping-cart-complete pages.
 */
public class PaymentTitleModel extends EpoxyModelWithHolder<PaymentTitleModel.ViewHolder> {

    /**
     * Set once in the constructor; showing another title takes a new model.
     */
    private final String mTitle;

    public PaymentTitleModel(String title) {
        mTitle = title;
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_pay_result_title;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        holder.binding.titleTv.setText(mTitle);
    }

    static class ViewHolder extends EpoxyHolder {
        /**
         * Null until bindView runs; bind reads it, so it depends on bindView having run first.
         */
        ViewPayResultTitleBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ViewPayResultTitleBinding.bind(itemView);
        }
    }
}
