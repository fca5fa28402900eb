/*
 * Maps a request failure to a localized message through the held context, picking the string from
 * the number of code attempts the failure reports.
 */
package ru.evtatia.sdk.two_fa.utils

import android.content.Context
import ru.evtatia.sdk.two_fa.StringResources
import ru.evtatia.sdk.two_fa.exception.Failure

/** Gives the screens the activity's context, for the texts they build outside composition. */
class ContextHolder(val context: Context) {

    /** The text to show for a failed request: a wrong code names the attempts left. */
    fun failureText(failure: Throwable): String = context.getString(
        when ((failure as? Failure)?.attemptsLeft) {
            // Throwables that are not a Failure, and Failures without a count, land here; a count
            // of 3 or more, or below 0, gets the generic invalid-code text.
            null -> StringResources.two_fa_default_error
            0 -> StringResources.two_fa_error_invalid_code_no_attempts
            1 -> StringResources.two_fa_error_invalid_code_one_attempt_left
            2 -> StringResources.two_fa_error_invalid_code_two_attempt_left
            else -> StringResources.two_fa_error_invalid_code
        }
    )
}
