/*
 * Declares the Room database, which exposes one DAO for posts and one for cached documents.
 */
package com.obrolio.core.database

import com.obrolio.core.database.dao.CachedDocumentDao
import com.obrolio.core.database.dao.PostDao
import unnamed.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun postDao(): PostDao
    abstract fun cachedDocumentDao(): CachedDocumentDao
}
