package com.obrolio.core.data.edo

/** Ответ на логин по сертификату: либо зашифрованный конверт, либо отказ. */
sealed interface SbisCertChallenge {
  /** Аккаунта для сертификата нет. */
  data object NoAccount : SbisCertChallenge

  /** Аккаунт ещё ждёт подтверждения регистрации. */
  data object RegistrationPending : SbisCertChallenge

  /** Зашифрованный конверт с сессией (base64). */
  data class Envelope(val encryptedBase64: String) : SbisCertChallenge
}
