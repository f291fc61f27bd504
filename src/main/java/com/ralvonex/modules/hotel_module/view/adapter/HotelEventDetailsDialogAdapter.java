/*
 * Fills an Epoxy adapter with one utility item row per Equipment in the list given to the
 * constructor. Nothing is shown until bindData is called. Each call appends rows instead of
 * replacing them, and an empty list adds no rows.
 */
package com.ralvonex.modules.hotel_module.view.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.modules.hotel_module.model.bean.Equipment;
import com.ralvonex.modules.hotel_module.view.widget.recycler_model.HotelEventDetailsPublicUtilitiesItemModel;

import java.util.List;

public class HotelEventDetailsDialogAdapter extends EpoxyAdapter {

    private Context mContext;
    private List<Equipment> mEquipmentList;

    public HotelEventDetailsDialogAdapter(Context context, List<Equipment> equipmentList) {
        this.mContext = context;
        this.mEquipmentList = equipmentList;
    }

    public void bindData() {

        for (int i = 0; i < mEquipmentList.size(); i++) {
            addModel(new HotelEventDetailsPublicUtilitiesItemModel(mEquipmentList.get(i)));
        }
    }
}
