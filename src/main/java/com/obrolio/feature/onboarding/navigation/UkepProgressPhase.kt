/*
 * Lists the phases, which are passed by constant name in the phase argument of the progress
 * routes.
 */
package com.obrolio.feature.onboarding.navigation

enum class UkepProgressPhase { Full, AfterSign, Install, Existing }
