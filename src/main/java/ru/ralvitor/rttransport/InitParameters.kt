/*
 * Selects which token interfaces start; the default holds every TokenInterface value, and the
 * check is a set lookup, so an empty set enables none.
 */
package ru.ralvitor.rttransport

import kotlin.reflect.KClass

/** The token interfaces to bring up when the transport starts; all of them unless told. */
data class InitParameters @JvmOverloads constructor(
    val tokenInterfaces: Set<TokenInterface> = TokenInterface.values().toSet(),
) {
    fun isTokenInterfaceEnabled(tokenInterface: TokenInterface) = tokenInterface in tokenInterfaces
}

enum class TokenInterface { USB, BLUETOOTH, NFC, SPI }

/**
 * Falls back to toString() for classes with no simple name, such as anonymous ones.
 */
internal fun KClass<*>.describe(): String = simpleName ?: toString()
