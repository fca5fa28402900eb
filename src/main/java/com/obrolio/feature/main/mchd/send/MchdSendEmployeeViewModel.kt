/*
 * Keeps the state of a form for sending a link to an employee by SMS or email. Field edits change
 * the state only while it is a Form. onSubmit marks the form as sending, asks the repository to
 * create an invite, and then sets either Success with the returned link or the Form again with an
 * error message. onSendAnother starts over with an empty form.
 */
package com.obrolio.feature.main.mchd.send

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.mcd.McdRepository
import com.obrolio.core.designsystem.form.formatRussianPhone
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class MchdSendEmployeeViewModel @Inject constructor(
    private val mcdRepository: McdRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow<MchdSendEmployeeUiState>(MchdSendEmployeeUiState.Form())
    val uiState: StateFlow<MchdSendEmployeeUiState> = _uiState.asStateFlow()

    fun onFullNameChange(value: String) = updateForm { it.copy(fullName = value, errorMessage = null) }

    fun onChannelChange(channel: MchdSendChannel) = updateForm { it.copy(channel = channel) }

    /**
     * Keeps only digits, at most ten: "+7 (912) 345-67-89" gives 11 digits and is cut to
     * "7912345678".
     */
    fun onPhoneChange(value: String) =
        updateForm { it.copy(phone = value.filter(Char::isDigit).take(10), errorMessage = null) }

    fun onEmailChange(value: String) = updateForm { it.copy(email = value, errorMessage = null) }

    /**
     * In Success the state is left unchanged, so late input cannot replace the result.
     */
    private fun updateForm(transform: (MchdSendEmployeeUiState.Form) -> MchdSendEmployeeUiState.Form) {
        _uiState.update { state ->
            if (state is MchdSendEmployeeUiState.Form) transform(state) else state
        }
    }

    fun onSubmit() {
        // Does nothing unless the state is a Form whose canSubmit is true.
        val form = _uiState.value as? MchdSendEmployeeUiState.Form ?: return
        if (!form.canSubmit) return

        // This snapshot decides the outcome, so edits made while the request runs are lost once it
        // returns.
        val pending = form.copy(sending = true, errorMessage = null)
        _uiState.value = pending

        viewModelScope.launch {
            when (val result = mcdRepository.createInvite()) {
                is ApiResult.Success -> {
                    // What the Success screen shows as the contact depends on the channel: a
                    // formatted phone or the trimmed email.
                    val targetDisplay = when (pending.channel) {
                        MchdSendChannel.Sms -> formatRussianPhone(pending.phone)
                        MchdSendChannel.Email -> pending.email.trim()
                    }
                    _uiState.value = MchdSendEmployeeUiState.Success(
                        recipientName = pending.fullName.trim(),
                        channel = pending.channel,
                        contact = targetDisplay,
                        rawPhone = if (pending.channel == MchdSendChannel.Sms) pending.phone else "",
                        link = result.value.link,
                    )
                }
                is ApiResult.Error -> _uiState.value = pending.copy(
                    sending = false,
                    errorMessage = result.message ?: "Не удалось создать ссылку (код ${result.httpCode}).",
                )
                ApiResult.NetworkError -> _uiState.value = pending.copy(
                    sending = false,
                    errorMessage = "Нет соединения. Проверьте интернет и попробуйте снова.",
                )
            }
        }
    }

    /**
     * Drops all previous input along with any result.
     */
    fun onSendAnother() {
        _uiState.value = MchdSendEmployeeUiState.Form()
    }
}
