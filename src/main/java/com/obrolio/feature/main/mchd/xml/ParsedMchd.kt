/*
 * Holds display strings for a parsed document, plus its permissions.
 */
package com.obrolio.feature.main.mchd.xml

data class ParsedMchd(
    val number: String,
    val grantorName: String,
    val grantorInn: String,
    val granteeName: String,
    val validTo: String,
    val permissions: List<ParsedPermission>,
)
