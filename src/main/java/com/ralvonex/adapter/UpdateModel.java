/*
 * Epoxy model for an UpdateInfosView: bind passes the stored update data and close listener to the
 * view, and the default layout is model_updateinfo.
 */
package com.ralvonex.adapter;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.R;
import com.ralvonex.view.UpdateInfosView;

public class UpdateModel extends EpoxyModel<UpdateInfosView> {

    @EpoxyAttribute
    UpdateInfosView.UpdateInfoData updateInfoViewEvent;
    @EpoxyAttribute
    UpdateInfosView.UpdateInfosCloseListener mOnClose;

    @Override
    public void bind(UpdateInfosView t){
        t.showUpdateInfoViewEvent(updateInfoViewEvent);
        t.setOnClose(mOnClose);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_updateinfo;
    }
}
