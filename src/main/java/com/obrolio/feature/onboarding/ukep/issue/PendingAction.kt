/*
 * The action the issue flow awaits; the step bodies pick their buttons by it.
 */
package com.obrolio.feature.onboarding.ukep.issue

enum class PendingAction {
    SignStatement,
    SignIntro,
    ManualStatement,
    ConfirmProfile,
    Documents,
    CreateKey,
}
