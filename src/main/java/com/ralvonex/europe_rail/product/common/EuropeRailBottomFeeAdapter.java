/*
 * Supplies the two rows of the fee list in a BottomBookFeeView. getItemCount fixes the count at 2,
 * adapter builds a FeeBean for each position, and getCallbackListener attaches an optional tap
 * handler per row. Row 0 shows the ticket fee from mPrice, with a bottom divider. Row 1 shows the
 * booking fee from mFamilyPrice with its origin amount and an information icon. Only row 1's
 * handler does anything: it opens a dialog explaining the booking fee.
 */
package com.ralvonex.europe_rail.product.common;

import android.content.Context;

import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_library.utils.FontFacade;
import com.ralvonex.R;
import com.ralvonex.bean.europe_rail.EuropeRailTicketDetailsBean;
import com.ralvonex.europe_rail.product.adapter.BottomBookViewFeeAdapter;
import com.ralvonex.europe_rail.product.custom_view.BottomBookFeeView;

public class EuropeRailBottomFeeAdapter implements BottomBookFeeView.FeeDataSource {
    private EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean.PriceBean mPrice;
    private EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean.PriceBean mFamilyPrice;

    private Context mContext;

    public EuropeRailBottomFeeAdapter(Context context, EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean.PriceBean price, EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean.PriceBean familyPrice) {
        mContext = context;
        mPrice = price;
        mFamilyPrice = familyPrice;
    }

    @Override
    public BottomBookViewFeeAdapter.FeeBean adapter(int position) {
        BottomBookViewFeeAdapter.FeeBean bottomLineViewFeeBean = new BottomBookViewFeeAdapter.FeeBean();
        // Position 0 is the ticket fee, and any other position falls to the else branch; with a
        // count of 2 that branch is only the booking-fee row.
        if (position == 0) {
            bottomLineViewFeeBean.mTypeDesc = mContext.getString(R.string.europe_rail_solutions_detail_ticket_fee);
            bottomLineViewFeeBean.mBottomLineVisible = true;
            bottomLineViewFeeBean.mInformationIconVisible = false;
            bottomLineViewFeeBean.currencyCode = mPrice.currency_code;
            bottomLineViewFeeBean.priceAmount = mPrice.amount;
            // The ticket row leaves originPriceAmount unset and hides it, so only mPrice.amount is
            // shown.
            bottomLineViewFeeBean.originPriceVisible = false;
        } else {
            bottomLineViewFeeBean.mTypeDesc = mContext.getString(R.string.europe_rail_solutions_detail_ticket_book_fee);
            bottomLineViewFeeBean.mBottomLineVisible = false;
            bottomLineViewFeeBean.mInformationIconVisible = true;

            // mFamilyPrice must be non-null whenever position 1 is requested, just as mPrice must
            // be for position 0.
            bottomLineViewFeeBean.currencyCode = mFamilyPrice.currency_code;
            bottomLineViewFeeBean.priceAmount = mFamilyPrice.amount;
            bottomLineViewFeeBean.originPriceVisible = true;
            // The booking-fee row carries both the current amount and origin_amount from
            // mFamilyPrice, with the origin price made visible.
            bottomLineViewFeeBean.originPriceAmount = mFamilyPrice.origin_amount;
        }

        return bottomLineViewFeeBean;
    }

    @Override
    public BottomBookViewFeeAdapter.FeeModel.ItemClickListener getCallbackListener(int position) {
        // Only row 1 gets a listener; row 0 and any other position get null, which the caller must
        // treat as no tap action.
        if (position == 1) {
            return new BottomBookViewFeeAdapter.FeeModel.ItemClickListener() {
                @Override
                public void onItemClickedListener() {
                    // Each tap builds a fresh dialog holding the booking-fee description, one
                    // positive button with no click handler, and the shared fonts for title,
                    // buttons and body.
                    new DravoroMaterialDialog.Builder(mContext)
                            .content(R.string.europe_rail_solutions_detail_ticket_book_fee_description)
                            .positiveButton(mContext.getString(R.string.pay_second_3ds_cancle_ok), null)
                            .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                            .build().show();
                }
            };
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
