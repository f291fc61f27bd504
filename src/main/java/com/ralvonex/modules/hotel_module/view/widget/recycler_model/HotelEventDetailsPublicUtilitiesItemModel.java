/*
 * Renders one public utility as an icon beside its name, both taken from the Equipment given to
 * the constructor. The holder finds the ImageView and TextView once per created view. bind fills
 * them on each attach, so a recycled row shows the new equipment. Both
 * HotelEventDetailsDialogAdapter and the grid built by HotelEventDetailsPublicUtilitiesModel
 * create these models.
 */
package com.ralvonex.modules.hotel_module.view.widget.recycler_model;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.ralvonex.R;
import com.ralvonex.modules.hotel_module.model.bean.Equipment;

public class HotelEventDetailsPublicUtilitiesItemModel extends EpoxyModelWithHolder<HotelEventDetailsPublicUtilitiesItemModel.Holder> {
    private Equipment mEquipment;
    private String mContent;

    public HotelEventDetailsPublicUtilitiesItemModel(Equipment equipment) {
        this.mEquipment = equipment;
    }

    @Override
    protected HotelEventDetailsPublicUtilitiesItemModel.Holder createNewHolder(@NonNull ViewParent parent) {
        return new HotelEventDetailsPublicUtilitiesItemModel.Holder();
    }

    @Override
    public void bind(@NonNull HotelEventDetailsPublicUtilitiesItemModel.Holder holder) {
        super.bind(holder);
        holder.public_utilities_tv.setText(mEquipment.attr_name);
        // The icon value goes to ImageLoaderWrapper as it is, which loads it into the ImageView.
        // In the grid path this value is the icon_url copied from the response entry.
        ImageLoaderWrapper.displayImage(mEquipment.icon, holder.public_utilities_iv);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_hotel_event_details_public_utilities_item;
    }

    class Holder extends EpoxyHolder {
        ImageView public_utilities_iv;
        TextView public_utilities_tv;

        @Override
        protected void bindView(@NonNull View itemView) {
            public_utilities_iv = (ImageView) itemView.findViewById(R.id.hotel_event_details_public_utilities_iv);
            public_utilities_tv = (TextView) itemView.findViewById(R.id.hotel_event_details_public_utilities_tv);
        }
    }
}
