/*
 * Hosts Flutter pages in an activity that applies the current app language to its context and
 * resources. It copies the task description from the application when the application provides
 * one, and sets a transparent, light status bar after every resume.
 */
package com.dravoro.cs_flutter

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.dravoro.base.business.ui.common.interfaces.ITaskDescriptionProvider
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.dravoro.string_i18n.manager.resource.KContextWrapper
import com.dravoro.flutter.astronomia.AstronomiaFlutterActivity

open class FlutterAdd2AppHostFlutterActivity : AstronomiaFlutterActivity() {
    /**
     * Wraps the incoming context in the current language before the activity uses it; a null base
     * is passed through unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let {
            KContextWrapper(
                LanguageUtils.getCurLanguageContext(
                    it, LanguageUtils.languageService().getCurrentLanguageSymbol()
                )
            )
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LanguageUtils.languageService().switchLanguage(
            this, LanguageUtils.languageService().getCurrentLanguageSymbol()
        )
        super.onCreate(savedInstanceState)
        (application as? ITaskDescriptionProvider)?.let { taskDescriptionProvider ->
            setTaskDescription(taskDescriptionProvider.provideTaskDescription())
        }

    }

    override fun onPostResume() {
        super.onPostResume()
        setStatusBarMode(true)
        setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent))
    }
}
