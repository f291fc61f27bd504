/*
 * Shows a show-more link that opens a bottom dialog of the hotel's public facilities and pushes a
 * tracking event when tapped. The facility beans are converted to Equipment only at tap time, by
 * getPublicUtilities.
 */
package com.ralvonex.modules.hotel_module.view.widget.recycler_model;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.hotel_module.model.bean.Equipment;
import com.ralvonex.modules.hotel_module.view.widget.utils.DialogHotelEventDetailsUtil;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.dravoro.eventtrack.ga.GTMUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelEventDetailsShowMoreFacilitiesModel extends EpoxyModelWithHolder<HotelEventDetailsShowMoreFacilitiesModel.Holder> {

    private Context mContext;
    /**
     * Kept by reference, so the dialog reflects the list's contents at the moment of the tap.
     */
    private List<SpecifcActivityBean2.PublicUtilities> mPublicUtilities;

    public HotelEventDetailsShowMoreFacilitiesModel(Context context, List<SpecifcActivityBean2.PublicUtilities> publicUtilities) {
        mContext = context;
        mPublicUtilities = publicUtilities;
    }

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        // The click listener is set on each bind so it belongs to the model now bound, and reads
        // the model's list only when tapped.
        super.bind(holder);
        holder.show_more_facilities_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHotelEventDetailsUtil.showBottomDialog(mContext,getPublicUtilities());
                GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN_HOTEL_VOUCHER,"View Hotel Facility");
            }
        });
    }

    /**
     * Copies the name and icon URL of each entry into a new Equipment. Entries whose name is null
     * or empty are dropped, so three entries with one blank name give a two-item list. An empty
     * source gives an empty list.
     */
    private ArrayList<Equipment> getPublicUtilities() {
        ArrayList<Equipment> equipmentList = new ArrayList<>();
        for (int i = 0; i < mPublicUtilities.size(); i++) {
            // An Equipment is created for every entry but added only when the entry has a name.
            Equipment equipment = new Equipment();
            if(!TextUtils.isEmpty(mPublicUtilities.get(i).attr_name)) {
                equipment.attr_name = mPublicUtilities.get(i).attr_name;
                equipment.icon = mPublicUtilities.get(i).icon_url;
                equipmentList.add(equipment);
            }
        }
        return equipmentList;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_hotel_event_details_show_more_facilities;
    }

    class Holder extends EpoxyHolder {
        TextView show_more_facilities_tv;
        @Override
        protected void bindView(@NonNull View itemView) {
            // This is the only view the model uses. The rest of the layout stays static.
            show_more_facilities_tv = itemView.findViewById(R.id.hotel_event_details_show_more_facilities_tv);
        }
    }
}
