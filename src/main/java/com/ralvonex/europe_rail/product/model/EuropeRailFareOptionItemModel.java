/*
 * Epoxy model that binds one fare to views found once by its ViewHolder. bind writes the seat
 * class label, the price when the fare has a price bean, and a book label that depends on the trip
 * type. It then wires taps back to the OtherOptionsListener: the book button reports
 * onPackageBookClicked, while the rules text and the whole row both report onItemClickListener
 * with the same fare.
 */
package com.ralvonex.europe_rail.product.model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.europe_rail.common.TripType;
import com.ralvonex.europe_rail.product.common.OtherOptionsContract;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean;
import com.ralvonex.view.PriceView;

/**
 * One fare of a route detail (FaresBean) on the other-option layout: seat class, price and a book button.
 */
public class EuropeRailFareOptionItemModel extends EpoxyModelWithHolder<EuropeRailFareOptionItemModel.ViewHolder> {
    private final Context mContext;
    @TripType
    private final int mTripType;
    /**
     * true selects the second class label, false the first class label.
     */
    private final boolean mSecondClassSeat;
    private final EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean mFare;
    private final OtherOptionsContract.OtherOptionsListener mListener;

    public EuropeRailFareOptionItemModel(Context context, @TripType int tripType, boolean secondClassSeat,
                                         EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean fare,
                                         OtherOptionsContract.OtherOptionsListener listener) {
        mContext = context;
        mTripType = tripType;
        mSecondClassSeat = secondClassSeat;
        mFare = fare;
        mListener = listener;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_item_europe_rail_other_option;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.mSeatClassTypeTv.setText(mContext.getString(mSecondClassSeat
                ? R.string.europe_rail_solutions_detail_second_seat : R.string.europe_rail_solutions_detail_first_seat));
        // Without a price bean the price view is not touched; the amount comes from getTicketPrice
        // while the currency comes from the price bean.
        if (mFare.price != null) {
            holder.mPriceView.setPrice(mFare.getTicketPrice(), mFare.price.currency, null);
        }
        // Only TripType.ONE_WAY gets the buy-now text; any other trip type value gets the select
        // text.
        holder.mBookTv.setText(mTripType == TripType.ONE_WAY ? R.string.order_submit_buy_now : R.string.wifi_booking_select_hint);
        // Listeners are set again on every bind, replacing those left on the holder by an earlier
        // model; a null listener makes the tap do nothing.
        holder.mBookTv.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onPackageBookClicked(mFare);
            }
        });
        // One listener is shared by the rules text and the row, so both open the same fare.
        View.OnClickListener open = v -> {
            if (mListener != null) {
                mListener.onItemClickListener(mFare);
            }
        };
        holder.mRetreatingRuleTv.setOnClickListener(open);
        holder.mItemView.setOnClickListener(open);
    }

    /**
     * bindView fills these fields before bind runs; the price view is looked up by the
     * bottomPriceView id.
     */
    static class ViewHolder extends EpoxyHolder {
        private View mItemView;
        private PriceView mPriceView;
        private TextView mSeatClassTypeTv;
        private TextView mBookTv;
        private TextView mRetreatingRuleTv;

        @Override
        protected void bindView(View itemView) {
            mItemView = itemView;
            mPriceView = itemView.findViewById(R.id.bottomPriceView);
            mSeatClassTypeTv = itemView.findViewById(R.id.seatClassTypeTv);
            mRetreatingRuleTv = itemView.findViewById(R.id.retreatingRuleTv);
            mBookTv = itemView.findViewById(R.id.bookTv);
        }
    }
}
