package com.obrolio.core.network.auth

/** Session events that the whole app reacts to. */
sealed interface AuthEvent {
    /** The session ended without the user asking (the refresh token was refused): tokens are cleared. */
    data object LoggedOut : AuthEvent
}
