/*
 * Enumerates the two debug actions of the main feature: onboarding reset and logout.
 */
package com.obrolio.feature.main.navigation

enum class MainDebugAction {
    ResetOnboarding,
    Logout,
}
