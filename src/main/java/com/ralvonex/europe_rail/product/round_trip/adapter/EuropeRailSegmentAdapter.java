/*
 * Turns the departure and return segment lists into trains with
 * EuropeRailDepartureOptionAdapter.trainsOf, then appends their rows in one pass from bindModels.
 * Each train row gets its position, the total train count of its own leg and the shared action
 * listener.
 */
package com.ralvonex.europe_rail.product.round_trip.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.R;
import com.ralvonex.europe_rail.product.adapter.EuropeRailDepartureOptionAdapter;
import com.ralvonex.europe_rail.product.model.EuropeRailOptionsDetailHeaderItemModel;
import com.ralvonex.europe_rail.product.model.EuropeRailSegmentDetailModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailTrainDetailsChangeDescModel;
import com.ralvonex.europe_rail.product.round_trip.model.Divider16DpModel;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean.SegmentBean;

import java.util.List;

/**
 * Train details of the chosen departure and return fares (round trip line details): under a "departure" and a
 * "return" header, one detail row per train between white dividers; one leg only: no headers.
 */
public class EuropeRailSegmentAdapter extends EpoxyAdapter {
    private final Context mContext;
    private final EuropeRailTrainDetailsChangeDescModel.TrainDetailActionListener mListener;

    public EuropeRailSegmentAdapter(Context context, EuropeRailTrainDetailsChangeDescModel.TrainDetailActionListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * The test is back.isEmpty(), so a round trip whose return segments yield no trains also takes
     * the headerless path.
     */
    public void bindModels(List<SegmentBean> departureSegments, List<SegmentBean> returnSegments) {
        List<SegmentBean.BodyBean> departure = EuropeRailDepartureOptionAdapter.trainsOf(departureSegments);
        List<SegmentBean.BodyBean> back = EuropeRailDepartureOptionAdapter.trainsOf(returnSegments);
        if (back.isEmpty()) {
            addTrains(departure);
            return;
        }
        addModel(new EuropeRailOptionsDetailHeaderItemModel(mContext, mContext.getString(R.string.order_rail_europe_departure)));
        addTrains(departure);
        addModel(new EuropeRailOptionsDetailHeaderItemModel(mContext, mContext.getString(R.string.order_rail_europe_return)));
        addTrains(back);
    }

    /**
     * Every train is preceded by a white divider and one more divider closes the list. For
     * example, two trains give divider, train 1 of 2, divider, train 2 of 2, divider. An empty
     * list still adds the closing divider.
     */
    private void addTrains(List<SegmentBean.BodyBean> trains) {
        for (int i = 0; i < trains.size(); i++) {
            addModel(new Divider16DpModel(R.color.white));
            addModel(new EuropeRailSegmentDetailModel(mContext, trains.get(i), i + 1, trains.size(), mListener));
        }
        addModel(new Divider16DpModel(R.color.white));
    }
}
