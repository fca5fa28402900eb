/*
 * Defines two fixed entry destinations: Main and Onboarding.
 */
package com.obrolio.core.data.context

enum class EntryDestination { Main, Onboarding }
