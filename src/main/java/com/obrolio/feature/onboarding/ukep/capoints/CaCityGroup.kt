package com.obrolio.feature.onboarding.ukep.capoints

import com.obrolio.core.data.ca.model.CaOffice

/** Группа пунктов выдачи по городу. */
data class CaCityGroup(val city: String, val offices: List<CaOffice>)
