package com.obrolio.feature.onboarding.navigation

import androidx.navigation.NavController as e47
import androidx.navigation.NavGraphBuilder as s47

/** Пустая реализация: маршрут не регистрируется. */
fun s47.ukepTechRoute(navController: e47) {
}
