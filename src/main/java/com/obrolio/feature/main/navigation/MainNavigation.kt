/*
 * Registers the nested "main" navigation graph and links every screen to the others by calling
 * NavController with route strings. Document and help routes come from MainRoutes, and the other
 * targets are literal strings that must match the composable patterns declared here exactly.
 * Callbacks passed into mainGraph are forwarded unchanged to the screens that use them, and back
 * actions go through nazad. The notifications shortcut, the support thread's completion and both
 * MCHD flows rewrite the back stack instead of only pushing onto it.
 */
package com.obrolio.feature.main.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.obrolio.core.common.navigation.nazad
import com.obrolio.feature.main.MainRoute
import com.obrolio.feature.main.MainTab
import com.obrolio.feature.main.billing.PaymentRoute
import com.obrolio.feature.main.documents.DocumentDetailRoute
import com.obrolio.feature.main.faq.FaqScreen
import com.obrolio.feature.main.mchd.MchdSelectorRoute
import com.obrolio.feature.main.mchd.list.MchdListRoute
import com.obrolio.feature.main.mchd.send.MchdSendEmployeeRoute
import com.obrolio.feature.main.mchd.xml.MchdXmlFlowRoute
import com.obrolio.feature.main.notifications.NotificationsRoute
import com.obrolio.feature.main.support.SupportListRoute
import com.obrolio.feature.main.support.SupportThreadRoute

/**
 * onDebugAction reaches MainRoute as onAction. The other five callbacks keep their names and are
 * not invoked in this function.
 */
fun NavGraphBuilder.mainGraph(
    navController: NavController,
    onDebugAction: (MainDebugAction) -> Unit,
    onOpenEdoConnect: () -> Unit,
    onIssueUkep: () -> Unit,
    onOpenUkepApplication: () -> Unit,
    onSignIntro: () -> Unit,
) {
    // Navigating to "main" opens "main/root" first. The popUpTo("main") call in the notifications
    // screen targets this graph's own entry.
    navigation(route = "main", startDestination = "main/root") {

        composable("main/root") {
            MainRoute(
                onAction = onDebugAction,
                onOpenMchdCreateFlow = { navController.navigate("main/mchd") },
                onOpenDocument = { id -> navController.navigate(MainRoutes.documentDetail(id)) },
                onOpenNotifications = { navController.navigate("main/notifications") },
                onOpenPayment = { navController.navigate("main/payment") },
                onOpenFaq = { navController.navigate("main/faq") },
                onOpenHelp = { navController.navigate(MainRoutes.help()) },
                onOpenEdoConnect = onOpenEdoConnect,
                onIssueUkep = onIssueUkep,
                onOpenUkepApplication = onOpenUkepApplication,
                onSignIntro = onSignIntro,
            )
        }

        // Renders the same MainRoute as "main/root", with identical callbacks except that it
        // starts on the Documents tab. A callback change must be made in both blocks, or the two
        // root variants will behave differently.
        composable("main/root/documents") {
            MainRoute(
                initialTab = MainTab.Documents,
                onAction = onDebugAction,
                onOpenMchdCreateFlow = { navController.navigate("main/mchd") },
                onOpenDocument = { id -> navController.navigate(MainRoutes.documentDetail(id)) },
                onOpenNotifications = { navController.navigate("main/notifications") },
                onOpenPayment = { navController.navigate("main/payment") },
                onOpenFaq = { navController.navigate("main/faq") },
                onOpenHelp = { navController.navigate(MainRoutes.help()) },
                onOpenEdoConnect = onOpenEdoConnect,
                onIssueUkep = onIssueUkep,
                onOpenUkepApplication = onOpenUkepApplication,
                onSignIntro = onSignIntro,
            )
        }

        // When the id argument is absent, orEmpty passes "" instead of null, so
        // DocumentDetailRoute must handle an empty id.
        composable("main/documents/{id}") { entry ->
            DocumentDetailRoute(
                documentId = entry.arguments?.getString("id").orEmpty(),
                onBack = { navController.nazad() },
                onOpenMchdCreateFlow = { navController.navigate("main/mchd") },
                onOpenPayment = { navController.navigate("main/payment") },
                onSignIntro = onSignIntro,
            )
        }

        composable("main/notifications") {
            // onOpenMcdList goes straight to the trust list and skips the "main/mchd" selector, so
            // back from the list returns to notifications.
            NotificationsRoute(
                onBack = { navController.nazad() },
                onOpenDocument = { id -> navController.navigate(MainRoutes.documentDetail(id)) },
                onOpenDocumentsList = {
                    // Replace the root screen with the documents tab
                    navController.navigate("main/root/documents") {
                        // Removes the root ("main/root" or its documents variant) and every screen
                        // above it, including this one. The documents variant then replaces the root
                        // instead of stacking a second MainRoute on top of it.
                        popUpTo("main")
                    }
                },
                onOpenMcdList = { navController.navigate("main/mchd/list") },
                onOpenSupport = { id -> navController.navigate(MainRoutes.helpThread(id)) },
            )
        }

        composable("main/payment") {
            PaymentRoute(
                onBack = { navController.nazad() },
            )
        }

        composable("main/faq") {
            FaqScreen(
                onBack = { navController.nazad() },
            )
        }

        // The query parameter is optional. A route without "?novoe=" resolves here with novoe =
        // false.
        composable(
            route = "main/help?novoe={novoe}",
            arguments = listOf(
                androidx.navigation.navArgument("novoe") {
                    type = NavType.BoolType
                    defaultValue = false
                },
            ),
        ) {
            // Both the notifications screen and this list open threads through
            // MainRoutes.helpThread, so a thread can sit above either one.
            SupportListRoute(
                onOpenThread = { id -> navController.navigate(MainRoutes.helpThread(id)) },
                onOpenFaq = { navController.navigate("main/faq") },
                onBack = { navController.nazad() },
            )
        }

        composable("main/help/{id}") {
            SupportThreadRoute(
                onDone = {
                    // Replace the existing help list with a fresh one
                    navController.navigate(MainRoutes.help(true)) {
                        // The target is the route pattern, not a concrete URL. inclusive = true
                        // removes the old list and the thread above it, so the fresh list takes
                        // the old list's place and back does not return to a stale copy.
                        popUpTo("main/help?novoe={novoe}") { inclusive = true }
                    }
                },
                onBack = { navController.nazad() },
            )
        }

        composable("main/mchd") {
            MchdSelectorRoute(
                onBack = { navController.nazad() },
                onEmployeeClick = { navController.navigate("main/mchd/send-employee") },
                onXmlClick = { navController.navigate("main/mchd/xml") },
                onMyTrustClick = { navController.navigate("main/mchd/list") },
            )
        }

        // onOpen pushes a new selector even when one is already below the list, for example root →
        // selector → list → selector.
        composable("main/mchd/list") {
            MchdListRoute(
                onBack = { navController.nazad() },
                onOpen = { navController.navigate("main/mchd") },
            )
        }

        // On completion both MCHD flows pop back to the root screen ("main/root" or its documents
        // variant) and keep it. This drops the
        // selector, the flow and anything between them.
        composable("main/mchd/xml") {
            MchdXmlFlowRoute(
                onBack = { navController.nazad() },
                onDone = {
                    if (!navController.popBackStack("main/root", inclusive = false)) {
                        navController.popBackStack("main/root/documents", inclusive = false)
                    }
                },
            )
        }

        composable("main/mchd/send-employee") {
            MchdSendEmployeeRoute(
                onBack = { navController.nazad() },
                onClose = {
                    if (!navController.popBackStack("main/root", inclusive = false)) {
                        navController.popBackStack("main/root/documents", inclusive = false)
                    }
                },
            )
        }
    }
}
