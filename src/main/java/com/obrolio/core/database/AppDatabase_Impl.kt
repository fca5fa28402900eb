/*
 * Implements AppDatabase on Room. It supplies an open delegate that creates, drops and checks the
 * posts and cached_documents tables, an invalidation tracker that watches both tables, and DAOs
 * that are built lazily. The delegate carries schema version 2 and two identity hashes.
 * createAllTables records the first hash in room_master_table, and onValidateSchema compares the
 * expected column layout with what readTableInfo reports for the open file. The tracker started in
 * onOpen is what lets PostDao_Impl.observePosts re-query after posts changes.
 */
package com.obrolio.core.database

import com.obrolio.core.database.dao.CachedDocumentDao
import com.obrolio.core.database.dao.CachedDocumentDao_Impl
import com.obrolio.core.database.dao.PostDao
import com.obrolio.core.database.dao.PostDao_Impl
import kotlin.reflect.KClass
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper.ValidationResult
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import unnamed.OpenDelegate
import unnamed.SQLiteConnection
import unnamed.dropFtsSyncTriggers
import unnamed.execSQL
import unnamed.readTableInfo

class AppDatabase_Impl : AppDatabase() {
    /**
     * Built on first use and then reused, so every postDao() call returns the same PostDao_Impl
     * bound to this database.
     */
    private val _postDao: Lazy<PostDao> = lazy {
      PostDao_Impl(this)
    }

    /**
     * Follows the same lazy, single-instance rule as _postDao, here for the cached document DAO.
     */
    private val _cachedDocumentDao: Lazy<CachedDocumentDao> = lazy {
      CachedDocumentDao_Impl(this)
    }

    public override fun createOpenDelegate(): OpenDelegate {
        // Version 2 and the two hash strings identify the schema these tables describe; the first
        // string must match the value that createAllTables writes into room_master_table.
        val _openDelegate: OpenDelegate = object : OpenDelegate(2, "e3655221ce8cc85c524831650e41135f", "309e4d50df151e87861906d591640820") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // IF NOT EXISTS stops these statements from failing on tables already present; id
                // is the primary key of each table, and qr is the only column allowed to be NULL.
                execSQL("CREATE TABLE IF NOT EXISTS `posts` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `updatedAtEpochMs` INTEGER NOT NULL, PRIMARY KEY(`id`))", connection)
                execSQL("CREATE TABLE IF NOT EXISTS `cached_documents` (`id` TEXT NOT NULL, `detailJson` TEXT NOT NULL, `qr` BLOB, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))", connection)
                // Row 42 of room_master_table holds the identity hash, and INSERT OR REPLACE
                // overwrites any earlier hash in that row rather than adding a second row.
                execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection)
                execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e3655221ce8cc85c524831650e41135f')", connection)
            }

            // Drops only the two entity tables; room_master_table is not touched here.
            public override fun dropAllTables(connection: SQLiteConnection) {
                execSQL("DROP TABLE IF EXISTS `posts`", connection)
                execSQL("DROP TABLE IF EXISTS `cached_documents`", connection)
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Starts the invalidation tracker on this connection, which createFlow queries
                // such as observePosts rely on to re-run after writes.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Builds the expected TableInfo for each table and compares it with the live schema.
            // posts is checked first, and the first mismatch returns an invalid result whose
            // message prints both the expected and the found layout.
            public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                val _columnsPosts: MutableMap<String, Column> = mutableMapOf()
                // Each Column gives the name, the declared type, the NOT NULL flag and the primary
                // key position, with no default value; position 1 marks id as the only key column
                // and 0 marks the rest.
                _columnsPosts.put("id", Column("id", "INTEGER", true, 1, null, 1))
                _columnsPosts.put("title", Column("title", "TEXT", true, 0, null, 1))
                _columnsPosts.put("body", Column("body", "TEXT", true, 0, null, 1))
                _columnsPosts.put("updatedAtEpochMs", Column("updatedAtEpochMs", "INTEGER", true, 0, null, 1))
                val _foreignKeysPosts: MutableSet<ForeignKey> = mutableSetOf()
                // The expected posts table has no foreign keys and no indices.
                val _indicesPosts: MutableSet<Index> = mutableSetOf()
                val _infoPosts: TableInfo = TableInfo("posts", _columnsPosts, _foreignKeysPosts, _indicesPosts)
                val _existingPosts: TableInfo = readTableInfo("posts", connection)
                if (!_infoPosts.equals(_existingPosts)) {
                    return ValidationResult(false, """
                        |posts(com.obrolio.core.database.model.CachedPostEntity).
                        | Expected:
                        |${_infoPosts}
                        | Found:
                        |${_existingPosts}
                        """.trimMargin())
                }
                val _columnsCachedDocuments: MutableMap<String, Column> = mutableMapOf()
                _columnsCachedDocuments.put("id", Column("id", "TEXT", true, 1, null, 1))
                _columnsCachedDocuments.put("detailJson", Column("detailJson", "TEXT", true, 0, null, 1))
                // qr is the only column expected to be nullable, which matches the bindNull branch
                // in CachedDocumentDao_Impl.
                _columnsCachedDocuments.put("qr", Column("qr", "BLOB", false, 0, null, 1))
                _columnsCachedDocuments.put("cachedAt", Column("cachedAt", "INTEGER", true, 0, null, 1))
                val _foreignKeysCachedDocuments: MutableSet<ForeignKey> = mutableSetOf()
                val _indicesCachedDocuments: MutableSet<Index> = mutableSetOf()
                val _infoCachedDocuments: TableInfo = TableInfo("cached_documents", _columnsCachedDocuments, _foreignKeysCachedDocuments, _indicesCachedDocuments)
                val _existingCachedDocuments: TableInfo = readTableInfo("cached_documents", connection)
                if (!_infoCachedDocuments.equals(_existingCachedDocuments)) {
                    return ValidationResult(false, """
                        |cached_documents(com.obrolio.core.database.model.CachedDocumentEntity).
                        | Expected:
                        |${_infoCachedDocuments}
                        | Found:
                        |${_existingCachedDocuments}
                        """.trimMargin())
                }
                // Reached only when both tables match their expected layout.
                return ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        // There are no shadow tables and no views, so the tracker watches just the two tables
        // named here.
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "posts", "cached_documents")
    }

    public override fun clearAllTables() {
        // Removes the rows of both entity tables while keeping the tables themselves.
        super.performClear(false, "posts", "cached_documents")
    }

    /**
     * Both DAOs report empty lists, so the map holds two keys that carry no converter classes.
     */
    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(PostDao::class, PostDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(CachedDocumentDao::class, CachedDocumentDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs are declared, and createAutoMigrations likewise returns an empty
     * list.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<*>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<*>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    public override
    fun createAutoMigrations(autoMigrationSpecs: Map<KClass<*>, Any>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    public override fun postDao(): PostDao = _postDao.value

    public override fun cachedDocumentDao(): CachedDocumentDao = _cachedDocumentDao.value
}
