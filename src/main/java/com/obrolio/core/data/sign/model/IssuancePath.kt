/*
 * String constants for issuancePath, with PERSON_APP as CertificateApplication's default.
 */
package com.obrolio.core.data.sign.model

object IssuancePath {
    const val PERSON_APP = "person_app"
    const val OFFICE = "office"
    const val REISSUE = "reissue"
}
