package com.obrolio.feature.main.documents

import kotlinx.coroutines.CoroutineScope

// Блок для запуска в корутине: запрашивает следующую страницу списка.
internal fun DocumentListLoadMore(onLoadMore: () -> Unit): suspend CoroutineScope.() -> Unit = {
    onLoadMore()
}
