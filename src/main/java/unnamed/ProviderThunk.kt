/*
 * Puts thirty no-argument actions behind one function type: indexes 0 to 28, plus an else branch
 * for any other index. caseIndex picks the action and payload is cast to the type that action
 * needs. invoke is the only entry point and keeps no state of its own; a payload of the wrong type
 * for its case fails the cast. Many cases forward to a helper on the payload, while a few build
 * values inline, such as a saved-state handle, a serial descriptor or a latest timestamp.
 */
package unnamed

import android.content.Context
import android.view.inputmethod.BaseInputConnection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandlesProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import com.obrolio.MainActivity
import com.obrolio.RootViewModel
import com.obrolio.feature.main.MainRouteKt
import com.obrolio.feature.main.MainTab
import com.obrolio.feature.main.billing.PaymentRouteKt
import com.obrolio.feature.main.billing.PaymentViewModel
import com.obrolio.feature.main.mchd.list.MchdListRouteKt
import com.obrolio.feature.main.mchd.list.MchdListViewModel
import com.obrolio.feature.main.notifications.NotificationsRouteKt
import com.obrolio.feature.main.notifications.NotificationsViewModel
import com.obrolio.feature.main.profile.ProfileRouteKt
import com.obrolio.feature.main.profile.ProfileScreenKt
import com.obrolio.feature.main.profile.ProfileViewModel
import com.obrolio.feature.main.profile.SubscriptionInfo
import com.obrolio.update.RealRuStoreUpdateGateway
import io.opentelemetry.android.instrumentation.network.NetworkChangeInstrumentation
import io.opentelemetry.android.instrumentation.screenorientation.ScreenOrientationInstrumentation
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import kotlin.math.max
import okio.Buffer

class ProviderThunk(
    @JvmField val payload: Any?,
    @JvmField val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        // True when the database is not in compatibility mode, or when it is in that mode and
        // already open.
        0 -> (payload as DatabaseHolder).database.let { !it.inCompatibilityMode() || it.`isOpenInternal$room_runtime`() }
        // Creates an input connection on the session's view; the false argument turns off full
        // editor mode.
        1 -> (payload as TextInputSession).let { view -> BaseInputConnection(view.view, false) }
        2 -> MainActivity.openRustoreListing(payload as MainActivity)
        3 -> MainActivity.logout(payload as RootViewModel)
        4 -> MainRouteKt.createTabState(payload as MainTab)
        5 -> MchdListRouteKt.refreshList(payload as MchdListViewModel)
        6 -> ValueResolver.resolve((payload as ValueSource).source()) as ResolvedValue
        // Returns the entry's saved-state handle only once the entry is on the back stack and only
        // while its lifecycle is not destroyed; in every other case the failure is reported and
        // the handle stays null.
        7 -> (payload as NavEntry).let { entry ->
            val entryState = entry.state
            var handle: Any? = null
            if (entryState.addedToBackStack) {
                if (entryState.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    // The handle comes from a view model kept in the entry's own store, so
                    // repeated calls for the same entry reach the same holder.
                    handle = ViewModelProvider.create(
                        entryState.owner,
                        entryState.defaultFactory.value as ViewModelProvider.Factory,
                    ).get(HandleHolderViewModel::class).handle
                } else {
                    Failures.shared.illegalState("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
            } else {
                Failures.shared.illegalState("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
            }
            handle
        }
        8 -> NavLinkSpec(payload as String, null, null)
        9 -> NavHostFragment.d(payload as NavHostFragment)
        // Looks up the network-change instrumentation through the host's loader.
        10 -> (payload as NetworkInstrumentationHost).loader
            .getByType(NetworkChangeInstrumentation::class.java)
        11 -> NotificationsRouteKt.refreshModel(payload as NotificationsViewModel)
        12 -> (payload as ContextHolder).let { workManager ->
            AppContextWrapper(workManager.context as Context)
        }
        13 -> (payload as PendingCall).let { stateFlow ->
            stateFlow.function
                .call(stateFlow.argument)
        }
        14 -> PaymentRouteKt.retryPayment(payload as PaymentViewModel)
        15 -> (payload as PolymorphicSerializerCore).let { thunk ->
            ContextualDescriptor(
                DescriptorBuilders.buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKinds.OPEN,
                    arrayOf<SerialDescriptorBase>(),
                    DescriptorBuilderLambda(thunk, 5),
                ),
                thunk.baseClass,
            )
        }
        // Latest timestamp across stored records and pending entries, with 0 standing in for an
        // empty side; records up to 120 and no pending entries give max(120, 0) = 120.
        16 -> (payload as SyncState).let { state ->
            max(
                state.records()
                    .maxOfOrNull { it.timestamp() } ?: 0L,
                state.pendingByKey.values
                    .maxOfOrNull { it.timestamp() } ?: 0L,
            )
        }
        17 -> ProfileRouteKt.refreshProfileData(payload as ProfileViewModel)
        18 -> ProfileScreenKt.usagePercentFraction(payload as SubscriptionInfo)
        19 -> (payload as FloatSource).let { currentPageFraction ->
            if (currentPageFraction.invoke() >= 1f) 1f else 0.3f
        }
        20 -> RealRuStoreUpdateGateway.createManager(payload as RealRuStoreUpdateGateway)
        21 -> (payload as RecomposerCore).let { error ->
            var snapshotChangeNotifier: PendingContinuation? = null
            // The awaiter is taken and the phase checked under the state lock, but the awaiter is
            // resumed only after the lock is released.
            synchronized(error.stateLock) {
                snapshotChangeNotifier = error.deriveAwaiter()
                // A phase at or before ShuttingDown in enum order throws a cancellation exception
                // carrying the close cause, so no awaiter is resumed.
                if ((error.state.value as RecomposerPhase).compareTo(RecomposerPhase.ShuttingDown) <= 0) {
                    val cancellationException = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                    cancellationException.initCause(error.closeCause)
                    throw cancellationException
                }
            }
            if (snapshotChangeNotifier != null) {
                (snapshotChangeNotifier as CancellableAwaiter).resumeWith(UnitValue.instance)
            }
            UnitValue.instance
        }
        22 -> (payload as BufferHolder).buffer.value.let { buffer ->
            BufferSource(buffer as Buffer)
        }
        // Runs the runnable and returns unit, unlike the callable case, which returns the call's
        // own result.
        23 -> {
            (payload as Runnable).run()
            UnitValue.instance
        }
        24 -> (payload as Callable<*>).call()
        25 -> (payload as DeferredValue).let { field ->
            val propertyAcc = field.reader
            val reflectField = field.current
            // Reads through the reader only when the current value is set; otherwise the
            // not-initialized failure is reported and null is returned.
            if (reflectField != null) {
                propertyAcc.read(field, reflectField)
            } else {
                Failures.shared.notInitialized("Value should be initialized")
                null
            }
        }
        26 -> {
            val recorder = payload as StateSaver
            val extras = CoreHelpers.bundleOf()
            recorder.registry.saveInto(extras)
            // Returns null instead of an empty bundle when the registry saved nothing.
            if (extras.isEmpty) null else extras
        }
        27 -> (payload as ViewModelStoreOwner).let { owner ->
            SavedStateHandlesProvider.a(owner)
        }
        // Registers a new observer for the component on the component's own lifecycle, then
        // returns unit.
        28 -> {
            (payload as LifecycleComponent).lifecycle.addObserver(ComponentObserver(payload as LifecycleComponent))
            UnitValue.instance
        }
        else -> (payload as OrientationInstrumentationHost).loader
            .getByType(ScreenOrientationInstrumentation::class.java)
    }
}
