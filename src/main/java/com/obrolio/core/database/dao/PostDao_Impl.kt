/*
 * Implements PostDao against the posts table. upsertAll writes through a reusable INSERT OR
 * REPLACE adapter, and observePosts wraps a full-table query in a Flow. The Flow is registered on
 * the posts table, so writes through upsertAll lead, through the invalidation tracker that
 * AppDatabase_Impl starts, to a re-run of the query and a fresh list being emitted.
 */
package com.obrolio.core.database.dao

import com.obrolio.core.database.model.CachedPostEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import unnamed.EntityInsertAdapter
import unnamed.RoomDatabase
import unnamed.SQLiteStatement
import unnamed.createFlow
import unnamed.getColumnIndexOrThrow
import unnamed.performSuspending

@Suppress("UNCHECKED_CAST")
public class PostDao_Impl(
    __db: RoomDatabase,
) : PostDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfCachedPostEntity: EntityInsertAdapter<CachedPostEntity>
    init {
        this.__db = __db
        // INSERT OR REPLACE keyed on id means an item with an existing id overwrites that row
        // instead of failing.
        this.__insertAdapterOfCachedPostEntity = object : EntityInsertAdapter<CachedPostEntity>() {
            public override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `posts` (`id`,`title`,`body`,`updatedAtEpochMs`) VALUES (?,?,?,?)"

            // Bind positions 1 to 4 follow the column order in createQuery.
            public override fun bind(statement: SQLiteStatement, entity: CachedPostEntity) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.title)
                statement.bindText(3, entity.body)
                statement.bindLong(4, entity.updatedAtEpochMs)
            }
        }
    }

    /**
     * The whole list is written inside a single performSuspending call with the same flags as the
     * other DAO writes.
     */
    public override suspend fun upsertAll(items: List<CachedPostEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfCachedPostEntity.insert(_connection, items)
    }

    /**
     * Emits the full table ordered by id ascending; an empty table emits an empty list. The query
     * runs again whenever the tracker reports a change to posts.
     */
    public override fun observePosts(): Flow<List<CachedPostEntity>> {
        val _sql: String = "SELECT * FROM posts ORDER BY id ASC"
        return createFlow(__db, arrayOf("posts")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The columns are looked up by name because SELECT * fixes no column order.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
                val _columnIndexOfUpdatedAtEpochMs: Int = getColumnIndexOrThrow(_stmt, "updatedAtEpochMs")
                val _result: MutableList<CachedPostEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: CachedPostEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpBody: String
                    _tmpBody = _stmt.getText(_columnIndexOfBody)
                    val _tmpUpdatedAtEpochMs: Long
                    _tmpUpdatedAtEpochMs = _stmt.getLong(_columnIndexOfUpdatedAtEpochMs)
                    _item =
                            CachedPostEntity(_tmpId,_tmpTitle,_tmpBody,_tmpUpdatedAtEpochMs)
                    _result.add(_item)
                }
                _result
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
