package com.obrolio.core.data.localsign.token

import com.obrolio.core.data.localsign.LocalSignError
import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper
import java.util.Locale

/**
 * Единственная точка контакта с JNI-врапперами СКЗИ для работы с ключевыми контейнерами.
 *
 * Все публичные операции возвращают [Result]; перед любым вызовом проверяется, что
 * криптобиблиотека загрузилась, иначе поднимается ошибка «переустановите приложение».
 */
object CKeyNativeCsp {

    /** Префикс имён контейнеров, лежащих на носителе. */
    const val CARD_PREFIX = "SCARD\\"

    /**
     * Passed as null to every wrapper call in this object. Only the provider type is set.
     */
    private val PROV_NAME: String? = null
    private const val PROV_TYPE_GOST_2012_256 = 80

    /** Код завершения [NativeLibraryWrapper.listKeys] при успешном перечислении. */
    private const val LIST_KEYS_DONE = 259

    // Коды ошибок CSP из контракта NativeLibraryWrapper (дословно, отрицательные).
    private const val OK = 0
    /** SCARD_E_NO_SUCH_CERTIFICATE: в контейнере нет X.509 — только ключ. */
    private const val NO_SUCH_CERTIFICATE = -2146435028
    /**
     * When opening a container, these two codes yield the "PIN required" message. Everywhere else,
     * failure() maps them to WrongPin.
     */
    private const val INVALID_CHV = -2146435030
    private const val WRONG_CHV = -2146434965
    /** Счётчик попыток PIN-а исчерпан — носитель блокирует доступ. */
    private const val CHV_BLOCKED = -2146434964

    private const val TAG = "CKeyNativeCsp"

    /** Реализация JNI-вызовов; в тестах подменяется через [installNativeForTests]. */
    private var native: CKeyNative = RealCKeyNative

    /** Кеш [NativeLibraryWrapper.loadLibraries] на процесс. `null` — ещё не пробовали. */
    private var librariesReadyCache: Boolean? = null

    fun isOnCard(container: String): Boolean =
        container.startsWith(CARD_PREFIX)

    /**
     * Все видимые контейнеры: «россыпь» + носитель, одним списком.
     *
     * PIN сюда не передаётся вообще: перечисление контейнеров не открывает их.
     */
    fun listAllContainers(): Result<List<String>> = runCatching {
        // Throws inside runCatching, so an unloaded library comes back as a failed Result rather
        // than an exception.
        ensureLoaded()
        val status = IntArray(1)
        val raw = NativeLibraryWrapper.listKeys(PROV_NAME, PROV_TYPE_GOST_2012_256, status)
        // Success here is 259, not OK. Any other status, including 0, is a failure.
        if (status[0] != LIST_KEYS_DONE) {
            throw failure("Не удалось перечислить контейнеры", status[0])
        }
        // A null array with a done status becomes an empty list.
        raw.orEmpty().toList()
    }

    /**
     * A listing failure passes through unchanged. Only a successful list is filtered by
     * CARD_PREFIX.
     */
    fun listCardContainers(): Result<List<String>> = listAllContainers().map { all ->
        all.filter { isOnCard(it) }
    }

    /**
     * Извлекает сертификат из контейнера. PIN не открывает сессию — он передаётся в
     * [NativeLibraryWrapper.getCertificate] отдельным аргументом.
     */
    fun certificate(container: String, pin: String?): Result<ByteArray> = runCatching {
        ensureLoaded()
        val status = IntArray(1)
        val der = NativeLibraryWrapper.getCertificate(
            PROV_NAME,
            PROV_TYPE_GOST_2012_256,
            container,
            pin.forNative(),
            status,
        )
        // Both are checked. A zero status with a null DER is still a failure and is reported with
        // code 0.
        if (status[0] != OK || der == null) {
            throw failure("Не удалось прочитать сертификат из контейнера", status[0])
        }
        der
    }

    /**
     * Подписывает [data] CMS/PKCS#7 — [detached] флаг управляет режимом (открепленная от данных
     * подпись = true, вложенная = false).
     */
    fun signCms(container: String, pin: String?, data: ByteArray, detached: Boolean): Result<ByteArray> = runCatching {
        ensureLoaded()
        val h = LongArray(2) // [0] = provhandle, [1] = keyhandle
        val status = IntArray(1)

        // A blank PIN becomes null here, so openFirstMatching tries both no-PIN variants.
        val openCode = openFirstMatching(container, pin.pinOrNone(), h)
        if (openCode != OK) {
            // A PIN rejection while opening gets its own message. It does not become the WrongPin
            // that failure() would return.
            throw if (openCode == INVALID_CHV || openCode == WRONG_CHV) {
                LocalSignError.CryptoFailure(
                    "Для подписи нужен PIN-код носителя: сертификат читается без него, а закрытый ключ — нет",
                )
            } else {
                failure("Не удалось открыть контейнер на носителе", openCode)
            }
        }

        // The container is closed in finally whether signing returns or throws. An exception from
        // signCms still propagates after the close.
        val envelope = try {
            NativeLibraryWrapper.signCms(h[0], h[1], detached, data, data.size, status)
        } finally {
            // Сбой закрытия не должен заслонять результат подписи.
            @Suppress("TooGenericExceptionCaught")
            try {
                NativeLibraryWrapper.closeContainer(h[0], h[1])
            } catch (ignored: Throwable) {
            }
        }

        // Status is checked only after closing, and the close call does not receive the status
        // array.
        if (status[0] != OK || envelope == null) {
            throw failure("Носитель не выдал подпись", status[0])
        }
        envelope
    }

    /** Расшифровывает CMS-конверт [envelope] закрытым ключом контейнера. */
    fun decryptCms(container: String, pin: String?, envelope: ByteArray): Result<ByteArray> = runCatching {
        ensureLoaded()
        val h = LongArray(2) // [0] = provhandle, [1] = keyhandle
        val status = IntArray(1)

        // Same PIN handling as in signCms: blank counts as no PIN.
        val openCode = openFirstMatching(container, pin.pinOrNone(), h)
        if (openCode != OK) {
            throw if (openCode == INVALID_CHV || openCode == WRONG_CHV) {
                LocalSignError.CryptoFailure(
                    "Для входа по сертификату нужен PIN-код носителя: сам сертификат читается без него, а закрытый ключ — нет",
                )
            } else {
                failure("Не удалось открыть контейнер на носителе", openCode)
            }
        }

        val plain = try {
            native.decryptCms(h[0], h[1], envelope, envelope.size, status)
        } finally {
            // Сбой закрытия не должен заслонять результат расшифровки.
            @Suppress("TooGenericExceptionCaught")
            try {
                native.closeContainer(h[0], h[1])
            } catch (ignored: Throwable) {
            }
        }

        if (status[0] != OK || plain == null) {
            throw failure("Носитель не смог расшифровать ответ оператора", status[0])
        }
        plain
    }

    /** Строка PIN-а для вызова CSP: пустой или из одних пробелов PIN считается отсутствующим. */
    private fun String?.pinOrNone(): String? = this?.takeUnless { it.isBlank() }

    /** Строка PIN-а для JNI-вызовов, не принимающих null: отсутствующий PIN — пустая строка. */
    private fun String?.forNative(): String = this ?: ""

    /**
     * Открывает контейнер под PIN как есть. Без PIN-а пробует по очереди null и пустую строку
     * и возвращает код CSP последней попытки.
     */
    private fun openFirstMatching(container: String, pin: String?, h: LongArray): Int {
        // A given PIN is tried exactly once. A rejected PIN is never retried without a PIN.
        if (pin != null) {
            return native.openContainer(PROV_NAME, PROV_TYPE_GOST_2012_256, container, pin, h)
        }
        // The initial value is never returned because the list is non-empty. On failure, the
        // result is the code from the empty-string attempt.
        var raw = OK
        // Order matters: null first, then the empty string. The first OK stops the loop.
        for (candidate in listOf(null, "")) {
            raw = native.openContainer(PROV_NAME, PROV_TYPE_GOST_2012_256, container, candidate, h)
            if (raw == OK) return OK
        }
        return raw
    }

    /** Подменяет JNI-реализацию для тестов; `null` возвращает боевую. Сбрасывает кеш загрузки. */
    internal fun installNativeForTests(ops: CKeyNative?) {
        // The cache is reset, so the next call loads the libraries through the new implementation.
        native = ops ?: RealCKeyNative
        librariesReadyCache = null
    }

    private fun ensureLoaded() {
        if (!librariesReady) throw LocalSignError.CryptoFailure(
            "Криптобиблиотека не загрузилась — переустановите приложение",
        )
    }

    /**
     * Лениво, один раз на процесс. Любой `Throwable` из [CKeyNative.loadLibraries] считается
     * неудачной загрузкой.
     */
    private val librariesReady: Boolean
        get() {
            // A cached false is returned too. A failed load is not retried until
            // installNativeForTests resets the cache.
            librariesReadyCache?.let { return it }
            // runCatching catches any Throwable, including Errors, and getOrDefault turns it into
            // false.
            val ready = runCatching { native.loadLibraries() }.getOrDefault(false)
            librariesReadyCache = ready
            return ready
        }

    /** Переводит код CSP в ошибку [LocalSignError]. */
    private fun failure(doing: String, status: Int): LocalSignError {
        // PIN and blocked codes return their own error types straight out of the when. Other codes
        // print as unsigned hex, e.g. -1 → 0xFFFFFFFF.
        val ru = when (status) {
            INVALID_CHV, WRONG_CHV -> return LocalSignError.WrongPin()
            NO_SUCH_CERTIFICATE ->
                "В контейнере на носителе нет сертификата — только ключ. Сертификат нужно " +
                    "установить в контейнер."
            CHV_BLOCKED -> return LocalSignError.TokenLocked()
            else -> "$doing (код CSP 0x${Integer.toHexString(status).uppercase(Locale.ROOT)})"
        }
        return LocalSignError.CryptoFailure(ru)
    }
}
