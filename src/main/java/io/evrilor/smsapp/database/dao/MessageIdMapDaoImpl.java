/*
 * Keeps a two-way mapping between system message ids and evrilor message ids in the `messageMap`
 * table, as two text columns. Single-row writes go through three Room adapters built once in the
 * constructor. Each adapter pairs one fixed SQL statement with a bind step that fills its
 * parameters from an entity. Bulk deletes and lookups instead build an `IN (...)` statement on
 * each call, with one placeholder per array element. Every public method asserts it is not inside
 * a suspending transaction before it touches the database.
 */
package io.evrilor.smsapp.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.evrilor.smsapp.database.entities.MessageIdMapping;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the `messageMap` table, which pairs a system message id with a evrilor
 * message id. Every write runs in its own transaction, so if a batch fails partway, no row from
 * that call stays changed.
 */
public final class MessageIdMapDaoImpl implements SystemMessageIdDao {
  /**
   * Every method runs against this database; each write begins and ends its own transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Runs one INSERT per entity; used only by insert.
   */
  private final EntityInsertionAdapter<MessageIdMapping> __insertionAdapterOfMessageIdMap;

  /**
   * Runs one DELETE per entity, keyed on the evrilor id; used only by delete.
   */
  private final EntityDeletionOrUpdateAdapter<MessageIdMapping> __deletionAdapterOfMessageIdMap;

  /**
   * Runs one UPDATE per entity, keyed on the evrilor id; used only by update.
   */
  private final EntityDeletionOrUpdateAdapter<MessageIdMapping> __updateAdapterOfMessageIdMap;

  public MessageIdMapDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageIdMap = new EntityInsertionAdapter<MessageIdMapping>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind order: index 1 is system_message_id and index 2 is
        // evrilor_message_id. OR ABORT makes a constraint conflict throw, which ends the
        // surrounding transaction without committing it.
        return "INSERT OR ABORT INTO `messageMap` (`system_message_id`,`evrilor_message_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageIdMapping value) {
        // A null getter value is bound as SQL NULL instead of being passed to bindString.
        if (value.getSystemMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSystemMessageId());
        }
        if (value.getEvrilorMessageId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEvrilorMessageId());
        }
      }
    };
    this.__deletionAdapterOfMessageIdMap = new EntityDeletionOrUpdateAdapter<MessageIdMapping>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by evrilor id only, and the entity's system id is ignored. A null
        // evrilor id binds NULL, and `= NULL` matches no row, so nothing is deleted.
        return "DELETE FROM `messageMap` WHERE `evrilor_message_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageIdMapping value) {
        if (value.getEvrilorMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEvrilorMessageId());
        }
      }
    };
    this.__updateAdapterOfMessageIdMap = new EntityDeletionOrUpdateAdapter<MessageIdMapping>(__db) {
      @Override
      public String createQuery() {
        // The row is found by its evrilor id and the same value is written back. An update can
        // therefore only change the system id of an existing row and can never re-key it.
        return "UPDATE OR ABORT `messageMap` SET `system_message_id` = ?,`evrilor_message_id` = ? WHERE `evrilor_message_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageIdMapping value) {
        if (value.getSystemMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSystemMessageId());
        }
        if (value.getEvrilorMessageId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEvrilorMessageId());
        }
        // the evrilor id is bound again for the WHERE clause
        if (value.getEvrilorMessageId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEvrilorMessageId());
        }
      }
    };
  }

  /**
   * handleMultiple runs the single-row DELETE once for each entity. Its summed row count is
   * discarded here, so a caller cannot tell whether an entity matched a row.
   */
  public void delete(MessageIdMapping... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessageIdMap.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * For three ids the SQL becomes `... in (?,?,?)`, bound at indexes 1 to 3. A null element binds
   * NULL, and IN never matches through a NULL, so that element deletes nothing. An empty array
   * gives `in ()`, which SQLite accepts and treats as false, so no row is deleted.
   */
  public void deleteMessageIdsUsingEvrilorMessageIds(final String[] messageIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM `messageMap` where `evrilor_message_id` in (");
    final int _inputSize = messageIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled and bound before the transaction starts; only its execution runs
    // inside the transaction.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : messageIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMessageIdsUsingSystemMessageIds(final String[] messageIds) {
    // Same shape as the evrilor variant, but keyed on system_message_id.
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM `messageMap` where `system_message_id` in (");
    final int _inputSize = messageIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : messageIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Because of this transaction, the delete is committed only if executeUpdateDelete returns
    // without throwing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The result has one entry per matching row, not one per input id. Ids with no row are simply
   * absent, so the list can be shorter than the input and its positions need not line up with it.
   * With no ORDER BY, the row order is whatever SQLite returns.
   */
  @Override
  public List<String> fetchEvrilorMessageIdsFromSystemMessageIds(final String[] systemMessageIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `evrilor_message_id` from `messageMap` where `system_message_id` in (");
    final int _inputSize = systemMessageIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The placeholder count equals the argument count. The query comes from Room's pool and must
    // go back through release in the finally block, after the cursor is closed.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : systemMessageIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list to the number of matched rows before any row is read.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Does the same lookup in the other direction. Unmatched evrilor ids are absent from the result,
   * and the order is again unspecified.
   */
  @Override
  public List<String> fetchSystemMessageIdsFromEvrilorMessageIds(final String[] evrilorMessageIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `system_message_id` from `messageMap` where `evrilor_message_id` in (");
    final int _inputSize = evrilorMessageIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : evrilorMessageIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(MessageIdMapping... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs its single INSERT once for each entity, in array order.
      __insertionAdapterOfMessageIdMap.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the total number of rows changed across all entities. An entity whose evrilor id has
   * no row adds 0.
   */
  public int update(MessageIdMapping... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Example: three entities, one of whose evrilor id has no row, return 2 when each stored id
      // is on one row.
      _total += __updateAdapterOfMessageIdMap.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
