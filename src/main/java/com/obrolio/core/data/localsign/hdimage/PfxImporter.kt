package com.obrolio.core.data.localsign.hdimage

import android.content.Context
import ru.ZalteVio.JCSP.CSPConfigBase
import java.io.ByteArrayInputStream
import java.io.File
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Security

/**
 * Импортирует `.pfx`/`.p12` из assets в хранилище `HDIMAGE`.
 * Идемпотентно: уже импортированные файлы отмечаются маркером и пропускаются.
 */
internal object PfxImporter {

    private const val TAG = "PfxImporter"
    private const val PFX_ASSET_DIR = "zaltevio-test/pfx"
    private const val HDIMAGE = "HDIMAGE"
    private const val JCP = "JCP"

    /** Пары (тип хранилища, провайдер), которыми пробуем прочитать pfx. */
    private val CANDIDATES = listOf("PFXSTORE" to "JCSP")

    /** Пароли, перебираемые при чтении pfx. */
    private val PASSWORDS = listOf("1", "12345678", "")

    @Volatile
    private var typesLogged = false

    /** Все `*.pfx`/`*.p12` из assets. */
    private fun listPfx(appContext: Context): List<String> = try {
        appContext.assets.list(PFX_ASSET_DIR).orEmpty()
            .filter { it.endsWith(".pfx", true) || it.endsWith(".p12", true) }
    } catch (e: Exception) {
        emptyList()
    }

    private fun isCspReady(): Boolean = try {
        // The static isInitiated is reached by reflection, and any Throwable, such as a missing
        // class or method, counts as not ready.
        CSPConfigBase::class.java.getMethod("isInitiated").invoke(null) as Boolean
    } catch (e: Throwable) {
        false
    }

    /** Один раз перебирает доступные типы KeyStore у провайдеров. */
    private fun logKeyStoreTypesOnce() {
        if (typesLogged) return
        // The flag is set before iterating, so the listing runs at most once even if it throws.
        typesLogged = true
        Security.getProviders().forEach { provider ->
            val types = provider.services.filter { it.type == "KeyStore" }.map { it.algorithm }
            if (types.isNotEmpty()) {
            }
        }
    }

    /** Первый alias в поданной [KeyStore]. */
    private fun firstAlias(ks: KeyStore): String? {
        val aliases = ks.aliases()
        return if (aliases.hasMoreElements()) aliases.nextElement() else null
    }

    /**
     * Возвращает true, если pfx прочитан с [pwd] как [candidate] и ключ с цепочкой
     * сохранён в `HDIMAGE` под [alias].
     */
    private fun tryLoadAndStore(
        bytes: ByteArray,
        candidate: Pair<String, String>,
        pwd: String,
        alias: String,
        name: String,
    ): Boolean {
        return try {

            // A store type the provider lacks throws, and that candidate/password pair then counts
            // as a failed attempt.
            val ks = KeyStore.getInstance(candidate.first, candidate.second)
            ks.load(ByteArrayInputStream(bytes), pwd.toCharArray())
            // Only the first alias is imported, and other entries in the file are ignored.
            val a = firstAlias(ks) ?: return false
            // The key is read with the same password as the file, and a non-private key counts as
            // failure.
            val key = ks.getKey(a, pwd.toCharArray()) as? PrivateKey ?: return false
            val chain = ks.getCertificateChain(a) ?: return false

            val dst = KeyStore.getInstance(HDIMAGE)
            // Null stream and password: nothing is read from or written to a stream here.
            dst.load(null, null)
            dst.setKeyEntry(alias, key, CharArray(0), chain)
            dst.store(null, null)
            true
        } catch (e: Exception) {
            false
        }
    }

    @Suppress("PrintStackTrace")

    private fun importOne(appContext: Context, name: String): Boolean {
        val bytes = try {
            appContext.assets.open("$PFX_ASSET_DIR/$name").use { it.readBytes() }
        } catch (e: Exception) {
            return false
        }
        // Example: "Test-User_1.pfx" gives "pfxtestuser1". Names that differ only in dropped
        // characters share an alias.
        val alias = "pfx" + name.substringBefore('.').lowercase()
            .filter { it in 'a'..'z' || it in '0'..'9' }

        // Every password is tried for every candidate, and the first successful store ends the
        // loop.
        for (candidate in CANDIDATES) for (pwd in PASSWORDS) {
            if (tryLoadAndStore(bytes, candidate, pwd, alias, name)) return true
        }
        return false
    }

    /**
     * Импорт всех pfx из assets. Идемпотентно.
     * Возвращает true, если импортировать нечего или всё импортировано; false, если
     * провайдер JCP отсутствует / CSP не инициализирован либо какой-то файл не импортирован.
     */
    fun importBundled(appContext: Context): Boolean {
        val files = listPfx(appContext)
        // Having nothing to import counts as success, so the caller marks the import as done.
        if (files.isEmpty()) {
            return true
        }
        // Без провайдера JCP и инициализированного CSP импортировать некуда.
        if (Security.getProvider(JCP) == null || !isCspReady()) {
            return false
        }
        logKeyStoreTypesOnce()
        var okAll = true
        for (name in files) {
            // Each file has its own marker in filesDir, and deleting the marker forces that file
            // to be imported again.
            val done = File(appContext.filesDir, "pfx-imported-$name")
            if (done.exists()) continue
            // The marker is written only on success, so a failed file is retried on the next call
            // and makes the result false.
            if (importOne(appContext, name)) done.writeText("ok") else okAll = false
        }
        return okAll
    }

}
