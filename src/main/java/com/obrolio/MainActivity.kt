/*
 * Hosts the app's single Compose UI: it builds the navigation graph for authentication,
 * onboarding, the main area, connection and issuance flows and debug screens, and draws an update
 * gate over it when one is set. A tapped push notification is turned into a NotificationTarget and
 * kept in pendingPushTarget, which the activity and MainContent share. The activity fills that
 * state from the launch intent or from each new intent. MainContent applies it once the user is
 * inside the "main" graph, then clears it. A forced logout also clears it and resets navigation to
 * the welcome screen.
 */
package com.obrolio

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.obrolio.core.data.notifications.model.toNotificationKind
import com.obrolio.core.designsystem.theme.TrnTheme
import com.obrolio.core.designsystem.theme.auroraBackground
import com.obrolio.core.network.auth.AuthEvent
import com.obrolio.debug.debugScreens
import com.obrolio.feature.auth.navigation.authGraph
import com.obrolio.feature.main.navigation.MainDebugAction
import com.obrolio.feature.main.navigation.MainRoutes
import com.obrolio.feature.main.navigation.mainGraph
import com.obrolio.feature.main.notifications.NotificationTarget
import com.obrolio.feature.main.notifications.notificationTarget
import com.obrolio.feature.onboarding.navigation.edoConnectGraph
import com.obrolio.feature.onboarding.navigation.onboardingGraph
import com.obrolio.feature.onboarding.navigation.ukepIssueGraph
import com.obrolio.push.PushTokenManager
import com.obrolio.update.UpdateGateOverlay
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var pushTokenManager: PushTokenManager

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. The result is ignored, so a denial does not stop startup.
     */
    private val notifPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { /* продолжаем независимо от результата */ }

    /** Pending push-tap target. Применяется, когда граф "main" есть в текущей иерархии,
     *  после чего сбрасывается. */
    internal val pendingPushTarget: MutableState<NotificationTarget?> = mutableStateOf(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a fresh launch the intent is always read. After recreation it is read again only if a
        // target was still waiting, so a target that was already applied does not navigate a
        // second time after, for example, a rotation.
        if (savedInstanceState == null || savedInstanceState.getBoolean("push_pending")) {
            pendingPushTarget.value = intent.pushTarget()
        }

        // Android 13+ требует runtime-permission на показ уведомлений.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            notifPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        pushTokenManager.syncToken()

        // A true value asks for dark status and navigation bar icons, which suit a light
        // background.
        val lightBars = true
        val roboCtl = WindowCompat.getInsetsController(window, window.decorView)
        roboCtl.isAppearanceLightStatusBars = lightBars
        roboCtl.isAppearanceLightNavigationBars = lightBars

        setContent { MainContent(this) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A target not yet applied (e.g. waiting behind PIN unlock) is read from the intent again.
        outState.putBoolean("push_pending", pendingPushTarget.value != null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the activity's intent, so a later recreation with "push_pending" set reads this
        // intent's extras rather than those of the original launch.
        setIntent(intent)
        pendingPushTarget.value = intent.pushTarget()
    }
}

@Composable
private fun MainContent(activity: MainActivity) {
    TrnTheme {
        val rootViewModel = hiltViewModel<RootViewModel>()
        val navController = rememberNavController()
        val scope = rememberCoroutineScope()
        // Computed once per composition, so recomposition does not change the auth graph's start
        // destination.
        val startDestination = androidx.compose.runtime.remember { rootViewModel.initialAuthDestination() }

        // Pending push-tap: applied only when the "main" graph is in the current back stack entry's hierarchy.
        // The target is applied once and then cleared from Activity state.
        val currentEntry by navController.currentBackStackEntryAsState()
        val pushTarget by activity.pendingPushTarget
        // Keyed on both values, so the effect runs again when a new target arrives and again on
        // each back stack change. A target that arrives while the user is outside "main" (for
        // example behind PIN unlock) waits until the user reaches a "main" destination.
        LaunchedEffect(pushTarget, currentEntry) {
            val target = pushTarget ?: return@LaunchedEffect
            // hierarchy yields the destination and all of its parent graphs, so any screen nested
            // anywhere under "main" passes this check.
            if (currentEntry?.destination?.hierarchy?.any { it.route == "main" } != true) return@LaunchedEffect

            // Cleared before navigating: the navigation changes currentEntry and restarts this
            // effect, which then finds null and does nothing.
            activity.pendingPushTarget.value = null
            when (target) {
                is NotificationTarget.Document ->
                    navController.navigate(MainRoutes.documentDetail(target.id))
                NotificationTarget.DocumentsList ->
                    navController.navigate("main/root/documents") {
                        // Pops the root ("main/root" or its documents variant) itself, so the
                        // documents screen becomes the new root and Back does not return to the
                        // old root.
                        popUpTo("main")
                    }
                NotificationTarget.McdList ->
                    navController.navigate("main/mchd/list")
                is NotificationTarget.Support ->
                    navController.navigate(MainRoutes.helpThread(target.id))
            }
        }

        // Watch for forced logout: при разлогине открываем экран welcome.
        androidx.compose.runtime.LaunchedEffect(Unit) {
            // Keyed on Unit, so one collector lives for the whole composition and is not restarted
            // on recomposition.
            rootViewModel.authEvents.collect { ev ->
                if (ev is AuthEvent.LoggedOut) {
                    // Pending push-tap target — от старого юзера. Стираем пока навигируем на welcome.
                    activity.pendingPushTarget.value = null
                    navController.navigate("auth/welcome") {
                        // Pops every entry including the graph root, so welcome becomes the only
                        // entry and Back leaves the app.
                        popUpTo(navController.graph.id) { inclusive = true }
                    }
                }
            }
        }

        // Box stacks its children in order, so the update overlay declared after the NavHost is
        // drawn on top of it.
        Box(modifier = Modifier.fillMaxSize().auroraBackground()) {
            NavHost(
                navController = navController,
                startDestination = "auth",
                modifier = Modifier.fillMaxSize(),
            ) {
                // The first callback runs in the composition's coroutine scope, so the post-auth
                // destination is resolved before navigating. Popping "auth" inclusively keeps Back
                // from returning to the auth screens.
                authGraph(
                    navController,
                    {
                        scope.launch {
                            val destination = rootViewModel.resolveDestinationAfterAuth()
                            navController.navigate(destination) {
                                popUpTo("auth") { inclusive = true }
                            }
                        }
                    },
                    startDestination,
                    { rootViewModel.logout() },
                )
                // Finishing onboarding swaps the whole onboarding graph for "main", so Back cannot
                // re-enter onboarding.
                onboardingGraph(navController) {
                    navController.navigate("main") {
                        popUpTo("onboarding") { inclusive = true }
                    }
                }
                // Some destinations are asked of the view model at the moment of the click rather
                // than fixed when the graph is built.
                mainGraph(
                    navController,
                    { action -> handleDebugAction(rootViewModel, navController, action) },
                    { navController.navigate("edo-connect") },
                    { navController.navigate(rootViewModel.issueEntryDestination()) },
                    { navController.navigate(rootViewModel.ukepCardDestination()) },
                    { navController.navigate("ukep-issue/intro") },
                )
                // Finishing a flow pops its entire graph inclusively, which returns the user to
                // the screen that opened the flow.
                edoConnectGraph(navController) { navController.popBackStack("edo-connect", inclusive = true) }
                ukepIssueGraph(navController) { navController.popBackStack("ukep-issue", inclusive = true) }
                debugScreens(navController)
            }

            // Show update gate overlay while there is a gate state
            val updGate = rootViewModel.updateGate.collectAsStateWithLifecycle().value
            // A null gate state means no overlay. While one is set, it covers the navigation
            // content.
            if (updGate != null) {
                UpdateGateOverlay(
                    updGate,
                    { rootViewModel.onHardUpdateClick(activity) },
                    {
                        // The second overlay action opens the app's store page through an
                        // ACTION_VIEW intent for whatever app handles that address.
                        val storeIntent = Intent(
                            Intent.ACTION_VIEW,
                            "https://www.rustore.ru/catalog/app/com.obrolio".toUri()
                        )
                        activity.startActivity(storeIntent)
                    },
                )
            }
        }
    }
}

/**
 * Applies the debug actions that the main graph exposes: each one changes state in the view model
 * and then rebuilds the back stack.
 */
private fun handleDebugAction(
    vm: RootViewModel,
    navController: androidx.navigation.NavHostController,
    action: MainDebugAction,
) {
    when (action) {
        MainDebugAction.ResetOnboarding -> {
            vm.resetOnboarding()
            // Returns to the auth graph with "main" popped inclusively, so the reset onboarding
            // state decides the next route.
            navController.navigate("auth") {
                popUpTo("main") { inclusive = true }
            }
        }
        MainDebugAction.Logout -> {
            vm.logout()
            // Same reset as a forced logout, but started locally instead of by an auth event.
            navController.navigate("auth/welcome") {
                popUpTo(navController.graph.id) { inclusive = true }
            }
        }
    }
}

/**
 * Reads the push extras as is; a missing kind reads as an unknown kind, a missing entity id as null.
 */
internal fun Intent.pushTarget(): NotificationTarget? = notificationTarget(
    kind = getStringExtra("kind").toNotificationKind(),
    entityId = getStringExtra("entity_id"),
)
