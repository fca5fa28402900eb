/*
 * Immutable value holding an invite identifier and its link, both plain strings.
 */
package com.obrolio.core.data.mcd.model

data class McdInvite(val inviteId: String, val link: String)
