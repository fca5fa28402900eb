// Stand-in for the RuStore update manager factory (the store SDK is not served).
package ru.rustore.sdk.appupdate.manager.factory

import android.content.Context
import ru.rustore.sdk.appupdate.manager.RuStoreAppUpdateManager
import ru.rustore.sdk.appupdate.manager.StandInAppUpdateManager

object RuStoreAppUpdateManagerFactory {
    /**
     * The context is ignored here, unlike the real factory, which uses it to reach the installed
     * RuStore app.
     */
    fun create(context: Context): RuStoreAppUpdateManager = StandInAppUpdateManager()
}
