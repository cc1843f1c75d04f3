package com.selnevel.okplay.data.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.lang.Override;
import java.lang.SuppressWarnings;

@SuppressWarnings({"unchecked", "deprecation"})
class LocalDB_AutoMigration_2_3_Impl extends Migration {
  public LocalDB_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase database) {
    // No exported schema of the older version is kept, so its tables can't be diffed: both tables
    // are rebuilt in the current form (their rows are dropped, as fallbackToDestructiveMigration would).
    database.execSQL("DROP TABLE IF EXISTS `dream_offline_table`");
    database.execSQL("DROP TABLE IF EXISTS `dream_upload_queue_table`");
    database.execSQL("CREATE TABLE IF NOT EXISTS `dream_offline_table` (`id` TEXT NOT NULL, `item` TEXT NOT NULL, PRIMARY KEY(`id`))");
    database.execSQL("CREATE TABLE IF NOT EXISTS `dream_upload_queue_table` (`moment_id` TEXT NOT NULL, `user_id` TEXT, `mediaPath` TEXT NOT NULL, `momentThumbnailPath` TEXT, `bundlePath` TEXT, `childId` TEXT NOT NULL, `module` TEXT, `caption` TEXT, `timestamps` TEXT, `duration` REAL, `encryptionKey` TEXT, `encryptionIv` TEXT, `recovered` INTEGER NOT NULL, `thumbnailSource` TEXT, PRIMARY KEY(`moment_id`))");
  }
}
