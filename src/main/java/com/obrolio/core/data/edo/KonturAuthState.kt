package com.obrolio.core.data.edo

/**
 * Текущее состояние авторизации в Контуре.
 */
data class KonturAuthState(
  val status: String,
  val userCode: String?,
  val verificationUri: String?,
  val expiresInSec: Int,
  val error: String?
)
