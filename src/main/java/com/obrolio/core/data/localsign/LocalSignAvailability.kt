/*
 * Readiness flag paired with a status message describing it.
 */
package com.obrolio.core.data.localsign

data class LocalSignAvailability(val isReady: Boolean, val statusMessage: String)
