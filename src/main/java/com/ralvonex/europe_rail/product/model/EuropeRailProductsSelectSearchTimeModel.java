/*
 * Epoxy row showing a search date-and-time text with a calendar icon; the whole row forwards taps
 * to the listener given at construction. The text is held in mDateAndTime. setDateAndTime stores
 * it and, once a holder has been bound, also writes it straight into the view, so updates appear
 * without waiting for Epoxy to rebind.
 */
package com.ralvonex.europe_rail.product.model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class EuropeRailProductsSelectSearchTimeModel extends EpoxyModelWithHolder<EuropeRailProductsSelectSearchTimeModel.ViewHolder> {
    private final Context mContext;
    /**
     * The same listener instance is attached on every bind; the model never calls it itself.
     */
    private final View.OnClickListener mOnClickListener;
    /**
     * Last bound holder, kept so setDateAndTime can update the view directly; it is null until the
     * first bind.
     */
    private ViewHolder mHolder;
    private String mDateAndTime;

    public EuropeRailProductsSelectSearchTimeModel(Context context, View.OnClickListener onClickListener) {
        mContext = context;
        mOnClickListener = onClickListener;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_europe_rail_train_products_select_search_time;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        mHolder = holder;
        mHolder.mItemView.setOnClickListener(mOnClickListener);
        // Until text is set, the view keeps whatever the layout, or an earlier use of a recycled
        // holder, left in it.
        if (mDateAndTime != null) {
            mHolder.mSearchTimeTv.setText(mDateAndTime);
        }
    }

    /**
     * The text is stored, so a call before the first bind, or a later rebind, shows it on bind.
     */
    public void setDateAndTime(String dateAndTime){
        mDateAndTime = dateAndTime;
        // Before the first bind, only the field is updated and bind applies it later.
        if (mHolder!=null) {
            mHolder.mSearchTimeTv.setText(dateAndTime);
        }
    }


    class ViewHolder extends EpoxyHolder {
        private View mItemView;
        private TextView mSearchTimeTv;
        private ImageView mCalendarIv;

        @Override
        protected void bindView(View itemView) {
            mItemView = itemView;
            mCalendarIv = itemView.findViewById(R.id.calendarIv);
            mSearchTimeTv = itemView.findViewById(R.id.searchTimeTv);
        }
    }
}
