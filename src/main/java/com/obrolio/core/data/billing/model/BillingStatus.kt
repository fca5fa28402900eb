package com.obrolio.core.data.billing.model

/**
 * activePackage may be null; packages defaults to empty and paidByCompany to false.
 */
data class BillingStatus(
  val activePackage: ActivePackage?,
  val totalRemaining: Int,
  /** Все активные пакеты пользователя. Может быть пустым. */
  val packages: List<ActivePackage> = emptyList(),
  /** Текущая компания уже оплачена owner-ом — работник
   *  пользуется платной версией бесплатно. */
  val paidByCompany: Boolean = false,
)
