package com.obrolio.feature.auth.phone

/**
 * Состояние ввода номера — presentation-состояние телефонного шага.
 * [digits] — локальная часть (до 10 цифр после +7),
 * [isValid] пересчитывается каждый раз, когда меняется ввод.
 */
data class PhoneUiState(
    /** Локальная часть номера: не больше [LOCAL_DIGITS] цифр, без "+7" префикса. */
    val digits: String = "",
    /** digits целиком из цифр и длиной [LOCAL_DIGITS] — готово к отправке OTP. */
    val isValid: Boolean = false,
    /** true, пока запрос OTP в полёте — блокирует повторный submit. */
    val isLoading: Boolean = false,
    /** Готовый к показу русский текст ошибки, null = без ошибки. */
    val errorText: String? = null,
    /** true = юзер поставил галочку согласия на обработку ПД. Без неё submit
     * запрещён — кнопка выключена, см. [canSubmit]. */
    val consentChecked: Boolean = false,
) {
    /** Кнопка "Отправить код" активна только когда номер валиден,
     * запрос не в полёте и согласие явно поставлено, см. [consentChecked]. */
    val canSubmit: Boolean get() = isValid && consentChecked && !isLoading
}
