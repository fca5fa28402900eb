package com.obrolio.core.common

/**
 * Единообразная модель состояния загрузки для data → domain → UI.
 *
 *  - `Success(data, isStale)` — последние актуальные данные; `isStale = true` означает,
 *    что мы показываем кэш.
 *  - `Error(message, fallbackUsed)` — текст, готовый к показу в UI. `fallbackUsed = true`,
 *    если под баннером рендерится кэш.
 *  - `Loading` — первая загрузка, кэш ещё не пришёл.
 */
sealed interface ResultState<out T> {

    /**
     * By default isStale is false, meaning fresh rather than cached data.
     */
    data class Success<T>(
        val data: T,
        val isStale: Boolean = false,
    ) : ResultState<T>

    /**
     * With out T, Error and Loading fit any ResultState<T>.
     */
    data class Error(
        val message: String,
        val fallbackUsed: Boolean = false,
    ) : ResultState<Nothing>

    data object Loading : ResultState<Nothing>
}
