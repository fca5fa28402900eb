// Stand-in for the RuStore update manager (the store SDK is not served). The store offers no update unless a
// test sets [StandInAppUpdateManager.offeredVersionCode]; an offered update downloads at once and installs
// on completeUpdate.
package ru.rustore.sdk.appupdate.manager

import android.app.Activity
import java.util.concurrent.CopyOnWriteArraySet
import ru.rustore.sdk.appupdate.listener.InstallStateUpdateListener
import ru.rustore.sdk.appupdate.model.AppUpdateInfo
import ru.rustore.sdk.appupdate.model.AppUpdateOptions
import ru.rustore.sdk.appupdate.model.InstallState
import ru.rustore.sdk.core.exception.RuStoreException
import ru.rustore.sdk.core.tasks.Task

interface RuStoreAppUpdateManager {
    fun getAppUpdateInfo(): Task<AppUpdateInfo>
    fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, appUpdateOptions: AppUpdateOptions): Task<Int>
    fun completeUpdate(appUpdateOptions: AppUpdateOptions): Task<Unit>
    fun registerListener(listener: InstallStateUpdateListener)
    fun unregisterListener(listener: InstallStateUpdateListener)
}

class StandInAppUpdateManager : RuStoreAppUpdateManager {
    private val listeners = CopyOnWriteArraySet<InstallStateUpdateListener>()
    private var downloaded = false

    override fun getAppUpdateInfo(): Task<AppUpdateInfo> {
        val offered = offeredVersionCode
        return Task.completed(AppUpdateInfo(if (offered != null) 2 else 1, offered ?: 0L))
    }

    override fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, appUpdateOptions: AppUpdateOptions): Task<Int> {
        if (appUpdateInfo.updateAvailability != 2) return Task.failed(RuStoreException("update not available"))
        if (appUpdateInfo.used) {
            return Task.failed(RuStoreException("AppUpdateInfo object is already used. Call the method getAppUpdateInfo() again"))
        }
        appUpdateInfo.used = true
        // Flexible type 0 counts as downloaded at once: listeners hear only status 1, with no user
        // confirmation and no progress states, unlike the store's own manager.
        if (appUpdateOptions.appUpdateType == 0) {
            downloaded = true
            listeners.forEach { it.onStateUpdated(InstallState(installStatus = 1)) }
        }
        return Task.completed(Activity.RESULT_OK)
    }

    /**
     * Success here installs nothing, unlike the store's own manager.
     */
    override fun completeUpdate(appUpdateOptions: AppUpdateOptions): Task<Unit> =
        if (downloaded) Task.completed(Unit) else Task.failed(RuStoreException("no downloaded update"))

    override fun registerListener(listener: InstallStateUpdateListener) {
        listeners += listener
    }

    override fun unregisterListener(listener: InstallStateUpdateListener) {
        listeners -= listener
    }

    companion object {
        /** The version the store offers; null = no update (set only by a test). */
        @Volatile
        var offeredVersionCode: Long? = null
    }
}
