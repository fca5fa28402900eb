package ru.cytatix.ckey.sdk.v1.core

import androidkeystore.AndroidKeyStoreStandIn
import nativewrapper.WrapperLibrary
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The Robolectric host has neither the SDK's native library nor the device keystore: this shadow
 * hands NativeLibraryWrapper's native methods to the stand-in library (stubs/nativewrapper) and
 * installs the keystore stand-in. Used with instrumentedPackages = ru.cytatix.ckey.sdk.v1.core.
 */
@Implements(NativeLibraryWrapper::class)
class ShadowNativeLibraryWrapper {
    companion object {
        /**
         * Runs once, when the companion is first loaded, which happens before any shadowed call,
         * so the keystore is in place before the first crypto operation.
         */
        init {
            AndroidKeyStoreStandIn.install()
        }

        /**
         * Random-number calls return WrapperLibrary's status; genNonce fills the given array in
         * place.
         */
        @JvmStatic @Implementation fun initRng(): Int = WrapperLibrary.initRng()
        @JvmStatic @Implementation fun addEntropy(entropy: ByteArray): Int = WrapperLibrary.addEntropy(entropy)
        @JvmStatic @Implementation fun genNonce(nonce: ByteArray): Int = WrapperLibrary.genNonce(nonce)
        /**
         * The handle comes back through the one-element LongArray, while the return value is the
         * status.
         */
        @JvmStatic @Implementation fun getTransportKey(handle: LongArray): Int = WrapperLibrary.getTransportKey(handle)
        @JvmStatic @Implementation fun freeHandle(handle: Long): Int = WrapperLibrary.freeHandle(handle)
        /**
         * For this method and the next, the value is the return and the status goes into the error
         * array.
         */
        @JvmStatic @Implementation fun getRandomValue(bound: Int, error: IntArray): Int = WrapperLibrary.getRandomValue(bound, error)
        @JvmStatic @Implementation fun getRandomByteValue(error: IntArray): Byte = WrapperLibrary.getRandomByteValue(error)
        /**
         * A null result is passed on as is; the size array receives what WrapperLibrary writes.
         */
        @JvmStatic @Implementation fun getPublicKeyInfo(handle: Long, size: IntArray): ByteArray? = WrapperLibrary.getPublicKeyInfo(handle, size)

        /**
         * The explicit size arguments are passed on as given, not taken from the arrays' lengths.
         */
        @JvmStatic @Implementation
        fun decryptEncryptedKey(handle: Long, key: ByteArray, keySize: Int, blobs: ByteArray, blobsSize: Int, error: IntArray): ByteArray? =
            WrapperLibrary.decryptEncryptedKey(handle, key, keySize, blobs, blobsSize, error)

        /**
         * On success the new key's handle comes back through the handle array, and flags is passed
         * as the same array object.
         */
        @JvmStatic @Implementation
        fun importEncryptedKey(kid: ByteArray, kidSize: Int, blob: ByteArray, password: ByteArray, passwordSize: Int, handle: LongArray, flags: ByteArray): Int =
            WrapperLibrary.importEncryptedKey(kid, kidSize, blob, password, passwordSize, handle, flags)

        /**
         * The status goes into result, and a null key is passed back unchanged.
         */
        @JvmStatic @Implementation
        fun exportKey(handle: Long, kid: ByteArray, kidSize: Int, password: ByteArray, passwordSize: Int, algId: Int, flags: ByteArray, result: IntArray): ByteArray? =
            WrapperLibrary.exportKey(handle, kid, kidSize, password, passwordSize, algId, flags, result)

        /**
         * The MAC is written into the hash array; the return value is only the status.
         */
        @JvmStatic @Implementation
        fun generateHMAC(handle: Long, data: ByteArray, size: Int, algId: Int, hash: ByteArray): Int = WrapperLibrary.generateHMAC(handle, data, size, algId, hash)

        /**
         * Encryption and the decryption below take the same argument layout, with the status in
         * the status array.
         */
        @JvmStatic @Implementation
        fun encryptData(password: ByteArray, passwordSize: Int, data: ByteArray, size: Int, status: IntArray): ByteArray? =
            WrapperLibrary.encryptData(password, passwordSize, data, size, status)

        @JvmStatic @Implementation
        fun decryptData(password: ByteArray, passwordSize: Int, data: ByteArray, size: Int, status: IntArray): ByteArray? =
            WrapperLibrary.decryptData(password, passwordSize, data, size, status)

        /**
         * The nullable provider, PUK and media filter arguments are forwarded even when null.
         */
        @JvmStatic @Implementation
        fun createKey(provName: String?, provType: Int, exportable: Boolean, container: String, pin: String, puk: String?, mediaFilter: String?, result: IntArray): String? =
            WrapperLibrary.createKey(provName, provType, exportable, container, pin, puk, mediaFilter, result)

        /**
         * Signs the template bytes with the named container's key and puts the status in result.
         */
        @JvmStatic @Implementation
        fun signCertificateRequest(provName: String?, provType: Int, container: String, pin: String?, template: ByteArray, size: Int, result: IntArray): ByteArray? =
            WrapperLibrary.signCertificateRequest(provName, provType, container, pin, template, size, result)

        /**
         * Returns only a status code; no output array is involved.
         */
        @JvmStatic @Implementation
        fun installCertificate(provName: String?, provType: Int, container: String, pin: String?, cert: ByteArray, size: Int): Int =
            WrapperLibrary.installCertificate(provName, provType, container, pin, cert, size)

        /**
         * Identifies the key pair by provider name, provider type and container.
         */
        @JvmStatic @Implementation
        fun deleteKeyPair(provName: String?, provType: Int, container: String): Int = WrapperLibrary.deleteKeyPair(provName, provType, container)

        /**
         * The provider and key handles land in the handles array; closeContainer, signCms and
         * decryptCms take such a pair.
         */
        @JvmStatic @Implementation
        fun openContainer(provName: String?, provType: Int, container: String, pin: String?, handles: LongArray): Int =
            WrapperLibrary.openContainer(provName, provType, container, pin, handles)

        /**
         * The return type is whatever WrapperLibrary.closeContainer returns.
         */
        @JvmStatic @Implementation fun closeContainer(provider: Long, key: Long) = WrapperLibrary.closeContainer(provider, key)

        /**
         * The container names come back as the array, and a null array is passed on.
         */
        @JvmStatic @Implementation
        fun listKeys(provName: String?, provType: Int, status: IntArray): Array<String>? = WrapperLibrary.listKeys(provName, provType, status)

        @JvmStatic @Implementation
        fun getCertificate(provName: String?, provType: Int, container: String, pin: String?, status: IntArray): ByteArray? =
            WrapperLibrary.getCertificate(provName, provType, container, pin, status)

        /**
         * The detached flag is forwarded unchanged to WrapperLibrary.
         */
        @JvmStatic @Implementation
        fun signCms(provider: Long, key: Long, detached: Boolean, data: ByteArray, size: Int, status: IntArray): ByteArray? =
            WrapperLibrary.signCms(provider, key, detached, data, size, status)

        @JvmStatic @Implementation
        fun decryptCms(provider: Long, key: Long, data: ByteArray, size: Int, error: IntArray): ByteArray? =
            WrapperLibrary.decryptCms(provider, key, data, size, error)

        // CryptoKey two-party contexts are not in the stand-in.
        @JvmStatic @Implementation fun CryptoKeyInitContext(handle: LongArray, protocols: Int): Int = WrapperLibrary.NOT_SUPPORTED
        /**
         * Like CryptoKeyInitContext, this ignores its argument and never reaches WrapperLibrary.
         */
        @JvmStatic @Implementation fun CryptoKeyPerform(handle: Long): Int = WrapperLibrary.NOT_SUPPORTED
    }
}
