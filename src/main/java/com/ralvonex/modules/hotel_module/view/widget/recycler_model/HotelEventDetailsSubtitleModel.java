/*
 * Shows one line of subtitle text in a color given by the caller.
 */
package com.ralvonex.modules.hotel_module.view.widget.recycler_model;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class HotelEventDetailsSubtitleModel extends EpoxyModelWithHolder<HotelEventDetailsSubtitleModel.Holder> {

    private String mContent;
    /**
     * A resolved color value passed straight to setTextColor, not a color resource id.
     */
    private int mColor;

    public HotelEventDetailsSubtitleModel(String content,int color) {
        mContent = content;
        mColor = color;
    }

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        // Color and text are both reset on every bind, so a reused holder does not keep another
        // subtitle's style.
        holder.textView.setTextColor(mColor);
        holder.textView.setText(mContent);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_hotel_event_details_subtitle;
    }

    class Holder extends EpoxyHolder {
        TextView textView;
        @Override
        protected void bindView(@NonNull View itemView) {
            textView = itemView.findViewById(R.id.small_subtitle_tv);
        }
    }
}
