/*
 * Epoxy row for one alternative class price. It shows a seat-class label, the price from the
 * ClassPricesBean, and a book button whose text depends on trip type. Taps flow to
 * ItemClickListener: the book button calls onPackageBookClicked, while both the retreating-rule
 * text and the whole row call onItemClickListener with the same bean. All three taps are ignored
 * when no listener was passed in.
 */
package com.ralvonex.europe_rail.product.model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.bean.europe_rail.EuropeRailTicketDetailsBean;
import com.ralvonex.europe_rail.common.TripType;
import com.ralvonex.view.PriceView;

public class EuropeRailOtherOptionsItemModel extends EpoxyModelWithHolder<EuropeRailOtherOptionsItemModel.ViewHolder> {
    private final Context mContext;
    private final EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean mClassPricesBean;
    /**
     * Picks the seat-class label; it comes from the constructor flag, not from mClassPricesBean.
     */
    private final boolean mCurrentIsSecondClassSeat;
    private @TripType
    int mTripType;
    private ItemClickListener mItemClickListener;

    /**
     * Both callbacks receive the exact bean this row was built with, so the caller can tell rows
     * apart without a position.
     */
    public interface ItemClickListener {
        void onItemClickListener(EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean classPricesBean);

        void onPackageBookClicked(EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean classPricesBean);
    }

    public EuropeRailOtherOptionsItemModel(Context context, @TripType int tripType, boolean currentIsSecondSeatClass, EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean classPricesBean, ItemClickListener itemClickListener) {
        mContext = context;
        mTripType = tripType;
        mCurrentIsSecondClassSeat = currentIsSecondSeatClass;
        mClassPricesBean = classPricesBean;
        mItemClickListener = itemClickListener;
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
        // The label depends only on mCurrentIsSecondClassSeat: true gives the second-class string
        // and false the first-class string.
        if (mCurrentIsSecondClassSeat) {
            holder.mSeatClassTypeTv.setText(mContext.getString(R.string.europe_rail_solutions_detail_second_seat));
        } else {
            holder.mSeatClassTypeTv.setText(mContext.getString(R.string.europe_rail_solutions_detail_first_seat));
        }
        // Amount and currency come from the bean's price, which must be non-null; null is passed
        // as the third PriceView argument.
        holder.mPriceView.setPrice(mClassPricesBean.price.amount, mClassPricesBean.price.currency_code, null);
        // Trip type 100 labels the button with the buy-now string and any other value gets the
        // select hint, yet both lead to onPackageBookClicked.
        if (mTripType == 100) {
            holder.mBookTv.setText(R.string.order_submit_buy_now);
        } else {
            holder.mBookTv.setText(R.string.wifi_booking_select_hint);
        }

        holder.mBookTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onPackageBookClicked(mClassPricesBean);
                }
            }
        });
        // The rule text and the whole row share one callback. Because the rule text has its own
        // click listener, it consumes its taps, so each tap reaches onItemClickListener once, not
        // twice.
        holder.mRetreatingRuleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickListener(mClassPricesBean);
                }
            }
        });

        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickListener(mClassPricesBean);
                }
            }
        });

    }


    class ViewHolder extends EpoxyHolder {
        private PriceView mPriceView;
        private TextView mSeatClassTypeTv;
        private TextView mBookTv;
        private TextView mRetreatingRuleTv;
        private View mItemView;

        @Override
        protected void bindView(View itemView) {
            // Keeps the root view so bind can make the entire row clickable.
            mItemView = itemView;
            mPriceView = itemView.findViewById(R.id.bottomPriceView);
            mSeatClassTypeTv = itemView.findViewById(R.id.seatClassTypeTv);
            mRetreatingRuleTv = itemView.findViewById(R.id.retreatingRuleTv);
            mBookTv = itemView.findViewById(R.id.bookTv);
        }
    }
}
