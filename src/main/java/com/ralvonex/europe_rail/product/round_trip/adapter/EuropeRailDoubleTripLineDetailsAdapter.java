/*
 * Builds the train-detail rows for a one-way or round-trip journey as an Epoxy list. bindModels
 * picks a layout from which of the two detail lists hold data, and addTrainDetailModels emits the
 * divider-and-detail rows for one leg. Each detail row gets its 1-based position, the leg's size
 * and the shared action listener. Models are appended to whatever the adapter already holds, since
 * nothing here removes them first.
 */
package com.ralvonex.europe_rail.product.round_trip.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.bean.europe_rail.TrainDetailsBean;
import com.ralvonex.europe_rail.product.model.EuropeRailOptionsDetailHeaderItemModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailTrainDetailsChangeDescModel;
import com.ralvonex.europe_rail.product.round_trip.model.Divider16DpModel;

import java.util.List;

public class EuropeRailDoubleTripLineDetailsAdapter extends EpoxyAdapter {

    private Context                                                   mContext;
    /**
     * Null when the one-argument constructor is used; it is handed unchanged to every detail
     * model.
     */
    private EuropeRailTrainDetailsChangeDescModel.TrainDetailActionListener mTrainDetailActionListener;

    public EuropeRailDoubleTripLineDetailsAdapter(Context context) {
        mContext = context;
    }

    public EuropeRailDoubleTripLineDetailsAdapter(Context context, EuropeRailTrainDetailsChangeDescModel.TrainDetailActionListener trainDetailActionListener) {
        mContext = context;
        mTrainDetailActionListener = trainDetailActionListener;
    }

    /**
     * A departure list with an empty return list yields only its rows, with no headers. Two
     * non-empty lists yield a departure header, its rows, a return header and its rows. When the
     * departure list is empty, neither case matches and nothing is added, even if the return list
     * has items.
     */
    public void bindModels(List<TrainDetailsBean> departureDetailsList, List<TrainDetailsBean> returnDetailsList) {
        if (isSingleTrip(departureDetailsList, returnDetailsList)) {
            addTrainDetailModels(departureDetailsList);
        } else if (isDoubleTrip(departureDetailsList, returnDetailsList)) {
            addModel(new EuropeRailOptionsDetailHeaderItemModel(mContext, mContext.getString(R.string.order_rail_europe_departure)));
            addTrainDetailModels(departureDetailsList);
            addModel(new EuropeRailOptionsDetailHeaderItemModel(mContext, mContext.getString(R.string.order_rail_europe_return)));
            addTrainDetailModels(returnDetailsList);
        }
    }

    private boolean isDoubleTrip(List<TrainDetailsBean> departureDetailsList, List<TrainDetailsBean> returnDetailsList) {
        return !CommonUtil.checkListEmpty(departureDetailsList) && !CommonUtil.checkListEmpty(returnDetailsList);
    }

    /**
     * Adds 2n+1 models. For n = 3 that is a divider, item 1 of 3, a divider, item 2 of 3, a
     * divider, item 3 of 3 and a closing divider.
     */
    private void addTrainDetailModels(List<TrainDetailsBean> details) {
        int size = details.size();
        // Each detail is preceded by a divider and numbered from 1
        for (int i = 0; i < size; i++) {
            addModel(new Divider16DpModel(R.color.white));
            addModel(new EuropeRailTrainDetailsChangeDescModel(mContext, details.get(i), i + 1, size, mTrainDetailActionListener));
        }
        addModel(new Divider16DpModel(R.color.white));
    }

    private boolean isSingleTrip(List<TrainDetailsBean> departureDetailsList, List<TrainDetailsBean> returnDetailsList) {
        return !CommonUtil.checkListEmpty(departureDetailsList) && CommonUtil.checkListEmpty(returnDetailsList);
    }
}
