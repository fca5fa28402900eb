/*
 * Checks how UkepIssueViewModel.AppStatus derives prichina from its message alone: every status
 * here has the same code and flags, so only the text differs.
 */
package com.obrolio.feature.onboarding.ukep.issue

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A status stops the issue flow only when its text carries a final reason. */
class AppStatusPrichinaTest {

    /**
     * Builds a status that is neither rejected nor successful, so any prichina comes from the
     * message.
     */
    private fun status(message: String?) =
        UkepIssueViewModel.AppStatus(code = "in_progress", message = message, isRejected = false, isSuccess = false)

    @Test
    fun finalReasonsStopTheFlowWaitingRepliesDoNot() {
        // A message about a key set that cannot be found maps to the deystvie SBROS_PRIVYAZKI.
        assertEquals(
            DeystvieCheloveka.SBROS_PRIVYAZKI,
            status("Не удалось найти набор ключей kid=42").prichina?.deystvie,
        )
        // A key name that already exists maps to tip TERMINAL.
        assertEquals(TipPrichiny.TERMINAL, status("Такое имя ключа уже существует").prichina?.tip)
        // The waiting replies and a null message give no prichina.
        assertNull(status("not_ready").prichina)
        assertNull(status("Удостоверяющий центр проверяет данные").prichina)
        assertNull(status(null).prichina)
    }
}
