package com.obrolio.feature.onboarding.ukep.capoints

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Запускает [block] на IO-диспетчере и возвращает результат.
 */
internal suspend fun <T> CaApplicationViewModel.io(block: suspend () -> T): T =
    withContext(Dispatchers.IO) { block() }
