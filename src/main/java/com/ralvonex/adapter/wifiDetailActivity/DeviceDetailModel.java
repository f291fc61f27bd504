/*
 * Shows one device property as a key and value row. The background alternates by the position
 * given to the constructor, so a list of these rows reads as stripes.
 */
package com.ralvonex.adapter.wifiDetailActivity;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.bean.DeviceInfoBean;

public class DeviceDetailModel extends EpoxyModelWithHolder<DeviceDetailModel.ViewHolder> {

    public DeviceInfoBean deviceInfo;
    /**
     * Used only for striping: 0 gives white, 1 gives splash_pre_bg, 2 gives white again. Negative
     * odd values also give splash_pre_bg, because -1 % 2 is -1.
     */
    public int position;

    public DeviceDetailModel(int position, DeviceInfoBean info) {
        this.position = position;
        this.deviceInfo = info;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_device_detail;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Both branches set a colour because a recycled holder may still carry the other one.
        if (position%2 == 0) {
            holder.rowView.setBackgroundResource(R.color.white);
        } else {
            holder.rowView.setBackgroundResource(R.color.splash_pre_bg);
        }
        holder.nameText.setText(deviceInfo.key);
        holder.valueText.setText(deviceInfo.value);
    }

    public class ViewHolder extends EpoxyHolder {
        public TextView nameText;
        public TextView valueText;
        public View rowView;

        @Override
        public void bindView(View itemView) {
            // The root item view is kept itself, so the colour fills the whole row.
            rowView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.property_name_tv);
            valueText = (TextView) itemView.findViewById(R.id.property_value_tv);

        }
    }
}
