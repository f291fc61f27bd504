/*
 * Hosts a tabbed test screen for looking up localized template strings and lets the tester switch
 * the locale the pages use. initView applies the locale in currentLanguageLocale to the resources
 * before inflating the layout. initData then wires the four fragments to the ViewPager and tabs
 * and hooks up the language button. The button opens a single-choice dialog: an entry with
 * sub-languages reopens the dialog on those, and any other entry stores its symbol, shows it on
 * the button and applies it. The fragments read currentLanguageLocale from this activity and pass
 * typed keys through getRealKey.
 */
package com.ralvonex.activity.test.string_i18n

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.multilanguage.external.bean.LanguageBean
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.ralvonex.R
import com.ralvonex.activity.test.BaseTestingActivity
import com.ralvonex.activity.test.string_i18n.fragment.TestBooleanTemplateFragment
import com.ralvonex.activity.test.string_i18n.fragment.TestEnumTemplateFragment
import com.ralvonex.activity.test.string_i18n.fragment.TestPluralTemplateFragment
import com.ralvonex.activity.test.string_i18n.fragment.TestStyleTemplateFragment
import com.ralvonex.databinding.ActivityTestTemplateBinding
import java.math.BigDecimal
import java.util.Locale

class TestTemplateStringActivity : BaseTestingActivity() {
    private lateinit var binding: ActivityTestTemplateBinding

    /**
     * Tab titles; the title at position i labels the page at mFragments[i], and getCount uses this
     * list's size while getItem indexes mFragments, so both lists must keep the same length and
     * order.
     */
    var mTitles: List<String> = listOf("Style","Boolean","Enum","Plural")

    var mFragments: List<BaseFragment> = listOf<BaseFragment>(
        TestStyleTemplateFragment(),
        TestBooleanTemplateFragment(),
        TestEnumTemplateFragment(),
        TestPluralTemplateFragment()
    )

    /**
     * Locale symbol applied by changeContextConfig and read by the fragments on every lookup; it
     * starts at en_BS and is replaced only when a language without sub-languages is chosen.
     */
    var currentLanguageLocale : String = "en_BS"

    override fun bindEvent() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Runs before inflation so the layout's resources resolve under the chosen locale.
        changeContextConfig(currentLanguageLocale)
        binding = ActivityTestTemplateBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {

        // Button label is the active symbol plus a fixed suffix; onLanguageSelected rewrites it
        // the same way.
        binding.changeLanguageBtn.setText(currentLanguageLocale + "_切换语言")

        // The adapter returns the instances already held in mFragments instead of creating new
        // ones.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager){
            override fun getCount(): Int {
                return mTitles.size
            }

            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return mTitles[position]
            }
        }
        // Tabs take their labels from getPageTitle, that is from mTitles.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // 切换语言
        val languagesFilterDisabled = LanguageUtils.languageService().getLanguagesFilterDisabled(this)
        // The language list is fetched once in initData and reused by every click.
        binding.changeLanguageBtn.setOnClickListener {
            onChangeLanguageClick(this,languagesFilterDisabled,it)
        }

    }


    /**
     * 选择语言
     */
    private fun onChangeLanguageClick(
        activity: TestTemplateStringActivity,
        languagesFilterDisabled: List<LanguageBean>,
        it: View
    ) {
        activity.showLanguageDialog(languagesFilterDisabled)
    }

    /**
     * 展示dialog
     */
    private fun showLanguageDialog(languageBeans: List<LanguageBean>) {
        try {
            val languageNameList = collectLanguageNames(languageBeans)
            // If there are no names, no dialog is shown.
            if (languageNameList.isNotEmpty()) {
                // select stays -1 when no entry matches the current locale; otherwise the labelled
                // return leaves forEachIndexed at the first match, e.g. for beans [A, B, C] where
                // only B matches, select becomes 1.
                var select = -1
                run out@{
                    languageBeans.forEachIndexed { index, languageBean ->
                        if (languageBean.isSameOrSubLanguage(currentLanguageLocale)) {
                            select = index
                            return@out
                        }
                    }
                }
                // The index handed to the callback is valid for languageBeans because
                // languageNameList is built from it in the same order.
                DravoroMaterialDialog.Builder(this)
                    .title(R.string.common_dialog_select_language_title)
                    .singleItems(languageNameList, select) { dialog, index, text ->
                        onLanguageSelected(languageBeans, this, dialog, index, text)
                    }
                    .build()
                    .show()
            }
        } catch (_: Exception) {

        }
    }

    /**
     * 收集所有语言展示name
     */
    private fun collectLanguageNames(languageBeans: List<LanguageBean>): MutableList<String> {
        // One name per bean in input order, with null names turned into empty strings, so
        // positions line up with languageBeans.
        return mutableListOf<String>().apply {
            languageBeans.forEach {
                add(it.languageName ?: "")
            }
        }
    }

    /**
     * 选择语言回调
     */
    private fun onLanguageSelected(
        languageBeans: List<LanguageBean>,
        activity: TestTemplateStringActivity,
        dialog: MaterialDialog,
        index: Int?,
        text: CharSequence?
    ) {
        // index is the position picked in the dialog, which maps straight back to the bean list it
        // was built from.
        val languageBean = languageBeans[index!!]
        // A bean with sub-languages acts as a group: this dialog closes and a new one lists its
        // children, so picking can go down several levels.
        if (!languageBean.subLanguages.isNullOrEmpty()) {
            dialog.dismiss()
            activity.showLanguageDialog(languageBean.subLanguages!!)
        } else {
            // A null symbol falls back to en_BS for the stored value; changeContextConfig receives
            // the raw symbol and applies the same fallback itself.
            activity.currentLanguageLocale = languageBean.languageSymbol ?: "en_BS"
            activity.binding.changeLanguageBtn.setText(activity.currentLanguageLocale + "_切换语言")
            activity.changeContextConfig(languageBean.languageSymbol)
        }
    }


    companion object{
        /**
         * 切换当前页面的语言
         */
        @JvmStatic
        fun AppCompatActivity.changeContextConfig(languageSymbol : String?){
            // Resolves the locale through the language service, writes it into the resources'
            // configuration and the JVM default locale, then pushes the configuration back; any
            // exception is caught and ignored.
            try {
                val locale: Locale = LanguageUtils.languageService().getSupportLanguageLocale(languageSymbol ?: "en_BS")
                val config: Configuration = resources.configuration
                config.setLocale(locale)
                Locale.setDefault(locale)
                resources.updateConfiguration(config, resources.displayMetrics)
            } catch (_: Exception) {

            }
        }

        /**
         * 处理数字的key
         */
        @JvmStatic
        fun getRealKey(originKey: String): String{
            // Keys that parse as a number get a leading underscore, e.g. "123" becomes "_123"
            // while "title" is returned unchanged.
            return if (isNumeric(originKey)) "_${originKey}" else originKey
        }

        /**
         * 判断是否是纯数字
         */
        private fun isNumeric(str: String): Boolean{
            try {
                // The trim drops leading and trailing characters up to the space code point;
                // BigDecimal accepts signed, fractional and exponent forms, so "-12" and "1.5e3"
                // count as numeric.
                BigDecimal(str.trim { it <= ' ' })
                return true
            } catch (e: NumberFormatException) {
                return false
            }
        }
    }


}
