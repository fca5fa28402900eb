/*
 * Adapts a connection-style database API onto SupportSQLite: RoomDatabase builds its open helper
 * from an OpenDelegate and wraps each SupportSQLiteDatabase callback in a SQLiteConnection;
 * SQLiteStatement turns bind, step and get calls into execSQL for writes or a lazily opened cursor
 * for queries; EntityInsertAdapter loops one statement over many entities; the top-level functions
 * forward to Room's own helpers. A SQLiteConnection holds nothing but the database, so creating
 * one per callback or per call costs nothing and shares all state through that database.
 */
package unnamed

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.DatabaseConfiguration
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.concurrent.Callable
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

// The connection-based Room API that AppDatabase_Impl and the DAO _Impl files are generated against
// (RoomOpenDelegate, SQLiteConnection, SQLiteStatement, EntityInsertAdapter, DBUtil/FlowUtil functions),
// which the served Room (2.6.1) lacks: each piece hands on to Room 2.6.1 and SupportSQLite.

/** A Room database whose schema comes from [createOpenDelegate]. */
abstract class RoomDatabase : androidx.room.RoomDatabase() {
    /**
     * Called on each createOpenHelper; its version and both hashes go to RoomOpenHelper, which
     * compares them with what the database stores to choose between create, migrate and validate.
     */
    abstract fun createOpenDelegate(): OpenDelegate

    /**
     * Subclasses override these KClass-based hooks; the Class-based Room overrides below convert
     * to and from them. The defaults declare no converters, no specs and no auto migrations.
     */
    open fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = emptyMap()

    open fun getRequiredAutoMigrationSpecClasses(): Set<KClass<*>> = emptySet()

    open fun createAutoMigrations(autoMigrationSpecs: Map<KClass<*>, Any>): List<Migration> = emptyList()

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val delegate = createOpenDelegate()
        // Every callback wraps the same database in a fresh SQLiteConnection, so the delegate only
        // ever sees connection types.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(delegate.version) {
            override fun createAllTables(db: SupportSQLiteDatabase) = delegate.createAllTables(SQLiteConnection(db))
            override fun dropAllTables(db: SupportSQLiteDatabase) = delegate.dropAllTables(SQLiteConnection(db))
            override fun onCreate(db: SupportSQLiteDatabase) = delegate.onCreate(SQLiteConnection(db))
            override fun onOpen(db: SupportSQLiteDatabase) = delegate.onOpen(SQLiteConnection(db))
            override fun onPreMigrate(db: SupportSQLiteDatabase) = delegate.onPreMigrate(SQLiteConnection(db))
            override fun onPostMigrate(db: SupportSQLiteDatabase) = delegate.onPostMigrate(SQLiteConnection(db))
            override fun onValidateSchema(db: SupportSQLiteDatabase) = delegate.onValidateSchema(SQLiteConnection(db))
        }, delegate.identityHash, delegate.legacyIdentityHash)
        // Only context, name and callback go into the helper's configuration; the schema version
        // travels in the RoomOpenHelper callback.
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build(),
        )
    }

    /**
     * Forwards to Room's own tracker setup on the connection's underlying database.
     */
    protected fun internalInitInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection.db)

    /** Deletes every row of [tableNames] in one transaction. */
    protected fun performClear(hasForeignKeys: Boolean, vararg tableNames: String) {
        // Fetched before the transaction; runInTransaction begins and ends its transaction on this
        // same writable database.
        val db = openHelper.writableDatabase
        runInTransaction {
            // defer_foreign_keys postpones foreign-key checks until commit, so the tables can be
            // emptied in any order as long as every referencing row is gone by then.
            if (hasForeignKeys) db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            // Table names go into the SQL text in backticks, not as bound arguments; e.g. tables a
            // and b run DELETE FROM `a` then DELETE FROM `b`.
            tableNames.forEach { db.execSQL("DELETE FROM `$it`") }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        getRequiredTypeConverterClasses().entries.associate { (k, v) -> k.java to v.map { it.java } }

    @Suppress("UNCHECKED_CAST")
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
        getRequiredAutoMigrationSpecClasses().map { it.java as Class<out AutoMigrationSpec> }.toSet()

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        createAutoMigrations(autoMigrationSpecs.entries.associate { (k, v) -> k.kotlin to v })
}

/** Creates, opens, migrates and validates the schema of version [version]. */
abstract class OpenDelegate(val version: Int, val identityHash: String, val legacyIdentityHash: String) {
    abstract fun createAllTables(connection: SQLiteConnection)
    abstract fun dropAllTables(connection: SQLiteConnection)
    abstract fun onCreate(connection: SQLiteConnection)
    abstract fun onOpen(connection: SQLiteConnection)
    abstract fun onPreMigrate(connection: SQLiteConnection)
    abstract fun onPostMigrate(connection: SQLiteConnection)
    /**
     * The result decides whether opening goes on; RoomOpenHelper acts on an invalid result.
     */
    abstract fun onValidateSchema(connection: SQLiteConnection): RoomOpenHelper.ValidationResult
}

/** A connection to the database. */
class SQLiteConnection(val db: SupportSQLiteDatabase) {
    fun prepare(sql: String): SQLiteStatement = SQLiteStatement(db, sql)
}

/**
 * A prepared statement: bind the arguments (1-based), then [step]. A query steps through its rows
 * (column indices 0-based); any other statement runs on the first step.
 */
class SQLiteStatement internal constructor(private val db: SupportSQLiteDatabase, private val sql: String) : AutoCloseable {
    /**
     * Only the values are passed on, in ascending index order, so bindings may come in any order
     * but every index from 1 to the highest must be bound; e.g. binding 2 then 1 still sends
     * [value1, value2].
     */
    private val args = sortedMapOf<Int, Any?>()
    private var cursor: Cursor? = null
    private val isQuery = sql.trimStart().let { it.startsWith("SELECT", true) || it.startsWith("PRAGMA", true) || it.startsWith("WITH", true) }

    fun bindLong(index: Int, value: Long) { args[index] = value }
    fun bindDouble(index: Int, value: Double) { args[index] = value }
    fun bindText(index: Int, value: String) { args[index] = value }
    fun bindBlob(index: Int, value: ByteArray) { args[index] = value }
    fun bindNull(index: Int) { args[index] = null }

    /**
     * A non-query runs in full on every call and reports no row; a query advances its cursor, so a
     * two-row result steps true, true, then false.
     */
    fun step(): Boolean {
        if (!isQuery) {
            db.execSQL(sql, args.values.toTypedArray())
            return false
        }
        return row().moveToNext()
    }

    // A query runs when its columns or first row are first asked for, with the arguments bound by then.
    private fun row(): Cursor = cursor ?: db.query(SimpleSQLiteQuery(sql, args.values.toTypedArray())).also { cursor = it }
    /**
     * Getters read the cursor's current row, so row data needs a successful step first; column
     * count and names need no row and work before any step.
     */
    fun getLong(index: Int): Long = row().getLong(index)
    fun getDouble(index: Int): Double = row().getDouble(index)
    fun getText(index: Int): String = row().getString(index)
    fun getBlob(index: Int): ByteArray = row().getBlob(index)
    fun isNull(index: Int): Boolean = row().isNull(index)
    fun getColumnCount(): Int = row().columnCount
    fun getColumnName(index: Int): String = row().getColumnName(index)

    /** Ready to run again with new arguments. */
    fun reset() {
        cursor?.close()
        cursor = null
        args.clear()
    }

    /**
     * Closes only the cursor: the database belongs to the connection and stays open, and bindings
     * are kept.
     */
    override fun close() {
        cursor?.close()
        cursor = null
    }
}

/** Inserts entities with the statement of [createQuery]. */
abstract class EntityInsertAdapter<T> {
    /**
     * Called once per insert call, not per entity.
     */
    abstract fun createQuery(): String
    abstract fun bind(statement: SQLiteStatement, entity: T)

    fun insert(connection: SQLiteConnection, entity: T) = insert(connection, listOf(entity))

    /**
     * One statement per call, reused for every entity through bind, step and reset, and closed by
     * use even when binding throws; an empty iterable prepares and closes without running
     * anything.
     */
    fun insert(connection: SQLiteConnection, entities: Iterable<T>) {
        connection.prepare(createQuery()).use { statement ->
            for (entity in entities) {
                bind(statement, entity)
                // An insert is no query, so each step is one execSQL; three entities make three
                // calls.
                statement.step()
                statement.reset()
            }
        }
    }
}

/**
 * Runs the SQL directly on the underlying database, with no arguments.
 */
fun execSQL(sql: String, connection: SQLiteConnection) = connection.db.execSQL(sql)

/**
 * Room's TableInfo.read queries the table's schema through the connection's database.
 */
fun readTableInfo(tableName: String, connection: SQLiteConnection): TableInfo = TableInfo.read(connection.db, tableName)

fun dropFtsSyncTriggers(connection: SQLiteConnection) = androidx.room.util.dropFtsSyncTriggers(connection.db)

/**
 * Checks names from index 0 up and returns the first exact, case-sensitive match; e.g. columns id,
 * name give 1 for "name". Asking for the columns runs the query with the arguments bound so far,
 * so bind everything before calling this.
 */
fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int =
    (0 until statement.getColumnCount()).firstOrNull { statement.getColumnName(it) == name }
        ?: throw IllegalArgumentException("Column '$name' does not exist")

/** Runs [block] off the main thread on a connection of [db], in a transaction when [inTransaction]. */
suspend fun <R> performSuspending(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
    CoroutinesRoom.execute(db, inTransaction, Callable { block(SQLiteConnection(db.openHelper.writableDatabase)) })

/** Runs [block] now and again after each change to [tableNames]. */
fun <R> createFlow(db: RoomDatabase, tableNames: Array<String>, block: (SQLiteConnection) -> R): Flow<R> =
    CoroutinesRoom.createFlow(db, false, tableNames, Callable { block(SQLiteConnection(db.openHelper.writableDatabase)) })
