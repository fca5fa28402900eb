/*
 * Company subscription data. usagePercent gives used as a whole percent of total, clamped to
 * 0..100. It is 0 when total is 0.
 */
package com.obrolio.feature.main.profile

data class SubscriptionInfo(
    val companyName: String,
    val companyInn: String,
    val periodFrom: String,
    val periodTo: String,
    val tariff: String,
    val used: Int,
    val total: Int,
    val active: Boolean,
) { val usagePercent: Int get() = if (total == 0) 0 else (used * 100 / total).coerceIn(0, 100) }
