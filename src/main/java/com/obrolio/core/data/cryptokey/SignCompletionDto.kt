/*
 * Carries a signing task's identifier and its completion status as text.
 */
package com.obrolio.core.data.cryptokey

data class SignCompletionDto(val taskId: String, val status: String)
