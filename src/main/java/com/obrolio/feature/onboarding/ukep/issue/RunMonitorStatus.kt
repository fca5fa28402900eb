/*
 * Runs monitorStatus for one application id, the background status poll of the issuance screen.
 */
package com.obrolio.feature.onboarding.ukep.issue

internal suspend fun UkepIssueViewModel.runMonitorStatus(appId: String) = monitorStatus(appId)
