/*
 * Builds the Epoxy model list for one fare class of a one-way trip. It starts with a white 16dp
 * divider, then adds each train segment as a change-description model followed by another divider,
 * and every segment model shares the listener given at construction.
 */
package com.ralvonex.europe_rail.product.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.R;
import com.ralvonex.bean.europe_rail.EuropeRailTicketDetailsBean;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailTrainDetailsChangeDescModel;
import com.ralvonex.europe_rail.product.round_trip.model.Divider16DpModel;

public class EuropeRailOneWayOptionDetailAdapter extends EpoxyAdapter {

    private Context                                         mContext;
    private EuropeRailTrainDetailsChangeDescModel.TrainDetailActionListener mTrainDetailActionListener;

    public EuropeRailOneWayOptionDetailAdapter(Context ctx, EuropeRailTrainDetailsChangeDescModel.TrainDetailActionListener  trainDetailActionListener) {
        mContext = ctx;
        mTrainDetailActionListener = trainDetailActionListener;
    }

    public void bindModels(EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean classPricesBean) {

        // Models are appended to any already in the adapter, and nothing here clears earlier ones.
        addTrainDetailModels(classPricesBean);
    }

    private void addTrainDetailModels(EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean classPricesBean) {

        // Assumes that classPricesBean and its train_details list are non-null.
        int trainDetailNum = classPricesBean.train_details.size();

        addModel(new Divider16DpModel(R.color.white));

        // 每段车次一个模型（序号从 1 开始），后跟分割线
        for (int i = 0; i < trainDetailNum; i++) {
            // With 2 segments the adapter ends up with 5 models: divider, segment 1 of 2, divider,
            // segment 2 of 2, divider.
            addModel(new EuropeRailTrainDetailsChangeDescModel(mContext, TrainDetailsAdapter.toProductBean(classPricesBean.train_details.get(i)), i + 1, trainDetailNum,mTrainDetailActionListener));

            addModel(new Divider16DpModel(R.color.white));

        }

    }
}
