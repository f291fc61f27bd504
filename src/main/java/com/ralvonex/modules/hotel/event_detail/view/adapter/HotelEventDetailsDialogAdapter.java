/*
 * Wraps a list of Equipment in a plain Epoxy adapter, one utilities cell per entry. The
 * constructor only stores the list, so the adapter stays empty until bindData is called.
 */
package com.ralvonex.modules.hotel.event_detail.view.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.modules.hotel.event_detail.model.bean.Equipment;
import com.ralvonex.modules.hotel.event_detail.view.widget.recycler_model.HotelEventDetailsPublicUtilitiesItemModel;

import java.util.List;

public class HotelEventDetailsDialogAdapter extends EpoxyAdapter {

    public Context context;
    public List equipments;

    public HotelEventDetailsDialogAdapter(Context context, List<Equipment> equipments) {

        this.context = context;
        this.equipments = equipments;
    }

    public void bindData() {

        // Each call appends to the models already added, so calling bindData twice shows every
        // entry twice. The raw list's elements are cast back to Equipment.
        for (int i = 0; i < equipments.size(); i++) {
            addModel(new HotelEventDetailsPublicUtilitiesItemModel((Equipment)equipments.get(i)));
        }

    }


}
