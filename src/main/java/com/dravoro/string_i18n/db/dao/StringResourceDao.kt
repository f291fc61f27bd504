/*
 * Reads string rows keyed by keyLocaleCategory, mapping each into TemplateContentWithStyles.
 * @Transaction keeps each row and its relations read consistently.
 */
package com.dravoro.string_i18n.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.dravoro.string_i18n.db.relation.TemplateContentWithStyles

/**
 * #DESC: 文案数据库Dao
 */
@Dao
interface StringResourceDao {

    /**
     * getTemplate matches the key exactly. getDefault and queryString use LIKE, so % or _ in the
     * argument act as wildcards, and getDefault keeps only rows with isDefault = 1.
     */
    @Transaction
    @Query("SELECT * FROM TemplateContentCategory WHERE keyLocaleCategory = :keyLocaleCategory LIMIT 1;")
    fun getTemplate(keyLocaleCategory: String): TemplateContentWithStyles?

    @Transaction
    @Query("SELECT * FROM TemplateContentCategory WHERE keyLocaleCategory LIKE :keyLocale AND isDefault = 1 LIMIT 1;")
    fun getDefault(keyLocale: String): TemplateContentWithStyles?

    @Transaction
    @Query("SELECT * FROM TemplateContentCategory WHERE keyLocaleCategory LIKE :key;")
    fun queryString(key: String): List<TemplateContentWithStyles>?
}
