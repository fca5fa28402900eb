/*
 * Holds one guide step as a short title plus a longer detail text.
 */
package com.obrolio.feature.onboarding.ukep.issueintro

data class GuideStep(val title: String, val detail: String)
