/*
 * Pairs one date string with its list of slot strings.
 */
package com.obrolio.core.data.ca.model

data class CaDay(val date: String, val slots: List<String>)
