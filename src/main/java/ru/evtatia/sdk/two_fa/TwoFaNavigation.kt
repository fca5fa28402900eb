/*
 * Composes the activity content around one FeatureRepository.
 */
package ru.evtatia.sdk.two_fa

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember

/** The activity's content: builds the feature once, then draws the styled two-fa content. */
@Composable
internal fun TwoFaNavigation(activity: EntryPointActivity, createFeature: () -> FeatureRepository) {
    // remember keeps the feature across recompositions; createFeature runs again only if this call
    // leaves the composition and re-enters it.
    val feature = remember { createFeature() }
    EntryPointComposable(activity, feature, 1).invoke(currentComposer, 0)
}
