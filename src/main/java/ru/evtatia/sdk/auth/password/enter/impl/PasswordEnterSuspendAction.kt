/*
 * Runs the scope's suspending block with the current value of the stored input.
 */
package ru.evtatia.sdk.auth.password.enter.impl

import unnamed.PasswordEnterInput
import unnamed.PasswordEnterScope

internal class PasswordEnterSuspendAction(
    private val scope: PasswordEnterScope,
    private val input: PasswordEnterInput
) {
    suspend operator fun invoke() = scope.block(input.value)
}
