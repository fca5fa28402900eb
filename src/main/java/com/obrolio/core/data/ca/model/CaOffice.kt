/*
 * Describes one office by id, city, region, short and full address.
 */
package com.obrolio.core.data.ca.model

data class CaOffice(val id: String, val city: String, val region: String, val address: String, val fullAddress: String)
