/*
 * Shows a terms-agreement row with a toggleable check icon and linked terms text, but only in the
 * domestic environment; elsewhere it is hidden and both agreement checks pass at once. Agreement
 * is held only in the agreed flag, which a tap on the icon toggles and the dialog's positive
 * button sets. agreeTerms checks synchronously and shows a snackbar when agreement is missing,
 * while awaitAgreeTerms suspends on a dialog and resumes with the user's choice.
 */
package com.dravoro.account_implementation.common.view

import android.content.Context
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.button.DialogActionButton
import com.dravoro.account.R
import com.dravoro.account.biz.util.EnvironmentUtils
import com.dravoro.account.biz.util.TermsTextUtils
import com.dravoro.base.business.ui.util.SnackBarHelper

import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.AppContextHolder
import com.dravoro.common.util.StringUtils
import com.dravoro.common.util.activityFromView

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TermsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Starts false on each new instance and lives only in this field.
     */
    private var agreed = false
    private var termsUseText = ""
    private var termsPolicyText = ""
    /**
     * Built in setupTermsText and stays empty outside the domestic environment, where it is never
     * read.
     */
    private var termsMessage = ""
    /**
     * Created only in the domestic branch of init, so it stays null elsewhere; agreeTerms reaches
     * it through ?..
     */
    private var snackBarHelper: SnackBarHelper? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.view_terms, this, true)
        // Outside the domestic environment none of the setup runs, so the text fields keep their
        // empty defaults and the icon is never drawn.
        if (EnvironmentUtils.isDomesticEnvironment()) {
            visibility = View.VISIBLE
            snackBarHelper = SnackBarHelper(getContext())
            setupTermsText()
            setupCheckBox()
            updateCheckIcon()
        } else {
            visibility = View.GONE
        }

    }

    private fun setupCheckBox() {
        findViewById<ImageView>(R.id.ivChoose)?.setOnClickListener {
            // Each tap flips the flag, so two taps restore the previous state, and the icon is
            // redrawn right after.
            agreed = !agreed
            updateCheckIcon()
        }
    }

    private fun setupTermsText() {
        termsUseText = getContext().getString(R.string.register_terms_use)
        termsPolicyText = getContext().getString(R.string.register_terms_policy)

        // Fills the General_Terms_of_Use and Privacy_Policy placeholders with the two link labels;
        // this message is reused for the snackbar and the dialog body.
        termsMessage = StringUtils.getStringByPlaceHolder(
            AppContextHolder.getAppContext(),
            R.string._30459,
            arrayOf("General_Terms_of_Use", "Privacy_Policy"),
            arrayOf(termsUseText, termsPolicyText)
        )

        // A second template filled the same way but used only for the inline text;
        // LinkMovementMethod lets any clickable spans that termsTextData builds react to taps.
        val sdkText = StringUtils.getStringByPlaceHolder(
            AppContextHolder.getAppContext(),
            R.string._30472,
            arrayOf("General_Terms_of_Use", "Privacy_Policy"),
            arrayOf(termsUseText, termsPolicyText)
        )
        findViewById<TextView>(R.id.tvTerms)?.let { textView ->
            textView.text = TermsTextUtils.termsTextData(sdkText, termsUseText, termsPolicyText)
            textView.movementMethod = LinkMovementMethod.getInstance()
        }

    }

    /**
     * Chooses the checked or unchecked drawable from agreed; if ivChoose is absent, nothing
     * happens.
     */
    internal fun updateCheckIcon() {
        findViewById<ImageView>(R.id.ivChoose)?.let {
            it.setImageResource(if (agreed) R.drawable.ic_oringe_checkbox else R.drawable.choose_circle_shap)
        }
    }

    fun agreeTerms(): Boolean {


        // Returns false after showing termsMessage in a snackbar anchored to this view only when
        // the domestic environment applies and agreed is false; every other case returns true.
        if (EnvironmentUtils.isDomesticEnvironment() && !agreed) {
            val activity = this.activityFromView
            snackBarHelper?.displaySnackBarMessage(termsMessage, this)
            return false
        }
        return true
    }

    // Asks for agreement in a dialog when it is still missing and suspends until the user answers.
    suspend fun awaitAgreeTerms()= suspendCoroutine<Boolean> { agree ->

        if (EnvironmentUtils.isDomesticEnvironment() && !agreed) {
            // The dialog and its button and title strings come from the activity that hosts this
            // view.
            val activity = this.activityFromView
            val spannable = TermsTextUtils.termsTextData(termsMessage, termsUseText, termsPolicyText)
            val alertDialog = DravoroMaterialDialog.Builder(activity)
                .title(activity.getString(R.string._30458))
                .content(spannable)
                .negativeButton(
                    activity.getString(R.string._30461),
                    object : DravoroMaterialDialog.OperationButtonListener {
                        override fun onButtonClicked(c: MaterialDialog?, which: View?) {
                            // Declining dismisses the dialog and resumes with false, leaving
                            // agreed and the icon unchanged.
                            c!!.dismiss()
                            agree.resume(false)
                        }
                    })
                .positiveButton(
                    activity.getString(R.string._30460),
                    object : DravoroMaterialDialog.OperationButtonListener {
                        override fun onButtonClicked(c: MaterialDialog?, which: View?) {
                            c?.dismiss()
                            // Agreeing sets agreed and redraws the icon before resuming, so a
                            // later agreeTerms or awaitAgreeTerms passes without asking again.
                            agreed = true
                            updateCheckIcon()
                            agree.resume(true)
                        }
                    })
                .canceledOnTouchOutside(false)
                .cornerRadius(6f)
                .build()


            // The message view needs LinkMovementMethod so links in the spannable content respond
            // to taps; the positive button is then set to bold.
            val dialogLayout = alertDialog.view
            dialogLayout.contentLayout.findViewById<TextView>(R.id.md_text_message)
                .movementMethod = LinkMovementMethod.getInstance()
            dialogLayout.findViewById<DialogActionButton>(R.id.md_button_positive)
                .typeface = Typeface.DEFAULT_BOLD

            // Outside touches are disabled, so a cancel can come only by other means, such as a
            // back press; it resumes the caller with false.
            alertDialog.setOnCancelListener { agree.resume(false) }
            alertDialog.show()
        } else {
            // With nothing to ask, this resumes at once with true, so the caller does not suspend.
            agree.resume(true)
        }


    }
}
