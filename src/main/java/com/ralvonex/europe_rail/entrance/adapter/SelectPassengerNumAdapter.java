/*
 * Builds one SelectPassengerItemModel per buy type, and all rows start with the same add and
 * subtract enable state. The constructor derives that state once from the total passenger count
 * and the maximum. The created models are also kept in a list, so setAllSubEnabled and
 * setAllAddEnabled can switch every row at once. Those two methods only reach models that already
 * exist, so bindModel must have run first.
 */
package com.ralvonex.europe_rail.entrance.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;
import com.ralvonex.europe_rail.entrance.biz.EuropeRailEntranceBiz;
import com.ralvonex.europe_rail.entrance.fragment.PassengerLimitListener;
import com.ralvonex.europe_rail.entrance.model.SelectPassengerItemModel;

import java.util.ArrayList;

public class SelectPassengerNumAdapter extends EpoxyAdapter {
    /**
     * Mirrors the models added by bindModel; the setAll loops do nothing while it is empty.
     */
    private ArrayList<SelectPassengerItemModel> mItemModels = new ArrayList<>();

    private Context mContext;
    private ArrayList<EuropeRailHomeBean.ResultBean.BuyTypesBean> mRailPassengerAgeLimitBeans;
    private int mMaxPassengerNumber;
    private PassengerLimitListener mPassengerLimitListener;
    /**
     * Computed once in the constructor; every row created later by bindModel starts with these
     * values.
     */
    private final boolean mInitialSubEnable;
    private final boolean mInitialAddEnable;

    public SelectPassengerNumAdapter(Context context, ArrayList<EuropeRailHomeBean.ResultBean.BuyTypesBean> buyTypesBeans,
                                     int maxPassengerNumber, PassengerLimitListener passengerLimitListener) {
        mContext = context;
        mRailPassengerAgeLimitBeans = buyTypesBeans;
        mMaxPassengerNumber = maxPassengerNumber;
        mPassengerLimitListener = passengerLimitListener;

        // Subtraction is enabled whenever the starting total is above zero. Addition starts
        // disabled once the total has reached the maximum. For example, with a maximum of 6, a
        // total of 0 starts with subtraction off and a total of 6 starts with addition off.
        int totalPassengerNum = EuropeRailEntranceBiz.getTotalPassengerNum(mRailPassengerAgeLimitBeans);
        if (totalPassengerNum > 0 && totalPassengerNum < mMaxPassengerNumber) {
            mInitialSubEnable = true;
            mInitialAddEnable = true;
        } else if (totalPassengerNum > 0) {
            mInitialSubEnable = true;
            mInitialAddEnable = false;
        } else {
            mInitialSubEnable = false;
            mInitialAddEnable = true;
        }
    }

    /**
     * Changes the flag on each kept model, leaving the add state untouched.
     */
    public void setAllSubEnabled(boolean subEnabled) {
        for (SelectPassengerItemModel itemModel : mItemModels) {
            itemModel.setSubEnable(subEnabled);
        }
    }

    public void setAllAddEnabled(boolean addEnabled) {
        for (SelectPassengerItemModel itemModel : mItemModels) {
            itemModel.setAddEnable(addEnabled);
        }
    }

    public void bindModel() {
        // A null buy-type list adds no rows, so the setAll methods then have nothing to update.
        if (mRailPassengerAgeLimitBeans == null) return;

        for (EuropeRailHomeBean.ResultBean.BuyTypesBean item : mRailPassengerAgeLimitBeans) {
            SelectPassengerItemModel itemModel = new SelectPassengerItemModel(mContext, item, mPassengerLimitListener, mInitialSubEnable, mInitialAddEnable);
            addModel(itemModel);
            mItemModels.add(itemModel);
        }
    }
}
