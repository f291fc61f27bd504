/*
 * Room relation that loads one TemplateContentCategory row together with all Style rows whose
 * keyLocaleCategory matches that row's keyLocaleCategory.
 */
package com.dravoro.string_i18n.db.relation

import androidx.room.Embedded
import androidx.room.Relation
import com.dravoro.string_i18n.db.entity.Style
import com.dravoro.string_i18n.db.entity.TemplateContentCategory

data class TemplateContentWithStyles(

    @Embedded
    var templateContentCategory: TemplateContentCategory,

    @Relation(
        parentColumn = "keyLocaleCategory",
        entityColumn = "keyLocaleCategory",
    )
    var templateContentCategoryStyles: List<Style>
)
