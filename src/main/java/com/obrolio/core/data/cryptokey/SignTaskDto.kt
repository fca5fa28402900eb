/*
 * Signing task payload: identifier, Base64-encoded file content and numeric file type.
 */
package com.obrolio.core.data.cryptokey

data class SignTaskDto(val taskId: String, val fileBase64: String, val fileType: Int)
