package com.dravoro.translator.internal.db

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One cached translation: a source text in one target language, kept until the expire_at the
 * translate API gave for it (epoch seconds, as the backend's other expire_at fields).
 */
@Entity(tableName = "translation", primaryKeys = ["target_language", "source_text"])
data class TranslationEntity(
    @ColumnInfo(name = "target_language") val targetLanguage: String,
    @ColumnInfo(name = "source_text") val sourceText: String,
    @ColumnInfo(name = "translated_text") val translatedText: String,
    @ColumnInfo(name = "expire_at") val expireAt: Long
)
