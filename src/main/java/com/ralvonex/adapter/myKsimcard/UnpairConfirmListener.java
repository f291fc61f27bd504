/*
 * Positive-button listener of the unpair dialog: it reads the view and bean held by its
 * UnpairClickListener and asks that view to unbind the bean's iccid, ignoring the dialog and
 * clicked view.
 */
package com.ralvonex.adapter.myKsimcard;

import android.view.View;

import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;

import com.afollestad.materialdialogs.MaterialDialog;

class UnpairConfirmListener implements DravoroMaterialDialog.OperationButtonListener {
    final UnpairClickListener clickListener;

    UnpairConfirmListener(UnpairClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onButtonClicked(MaterialDialog dialog, View which) {
        clickListener.view.unbindSimcard(clickListener.bean.iccid);
    }
}
