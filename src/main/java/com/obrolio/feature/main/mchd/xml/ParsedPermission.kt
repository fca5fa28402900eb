/*
 * Holds a permission's generated short code and its title text.
 */
package com.obrolio.feature.main.mchd.xml

data class ParsedPermission(
    val shortCode: String,
    val title: String,
)
