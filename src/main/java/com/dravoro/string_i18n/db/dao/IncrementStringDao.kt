/*
 * Reads and rewrites per-locale string templates. Each template is stored as
 * TemplateContentCategory rows keyed by key+locale+category, and each row has child Style rows.
 * updateIncrementDb runs in one transaction: for each text it deletes every existing category of
 * that key+locale, styles first and then rows, and inserts freshly parsed ones. Plural, enum and
 * boolean templates split into several categories, which may include one flagged as default. Every
 * other type becomes a single Style-category row. getDefault and getTemplate read rows back
 * together with their styles.
 */
package com.dravoro.string_i18n.db.dao

import android.content.Context
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.dravoro.plugin_library.TemplateType
import com.dravoro.plugin_library.bean.TextInfoBean
import com.dravoro.plugin_library.parser.TemplateParser
import com.dravoro.plugin_library.template.StyleInfo
import com.dravoro.string_i18n.db.entity.Style
import com.dravoro.string_i18n.db.entity.TemplateContentCategory
import com.dravoro.string_i18n.db.relation.TemplateContentWithStyles

@Dao
interface IncrementStringDao {
    /**
     * The match joins the argument with each row's own category column, so passing key+locale
     * finds any category of that text; the isDefault flag then selects the default one.
     */
    @Transaction
    @Query("SELECT * FROM TemplateContentCategory WHERE keyLocaleCategory = :keyLocale || category AND isDefault = 1 LIMIT 1;")
    fun getDefault(keyLocale: String): TemplateContentWithStyles?

    @Transaction
    @Query("SELECT * FROM TemplateContentCategory WHERE keyLocaleCategory = :keyLocaleCategory LIMIT 1;")
    fun getTemplate(keyLocaleCategory: String): TemplateContentWithStyles?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTemplateContentWithStyles(
        templateContentCategory: TemplateContentCategory,
        templateContentCategoryStyles: List<Style>
    )

    /**
     * Passing key+locale removes every category row of that text (each is keyed key+locale+its
     * category), and no row of another text.
     */
    @Query("Delete FROM Style WHERE keyLocaleCategory IN (SELECT keyLocaleCategory FROM TemplateContentCategory WHERE keyLocaleCategory = :key || category);")
    fun deleteStringStyles(key: String)

    /**
     * Uses the same key+locale matching as deleteStringStyles. It must run after that call,
     * because the subquery there reads these rows to find which styles to remove.
     */
    @Query("Delete FROM TemplateContentCategory WHERE keyLocaleCategory = :key || category;")
    fun deleteString(key: String)

    @Transaction
    fun updateIncrementDb(context: Context, texts: List<TextInfoBean.Result.Text>) {
        texts.filterNotNull().forEach { text ->
            when (text.template_type) {
                // The parser yields one component per category. For example, key "a" and locale
                // "en" with categories "x" and "y" give the row keys "aenx" and "aeny".
                TemplateType.Plural.desc, TemplateType.Enum.desc, TemplateType.BOOLEAN.desc -> {
                    val components = TemplateParser.parseTemplateContent(text.content)
                    //            移除同类型数据
                    deleteStringStyles(text.key + text.locale)
                    deleteString(text.key + text.locale)

                    //            写入新的数据
                    components.forEach { component ->
                        insertTemplateContentWithStyles(
                            TemplateContentCategory(
                                text.key + text.locale + component.category,
                                component.category,
                                component.originText,
                                component.parsedText,
                                if (component.isDefault) 1 else 0
                            ),
                            component.textStyles.map {
                                // Each style carries its component's full key, which ties it to
                                // that category row.
                                convertStyleInfoToDbStyle(
                                    it,
                                    text.key + text.locale + component.category
                                )
                            })
                    }
                }

                else -> {
                    //            解析Style模板数据
                    val category = TemplateType.Style.desc
                    val keyWithCategory =
                        text.key + text.locale + category
                    val styles: ArrayList<StyleInfo> = ArrayList()
                    // parseStyles fills the styles list while it returns the parsed text, so the
                    // list is only complete after this row is built.
                    val component = TemplateContentCategory(
                        keyWithCategory,
                        category,
                        text.content,
                        TemplateParser.parseStyles(text.content, styles),
                        0
                    )


                    //            移除同类型数据
                    deleteStringStyles(text.key + text.locale)
                    deleteString(text.key + text.locale)

                    //            写入新的数据
                    insertTemplateContentWithStyles(
                        component,
                        styles.map {
                            convertStyleInfoToDbStyle(it, keyWithCategory)
                        })
                }
            }
        }
    }

    /**
     * @param styleInfo 文本样式
     * @param keyLocaleCategory 组装key
     *
     * @return 转换后的Style
     */
    fun convertStyleInfoToDbStyle(styleInfo: StyleInfo, keyLocaleCategory: String): Style {
        // Copies the StyleInfo's type, start/end range, color and link, and attaches
        // keyLocaleCategory as the reference to the owning TemplateContentCategory row.
        return Style(
            0,
            styleInfo.type,
            styleInfo.start,
            styleInfo.end,
            styleInfo.color,
            styleInfo.link,
            keyLocaleCategory
        )
    }
}
