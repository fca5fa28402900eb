/*
 * A single question paired with its answer text for the FAQ.
 */
package com.obrolio.feature.main.faq

internal data class FaqItem(val question: String, val answer: String)
