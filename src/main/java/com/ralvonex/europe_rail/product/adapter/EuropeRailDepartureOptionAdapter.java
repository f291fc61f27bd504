/*
 * Fills an Epoxy list with the detail rows of one fare's trains. bindModels gets the trains from
 * trainsOf, which keeps only the bodies of segments that are neither transit nor route-days. It
 * puts a white divider before the first row and after each row, so n trains give 2n+1 models.
 * trainsOf is static and is also used by RouteDetailAdapter to pick the same trains.
 */
package com.ralvonex.europe_rail.product.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.R;
import com.ralvonex.europe_rail.product.model.EuropeRailSegmentDetailModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailTrainDetailsChangeDescModel;
import com.ralvonex.europe_rail.product.round_trip.model.Divider16DpModel;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Option (fare) detail page (one way, round trip departure / return): one detail row per train of the fare, between
 * white 16dp dividers.
 */
public class EuropeRailDepartureOptionAdapter extends EpoxyAdapter {
    private final Context mContext;
    private final EuropeRailTrainDetailsChangeDescModel.TrainDetailActionListener mListener;

    public EuropeRailDepartureOptionAdapter(Context context, EuropeRailTrainDetailsChangeDescModel.TrainDetailActionListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Appends to the models already there, since nothing is removed first. Each row gets its
     * 1-based index and the train count, e.g. the second of three trains gets 2 and 3.
     */
    public void bindModels(FaresBean fare) {
        // fare itself must not be null, because its segments are read directly.
        List<FaresBean.SegmentBean.BodyBean> trains = trainsOf(fare.segments);
        addModel(new Divider16DpModel(R.color.white));
        for (int i = 0; i < trains.size(); i++) {
            addModel(new EuropeRailSegmentDetailModel(mContext, trains.get(i), i + 1, trains.size(), mListener));
            addModel(new Divider16DpModel(R.color.white));
        }
    }

    /** The bodies of the train segments (transit and day-change segments left out). */
    public static List<FaresBean.SegmentBean.BodyBean> trainsOf(List<FaresBean.SegmentBean> segments) {
        List<FaresBean.SegmentBean.BodyBean> trains = new ArrayList<>();
        if (segments != null) {
            for (FaresBean.SegmentBean segment : segments) {
                // The constant is on the left of equals, so a segment with a null view_type still
                // counts as a train.
                if (segment != null && segment.body != null && !FaresBean.SegmentBean.TYPE_TRANSIT.equals(segment.view_type)
                        && !FaresBean.SegmentBean.TYPE_ROUTE_DAYS.equals(segment.view_type)) {
                    trains.add(segment.body);
                }
            }
        }
        // Never null: null or empty segments give an empty list.
        return trains;
    }
}
