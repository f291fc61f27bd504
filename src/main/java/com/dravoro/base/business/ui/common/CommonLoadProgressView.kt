/*
 * Shows and hides one shared modal progress dialog for a page, and shows a simple alert when a
 * request fails. Both show paths go through createAndShowProgressDialog, which only acts while the
 * dialog is hidden and applies the cancelable flag just before show. Dismissal is skipped unless
 * the context is a live Activity. Exceptions raised while showing are logged, not rethrown.
 */
package com.dravoro.base.business.ui.common

import android.app.Activity
import android.content.Context
import com.dravoro.base.business.R
import com.dravoro.base_library.base.ILoadProgressView
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.log.LogUtil

class CommonLoadProgressView(
    val context: Context
) : ILoadProgressView {

    companion object {
        const val TAG = "CommonLoadProgressView"
    }

    /**
     * Built lazily on first use and then reused by every show and dismiss, so each instance
     * manages one dialog; touching outside never closes it.
     */
    private val progressDialog by lazy {
        DravoroMaterialDialog.Builder(context).progress().canceledOnTouchOutside(false).build()
    }

    private fun createAndShowProgressDialog(cancelable: Boolean) {
        // If the dialog is already visible the call does nothing, so a different cancelable value
        // passed while it is showing is not applied.
        if (!progressDialog.isShowing) {
            try {
                progressDialog.apply {
                    cancelable(cancelable)
                    show()
                }
            } catch (e: Exception) {
                LogUtil.w(TAG, "页面通用加载进度条弹窗，显示异常：" + e.message)
            }
        }
    }

    override fun dismissProgressDialog() {
        // A non-Activity context, or an Activity that is finishing or destroyed, leaves the dialog
        // untouched; if nothing was shown yet, this access still builds the lazy dialog.
        if (context is Activity && !context.isFinishing && !context.isDestroyed) {
            progressDialog.let {
                it.dismiss()
            }
        }
    }

    override fun getDialogDefaultErrorMessage(): String {
        return context.getString(R.string.common_post_failed)
    }

    override fun showHttpError(errorMessage: String?) {
        try {
            // The content is the fixed common_post_failed text regardless of errorMessage, and
            // each call builds a new dialog rather than reusing progressDialog.
            DravoroMaterialDialog.Builder(context).content(R.string.common_post_failed)
                .positiveButton(context.getString(R.string.make_sure), null).build().show()
        } catch (e: Exception) {
            LogUtil.w(TAG, "页面通用弹窗显示异常：" + e.message)
        }
    }

    override fun showProgressDialog() {
        createAndShowProgressDialog(false)
    }

    override fun showProgressDialog(cancelable: Boolean) {
        createAndShowProgressDialog(cancelable)
    }

}
