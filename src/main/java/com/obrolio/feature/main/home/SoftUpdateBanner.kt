/*
 * Soft-update banner state: the version offered and whether an update flow is running.
 */
package com.obrolio.feature.main.home

data class SoftUpdateBanner(
    val latestVersion: String,
    val updating: Boolean = false
)
