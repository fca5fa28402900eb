/*
 * Lists three integrity outcomes: intact, compromised, or no result available.
 */
package com.obrolio.core.data.cryptokey

enum class IntegrityCheckResult { INTACT, COMPROMISED, UNAVAILABLE }
