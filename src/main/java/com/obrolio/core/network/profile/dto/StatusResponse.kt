/*
 * Wraps a single status string; no fixed set of values is enforced.
 */
package com.obrolio.core.network.profile.dto

data class StatusResponse(val status: String)
