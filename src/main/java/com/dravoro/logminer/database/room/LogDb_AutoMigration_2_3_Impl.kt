package com.dravoro.logminer.database.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.`annotation`.processing.Generated

@Generated(value = ["androidx.room.RoomProcessor"])
internal class LogDb_AutoMigration_2_3_Impl : Migration(2, 3) {
  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("ALTER TABLE `Log` ADD COLUMN `masked` INTEGER NOT NULL DEFAULT 0")
  }
}
