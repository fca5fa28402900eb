package com.obrolio.core.data.update

import android.app.Activity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay

/**
 * Mock-шлюз: выжидает короткую задержку вместо обращения к RuStore и возвращает успех.
 */
@Singleton
class MockRuStoreUpdateGateway
    @Inject
    constructor() : RuStoreUpdateGateway {
        // Both modes ignore the activity and always succeed after 800 ms, so code after a started
        // update runs without the store.
        override suspend fun startFlexible(activity: Activity): Result<Unit> {
            delay(800) // эмуляция подключения/проверки обновления
            return Result.success(Unit)
        }

        override suspend fun startImmediate(activity: Activity): Result<Unit> {
            delay(800) // эмуляция подключения/проверки обновления
            return Result.success(Unit)
        }

        private companion object {
            const val TAG = "AppUpdate"
        }
    }
