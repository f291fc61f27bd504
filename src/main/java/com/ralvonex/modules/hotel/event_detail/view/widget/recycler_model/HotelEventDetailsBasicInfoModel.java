/*
 * Epoxy row that shows one introduction text. The holder looks up its TextView once, and bind
 * writes the stored string into that view each time the row is bound.
 */
package com.ralvonex.modules.hotel.event_detail.view.widget.recycler_model;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class HotelEventDetailsBasicInfoModel extends EpoxyModelWithHolder<HotelEventDetailsBasicInfoModel.Holder> {

    public String introduction;

    public HotelEventDetailsBasicInfoModel(String introduction) {
        this.introduction = introduction;
    }

    @Override
    public Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_hotel_event_details_hotel_introduction_content;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        holder.contentText.setText(introduction);
    }

    /**
     * Keeps the looked-up TextView so that bind does not call findViewById again. Epoxy calls
     * bindView on a new holder before any bind uses it.
     */
    public class Holder extends EpoxyHolder {
        public TextView contentText;
        @Override
        public void bindView(View view) {
            contentText = view.findViewById(R.id.hotel_introduction_content_tv);
        }
    }
}
