/*
 * Production CKeyNative: each method passes its arguments unchanged to the matching
 * NativeLibraryWrapper JNI call. CKeyNativeCsp uses it by default and switches back to it when
 * installNativeForTests gets null.
 */
package com.obrolio.core.data.localsign.token

import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper

/** Боевой вызов JNI. Вынесен из [CKeyNativeCsp], чтобы в тестах подменять его фейком. */
internal object RealCKeyNative : CKeyNative {
    /**
     * CKeyNativeCsp caches this result for the process and counts any thrown Throwable as a failed
     * load.
     */
    override fun loadLibraries(): Boolean = NativeLibraryWrapper.loadLibraries()

    override fun openContainer(
        provName: String?,
        provType: Int,
        container: String,
        pin: String?,
        handles: LongArray,
    ): Int = NativeLibraryWrapper.openContainer(provName, provType, container, pin, handles)

    override fun closeContainer(provHandle: Long, keyHandle: Long) =
        NativeLibraryWrapper.closeContainer(provHandle, keyHandle)

    override fun decryptCms(provHandle: Long, keyHandle: Long, data: ByteArray, size: Int, err: IntArray): ByteArray? =
        NativeLibraryWrapper.decryptCms(provHandle, keyHandle, data, size, err)
}
