package com.obrolio.feature.onboarding.ukep.issue

import androidx.lifecycle.ViewModel
import com.obrolio.feature.onboarding.ukep.common.DocSlotUi
import com.obrolio.feature.onboarding.ukep.common.personDocSlots

class UkepIssueViewModel : ViewModel() {

    /** A chosen document file: its base64 form, file extension and raw bytes. */
    data class CapturedFile(val base64: String, val ext: String, val bytes: ByteArray)

    /**
     * An application status read from a response body: the raw status [code], the [message] text,
     * the final-state flags [isRejected]/[isSuccess], and the rejected field keys in [failedFields].
     */
    data class AppStatus(
        val code: String?,
        val message: String?,
        val isRejected: Boolean,
        val isSuccess: Boolean,
        val failedFields: List<String> = emptyList(),
    )

    /**
     * Private, so these lookup values and the slot factory are reachable only from inside this
     * view model.
     */
    private companion object {
        val PERSON_STEPS: List<String> = emptyList()
        val STATUS_KEYS: List<String> = emptyList()
        val MESSAGE_KEYS: List<String> = emptyList()
        val ERROR_KEYS: List<String> = emptyList()
        val NON_ERROR_VALUES: Set<String> = emptySet()
        val ERROR_TAIL_MARKERS: List<String> = emptyList()

        /**
         * A function rather than a stored value, so each call asks personDocSlots() again instead
         * of sharing one result.
         */
        fun initialDocSlots(): List<DocSlotUi> = personDocSlots()
    }
}
