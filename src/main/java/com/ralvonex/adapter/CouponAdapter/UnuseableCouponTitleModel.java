/*
 * Shows the section heading for coupons that cannot be used, with its text chosen by mItemType.
 * bind sets a fixed colour and a title string. Only when mItemType is not 1 does it show a prompt
 * icon. Tapping that icon opens a dialog with a confirm button that closes it. The holder looks up
 * both views once by id, and bind then changes them on each binding.
 */
package com.ralvonex.adapter.CouponAdapter;

import android.view.ViewParent;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.myApp;

public class UnuseableCouponTitleModel extends EpoxyModelWithHolder<UnuseableCouponTitleModel.UnuseableCouponTitleHolder> {

    /**
     * Keeps the title and prompt views found in the item layout, so they are not looked up again
     * on each bind.
     */
    static class UnuseableCouponTitleHolder extends EpoxyHolder {
        public KTextView mTvTitle;
        ImageView mPrompt;

        @Override
        protected void bindView(@NonNull View itemView) {
            // Both ids must exist in the inflated layout; if either is missing, its field stays
            // null and bind fails on it.
            mTvTitle = (KTextView) itemView.findViewById(R.id.item_coupon_tv_title);
            mPrompt = (ImageView) itemView.findViewById(R.id.prompt_img);
        }
    }

    @EpoxyAttribute
    int mItemType;

    @Override
    protected UnuseableCouponTitleHolder createNewHolder(ViewParent parent) {
        return new UnuseableCouponTitleHolder();
    }

    @Override
    public void bind(UnuseableCouponTitleHolder holder) {
        // The colour is set on every bind and does not depend on mItemType.
        holder.mTvTitle.setTextColor(myApp.getApplication().getResources().getColor(R.color.activity_price_guarantee));
        // type 1: coupons that don't fit; otherwise: not applicable for this booking
        if (mItemType == 1) {
            holder.mTvTitle.setText(R.string.popupwindow_coupon_nofit);
            // Setting GONE here matters because holders are reused: a view last bound with the
            // other branch would still show the prompt.
            holder.mPrompt.setVisibility(View.GONE);
        } else {
            holder.mTvTitle.setText(R.string.not_applicable_for_booking_title);
            // Only this branch shows the prompt; type 1 hides it.
            holder.mPrompt.setVisibility(View.VISIBLE);
        }
        // The listener is attached in both branches and replaces any earlier one on a reused view;
        // for type 1 the prompt is GONE, so it cannot be tapped.
        holder.mPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The dialog takes its context from the tapped view, and its text comes from
                // string resources rather than from the model.
                new DravoroMaterialDialog.Builder(v.getContext())
                        .content(v.getContext().getString(R.string.not_applicable_for_booking))
                        .positiveButton(v.getContext().getString(R.string.confirm), new DravoroMaterialDialog.OperationButtonListener() {
                            @Override
                            public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                                dialog.dismiss();
                            }
                        })
                        .build().show();
            }
        });
    }

    @Override
    protected int getDefaultLayout() {
        // This is used as the layout unless layout() sets another one on the model.
        return R.layout.item_coupon_title;
    }

}
