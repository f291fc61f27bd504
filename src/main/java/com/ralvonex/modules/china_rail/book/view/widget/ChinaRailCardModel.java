package com.ralvonex.modules.china_rail.book.view.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.R;
import com.ralvonex.modules.china_rail.book.view.ChinaRailCardTrainTicketView;
import com.ralvonex.modules.china_rail.book.view.adapter.ChinaRailOrderConfirmAdapter;
import com.ralvonex.net.paybean.RailChinaCardBean;

/**
 * 席别结果信息Model: the booked train as a ticket row (ChinaRailCardTrainTicketView); its time table
 * area calls back onTimeTableClick with the train.
 */
public class ChinaRailCardModel extends EpoxyModel<ChinaRailCardTrainTicketView> {

    private final ChinaRailOrderConfirmAdapter.ChinaRailOrderConfirmCallBack mCallBack;
    private final RailChinaCardBean.TrainInfoBean mTrainInfo;

    public ChinaRailCardModel(ChinaRailOrderConfirmAdapter.ChinaRailOrderConfirmCallBack callBack, RailChinaCardBean.TrainInfoBean trainInfo) {
        this.mCallBack = callBack;
        this.mTrainInfo = trainInfo;
    }

    @Override
    protected int getDefaultLayout() {
        // the ticket view inflates this layout itself; here it only keys the view type
        return R.layout.view_china_rail_train_ticket;
    }

    @Override
    public View buildView(ViewGroup parent) {
        ChinaRailCardTrainTicketView view = new ChinaRailCardTrainTicketView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(ChinaRailCardTrainTicketView view) {
        super.bind(view);
        view.bindDataOnView(mTrainInfo);
        view.setonTimeTableClick(mCallBack);
    }
}
