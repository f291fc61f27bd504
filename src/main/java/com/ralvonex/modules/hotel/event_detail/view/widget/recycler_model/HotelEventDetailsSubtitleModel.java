/*
 * Binds one subtitle line by applying the given text color and then the text to a single TextView.
 */
package com.ralvonex.modules.hotel.event_detail.view.widget.recycler_model;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class HotelEventDetailsSubtitleModel extends EpoxyModelWithHolder<HotelEventDetailsSubtitleModel.Holder> {

    public String subtitle  ;
    /**
     * A resolved color value that is passed straight to setTextColor, not a resource id. Callers
     * therefore have to resolve any color resource before they build the model.
     */
    public int textColor;

    public  HotelEventDetailsSubtitleModel(String subtitle,int textColor){
        this.subtitle = subtitle;
        this.textColor = textColor;
    }

    @Override
    public Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_hotel_event_details_subtitle;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        holder.subtitleText.setTextColor(textColor);
        holder.subtitleText.setText(subtitle);
    }

    public class Holder extends EpoxyHolder {

        /**
         * Looked up once in bindView and reused across binds.
         */
        public TextView subtitleText;

        @Override
        public void bindView(View itemView) {
            subtitleText = itemView.findViewById(R.id.small_subtitle_tv);
        }
    }
}
