/*
 * Implements CachedDocumentDao against the cached_documents table, running each operation through
 * performSuspending on the database passed in. Writes go through one reusable insert adapter whose
 * INSERT OR REPLACE statement makes upsert replace any row with the same id. Reads prepare a
 * statement, map columns by name or by position, and close the statement in a finally block even
 * when mapping throws. upsert, deleteNotIn and clear pass the flags false, true to
 * performSuspending, while get and ids pass true, false.
 */
package com.obrolio.core.database.dao

import com.obrolio.core.database.model.CachedDocumentEntity
import kotlin.reflect.KClass
import unnamed.EntityInsertAdapter
import unnamed.RoomDatabase
import unnamed.SQLiteStatement
import unnamed.getColumnIndexOrThrow
import unnamed.performSuspending

@Suppress("UNCHECKED_CAST")
public class CachedDocumentDao_Impl(
    __db: RoomDatabase,
) : CachedDocumentDao {
    private val __db: RoomDatabase

    /**
     * One adapter is created in init and reused for every upsert call.
     */
    private val __insertAdapterOfCachedDocumentEntity: EntityInsertAdapter<CachedDocumentEntity>
    init {
        this.__db = __db
        this.__insertAdapterOfCachedDocumentEntity = object : EntityInsertAdapter<CachedDocumentEntity>() {
            public override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `cached_documents` (`id`,`detailJson`,`qr`,`cachedAt`) VALUES (?,?,?,?)"

            // Bind positions 1 to 4 follow the column order written in createQuery, so both must
            // change together.
            public override fun bind(statement: SQLiteStatement, entity: CachedDocumentEntity) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.detailJson)
                val _tmpQr: ByteArray? = entity.qr
                // qr is the nullable BLOB column, so a null array is stored as SQL NULL instead of
                // being passed to bindBlob.
                if (_tmpQr == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindBlob(3, _tmpQr)
                }
                statement.bindLong(4, entity.cachedAt)
            }
        }
    }

    public override suspend fun upsert(item: CachedDocumentEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfCachedDocumentEntity.insert(_connection, item)
    }

    /**
     * Because id is the primary key, the query matches at most one row, and only the first step is
     * read; no match yields null.
     */
    public override suspend fun get(id: String): CachedDocumentEntity? {
        val _sql: String = "SELECT * FROM cached_documents WHERE id = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                // SELECT * gives no fixed column order, so indices are looked up by name, and a
                // missing column throws before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDetailJson: Int = getColumnIndexOrThrow(_stmt, "detailJson")
                val _columnIndexOfQr: Int = getColumnIndexOrThrow(_stmt, "qr")
                val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
                val _result: CachedDocumentEntity?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDetailJson: String
                    _tmpDetailJson = _stmt.getText(_columnIndexOfDetailJson)
                    val _tmpQr: ByteArray?
                    if (_stmt.isNull(_columnIndexOfQr)) {
                        _tmpQr = null
                    } else {
                        _tmpQr = _stmt.getBlob(_columnIndexOfQr)
                    }
                    val _tmpCachedAt: Long
                    _tmpCachedAt = _stmt.getLong(_columnIndexOfCachedAt)
                    _result = CachedDocumentEntity(_tmpId,_tmpDetailJson,_tmpQr,_tmpCachedAt)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reads the single selected column at index 0. There is no ORDER BY, so callers should not
     * rely on the order of the ids.
     */
    public override suspend fun ids(): List<String> {
        val _sql: String = "SELECT id FROM cached_documents"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    val _item: String
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Builds one placeholder per kept id. For example, keep ["a","b"] gives "DELETE FROM
     * cached_documents WHERE id NOT IN (?,?)", with "a" bound at 1 and "b" at 2. An empty keep
     * gives "NOT IN ()", which SQLite accepts and which matches every row.
     */
    public override suspend fun deleteNotIn(keep: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM cached_documents WHERE id NOT IN (")
        val _inputSize: Int = keep.size
        // One comma-separated "?" placeholder per kept id
        for (i in 0 until _inputSize) {
            _stringBuilder.append("?")
            // A comma goes only between placeholders, never after the last one.
            if (i < _inputSize - 1) {
                _stringBuilder.append(",")
            }
        }
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Binds ids in list order from index 1, which lines up with the placeholders built
                // above.
                for (_item: String in keep) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // A single step runs the DELETE; the statement returns no rows to read.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun clear() {
        // Deletes every row without conditions; the table itself stays.
        val _sql: String = "DELETE FROM cached_documents"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * The empty list is what AppDatabase_Impl reports as this DAO's required converters.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
