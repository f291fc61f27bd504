/*
 * Looks up stored string records by key prefix and locale, then prints each one as JSON in a text
 * view. When the search button is tapped, the typed key goes through
 * TestTemplateStringActivity.getRealKey and is joined with the locale text and a trailing %
 * wildcard. That pattern is sent to the database DAO, and each returned record is rendered on its
 * own, separated by blank lines.
 */
package com.ralvonex.activity.test.string_i18n

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.dravoro.string_i18n.db.StringResourceDb
import com.dravoro.string_i18n.db.relation.TemplateContentWithStyles
import com.ralvonex.activity.test.BaseTestingActivity
import com.ralvonex.databinding.ActivityStringDbTestBinding

class StringDbTestActivity : BaseTestingActivity() {

    lateinit var binding: ActivityStringDbTestBinding

    override fun bindEvent() {
    }

    override fun initData() {
        binding.searchBtn.setOnClickListener {
            searchStringRecords(this, it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStringDbTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        private fun searchStringRecords(
            activity: StringDbTestActivity,
            v: View
        ) {
            val key = activity.binding.keyEt.text.toString()
            val locale = activity.binding.localeEt.text.toString()
            val category = activity.binding.categoryEt.text.toString()
            val gson = Gson()

            val realKey = TestTemplateStringActivity.getRealKey(key)
            // Key and locale are joined with no separator. For example, if getRealKey returns
            // "greeting" and the locale is "en", the pattern is "greetingen%".
            val list = StringResourceDb.getInstance(activity)
                .getStringResourceDao().queryString("$realKey$locale%")

            // If the query returns null, the text view keeps its previous content.
            if (list != null) {
                activity.binding.contentTv.text = list.joinToString(
                    separator = "\n\n",
                    transform = {
                        formatTemplateContent(gson, it)
                    }
                )
            }
        }

        private fun formatTemplateContent(
            gson: Gson,
            it: TemplateContentWithStyles
        ): CharSequence {
            // Each record becomes its category as JSON, followed by an indented "styles:" line
            // holding the styles as JSON.
            return "" +
                gson.toJson(it.templateContentCategory) +
                "  \n   styles:  " +
                gson.toJson(it.templateContentCategoryStyles)
        }
    }
}
