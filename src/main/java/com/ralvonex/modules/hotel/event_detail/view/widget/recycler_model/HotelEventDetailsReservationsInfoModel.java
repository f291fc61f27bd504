/*
 * Epoxy row showing one reservation info line as a KTextView with text and a leading icon. The
 * caller supplies the Context, text and Drawable, and bind applies all three each time the row is
 * bound.
 */
package com.ralvonex.modules.hotel.event_detail.view.widget.recycler_model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public class HotelEventDetailsReservationsInfoModel extends EpoxyModelWithHolder<HotelEventDetailsReservationsInfoModel.Holder> {


    public String infoText;
    public Drawable icon;
    public Context context;

    public HotelEventDetailsReservationsInfoModel(Context context, String infoText, Drawable icon) {
        this.infoText = infoText;
        this.icon = icon;
        this.context = context;
    }

    @Override
    public Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_hotel_event_details_reservations_info;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        holder.infoView.setText(infoText);
        // Places the icon in the left slot only, at the drawable's own intrinsic size. A null icon
        // leaves that slot with no drawable.
        holder.infoView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        // Leaves an 8dp gap between the icon and the text, converted to pixels for this Context by
        // CommonUtil.dip2px.
        holder.infoView.setCompoundDrawablePadding(CommonUtil.dip2px(context, 8.0F));
    }

    public class Holder extends EpoxyHolder {
        public KTextView infoView;
        @Override
        public void bindView(View view) {
            infoView = view.findViewById(R.id.hotel_event_details_reservations_info_content_tv);
        }
    }
}
