/*
 * Builds and shows a permission prompt dialog from an inflated layout and routes its two buttons
 * to a callback supplied by the caller. The common variant fills in a fixed title string and a
 * centred subtitle, then delegates to the general builder. The general builder hides whichever of
 * the title, subtitle and icon is passed as null. Each button runs its callback method first and
 * then dismisses the dialog, so the callback still sees the dialog open.
 */
package com.dravoro.base_library.permisson

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.afollestad.materialdialogs.MaterialDialog
import com.dravoro.base_library.R
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.ui.button.Button
import com.dravoro.ui.textview.TextView

object PermissionDialogManager {
    fun showCommonPermissionDialog(
        context: Context,
        sub_title: String?,
        permissionCallback: PermissionCallback
    ) {
        // No icon resource is passed, so the icon view ends up hidden and only the title and
        // subtitle show.
        showRequestPermissionDialog(
            context,
            null,
            context.getString(R.string._19679),
            sub_title,
            Gravity.CENTER_HORIZONTAL,
            permissionCallback
        )
    }

    fun showRequestPermissionDialog(
        context: Context,
        @DrawableRes imageRes: Int?,
        title: String?,
        sub_title: String?,
        gravity: Int,
        permissionCallback: PermissionCallback
    ) {
        // The layout is inflated without a parent, so its root is attached only when the dialog
        // takes it as its custom view.
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.base_permission_dialog, null)
        val title_text = inflate.findViewById<android.view.View>(R.id.permission_title) as TextView
        val sub_title_text = inflate.findViewById<android.view.View>(R.id.permission_sub_title) as TextView
        val iconView = inflate.findViewById<android.view.View>(R.id.permission_icon) as ImageView
        val actionButton = inflate.findViewById<android.view.View>(R.id.permission_action) as Button
        val closeButton = inflate.findViewById<android.view.View>(R.id.permission_close) as ImageView
        if (title != null) {
            title_text.text = title
            inflate.visibility = VISIBLE
        } else {
            title_text.visibility = GONE
        }
        if (sub_title != null) {
            sub_title_text.text = sub_title
            inflate.visibility = VISIBLE
            // Gravity is applied only to the subtitle and only when one is given; the common
            // variant passes CENTER_HORIZONTAL here.
            sub_title_text.gravity = gravity
        } else {
            sub_title_text.visibility = GONE
        }
        if (imageRes != null) {
            iconView.setImageResource(imageRes)
            inflate.visibility = VISIBLE
        } else {
            iconView.visibility = GONE
        }
        // Back presses and touches outside the dialog cannot close it, so the two buttons wired
        // below are the dismiss paths in this code.
        val showDia: MaterialDialog = DravoroMaterialDialog.Builder(context)
            .customView(inflate, false)
            .noVerticalPadding(true)
            .cornerRadius(6f)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .build()
        actionButton.setOnClickListener {
            permissionCallback.onActionCallBack()
            showDia?.dismiss()
        }
        closeButton.setOnClickListener {
            permissionCallback.onCancelCallBack()
            showDia?.dismiss()
        }

        // Checking isShowing avoids calling show on a dialog that is already visible.
        if (!showDia.isShowing()) {
            showDia.show()
        }
    }

    /**
     * Callers implement this interface; each button press fires exactly one of its methods before
     * the dialog is dismissed.
     */
    interface PermissionCallback {
        fun onActionCallBack()
        fun onCancelCallBack()
    }
}
