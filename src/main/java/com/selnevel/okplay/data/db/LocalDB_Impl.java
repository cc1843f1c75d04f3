/*
 * Implements the LocalDB database at schema version 3, with two tables, dream_offline_table and
 * dream_upload_queue_table. createOpenHelper wraps a delegate that creates, drops, opens and
 * validates these tables in a RoomOpenHelper, which is handed to the configured open helper
 * factory. createInvalidationTracker watches the same two tables so observers hear of writes, and
 * clearAllTables empties both in one transaction. Files at versions 1 and 2 are upgraded by the
 * two auto migrations, and contentDao lazily builds one ContentDao shared by all callers.
 */
package com.selnevel.okplay.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import com.selnevel.okplay.data.db.dao.ContentDao;
import com.selnevel.okplay.data.db.dao.ContentDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDB_Impl extends LocalDB {
  // Volatile so that the unlocked read in contentDao sees a fully built instance published by
  // another thread.
  private volatile ContentDao _contentDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 must equal the target of the last auto migration (2 to 3). On open, RoomOpenHelper
    // compares the identity hash passed after this delegate with the one stored in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These column lists must match the CREATE statements in both auto migrations and the
        // expectations in onValidateSchema, or the file fails validation after an upgrade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dream_offline_table` (`id` TEXT NOT NULL, `item` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dream_upload_queue_table` (`moment_id` TEXT NOT NULL, `user_id` TEXT, `mediaPath` TEXT NOT NULL, `momentThumbnailPath` TEXT, `bundlePath` TEXT, `childId` TEXT NOT NULL, `module` TEXT, `caption` TEXT, `timestamps` TEXT, `duration` REAL, `encryptionKey` TEXT, `encryptionIv` TEXT, `recovered` INTEGER NOT NULL, `thumbnailSource` TEXT, PRIMARY KEY(`moment_id`))");
        // room_master_table keeps the schema identity hash, so a later open can tell whether the
        // file matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row, even if creation runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '087fcc25c4487a95c04f485651f62269')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when a destructive migration is chosen. After both tables are dropped, each
        // registered callback is told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `dream_offline_table`");
        _db.execSQL("DROP TABLE IF EXISTS `dream_upload_queue_table`");
        // mCallbacks is null when no callback was added to the builder, so every forwarding loop
        // checks for null first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker is set up on it before the callbacks
        // run, so callbacks can already query and be observed.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Sync triggers are dropped before any migration runs; neither table here is a full-text
        // table, so there are none to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with the live file. For a
        // Column, true means NOT NULL and the number is the primary key position, so id is key
        // column 1 and item, with 0, is outside the key. The first mismatch returns false with the
        // Expected and Found text.
        final HashMap<String, TableInfo.Column> _columnsDreamOfflineTable = new HashMap<String, TableInfo.Column>(2);
        _columnsDreamOfflineTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDreamOfflineTable.put("item", new TableInfo.Column("item", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDreamOfflineTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDreamOfflineTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDreamOfflineTable = new TableInfo("dream_offline_table", _columnsDreamOfflineTable, _foreignKeysDreamOfflineTable, _indicesDreamOfflineTable);
        final TableInfo _existingDreamOfflineTable = TableInfo.read(_db, "dream_offline_table");
        if (! _infoDreamOfflineTable.equals(_existingDreamOfflineTable)) {
          return new RoomOpenHelper.ValidationResult(false, "dream_offline_table(com.selnevel.okplay.data.models.content.OfflineContent).\n"
                  + " Expected:\n" + _infoDreamOfflineTable + "\n"
                  + " Found:\n" + _existingDreamOfflineTable);
        }
        // Of the 14 columns only moment_id is in the primary key; mediaPath, childId and recovered
        // are the other NOT NULL columns.
        final HashMap<String, TableInfo.Column> _columnsDreamUploadQueueTable = new HashMap<String, TableInfo.Column>(14);
        _columnsDreamUploadQueueTable.put("moment_id", new TableInfo.Column("moment_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDreamUploadQueueTable.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDreamUploadQueueTable.put("mediaPath", new TableInfo.Column("mediaPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDreamUploadQueueTable.put("momentThumbnailPath", new TableInfo.Column("momentThumbnailPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDreamUploadQueueTable.put("bundlePath", new TableInfo.Column("bundlePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDreamUploadQueueTable.put("childId", new TableInfo.Column("childId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDreamUploadQueueTable.put("module", new TableInfo.Column("module", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDreamUploadQueueTable.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDreamUploadQueueTable.put("timestamps", new TableInfo.Column("timestamps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDreamUploadQueueTable.put("duration", new TableInfo.Column("duration", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDreamUploadQueueTable.put("encryptionKey", new TableInfo.Column("encryptionKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDreamUploadQueueTable.put("encryptionIv", new TableInfo.Column("encryptionIv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDreamUploadQueueTable.put("recovered", new TableInfo.Column("recovered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDreamUploadQueueTable.put("thumbnailSource", new TableInfo.Column("thumbnailSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDreamUploadQueueTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDreamUploadQueueTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDreamUploadQueueTable = new TableInfo("dream_upload_queue_table", _columnsDreamUploadQueueTable, _foreignKeysDreamUploadQueueTable, _indicesDreamUploadQueueTable);
        final TableInfo _existingDreamUploadQueueTable = TableInfo.read(_db, "dream_upload_queue_table");
        if (! _infoDreamUploadQueueTable.equals(_existingDreamUploadQueueTable)) {
          return new RoomOpenHelper.ValidationResult(false, "dream_upload_queue_table(com.selnevel.okplay.data.models.content.UploadQueueData).\n"
                  + " Expected:\n" + _infoDreamUploadQueueTable + "\n"
                  + " Found:\n" + _existingDreamUploadQueueTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "087fcc25c4487a95c04f485651f62269", "e40e3253a4a063a61fae73ac5df9fba6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory set on the builder decides which SQLite implementation backs the helper and runs
    // the callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, both maps stay empty and only the two named tables are
    // observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dream_offline_table","dream_upload_queue_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `dream_offline_table`");
      _db.execSQL("DELETE FROM `dream_upload_queue_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint moves write-ahead log pages into the main file before VACUUM reclaims
      // the freed space. VACUUM can't run inside a transaction, so it is skipped when an outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists the converter classes that ContentDao needs, so the database can check that each one
    // was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ContentDao.class, ContentDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Both migrations drop and recreate the tables, so any rows from versions 1 and 2 are lost on
    // upgrade.
    return Arrays.asList(new LocalDB_AutoMigration_1_2_Impl(),
        new LocalDB_AutoMigration_2_3_Impl());
  }

  @Override
  public ContentDao contentDao() {
    // After the first build, the DAO is returned without locking. The second null check inside the
    // lock stops two racing threads from each creating a ContentDao_Impl.
    if (_contentDao != null) {
      return _contentDao;
    } else {
      synchronized(this) {
        if(_contentDao == null) {
          _contentDao = new ContentDao_Impl(this);
        }
        return _contentDao;
      }
    }
  }
}
