/*
 * Serves posts cache-first: the flow emits Loading, then any cached posts marked stale, and, when
 * online, fetches from the API, upserts the results through the DAO and re-reads the cache to emit
 * fresh data. Being offline with an empty cache, or a failed fetch, yields an Error whose
 * fallbackUsed tells whether cached data was already emitted.
 */
package com.obrolio.core.data.repository

import com.obrolio.core.common.CoroutineDispatchers
import com.obrolio.core.common.ResultState
import com.obrolio.core.data.connectivity.ConnectivityObserver
import com.obrolio.core.data.model.Post
import com.obrolio.core.database.dao.PostDao
import com.obrolio.core.database.model.CachedPostEntity
import com.obrolio.core.network.api.PostsApi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

@Singleton
class OfflineFirstPostRepository @Inject constructor(
    private val postsApi: PostsApi,
    private val postDao: PostDao,
    private val connectivityObserver: ConnectivityObserver,
    private val dispatchers: CoroutineDispatchers,
) : PostRepository {
    override fun observePosts(): Flow<ResultState<List<Post>>> = flow {
        emit(ResultState.Loading)

        // Only the first snapshot of the DAO flow is taken, so later database changes never reach
        // this collector.
        val cachedPosts = withContext(dispatchers.io) {
            postDao.observePosts().first()
        }
        if (cachedPosts.isNotEmpty()) {
            emit(
                ResultState.Success(
                    data = cachedPosts.map { cached -> cached.toDomain() },
                    isStale = true,
                ),
            )
        }

        // Offline with cached data ends the flow after the stale emission, without an error.
        if (!connectivityObserver.isOnline()) {
            if (cachedPosts.isEmpty()) {
                emit(
                    ResultState.Error(
                        message = "No internet connection and no cached data.",
                        fallbackUsed = true,
                    ),
                )
            }
            return@flow
        }

        // Any throwable from the fetch is captured here and turned into an Error below instead of
        // propagating to the collector.
        val networkResult = runCatching {
            withContext(dispatchers.io) {
                postsApi.getPosts()
            }
        }

        networkResult.onSuccess { posts ->
            val now = System.currentTimeMillis()
            // Every fetched row gets the same fetch timestamp.
            val entities = posts.map { dto ->
                CachedPostEntity(
                    id = dto.id,
                    title = dto.title,
                    body = dto.body,
                    updatedAtEpochMs = now,
                )
            }
            withContext(dispatchers.io) {
                postDao.upsertAll(entities)
            }
            // Re-reading makes the emitted list whatever the DAO holds after the upsert, not the
            // raw response.
            val refreshedCache = withContext(dispatchers.io) {
                postDao.observePosts().first()
            }
            emit(
                ResultState.Success(
                    data = refreshedCache.map { cached -> cached.toDomain() },
                    isStale = false,
                ),
            )
        }.onFailure { throwable ->
            emit(
                ResultState.Error(
                    message = throwable.message ?: "Network request failed.",
                    fallbackUsed = cachedPosts.isNotEmpty(),
                ),
            )
        }
    }
}
