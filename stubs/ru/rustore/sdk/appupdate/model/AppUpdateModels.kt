// Stand-in for the RuStore update SDK's models (the store SDK is not served). Codes as the app reads them:
// updateAvailability 2 = available (1 = not available); appUpdateType 0 = flexible, 1 = immediate;
// installStatus 1 = downloaded, 3 = failed.
package ru.rustore.sdk.appupdate.model

class AppUpdateInfo(
    val updateAvailability: Int,
    val availableVersionCode: Long,
) {
    internal var used = false
}

class AppUpdateOptions private constructor(val appUpdateType: Int) {
    class Builder {
        private var type = 0

        fun appUpdateType(type: Int) = apply { this.type = type }

        fun build() = AppUpdateOptions(type)
    }
}

class InstallState(
    val installStatus: Int,
    val installErrorCode: Int = 0,
)
