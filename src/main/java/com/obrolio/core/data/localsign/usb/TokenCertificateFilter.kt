package com.obrolio.core.data.localsign.usb

import com.obrolio.core.data.localsign.LocalSignSource

/**
 * Name markers that identify the certificates belonging to a given
 * [LocalSignSource]'s token family.
 */
object TokenCertificateFilter {
    /**
     * Sources other than Ralvitor and JaCarta get an empty marker list.
     */
    fun markersFor(source: LocalSignSource): List<String> = when (source) {
        LocalSignSource.Ralvitor -> RALVITOR_MARKERS
        LocalSignSource.JaCarta -> JACARTA_MARKERS
        else -> emptyList()
    }

    private val RALVITOR_MARKERS = listOf("ralvitor", "aktiv")
    private val JACARTA_MARKERS = listOf("jacarta", "aladdin", "etoken", "athena", "aks ifdh")
}
