/*
 * Renders one ticket's shipment details (title, name, phone, address region and detail) into a row
 * and chooses between two layouts based on how wide the name text measures. bind first clears
 * every text view and then fills only the non-empty fields. When shipment info exists it also logs
 * an exposure for the shipment module. Finally it measures the second name view against half of
 * the screen width minus 32 to decide which layout is visible. ViewHolder looks up the views in
 * bindView, and bind depends on those lookups having run.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_detail.bean.ShipmentInfoBean;
import com.dravoro.tracker.external.KTracker;
import com.ralvonex.R;

public class ShipmentInfoModel extends EpoxyModelWithHolder<ShipmentInfoModel.ViewHolder>{
    /**
     * Both fields are set only in the constructor. bind reads ticket.shipment_info and passes
     * context to ScreenUtil.getScreenWidth, so both must be non-null by the time the row binds.
     */
    public Context context;
    public OrderDetailBean.Ticket ticket;
    public ShipmentInfoModel(OrderDetailBean.Ticket ticket, Context context) {
        this.ticket = ticket;
        this.context = context;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        // Every id looked up in ViewHolder.bindView is expected to exist in this layout.
        return R.layout.model_shipment_info;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        ShipmentInfoBean.Result shipmentInfoResult = ticket.shipment_info;

        // All views are reset even when shipmentInfoResult is null, in which case the row ends up
        // with every text empty.
        holder.titleView.setText("");
        holder.name1View.setText("");
        holder.name2View.setText("");
        holder.phone1View.setText("");
        holder.phone2View.setText("");
        holder.addressDetailView.setText("");
        holder.addressRegionView.setText("");

        if(shipmentInfoResult != null) {
            // Empty or null values leave the views cleared, so a recycled holder does not show
            // another row's text.
            if(shipmentInfoResult.getTitle() != null && shipmentInfoResult.getTitle().length() > 0) {
                holder.titleView.setText(shipmentInfoResult.getTitle());
            }

            ShipmentInfoBean.Result.ShipmentInfo shipmentInfo = shipmentInfoResult.getShipmentInfo();
            if(shipmentInfo != null) {
                if(shipmentInfo.getName() != null && shipmentInfo.getName().length() > 0) {
                    // Name and phone go into the views of both layouts, so the visibility switch
                    // below needs no further text updates.
                    holder.name1View.setText(shipmentInfo.getName());
                    holder.name2View.setText(shipmentInfo.getName());
                }
                if(shipmentInfo.getPhone() != null && shipmentInfo.getPhone().length() > 0) {
                    holder.phone1View.setText(shipmentInfo.getPhone());
                    holder.phone2View.setText(shipmentInfo.getPhone());
                }
                if(shipmentInfo.getAddressDetail() != null && shipmentInfo.getAddressDetail().length() > 0) {
                    holder.addressDetailView.setText(shipmentInfo.getAddressDetail());
                }
                if(shipmentInfo.getAddressRegion() != null && shipmentInfo.getAddressRegion().length() > 0) {
                    holder.addressRegionView.setText(shipmentInfo.getAddressRegion());
                }
            }

            // The exposure is tracked on every bind that has non-null shipment info, keyed on the
            // content layout with the module name Shipment.
            KTracker.trackModule(holder.contentLayout,"Shipment").trackExposure();
        }

        int screenWidth = ScreenUtil.getScreenWidth(context);

        // A size of 0 with UNSPECIFIED lets the view report the full width of its text with no
        // limit, and the same spec is passed for height.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The name2 view is measured even when no shipment info was set, so it may measure empty
        // text.
        holder.name2View.measure(widthMeasureSpec, widthMeasureSpec);
        int name2MeasuredWidth = holder.name2View.getMeasuredWidth();

        // Switch to the second layout when the name is wider than half of the usable width
        if(name2MeasuredWidth > (screenWidth - 32) / 2) {
            holder.content2Layout.setVisibility(View.VISIBLE);
            holder.content1Layout.setVisibility(View.GONE);
        } else {
            holder.content1Layout.setVisibility(View.VISIBLE);
            holder.content2Layout.setVisibility(View.GONE);
        }
    }

    /**
     * As a non-static inner class, each holder is tied to the ShipmentInfoModel instance that
     * created it, and its fields stay null until bindView runs.
     */
    public class ViewHolder extends EpoxyHolder {
        public LinearLayout contentLayout;
        public TextView titleView;
        public LinearLayout content1Layout;
        public LinearLayout content2Layout;
        public TextView name1View;
        public TextView phone1View;
        public TextView name2View;
        public TextView phone2View;
        public TextView addressDetailView;
        public TextView addressRegionView;
        @Override
        public void bindView(View itemView) {
            contentLayout = itemView.findViewById(R.id.content);
            titleView = itemView.findViewById(R.id.tv_title);
            content1Layout = itemView.findViewById(R.id.ll_content1);
            content2Layout = itemView.findViewById(R.id.ll_content2);
            name1View = itemView.findViewById(R.id.tv_name1);
            phone1View = itemView.findViewById(R.id.tv_phone1);
            name2View = itemView.findViewById(R.id.tv_name2);
            phone2View = itemView.findViewById(R.id.tv_phone2);
            addressDetailView = itemView.findViewById(R.id.tv_address_detail);
            addressRegionView = itemView.findViewById(R.id.tv_address_region);
        }
    }
}
