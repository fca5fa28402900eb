/*
 * Turns any failure into one generic alert: the text comes from the default error string resource
 * and is pushed to the navigator sink with the ALERT type.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import android.content.Context
import ru.evtatia.sdk.auth.AuthStrings
import unnamed.AlertMessage
import unnamed.AlertType
import unnamed.AuthNavigator

/**
 * Обработчик для неизвестной ошибки
 */
internal class DefaultErrorAlertEffect(
    private val effectSink: AuthNavigator.Sink,
    private val context: Context
) {
    suspend fun handle(cause: Throwable) {
        val alertMessage = AlertMessage(
            message = context.getString(AuthStrings.auth_default_error),
            type = AlertType.ALERT
        )
        effectSink.showAlert(alertMessage)
    }
}
