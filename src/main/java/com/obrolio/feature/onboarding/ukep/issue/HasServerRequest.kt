package com.obrolio.feature.onboarding.ukep.issue

// Есть ли в SDK запрос (тип «Req») без выданного сертификата либо незавершённые операции.
internal suspend fun UkepIssueViewModel.hasServerRequest(): Boolean {
    // Failed SDK listings count as empty, so errors yield false, never throw.
    val idIssued = sdkGateway.listCertificates().getOrNull().orEmpty()
        .any { it.type.equals("Req", ignoreCase = true) && it.certificateId.isNullOrBlank() }
    if (idIssued) return true
    return sdkGateway.listOperations().getOrNull().orEmpty().isNotEmpty()
}
