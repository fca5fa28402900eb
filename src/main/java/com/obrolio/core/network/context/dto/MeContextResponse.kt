package com.obrolio.core.network.context.dto

import com.obrolio.core.network.edo.dto.EdoConnectionDto
import com.obrolio.core.network.profile.dto.ProfileResponse

/**
 * Response of `GET me/context`: six independently-nullable blocks.
 */
data class MeContextResponse(
    val profile: ProfileResponse? = null,
    val businesses: List<MeBusinessDto>? = null,
    val memberInns: List<String>? = null,
    val edo: List<EdoConnectionDto>? = null,
    val milestones: MeMilestonesDto? = null,
    val certApplication: MeCertApplicationDto? = null,
)
