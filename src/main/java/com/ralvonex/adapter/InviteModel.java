/*
 * Epoxy model that hands one invitation data item and a close callback to an InviteView on bind;
 * its generated subclass supplies setters, listeners and equality.
 */
package com.ralvonex.adapter;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.R;
import com.ralvonex.bean.HomeBean;
import com.ralvonex.view.InviteView;

public class InviteModel extends EpoxyModel<InviteView> {
    @EpoxyAttribute
    HomeBean.mInviation mData;
    @EpoxyAttribute
    InviteView.OnColose mOnColose;


    @Override
    public void bind(InviteView view) {
        view.setItems(mData);
        view.setOnColose(mOnColose);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_invite;
    }

}
