package com.obrolio.feature.onboarding.navigation

/** Маршруты подключения ЭДО. */
object EdoConnectRoutes {
    /**
     * Every route is prefixed with Graph, so Hub is "edo-connect/hub".
     */
    const val Graph = "edo-connect"
    const val Hub = "$Graph/hub"
    /** Вход в Контур. */
    const val KonturAuth = "$Graph/kontur"
    const val Podpis = "$Graph/podpis"
}
