/*
 * Epoxy row for one numbered usage step. bind writes the step text, shows index as its decimal
 * string and hides the connector line on the final step, so the line of steps ends at the last
 * number.
 */
package com.ralvonex.modules.hotel.event_detail.view.widget.recycler_model;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class HotelEventDetailsHowToUseItemModel extends EpoxyModelWithHolder<HotelEventDetailsHowToUseItemModel.Holder> {

    public String content;

    public int index;

    public boolean isLastItem;

    @Override
    public Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_hotel_event_details_how_to_use_item;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        holder.contentText.setText(content);
        holder.indexText.setText(String.valueOf(index));
        // GONE rather than INVISIBLE, so the hidden line also gives up its layout space. With
        // three steps, only the third, flagged isLastItem, shows no connector.
        holder.connectLine.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
    }

    public class Holder extends EpoxyHolder {
        public TextView indexText;
        public TextView contentText;
        public View connectLine;
        @Override
        public void bindView(View view) {
            contentText = view.findViewById(R.id.content);
            indexText = view.findViewById(R.id.index_indicator);
            connectLine = view.findViewById(R.id.index_connect_line);

        }
    }
}
