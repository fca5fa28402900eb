package com.obrolio.core.data.cryptokey

import android.app.Activity
import ru.cytatix.ckey.sdk.v1.OperationsManager
import ru.cytatix.ckey.sdk.v1.User
import kotlin.coroutines.suspendCoroutine

/** CKey — signs one document with the chosen template + certificate. */
internal suspend fun signDocuments(
    activity: Activity,
    user: User,
    documentId: String,
    templateId: String,
    certId: String,
): Array<OperationsManager.SignResults> = suspendCoroutine { cont ->
    OperationsManager.signDocuments(
        activity,
        user,
        arrayListOf(documentId),
        OperationsManager.SignParams(templateId, certId),
        SignDocumentsCallback(cont),
    )
}
