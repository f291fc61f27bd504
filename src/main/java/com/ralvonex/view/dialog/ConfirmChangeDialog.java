package com.ralvonex.view.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.ralvonex.R;
import com.ralvonex.modules.manage_booking.model.bean.ConfirmDataBean;
import com.ralvonex.modules.manage_booking.view.widget.ConfirmDialogAdapter;

/**
 * Manage booking: lists what the user changed (participation date, traveller info, extra info) and
 * asks for confirmation before the change is submitted.
 */
public class ConfirmChangeDialog {

    /**
     * @param listener called when the user confirms; cancelling only closes the dialog.
     */
    public static void showConfirmChangeDialog(Context context, ConfirmDataBean data,
                                               DravoroMaterialDialog.OperationButtonListener listener) {
        ConfirmDialogAdapter adapter = new ConfirmDialogAdapter();
        adapter.bindData(context, data);
        new DravoroMaterialDialog.Builder(context)
                .recyclerAdapter(adapter, new LinearLayoutManager(context))
                .positiveButton(context.getString(R.string.confirm_dialog_onfirm_click_5_18), listener)
                .negativeButton(context.getString(R.string.confirm_dialog_cancel_click_5_18), null)
                .build()
                .show();
    }
}
