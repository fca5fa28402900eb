/*
 * Fetches the Android update config, caches it as JSON with its ETag, and publishes the resulting
 * UpdateRequirement on a state flow. check runs on the IO dispatcher under a mutex. Unless forced,
 * it skips any call made within fifteen minutes of the previous one. Network errors, empty bodies
 * and unexpected statuses fall back to the cached JSON. Every published value passes through
 * evaluateJson, which compares the installed version with the config and applies any stored
 * dismissal.
 */
package com.obrolio.core.data.update

import com.squareup.moshi.Moshi
import com.obrolio.core.common.AppVersionInfo
import com.obrolio.core.common.CoroutineDispatchers
import com.obrolio.core.common.time.TimeSource
import com.obrolio.core.common.update.SemVer
import com.obrolio.core.common.update.UpdateConfig
import com.obrolio.core.common.update.UpdateRequirement
import com.obrolio.core.common.update.evaluateUpdate
import com.obrolio.core.network.update.AndroidUpdateConfigDto
import com.obrolio.core.network.update.AppUpdateApi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class DefaultAppUpdateRepository
    @Inject
    constructor(
        private val api: AppUpdateApi,
        private val prefs: AppUpdatePreferences,
        private val appVersion: AppVersionInfo,
        moshi: Moshi,
        private val time: TimeSource,
        private val dispatchers: CoroutineDispatchers,
    ) : AppUpdateRepository {
        private val adapter = moshi.adapter(AndroidUpdateConfigDto::class.java)
        private val _state = MutableStateFlow<UpdateRequirement>(UpdateRequirement.None)
        override val state: StateFlow<UpdateRequirement> = _state

        private val mutex = Mutex()
        // Held only in memory and starting at 0, so the first check in a process is not throttled
        // by earlier runs.
        private var lastCheckMillis = 0L

        override suspend fun check(force: Boolean) {
            withContext(dispatchers.io) {
                // Serialises checks, so lastCheckMillis and the cache are read and written by one
                // caller at a time.
                mutex.withLock {
                    val now = time.nowMillis()
                    // Example: previous check at 1,000,000 ms, now 1,600,000 ms. The gap of
                    // 600,000 is below 900,000, so the call returns without a request.
                    if (!force && now - lastCheckMillis < CHECK_THROTTLE_MILLIS) return@withLock
                    // The timestamp is set before the request, so a failed request still starts a
                    // new throttle window.
                    lastCheckMillis = now
                    val response =
                        try {
                            // Sending the stored ETag lets the server answer 304 when the config
                            // is unchanged.
                            api.getUpdateConfig(prefs.etag)
                        } catch (e: Exception) {
                            _state.value = evaluateJson(prefs.lastKnownGoodJson)
                            return@withLock
                        }
                    val raw = response.raw()
                    // Any status other than success, 304 or 404, such as 500, reuses the cached
                    // JSON.
                    when {
                        raw.isSuccessful -> {
                            val body = response.body()
                            if (body == null) {
                                // Успешный ответ без тела: берём последний известный конфиг.
                                _state.value = evaluateJson(prefs.lastKnownGoodJson)
                                return@withLock
                            }
                            // The cache stores the adapter's own serialisation of the body, which
                            // evaluateJson later reads back with the same adapter.
                            val json = adapter.toJson(body)
                            prefs.lastKnownGoodJson = json
                            // If the response has no ETag header, null is stored, and the next
                            // request is sent without one.
                            prefs.etag = raw.headers["ETag"]
                            _state.value = evaluateJson(json)
                        }
                        raw.code == 304 -> {
                            val json = prefs.lastKnownGoodJson
                            if (json == null) {
                                prefs.etag = null // 304 при сброшенном кэше → перезапросить с полным телом.
                                _state.value = UpdateRequirement.None
                            } else {
                                _state.value = evaluateJson(json)
                            }
                        }
                        // A 404 means no config: the cache and ETag are cleared, and the state
                        // becomes None without evaluating anything.
                        raw.code == 404 -> {
                            prefs.clearConfig()
                            _state.value = UpdateRequirement.None
                        }
                        else -> _state.value = evaluateJson(prefs.lastKnownGoodJson)
                    }
                }
            }
        }

        // Re-evaluates the cached config at once, without a network call or the mutex, so
        // subscribers see the dismissal immediately.
        override fun dismissSoft(version: String) {
            prefs.saveDismissed(version, time.nowMillis())
            _state.value = evaluateJson(prefs.lastKnownGoodJson)
        }

        private fun evaluateJson(json: String?): UpdateRequirement {
            // Absent or unparsable JSON yields a null DTO instead of an exception.
            val dto = json?.let {
                try {
                    adapter.fromJson(it)
                } catch (e: Exception) {
                    null
                }
            }
            val config =
                dto?.let {
                    UpdateConfig(
                        SemVer.parse(it.minSupportedVersion),
                        SemVer.parse(it.latestVersion),
                    )
                }
            // The dismissal is read afresh from preferences on every evaluation, and a null config
            // is passed straight through.
            return evaluateUpdate(
                current = SemVer.parse(appVersion.versionName),
                config = config,
                dismissed = prefs.dismissed(),
                nowMillis = time.nowMillis(),
            )
        }

        private companion object {
            /**
             * 15 × 60,000 = 900,000 ms.
             */
            const val CHECK_THROTTLE_MILLIS = 15 * 60_000L
            const val TAG = "AppUpdate"
        }
    }
