/*
 * Four stages of the issue flow; CaIssueUiState starts at Idle.
 */
package com.obrolio.feature.onboarding.ukep.capoints

enum class CaIssueStage { Idle, Issuing, Done, Error }
