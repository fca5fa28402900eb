package com.obrolio.core.data.documents

import com.obrolio.core.data.documents.model.DocumentStatus
import com.obrolio.core.data.documents.model.PendingAction
import com.obrolio.core.network.documents.dto.DocumentItemDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The documents list as the server sends it becomes the app's model: statuses, pending actions, missing values. */
class DocumentMappingTest {
    /**
     * Positional arguments follow the DTO's constructor order, so a change to that order shifts
     * every filler value below.
     */
    private fun item(id: String?, status: String?, action: String?, edo: String? = null) = DocumentItemDto(
        id, "N-1", "ETRN", status, "Sender", "7700", "Receiver", "7800", null, null, null, edo,
        null, true, null, null, " ", action,
    )

    @Test
    fun listItemsMapStatusActionAndBlanks() {
        val summary = item("d1", "SIGNED_WITH_RESERVATIONS", "T4", edo = " ").toDomain()!!
        assertEquals(DocumentStatus.SignedWithReservations, summary.status)
        assertEquals(PendingAction.Unload, summary.pendingAction)
        // Missing text becomes empty, blank optional values become null, missing flags false.
        assertEquals("", summary.carrierName)
        assertNull(summary.edoOperator)
        assertNull(summary.waybillDate)
        assertEquals(false, summary.hasAttachedMcd)
        // Neither "archived" nor "x" is a known value, so they yield Unknown and None. A null id
        // discards the whole item as null, whatever its status.
        assertEquals(DocumentStatus.Unknown, item("d2", "archived", null).toDomain()!!.status)
        assertEquals(PendingAction.None, item("d2", null, "x").toDomain()!!.pendingAction)
        assertNull(item(null, "signed", null).toDomain())
    }
}
