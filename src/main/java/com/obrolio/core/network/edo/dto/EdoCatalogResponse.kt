/*
 * Wraps the operator list; the list itself may be null.
 */
package com.obrolio.core.network.edo.dto

data class EdoCatalogResponse(val operators: List<EdoCatalogOperatorDto>? = null)
