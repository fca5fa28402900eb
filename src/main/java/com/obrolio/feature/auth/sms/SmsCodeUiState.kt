package com.obrolio.feature.auth.sms

/** Состояние экрана SMS-кода. [canResend] и [isSubmitEnabled] — из состояния. */
data class SmsCodeUiState(
    val code: String = "",
    val secondsLeft: Int = RESEND_COUNTDOWN_SECONDS,
    val errorText: String? = null,
    val isLoading: Boolean = false,
) {
    /** Можно ли запросить код повторно: отсчёт истёк и нет загрузки. */
    val canResend: Boolean get() = secondsLeft <= 0 && !isLoading

    /** Можно ли отправить код на проверку: код введён полностью и нет загрузки. */
    val isSubmitEnabled: Boolean get() = code.length == CODE_LENGTH && !isLoading

    companion object {
        /**
         * onCodeChange trims input to this length, so isSubmitEnabled holds only once exactly six
         * digits are entered.
         */
        const val CODE_LENGTH = 6
        const val RESEND_COUNTDOWN_SECONDS = 60
    }
}
