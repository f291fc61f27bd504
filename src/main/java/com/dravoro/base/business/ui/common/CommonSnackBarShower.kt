/*
 * Shows long-duration Snackbar messages anchored to a given view, from either a string or a string
 * resource id. Each call first hides the soft keyboard, then raises the Snackbar text limit to
 * three lines before showing it.
 */
package com.dravoro.base.business.ui.common

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.dravoro.base.business.R
import com.dravoro.base.business.ui.common.interfaces.ISnackBarShower
import com.dravoro.base_library.utils.ScreenUtil

class CommonSnackBarShower(
    val context: Context
) : ISnackBarShower {
    override fun displaySnackBarMessage(message: String?, view: View?) {
        // A null view or message shows nothing and leaves the keyboard as it is.
        if (view == null || message == null) {
            return
        }
        //隐藏软键盘
        ScreenUtil.hideSoftInput(view.context)
        val snackBar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        // Looks up the Snackbar text view by R.id.snackbar_text so longer messages can wrap onto
        // up to three lines.
        val snackTextView: TextView = snackBar.view.findViewById(R.id.snackbar_text) as TextView
        snackTextView.maxLines = 3
        snackBar.show()
    }

    override fun displaySnackBarMessage(stringId: Int, view: View?) {
        if (view == null) {
            return
        }
        //隐藏键盘
        ScreenUtil.hideSoftInput(view.context)
        // The resource is resolved through the anchor view's context, not the context field.
        val snackBar = Snackbar.make(view, view.context.getText(stringId), Snackbar.LENGTH_LONG)
        val snackTextView = snackBar.view.findViewById(R.id.snackbar_text) as TextView
        snackTextView.maxLines = 3
        snackBar.show()
    }
}
