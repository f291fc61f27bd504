/*
 * Binds a filter section title row. The holder looks up the title TextView once, and bind copies
 * name into its text and isEnable into its enabled state.
 */
package com.ralvonex.modules.hotel_voucher.view.widget.recycler_model;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class HotelVoucherFilterTitleModel extends EpoxyModelWithHolder<HotelVoucherFilterTitleModel.Holder> {
    /**
     * Both attributes are read only in bind, and a null name is passed straight to setText.
     */
    @EpoxyAttribute
    String name;

    @EpoxyAttribute
    boolean isEnable;

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull HotelVoucherFilterTitleModel.Holder holder) {
        holder.title.setText(name);
        holder.title.setEnabled(isEnable);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_hotel_voucher_filter_title;
    }

    public class Holder extends EpoxyHolder {

        TextView title;

        @Override
        protected void bindView(@NonNull View itemView) {
            // Runs when the holder is created for the inflated layout, so title is set before any
            // bind call reads it.
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
