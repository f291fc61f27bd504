package com.ralvonex.europe_rail.product.one_way.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.bean.europe_rail.EuropeRailTicketDetailsBean;
import com.ralvonex.europe_rail.common.TripType;
import com.ralvonex.europe_rail.product.model.EuropeRailOtherOptionsItemModel;
import com.ralvonex.europe_rail.product.model.EuropeRailTrainDetailsTransferItemModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailProductHeaderModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailTitleModel;

import java.util.ArrayList;

/**
 * Lists the chosen product's train legs under a title, then a header and one option row per
 * package, all sharing one trip type and click listener.
 */
public class EuropeRailOtherOptionsAdapter extends EpoxyAdapter {
    private final Context                              mContext;
    @TripType
    private       int                                  mTripType;
    private       EuropeRailOtherOptionsItemModel.ItemClickListener mItemClickListener;

    public EuropeRailOtherOptionsAdapter(Context context, @TripType int tripType, EuropeRailOtherOptionsItemModel.ItemClickListener itemClickListener) {
        mContext = context;
        mTripType = tripType;
        mItemClickListener = itemClickListener;
    }

    /**
     * Adds models without clearing first, so calling this twice shows every section twice;
     * currentSelectedProduct and packages must be non-null.
     */
    public void bindModel(String display, boolean isSelected, EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean currentSelectedProduct, ArrayList<EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean> packages) {
        addModel(new EuropeRailTitleModel());

        // One transfer row per leg of the currently selected product, built with no action
        // listener, so these rows do not report clicks.
        int modelSize = currentSelectedProduct.train_details.size() ;
        for(int i = 0 ; i< modelSize ; i++){
            addModel(new EuropeRailTrainDetailsTransferItemModel(mContext, null, currentSelectedProduct.train_details, i));
        }
        addModel(new EuropeRailProductHeaderModel(mContext, display));

        // isSelected is passed unchanged to every package row, so they all share the same selected
        // state.
        for (EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean aPackage : packages) {
            addModel(new EuropeRailOtherOptionsItemModel(mContext, mTripType, isSelected, aPackage, mItemClickListener));
        }
    }
}
