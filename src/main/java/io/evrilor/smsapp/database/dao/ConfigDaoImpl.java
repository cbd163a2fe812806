/*
 * Implements ConfigDao over Room for the config table. Each CredentialType key is stored as its
 * enum name through one shared converter, and each value as text. Three adapters built in the
 * constructor handle insert-or-replace, delete by key and update by key, and each write method
 * runs its adapter inside its own transaction. The keyed reads build an IN query with one
 * placeholder per key, and getWithLiveData reruns that query whenever Room reports a change to the
 * config table.
 */
package io.evrilor.smsapp.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.messaging.model.CredentialType;

import io.evrilor.smsapp.database.converter.EnumConverter;
import io.evrilor.smsapp.database.entities.KeyValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ConfigDaoImpl implements ConfigDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter<KeyValuePair> insertionAdapterOfConfigEntity;

    private final EntityDeletionOrUpdateAdapter<KeyValuePair> deletionAdapterOfConfigEntity;

    private final EntityDeletionOrUpdateAdapter<KeyValuePair> updateAdapterOfConfigEntity;

    /**
     * Shared by every binding and read, so stored keys and query arguments use the same name form
     * and rows map back through toEnum.
     */
    private final EnumConverter.CredentialTypeConverter configKeyConverter = new EnumConverter.CredentialTypeConverter();

    public ConfigDaoImpl(RoomDatabase __db) {
        this.db = __db;
        // INSERT OR REPLACE means a uniqueness conflict replaces the existing row instead of
        // failing the insert.
        this.insertionAdapterOfConfigEntity = new EntityInsertionAdapter<KeyValuePair>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `config` (`key`,`value`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, KeyValuePair value) {
                String _tmp;
                // Binding order must match the column list: placeholder 1 is the key name,
                // placeholder 2 the value, and a null in either binds SQL NULL.
                _tmp = configKeyConverter.toString(value.getKey());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                if (value.getValue() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getValue());
                }
            }
        };
        // Rows are matched on the key alone, so the value of the passed pair has no effect on what
        // is deleted.
        this.deletionAdapterOfConfigEntity = new EntityDeletionOrUpdateAdapter<KeyValuePair>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `config` WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, KeyValuePair value) {
                String _tmp;
                _tmp = configKeyConverter.toString(value.getKey());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
            }
        };
        // The same key is bound to both the SET and WHERE slots, so an update rewrites the value
        // of the row with that key and never moves a row to another key.
        this.updateAdapterOfConfigEntity = new EntityDeletionOrUpdateAdapter<KeyValuePair>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `config` SET `key` = ?,`value` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, KeyValuePair value) {
                String _tmp;
                _tmp = configKeyConverter.toString(value.getKey());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                if (value.getValue() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getValue());
                }
                String _whereKey;
                _whereKey = configKeyConverter.toString(value.getKey());
                if (_whereKey == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _whereKey);
                }
            }
        };
    }

    @Override
    public long[] insert(final KeyValuePair... keyValuePairs) {
        // The pairs are written in one transaction, so a multi-pair insert is all-or-nothing. If
        // the adapter throws, endTransaction runs without setTransactionSuccessful and the insert
        // rolls back.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Returns one row id per pair, in the order given.
            long[] _result = this.insertionAdapterOfConfigEntity.insertAndReturnIdsArray(keyValuePairs);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    public int update(final KeyValuePair... keyValuePairs) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The total is the number of rows changed; a pair whose key has no row adds zero.
            int _total = this.updateAdapterOfConfigEntity.handleMultiple(keyValuePairs);
            this.db.setTransactionSuccessful();
            return _total;
        } finally {
            this.db.endTransaction();
        }
    }

    public int delete(final KeyValuePair... keyValuePairs) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The total is the number of rows deleted; keys with no row add zero.
            int _total = this.deletionAdapterOfConfigEntity.handleMultiple(keyValuePairs);
            this.db.setTransactionSuccessful();
            return _total;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public List<KeyValuePair> get(CredentialType... configKeys) {
        // The SQL is built per call because the placeholder count depends on the number of keys.
        // With two keys it becomes SELECT * FROM `config` WHERE `key` IN (?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM `config` WHERE `key`");
        _stringBuilder.append(" IN (");
        final int _inputSize = configKeys.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite bind indexes start at 1, so the n-th key goes to placeholder n.
        int _argIndex = 1;
        for (CredentialType _item : configKeys) {
            String _tmp;
            _tmp = configKeyConverter.toString(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Columns are looked up by name, and the lookup throws if the table lacks a key or
            // value column.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final List<KeyValuePair> _result = new ArrayList<KeyValuePair>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final KeyValuePair _entity;
                _entity = new KeyValuePair();
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
                // A stored name that matches no current CredentialType constant makes toEnum
                // throw, which fails the whole read.
                _entity.setKey(configKeyConverter.toEnum(_tmpKey));
                final String _tmpValue;
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
                _entity.setValue(_tmpValue);
                _result.add(_entity);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<KeyValuePair>> getWithLiveData(CredentialType... configKeys) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM `config` WHERE `key`");
        _stringBuilder.append(" IN (");
        final int _inputSize = configKeys.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        // The statement is bound once here and reused on every rerun, so the key set is fixed for
        // the life of the returned LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (CredentialType _item : configKeys) {
            String _tmp;
            _tmp = configKeyConverter.toString(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        // Room tracks the config table and reruns call each time that table changes while the
        // LiveData is observed. The false argument means each run is not wrapped in a transaction.
        return db.getInvalidationTracker().createLiveData(new String[]{"config"}, false, new Callable<List<KeyValuePair>>() {
            @Override
            public List<KeyValuePair> call() throws Exception {
                // Unlike in get, the statement is not released after each run, because later
                // invalidations run it again.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final List<KeyValuePair> _result = new ArrayList<KeyValuePair>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final KeyValuePair _entity;
                        _entity = new KeyValuePair();
                        final String _tmpKey;
                        _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        _entity.setKey(configKeyConverter.toEnum(_tmpKey));
                        final String _tmpValue;
                        _tmpValue = _cursor.getString(_cursorIndexOfValue);
                        _entity.setValue(_tmpValue);
                        _result.add(_entity);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Release is deferred until the callable is garbage-collected, since the LiveData may
            // still need the statement until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns every config row whatever its key, mapped the same way as in get.
     */
    public List<KeyValuePair> getAll() {
        final String _sql = "SELECT * FROM `config`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final List<KeyValuePair> _result = new ArrayList<KeyValuePair>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final KeyValuePair _item;
                _item = new KeyValuePair();
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfKey);
                _item.setKey(configKeyConverter.toEnum(_tmp));
                final String _tmpValue;
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
                _item.setValue(_tmpValue);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
