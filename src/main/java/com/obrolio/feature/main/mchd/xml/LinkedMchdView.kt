package com.obrolio.feature.main.mchd.xml

/** Представление одной доверенности. */
data class LinkedMchdView(
    val displayIndex: Int,
    val number: String,
    val grantorName: String,
    val grantorInn: String,
    val granteeName: String,
    val validTo: String,
    val valid: Boolean,
    val permissions: List<ParsedPermission>,
)
