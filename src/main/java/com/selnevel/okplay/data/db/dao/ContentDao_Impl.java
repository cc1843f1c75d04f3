/*
 * Saves, deletes and reads two kinds of rows in an SQLite database reached through Room: offline
 * content keyed by id, and upload queue entries that are deleted by moment id and read back per
 * user. Writes run through insertion adapters or shared prepared statements, and each write runs
 * inside its own transaction. Reads bind any argument into a pooled RoomSQLiteQuery, walk the
 * cursor and turn each row into a model object with the private row-mapping methods. One
 * ListConverter instance turns Item objects and float lists into JSON text on insert and parses
 * them back on read, so both directions must agree on the text format.
 */
package com.selnevel.okplay.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selnevel.okplay.data.converters.ListConverter;
import com.selnevel.okplay.data.models.content.Item;
import com.selnevel.okplay.data.models.content.OfflineContent;
import com.selnevel.okplay.data.models.content.UploadQueueData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ContentDao on top of one RoomDatabase; the statements built in the constructor are
 * kept for the life of this object and reused by every call.
 */
public final class ContentDao_Impl implements ContentDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a row that clashes with an existing row on a unique key overwrites
   * that row instead of failing the insert.
   */
  private final EntityInsertionAdapter<OfflineContent> __insertionAdapterOfOfflineContent;

  /**
   * Same replace-on-conflict behaviour as the offline adapter, applied to upload queue rows.
   */
  private final EntityInsertionAdapter<UploadQueueData> __insertionAdapterOfUploadQueueData;

  /**
   * Shared statements are taken with acquire() and must be given back with release() after each
   * use, which every delete method does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOfflineContent;

  private final SharedSQLiteStatement __preparedStmtOfClearOfflineContents;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUploadQueueData;

  /**
   * A single converter serves both the binding and the row-mapping code, so stored JSON is always
   * written and parsed by the same instance.
   */
  private final ListConverter listConverter = new ListConverter();

  public ContentDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineContent = new EntityInsertionAdapter<OfflineContent>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is id and placeholder 2 is item, matching the bind indices used below.
        return "INSERT OR REPLACE INTO `dream_offline_table` (`id`,`item`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineContent value) {
        // A null id is bound as SQL NULL rather than skipped, so every placeholder is always
        // filled.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // The Item is stored as JSON text; if the converter returns null, the column is set to
        // NULL.
        final String _tmp = listConverter.itemToJson(value.getItem());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__insertionAdapterOfUploadQueueData = new EntityInsertionAdapter<UploadQueueData>(__db) {
      @Override
      public String createQuery() {
        // The fourteen placeholders follow the column list in order, and bind() fills indices 1 to
        // 14 in that same order; adding a column means changing both the query and the bind
        // indices.
        return "INSERT OR REPLACE INTO `dream_upload_queue_table` (`moment_id`,`user_id`,`mediaPath`,`momentThumbnailPath`,`bundlePath`,`childId`,`module`,`caption`,`timestamps`,`duration`,`encryptionKey`,`encryptionIv`,`recovered`,`thumbnailSource`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadQueueData value) {
        if (value.getMomentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMomentId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getMediaPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMediaPath());
        }
        if (value.getMomentThumbnailPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMomentThumbnailPath());
        }
        if (value.getBundlePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBundlePath());
        }
        if (value.getChildId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChildId());
        }
        // module holds an Item and is stored as JSON in the same way as item in the offline table.
        final String _tmp = listConverter.itemToJson(value.getModule());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getCaption() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCaption());
        }
        // The float list is kept as one JSON text column, not as separate rows.
        final String _tmp_1 = listConverter.floatListToJson(value.getTimestamps());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        // duration is a boxed Float: null becomes NULL, and any other value is widened to double
        // for bindDouble.
        if (value.getDuration() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getDuration());
        }
        if (value.getEncryptionKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEncryptionKey());
        }
        if (value.getEncryptionIv() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEncryptionIv());
        }
        // The boolean is stored as an integer, 1 for true and 0 for false; the row mapping reads
        // any nonzero value back as true.
        final int _tmp_2 = value.getRecovered() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        if (value.getThumbnailSource() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getThumbnailSource());
        }
      }
    };
    this.__preparedStmtOfDeleteOfflineContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deleting an id that has no row removes nothing and raises no error.
        final String _query = "DELETE FROM dream_offline_table WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearOfflineContents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every offline row is removed.
        final String _query = "DELETE FROM dream_offline_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUploadQueueData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dream_upload_queue_table WHERE moment_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void addOfflineContent(final OfflineContent offlineContent) {
    // Fails fast if a suspending transaction is active, before this blocking call opens its own
    // transaction.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineContent.insert(offlineContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addUploadQueueData(final UploadQueueData uploadQueueData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadQueueData.insert(uploadQueueData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOfflineContent(final String contentId) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before binding and released only after the transaction ends, so a
    // later call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOfflineContent.acquire();
    int _argIndex = 1;
    // Binding NULL makes the condition "id = NULL", which is never true in SQL, so a null
    // contentId deletes no rows.
    if (contentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contentId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is not returned while the transaction
      // still uses it.
      __preparedStmtOfDeleteOfflineContent.release(_stmt);
    }
  }

  @Override
  public void clearOfflineContents() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearOfflineContents.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored; clearing an empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearOfflineContents.release(_stmt);
    }
  }

  @Override
  public void deleteUploadQueueData(final String momentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadQueueData.acquire();
    int _argIndex = 1;
    // As with offline content, a null momentId matches no row and deletes nothing.
    if (momentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, momentId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUploadQueueData.release(_stmt);
    }
  }

  @Override
  public List<OfflineContent> getOfflineContents() {
    final String _sql = "SELECT * FROM dream_offline_table";
    // The second argument is the number of bind arguments, zero here; the pooled query is released
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the row count; an empty table gives an empty list, never null.
      final List<OfflineContent> _result = new ArrayList<OfflineContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineContent _item;
        _item = __entityCursorConverter_comSelnevelOkplayDataModelsContentOfflineContent(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OfflineContent findByOfflineContentById(final String contentId) {
    // Returns null when no row matches, including when contentId is null, because "id = NULL"
    // never matches.
    final String _sql = "SELECT * FROM dream_offline_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final OfflineContent _result;
      // Only the first row is mapped; if more than one row matched, the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comSelnevelOkplayDataModelsContentOfflineContent(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UploadQueueData> getUploadQueueDataList(final String userId) {
    // A null userId returns an empty list, because "user_id = NULL" matches no row.
    final String _sql = "SELECT * FROM dream_upload_queue_table WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<UploadQueueData> _result = new ArrayList<UploadQueueData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadQueueData _item;
        _item = __entityCursorConverter_comSelnevelOkplayDataModelsContentUploadQueueData(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps the current cursor row into an OfflineContent without moving the cursor.
   */
  private OfflineContent __entityCursorConverter_comSelnevelOkplayDataModelsContentOfflineContent(
      Cursor cursor) {
    // getColumnIndex gives -1 when a column is not in the result, and that field is then set to
    // null instead of throwing.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfItem = cursor.getColumnIndex("item");
    final OfflineContent _entity;
    final String _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    final Item _tmpItem;
    if (_cursorIndexOfItem == -1) {
      _tmpItem = null;
    } else {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfItem);
      // The raw column text, which may be null for a NULL value, is passed straight to the
      // converter, so its null handling decides the resulting Item.
      _tmpItem = listConverter.jsonToItem(_tmp);
    }
    _entity = new OfflineContent(_tmpId,_tmpItem);
    return _entity;
  }

  /**
   * Reads all fourteen columns by name, so the column order in the SELECT does not matter.
   */
  private UploadQueueData __entityCursorConverter_comSelnevelOkplayDataModelsContentUploadQueueData(
      Cursor cursor) {
    final int _cursorIndexOfMomentId = cursor.getColumnIndex("moment_id");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("user_id");
    final int _cursorIndexOfMediaPath = cursor.getColumnIndex("mediaPath");
    final int _cursorIndexOfMomentThumbnailPath = cursor.getColumnIndex("momentThumbnailPath");
    final int _cursorIndexOfBundlePath = cursor.getColumnIndex("bundlePath");
    final int _cursorIndexOfChildId = cursor.getColumnIndex("childId");
    final int _cursorIndexOfModule = cursor.getColumnIndex("module");
    final int _cursorIndexOfCaption = cursor.getColumnIndex("caption");
    final int _cursorIndexOfTimestamps = cursor.getColumnIndex("timestamps");
    final int _cursorIndexOfDuration = cursor.getColumnIndex("duration");
    final int _cursorIndexOfEncryptionKey = cursor.getColumnIndex("encryptionKey");
    final int _cursorIndexOfEncryptionIv = cursor.getColumnIndex("encryptionIv");
    final int _cursorIndexOfRecovered = cursor.getColumnIndex("recovered");
    final int _cursorIndexOfThumbnailSource = cursor.getColumnIndex("thumbnailSource");
    final UploadQueueData _entity;
    final String _tmpMomentId;
    if (_cursorIndexOfMomentId == -1) {
      _tmpMomentId = null;
    } else {
      _tmpMomentId = cursor.getString(_cursorIndexOfMomentId);
    }
    final String _tmpUserId;
    if (_cursorIndexOfUserId == -1) {
      _tmpUserId = null;
    } else {
      _tmpUserId = cursor.getString(_cursorIndexOfUserId);
    }
    final String _tmpMediaPath;
    if (_cursorIndexOfMediaPath == -1) {
      _tmpMediaPath = null;
    } else {
      _tmpMediaPath = cursor.getString(_cursorIndexOfMediaPath);
    }
    final String _tmpMomentThumbnailPath;
    if (_cursorIndexOfMomentThumbnailPath == -1) {
      _tmpMomentThumbnailPath = null;
    } else {
      _tmpMomentThumbnailPath = cursor.getString(_cursorIndexOfMomentThumbnailPath);
    }
    final String _tmpBundlePath;
    if (_cursorIndexOfBundlePath == -1) {
      _tmpBundlePath = null;
    } else {
      _tmpBundlePath = cursor.getString(_cursorIndexOfBundlePath);
    }
    final String _tmpChildId;
    if (_cursorIndexOfChildId == -1) {
      _tmpChildId = null;
    } else {
      _tmpChildId = cursor.getString(_cursorIndexOfChildId);
    }
    final Item _tmpModule;
    if (_cursorIndexOfModule == -1) {
      _tmpModule = null;
    } else {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfModule);
      _tmpModule = listConverter.jsonToItem(_tmp);
    }
    final String _tmpCaption;
    if (_cursorIndexOfCaption == -1) {
      _tmpCaption = null;
    } else {
      _tmpCaption = cursor.getString(_cursorIndexOfCaption);
    }
    final List<Float> _tmpTimestamps;
    if (_cursorIndexOfTimestamps == -1) {
      _tmpTimestamps = null;
    } else {
      final String _tmp_1;
      _tmp_1 = cursor.getString(_cursorIndexOfTimestamps);
      // The timestamps JSON is parsed back into a float list by the same converter that wrote it.
      _tmpTimestamps = listConverter.jsonToFloatList(_tmp_1);
    }
    final Float _tmpDuration;
    if (_cursorIndexOfDuration == -1) {
      _tmpDuration = null;
    } else {
      // The NULL check keeps a stored NULL as a null Float; without it, getFloat would return 0
      // and a missing duration would read as zero.
      if (cursor.isNull(_cursorIndexOfDuration)) {
        _tmpDuration = null;
      } else {
        _tmpDuration = cursor.getFloat(_cursorIndexOfDuration);
      }
    }
    final String _tmpEncryptionKey;
    if (_cursorIndexOfEncryptionKey == -1) {
      _tmpEncryptionKey = null;
    } else {
      _tmpEncryptionKey = cursor.getString(_cursorIndexOfEncryptionKey);
    }
    final String _tmpEncryptionIv;
    if (_cursorIndexOfEncryptionIv == -1) {
      _tmpEncryptionIv = null;
    } else {
      _tmpEncryptionIv = cursor.getString(_cursorIndexOfEncryptionIv);
    }
    final boolean _tmpRecovered;
    if (_cursorIndexOfRecovered == -1) {
      // A missing recovered column falls back to false, because a primitive boolean cannot be
      // null.
      _tmpRecovered = false;
    } else {
      final int _tmp_2;
      // For example, a stored 1 gives true and a stored 0 gives false.
      _tmp_2 = cursor.getInt(_cursorIndexOfRecovered);
      _tmpRecovered = _tmp_2 != 0;
    }
    final String _tmpThumbnailSource;
    if (_cursorIndexOfThumbnailSource == -1) {
      _tmpThumbnailSource = null;
    } else {
      _tmpThumbnailSource = cursor.getString(_cursorIndexOfThumbnailSource);
    }
    // Arguments are passed by position, so their order must match the UploadQueueData constructor
    // exactly.
    _entity = new UploadQueueData(_tmpMomentId,_tmpUserId,_tmpMediaPath,_tmpMomentThumbnailPath,_tmpBundlePath,_tmpChildId,_tmpModule,_tmpCaption,_tmpTimestamps,_tmpDuration,_tmpEncryptionKey,_tmpEncryptionIv,_tmpRecovered,_tmpThumbnailSource);
    return _entity;
  }

  /**
   * Returns an empty list because this class creates its ListConverter directly rather than asking
   * the database for one.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
