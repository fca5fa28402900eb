/*
 * One signature package's state: limit, used and remaining counts, optional start and end, add-on
 * flag.
 */
package com.obrolio.core.data.billing.model

data class ActivePackage(
  val active: Boolean,
  val signatureLimit: Int,
  val signaturesUsed: Int,
  val signaturesRemaining: Int,
  val startAt: String?,
  val endAt: String?,
  val name: String = "",
  val isAddon: Boolean = false,
)
