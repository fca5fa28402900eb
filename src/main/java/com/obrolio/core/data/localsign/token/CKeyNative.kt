package com.obrolio.core.data.localsign.token

/**
 * Тонкая прослойка над JNI-врапперами СКЗИ. Нужна, чтобы тесты логики (коды ошибок,
 * загрузка библиотек, PIN-фолбэк) шли через фейк, а не через настоящие библиотеки.
 * Всё остальное — прямой вызов врапперов.
 */
internal interface CKeyNative {
    /**
     * Returns false when the libraries did not load. CKeyNativeCsp also treats any Throwable
     * thrown from here as a failed load.
     */
    fun loadLibraries(): Boolean

    /**
     * Открывает контейнер и заполняет [handles] парой (provhandle, keyhandle). Код 0 — успех.
     * [pin] = null значит: открыть без PIN.
     */
    fun openContainer(provName: String?, provType: Int, container: String, pin: String?, handles: LongArray): Int

    fun closeContainer(provHandle: Long, keyHandle: Long)

    /** Расшифровывает CMS ключом открытого контейнера [provHandle], [keyHandle]. `err[0]` — код (0 = успех). */
    fun decryptCms(provHandle: Long, keyHandle: Long, data: ByteArray, size: Int, err: IntArray): ByteArray?
}
