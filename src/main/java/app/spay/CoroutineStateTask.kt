/*
 * Runs thirty separate suspending jobs of the SDK inside one resumable class. The integer kind,
 * fixed at construction, picks which body invokeSuspend executes, and label records where that
 * body stopped. create and invoke each build a fresh instance of the same kind, so each run gets
 * its own instance. They copy the captured payload and argument or, for kinds that take a
 * receiver, put the receiver into payload. Every body returns jq2.COROUTINE_SUSPENDED when a
 * callee suspends, and is re-entered later with that callee's result at the branch label selects.
 * The bodies cover flow collection, bus sends, database writes, a repeating ping loop, session
 * startup and a paired info snapshot.
 */
package app.spay

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.webkit.WebView
import java.util.Collections
import java.util.concurrent.CancellationException
import ru.fp.sdk.corext.ActivityTask
import ru.fp.sdk.corext.ActivityWatcher
import ru.fp.sdk.corext.Columns
import ru.fp.sdk.corext.DeviceInfoCollector
import ru.fp.sdk.corext.DirectTrigger
import ru.fp.sdk.corext.EventDispatcher
import ru.fp.sdk.corext.EventReporter
import ru.fp.sdk.corext.EventTracker
import ru.fp.sdk.corext.GlobalEventBus
import ru.fp.sdk.corext.InfoPair
import ru.fp.sdk.corext.InfoSnapshot
import ru.fp.sdk.corext.ItemsCollector
import ru.fp.sdk.corext.ItemsView
import ru.fp.sdk.corext.MatchedTrigger
import ru.fp.sdk.corext.PendingTask
import ru.fp.sdk.corext.PendingTaskQueue
import ru.fp.sdk.corext.PendingTaskRunner
import ru.fp.sdk.corext.PingScheduler
import ru.fp.sdk.corext.PrimaryEvent
import ru.fp.sdk.corext.RecordColumns
import ru.fp.sdk.corext.RefreshAction
import ru.fp.sdk.corext.Route
import ru.fp.sdk.corext.RouteRequest
import ru.fp.sdk.corext.SdkCommand
import ru.fp.sdk.corext.SdkController
import ru.fp.sdk.corext.SdkDatabase
import ru.fp.sdk.corext.SdkEvent
import ru.fp.sdk.corext.SdkHolder
import ru.fp.sdk.corext.SdkModule
import ru.fp.sdk.corext.SdkSession
import ru.fp.sdk.corext.SecondaryEvent
import ru.fp.sdk.corext.SessionConfig
import ru.fp.sdk.corext.SessionManager
import ru.fp.sdk.corext.SessionParams
import ru.fp.sdk.corext.SessionStartTask
import ru.fp.sdk.corext.SqlFormatters
import ru.fp.sdk.corext.StorageProvider
import ru.fp.sdk.corext.StoredRecord
import ru.fp.sdk.corext.Tables
import ru.fp.sdk.corext.TaskScheduler
import ru.fp.sdk.corext.TertiaryEvent
import ru.fp.sdk.corext.TextProcessor
import ru.fp.sdk.corext.WebViewScriptHandler
import ru.fp.sdk.corext.global.GlobalEvent
import unnamed.DispatchBlock
import unnamed.PeriodicRefresher
import unnamed.QueryBlock
import unnamed.RouteRegistry
import unnamed.SdkInitializer
import unnamed.StatementBlock
import unnamed.StringDecoder
import unnamed.SuspendCall
import unnamed.WebViewSetupBlock
import unnamed.cfa
import unnamed.eo4
import unnamed.f42
import unnamed.g9a
import unnamed.h33
import unnamed.hk5
import unnamed.ht3
import unnamed.i3a
import unnamed.iq2
import unnamed.jp6
import unnamed.jq2
import unnamed.k3a
import unnamed.ke4
import unnamed.kk6
import unnamed.l49
import unnamed.lyb
import unnamed.mo2
import unnamed.na2
import unnamed.oa2
import unnamed.of3
import unnamed.os9
import unnamed.rd5
import unnamed.rn8
import unnamed.wz2
import unnamed.y8b
import unnamed.z53
import unnamed.zx8

/** Suspend lambda whose body is selected by [kind]. */
class CoroutineStateTask : cfa, eo4 {
  /**
   * Resume point of the running body. It is 0 on first entry and is set just before each call that
   * may suspend, so the next invokeSuspend skips the work already done. A value a body does not
   * expect ends in the 'resume before invoke' failure and a null return.
   */
  @JvmField
  var label = 0

  /**
   * Selects the body that create, invoke and invokeSuspend use, and is set once by a constructor.
   * The else branches treat any value not listed as 29.
   */
  @JvmField
  val kind: Int

  /**
   * Holds either an object captured at construction or, for kinds 10, 14, 15, 18, 19, 26, 27 and
   * 28, the receiver passed to create or invoke. Several bodies also overwrite it with state that
   * must survive a suspension, such as the scope, a pending job, a job list or a snapshot.
   */
  @JvmField
  var payload: Any? = null

  /**
   * The second captured value, never reassigned. Its type depends on kind: for example a WebView
   * for kind 24, a Context for kinds 25 and 27, and the SdkDatabase for kind 23.
   */
  @JvmField
  val argument: Any?

  constructor(view: WebView, completion: mo2?, handler: WebViewScriptHandler) : super(2, completion) {
    // create and invoke rebuild kind 24 through this constructor, which puts the handler in
    // payload and the view in argument, the two fields the kind 24 body reads.
    kind = 24
    payload = handler
    argument = view
  }

  /**
   * Builds a new instance for a fresh run, casting payload and argument back to the types each
   * kind expects. For receiver kinds the incoming value replaces payload, because the new instance
   * was built with argument alone. A mismatched payload or argument fails at the cast.
   */
  override fun create(value: Any?, completion: mo2): mo2 {
    val argument = this.argument
    return when (kind) {
      0 -> CoroutineStateTask(payload as i3a, completion, argument as FlowSubscriber, 0)
      1 -> CoroutineStateTask(payload as i3a, completion, argument as ValueSubscriber, 1)
      2 -> CoroutineStateTask(payload as unnamed.h10, completion, argument as UpdateSubscriber, 2)
      3 -> CoroutineStateTask(payload as BusClient, argument as BusMessage, completion, 3)
      4 -> CoroutineStateTask(payload as BusController, argument as BusEnvelope, completion, 4)
      5 -> CoroutineStateTask(payload as unnamed.h10, completion, argument as ValueSubscriber, 5)
      6 -> CoroutineStateTask(payload as unnamed.h10, completion, argument as EventSubscriber, 6)
      7 -> CoroutineStateTask(payload as ConfigLoader, argument as ConfigSource, completion, 7)
      8 -> CoroutineStateTask(payload as unnamed.h10, completion, argument as ChangeSubscriber, 8)
      9 -> CoroutineStateTask(payload as StorageProvider, argument as String, completion, 9)
      // Kinds 10, 14, 15, 18, 19, 26, 27 and 28 follow this shape: only argument is captured, and
      // the value given to create becomes payload.
      10 -> {
        val task = CoroutineStateTask(argument as PingScheduler, completion, 10)
        task.payload = value
        task
      }
      11 -> CoroutineStateTask(payload as ActivityWatcher, argument as Activity, completion, 11)
      12 -> CoroutineStateTask(payload as EventReporter, argument as String, completion, 12)
      13 -> CoroutineStateTask(payload as ItemsFlow, argument as ItemsView, completion, 13)
      14 -> {
        val task = CoroutineStateTask(argument as String, completion, 14)
        task.payload = value
        task
      }
      15 -> {
        val task = CoroutineStateTask(argument as PeriodicRefresher, completion, 15)
        task.payload = value
        task
      }
      16 -> CoroutineStateTask(payload as SdkDatabase, argument as StoredRecord, completion, 16)
      17 -> CoroutineStateTask(payload as SessionManager, argument as SessionParams, completion, 17)
      18 -> {
        val task = CoroutineStateTask(argument as SdkController, completion, 18)
        task.payload = value
        task
      }
      19 -> {
        val task = CoroutineStateTask(argument as PendingTaskQueue, completion, 19)
        task.payload = value
        task
      }
      20 -> CoroutineStateTask(payload as RouteRegistry, argument as Route, completion, 20)
      21 -> CoroutineStateTask(payload as GlobalEventBus, argument as GlobalEvent, completion, 21)
      22 -> CoroutineStateTask(payload as TextProcessor, argument as String, completion, 22)
      23 -> CoroutineStateTask(payload as List<*>, argument as SdkDatabase, completion, 23)
      24 -> {
        val handler = payload as WebViewScriptHandler
        CoroutineStateTask(argument as WebView, completion, handler)
      }
      25 -> CoroutineStateTask(payload as SdkInitializer, argument as Context, completion, 25)
      26 -> {
        val task = CoroutineStateTask(argument as DeviceInfoCollector, completion, 26)
        task.payload = value
        task
      }
      27 -> {
        val task = CoroutineStateTask(argument as Context, completion, 27)
        task.payload = value
        task
      }
      28 -> {
        val task = CoroutineStateTask(argument as SdkSession, completion, 28)
        task.payload = value
        task
      }
      else -> CoroutineStateTask(payload as EventDispatcher, argument as SdkEvent, completion, 29)
    }
  }

  /**
   * Performs the same construction as create, then starts the new instance at once with the unit
   * value. The receiver is cast to iq2 for most receiver kinds and to SdkCommand for kind 18.
   * Whatever invokeSuspend returns, including the suspension marker, goes straight back to the
   * caller.
   */
  override fun invoke(receiver: Any?, completion: Any?): Any? {
    val unit: Any = y8b.a
    val argument = this.argument
    return when (kind) {
      0 -> CoroutineStateTask(payload as i3a, completion as mo2, argument as FlowSubscriber, 0).invokeSuspend(unit)
      1 -> CoroutineStateTask(payload as i3a, completion as mo2, argument as ValueSubscriber, 1).invokeSuspend(unit)
      2 -> CoroutineStateTask(payload as unnamed.h10, completion as mo2, argument as UpdateSubscriber, 2).invokeSuspend(unit)
      3 -> CoroutineStateTask(payload as BusClient, argument as BusMessage, completion as mo2, 3).invokeSuspend(unit)
      4 -> CoroutineStateTask(payload as BusController, argument as BusEnvelope, completion as mo2, 4).invokeSuspend(unit)
      5 -> CoroutineStateTask(payload as unnamed.h10, completion as mo2, argument as ValueSubscriber, 5).invokeSuspend(unit)
      6 -> CoroutineStateTask(payload as unnamed.h10, completion as mo2, argument as EventSubscriber, 6).invokeSuspend(unit)
      7 -> CoroutineStateTask(payload as ConfigLoader, argument as ConfigSource, completion as mo2, 7).invokeSuspend(unit)
      8 -> CoroutineStateTask(payload as unnamed.h10, completion as mo2, argument as ChangeSubscriber, 8).invokeSuspend(unit)
      9 -> CoroutineStateTask(payload as StorageProvider, argument as String, completion as mo2, 9).invokeSuspend(unit)
      10 -> {
        val task = CoroutineStateTask(argument as PingScheduler, completion as mo2, 10)
        task.payload = receiver as iq2
        task.invokeSuspend(unit)
      }
      11 -> CoroutineStateTask(payload as ActivityWatcher, argument as Activity, completion as mo2, 11).invokeSuspend(unit)
      12 -> CoroutineStateTask(payload as EventReporter, argument as String, completion as mo2, 12).invokeSuspend(unit)
      13 -> CoroutineStateTask(payload as ItemsFlow, argument as ItemsView, completion as mo2, 13).invokeSuspend(unit)
      14 -> {
        val task = CoroutineStateTask(argument as String, completion as mo2, 14)
        task.payload = receiver as iq2
        task.invokeSuspend(unit)
      }
      15 -> {
        val task = CoroutineStateTask(argument as PeriodicRefresher, completion as mo2, 15)
        task.payload = receiver as iq2
        task.invokeSuspend(unit)
      }
      16 -> CoroutineStateTask(payload as SdkDatabase, argument as StoredRecord, completion as mo2, 16).invokeSuspend(unit)
      17 -> CoroutineStateTask(payload as SessionManager, argument as SessionParams, completion as mo2, 17).invokeSuspend(unit)
      18 -> {
        val task = CoroutineStateTask(argument as SdkController, completion as mo2, 18)
        // Kind 18 is the only receiver kind whose receiver is not a scope; it is the command to
        // handle.
        task.payload = receiver as SdkCommand
        task.invokeSuspend(unit)
      }
      19 -> {
        val task = CoroutineStateTask(argument as PendingTaskQueue, completion as mo2, 19)
        task.payload = receiver as iq2
        task.invokeSuspend(unit)
      }
      20 -> CoroutineStateTask(payload as RouteRegistry, argument as Route, completion as mo2, 20).invokeSuspend(unit)
      21 -> CoroutineStateTask(payload as GlobalEventBus, argument as GlobalEvent, completion as mo2, 21).invokeSuspend(unit)
      22 -> CoroutineStateTask(payload as TextProcessor, argument as String, completion as mo2, 22).invokeSuspend(unit)
      23 -> CoroutineStateTask(payload as List<*>, argument as SdkDatabase, completion as mo2, 23).invokeSuspend(unit)
      24 -> {
        val handler = payload as WebViewScriptHandler
        CoroutineStateTask(argument as WebView, completion as mo2, handler).invokeSuspend(unit)
      }
      25 -> CoroutineStateTask(payload as SdkInitializer, argument as Context, completion as mo2, 25).invokeSuspend(unit)
      26 -> {
        val task = CoroutineStateTask(argument as DeviceInfoCollector, completion as mo2, 26)
        task.payload = receiver as iq2
        task.invokeSuspend(unit)
      }
      27 -> {
        val task = CoroutineStateTask(argument as Context, completion as mo2, 27)
        task.payload = receiver as iq2
        task.invokeSuspend(unit)
      }
      28 -> {
        val task = CoroutineStateTask(argument as SdkSession, completion as mo2, 28)
        task.payload = receiver as iq2
        task.invokeSuspend(unit)
      }
      else -> CoroutineStateTask(payload as EventDispatcher, argument as SdkEvent, completion as mo2, 29).invokeSuspend(unit)
    }
  }

  /**
   * Dispatches on kind and then on label. Each body runs up to its first call that may suspend,
   * stores the next label before that call, and returns the marker if the call suspended. When
   * re-entered, a body hands the result to lyb.H and continues after that call. Most bodies end
   * with the unit value. Kinds 14, 18, 19 and 27 return a computed value, and kind 10 returns only
   * the marker.
   */
  override fun invokeSuspend(result: Any?): Any? {
    val unit: Any = y8b.a
    val suspended = jq2.COROUTINE_SUSPENDED
    return when (kind) {
      // Kinds 0, 1, 2, 5, 6, 8 and 13 share one shape: wrap the subscriber from argument in a
      // collector and collect the flow in payload. The body finishes only when collect returns, so
      // the run lasts as long as the flow does.
      0 -> {
        when (label) {
          0 -> {
            lyb.H(result)
            val flow: ke4 = payload as i3a
            val collector = com.vk.push.core.deviceid.a(argument as FlowSubscriber, 6)
            label = 1
            if (flow.collect(collector, this) === suspended) return suspended
          }
          // Label 1 means collect already finished, so only the unit result remains to return.
          1 -> lyb.H(result)
          else -> {
            // Any label other than 0 or 1 reaches this branch. The failure is reported and null is
            // returned without touching the flow.
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        unit
      }
      1 -> {
        when (label) {
          0 -> {
            lyb.H(result)
            val flow: ke4 = payload as i3a
            // Same collect pattern with a ValueCollector. Kind 5 builds the same collector type
            // with 1 instead of 0.
            val collector = ValueCollector(argument as ValueSubscriber, 0)
            label = 1
            if (flow.collect(collector, this) === suspended) return suspended
          }
          1 -> lyb.H(result)
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        unit
      }
      2 -> {
        when (label) {
          0 -> {
            lyb.H(result)
            val flow = payload as unnamed.h10
            val collector = com.vk.push.core.deviceid.a(argument as UpdateSubscriber, 8)
            label = 1
            if (flow.collect(collector, this) === suspended) return suspended
          }
          1 -> lyb.H(result)
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        unit
      }
      3 -> {
        when (label) {
          0 -> {
            lyb.H(result)
            // Sends the message on the client's bus with h33.w as the second argument. Kind 4 does
            // the same, but sends only the event taken from the envelope, not the envelope itself.
            val bus = (payload as BusClient).bus
            val message = argument as BusMessage
            label = 1
            if (bus.send(message, h33.w, this) === suspended) return suspended
          }
          1 -> lyb.H(result)
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        unit
      }
      4 -> {
        when (label) {
          0 -> {
            lyb.H(result)
            val bus = (payload as BusController).bus
            val event = (argument as BusEnvelope).event
            label = 1
            if (bus.send(event, h33.w, this) === suspended) return suspended
          }
          1 -> lyb.H(result)
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        unit
      }
      5 -> {
        when (label) {
          0 -> {
            lyb.H(result)
            val flow = payload as unnamed.h10
            val collector = ValueCollector(argument as ValueSubscriber, 1)
            label = 1
            if (flow.collect(collector, this) === suspended) return suspended
          }
          1 -> lyb.H(result)
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        unit
      }
      6 -> {
        when (label) {
          0 -> {
            lyb.H(result)
            val flow = payload as unnamed.h10
            val collector = com.vk.push.core.deviceid.a(argument as EventSubscriber, 9)
            label = 1
            if (flow.collect(collector, this) === suspended) return suspended
          }
          1 -> lyb.H(result)
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        unit
      }
      7 -> {
        val outcome: Any?
        when (label) {
          0 -> {
            lyb.H(result)
            // The config request goes to l49.o with 20000 ms. The result it yields decides the
            // outcome below: any non-null result counts as loaded, whatever its value.
            val request = SuspendStep(argument as ConfigSource, null, 7)
            label = 1
            outcome = l49.o(20000L, request, this)
            if (outcome === suspended) return suspended
          }
          1 -> {
            lyb.H(result)
            // On resume the resumed value is the request's outcome and is judged exactly like a
            // result that arrived without suspending.
            outcome = result
          }
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        // A null outcome means the request timed out
        val configResult: ConfigResult =
          if (outcome != null) ConfigLoaded.INSTANCE else ConfigFailed(SdkError("RequestConfigTimeout"))
        ((payload as ConfigLoader).listener as ConfigListener).onResult(configResult)
        // The listener is notified on both paths, success and timeout, before the body finishes.
        unit
      }
      8 -> {
        when (label) {
          0 -> {
            lyb.H(result)
            val flow = payload as unnamed.h10
            val collector = ChangeCollector(argument as ChangeSubscriber, 1)
            label = 1
            if (flow.collect(collector, this) === suspended) return suspended
          }
          1 -> lyb.H(result)
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        unit
      }
      9 -> {
        when (label) {
          0 -> {
            lyb.H(result)
            // Runs a QueryBlock built from the name against the provider's database. A return from
            // execute that is not the marker is folded into the unit value, so only the marker
            // stops this body early.
            val database = (payload as StorageProvider).database()
            val name = argument as String
            label = 1
            val executed = database.execute(QueryBlock(name, 1), this)
            if ((if (executed !== suspended) unit else executed) === suspended) return suspended
          }
          1 -> lyb.H(result)
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        unit
      }
      10 -> {
        // Ping loop. Labels 1 to 4 map onto steps 1 to 4 below, so a resume continues from the
        // call that suspended. Labels 2 and 5 both resume at the 10000 ms wait, because each marks
        // a finished activePings emit: 2 from the first tick, 5 from the loop.
        val scheduler = argument as PingScheduler
        val activePings = scheduler.activePings
        val pings = scheduler.pings
        val scope: iq2
        var step: Int
        when (label) {
          0 -> {
            lyb.H(result)
            scope = payload as iq2
            // Each resumed branch reads the scope back from payload, so it is stored there again
            // before every suspension.
            payload = scope
            label = 1
            // The first tick emits to pings and then to activePings without checking the enabled
            // setting. Only ticks inside the loop consult it.
            if (pings.emit(unit, this) === suspended) return suspended
            step = 1
          }
          1 -> {
            scope = payload as iq2
            lyb.H(result)
            step = 1
          }
          2, 5 -> {
            scope = payload as iq2
            lyb.H(result)
            step = 2
          }
          3 -> {
            scope = payload as iq2
            lyb.H(result)
            step = 3
          }
          4 -> {
            scope = payload as iq2
            lyb.H(result)
            step = 4
          }
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        if (step == 1) {
          payload = scope
          label = 2
          if (activePings.emit(unit, this) === suspended) return suspended
          step = 2
        }
        if (step == 2) {
          payload = scope
          label = 3
          // rd5.t with 10000 is the gap between ticks. After it, wz2.t is called on the scope
          // before pings is emitted again.
          if (rd5.t(10000L, this) === suspended) return suspended
          step = 3
        }
        if (step == 3) {
          wz2.t(scope)
          payload = scope
          label = 4
          if (pings.emit(unit, this) === suspended) return suspended
        }
        // Pings every 10 seconds until the scope is cancelled
        while (true) {
          // Example: with enabled false, each round is wait 10000, wz2.t, emit pings, so pings
          // fires every ten seconds and activePings stays silent until the setting turns true.
          // Every break leads only to returning the marker, and label tells the next resume where
          // to pick up.
          if ((scheduler.settings.enabled as k3a).value as Boolean) {
            payload = scope
            label = 5
            if (activePings.emit(unit, this) === suspended) break
          }
          payload = scope
          label = 3
          if (rd5.t(10000L, this) === suspended) break
          wz2.t(scope)
          payload = scope
          label = 4
          if (pings.emit(unit, this) === suspended) break
        }
        suspended
      }
      11 -> {
        // Waits 200 ms first, then asks watcher.isEligible about the activity. An activity that is
        // not eligible ends the run with nothing else done.
        val activity = argument as Activity
        val watcher = payload as ActivityWatcher
        when (label) {
          0 -> {
            lyb.H(result)
            label = 1
            if (rd5.t(200L, this) === suspended) return suspended
          }
          1 -> lyb.H(result)
          2 -> {
            lyb.H(result)
            return unit
          }
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        if (!(watcher.isEligible.invoke(activity) as Boolean)) return unit
        val task = ActivityTask(watcher, activity, null, 0)
        label = 2
        // For an eligible activity, ActivityTask runs through os9.E0 on kk6.a.z. Label 2 lets the
        // resume after it return unit directly.
        if (os9.E0(kk6.a.z, task, this) !== suspended) return unit
        suspended
      }
      12 -> {
        when (label) {
          0 -> {
            lyb.H(result)
            val reporter = payload as EventReporter
            val name = argument as String
            label = 1
            // Builds the first name to compare from this byte table through StringDecoder. After
            // each append the index moves on by the next entry of steps while entries remain, and
            // the loop stops once the index reaches 15, the table length. The second and third
            // names are built the same way.
            val bytes = byteArrayOf(105, -35, -123, -53, 98, 100, -90, 84, 108, 52, 76, -47, 101, -89, 53)
            val steps = jp6.S(4, 2, 3, 2)
            val collected = ArrayList<Any?>()
            var index = 0
            var stepIndex = 0
            while (index < 15) {
              index = StringDecoder.append(bytes[index], collected, index, 1)
              if (stepIndex < steps.size) {
                index += (steps[stepIndex] as Number).toInt()
                stepIndex++
              }
            }
            var event: SdkEvent? = null
            // The names are tried in order and the first match wins: the first gives PrimaryEvent,
            // the second SecondaryEvent and the third TertiaryEvent. A name that matches none
            // leaves event null, so the run ends without tracking anything.
            if (g9a.F(name, String(na2.z1(collected), f42.a), true)) {
              event = PrimaryEvent.INSTANCE
            } else {
              val secondBytes = byteArrayOf(
                111, 98, -92, 43, 102, -124, -60, -77, 102, -65, -6, -65, 104, 74, 40, 111,
                55, 126, -39, -34, 111, -102, -71, 66, 107, -63, -18, 3,
              )
              val secondSteps = jp6.S(3, 3, 3, 2, 4, 3, 3)
              val secondCollected = ArrayList<Any?>()
              var secondIndex = 0
              var secondStepIndex = 0
              while (secondIndex < 28) {
                secondIndex = StringDecoder.append(secondBytes[secondIndex], secondCollected, secondIndex, 1)
                if (secondStepIndex < secondSteps.size) {
                  secondIndex += (secondSteps[secondStepIndex] as Number).toInt()
                  secondStepIndex++
                }
              }
              if (g9a.F(name, String(na2.z1(secondCollected), f42.a), true)) {
                event = SecondaryEvent.INSTANCE
              } else {
                val thirdBytes = byteArrayOf(
                  114, 23, 103, 105, 67, 127, 110, -127, 101, 48, 9, 103, 65, 55, 1, -107,
                  105, 65, -45, 110, -53, 120, 103, 38, -7, -43,
                )
                val thirdSteps = jp6.S(2, 2, 4, 4, 2, 2, 3)
                val thirdCollected = ArrayList<Any?>()
                var thirdIndex = 0
                var thirdStepIndex = 0
                while (thirdIndex < 26) {
                  thirdIndex = StringDecoder.append(thirdBytes[thirdIndex], thirdCollected, thirdIndex, 1)
                  if (thirdStepIndex < thirdSteps.size) {
                    thirdIndex += (thirdSteps[thirdStepIndex] as Number).toInt()
                    thirdStepIndex++
                  }
                }
                if (g9a.F(name, String(na2.z1(thirdCollected), f42.a), true)) {
                  event = TertiaryEvent.INSTANCE
                }
              }
            }
            var outcome: Any? = unit
            if (event != null) {
              // Events picked by name are tracked with MatchedTrigger, while the else branch at
              // the end tracks a given event with DirectTrigger. outcome becomes the marker only
              // when track actually suspends.
              val tracked = (reporter.trackerLazy.value as EventTracker).track(event, MatchedTrigger.INSTANCE, this)
              if (tracked === jq2.COROUTINE_SUSPENDED) outcome = tracked
            }
            if (outcome === suspended) return suspended
          }
          1 -> lyb.H(result)
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        unit
      }
      13 -> {
        when (label) {
          0 -> {
            lyb.H(result)
            val flow = payload as ItemsFlow
            val collector = ItemsCollector(argument as ItemsView, 0)
            label = 1
            if (flow.collect(collector, this) === suspended) return suspended
          }
          1 -> lyb.H(result)
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        unit
      }
      14 -> {
        // Waits for SdkHolder.awaitReady, then runs a SuspendCall carrying the session and name
        // through os9.p0 on kk6.a.z, and returns that call's value as the result.
        val state = label
        if (state != 0 && state != 1) {
          Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
          return null
        }
        if (state == 0) lyb.H(result)
        val outcome: Any? = try {
          if (state == 0) {
            label = 1
            if (SdkHolder.awaitReady(this) === suspended) return suspended
          } else {
            // On resume, lyb.H runs inside the try, so anything it throws other than cancellation
            // is caught like any other failure.
            lyb.H(result)
          }
          val session = SdkHolder.sessionLazy.value as SessionManager
          val name = argument as String
          os9.p0(kk6.a.z, SuspendCall(null, session, name))
        } catch (e: CancellationException) {
          throw e
        } catch (e: Throwable) {
          zx8(e)
        }
        if (outcome !is zx8) outcome else null
      }
      15 -> {
        // One-shot refresh. It waits 1800000 ms (30 minutes), calls wz2.t on the scope, then
        // invokes the refresh action once; nothing here repeats it.
        val scope: iq2
        when (label) {
          0 -> {
            lyb.H(result)
            scope = payload as iq2
            payload = scope
            label = 1
            if (rd5.t(1800000L, this) === suspended) return suspended
          }
          1 -> {
            scope = payload as iq2
            lyb.H(result)
          }
          2 -> {
            lyb.H(result)
            return unit
          }
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        wz2.t(scope)
        val refresh = (argument as PeriodicRefresher).refresh as RefreshAction
        // payload is cleared before the last suspension because the label 2 branch never reads the
        // scope.
        payload = null
        label = 2
        if (refresh.invoke(this) !== suspended) return unit
        suspended
      }
      16 -> {
        when (label) {
          0 -> {
            lyb.H(result)
            // Inserts one row into Tables.recordTable. flag is always 1 and name comes from the
            // record. The data column is set only when record.data is not null, so a null leaves
            // that column out of the insert.
            val values = ContentValues()
            val record = argument as StoredRecord
            values.put(RecordColumns.flag, 1)
            values.put(RecordColumns.name, record.name)
            val data = record.data
            if (data != null) {
              values.put(RecordColumns.data, data)
            }
            val database = payload as SdkDatabase
            val table = Tables.recordTable
            label = 1
            // The label 1 branch does not look at the insert's result, so the run ends with unit
            // whatever insert returned.
            if (database.insert(table, values, this) === suspended) return suspended
          }
          1 -> lyb.H(result)
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        unit
      }
      17 -> {
        // Builds a session from the manager's environment, the params' options and the config
        // value. Session and params are passed to the manager's currentSession and currentParams
        // before the start task runs.
        val params = argument as SessionParams
        val manager = payload as SessionManager
        when (label) {
          0 -> {
            lyb.H(result)
            val session = SdkSession(manager.environment, params.options, manager.configLazy.value as SessionConfig)
            manager.currentSession.k(null, session)
            manager.currentParams.k(null, params)
            val start = SessionStartTask(session, null, 1)
            label = 1
            // SessionStartTask runs through os9.E0 on of3.a, and this body finishes only after
            // that call returns.
            if (os9.E0(of3.a, start, this) === suspended) return suspended
          }
          1 -> lyb.H(result)
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        unit
      }
      18 -> {
        when (label) {
          0 -> {
            lyb.H(result)
            val command = payload as SdkCommand
            val controller = argument as SdkController
            label = 1
            // The handle call's return value is the body's result, so a suspended handle passes
            // the marker straight up. On resume, the value delivered for label 1 is returned as it
            // is.
            SdkController.handle(controller, command, this)
          }
          1 -> {
            lyb.H(result)
            result
          }
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            null
          }
        }
      }
      19 -> {
        val queue = argument as PendingTaskQueue
        when (label) {
          0 -> {
            lyb.H(result)
            // Takes the current pending list and retries the read whenever pending.g returns false
            // for the value just read. The list that was read is the one whose tasks run below.
            val scope = payload as iq2
            val pending = queue.pending
            // Takes all pending tasks and leaves the queue empty
            var tasks: List<*>
            do {
              val value = pending.value
              tasks = value as List<*>
            } while (!pending.g(value, ht3.w))
            // Each taken task is started in the scope as its own PendingTaskRunner through os9.s.
            // The jobs list is then handed to rn8.h, whose return value is the result. An empty
            // list starts nothing.
            val jobs = ArrayList<Any?>(oa2.w0(tasks, 10))
            for (task in tasks) {
              jobs.add(os9.s(scope, null, PendingTaskRunner(task as PendingTask, null, 0), 3))
            }
            label = 1
            rn8.h(jobs, this)
          }
          1 -> {
            lyb.H(result)
            result
          }
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            null
          }
        }
      }
      20 -> {
        val route = argument as Route
        val registry = payload as RouteRegistry
        when (label) {
          0 -> {
            lyb.H(result)
            // Adds the route under route.key by building a new map each round and retrying until
            // routes.g accepts it. The map that was read is never changed in place.
            val routes = (registry.holder as Internals.StateView).state as k3a
            var updated: Map<*, *>
            do {
              val value = routes.value
              val current = value as Map<*, *>
              val key = route.key
              // An empty map becomes a singletonMap with one entry. Otherwise a LinkedHashMap copy
              // keeps the existing order, and a route whose key is already present replaces the
              // old value in its original position.
              if (current.isEmpty()) {
                updated = Collections.singletonMap(key, route)
              } else {
                val copy = LinkedHashMap<Any?, Any?>(current)
                copy[key] = route
                updated = copy
              }
            } while (!routes.g(value, updated))
            // Navigation to the key starts only after the map holds the route, with false as the
            // second argument.
            val request = RouteRequest(route.key)
            label = 1
            if (registry.navigate(request, false, this) === suspended) return suspended
          }
          1 -> lyb.H(result)
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        unit
      }
      21 -> {
        when (label) {
          0 -> {
            lyb.H(result)
            val events = (payload as GlobalEventBus).events
            val event = argument as GlobalEvent
            label = 1
            // Emits the event into the bus's events. The body finishes once emit returns, waiting
            // through the marker if emit suspends.
            if (events.emit(event, this) === suspended) return suspended
          }
          1 -> lyb.H(result)
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        unit
      }
      22 -> {
        when (label) {
          0 -> {
            lyb.H(result)
            val processor = payload as TextProcessor
            val text = argument as String
            label = 1
            // Delegates the text to TextProcessor.process with this instance as continuation, and
            // ends with unit once it completes.
            if (TextProcessor.process(processor, text, this) === suspended) return suspended
          }
          1 -> lyb.H(result)
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        unit
      }
      23 -> {
        when (label) {
          0 -> {
            lyb.H(result)
            // Builds one SQL statement from decoded fragments in this order: the head,
            // Tables.mainTable, a column fragment, Columns.key, a values fragment, the items
            // joined by the separator, and a closing fragment.
            val items = payload as List<*>
            val separatorBytes = byteArrayOf(44, -85, -17)
            val separatorSteps = jp6.R(2)
            val separatorCollected = ArrayList<Any?>()
            var separatorIndex = 0
            var separatorStepIndex = 0
            while (separatorIndex < 3) {
              separatorIndex = StringDecoder.append(separatorBytes[separatorIndex], separatorCollected, separatorIndex, 1)
              if (separatorStepIndex < separatorSteps.size) {
                separatorIndex += (separatorSteps[separatorStepIndex] as Number).toInt()
                separatorStepIndex++
              }
            }
            // Each item is passed through SqlFormatters.quoted and the results are joined with the
            // decoded separator.
            val joined = na2.b1(
              items, String(na2.z1(separatorCollected), f42.a), null, null, SqlFormatters.quoted, 30,
            )
            val builder = StringBuilder()
            val headBytes = byteArrayOf(
              68, -46, 90, -40, 69, -61, 79, 76, -112, -106, 53, -28, 69, 110, 78, -56, 84, -45,
              -127, 69, 62, 36, 103, 120, 32, -24, -98, 70, -92, 23, -108, -89, 82, 83, -66, 91, 79,
              -6, 35, 97, 56, 77, 3, 87, 113, 72, 32, 95, -11, 86, 85,
            )
            val headSteps = jp6.S(3, 2, 4, 3, 2, 4, 2, 4, 3, 4, 4, 4)
            val headCollected = ArrayList<Any?>()
            var headIndex = 0
            var headStepIndex = 0
            while (headIndex < 51) {
              headIndex = StringDecoder.append(headBytes[headIndex], headCollected, headIndex, 1)
              if (headStepIndex < headSteps.size) {
                headIndex += (headSteps[headStepIndex] as Number).toInt()
                headStepIndex++
              }
            }
            val withTable = builder.append(String(na2.z1(headCollected), f42.a)).append(Tables.mainTable)
            val columnBytes = byteArrayOf(
              32, 0, 3, -47, 87, 109, 108, 72, 89, 101, 69, -18, -84, 85, -9, 82, 92, -33, 93,
              101, 69, -123, -94, -70, -112, 32, -22, 50, 66, 98,
            )
            val columnSteps = jp6.S(3, 2, 2, 4, 4, 4, 4)
            val columnCollected = ArrayList<Any?>()
            var columnIndex = 0
            var columnStepIndex = 0
            while (columnIndex < 30) {
              columnIndex = StringDecoder.append(columnBytes[columnIndex], columnCollected, columnIndex, 1)
              if (columnStepIndex < columnSteps.size) {
                columnIndex += (columnSteps[columnStepIndex] as Number).toInt()
                columnStepIndex++
              }
            }
            val withColumn = withTable.append(String(na2.z1(columnCollected), f42.a)).append(Columns.key)
            val valuesBytes = byteArrayOf(
              32, 38, -63, 90, -40, 73, 10, -23, 123, -118, 78, -63, -84, 65, 67, 32, 65, -119,
              42, -34, 40, -15, -49,
            )
            val valuesSteps = jp6.S(4, 4, 4, 4, 2)
            val valuesCollected = ArrayList<Any?>()
            var valuesIndex = 0
            var valuesStepIndex = 0
            while (valuesIndex < 23) {
              valuesIndex = StringDecoder.append(valuesBytes[valuesIndex], valuesCollected, valuesIndex, 1)
              if (valuesStepIndex < valuesSteps.size) {
                valuesIndex += (valuesSteps[valuesStepIndex] as Number).toInt()
                valuesStepIndex++
              }
            }
            val withValues = withColumn.append(String(na2.z1(valuesCollected), f42.a)).append(joined)
            val tailBytes = byteArrayOf(41, -78, -18)
            val tailSteps = jp6.R(2)
            val tailCollected = ArrayList<Any?>()
            var tailIndex = 0
            var tailStepIndex = 0
            while (tailIndex < 3) {
              tailIndex = StringDecoder.append(tailBytes[tailIndex], tailCollected, tailIndex, 1)
              if (tailStepIndex < tailSteps.size) {
                tailIndex += (tailSteps[tailStepIndex] as Number).toInt()
                tailStepIndex++
              }
            }
            val sql = withValues.append(String(na2.z1(tailCollected), f42.a)).toString()
            val database = argument as SdkDatabase
            // StatementBlock receives the items list as well as the SQL text. It runs on the
            // database held in argument, while payload holds the items: the reverse of how kind 16
            // uses the two fields.
            val statement = StatementBlock(23, sql, payload as List<*>)
            label = 1
            if (database.execute(statement, this) === suspended) return suspended
          }
          1 -> lyb.H(result)
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        unit
      }
      24 -> {
        val handler = payload as WebViewScriptHandler
        val view = argument as WebView
        when (label) {
          0 -> {
            lyb.H(result)
            // Setup runs through os9.E0 on kk6.a.z and must finish before the handler injects into
            // the view. Label 1 resumes straight to the injection, and label 2 ends the run.
            val setup = WebViewSetupBlock(view, null, handler)
            label = 1
            if (os9.E0(kk6.a.z, setup, this) === suspended) return suspended
          }
          1 -> lyb.H(result)
          2 -> {
            lyb.H(result)
            return unit
          }
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        label = 2
        if (WebViewScriptHandler.inject(handler, view, this) !== suspended) return unit
        suspended
      }
      25 -> {
        when (label) {
          0 -> {
            lyb.H(result)
            val initializer = payload as SdkInitializer
            val context = argument as Context
            label = 1
            // Starts the initializer with the context and ends with unit once start returns.
            if (initializer.start(context, this) === suspended) return suspended
          }
          1 -> lyb.H(result)
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        unit
      }
      26 -> {
        // Creates two ContextTask jobs in the scope through os9.s, one built with 8 and one with
        // 3. It then reads the result of the one built with 3 through started.f, and after that
        // the one built with 8 through pending.s.
        val collector = argument as DeviceInfoCollector
        val state = label
        if (state != 0 && state != 1 && state != 2) {
          Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
          return null
        }
        val snapshot: InfoSnapshot
        val other: Any?
        if (state == 2) {
          snapshot = payload as InfoSnapshot
          lyb.H(result)
          other = result
        } else {
          val pending: z53
          val awaited: Any?
          if (state == 1) {
            pending = payload as z53
            lyb.H(result)
            awaited = result
          } else {
            lyb.H(result)
            val scope = payload as iq2
            val context = collector.env.context as Context
            pending = os9.s(scope, null, ContextTask(context, null, 8), 3)
            val started: hk5 = os9.s(scope, null, ContextTask(context, null, 3), 3)
            // payload carries the job built with 8 across the first suspension, then the first
            // snapshot across the second. The locals do not survive a resume, so each resumed
            // branch reads them back from there.
            payload = pending
            label = 1
            awaited = started.f(this)
            if (awaited === suspended) return suspended
          }
          snapshot = awaited as InfoSnapshot
          payload = snapshot
          label = 2
          other = pending.s(this)
          if (other === suspended) return suspended
        }
        // The pair holds the snapshot from the task built with 3 first and the one built with 8
        // second. It is handed to the controller's scheduler inside a SuspendCall, with the flags
        // false, false, false, false, true and 15.
        val pair = InfoPair(snapshot, other as InfoSnapshot)
        val controller = collector.controller
        TaskScheduler.schedule(controller.scheduler, false, false, false, false, true, SuspendCall(controller, pair, null, 6), 15)
        unit
      }
      // Kinds 27 and 28 run in helper methods that read and write the same label, payload and
      // argument fields.
      27 -> resolveWithFallback(result)
      28 -> refreshAll(result)
      else -> {
        when (label) {
          0 -> {
            lyb.H(result)
            // Kind 29 and any unlisted kind track the given event with DirectTrigger. Unlike kind
            // 12, no name lookup is done first.
            val tracker = (payload as EventDispatcher).trackerLazy.value as EventTracker
            val event = argument as SdkEvent
            label = 1
            if (tracker.track(event, DirectTrigger.INSTANCE, this) === suspended) return suspended
          }
          1 -> lyb.H(result)
          else -> {
            Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        unit
      }
    }
  }

  /**
   * Kind 27: initializes SdkHolder with the context, then returns SdkHolder.resultLazy.value. Any
   * failure other than cancellation, from initialization, from lyb.H on resume or from reading the
   * value, yields null instead of an exception. Cancellation is rethrown.
   */
  private fun resolveWithFallback(result: Any?): Any? {
    val suspended = jq2.COROUTINE_SUSPENDED
    val state = label
    if (state != 0 && state != 1) {
      Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
      return null
    }
    if (state == 0) lyb.H(result)
    val outcome: Any? = try {
      if (state == 0) {
        val context = argument as Context
        label = 1
        if (SdkHolder.initialize(context, this) === suspended) return suspended
      } else {
        lyb.H(result)
      }
      SdkHolder.resultLazy.value
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      zx8(e)
    }
    return if (outcome !is zx8) outcome else null
  }

  /**
   * Kind 28 runs four phases in order. First it copies the scheduler's current items into the
   * controller cache and creates one SuspendStep per module. It then waits for the initializer to
   * start, passes the module jobs to rn8.h, and finally dispatches the sender block on kk6.a.z.
   * Labels 1, 2 and 3 resume at the second, third and fourth phase. Every normal finish calls
   * wz2.h on the session scope.
   */
  private fun refreshAll(result: Any?): Any? {
    val session = argument as SdkSession
    val suspended = jq2.COROUTINE_SUSPENDED
    val state = label
    val unit: Any = y8b.a
    // Label 3 means the dispatch already finished, so only the closing wz2.h call remains. The
    // same call ends the path where the dispatch returned without suspending.
    if (state == 3) {
      lyb.H(result)
      wz2.h(session.scope, null)
      return unit
    }
    if (state != 0 && state != 1 && state != 2) {
      Internals.errors.fail("call to 'resume' before 'invoke' with coroutine")
      return null
    }
    if (state != 2) {
      val jobs: List<*>
      if (state == 1) {
        jobs = payload as List<*>
        lyb.H(result)
      } else {
        lyb.H(result)
        val scope = payload as iq2
        val controller = session.controllerLazy.value as SdkController
        val cache = controller.cache
        val items = (controller.scheduler.holder.flow as k3a).value as List<*>
        // The cache is filled from the scheduler's items before any module step is created, so
        // this copy always precedes the module jobs.
        cache.store.putAll(items)
        val modules = session.modulesLazy.value as Iterable<*>
        val started = ArrayList<Any?>(oa2.w0(modules, 10))
        for (module in modules) {
          started.add(os9.s(scope, null, SuspendStep(module as SdkModule, null, 19), 3))
        }
        val initializer = session.initializer
        // The module job list rides in payload across the awaitStart suspension. It is cleared
        // before the rn8.h suspension, because the label 2 branch does not need it.
        payload = started
        label = 1
        if (initializer.awaitStart(this) === suspended) return suspended
        jobs = started
      }
      payload = null
      label = 2
      if (rn8.h(jobs, this) === suspended) return suspended
    } else {
      lyb.H(result)
    }
    val sender = session.sender
    label = 3
    val block = DispatchBlock(sender, null, 17)
    // The dispatch result is folded into the unit value unless it is the marker, so a
    // non-suspending dispatch falls through to the scope call below.
    val dispatched = os9.E0(kk6.a.z, block, this)
    if ((if (dispatched !== jq2.COROUTINE_SUSPENDED) unit else dispatched) === suspended) return suspended
    wz2.h(session.scope, null)
    return unit
  }

  /**
   * Used by kinds that capture only an argument. payload stays null until create or invoke puts
   * the receiver there.
   */
  constructor(argument: Any?, completion: mo2?, kind: Int) : super(2, completion) {
    this.kind = kind
    this.argument = argument
  }

  /**
   * General form for kinds that capture two values: payload first, then argument, then completion.
   */
  constructor(payload: Any?, argument: Any?, completion: mo2?, kind: Int) : super(2, completion) {
    this.kind = kind
    this.payload = payload
    this.argument = argument
  }

  /**
   * Flow form for the collect kinds. The flow becomes payload and the subscriber becomes argument,
   * with completion placed second rather than third.
   */
  constructor(flow: ke4, completion: mo2?, argument: Any?, kind: Int) : super(2, completion) {
    this.kind = kind
    this.payload = flow
    this.argument = argument
  }
}
