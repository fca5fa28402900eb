/*
 * Builds the Room database stored as obrolio.db and returns its post and cached-document DAOs from
 * a given database instance.
 */
package com.obrolio.core.database.di

import android.content.Context
import androidx.room.Room
import com.obrolio.core.database.AppDatabase
import com.obrolio.core.database.dao.CachedDocumentDao
import com.obrolio.core.database.dao.PostDao
import javax.inject.Singleton

object DatabaseModule {
    /**
     * Without a migration for a schema version change, Room wipes and recreates the tables instead
     * of failing to open.
     */
    @Singleton
    fun provideDatabase(
        context: Context
    ): AppDatabase = Room.databaseBuilder(
        context,
        AppDatabase::class.java,
        "obrolio.db",
    ).fallbackToDestructiveMigration().build()

    fun providePostDao(
        database: AppDatabase,
    ): PostDao = database.postDao()

    fun provideCachedDocumentDao(
        database: AppDatabase,
    ): CachedDocumentDao = database.cachedDocumentDao()
}
