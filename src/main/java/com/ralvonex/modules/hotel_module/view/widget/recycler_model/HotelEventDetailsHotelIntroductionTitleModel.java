/*
 * Renders the fixed hotel introduction title row from its layout alone. The model carries no data,
 * so its holder looks nothing up and the base bind is used unchanged.
 */
package com.ralvonex.modules.hotel_module.view.widget.recycler_model;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class HotelEventDetailsHotelIntroductionTitleModel extends EpoxyModelWithHolder<HotelEventDetailsHotelIntroductionTitleModel.Holder> {

    @Override
    protected HotelEventDetailsHotelIntroductionTitleModel.Holder createNewHolder(@NonNull ViewParent parent) {
        return new HotelEventDetailsHotelIntroductionTitleModel.Holder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_hotel_event_details_hotel_introduction_title;
    }

    class Holder extends EpoxyHolder {

        /**
         * Left empty because the title layout has no views that change from row to row.
         */
        @Override
        protected void bindView(@NonNull View itemView) {

        }
    }
}
