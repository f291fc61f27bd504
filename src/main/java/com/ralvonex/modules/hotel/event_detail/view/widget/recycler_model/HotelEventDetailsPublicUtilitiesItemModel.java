/*
 * Epoxy grid cell for one Equipment. bind sets the name text and passes the icon string to
 * ImageLoaderWrapper for the image view. HotelEventDetailsDialogAdapter and the nested adapter in
 * HotelEventDetailsPublicUtilitiesModel both add this cell.
 */
package com.ralvonex.modules.hotel.event_detail.view.widget.recycler_model;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.ralvonex.R;
import com.ralvonex.modules.hotel.event_detail.model.bean.Equipment;

public class HotelEventDetailsPublicUtilitiesItemModel extends EpoxyModelWithHolder<HotelEventDetailsPublicUtilitiesItemModel.Holder> {

    /**
     * Read on every bind. A null equipment fails as soon as bind reads attr_name.
     */
    public Equipment equipment;

    public HotelEventDetailsPublicUtilitiesItemModel(Equipment equipment) {
        this.equipment = equipment;
    }

    @Override
    public Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_hotel_event_details_public_utilities_item;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        holder.nameText.setText(equipment.attr_name);
        // Any fetching or caching of the image happens inside ImageLoaderWrapper. This model only
        // supplies the icon string and the target view.
        ImageLoaderWrapper.displayImage(equipment.icon, holder.iconView);
    }

    public class Holder extends EpoxyHolder {

        public ImageView iconView;
        public TextView nameText;
        @Override
        public void bindView(View view) {
            iconView = view.findViewById(R.id.hotel_event_details_public_utilities_iv);
            nameText = view.findViewById(R.id.hotel_event_details_public_utilities_tv);
        }
    }


}
