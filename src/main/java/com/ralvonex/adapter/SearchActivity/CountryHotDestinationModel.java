/*
 * Builds one full-width row with two city cards side by side, each drawn by a SearchCityView. The
 * constructor takes the pair of cities. bind always fills the left card and fills the right card
 * only when rightCity is non-null. Taps on either card go to the listener set through
 * setItemClickListener, which is looked up when the tap happens.
 */
package com.ralvonex.adapter.SearchActivity;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.adapter.SearchCityView;
import com.ralvonex.bean.CityCardBean;

public class CountryHotDestinationModel extends EpoxyModelWithHolder<CountryHotDestinationModel.ViewHolder> {

    public CityCardBean leftCity;

    public CityCardBean rightCity;

    /**
     * Read inside the click callbacks rather than at bind, so setting it after bind still takes
     * effect. While it is null, taps are ignored.
     */
    public OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public CountryHotDestinationModel(CityCardBean leftCity, CityCardBean rightCity) {
        this.leftCity = leftCity;
        this.rightCity = rightCity;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_country_hot_destination;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.leftItem.bindDataOnView(leftCity);
        if (rightCity != null) {
            holder.rightItem.setVisibility(View.VISIBLE);
            holder.rightItem.bindDataOnView(rightCity);
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
            holder.rightItem.setVisibility(View.INVISIBLE);
        }

        // Fresh click listeners are set on every bind, replacing any left on these recycled views
        // by an earlier model.
        holder.leftItem.setOnItemClickListener(new SearchCityView.OnItemClickListener() {
            @Override
            public void onClick() {
                if (null != mItemClickListener) mItemClickListener.onLeftClick();
            }
        });

        holder.rightItem.setOnItemClickListener(new SearchCityView.OnItemClickListener() {
            @Override
            public void onClick() {
                if (null != mItemClickListener) mItemClickListener.onRightClick();
            }
        });
    }

    /**
     * Neither method passes a city, so the receiver must know which model it was set on to tell
     * which city was tapped.
     */
    public interface OnItemClickListener {
        void onLeftClick();
        void onRightClick();
    }

    public class ViewHolder extends EpoxyHolder{

        public SearchCityView leftItem;

        public SearchCityView rightItem;

        @Override
        public void bindView(View itemView) {
            leftItem = itemView.findViewById(R.id.left_item);
            rightItem = itemView.findViewById(R.id.right_item);
        }

    }

    /**
     * Returning the whole span count makes the pair of cards take a full grid row.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
