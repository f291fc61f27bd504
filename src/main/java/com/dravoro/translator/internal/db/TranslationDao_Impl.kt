package com.dravoro.translator.internal.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

/**
 * What Room's processor makes for [TranslationDao], written out as logminer LogDao_Impl is.
 */
@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TranslationDao_Impl(
  __db: RoomDatabase,
) : TranslationDao {
  private val __db: RoomDatabase = __db

  private val __insertAdapterOfTranslationEntity: EntityInsertAdapter<TranslationEntity> = object : EntityInsertAdapter<TranslationEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `translation` (`target_language`,`source_text`,`translated_text`,`expire_at`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: TranslationEntity) {
      statement.bindText(1, entity.targetLanguage)
      statement.bindText(2, entity.sourceText)
      statement.bindText(3, entity.translatedText)
      statement.bindLong(4, entity.expireAt)
    }
  }

  public override fun insert(entities: List<TranslationEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfTranslationEntity.insert(_connection, entities)
    }
  }

  public override fun find(targetLanguage: String, sourceText: String, now: Long): TranslationEntity? {
    val _sql: String = "SELECT * FROM translation WHERE target_language = ? AND source_text = ? AND expire_at > ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, targetLanguage)
        _stmt.bindText(2, sourceText)
        _stmt.bindLong(3, now)
        val _columnIndexOfTargetLanguage: Int = getColumnIndexOrThrow(_stmt, "target_language")
        val _columnIndexOfSourceText: Int = getColumnIndexOrThrow(_stmt, "source_text")
        val _columnIndexOfTranslatedText: Int = getColumnIndexOrThrow(_stmt, "translated_text")
        val _columnIndexOfExpireAt: Int = getColumnIndexOrThrow(_stmt, "expire_at")
        if (_stmt.step()) {
          TranslationEntity(
            _stmt.getText(_columnIndexOfTargetLanguage),
            _stmt.getText(_columnIndexOfSourceText),
            _stmt.getText(_columnIndexOfTranslatedText),
            _stmt.getLong(_columnIndexOfExpireAt)
          )
        } else {
          null
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteExpired(now: Long) {
    val _sql: String = "DELETE FROM translation WHERE expire_at <= ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, now)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
