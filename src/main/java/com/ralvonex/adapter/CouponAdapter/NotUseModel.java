/*
 * Shows a row with a single clickable KTextView; tapping it calls the mUseCoupon callback with two
 * empty strings.
 */
package com.ralvonex.adapter.CouponAdapter;

import android.view.ViewParent;
import android.view.View;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

/**
 * Does not use the coupon
 */
public class NotUseModel extends EpoxyModelWithHolder<NotUseModel.NotUseViewHolder> {
    @EpoxyAttribute
    PayUseCouponAdapter.UseCouponItf mUseCoupon;


    @Override
    protected int getDefaultLayout() {
        return R.layout.item_coupon_not_use;
    }

    @Override
    protected NotUseViewHolder createNewHolder(ViewParent parent) {
        return new NotUseViewHolder();
    }

    @Override
    public void bind(NotUseViewHolder holder) {
        // A new click listener is set on every bind, replacing the one from whichever model last
        // used this holder. It reads mUseCoupon at tap time and ignores the tap when the callback
        // is null.
        holder.mTvNotUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUseCoupon != null) {
                    mUseCoupon.useCoupon("", "");
                }
            }
        });
    }

    static class NotUseViewHolder extends EpoxyHolder {

        public KTextView mTvNotUse;

        @Override
        protected void bindView(View itemView) {
            // The cast assumes that the layout's view with this id is a KTextView.
            mTvNotUse = (KTextView) itemView.findViewById(R.id.item_coupon_tv_not_use);
        }
    }
}
