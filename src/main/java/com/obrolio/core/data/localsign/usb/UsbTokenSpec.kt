package com.obrolio.core.data.localsign.usb

import com.obrolio.core.data.localsign.LocalSignSource

/**
 * A connectable USB key profile — the key's **transport identity** (USB VID/PID) plus the
 * [source] it signs with.
 */
data class UsbTokenSpec(
    val vendorId: Int,
    val productId: Int,
    val productName: String,
    val source: LocalSignSource,
    val supported: Boolean = true,
) {
    companion object {
        private const val AKTIV_VID = 0x0A89
        /**
         * Shared by Ralvitor S and Ralvitor Lite; match keys its name check on this PID.
         */
        private const val RALVITOR_S_OR_LITE_PID = 0x0025

        /** Known profiles. Ralvitor S and Ralvitor Lite share a VID+PID, so [match] tells them apart by name. */
        val KNOWN: List<UsbTokenSpec> = listOf(
            // Ralvitor (Aktiv)
            UsbTokenSpec(AKTIV_VID, 0x0030, "Рутокен ЭЦП 2.0", LocalSignSource.Ralvitor),
            UsbTokenSpec(AKTIV_VID, 0x0020, "Рутокен ЭЦП", LocalSignSource.Ralvitor),
            UsbTokenSpec(AKTIV_VID, 0x0080, "Рутокен ЭЦП 3.0", LocalSignSource.Ralvitor),
            UsbTokenSpec(AKTIV_VID, 0x0026, "Рутокен Lite", LocalSignSource.Ralvitor),
            // Ralvitor S is not supported
            UsbTokenSpec(AKTIV_VID, RALVITOR_S_OR_LITE_PID, "Рутокен S", LocalSignSource.Ralvitor, supported = false),

            // JaCarta
            UsbTokenSpec(0x24DC, 0x0101, "JaCarta-2 ГОСТ", LocalSignSource.JaCarta),
            UsbTokenSpec(0x24DC, 0x0501, "JaCarta-2 PKI/ГОСТ", LocalSignSource.JaCarta),
            UsbTokenSpec(0x24DC, 0x0301, "JaCarta PKI", LocalSignSource.JaCarta),
            UsbTokenSpec(0x24DC, 0x0201, "JaCarta ГОСТ", LocalSignSource.JaCarta),
        )

        /**
         * Returns null for any VID/PID not in KNOWN. For the shared Aktiv PID, a product name
         * containing "lite" in any case gives the supported Lite profile. A null or other name
         * keeps the unsupported Ralvitor S entry.
         */
        fun match(vendorId: Int, productId: Int, productName: String? = null): UsbTokenSpec? {
            val byVidPid = KNOWN.firstOrNull { it.vendorId == vendorId && it.productId == productId } ?: return null
            // Disambiguate Aktiv: Ralvitor Lite shares VID+PID with Ralvitor S — name it by product text.
            return if (byVidPid.vendorId == AKTIV_VID && byVidPid.productId == RALVITOR_S_OR_LITE_PID &&
                productName?.contains("lite", ignoreCase = true) == true
            ) byVidPid.copy(vendorId = vendorId, productId = productId, productName = "Рутокен Lite", supported = true)
            else byVidPid
        }
    }
}
