/*
 * Starts Firebase by hand from configuration strings and records in isEnabled whether FCM can be
 * used; PushTokenManager asks for an FCM token only when the flag is set.
 */
package com.obrolio.push

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

/**
 * Ручная инициализация [FirebaseApp] из заданных строк.
 *
 * Если значения пустые — тихо выходим (push просто не включается). Если приложение
 * уже инициализировано — только включаем флаг.
 */
object FcmInitializer {

    private const val TAG = "FcmInitializer"

    /**
     * Volatile so a value set in init is seen by readers on other threads.
     */
    @Volatile
    var isEnabled: Boolean = false
        private set

    fun init(context: Context) {
        val cfgApp = ""
        val cfgKey = ""
        val cfgProject = ""
        if (cfgApp.isBlank() || cfgKey.isBlank() || cfgProject.isBlank()) return
        // An already registered app counts as success, so repeated calls skip initializeApp.
        if (FirebaseApp.getApps(context).isNotEmpty()) {
            isEnabled = true
            return
        }

        val cfgSender = ""
        val options = FirebaseOptions.Builder()
            .setApplicationId(cfgApp)
            .setApiKey(cfgKey)
            .setProjectId(cfgProject)
            .apply {
                if (cfgSender.isNotBlank()) {
                    setGcmSenderId(cfgSender)
                }
            }
            .build()

        // If initializeApp fails, isEnabled stays false.
        runCatching { FirebaseApp.initializeApp(context, options) }
            .onSuccess { isEnabled = true }
            .onFailure { it.message }
    }
}
