package com.obrolio.core.data.localsign.hdimage

import android.content.Context
import android.net.Uri
import android.os.Process
import androidx.documentfile.provider.DocumentFile
import java.io.File
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Установка контейнеров ZalteVio: каталог `<имя>.000` с файлами `*.key`
 * во внутреннем хранилище `cprocsp/keys/<uid>.<uid>/`.
 *
 * Источники: в debug-сборке — тестовые контейнеры из assets, иначе — папка
 * контейнера, выбранная пользователем (SAF).
 */
@Singleton
class HDImageContainerInstaller @Inject constructor(
    private val appContext: android.content.Context,
    @Named("isDebugBuild") private val isDebugBuild: Boolean,
) {
    /** Каталог установленного контейнера `<имя>.000`. */
    @Volatile
    var installedDir: File? = null
        private set

    @Volatile
    private var pfxImported = false

    /**
     * Копирует файлы контейнера [containerName] из assets в [target].
     * Возвращает каталог контейнера или null при ошибке.
     */
    @Suppress("PrintStackTrace")
    private fun installContainer(target: File, containerName: String): File? {
        // Null for a missing or empty asset folder, so no empty container directory is ever
        // created.
        val names = listAssetContainerFiles(containerName) ?: return null
        val dst = File(target, containerName)
        // Уже установлен (каталог не пуст) — не трогаем.
        if (dst.exists() && dst.list()?.isNotEmpty() == true) return dst
        // If the directory cannot be created, null is returned and nothing is copied.
        if (!dst.exists() && !dst.mkdirs()) return null
        return try {
            for (name in names) {
                appContext.assets.open("$ASSET_ROOT/$containerName/$name").use { input ->
                    File(dst, name).outputStream().use { output -> input.copyTo(output) }
                }
            }
            dst
        } catch (e: Exception) {
            null
        }
    }

    /** Файлы контейнера из `assets/<ASSET_ROOT>/<containerName>/`, или null. */
    private fun listAssetContainerFiles(containerName: String): List<String>? = try {
        val names = appContext.assets.list("$ASSET_ROOT/$containerName").orEmpty()
        if (names.isEmpty()) null else names.toList()
    } catch (e: Exception) {
        null
    }

    /**
     * Непустые каталоги-контейнеры в assets (`zaltevio-test/keys/User/<имя>/`), или null.
     */
    private fun listAssetContainers(): List<String>? = try {
        val names = appContext.assets.list(ASSET_ROOT).orEmpty()
        // AssetManager.list returns an empty array for a plain file, so only subfolders with
        // entries count as containers.
        val containers = names.filter { appContext.assets.list("$ASSET_ROOT/$it").orEmpty().isNotEmpty() }
        if (containers.isEmpty()) null else containers
    } catch (e: Exception) {
        null
    }

    /**
     * Возвращает внутренний каталог `<files>/../cprocsp/keys/<uid>.<uid>/` (создаёт, если нет).
     */
    private fun preferredKeysDirectory(): File? {
        // Example: with uid 10123 the result is <data>/cprocsp/keys/10123.10123.
        val dataDir = appContext.filesDir.parentFile ?: return null
        val uid = Process.myUid()
        val base = File(dataDir, "cprocsp/keys/$uid.$uid")
        return if (base.exists() || base.mkdirs()) base else null
    }

    /**
     * Только в debug-сборке: устанавливает тестовые контейнеры из assets и импортирует
     * `.pfx`. Возвращает true, если найден каталог контейнера.
     */
    fun ensureTestContainerInstalled(): Boolean {
        // Release builds never install the bundled keys or certificates.
        if (!isDebugBuild) return false
        val target = preferredKeysDirectory() ?: return false
        // Copying happens only while no container is recorded, so after the first success later
        // calls skip it.
        var primary = installedDir
        if (primary == null) {
            // Устанавливаем все контейнеры, основным становится первый установленный.
            for (container in listAssetContainers().orEmpty()) {
                val installed = installContainer(target, container)
                if (installed != null && primary == null) primary = installed
            }
        }
        // Сертификаты (.pfx) импортируем один раз.
        if (!pfxImported) {
            // The flag stays false on failure, so the import is retried on the next call, for
            // example once CSP is initialised.
            pfxImported = PfxImporter.importBundled(appContext)
        }
        // Иначе берём первый уже имеющийся каталог с `name.key`.
        val resolved = primary ?: run {
            val dirs = target.listFiles().orEmpty()
            dirs.firstOrNull { it.isDirectory && File(it, "name.key").exists() }
        }
        // This may reset the recorded container to null when nothing is found.
        installedDir = resolved
        return resolved != null
    }

    /**
     * Устанавливает контейнер из ПАПКИ `<имя>.000` (дерево SAF), выбранной
     * пользователем. Копирует все `*.key` этой папки во внутреннее хранилище
     * в каталог `<имя>.000`. Возвращает имя каталога контейнера или ошибку.
     *
     * `treeUri` должен указывать на САМ контейнер, а не на родительскую папку.
     */
    @Suppress("PrintStackTrace")
    fun installFromTree(treeUri: Uri): Result<String> {
        val target = preferredKeysDirectory()
            ?: return Result.failure(IllegalStateException("Каталог ключей ZalteVio недоступен"))
        val root = DocumentFile.fromTreeUri(appContext, treeUri)!!
        // Only direct children are examined, and subfolders are not descended into.
        val keyFiles = root.listFiles()
            .filter { it.isFile && it.name?.endsWith(".key", ignoreCase = true) == true }
        if (keyFiles.isEmpty()) {
            return Result.failure(
                IllegalArgumentException(
                    "В папке нет файлов контейнера (*.key). Выберите саму папку контейнера вида «имя.000»",
                ),
            )
        }
        // Example: a folder "abc" becomes "abc.000", while "abc.000" is kept unchanged.
        val name = root.name ?: "imported"
        // Каталог контейнера всегда называется `<имя>.000`.
        val containerDirName = if (name.endsWith(".000")) name else "$name.000"
        val dst = File(target, containerDirName)
        // An existing directory is reused, so files with the same name are overwritten and other
        // files stay.
        if (!dst.exists() && !dst.mkdirs()) {
            return Result.failure(IllegalStateException("Не удалось создать каталог контейнера"))
        }
        return try {
            for (doc in keyFiles) {
                // A document without a name is skipped and does not count as a failure.
                val fileName = doc.name ?: continue
                val dest = File(dst, fileName)
                // A null stream ends the install with failure. installedDir changes only after
                // every file has been copied.
                appContext.contentResolver.openInputStream(doc.uri)?.use { input ->
                    dest.outputStream().use { output -> input.copyTo(output) }
                } ?: return Result.failure(IllegalStateException("Не удалось прочитать $fileName с носителя"))
            }
            installedDir = dst
            Result.success(containerDirName)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private companion object {
        const val TAG = "HDImageInstaller"

        /** Корень контейнеров в assets: `zaltevio-test/keys/User/<имя>.000/`. */
        const val ASSET_ROOT = "zaltevio-test/keys/User"
    }
}
