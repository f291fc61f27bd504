/*
 * Wraps a non-cancelable AlertDialog that shows a loading message and holds at most one instance.
 * show ignores calls while the dialog is visible, and dismiss drops the reference so the next show
 * builds a fresh dialog.
 */
package com.ralvonex.view.dialog

import android.app.AlertDialog
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.ralvonex.R

class CommonLoadingDialog(private val context: Context) {

    private var dialog: AlertDialog? = null

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    fun show(message: String){
        if (dialog?.isShowing == true) {
            return
        }
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_common_loading, null)
        val messageView = inflate?.findViewById<TextView>(R.id.tvMessage)
        messageView?.text = message
        val dialog = AlertDialog
                .Builder(context)
                .setView(inflate)
                .setCancelable(false)
                .create()
        this.dialog = dialog
        dialog.show()
        // 200 dp is converted to pixels, for example 600 px at density 3. The layout is set after
        // show() so that it applies to the dialog's created window.
        val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200.0f, context.resources.displayMetrics).toInt()
        this.dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
