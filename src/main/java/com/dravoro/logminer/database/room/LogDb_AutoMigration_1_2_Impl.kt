package com.dravoro.logminer.database.room

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.`annotation`.processing.Generated

@Generated(value = ["androidx.room.RoomProcessor"])
internal class LogDb_AutoMigration_1_2_Impl(
  private val callback: AutoMigrationSpec,
) : Migration(1, 2) {
  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE `LogV1`")
    connection.execSQL("ALTER TABLE `LogV2` RENAME TO `Log`")
    callback.onPostMigrate(connection)
  }
}
