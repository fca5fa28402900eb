/*
 * Robolectric tests of the two-factor confirmation screen, driven through its Compose UI. start
 * builds the launch intent with EvtaTiaTwoFa.confirm for a process id and runs EntryPointActivity
 * through setup, so the first screen is already composed when it returns. Each test first
 * registers a process in TwoFaService with the session types to offer, in order, and reads back
 * the code it sent from sentCodes. ComposeSemantics then reads the shown texts and types or clicks
 * by visible string, so the assertions depend on the app's string resources.
 */
package ru.evtatia.sdk.two_fa

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evtatia.sdk.ComposeSemantics
import ru.evtatia.sdk.guiCompose.theme.style.ComposeStyle
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.service.TwoFaService

@RunWith(RobolectricTestRunner::class)
class EntryPointActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun start(processId: String): Activity {
        val intent = EvtaTiaTwoFa.confirm(context, Config(processId, "https://api.provider.example/", null, true, ComposeStyle()))
        return Robolectric.buildActivity(EntryPointActivity::class.java, intent).setup().get()
    }

    @Test
    fun firstOfferedSessionIsConfirmedWithTheSentCode() {
        val processId = TwoFaService.createProcess(listOf(SessionType.SMS, SessionType.EMAIL))
        val activity = start(processId)
        // SMS is first in the offered list, so its confirmation title is what the screen opens
        // with.
        assertTrue(context.getString(StringResources.two_fa_sms_confirm_title) in ComposeSemantics.texts(activity))

        ComposeSemantics.enterText(activity, TwoFaService.sentCodes.getValue(processId))
        ComposeSemantics.click(activity, context.getString(StringResources.two_fa_email_confirm_confirm_text))

        assertTrue(activity.isFinishing)
        // The shadow exposes the code passed to setResult; RESULT_OK together with isFinishing
        // means the activity closed after the code was accepted.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun wrongCodeNamesTheAttemptsLeft() {
        val processId = TwoFaService.createProcess(listOf(SessionType.EMAIL))
        val activity = start(processId)
        val code = TwoFaService.sentCodes.getValue(processId)
        // Shifts each digit up by one and wraps 9 to 0, so every position differs from the sent
        // code: 4709 becomes 5810.
        val wrong = code.map { if (it == '9') '0' else it + 1 }.joinToString("")

        ComposeSemantics.enterText(activity, wrong)
        ComposeSemantics.click(activity, context.getString(StringResources.two_fa_email_confirm_confirm_text))

        // A single wrong entry must leave the screen open and show the text for two remaining
        // attempts.
        assertTrue(context.getString(StringResources.two_fa_error_invalid_code_two_attempt_left) in ComposeSemantics.texts(activity))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun phoneCallOffersTheNextSessionType() {
        val processId = TwoFaService.createProcess(listOf(SessionType.PHONE_CALL, SessionType.SMS))
        val activity = start(processId)
        assertTrue(context.getString(StringResources.two_fa_phone_call_title) in ComposeSemantics.texts(activity))

        ComposeSemantics.click(activity, context.getString(StringResources.two_fa_phone_call_confirm_retry_action_sms_text))

        // The retry action moves on to SMS, the type offered after PHONE_CALL in the process's
        // list.
        assertTrue(context.getString(StringResources.two_fa_sms_confirm_title) in ComposeSemantics.texts(activity))
    }

    @Test
    fun unknownProcessShowsTheErrorWithRetry() {
        // This id was never created in TwoFaService, so no confirmation screen can be shown and
        // the default error with its retry action appears instead.
        val activity = start("no-such-process")
        val texts = ComposeSemantics.texts(activity)
        assertTrue(context.getString(StringResources.two_fa_default_error) in texts)
        assertTrue(context.getString(StringResources.two_fa_technical_error_action) in texts)
    }
}
