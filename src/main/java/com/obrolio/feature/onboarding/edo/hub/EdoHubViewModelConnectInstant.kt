package com.obrolio.feature.onboarding.edo.hub

/**
 * Запуск подключения: операторам, которым нужен сертификат, сначала выбираем сертификат
 * подписанта, затем спрашиваем почту.
 */
internal suspend fun EdoHubViewModel.runConnectInstant(code: String) {
    // Operators that do not need a certificate get an empty pendingCertificate, which replaces any
    // value left from an earlier connect.
    if (code !in EdoHubViewModel.OPERATORS_NEED_CERTIFICATE) {
        pendingCertificate = ""
    } else {
        when (val nositelya = vybratSertifikat()) {
            is EdoHubViewModel.SertifikatSNositelya.Vybran ->
                pendingCertificate = nositelya.variant.certificateDerBase64
            is EdoHubViewModel.SertifikatSNositelya.NuzhenVybor -> {
                // With several certificates the flow stops here; Connect(code) keeps the operator
                // code alongside the choice.
                _state.value = _state.value.copy(
                    message = null,
                    certChoice = CertChoice(nositelya.varianty, PendingCertAction.Connect(code)),
                )
                // Each early return skips sprositPochtu and clears message, so only the new prompt
                // is shown.
                return
            }
            is EdoHubViewModel.SertifikatSNositelya.Problema -> {
                _state.value = _state.value.copy(message = null, certProblem = nositelya.problema)
                return
            }
            EdoHubViewModel.SertifikatSNositelya.NetNositelya -> {
                _state.value = _state.value.copy(message = null, needCertificate = true)
                return
            }
        }
    }
    // Reached only after pendingCertificate has been set on one of the paths above.
    sprositPochtu(code)
}
