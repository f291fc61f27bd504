/*
 * Shows one line of reservation information as text with an optional icon on its left. The
 * constructor takes the text, the drawable, and a context. The context is used only during bind,
 * to convert the gap between icon and text from dp to pixels.
 */
package com.ralvonex.modules.hotel_module.view.widget.recycler_model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public class HotelEventDetailsReservationsInfoModel extends EpoxyModelWithHolder<HotelEventDetailsReservationsInfoModel.Holder> {
    private String mContent;
    private Drawable mDrawable;
    private Context mContext;
    public HotelEventDetailsReservationsInfoModel(Context context, String content, Drawable drawable) {
        this.mContent = content;
        this.mDrawable = drawable;
        this.mContext = context;
    }

    @Override
    protected HotelEventDetailsReservationsInfoModel.Holder createNewHolder(@NonNull ViewParent parent) {
        return new HotelEventDetailsReservationsInfoModel.Holder();
    }

    @Override
    public void bind(@NonNull HotelEventDetailsReservationsInfoModel.Holder holder) {
        super.bind(holder);
        holder.tvContent.setText(mContent);
        // Only the left slot gets the drawable, sized to its intrinsic bounds. A null drawable
        // leaves the text without an icon, which also clears any icon left on a recycled row.
        holder.tvContent.setCompoundDrawablesWithIntrinsicBounds(mDrawable,null,null,null);
        // The 8dp gap is converted to pixels for the current screen density on every bind.
        holder.tvContent.setCompoundDrawablePadding(
                CommonUtil.dip2px(mContext,8));

    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_hotel_event_details_reservations_info;
    }

    class Holder extends EpoxyHolder {
        KTextView tvContent;
        @Override
        protected void bindView(@NonNull View itemView) {
            tvContent = (KTextView) itemView.findViewById(R.id.hotel_event_details_reservations_info_content_tv);
        }
    }
}
