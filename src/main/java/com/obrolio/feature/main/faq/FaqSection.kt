/*
 * Groups a list of FAQ question-answer items under one title.
 */
package com.obrolio.feature.main.faq

internal data class FaqSection(val title: String, val items: List<FaqItem>)
