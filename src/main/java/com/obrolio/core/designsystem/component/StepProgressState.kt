/*
 * Three states a StepProgressItem row can show, each picking its indicator, colour and weight.
 */
package com.obrolio.core.designsystem.component

enum class StepProgressState { Pending, Active, Done }
