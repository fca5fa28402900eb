/*
 * Steps a job reports through McdJobStatus, declared in order, ending with Unknown.
 */
package com.obrolio.core.data.mcd.model

enum class McdJobStep {
    FormatCheck,
    SignatureCheck,
    FnsRegistry,
    AccountLink,
    Unknown,
}
