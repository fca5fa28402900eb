/*
 * The states of the XML import flow, one per phase. Review keeps the file name with the parsed
 * data, Verifying pairs the parsed data with its stage, and Error carries a display message.
 */
package com.obrolio.feature.main.mchd.xml

sealed interface MchdXmlFlowUiState {
    data object PickFile : MchdXmlFlowUiState
    data object Parsing : MchdXmlFlowUiState
    data class Review(val fileName: String, val parsed: ParsedMchd) : MchdXmlFlowUiState
    data class Verifying(val parsed: ParsedMchd, val stage: VerificationStage) : MchdXmlFlowUiState
    data class Success(val linked: List<LinkedMchdView>) : MchdXmlFlowUiState
    data class Error(val message: String) : MchdXmlFlowUiState
}
