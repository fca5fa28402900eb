/*
 * Holds the invite screen's state: either an editable form or a finished send with its link. Form
 * works out its field errors and submit flag from its own values, so each copy recomputes them.
 */
package com.obrolio.feature.main.mchd.send

import com.obrolio.core.designsystem.form.isValidEmail

sealed interface MchdSendEmployeeUiState {

    data class Form(
        val fullName: String = "",
        val channel: MchdSendChannel = MchdSendChannel.Sms,
        val phone: String = "",
        val email: String = "",
        val sending: Boolean = false,
        val errorMessage: String? = null
    ) : MchdSendEmployeeUiState {
        /**
         * An error shows only once something is typed, so an empty field is not flagged.
         */
        val phoneError: String? = if (phone.isNotEmpty() && phone.length != 10) "Введите номер полностью" else null
        val emailError: String? = if (email.isNotEmpty() && !isValidEmail(email)) "Некорректный email" else null
        /**
         * A phone counts as valid only at exactly 10 characters.
         */
        private val contactValid: Boolean = when (channel) {
            MchdSendChannel.Sms -> phone.length == 10
            MchdSendChannel.Email -> isValidEmail(email)
        }
        /**
         * Submitting also needs a non-blank name and no send already in progress.
         */
        val canSubmit: Boolean = fullName.trim().isNotBlank() && contactValid && !sending
    }

    data class Success(
        val recipientName: String,
        val channel: MchdSendChannel,
        val contact: String,
        val rawPhone: String,
        val link: String
    ) : MchdSendEmployeeUiState
}
