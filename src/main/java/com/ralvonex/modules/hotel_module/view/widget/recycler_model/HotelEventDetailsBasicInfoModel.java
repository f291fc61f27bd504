/*
 * Shows one string as a text row in the hotel introduction content layout. The holder looks up its
 * TextView once, when the row view is created. bind then writes the content captured by the
 * constructor into that TextView each time the model is attached to a row.
 */
package com.ralvonex.modules.hotel_module.view.widget.recycler_model;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class HotelEventDetailsBasicInfoModel extends EpoxyModelWithHolder<HotelEventDetailsBasicInfoModel.Holder> {
    private String mContent;

    public HotelEventDetailsBasicInfoModel(String content) {
        this.mContent = content;
    }

    @Override
    protected HotelEventDetailsBasicInfoModel.Holder createNewHolder(@NonNull ViewParent parent) {
        return new HotelEventDetailsBasicInfoModel.Holder();
    }

    @Override
    public void bind(@NonNull HotelEventDetailsBasicInfoModel.Holder holder) {
        super.bind(holder);
        // Set on every bind because a recycled holder may still show another model's text.
        holder.tvContent.setText(mContent);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_hotel_event_details_hotel_introduction_content;
    }

    class Holder extends EpoxyHolder {
        TextView tvContent;

        @Override
        protected void bindView(@NonNull View itemView) {
            tvContent = (TextView) itemView.findViewById(R.id.hotel_introduction_content_tv);
        }
    }
}
