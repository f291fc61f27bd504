/*
 * Manual test screen for localized strings. It resolves a string resource by key in a chosen
 * locale, fills its placeholders and shows the result. It can also trigger an incremental string
 * update and show the packaged and local string timestamps. The chosen locale lives in
 * currentLanguageLocale: the language dialog writes it, and the string lookup reads it. The view
 * getters read the binding, so the binding must be inflated in initView before bindEvent or
 * initData use them.
 */
package com.ralvonex.activity.test.string_i18n

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.multilanguage.external.bean.LanguageBean
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.dravoro.string_i18n.manager.cache.StringResourceConfigCache
import com.dravoro.string_i18n.manager.resource.StringResourceManager
import com.dravoro.string_i18n.manager.resource.getStyleString
import com.dravoro.string_i18n.util.Utils
import com.ralvonex.BuildConfig
import com.ralvonex.R
import com.ralvonex.activity.test.BaseTestingActivity
import com.ralvonex.databinding.ActivityTestNormalStringBinding
import java.text.SimpleDateFormat

class TestNormalStringActivity : BaseTestingActivity() {
    /**
     * Starting locale, and also the fallback when a picked language has no value.
     */
    var currentLanguageLocale = "en_BS"
    lateinit var binding: ActivityTestNormalStringBinding

    val changeLanguageBtn: Button get() = binding.changeLanguageBtn
    val goTestTemplateStringBtn: Button get() = binding.goTestTemplateStringBtn
    val placeHoldersEt: EditText get() = binding.placeHoldersEt
    val placeHoldersParamsEt: EditText get() = binding.placeHoldersParamsEt
    val searchAndShowStringBtn: Button get() = binding.searchAndShowStringBtn
    val stringKeyEt: EditText get() = binding.stringKeyEt
    val stringTv: TextView get() = binding.stringTv
    val stringVersionTv: TextView get() = binding.stringVersionTv
    val triggerUpdateBtn: Button get() = binding.triggerUpdateBtn

    companion object {
        @JvmStatic
        private fun onLanguageSelected(
            languages: List<LanguageBean>,
            it: TestNormalStringActivity,
            dialog: MaterialDialog,
            which: Int?,
            text: CharSequence?
        ) {
            // The picked index selects the LanguageBean, whose second and third components are the
            // locale value and the sub-languages.
            val (_, languageValue, subLanguages) = languages[which!!]
            // A language with sub-languages opens a nested chooser instead of applying itself, so
            // picking repeats until a language without sub-languages is chosen.
            if (subLanguages?.isNotEmpty() == true) {
                dialog.dismiss()
                it.showLanguageChooser(subLanguages)
            } else {
                it.currentLanguageLocale = languageValue ?: "en_BS"
                it.changeLanguageBtn.text = "${it.currentLanguageLocale}_切换语言"
                // The raw languageValue is passed to changeContextConfig even when it is null,
                // while the field falls back to "en_BS".
                with(TestTemplateStringActivity) { it.changeContextConfig(languageValue) }
            }
        }

        private fun openTemplateStringTest(
            activity: TestNormalStringActivity,
            view: View
        ) {
            val intent = Intent(activity, TestTemplateStringActivity::class.java)
            activity.startActivity(intent)
        }

        private fun triggerStringUpdate(
            activity: TestNormalStringActivity,
            view: View
        ) {
            // The flag is true in non-release builds. The result is observed with the activity as
            // owner, and each emitted integer goes to onUpdateResult.
            StringResourceManager.fetchIncrementString(!BuildConfig.IS_RELEASE)
                .observe(activity) { integer ->
                    onUpdateResult(activity, integer)
                }
        }

        private fun onUpdateResult(it: TestNormalStringActivity, integer: Int) {
            // A negative result means failure, zero means no update and a positive result means
            // success. Only success refreshes the timestamp display.
            when {
                integer < 0 -> {
                    Toast.makeText(it, "更新失败", Toast.LENGTH_SHORT).show()
                }
                integer == 0 -> {
                    Toast.makeText(it, "无更新", Toast.LENGTH_SHORT).show()
                }
                integer > 0 -> {
                    Toast.makeText(it, "更新成功", Toast.LENGTH_SHORT).show()
                    it.showVersionTimestamps()
                }
            }
        }

        private fun searchAndShowString(
            activity: TestNormalStringActivity,
            it: View
        ) {
            val key = activity.stringKeyEt.text.toString()
            val realKey = TestTemplateStringActivity.getRealKey(key)

            // getIdentifier returns 0 when the package has no string resource with that name.
            val realId: Int = activity.resources.getIdentifier(
                realKey,
                "string",
                activity.packageName
            )

            if (realId == 0) {
                Toast.makeText(
                    activity,
                    "没找到 $key 对应的文案",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Placeholders and parameters are colon-separated lists matched by position. For
                // example, "a:b" with "1:2" pairs a with 1 and b with 2. Empty input splits into
                // one empty item, so two empty fields still pass the size check.
                val placeHolders =
                    activity.placeHoldersEt.text.toString().split(":").toMutableList()
                val params =
                    activity.placeHoldersParamsEt.text.toString().split(":").toMutableList()
                // A mismatch returns early, so the soft keyboard stays open.
                if (placeHolders.size != params.size) {
                    Toast.makeText(
                        activity,
                        "输入占位符数据有误",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                } else {
                    // The text is resolved for currentLanguageLocale. toString keeps only the
                    // characters, so no styling from getStyleString reaches the placeholder
                    // substitution.
                    val str = activity.getStyleString(
                        realId,
                        activity.currentLanguageLocale
                    ).toString()
                    activity.stringTv.text = Utils.getStringByPlaceHolder(str, placeHolders, params)
                }
            }
            ScreenUtil.hideSoftInput(activity)
        }

        private fun showLanguageChooserFromClick(
            activity: TestNormalStringActivity,
            languageList: List<LanguageBean>,
            v: View
        ) {
            activity.showLanguageChooser(languageList)
        }
    }

    /**
     * Produces one name per language in the same order, so a dialog index maps back into
     * languageList. A null name becomes an empty string so that positions stay aligned.
     */
    fun toLanguageNames(languageList: List<LanguageBean>): List<String> {
        val languageNames = ArrayList<String>()
        languageList.forEach {
            languageNames.add(it.languageName ?: "")
        }
        return languageNames
    }

    fun showVersionTimestamps() {
        // Reads the packaged timestamp from an asset. Contents that are not a number give 0.
        val remoteTimestampStr = Utils.readStringFromAssetFile(
            context,
            "stringI18nConfig.txt"
        )
        var remoteTimestamp: Long = remoteTimestampStr.toLongOrNull() ?: 0L

        var localTimestamp: Long = StringResourceConfigCache.getInstance()
            .getLong("newest_string_timestamp", 0L)

        // Normalize second- and microsecond-precision timestamps to milliseconds
        val localTimestampLength = localTimestamp.toString().length
        // A 10-digit value is taken as seconds, so 1700000000 becomes 1700000000000. A 16-digit
        // value is taken as microseconds and divided by 1000. Other lengths, including 13-digit
        // milliseconds and 0, stay unchanged.
        if (localTimestampLength == 10) {
            localTimestamp = localTimestamp.times(1000)
        } else if (localTimestampLength == 16) {
            localTimestamp = localTimestamp.div(1000)
        }

        val remoteTimestampLength = remoteTimestamp.toString().length
        if (remoteTimestampLength == 10) {
            remoteTimestamp = remoteTimestamp.times(1000)
        } else if (remoteTimestampLength == 16) {
            remoteTimestamp = remoteTimestamp.div(1000)
        }

        try {
            // format treats a Long as milliseconds since the epoch in the default time zone, so an
            // unset 0 shows the epoch start instead of a blank.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            stringVersionTv.text = buildString {
                append("打包时间戳：")
                append(simpleDateFormat.format(remoteTimestamp))
                append(" ")
                append("\n")
                append(" 本地最新文案时间戳: ")
                append(simpleDateFormat.format(localTimestamp))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun bindEvent() {
        stringTv.movementMethod = LinkMovementMethod.getInstance()

        goTestTemplateStringBtn.setOnClickListener {
            openTemplateStringTest(this, it)
        }

        triggerUpdateBtn.setOnClickListener {
            triggerStringUpdate(this, it)
        }

        searchAndShowStringBtn.setOnClickListener {
            searchAndShowString(this, it)
        }

        // The language list is fetched once, when events are bound, and every later click reuses
        // it.
        val languageList =
            LanguageUtils.languageService().getLanguagesFilterDisabled(this)
        changeLanguageBtn.setOnClickListener {
            showLanguageChooserFromClick(this, languageList, it)
        }
    }

    fun showLanguageChooser(languageList: List<LanguageBean>) {
        try {
            val items: List<String> = toLanguageNames(languageList)
            // An empty language list shows no dialog.
            if (items.isNotEmpty()) {
                // Pre-selects the first language that equals, or is a parent of, the current
                // locale. If none matches, the value is -1 and is passed to the dialog as is.
                val preSelect = languageList.indexOfFirst {
                    it.isSameOrSubLanguage(currentLanguageLocale)
                }
                DravoroMaterialDialog.Builder(this)
                    .title(R.string.common_dialog_select_language_title)
                    .singleItems(items, preSelect) { dialog, which, text ->
                        onLanguageSelected(languageList, this, dialog, which, text)
                    }
                    .build()
                    .show()
            }
        } catch (e: Exception) {
        }
    }

    override fun initData() {
        // Fills the timestamp display and labels the language button with the starting locale.
        showVersionTimestamps()
        changeLanguageBtn.text = "${currentLanguageLocale}_切换语言"
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The context config is applied before the layout is inflated. The view getters above fail
        // until the binding is assigned below.
        with(TestTemplateStringActivity) { changeContextConfig(currentLanguageLocale) }
        binding = ActivityTestNormalStringBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
