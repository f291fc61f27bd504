/*
 * Supplies the fee rows for BottomBookFeeView from fixed adult and child counts and prices. It
 * shows at most two rows: adults first, then children, and any group with a count of 0 or less is
 * left out. Each row's label is the localized ticket type with " x n" added when n is above 1. The
 * row also carries its own price, the cached app currency and a bottom line only on the adult row.
 */
package com.ralvonex.modules.china_rail.book.view.adapter;

import android.content.Context;

import com.ralvonex.R;
import com.ralvonex.data.LocalCacheCenter;
import com.ralvonex.europe_rail.product.adapter.BottomBookViewFeeAdapter;
import com.ralvonex.europe_rail.product.custom_view.BottomBookFeeView;

public class RailChinaBottomFeeAdapter implements BottomBookFeeView.FeeDataSource {

    int mAdultCount;
    String mAdultPrice;
    int mChildCount;
    String mChildPrice;
    private Context mContext;


    public RailChinaBottomFeeAdapter(Context mContext, int mAdultCount, String mAdultPrice,
                                     int mChildCount, String mChildPrice){
        this.mContext = mContext;
        this.mAdultCount = mAdultCount;
        this.mAdultPrice = mAdultPrice;
        this.mChildCount = mChildCount;
        this.mChildPrice = mChildPrice;
    }

    @Override
    public int getItemCount() {
        int total = 0;
        // Gives 0, 1 or 2 rows.
        if(mAdultCount > 0){
            total += 1;
        }
        if(mChildCount > 0){
            total += 1;
        }
        return total;
    }

    @Override
    public BottomBookViewFeeAdapter.FeeBean adapter(int position) {
        BottomBookViewFeeAdapter.FeeBean mBean = new BottomBookViewFeeAdapter.FeeBean();
        StringBuilder stringBuilder = new StringBuilder();
        // With one row, position is ignored: it shows adults if there are any, otherwise children.
        // With two rows, position 0 is adults and any other position is children. For example, 0
        // adults and 3 children give one child row labelled with " x 3".
        if(getItemCount() == 1){
            if(mAdultCount > 0){
                stringBuilder = setAdultTicket(mBean, stringBuilder);
            }else if(mChildCount > 0){
                stringBuilder = setChildTicket(mBean, stringBuilder);
            }
        }else if(position == 0){
            stringBuilder = setAdultTicket(mBean, stringBuilder);
        }else{
            stringBuilder = setChildTicket(mBean, stringBuilder);
        }
        // The currency comes from the global cache rather than from the prices, so the prices are
        // assumed to be in that currency.
        mBean.currencyCode = LocalCacheCenter.getInstance().getCurrency();
        mBean.mTypeDesc = stringBuilder.toString();

        mBean.mInformationIconVisible = false;
        return mBean;
    }

    private StringBuilder setAdultTicket(BottomBookViewFeeAdapter.FeeBean mBean, StringBuilder stringBuilder){
        // 成人票
        stringBuilder.append(mContext.getString(R.string.china_rail_adult));
        // The adult row draws a bottom line and the child row does not, which separates the two
        // rows when both are shown.
        mBean.mBottomLineVisible = true;
        // The price string is used as given. A null price becomes the text "null".
        mBean.priceAmount = String.valueOf(mAdultPrice);
        // A single adult shows the label alone, without " x 1".
        if(mAdultCount > 1){
            stringBuilder.append(" x ");
            stringBuilder.append(mAdultCount);
        }
        return stringBuilder;
    }

    private StringBuilder setChildTicket(BottomBookViewFeeAdapter.FeeBean mBean, StringBuilder stringBuilder){
        stringBuilder.append(mContext.getString(R.string.china_rail_child));
        mBean.mBottomLineVisible = false;
        mBean.priceAmount = String.valueOf(mChildPrice);
        if(mChildCount > 1){
            stringBuilder.append(" x ");
            stringBuilder.append(mChildCount);
        }
        return stringBuilder;
    }

    @Override
    public BottomBookViewFeeAdapter.FeeModel.ItemClickListener getCallbackListener(int position) {
        // Fee rows have no click handling.
        return null;
    }
}
