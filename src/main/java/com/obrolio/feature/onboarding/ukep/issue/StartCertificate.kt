/*
 * Submits a certificate application to the sign repository and returns its raw, unparsed server
 * response.
 */
package com.obrolio.feature.onboarding.ukep.issue

import com.obrolio.core.data.sign.model.CertificateApplication
import com.obrolio.core.data.sign.model.RawApiResponse

internal suspend fun UkepIssueViewModel.startCertificate(application: CertificateApplication): RawApiResponse =
    signRepository.start(application)
