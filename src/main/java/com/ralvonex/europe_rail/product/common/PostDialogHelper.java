package com.ralvonex.europe_rail.product.common;

import android.content.Context;

import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.ralvonex.R;

/**
 * Warns before booking a fare whose only ticket option is a paper ticket sent by post while the trip is
 * less than seven days away (FaresBean.showPostDialog): the ticket may not arrive in time. Continue books.
 */
public class PostDialogHelper {

    public static void showPostDialog(Context context, DravoroMaterialDialog.OperationButtonListener onContinue) {
        new DravoroMaterialDialog.Builder(context)
                .content(R.string.europe_rail_post_ticket_within_seven_days_tip)
                .positiveButton(context.getString(R.string.common_continue), onContinue)
                .negativeButton(context.getString(R.string.cancel), null)
                .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                .build().show();
    }
}
