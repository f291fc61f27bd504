/*
 * Shows a "show more" text for hotel-wide facilities. Tapping it turns the PublicUtilities list
 * into Equipment entries, opens them in a bottom dialog and logs a tracking event. The Equipment
 * list is built on each tap, so changes made to facilities before the tap are shown.
 */
package com.ralvonex.modules.hotel.event_detail.view.widget.recycler_model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.R;
import com.ralvonex.modules.hotel.event_detail.model.bean.Equipment;
import com.ralvonex.modules.hotel.event_detail.view.widget.utils.DialogHotelEventDetailsUtil;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import java.util.ArrayList;
import java.util.List;

public class HotelEventDetailsShowMoreFacilitiesModel extends EpoxyModelWithHolder<HotelEventDetailsShowMoreFacilitiesModel.Holder> {

    public Context context;
    public List<SpecifcActivityBean2.PublicUtilities> facilities;

    public HotelEventDetailsShowMoreFacilitiesModel(Context context, List<SpecifcActivityBean2.PublicUtilities> facilities) {
        this.context = context;
        this.facilities = facilities;
    }

    /**
     * Walks facilities in order and copies attr_name and icon_url into a new Equipment only when
     * attr_name is non-empty. For example, three entries named "Pool", "" and "Gym" give a
     * two-item list. An empty facilities list gives an empty list.
     */
    private ArrayList buildEquipmentList() {
        ArrayList<Equipment> mEquipments = new ArrayList<>();
        Equipment equipments;
        for (int i = 0; i < facilities.size(); i++) {
            equipments = new Equipment();
            if (!TextUtils.isEmpty(facilities.get(i).attr_name)) {
                equipments.attr_name = facilities.get(i).attr_name;
                equipments.icon = facilities.get(i).icon_url;
                mEquipments.add(equipments);
            }
        }
        return mEquipments;
    }

    @Override
    public Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_hotel_event_details_show_more_facilities;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        // The click listener is attached on every bind, so it reads the currently bound model's
        // fields when tapped.
        super.bind(holder);
        // Uses the same dialog helper and screen constant as the room card's facility handler,
        // with a different event label.
        holder.showMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHotelEventDetailsUtil.showBottomDialog(context,buildEquipmentList());
                GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN_HOTEL_VOUCHER,"View Hotel Facility" );
            }
        });
    }

    public class Holder extends EpoxyHolder {
        public TextView showMoreText;

        @Override
        public void bindView(View itemView) {
            showMoreText = itemView.findViewById(R.id.hotel_event_details_show_more_facilities_tv);
        }
    }
}
