/*
 * Shows the static model_pub_order_detail_section layout as an Epoxy model, with no data and no
 * views bound in its holder.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class PubOrderDetailSectionModel extends EpoxyModelWithHolder<PubOrderDetailSectionModel.ViewHolder> {

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_pub_order_detail_section;
    }


    public class ViewHolder extends EpoxyHolder {
        @Override
        public void bindView(View itemView) {
        }

    }
}
