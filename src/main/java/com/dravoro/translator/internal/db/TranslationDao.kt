package com.dravoro.translator.internal.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TranslationDao {

    /**
     * The cached translation of [sourceText] into [targetLanguage], or null when there is none or
     * it expired at or before [now] (epoch seconds).
     */
    @Query("SELECT * FROM translation WHERE target_language = :targetLanguage AND source_text = :sourceText AND expire_at > :now LIMIT 1")
    fun find(targetLanguage: String, sourceText: String, now: Long): TranslationEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entities: List<TranslationEntity>)

    @Query("DELETE FROM translation WHERE expire_at <= :now")
    fun deleteExpired(now: Long)
}
