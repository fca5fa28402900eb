/*
 * Builds the welcome screen with its view model, passing the two click callbacks through unchanged
 * and reading the injected sberIdEnabled flag.
 */
package com.obrolio.feature.auth.welcome

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun WelcomeRoute(
    onLoginClick: () -> Unit,
    onSberIdClick: () -> Unit = {},
    model: WelcomeViewModel = hiltViewModel(),
) {
    WelcomeScreen(
        onLoginClick = onLoginClick,
        sberIdEnabled = model.sberIdEnabled,
        onSberIdClick = onSberIdClick,
    )
}
