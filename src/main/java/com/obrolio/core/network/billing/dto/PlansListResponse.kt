/*
 * Wraps a nullable plans list, so null and empty stay distinct cases.
 */
package com.obrolio.core.network.billing.dto

data class PlansListResponse(
    val plans: List<PlanItemDto>?,
)
