/*
 * Clears the offline document cache on a background IO coroutine, returning to the caller at once.
 */
package com.obrolio.core.data.documents

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OfflineCacheCleaner @Inject constructor(
    private val cache: OfflineDocumentCache
) {
    /**
     * SupervisorJob stops one failed clear from cancelling the scope, so later calls can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun clearAsync() {
        scope.launch { cache.clear() }
    }
}
