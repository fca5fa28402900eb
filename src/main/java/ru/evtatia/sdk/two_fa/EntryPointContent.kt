/*
 * Builds the two-fa navigation graph. The entry point screen loads the process's session types
 * through a view model scoped to the activity. Its NavigateToConfirmation effect fills a
 * remembered options list, and navigateToSession takes types from that list to open the SMS,
 * e-mail or phone call screen, dropping the entry point from the back stack. The phone call
 * destination receives the same list, so the types left in it stay available there as its
 * fallback.
 */
package ru.evtatia.sdk.two_fa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmInteractor
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint
import ru.evtatia.sdk.two_fa.entryPoint.impl.AuthContextLoader
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointViewModelFactory
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallInteractor
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractor
import ru.evtatia.sdk.two_fa.utils.ContextHolder
import unnamed.FeatureRuntime

/** The two-fa screens: the entry point, then the confirmation of each session type the process offers. */
object EntryPointContent {

    /**
     * The options list is remembered, so it survives recomposition. It is shared by the entry
     * point callback, navigateToSession and the phone call destination, and all three change it in
     * place.
     */
    @JvmStatic
    @Composable
    fun show(
        contextLoader: AuthContextLoader,
        smsConfirmInteractor: SmsConfirmInteractor,
        phoneCallInteractor: PhoneCallInteractor,
        emailConfirmInteractor: EmailConfirmInteractor,
        config: Config,
        contextHolder: ContextHolder,
        analyticsLogger: AnalyticsLogger?,
        onConfirmed: () -> Unit,
        onClose: () -> Unit,
    ) {
        val navigation = rememberNavController()
        // The session types not yet offered, in the order the context gave them.
        val options = remember { mutableListOf<SessionType>() }
        NavHost(navigation, startDestination = Route.EntryPoint) {
            composable<Route.EntryPoint> {
                // Received types are appended, then the first is taken. For example, [PHONE_CALL,
                // SMS] removes PHONE_CALL; navigateToSession then removes SMS as the fallback and
                // opens PhoneCall(SMS), leaving the list empty. [SMS, EMAIL] opens SMS and keeps
                // EMAIL in the list. An empty result closes the flow through onClose.
                EntryPointScreen(config, contextLoader, contextHolder) { received ->
                    options.addAll(received)
                    if (options.isEmpty()) onClose() else navigateToSession(navigation, options.removeAt(0), options)
                }
            }
            // Each confirmation content object is built from its dependencies and invoked directly
            // as this destination's body, with the scope, back-stack entry and current composer.
            composable<Route.SmsConfirm> { entry ->
                SmsConfirmContent(config, smsConfirmInteractor, contextHolder, analyticsLogger, onClose, onConfirmed, navigation)
                    .invoke(this, entry, currentComposer, 0)
            }
            composable<Route.EmailConfirm> { entry ->
                EmailConfirmContent(analyticsLogger, config, emailConfirmInteractor, contextHolder, navigation, onClose, onConfirmed)
                    .invoke(this, entry, currentComposer, 0)
            }
            // Only the phone call content receives the options list.
            composable<Route.PhoneCall> { entry ->
                PhoneCallConfirmContent(config, phoneCallInteractor, contextHolder, analyticsLogger, onClose, onConfirmed, options, navigation)
                    .invoke(this, entry, currentComposer, 0)
            }
            // The help route carries the session type whose texts to show. Done pops this entry,
            // returning to the one beneath it.
            composable<Route.ConfirmationHelp> { entry ->
                ConfirmationHelpScreen(entry.toRoute<Route.ConfirmationHelp>().sessionType) { navigation.popBackStack() }
            }
        }
    }
}

/** Opens the confirmation of [type]; a phone call takes the next of [options] as its fallback. */
internal fun navigateToSession(navigation: NavController, type: SessionType, options: MutableList<SessionType>) {
    // For example, options [SMS] with type PHONE_CALL open PhoneCall(SMS) and empty the list; if
    // the list is already empty, the fallback is UNKNOWN_ENUM. SMS and EMAIL leave the list
    // untouched.
    val route = when (type) {
        SessionType.SMS -> Route.SmsConfirm
        SessionType.EMAIL -> Route.EmailConfirm
        SessionType.PHONE_CALL -> Route.PhoneCall(options.removeFirstOrNull() ?: SessionType.UNKNOWN_ENUM)
        // An UNKNOWN_ENUM type is refused with UnsupportedOperationException before any navigation
        // happens.
        SessionType.UNKNOWN_ENUM -> throw UnsupportedOperationException("this SessionType not supported")
    }
    // popUpTo the entry point with inclusive set removes the entry point from the back stack, so
    // the user does not return to it once the first confirmation opens.
    navigation.navigate(route) { popUpTo<Route.EntryPoint> { inclusive = true } }
}

@Composable
private fun EntryPointScreen(
    config: Config,
    contextLoader: AuthContextLoader,
    contextHolder: ContextHolder,
    onNavigate: (List<SessionType>) -> Unit,
) {
    // The holder's context must be EntryPointActivity, or a ClassCastException is thrown. Scoping
    // the view model to the activity returns the same runtime on every composition while the
    // activity lives.
    val activity = contextHolder.context as EntryPointActivity
    val runtime = viewModel<FeatureRuntime<EntryPoint.State, EntryPoint.Action, EntryPoint.Effect>>(
        viewModelStoreOwner = activity,
        factory = EntryPointViewModelFactory(config, contextLoader, activity),
    )
    // The effect is keyed on the runtime, so one coroutine collects effects for as long as this
    // screen stays composed; NavigateToConfirmation forwards its options to onNavigate.
    LaunchedEffect(runtime) {
        runtime.effects.collect { effect ->
            when (effect) {
                is EntryPoint.Effect.NavigateToConfirmation -> onNavigate(effect.options)
            }
        }
    }
    val state by runtime.states.collectAsState()
    Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
        // Init shows a spinner. InitialError shows the failure text with a retry button that
        // dispatches Retry, which the view model handles only from this state.
        when (val shown = state) {
            is EntryPoint.State.Init -> CircularProgressIndicator()
            is EntryPoint.State.InitialError -> Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(contextHolder.failureText(shown.failure))
                Button(onClick = { runtime.dispatch(EntryPoint.Action.Retry) }) {
                    Text(stringResource(StringResources.two_fa_technical_error_action))
                }
            }
        }
    }
}

@Composable
private fun ConfirmationHelpScreen(sessionType: SessionType, onDone: () -> Unit) {
    // Only EMAIL selects the e-mail texts; SMS, PHONE_CALL and UNKNOWN_ENUM all show the SMS help.
    val email = sessionType == SessionType.EMAIL
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            stringResource(if (email) StringResources.two_fa_email_confirmation_help_title else StringResources.two_fa_sms_confirmation_help_title),
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(stringResource(if (email) StringResources.two_fa_email_confirmation_help_description else StringResources.two_fa_sms_confirmation_help_description))
        Button(onClick = onDone) { Text(stringResource(StringResources.two_fa_confirmation_help_action)) }
    }
}
