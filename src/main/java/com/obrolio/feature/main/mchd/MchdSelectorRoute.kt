/*
 * Route entry that forwards all four navigation callbacks unchanged, in order, to
 * MchdSelectorScreen.
 */
package com.obrolio.feature.main.mchd

import androidx.compose.runtime.Composable

@Composable
fun MchdSelectorRoute(
    onBack: () -> Unit,
    onXmlClick: () -> Unit,
    onEmployeeClick: () -> Unit,
    onMyTrustClick: () -> Unit,
) {
    MchdSelectorScreen(onBack, onXmlClick, onEmployeeClick, onMyTrustClick)
}
