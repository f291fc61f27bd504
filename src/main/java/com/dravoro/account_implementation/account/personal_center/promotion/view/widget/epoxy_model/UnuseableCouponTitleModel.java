/*
 * Renders a coupon list section header from the item_coupon_title layout. mItemType chooses the
 * title text and whether a prompt icon shows; tapping the icon opens a dialog with an explanation
 * and a confirm button. The holder looks up its two views once in bindView, and bind sets them
 * again on every use.
 */
package com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;

@EpoxyModelClass
public class UnuseableCouponTitleModel extends EpoxyModelWithHolder<UnuseableCouponTitleModel.UnuseableCouponTitleHolder> {
    /**
     * The value 1 selects the nofit title and hides the prompt. Any other value, including the
     * default 0, shows the not-applicable title and the prompt.
     */
    @EpoxyAttribute
    int mItemType;

    @Override
    public int getDefaultLayout() {
        return R.layout.item_coupon_title;
    }

    @Override
    public UnuseableCouponTitleHolder createNewHolder(@NonNull ViewParent parent) {
        return new UnuseableCouponTitleHolder();
    }

    @Override
    public void bind(UnuseableCouponTitleHolder holder) {
        // The colour is applied on each bind because a recycled holder may keep the state left by
        // an earlier bind.
        holder.mTvTitle.setTextColor(holder.mTvTitle.getContext().getResources().getColor(R.color.activity_price_guarantee));
        if (1 == mItemType) {
            holder.mTvTitle.setText(R.string.popupwindow_coupon_nofit);
            holder.mPrompt.setVisibility(View.GONE);
        } else {
            holder.mTvTitle.setText(R.string.not_applicable_for_booking_title);
            holder.mPrompt.setVisibility(View.VISIBLE);
        }


        // The listener is attached whatever the type. A GONE view takes no touches, so it only
        // fires when the prompt is visible.
        holder.mPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built from the clicked view's context. The confirm button is given
                // a null callback.
                new DravoroMaterialDialog.Builder(v.getContext())
                        .content(v.getContext().getString(R.string.not_applicable_for_booking))
                        .positiveButton(v.getContext().getString(R.string.confirm),null)
                        .build()
                        .show();
            }
        });
    }

    public static class UnuseableCouponTitleHolder extends EpoxyHolder {
        public KTextView mTvTitle;
        ImageView mPrompt;
        @Override
        public void bindView(View itemView) {
            // This cast assumes item_coupon_title defines item_coupon_tv_title as a KTextView. If
            // it does not, bindView throws when the holder is created.
            mTvTitle = (KTextView) itemView.findViewById(R.id.item_coupon_tv_title);
            mPrompt = itemView.findViewById(R.id.prompt_img);
        }
    }
}
