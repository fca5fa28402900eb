/*
 * Checks the support chat's text helpers. oshibkaTekst turns an ApiResult.Error into one user
 * message. chatNedostupen tells a server outage from a network failure. mozhnoOtpravit and
 * SupportThreadUiState decide whether sending is allowed, and stadiya names a thread's stage and
 * tone.
 */
package com.obrolio.feature.main.support

import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.support.model.Obrashchenie
import com.obrolio.core.data.support.model.StatusObrashcheniya
import com.obrolio.core.data.support.model.Uchastnik
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Texts and limits of the support chat that the thread and list screens rest on. */
class SupportTekstTest {

    @Test
    fun errorTextPrefersTheCodeThenStatusThenMessage() {
        // A 401 still yields the rate-limit text, because the error code is checked before the
        // HTTP status.
        assertEquals(
            "Слишком часто. Подождите минуту и попробуйте снова.",
            oshibkaTekst(ApiResult.Error(401, "rate_limited", "x")),
        )
        assertEquals("Сессия истекла. Войдите заново.", oshibkaTekst(ApiResult.Error(401, null, "x")))
        // An unknown code with a 500 status falls back to the status, giving the outage text.
        assertEquals("Чат временно недоступен. Попробуйте позже.", oshibkaTekst(ApiResult.Error(500, "other", "x")))
        // No code or status matches and the message is blank, so the passed prefix is used with a
        // fixed retry sentence after it.
        assertEquals("Не отправилось. Попробуйте ещё раз.", oshibkaTekst(ApiResult.Error(400, "other", " "), "Не отправилось"))
        // A 503 with no code or message counts as the chat being down, while a network error does
        // not.
        assertTrue(chatNedostupen(ApiResult.Error(503, null, null)))
        assertFalse(chatNedostupen(ApiResult.NetworkError))
    }

    @Test
    fun sendingNeedsTrimmedTextWithinTheLimitAndAnOpenThread() {
        assertFalse(mozhnoOtpravit("   "))
        // The limit applies after trimming: MAX_TEKST letters with a space on each side still
        // pass, and one letter more fails.
        assertTrue(mozhnoOtpravit(" " + "a".repeat(MAX_TEKST) + " "))
        assertFalse(mozhnoOtpravit("a".repeat(MAX_TEKST + 1)))
        // An open thread with two unread messages is at the answered stage, as checked below.
        val open = obrashchenie(StatusObrashcheniya.OTKRYTO, neprochitano = 2)
        assertTrue(SupportThreadUiState(obrashchenie = open, tekst = "Здравствуйте").mozhnoOtpravit)
        // A closed thread blocks sending even when the text is valid.
        assertFalse(SupportThreadUiState(obrashchenie = open.copy(status = StatusObrashcheniya.ZAKRYTO), tekst = "Здравствуйте").mozhnoOtpravit)
        assertEquals(Stadiya("Ответили", TonStadii.OTVETILI), stadiya(open))
        assertEquals("Закрыто поддержкой", stadiya(open.copy(status = StatusObrashcheniya.ZAKRYTO, zakrytoKem = Uchastnik.OPERATOR)).tekst)
    }

    private fun obrashchenie(status: StatusObrashcheniya, neprochitano: Int) = Obrashchenie(
        id = "c1", kategoriya = null, kategoriyaKod = "billing", status = status, sozdano = null, obnovleno = null,
        posledneeSoobshchenie = null, preview = "", neprochitano = neprochitano, zakryto = null, zakrytoKem = null,
    )
}
