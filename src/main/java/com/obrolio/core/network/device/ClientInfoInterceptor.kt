package com.obrolio.core.network.device

import android.content.Context
import android.os.Build
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

/** Tells the server which install and client sends each request: device id, platform, app and OS version. */
@Singleton
class ClientInfoInterceptor @Inject constructor(
    @ApplicationContext context: Context,
    private val deviceIdProvider: DeviceIdProvider,
) : Interceptor {
    private val appVersion: String =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: "unknown"

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("X-Device-Id", deviceIdProvider.deviceId)
            .header("X-Platform", "android")
            .header("X-App-Version", appVersion)
            .header("X-OS-Version", Build.VERSION.SDK_INT.toString())
            .build(),
    )
}
