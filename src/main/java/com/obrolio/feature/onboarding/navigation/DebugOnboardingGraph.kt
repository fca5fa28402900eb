package com.obrolio.feature.onboarding.navigation

import unnamed.e47
import unnamed.s47

/** Пустая реализация: маршрут не регистрируется. */
fun s47.ukepTechRoute(navController: e47) {
}
