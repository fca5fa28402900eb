/*
 * Exposes the injected sberIdEnabled flag for WelcomeRoute to pass on.
 */
package com.obrolio.feature.auth.welcome

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import javax.inject.Named

class WelcomeViewModel @Inject constructor(
    @Named("sberIdEnabled") val sberIdEnabled: Boolean,
) : ViewModel()
