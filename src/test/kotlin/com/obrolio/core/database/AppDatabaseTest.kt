/*
 * Exercises the Room cache DAOs on an in-memory database that is built fresh for each test
 * instance and closed after it. For documents, the test checks that upsert on an existing id
 * replaces the entire row, QR blob included. It also checks that a null QR reads back as null and
 * that deleteNotIn drops every row whose id is not listed. For posts, it checks batch upsert and
 * that the observed flow comes back ordered by id, whatever the insertion order.
 */
package com.obrolio.core.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.obrolio.core.database.model.CachedDocumentEntity
import com.obrolio.core.database.model.CachedPostEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The offline cache tables through the generated DAOs: replace on the same id, blob or null QR, pruning, ordered reads. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * JUnit builds a new test instance per test, so each test starts on an empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()

    @After
    fun close() = db.close()

    @Test
    fun cachedDocumentsAreReplacedReadAndPruned() = runBlocking {
        val dao = db.cachedDocumentDao()
        dao.upsert(CachedDocumentEntity("a", "{}", byteArrayOf(1, 2), 10))
        dao.upsert(CachedDocumentEntity("b", "{\"n\":1}", null, 20))
        // Same id: the whole row is replaced, the QR with it.
        dao.upsert(CachedDocumentEntity("a", "{\"n\":2}", byteArrayOf(3), 30))
        val a = dao.get("a")!!
        assertEquals("{\"n\":2}" to 30L, a.detailJson to a.cachedAt)
        assertArrayEquals(byteArrayOf(3), a.qr)
        assertNull(dao.get("b")!!.qr)
        // Only "b" is kept: "a" is removed even though it was the latest write.
        dao.deleteNotIn(listOf("b"))
        assertEquals(listOf("b"), dao.ids())
        assertNull(dao.get("a"))
    }

    @Test
    fun postsAreUpsertedAndObservedInIdOrder() = runBlocking {
        val dao = db.postDao()
        dao.upsertAll(listOf(CachedPostEntity(2, "b", "2", 1), CachedPostEntity(1, "a", "1", 1)))
        dao.upsertAll(listOf(CachedPostEntity(2, "b2", "2", 5)))
        // Post 2 went in before post 1 and was then replaced, yet the first emission lists 1
        // before 2 and carries the new title.
        assertEquals(listOf(1L to "a", 2L to "b2"), dao.observePosts().first().map { it.id to it.title })
    }
}
