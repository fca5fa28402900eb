package com.obrolio.feature.onboarding.ukep.issue

import android.net.Uri

import kotlinx.coroutines.withContext

/**
 * Устанавливает контейнер сертификата из выбранного дерева документов [uri]
 * вне основного потока.
 */
internal suspend fun UkepIssueViewModel.installContainer(uri: Uri): Result<String> {
    // The install runs on ioDispatcher, and withContext then resumes the caller on its own
    // dispatcher.
    return withContext(dispatchers.io) { containerInstaller.installFromTree(uri) }
}
