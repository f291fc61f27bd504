/*
 * Shows a not-use coupon row. The model inflates item_coupon_not_use, and its holder looks up one
 * text view. Binding attaches a click listener that calls the use-coupon callback supplied through
 * the mUseCoupon attribute.
 */
package com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.KTextView;

public class NotUseModel extends EpoxyModelWithHolder<NotUseModel.NotUseViewHolder> {

    /**
     * Marked as an Epoxy attribute, so the builder exposes a setter for it; it may stay null.
     */
    @EpoxyAttribute
    RedeemModel.UseCouponItf mUseCoupon;

    @Override
    public int getDefaultLayout() {
        return R.layout.item_coupon_not_use;
    }

    @Override
    public NotUseViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new NotUseViewHolder();
    }

    @Override
    public void bind(NotUseViewHolder holder) {
        // A new listener is attached on each bind. It reads mUseCoupon when clicked, and a null
        // callback makes the click do nothing.
        holder.mTvNotUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mUseCoupon != null) {
                    mUseCoupon.useCoupon("","");
                }
            }
        });
    }

    public static class NotUseViewHolder extends EpoxyHolder {

        public KTextView mTvNotUse;

        @Override
        public void bindView(View itemView) {
            // Runs when the holder is bound to its inflated view, before bind uses mTvNotUse.
            mTvNotUse = itemView.findViewById(R.id.item_coupon_tv_not_use);
        }

    }
}
