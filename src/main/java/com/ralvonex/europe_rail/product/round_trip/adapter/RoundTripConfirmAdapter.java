/*
 * Lays out the round-trip booking confirmation as four models in fixed order: a tappable
 * line-details row, the departure summary (type 0), a 16dp divider and the return summary (type
 * 1). Each summary takes its solution and class price from the EuropeSearchBean. bindModel appends
 * without clearing, so each call adds another four models.
 */
package com.ralvonex.europe_rail.product.round_trip.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.europe_rail.product.bean.EuropeSearchBean;
import com.ralvonex.europe_rail.product.round_trip.model.Divider16DpModel;
import com.ralvonex.europe_rail.product.round_trip.model.EuropeRailRoundTripBookConfirmItemModel;
import com.ralvonex.europe_rail.product.round_trip.model.EuropeRailRoundTripBookConfirmLineDetailsModel;

public class RoundTripConfirmAdapter extends EpoxyAdapter {

    private Context mContext;
    private ModelActionListener mModelActionListener;

    public RoundTripConfirmAdapter(Context context, ModelActionListener modelActionListener) {
        mContext = context;
        mModelActionListener = modelActionListener;
    }

    public void bindModel(EuropeSearchBean searchBean) {
        addModel(new EuropeRailRoundTripBookConfirmLineDetailsModel(mContext, mModelActionListener));
        // 0 = departure, 1 = return
        addModel(new EuropeRailRoundTripBookConfirmItemModel(mContext, 0, searchBean.getDepartureSolutionBean(), searchBean.getDepartureClassPriceBean()));
        addModel(new Divider16DpModel());
        addModel(new EuropeRailRoundTripBookConfirmItemModel(mContext, 1, searchBean.getReturnSolutionBean(), searchBean.getReturnClassPriceBean()));
    }

    /**
     * Fired when the line-details text is tapped; the model skips the call when this listener is
     * null.
     */
    public interface ModelActionListener {
        void lineRoundTripDetailsClick();
    }
}
