/*
 * Shows a pickup address as a single line of text in an Epoxy row.
 */
package com.ralvonex.adapter.wifiDetailActivity;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class PickUpInfoModel extends EpoxyModelWithHolder<PickUpInfoModel.ViewHolder> {

    public String address;

    public PickUpInfoModel(String address) {
        this.address = address;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_pick_up_info;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // A null address leaves the view empty, because TextView treats null text as an empty
        // string.
        holder.addressText.setText(address);
    }

    public class ViewHolder extends EpoxyHolder {
        public TextView addressText;

        @Override
        public void bindView(View itemView) {
            addressText = (TextView) itemView.findViewById(R.id.pick_up_address_tv);
        }
    }
}
