/*
 * Runs one of seven unrelated suspend bodies picked by caseIndex, each casting state and argument
 * to the types its case expects, so a mismatched pairing throws ClassCastException. The cases
 * accept terms, register motion sensors into a controller's channel map and launch a follow-up
 * job, report user validity to an update handler, post a JSON event over OkHttp, bind a producer
 * scope to a listener host, and pass a string to two single-call targets.
 */
package ru.fp.sdk.corext

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import app.spay.d1
import app.spay.dz
import app.spay.n2
import app.spay.rx
import app.spay.ws
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import shared.Endpoint
import shared.ListenerHost
import shared.Relay
import unnamed.UpdateHandler

// caseIndex selects which task body runs; state and argument are its inputs.
class SuspendTask(
    private val caseIndex: Int,
    private var state: Any?,
    private val argument: Any?,
) {
    suspend fun run(scope: CoroutineScope): Any? = when (caseIndex) {
        0 -> run {
            (state as TrackedResource).acceptTerms(argument as String)
            Unit
        }

        1 -> run {
            val holder = argument as SensorTracker
            val context = holder.host.context as Context
            // If no sensor service is available, the case ends here and the controller is left
            // untouched.
            val manager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
                ?: return@run Unit
            // The sensors are looked up on the main dispatcher, and listOfNotNull drops any of the
            // three types the device lacks, so the list holds zero to three entries.
            val sensors = withContext(Dispatchers.Main.immediate) {
                listOfNotNull(
                    manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                    manager.getDefaultSensor(Sensor.TYPE_GRAVITY),
                    manager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION),
                )
            }
            if (sensors.isEmpty()) return@run Unit
            val controller = holder.registry
            // Each sensor gets its own ProcessEntry, a SampleBuffer preallocated with 57 empty
            // slots, and a fresh empty list, tagged with the SensorType mapped from its Android
            // type.
            val sensorTypeMappings = sensors.map { sensor ->
                val sensorType = when (sensor.type) {
                    Sensor.TYPE_GYROSCOPE -> SensorType.GYROSCOPE
                    Sensor.TYPE_GRAVITY -> SensorType.GRAVITY
                    Sensor.TYPE_LINEAR_ACCELERATION -> SensorType.ACCELERATION
                    else -> error("")
                }
                val entry = ProcessEntry(sensorType, manager, sensor, controller, controller.settings)
                val buffer = SampleBuffer().apply { samples = arrayOfNulls<SensorSample>(57) }
                SensorChannel(sensorType, entry, buffer, ArrayList())
            }

            // A channel stored here replaces any existing channel for the same type, and every
            // channel is stored before the job below is launched.
            for (channel in sensorTypeMappings) {
                controller.channels[channel.type] = channel
            }
            holder.launcher.launch(n2(holder, null, 24))
            Unit
        }

        2 -> run {
            val owner = state as UpdateHandler
            val tracker = argument as UpdateSource
            // A user counts as valid when the state is active or any entry has a positive count,
            // so an inactive state with no entries yields false.
            val hasValidUser = tracker.state.value.active ||
                tracker.state.value.entries.any { account -> account.count > 0 }
            owner.handle(tracker, hasValidUser)
            Unit
        }

        3 -> run {
            val event = state as ru.pellalor.platform.clickstream.clickstreamlite.internal.models.f
            val repo = (argument as com.vk.push.core.data.source.a).y as com.vk.push.core.feature.h
            // The event is encoded to JSON and posted to the endpoint URL with a blocking execute
            // call.
            val jsonBody = Json.encodeToString(ru.pellalor.platform.clickstream.clickstreamlite.internal.models.e.a_3, event)
            val url = (repo.x as Endpoint).url
            val client = ((repo.y as Relay).target as dz).a.a
            val request = Request.Builder()
                .url(url)
                .post(jsonBody.toRequestBody("application/json".toMediaType()))
                .build()
            try {
                val response = client.newCall(request).execute()
                // The use block closes the response once its status code has been read.
                response.use { it.code }
            } catch (t: Exception) {
                ws.b(null, t, d1.ERROR, "METRIC_EXCEPTION")
            }
            Unit
        }

        4 -> run {
            val source = state as ProducerScope<*>
            val target = argument as ListenerHost
            // The listener is set before awaitClose suspends, and awaitClose runs the rx block
            // once the producer closes or is cancelled.
            target.listener = Relay(source, 21)
            source.awaitClose(rx(target, 11))
        }

        5 -> run {
            (state as ru.evtatia.sdk.auth.api.account.h).revoke_gIAlu_s(argument as String)
            Unit
        }
        else -> run {
            (state as ru.evtatia.sdk.auth.api.signIn.f).c(argument as String)
            Unit
        }
    }
}
