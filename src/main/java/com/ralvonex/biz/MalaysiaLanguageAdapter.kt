/*
 * Offers Malaysian users a one-time dialog to choose en_MY, zh_CN or ms_MY as the app language.
 * promptIfNeeded checks a run of conditions: the feature switch, a non-CN package, a confirmed
 * residence of "MY", and a not-yet-shown flag. Each failed check tells the shared "LanguageChange"
 * dialog controller it will not pop up. When all pass, the controller decides when to run the
 * callback, which stores the flag and builds the dialog. Every button tracks the choice, dismisses
 * the dialog and closes the same controller.
 */
package com.ralvonex.biz

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.dravoro.account_external.service.IAccountInfoService
import com.dravoro.base_library.kvdata.cache.CommonKvCache
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.originalLocale
import com.dravoro.base_platform.router.KRouter
import com.dravoro.market.MarketManager
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.dravoro.string_i18n.util.Utils
import com.dravoro.tracker.external.KTracker
import com.dravoro.ui.button.Button
import com.ralvonex.R
import com.ralvonex.dialog_controller.DialogController
import com.ralvonex.dialog_controller.DialogControllerManager
import com.ralvonex.userinfo.settings.LanguageSettingActivity

import java.util.Locale

object MalaysiaLanguageAdapter {
    /**
     * Starts false, so no prompt appears until something sets it to true.
     */
    @JvmStatic
    var featureEnabled = false

    @JvmStatic
    fun promptIfNeeded(context: Context) {
        // Each early exit below calls doNotPopup on this controller rather than only returning.
        val languageDialogController = DialogControllerManager.controllerOf("LanguageChange")
        if (!featureEnabled) {
            languageDialogController.doNotPopup()
            return
        }
        if (MarketManager.getInstance(context).isCnPackage) {
            languageDialogController.doNotPopup()
            return
        }

        val accountInfoServiceProvider = KRouter.get().getService(IAccountInfoService::class.java, "AccountInfoServiceImpl")
        // Only an exact "MY" confirmed residence qualifies; any other value, including an empty
        // one, skips the prompt.
        val isMalaysiaUser = accountInfoServiceProvider.getUserAccountInfo().confirmed_residence == "MY"
        if (!isMalaysiaUser) {
            languageDialogController.doNotPopup()
            return
        }

        val kvCache = CommonKvCache.getInstance(context)
        // The stored flag keeps the prompt from appearing again once it has been marked as shown.
        if (kvCache.getBoolean(PROMPT_SHOWN)) {
            languageDialogController.doNotPopup()
            return
        }

        // The flag is written only inside this callback, so if the controller never runs it, the
        // flag stays unset and a later call can try again.
        languageDialogController.tryToShow {
            markPromptShown(context)
        }
    }

    /**
     * The flag is saved before the dialog is built, so the prompt counts as shown even if building
     * or showing it fails.
     */
    private fun markPromptShown(context: Context) {
        CommonKvCache.getInstance(context).putBoolean(PROMPT_SHOWN, true)
        showLanguageDialog(context)
    }

    private fun showLanguageDialog(context: Context) {
        // Looks up the controller by the same name used in promptIfNeeded, so the buttons close
        // the controller that allowed the dialog.
        val languageDialogController = DialogControllerManager.controllerOf("LanguageChange")
        // The fallback locale is used only as the tracked device-language value.
        val languageSymbol = originalLocale?:Locale("en", "BS")
        KTracker.triggerCustomEvent("MyLanguagePopup", "DeviceMainLanguage", languageSymbol.toString())
        val customView = LayoutInflater.from(context).inflate(R.layout.dialog_my_language_adapt,  null)
        val dialog = DravoroMaterialDialog.Builder(context)
                .customView(customView, false)
                .noVerticalPadding(true)
                .cornerRadius(20f)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build()

        // The three buttons map to the fixed symbols en_MY, zh_CN and ms_MY; the clicked view is
        // passed along but not used.
        customView.findViewById<Button>(R.id.select_en_my).setOnClickListener { onEnMySelected(context, dialog, languageDialogController, it) }
        customView.findViewById<Button>(R.id.select_zh_CN).setOnClickListener { onZhCnSelected(context, dialog, languageDialogController, it) }
        customView.findViewById<Button>(R.id.select_ms_my).setOnClickListener { onMsMySelected(context, dialog, languageDialogController, it) }
        customView.findViewById<TextView>(R.id.select_later).apply {
            // The "later" option is a TextView, underlined through its paint to look like a link.
            paint?.isUnderlineText = true
        }.setOnClickListener {
            onSetLaterClicked(dialog, languageDialogController, it)
        }


        // Both !! operators throw if the current symbol has no supported language bean, or if that
        // bean has no name.
        val languageText = LanguageUtils.languageService().getSupportedLanguageBean(LanguageUtils.languageService().getCurrentLanguageSymbol())!!.languageName!!
        val pathText = context.getString(R.string._16724) + " > " + context.getString(R.string._45546) + " > " + context.getString(R.string.setting_rllanuage_tv1)
        // The translated template's "language" and "path" placeholders are filled with the current
        // language name and the settings path joined by " > ".
        var message:CharSequence = Utils.getStringByPlaceHolder(context.getString(R.string._117911), listOf("language", "path"), listOf(languageText, pathText))
        val languageIndex = message.indexOf(languageText)
        val pathIndex = message.indexOf(pathText)
        // Bolding needs both substrings; if either is missing, the plain text is shown. indexOf
        // bolds the first occurrence, e.g. with languageText "English" at index 10, characters 10
        // to 16 become bold.
        if (languageIndex != -1 && pathIndex != -1 ) {
            message = SpannableString(message).apply {
                setSpan(StyleSpan(Typeface.BOLD), languageIndex, languageIndex + languageText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), pathIndex, pathIndex + pathText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        customView.findViewById<TextView>(R.id.indication).text = message

        dialog.show()
    }

    private fun onEnMySelected(context: Context, dialog: MaterialDialog, languageDialogController: DialogController, view: View) {
        changeLanguageAndClose(context, dialog, languageDialogController, "en_MY")
    }

    private fun onZhCnSelected(context: Context, dialog: MaterialDialog, languageDialogController: DialogController, view: View) {
        changeLanguageAndClose(context, dialog, languageDialogController, "zh_CN")
    }

    private fun onMsMySelected(context: Context, dialog: MaterialDialog, languageDialogController: DialogController, view: View) {
        changeLanguageAndClose(context, dialog, languageDialogController, "ms_MY")
    }

    /**
     * Logs "set_later" as the selected language. The language stays unchanged, and since the flag
     * is already stored, the prompt does not return.
     */
    private fun onSetLaterClicked(dialog: MaterialDialog, languageDialogController: DialogController, view: View) {
        KTracker.triggerCustomEvent("MyLanguageSelect", "SelectedLanguage", "set_later")
        dialog.dismiss()
        languageDialogController.close()
    }

    /**
     * Key in CommonKvCache that records that the prompt has been shown.
     */
    private const val PROMPT_SHOWN = "my_language_prompt_has_shown"

    /**
     * The tracking call reads the current language symbol before changeLanguage is called, so the
     * event pairs the chosen symbol with the language active at click time.
     */
    private fun changeLanguageAndClose(context: Context, dialog: MaterialDialog, languageDialogController: DialogController, languageSymbol: String) {
        KTracker.triggerCustomEvent("MyLanguageSelect", "SelectedLanguage",
                languageSymbol, "DravoroLanguage", LanguageUtils.languageService().getCurrentLanguageSymbol())
        LanguageSettingActivity.changeLanguage(context, languageSymbol)
        dialog.dismiss()
        languageDialogController.close()
    }
}
