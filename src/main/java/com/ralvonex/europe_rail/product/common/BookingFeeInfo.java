/*
 * Supplies the bottom book fee view with exactly two rows, built on demand from three fee beans
 * fixed at construction. adapter(position) fills a fresh FeeBean on every call, getItemCount fixes
 * the count at two, and getCallbackListener attaches a click handler only to the second row. Every
 * position other than 0 is treated as the booking fee row, so callers must stay within the two-row
 * count. A missing bean falls back to an empty currency and an amount of "0" instead of failing.
 */
package com.ralvonex.europe_rail.product.common;

import android.content.Context;
import android.text.TextUtils;

import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.ralvonex.R;
import com.ralvonex.europe_rail.product.adapter.BottomBookViewFeeAdapter;
import com.ralvonex.europe_rail.product.custom_view.BottomBookFeeView;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean.BookingFeeBean;

/**
 * The two fee rows of the bottom book bar for a Rail Europe fare: row 0 is the ticket price, row 1 the
 * booking fee (with the original booking fee struck through when it was reduced, and an info icon that
 * explains the fee).
 */
public class BookingFeeInfo implements BottomBookFeeView.FeeDataSource {
    private final Context mContext;
    private final BookingFeeBean mPrice;
    private final BookingFeeBean mBookingFee;
    private final BookingFeeBean mOriginalBookingFee;

    public BookingFeeInfo(Context context, BookingFeeBean price, BookingFeeBean bookingFee, BookingFeeBean originalBookingFee) {
        mContext = context;
        mPrice = price;
        mBookingFee = bookingFee;
        mOriginalBookingFee = originalBookingFee;
    }

    @Override
    public BottomBookViewFeeAdapter.FeeBean adapter(int position) {
        BottomBookViewFeeAdapter.FeeBean fee = new BottomBookViewFeeAdapter.FeeBean();
        // Only 0 selects the ticket row; 1, or any other value, produces the booking fee row.
        if (position == 0) {
            fee.mTypeDesc = mContext.getString(R.string.europe_rail_solutions_detail_ticket_fee);
            fee.mBottomLineVisible = true;
            fee.mInformationIconVisible = false;
            // A null price bean gives currency "" and amount "0" instead of throwing.
            fee.currencyCode = mPrice == null ? "" : mPrice.currency;
            fee.priceAmount = mPrice == null ? "0" : mPrice.amount;
            fee.originPriceVisible = false;
        } else {
            fee.mTypeDesc = mContext.getString(R.string.europe_rail_solutions_detail_ticket_book_fee);
            fee.mBottomLineVisible = false;
            fee.mInformationIconVisible = true;
            fee.currencyCode = mBookingFee == null ? "" : mBookingFee.currency;
            // The comparison is on the amount text: an original "5.00" against a charged "3.00"
            // shows the struck-through price, "5.00" against "5.00" hides it, and "5" against
            // "5.00" counts as different.
            fee.priceAmount = mBookingFee == null ? "0" : mBookingFee.amount;
            // The original fee is shown only when it differs from the fee charged.
            fee.originPriceVisible = mOriginalBookingFee != null && !TextUtils.isEmpty(mOriginalBookingFee.amount)
                    && mBookingFee != null && !TextUtils.equals(mOriginalBookingFee.amount, mBookingFee.amount);
            // Filled whenever the original bean exists, even when originPriceVisible is false; it
            // is null only without that bean.
            fee.originPriceAmount = mOriginalBookingFee == null ? null : mOriginalBookingFee.amount;
        }
        return fee;
    }

    @Override
    public int getItemCount() {
        // Fixed at two to match the positions that adapter and getCallbackListener handle.
        return 2;
    }

    @Override
    public BottomBookViewFeeAdapter.FeeModel.ItemClickListener getCallbackListener(int position) {
        // The ticket row gets null, so only the booking fee row reacts to a tap.
        if (position != 1) {
            return null;
        }
        return new BottomBookViewFeeAdapter.FeeModel.ItemClickListener() {
            @Override
            public void onItemClickedListener() {
                // The dialog is built at tap time from mContext, which must still be able to show
                // a dialog then; the OK button gets no listener of its own.
                new DravoroMaterialDialog.Builder(mContext)
                        .content(R.string.europe_rail_solutions_detail_ticket_book_fee_description)
                        .positiveButton(mContext.getString(R.string.pay_second_3ds_cancle_ok), null)
                        .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                        .build().show();
            }
        };
    }
}
