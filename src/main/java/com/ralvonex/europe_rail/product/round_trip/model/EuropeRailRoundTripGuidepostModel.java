/*
 * Displays a fixed, data-free row from model_europe_rail_round_trip_guidepost. bind only calls the
 * superclass and the holder looks up no views, so everything shown comes from the layout itself.
 */
package com.ralvonex.europe_rail.product.round_trip.model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class EuropeRailRoundTripGuidepostModel extends EpoxyModelWithHolder<EuropeRailRoundTripGuidepostModel.ViewHolder> {

    private final Context mContext;

    public EuropeRailRoundTripGuidepostModel(Context context) {
        mContext = context;
    }

    @Override protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * Nothing is bound here, so every instance renders identical content.
     */
    @Override public void bind(ViewHolder holder) {
        super.bind(holder);
    }

    @Override protected int getDefaultLayout() {
        return R.layout.model_europe_rail_round_trip_guidepost;
    }

    class ViewHolder extends EpoxyHolder {

        @Override protected void bindView(View itemView) {

        }
    }
}
