package com.obrolio.core.data.billing.model

/**
 * Check documentsLimit for null before comparing it, since null means no limit.
 */
data class Plan(
  val id: String,
  val name: String,
  /** null = безлимит. */
  val documentsLimit: Int?,
  val priceRub: Int,
  val description: String,
  /** true = это пакет-аддон (Подписей), а не основной тариф. */
  val isAddon: Boolean,
)
