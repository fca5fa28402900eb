/*
 * Milestone flags, each nullable, so callers must handle null separately from false.
 */
package com.obrolio.core.network.context.dto

data class MeMilestonesDto(
    val profileDone: Boolean? = null,
    val edoConnected: Boolean? = null,
    val hasBusiness: Boolean? = null,
    val isParkDriver: Boolean? = null,
)
