/*
 * Shows one seat class in the expanded seat list. bind sets the price with its currency through
 * PriceView, the seat name, a stock status and a book button. The status comes from the seat's num
 * string. Rows with stock show the button, and its click passes the bound SeatBean to
 * ChinaRailSeatOnClick.bookSeat.
 */
package com.ralvonex.modules.china_rail.product.view.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.modules.china_rail.product.model.ChinaRailInfoListBean;
import com.ralvonex.view.PriceView;

public class ChinaRailProductSeatItemModel extends EpoxyModelWithHolder<ChinaRailProductSeatItemModel.ViewHolder>{

    private ChinaRailInfoListBean.ResultBean.SeatBean mSeatBean;
    private String mCurrency;
    private ChinaRailSeatOnClick mChinaRailSeatOnClick;
    public ChinaRailProductSeatItemModel(String currency, ChinaRailInfoListBean.ResultBean.SeatBean seatBean, ChinaRailSeatOnClick chinaRailSeatOnClick){
        this.mSeatBean = seatBean;
        this.mCurrency = currency;
        this.mChinaRailSeatOnClick = chinaRailSeatOnClick;
    }
    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_china_rail_product_mid;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // The Context comes from the holder's view, so this model keeps no Context of its own.
        Context mContext = holder.mNumStatusTv.getContext();
        holder.mPriceTv.setPrice(mSeatBean.price,mCurrency);
        // Seats with no num are shown as sold out, with the book button hidden and no click
        // listener set in this branch.
        if(TextUtils.isEmpty(mSeatBean.num)){
            holder.mNumStatusTv.setTextColor(mContext.getResources().getColor(R.color.bt_black_38));
            holder.mNumStatusTv.setText(mContext.getResources().getString(R.string.rail_tickets_sold_out));
            holder.mBookNow.setVisibility(View.GONE);
            holder.mBookNow.setOnClickListener(null);
            holder.mRailTypeTv.setText(mSeatBean.name);
        }else {
            // num is parsed with a fallback of 0. For example "21" shows the sufficient label, and
            // "20" down to "1" fill the numbers placeholder. "0", negatives and non-numeric text
            // such as "abc" land in the sold-out branch.
            if(StringUtils.convertToInt(mSeatBean.num,0) > 20){
                holder.mNumStatusTv.setText(mContext.getResources().getString(R.string.china_rail_sufficient));
                holder.mNumStatusTv.setTextColor(holder.mNumStatusTv.getContext().getResources().getColor(R.color.bt_black_38));
                holder.mBookNow.setVisibility(View.VISIBLE);
            }else if(StringUtils.convertToInt(mSeatBean.num,0) >= 1 && StringUtils.convertToInt(mSeatBean.num,0) <= 20) {
                // The raw num string, not the parsed int, is inserted, so the text matches what
                // the seat data holds.
                holder.mNumStatusTv.setText(StringUtils.getStringByPlaceHolder(mContext, R.string.china_rail_tickets_left, new String[]{"numbers"}, new String[]{mSeatBean.num}));
                holder.mNumStatusTv.setTextColor(holder.mNumStatusTv.getContext().getResources().getColor(R.color.china_rail_theme_color));
                holder.mBookNow.setVisibility(View.VISIBLE);
            }else {
                // Unlike the empty-num branch, this sold-out case also recolors the price view.
                holder.mNumStatusTv.setTextColor(holder.mNumStatusTv.getContext().getResources().getColor(R.color.bt_black_38));
                holder.mPriceTv.setTextColor(R.color.bt_black_38);
                holder.mNumStatusTv.setText(mContext.getResources().getString(R.string.rail_tickets_sold_out));
                holder.mBookNow.setVisibility(View.GONE);
            }
            holder.mRailTypeTv.setText(mSeatBean.name);
            // The listener is set for every non-empty num. In the sold-out case the button is
            // GONE, so it cannot be tapped.
            holder.mBookNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChinaRailSeatOnClick.bookSeat(mSeatBean);
                }
            });
        }
    }

    /**
     * bookSeat receives the SeatBean this row was built from.
     */
    public interface ChinaRailSeatOnClick{
        void bookSeat(ChinaRailInfoListBean.ResultBean.SeatBean seatBean);
    }

    /**
     * View lookups and the bold price style happen once per holder, in bindView.
     */
    class ViewHolder extends EpoxyHolder {
        PriceView mPriceTv;
        TextView mNumStatusTv;
        TextView mBookNow;
        /**
         *  软卧
         */
        TextView mRailTypeTv;

        @Override
        protected void bindView(@NonNull View itemView) {
            mBookNow = (TextView)itemView.findViewById(R.id.china_rail_book_tv);
            mPriceTv = (PriceView)itemView.findViewById(R.id.china_rail_rp_tv);
            mNumStatusTv = (TextView)itemView.findViewById(R.id.china_rail_ticket_status_tv);
            mRailTypeTv = (TextView)itemView.findViewById(R.id.china_rail_type_tv);

            mPriceTv.setBoldFontStyle();
        }
    }
}
