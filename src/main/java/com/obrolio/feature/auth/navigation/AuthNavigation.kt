/*
 * Registers the authentication screens as a nested navigation graph and wires each screen's
 * callbacks to the route that follows it. Registration runs Welcome, Phone, SMS code, PIN create,
 * PIN confirm, Biometry and Success, and then calls onRegistrationComplete. The separate Unlock
 * screen either hands off to onAuthComplete or logs out back to Welcome. Values passed between
 * screens travel as query arguments built by AuthRoutes and declared again here with navArgument,
 * so the two files must agree on argument names and types.
 */
package com.obrolio.feature.auth.navigation

import android.widget.Toast
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.obrolio.core.common.navigation.nazad
import com.obrolio.feature.auth.biometry.BiometryRoute
import com.obrolio.feature.auth.phone.PhoneRoute
import com.obrolio.feature.auth.pin.PinConfirmRoute
import com.obrolio.feature.auth.pin.PinCreateRoute
import com.obrolio.feature.auth.sms.SmsCodeRoute
import com.obrolio.feature.auth.success.SuccessRoute
import com.obrolio.feature.auth.unlock.UnlockRoute
import com.obrolio.feature.auth.welcome.WelcomeRoute

/**
 * startDestination lets the caller open the flow at a screen other than Welcome, such as
 * AuthRoutes.Unlock. Both optional callbacks have defaults, so registration finishes exactly like
 * a login unless the caller passes its own callback.
 */
fun NavGraphBuilder.authGraph(
    navController: NavController,
    onAuthComplete: () -> Unit,
    startDestination: String = AuthRoutes.Welcome,
    onLogout: () -> Unit = {},
    // Куда идти после «Успешная регистрация» (по умолчанию как вход).
    onRegistrationComplete: () -> Unit = onAuthComplete,
) {
    // startDestination must equal one of the routes registered inside this block, otherwise
    // navigating to AuthRoutes.Graph has no screen to open.
    navigation(route = AuthRoutes.Graph, startDestination = startDestination) {
        // --- Экран «Авторизация» ---
        composable(route = AuthRoutes.Welcome) {
            // The context is captured during composition because the click lambda below runs
            // outside it and cannot read composition locals.
            val context = LocalContext.current
            WelcomeRoute(
                onLoginClick = { navController.navigate(AuthRoutes.Phone) },
                onSberIdClick = { // показать информацию, что вход ещё не подключен
                    Toast.makeText(context, "Вход по Сбер ID ещё не подключён", Toast.LENGTH_SHORT).show()
                },
            )
        }

        // --- Экран «Вход» ---
        composable(route = AuthRoutes.Phone) {
            // The three OTP values are packed into the SMS route by AuthRoutes.smsCode; for
            // example digits 9001234567, id abc and 60 seconds give
            // auth/sms?phone=9001234567&verificationId=abc&resendAfterSec=60.
            PhoneRoute(
                onBack = { navController.nazad() },
                onOtpRequested = { digits, verificationId, resendAfterSec ->
                    navController.navigate(AuthRoutes.smsCode(digits, verificationId, resendAfterSec))
                },
            )
        }

        // --- Экран «Код из смс» ---
        composable(
            route = AuthRoutes.SmsCodePattern,
            arguments = listOf(
                navArgument("phone") { type = NavType.StringType; defaultValue = "" },
                navArgument("verificationId") { type = NavType.StringType; defaultValue = "" },
                navArgument("resendAfterSec") { type = NavType.IntType; defaultValue = 60 },
            ),
        ) { backStackEntry ->
            val phone = backStackEntry.arguments?.getString("phone").orEmpty()
            // Every argument has a default, so the pattern still matches when a query key is
            // absent, and phone then falls back to an empty string.
            SmsCodeRoute(
                phone = phone,
                onBack = { navController.nazad() },
                onChangeNumber = { navController.nazad() },
                onVerified = {
                    navController.navigate(AuthRoutes.PinCreate)
                },
            )
        }

        // --- Экран «Придумайте пин-код» ---
        composable(route = AuthRoutes.PinCreate) {
            PinCreateRoute(
                onBack = { navController.nazad() },
                onPinCreated = { pin, length -> navController.navigate(AuthRoutes.pinConfirm(pin, length)) },
            )
        }

        // --- Экран «Повторите пин-код» ---
        composable(
            route = AuthRoutes.PinConfirmPattern,
            arguments = listOf(
                navArgument("pin") { type = NavType.StringType; defaultValue = "" },
                navArgument("length") { type = NavType.IntType; defaultValue = 4 },
            ),
        ) {
            PinConfirmRoute(
                onBack = { navController.nazad() },
                onPinConfirmed = { navController.navigate(AuthRoutes.Biometry) },
            )
        }

        // --- Экран «Использовать для входа отпечаток?» ---
        composable(route = AuthRoutes.Biometry) {
            BiometryRoute(
                onBack = { navController.nazad() },
                onSuccess = { navController.navigate(AuthRoutes.Success) },
            )
        }

        // --- Экран «Успешная регистрация» ---
        composable(route = AuthRoutes.Success) {
            SuccessRoute(
                onContinue = onRegistrationComplete,
            )
        }

        // --- Экран разблокировки по PIN ---
        composable(route = AuthRoutes.Unlock) {
            UnlockRoute(
                onUnlocked = onAuthComplete,
                onLogout = {
                    onLogout()
                    navController.navigate(AuthRoutes.Welcome) {
                        // Removing Unlock from the back stack means back on Welcome does not
                        // return to the lock screen; the caller's onLogout runs before this
                        // navigation.
                        popUpTo(AuthRoutes.Unlock) { inclusive = true }
                    }
                },
            )
        }
    }
}
