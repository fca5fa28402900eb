/*
 * Built by podpisOrganizatsii, where inn is null if the certificate INN has no digits.
 */
package com.obrolio.feature.onboarding.edo.hub

data class PodpisOrganizatsii(
    val vladelets: String,
    val inn: String?,
    val vydan: String,
    val godna: Boolean,
)
