/*
 * Builds an Epoxy list for choosing a fare. It holds a title, the transfer rows for the top
 * segments and a header showing the display text, followed by one fare option row per package. The
 * trip type and click listener given to the constructor, and the selection flag given to
 * bindModel, go into every fare option row.
 */
package com.ralvonex.europe_rail.product.one_way.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.europe_rail.product.common.OtherOptionsContract;
import com.ralvonex.europe_rail.common.TripType;
import com.ralvonex.europe_rail.product.model.EuropeRailFareOptionItemModel;
import com.ralvonex.europe_rail.product.model.EuropeRailSegmentTransferItemModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailProductHeaderModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailTitleModel;

import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean;

import java.util.ArrayList;

public class EuropeRailOtherOptionsAdapter extends EpoxyAdapter {
    private final Context                              mContext;
    @TripType
    private       int                                  mTripType;
    private       OtherOptionsContract.OtherOptionsListener mItemClickListener;

    public EuropeRailOtherOptionsAdapter(Context context, @TripType int tripType, OtherOptionsContract.OtherOptionsListener itemClickListener) {
        mContext = context;
        mTripType = tripType;
        mItemClickListener = itemClickListener;
    }

    /**
     * Adds models without clearing first, so calling this twice shows every section twice;
     * packages must be non-null.
     */
    public void bindModel(String display, boolean isSelected, ArrayList<FaresBean.SegmentBean> topSegments, ArrayList<FaresBean> packages) {
        addModel(new EuropeRailTitleModel());

        // Transfer rows are added before the header, so the segments appear above the package
        // list.
        for (EuropeRailSegmentTransferItemModel model : EuropeRailSegmentTransferItemModel.build(mContext, topSegments, null)) {
            addModel(model);
        }
        addModel(new EuropeRailProductHeaderModel(mContext, display));

        // One fare row per package, in list order. An empty list leaves only the title, the
        // segment rows and the header.
        for (FaresBean aPackage : packages) {
            addModel(new EuropeRailFareOptionItemModel(mContext, mTripType, isSelected, aPackage, mItemClickListener));
        }
    }
}
