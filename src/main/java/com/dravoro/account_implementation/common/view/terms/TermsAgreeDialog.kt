package com.dravoro.account_implementation.common.view.terms

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.dravoro.account_implementation.R
import com.dravoro.base.business.widget.terms_view.TermsManager

/**
 * Asks a new user to agree to the sign-up terms before the account is created: the terms with
 * their check boxes and an agree button. Agreeing with every required term ticked keeps the
 * agreed term ids in [TermsManager] and closes the dialog; then [OnDismissListener.onDismiss]
 * runs.
 */
object TermsAgreeDialog {

    interface OnDismissListener {
        fun onDismiss()
    }

    @JvmStatic
    fun show(context: Context, listener: OnDismissListener) {
        val termsView = RegisterTermsView(context)
        termsView.init()
        MaterialDialog(context).show {
            customView(view = termsView, scrollable = true)
            positiveButton(R.string.agree_terms_all) { dialog ->
                if (termsView.isAgreedAllRequiredTerms()) {
                    TermsManager.getInstance().allAgreeTermsIds = termsView.termsIds
                    dialog.dismiss()
                    listener.onDismiss()
                }
            }
            noAutoDismiss()
        }
    }
}
