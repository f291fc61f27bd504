/*
 * Builds a list of checkable passenger rows for choosing passengers on the modify screen.
 * bindModel passes each passenger to addTravelerItemModel, which inserts it at the top of the
 * list. updateTravelerItemModel refreshes the row with a matching contact_id and moves it to the
 * top. getSelectedPassenger collects whatever each row reports as checked. Every row is created in
 * "check" mode and receives the same mCheckState map, so all rows work against one shared
 * selection state.
 */
package com.ralvonex.modules.china_rail.book.view.adapter;

import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.account_external.bean.PassengerContactsBean;
import com.ralvonex.modules.china_rail.book.view.widget.ChinaRailTravelerItemModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *   修改乘客adapter
 */
public class ChinaRailModifyPassengerAdapter extends EpoxyAdapter {

    /**
     * Not used by this adapter itself; it is handed unchanged to every row model it creates.
     */
    private ChinaRailOrderConfirmAdapter.ChinaRailOrderConfirmCallBack mCallBack;
    // 选中乘客信息
    private HashMap<String, Object> mCheckState = new HashMap<>();

    public ChinaRailModifyPassengerAdapter(ChinaRailOrderConfirmAdapter.ChinaRailOrderConfirmCallBack callBack){
        this.mCallBack = callBack;
    }

    /**
     * 在乘客列表里加上乘客
     */
    public void bindModel(List<PassengerContactsBean.PassengerBean> mData){
        if(mData == null || mData.isEmpty()){
            return;
        }
        // 添加已选中乘客
        for(int i = 0; i < mData.size(); i++){
            // Each call inserts at index 0, so the input [A, B, C] ends up shown as C, B, A.
            addTravelerItemModel(mData.get(i));
        }
    }

    /**
     * 增加乘客
     */
    public void addTravelerItemModel(PassengerContactsBean.PassengerBean mData){
        if(mData == null){
            return;
        }
        models.add(0, new ChinaRailTravelerItemModel(
                "check",
                mData, false, mCallBack, mCheckState
        ));
        // Refreshes the whole list on every insert, so bindModel triggers one full refresh per
        // passenger.
        notifyDataSetChanged();
    }

    /**
     * 更新Model，更新乘客信息
     */
    public void updateTravelerItemModel(PassengerContactsBean.PassengerBean mData){
        if(mData == null){
            return;
        }

        if(models == null || models.isEmpty()){
            return;
        }

        ChinaRailTravelerItemModel mCacheModel = null;
        for(EpoxyModel item : models){
            if(item instanceof ChinaRailTravelerItemModel){
                ChinaRailTravelerItemModel mModel = (ChinaRailTravelerItemModel)item;
                PassengerContactsBean.PassengerBean bean = mModel.getPassenger();
                // The loop does not break, so if several rows share a contact_id, the last
                // matching row is the one updated and moved.
                if(bean != null && TextUtils.equals(mData.contact_id, bean.contact_id)){
                    mCacheModel = mModel;
                }
            }
        }

        if(mCacheModel != null){
            mCacheModel.update(mData);
            // A single row is already at the top. With two or more rows, at least one is left
            // after removal, so models.get(0) is always the anchor here.
            if(models.size() > 1){
                removeModel(mCacheModel);
                insertModelBefore(mCacheModel, models.isEmpty() ? mCacheModel : models.get(0));
            }
        }
    }

    /**
     * 获取选中的乘客
     */
    public ArrayList<PassengerContactsBean.PassengerBean> getSelectedPassenger(){
        if(models == null || models.isEmpty()){
            return new ArrayList<>();
        }

        ArrayList<PassengerContactsBean.PassengerBean> mCheckedPassengers = new ArrayList<>();
        for(EpoxyModel item : models){
            if(item instanceof ChinaRailTravelerItemModel){
                ChinaRailTravelerItemModel mTraveler = (ChinaRailTravelerItemModel)item;
                // Rows that return null are left out, so the result holds only checked passengers,
                // in list order.
                PassengerContactsBean.PassengerBean bean = mTraveler.getCheckedPassenger();
                if(bean != null){
                    mCheckedPassengers.add(bean);
                }
            }
        }

        return mCheckedPassengers;
    }
}
