/*
 * Room database at schema version 3 with offline content and upload queue tables, reached from
 * versions 1 and 2 by automatic migrations. ListConverter maps non-primitive columns, and all
 * access goes through ContentDao.
 */
package com.selnevel.okplay.data.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.selnevel.okplay.data.converters.ListConverter
import com.selnevel.okplay.data.db.dao.ContentDao
import com.selnevel.okplay.data.models.content.OfflineContent
import com.selnevel.okplay.data.models.content.UploadQueueData

/**
 * Auto-migrations rely on the exported schema file of each version, so exportSchema has to stay
 * true.
 */
@Database(
    entities = [OfflineContent::class, UploadQueueData::class],
    autoMigrations = [
        AutoMigration (from = 1, to = 2),
        AutoMigration(from = 2, to = 3)
    ],
    version = 3,
    exportSchema = true
)
@TypeConverters(ListConverter::class)
abstract class LocalDB: RoomDatabase() {
    abstract fun contentDao(): ContentDao
}
