/*
 * Builds three navigation graphs: the full onboarding flow, a standalone EDO connection flow and a
 * standalone certificate issue flow. The certificate chain is written once, in ukepScreens, and is
 * used twice through a UkepRoutes table, OnboardingUkep or IssueUkep, so the same screens and
 * transitions live under each graph's own route strings. Screens move only through route
 * constants, route builder functions and NavController calls. Each exit from the chain goes
 * through an onLeave callback chosen by the graph that includes it.
 */
package com.obrolio.feature.onboarding.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.obrolio.feature.onboarding.complete.CompleteRoute
import com.obrolio.feature.onboarding.edo.hub.EdoHubRoute
import com.obrolio.feature.onboarding.edo.kontur.KonturAuthRoute
import com.obrolio.feature.onboarding.persona.PersonaRoute
import com.obrolio.feature.onboarding.profile.ProfileRoute
import com.obrolio.feature.onboarding.ukep.application.UkepApplicationRoute
import com.obrolio.feature.onboarding.ukep.capoints.CaApplicationRoute
import com.obrolio.feature.onboarding.ukep.capoints.CaChoiceRoute
import com.obrolio.feature.onboarding.ukep.capoints.CaFormRoute
import com.obrolio.feature.onboarding.ukep.capoints.CaPointsRoute
import com.obrolio.feature.onboarding.ukep.capoints.CaSlotsRoute
import com.obrolio.feature.onboarding.ukep.capoints.CaStatementRoute
import com.obrolio.feature.onboarding.ukep.fnsguide.FnsGuideRoute
import com.obrolio.feature.onboarding.ukep.hub.UkepHubRoute
import com.obrolio.feature.onboarding.ukep.intro.UkepIntroRoute
import com.obrolio.feature.onboarding.ukep.issue.UkepIssueRoute
import com.obrolio.feature.onboarding.ukep.issuechoice.UkepIssueChoiceRoute
import com.obrolio.feature.onboarding.ukep.issueintro.UkepPriceGuideRoute
import com.obrolio.feature.onboarding.ukep.payment.CertPaymentRoute
import com.obrolio.feature.onboarding.ukep.progress.UkepProgressRoute
import com.obrolio.feature.onboarding.ukep.qr.UkepQrRoute
import com.obrolio.feature.onboarding.ukep.review.UkepReviewRoute
import com.obrolio.feature.onboarding.ukep.success.UkepSuccessRoute
import com.obrolio.feature.onboarding.ukep.token.TokenSignRoute
import com.obrolio.feature.onboarding.ukep.usbkey.UsbKeyRoute
import com.obrolio.feature.onboarding.waiting.WaitingRoomRoute

/** Шаги онбординга бизнеса, как их показывает профиль. */
private val BUSINESS_STEPS = listOf("Профиль", "Подпись", "Операторы", "Готово")

/**
 * Маршруты цепочки УКЭП одного графа: у онбординга они лежат под "onboarding/ukep/", у отдельного
 * выпуска — под "ukep-issue/".
 */
private class UkepRoutes(
    val hub: String, val fnsGuide: String, val intro: String, val application: String,
    val review: String, val success: String, val choice: String, val issue: String,
    val progressPattern: String, val progress: (UkepProgressPhase) -> String,
    val caChoice: String, val caForm: String,
    val caApplicationPattern: String, val caApplication: (String, String, Boolean, Boolean) -> String,
    val caStatement: String, val caSlotsPattern: String, val caSlots: (String) -> String,
    val caPointsPattern: String, val caPoints: (Boolean) -> String,
    val certPayment: String, val tokenSign: String, val priceGuide: String, val usbKey: String,
    val priceGuideUsb: String,
)

/**
 * The arguments are positional and most are plain Strings, so they must follow the UkepRoutes
 * constructor order exactly. Swapping two still compiles but sends a screen to the wrong route.
 */
private val OnboardingUkep = with(OnboardingRoutes) {
    UkepRoutes(
        UkepHub, FnsGuide, Intro, UkepApplication, UkepReview, UkepSuccess, UkepIssueChoice, UkepIssue,
        UkepProgressPattern, ::ukepProgress, CaChoice, CaForm, CaApplicationPattern, ::caApplication,
        CaStatement, CaSlotsPattern, ::caSlots, CaPointsPattern, ::caPoints, CertPayment, TokenSign,
        UkepPriceGuide, UsbKey, UkepPriceGuideUsb,
    )
}

/**
 * The same kind of table for the standalone issue graph, built from UkepIssueRoutes in the same
 * positional order.
 */
private val IssueUkep = with(UkepIssueRoutes) {
    UkepRoutes(
        Hub, FnsGuide, Intro, Application, Review, Success, Choice, Issue, ProgressPattern, ::progress,
        CaChoice, CaForm, CaApplicationPattern, ::caApplication, CaStatement, CaSlotsPattern, ::caSlots,
        CaPointsPattern, ::caPoints, CertPayment, TokenSign, PriceGuide, UsbKey, PriceGuideUsb,
    )
}

/**
 * Онбординг: роль, профиль (или ожидание приглашения водителем), подпись, ЭДО организации и
 * завершение; [onFinished] уводит из онбординга.
 */
fun NavGraphBuilder.onboardingGraph(navController: NavController, onFinished: () -> Unit) {
    // Persona is the entry point; every other destination in this graph is reached through
    // navigate calls in the screens' callbacks.
    navigation(startDestination = OnboardingRoutes.Persona, route = OnboardingRoutes.Graph) {
        composable(OnboardingRoutes.Persona) {
            PersonaRoute(
                onSelected = { navController.navigate(OnboardingRoutes.Profile) },
                // The driver chip: the company sends the invitation, so the driver waits for it.
                onBack = { navController.navigate(OnboardingRoutes.Waiting) },
            )
        }
        composable(OnboardingRoutes.Waiting) {
            // Accepting an invite finishes onboarding directly, without passing through Complete.
            // Changing account pops back to the persona screen.
            WaitingRoomRoute(onInviteAccepted = onFinished, onChangeAccount = { navController.popBackStack() })
        }
        composable(OnboardingRoutes.Profile) {
            // The profile screen decides the branch: business users go to BusinessUkep, with the
            // four-step header, and everyone else goes to UkepHub, the hub of the shared chain.
            ProfileRoute(onNext = { isBusiness ->
                navController.navigate(if (isBusiness) OnboardingRoutes.BusinessUkep else OnboardingRoutes.UkepHub)
            })
        }
        composable(OnboardingRoutes.BusinessUkep) {
            // Reuses the chain's hub screen with hasUkep set and business-only callbacks. The
            // crypto-key path enters the shared chain at its choice screen, and every exit from
            // that chain leads to Complete. Skipping goes to BusinessEdo first.
            UkepHubRoute(
                onCryptoKeyClick = { navController.navigate(OnboardingRoutes.UkepIssueChoice) },
                onSkipClick = { navController.navigate(OnboardingRoutes.BusinessEdo) },
                hasUkep = true,
                onNoUkepClick = { navController.navigate(OnboardingRoutes.FnsGuide) },
                onHaveUkepClick = { navController.navigate(OnboardingRoutes.TokenSign) },
                steps = BUSINESS_STEPS,
            )
        }
        composable(OnboardingRoutes.BusinessEdo) {
            // Skipping EDO finishes at Complete. The Kontur sign-in screen and the organisation
            // signing screen both return here by popping.
            EdoHubRoute(
                onSkip = { navController.navigate(OnboardingRoutes.Complete) },
                onKonturAuthClick = { navController.navigate(OnboardingRoutes.BusinessKonturAuth) },
                progressSteps = BUSINESS_STEPS,
                onPodpisClick = { navController.navigate(OnboardingRoutes.BusinessEdoPodpis) },
            )
        }
        composable(OnboardingRoutes.BusinessKonturAuth) {
            KonturAuthRoute(onBack = { navController.popBackStack() }, onDone = { navController.popBackStack() })
        }
        composable(OnboardingRoutes.BusinessEdoPodpis) {
            // Back and continue both pop to the EDO hub. A user without a key is sent to FnsGuide,
            // whose confirm also pops, which brings them back here.
            TokenSignRoute(
                onBack = { navController.popBackStack() },
                onContinue = { navController.popBackStack() },
                onNoKep = { navController.navigate(OnboardingRoutes.FnsGuide) },
            )
        }
        // appId defaults to 0 when absent. Finishing the QR step opens the progress screen in the
        // AfterSign phase.
        composable(OnboardingRoutes.UkepQrPattern, listOf(navArgument("appId") { type = NavType.IntType; defaultValue = 0 })) {
            UkepQrRoute(
                onClose = { navController.popBackStack() },
                onDone = { navController.navigate(OnboardingRoutes.ukepProgress(UkepProgressPhase.AfterSign)) },
            )
        }
        composable(OnboardingRoutes.Complete) {
            CompleteRoute(onFinished = onFinished)
        }
        // The shared chain is registered inside this graph with the OnboardingUkep routes; any
        // exit from it, whether skip or success, navigates to Complete.
        ukepScreens(navController, OnboardingUkep, onLeave = { navController.navigate(OnboardingRoutes.Complete) })
        ukepTechRoute(navController)
    }
}

/** Подключение ЭДО из приложения: хаб операторов, вход в Контур и подпись организации. */
fun NavGraphBuilder.edoConnectGraph(navController: NavController, onClose: () -> Unit) {
    navigation(startDestination = EdoConnectRoutes.Hub, route = EdoConnectRoutes.Graph) {
        composable(EdoConnectRoutes.Hub) {
            // Skipping and the top-bar back both close the whole flow through onClose; this graph
            // has no Complete step.
            EdoHubRoute(
                onSkip = onClose,
                onKonturAuthClick = { navController.navigate(EdoConnectRoutes.KonturAuth) },
                onTopBarBack = onClose,
                onPodpisClick = { navController.navigate(EdoConnectRoutes.Podpis) },
            )
        }
        composable(EdoConnectRoutes.KonturAuth) {
            KonturAuthRoute(onBack = { navController.popBackStack() }, onDone = { navController.popBackStack() })
        }
        composable(EdoConnectRoutes.Podpis) {
            TokenSignRoute(
                onBack = { navController.popBackStack() },
                onContinue = { navController.popBackStack() },
                onNoKep = { navController.popBackStack() },
            )
        }
    }
}

/** Выпуск сертификата УКЭП из приложения: те же экраны, что в онбординге, в своём графе. */
fun NavGraphBuilder.ukepIssueGraph(navController: NavController, onClose: () -> Unit) {
    navigation(startDestination = UkepIssueRoutes.Hub, route = UkepIssueRoutes.Graph) {
        // Only the shared chain lives here. Its start destination, UkepIssueRoutes.Hub, is also
        // IssueUkep.hub, and every exit calls onClose.
        ukepScreens(navController, IssueUkep, onLeave = onClose)
    }
}

/** Экраны цепочки УКЭП; [onLeave] — выход из цепочки (пропуск или готово). */
private fun NavGraphBuilder.ukepScreens(nav: NavController, r: UkepRoutes, onLeave: () -> Unit) {
    // One pop lambda, shared by every back action and by screens whose completion simply returns
    // to the previous screen.
    val back: () -> Unit = { nav.popBackStack() }
    composable(r.hub) {
        UkepHubRoute(onCryptoKeyClick = { nav.navigate(r.choice) }, onSkipClick = onLeave)
    }
    composable(r.choice) {
        // The branch point of the chain. With a signature the path runs through usbKey,
        // priceGuideUsb and application, then progress in the Full phase; without one it goes to
        // caChoice.
        UkepIssueChoiceRoute(
            onBack = back,
            onHasSign = { nav.navigate(r.usbKey) },
            onNoSign = { nav.navigate(r.caChoice) },
            onSkip = onLeave,
        )
    }
    composable(r.fnsGuide) { FnsGuideRoute(onBack = back, onConfirm = back) }
    // A user who already holds a key skips the application and goes straight to progress in the
    // Existing phase; a user without one is sent to FnsGuide.
    composable(r.tokenSign) {
        TokenSignRoute(
            onBack = back,
            onContinue = { nav.navigate(r.progress(UkepProgressPhase.Existing)) },
            onNoKep = { nav.navigate(r.fnsGuide) },
        )
    }
    composable(r.usbKey) { UsbKeyRoute(onBack = back, onContinue = { nav.navigate(r.priceGuideUsb) }) }
    composable(r.priceGuideUsb) {
        UkepPriceGuideRoute(onBack = back, onContinue = { nav.navigate(r.application) }, usbMode = true)
    }
    composable(r.priceGuide) { UkepPriceGuideRoute(onBack = back, onContinue = { nav.navigate(r.caForm) }) }
    composable(r.application) {
        UkepApplicationRoute(onBack = back, onDone = { nav.navigate(r.progress(UkepProgressPhase.Full)) })
    }
    // phase travels as text and is turned back into a value with UkepProgressPhase.valueOf, so
    // whatever r.progress puts into the route must be the exact name of an enum constant. A
    // missing argument falls back to Full.
    composable(r.progressPattern, listOf(navArgument("phase") { type = NavType.StringType; defaultValue = UkepProgressPhase.Full.name })) { entry ->
        val phase = UkepProgressPhase.valueOf(entry.arguments?.getString("phase") ?: UkepProgressPhase.Full.name)
        UkepProgressRoute(
            phase = phase,
            onReview = { nav.navigate(r.review) },
            onComplete = { nav.navigate(r.success) },
        )
    }
    composable(r.review) { UkepReviewRoute(onBackClick = back, onConfirmClick = { nav.navigate(r.issue) }) }
    // After issuing, the user can finish at success, go back to application to correct data, book
    // an office slot by id, or open the sign intro, which pops back here when done.
    composable(r.issue) {
        UkepIssueRoute(
            onBack = back,
            onDone = { nav.navigate(r.success) },
            onFix = { nav.navigate(r.application) },
            onCaBooking = { officeId -> nav.navigate(r.caSlots(officeId)) },
            onSignIntro = { nav.navigate(r.intro) },
        )
    }
    composable(r.intro) { UkepIntroRoute(onBack = back, onDone = back) }
    composable(r.success) { UkepSuccessRoute(onNext = onLeave) }
    composable(r.caChoice) {
        // caChoice offers two routes: starting online leads through priceGuide, caForm and
        // caStatement, and choosing an office opens caPoints with false.
        CaChoiceRoute(
            onBack = back,
            onStart = { nav.navigate(r.priceGuide) },
            onOffice = { nav.navigate(r.caPoints(false)) },
        )
    }
    composable(r.caForm) { CaFormRoute(onBack = back, onNext = { nav.navigate(r.caStatement) }) }
    composable(r.caStatement) {
        // From the statement, picking an office opens caPoints with true; payment returns here by
        // popping once continued.
        CaStatementRoute(
            onBack = back,
            onSelectOffice = { nav.navigate(r.caPoints(true)) },
            onPayment = { nav.navigate(r.certPayment) },
        )
    }
    composable(r.certPayment) { CertPaymentRoute(onBack = back, onContinue = back) }
    composable(r.caPointsPattern, listOf(navArgument("withIssue") { type = NavType.BoolType; defaultValue = false })) {
        // Whichever withIssue value opened the list, choosing an office navigates to caSlots with
        // that office's id.
        CaPointsRoute(onBack = back, onSelect = { office -> nav.navigate(r.caSlots(office.id)) })
    }
    composable(r.caSlotsPattern, listOf(navArgument("officeId") { type = NavType.StringType; defaultValue = "" })) {
        // Scanning at the office passes city and address on, with both flags set to true. A
        // finished booking leaves the chain.
        CaSlotsRoute(
            onBack = back,
            onScanAtOffice = { city, address -> nav.navigate(r.caApplication(city, address, true, true)) },
            onDone = onLeave,
        )
    }
    composable(
        r.caApplicationPattern,
        listOf(
            navArgument("city") { type = NavType.StringType; defaultValue = "" },
            navArgument("address") { type = NavType.StringType; defaultValue = "" },
            navArgument("withIssue") { type = NavType.BoolType; defaultValue = false },
            navArgument("scanNow") { type = NavType.BoolType; defaultValue = false },
        ),
    ) { entry ->
        val args = entry.arguments
        // Missing arguments fall back to their declared defaults, and orEmpty and ?: false cover a
        // null arguments bundle, so the screen always receives non-null text and flags. withIssue
        // is passed on as esiaCtx.
        CaApplicationRoute(
            pointName = args?.getString("city").orEmpty(),
            pointAddress = args?.getString("address").orEmpty(),
            esiaCtx = args?.getBoolean("withIssue") ?: false,
            onBack = back,
            onIssued = { nav.navigate(r.success) },
            showScanner = args?.getBoolean("scanNow") ?: false,
        )
    }
}
