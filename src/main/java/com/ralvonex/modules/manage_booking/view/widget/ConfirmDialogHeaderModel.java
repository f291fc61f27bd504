package com.ralvonex.modules.manage_booking.view.widget;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.R;

/**
 * First row of the confirm-change dialog: the heading above the changed sections. It binds no data;
 * the layout carries the heading text.
 */
public class ConfirmDialogHeaderModel extends EpoxyModel<View> {

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_confirm_dialog_header;
    }
}
