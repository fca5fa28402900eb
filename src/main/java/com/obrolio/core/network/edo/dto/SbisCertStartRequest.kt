/*
 * Wraps a single required certificateBase64 string that has no default.
 */
package com.obrolio.core.network.edo.dto

data class SbisCertStartRequest(val certificateBase64: String)
