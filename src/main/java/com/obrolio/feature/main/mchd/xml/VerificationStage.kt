/*
 * Lists four named verification stages, in declaration order.
 */
package com.obrolio.feature.main.mchd.xml

enum class VerificationStage {
    FileFormat,
    GrantorSignature,
    FnsRegistry,
    AccountLink,
}
