package com.obrolio.feature.onboarding.ukep.issue

import kotlinx.coroutines.withContext

/**
 * Выполняет `suspend` блок [block] на IO-диспатчере VM и возвращает его результат.
 */
internal suspend fun <T> UkepIssueViewModel.io(block: suspend () -> T?): T? = withContext(dispatchers.io) { block() }
