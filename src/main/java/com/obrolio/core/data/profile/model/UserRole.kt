/*
 * Maps a role string from the wire to a role, matching case-insensitively and falling back to
 * Driver for unknown values.
 */
package com.obrolio.core.data.profile.model

enum class UserRole(val wireValue: String) {
    Driver("driver"),
    Dispatcher("dispatcher"),
    Loader("loader");

    companion object {
        fun fromWire(value: String): UserRole = entries.firstOrNull {
            it.wireValue.equals(value, ignoreCase = true)
        } ?: Driver
    }
}
