/*
 * Shows the return-leg products for a round trip: a header with the total passenger count, then
 * one selectable item per result entry. bindModel replaces all existing models on each call. The
 * CallBack given at construction is handed to every item, so a tap reports the chosen ResultBean
 * back to the caller.
 */
package com.ralvonex.europe_rail.product.round_trip.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.bean.europe_rail.EuropeRailProductsBean;
import com.ralvonex.bean.europe_rail.EuropeRailReturnSolutionsBean;
import com.ralvonex.bean.europe_rail.EuropeRailTicketDetailsBean;
import com.ralvonex.europe_rail.product.bean.EuropeSearchBean;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailProductHeaderModel;
import com.ralvonex.europe_rail.product.round_trip.model.EuropeRailReturnProductItemModel;

public class EuropeRailReturnProductAdapter extends EpoxyAdapter {

    private       Context       mContext;
    private final EuropeSearchBean mSearchBean;
    private       CallBack      mCallBack;

    /**
     * Receives the ResultBean of the item row the user taps; EuropeRailReturnProductItemModel's
     * click handler invokes it.
     */
    public interface CallBack {
        void itemClickListener(EuropeRailTicketDetailsBean.ResultBean packageInfoBean);
    }

    public EuropeRailReturnProductAdapter(Context context, EuropeSearchBean searchBean, CallBack callBack) {
        mContext = context;
        mSearchBean = searchBean;
        mCallBack = callBack;
    }

    public void bindModel(EuropeRailReturnSolutionsBean solutionBean) {
        // Clearing first keeps repeated binds from stacking duplicate headers and items.
        removeAllModels();
        // The passenger count is turned into a String by concatenating it with an empty literal
        // before it reaches the header model.
        addModel(new EuropeRailProductHeaderModel(mContext, "" + mSearchBean.getTotalPassengerNum()));

        addProducts(solutionBean);
    }

    private void addProducts(EuropeRailReturnSolutionsBean solutionBean) {
        // When checkListEmpty reports result as empty, only the header remains.
        if (!CommonUtil.checkListEmpty(solutionBean.result)) {
            for (EuropeRailTicketDetailsBean.ResultBean packageInfoBean : solutionBean.result) {
                addModel(new EuropeRailReturnProductItemModel(mContext, packageInfoBean, mCallBack));
            }
        }
    }

    /**
     * True only when the bean, its result and forward_itinerary are all non-null and the solutions
     * list is not reported empty. The checks short-circuit left to right, so each field is read
     * only after its parent is known to be non-null.
     */
    private boolean isDataValid(EuropeRailProductsBean productsBean) {
        return !(productsBean == null || productsBean.result == null || productsBean.result.forward_itinerary == null || CommonUtil.checkListEmpty(productsBean.result.forward_itinerary.solutions));
    }
}
