/*
 * Sealed family of exceptions with user-facing Russian messages, passed as Result failures (as the
 * gateway defaults show); several messages embed the source's label.
 */
package com.obrolio.core.data.localsign

sealed class LocalSignError(message: String, cause: Throwable? = null) : Exception(message, cause) {
    class NoUsbPermission(source: LocalSignSource) : LocalSignError(
        "Нет доступа к носителю ${source.label}. Разрешите приложению доступ к USB-устройству " +
            "в появившемся окне и повторите",
    )
    class NoCertificates(source: LocalSignSource) : LocalSignError("На источнике ${source.label} нет сертификатов")
    class ContainerMissing(val path: String) : LocalSignError("Контейнер не найден: $path")
    /**
     * The remaining-attempts suffix is added only when attemptsLeft is non-null, so null gives
     * just the base text.
     */
    class WrongPin(val attemptsLeft: Int? = null) : LocalSignError(
        buildString {
            append("Неверный PIN")
            if (attemptsLeft != null) append(", попыток осталось: $attemptsLeft")
        },
    )
    class TokenLocked : LocalSignError("Токен заблокирован — обратитесь к администратору")
    class Cancelled : LocalSignError("Пользователь отменил подпись")
    class NoTokenConnected(source: LocalSignSource) : LocalSignError("Источник ${source.label} недоступен")
    /**
     * With what set, the message names the unsupported operation; without it, the whole source is
     * reported as not yet implemented.
     */
    class NotImplemented(source: LocalSignSource, what: String? = null) : LocalSignError(
        if (what != null) "Источник ${source.label}: $what не поддерживается"
        else "Источник ${source.label} ещё не реализован",
    )
    /**
     * operatsiya is kept only as a property; the message text is the same whatever operation is
     * passed.
     */
    class NositelNeOtvechaet(val operatsiya: String) : LocalSignError(
        "Носитель не отвечает. Переподключите токен и попробуйте ещё раз",
    )
    class CryptoFailure(message: String, cause: Throwable? = null) : LocalSignError(message, cause)
}
