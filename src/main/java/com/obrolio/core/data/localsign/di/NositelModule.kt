/*
 * Supplies the @NositelDispatcher-qualified CoroutineDispatcher backed by one executor thread, so
 * work sent to it runs serially.
 */
package com.obrolio.core.data.localsign.di

import com.obrolio.core.data.localsign.token.NositelDispatcher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
object NositelModule {

    @Provides
    @Singleton
    @NositelDispatcher
    fun nositelDispatcher(): CoroutineDispatcher =
        Executors.newSingleThreadExecutor(NositelThreadFactory()).asCoroutineDispatcher()

    private class NositelThreadFactory : ThreadFactory {
        // Daemon status lets the process exit while this thread is alive.
        override fun newThread(r: Runnable): Thread =
            Thread(r, "nositel").apply { isDaemon = true }
    }
}
