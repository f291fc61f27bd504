/*
 * Turns the credit and coupon titles of the inherited refund detail view into info buttons. Each
 * title gets a trailing info icon, and tapping it opens a dialog explaining why that item is
 * refunded. The constructor chain runs setData once, after the base constructor, so the inherited
 * title text views must already exist by then. setCarRentalRefundClick is applied separately when
 * a caller asks for it, and gives the amount title the same icon and dialog treatment with a
 * car-rental refund message.
 */
package com.ralvonex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.ImageTools;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.ralvonex.R;

/**
 * description: 全部退款明细的view
 **/

public class SubmitRefundDetailView extends BaseRefundDetailView {

    public SubmitRefundDetailView(Context context) {
        this(context, null);
    }

    public SubmitRefundDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubmitRefundDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Runs after super, so the title views that BaseRefundDetailView provides are already
        // available.
        setData();
    }

    public void setCarRentalRefundClick() {
        this.amountTitleTv.setGravity(Gravity.CENTER_VERTICAL);
        // The gap between the title text and the icon is 4dp, converted to pixels.
        this.amountTitleTv.setCompoundDrawablePadding(CommonUtil.dip2px(this.getContext(), 4f));
        // The icon is sized to 16dp square before it is attached, because compound drawables are
        // drawn using bounds set beforehand.
        Drawable infoIcon = ImageTools.getDrawable(R.drawable.icon_infomation);
        this.amountTitleTv.setDrawableBounds(infoIcon, CommonUtil.dip2px(this.getContext(), 16f), CommonUtil.dip2px(this.getContext(), 16f));
        this.amountTitleTv.setCompoundDrawables(null, null, infoIcon, null);
        this.amountTitleTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button is given no listener of its own. The dialog shows one fixed
                // message with no title.
                new DravoroMaterialDialog.Builder(getContext())
                    .content(getContext().getString(R.string.car_rental_order_refund_amount_dialog_message))
                    .positiveButton(getContext().getString(R.string.ysim_manually_input_confirm), null)
                    .build()
                    .show();
            }
        });
    }

    public void setData() {
        this.creditTitleTv.setGravity(Gravity.CENTER_VERTICAL);
        this.couponTitleTv.setGravity(Gravity.CENTER_VERTICAL);
        this.creditTitleTv.setCompoundDrawablePadding(CommonUtil.dip2px(this.getContext(), 4f));
        this.couponTitleTv.setCompoundDrawablePadding(CommonUtil.dip2px(this.getContext(), 4f));
        // A single Drawable object is attached to both the credit and the coupon title.
        Drawable infoIcon = ImageTools.getDrawable(R.drawable.icon_infomation);
        this.creditTitleTv.setDrawableBounds(infoIcon, CommonUtil.dip2px(this.getContext(), 16f), CommonUtil.dip2px(this.getContext(), 16f));
        this.creditTitleTv.setCompoundDrawables(null, null, infoIcon, null);
        this.couponTitleTv.setCompoundDrawables(null, null, infoIcon, null);
        this.creditTitleTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds and shows a new dialog from string resources, so the text
                // follows the current locale.
                new DravoroMaterialDialog.Builder(getContext())
                    .title(getContext().getString(R.string.partial_refund_why_refund_credits_tittle))
                    .content(getContext().getString(R.string.partial_refund_why_refund_credits_content))
                    .positiveButton(getContext().getString(R.string.ysim_manually_input_confirm), null)
                    .build()
                    .show();
            }
        });
        this.couponTitleTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The promo-code explanation joins two strings directly, with no separator added,
                // so any spacing between them must be inside the strings themselves.
                String content1 = getContext().getString(R.string.partial_refund_why_refund_promo_code_content_1);
                String content2 = getContext().getString(R.string.partial_refund_why_refund_promo_code_content_2);
                new DravoroMaterialDialog.Builder(getContext())
                    .title(getContext().getString(R.string.partial_refund_why_refund_promo_code_tittle))
                    .content(content1 + content2)
                    .positiveButton(getContext().getString(R.string.ysim_manually_input_confirm), null)
                    .build()
                    .show();
            }
        });
    }
}
