package com.obrolio.feature.onboarding.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder

/** Пустая реализация: маршрут не регистрируется. */
fun NavGraphBuilder.ukepTechRoute(navController: NavController) {
}
