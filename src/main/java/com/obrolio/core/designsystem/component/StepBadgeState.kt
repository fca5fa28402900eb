/*
 * Three display states for a StepBadge, each picking its colours and content.
 */
package com.obrolio.core.designsystem.component

enum class StepBadgeState { Pending, Active, Done }
