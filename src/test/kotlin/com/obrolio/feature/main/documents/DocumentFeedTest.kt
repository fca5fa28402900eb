/*
 * Checks the pure helpers behind the documents list. poDnyam sorts summaries into day sections
 * measured against a fixed today, newest first, with undated rows at the end. strokaLenty picks a
 * row's title and subtitle from the unloading address and the receiver. Period.svoi orders two
 * picked dates into a labelled range. Every case builds its summaries through doc, which fixes all
 * other fields, so only the fields under test vary.
 */
package com.obrolio.feature.main.documents

import com.obrolio.core.data.documents.model.DocumentStatus
import com.obrolio.core.data.documents.model.DocumentSummary
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

/** How the document list groups and names its rows, and how a custom period is built. */
class DocumentFeedTest {
    /**
     * A fixed day keeps the relative headings stable: 2026-03-10 gives «Сегодня» and 2026-03-09
     * gives «Вчера».
     */
    private val today = LocalDate.of(2026, 3, 10)

    @Test
    fun feedGroupsByWaybillDayNewestFirstWithUndatedLast() {
        val docs = listOf(
            doc("a", waybillDate = "2026-03-09"),
            doc("b", waybillDate = null, updatedAt = null),
            doc("c", waybillDate = "2026-03-10T08:00:00Z"),
            doc("d", waybillDate = null, updatedAt = "2025-12-31T10:00:00Z"),
        )
        // d has no waybill date, so its updatedAt day gives its section, 31 December 2025. b has
        // neither date and goes last. c's full timestamp counts by its day alone.
        val groups = poDnyam(docs, today)
        assertEquals(listOf("Сегодня", "Вчера", "31 декабря 2025", "Без даты"), groups.map { it.zagolovok })
        assertEquals(listOf("c", "a", "d", "b"), groups.flatMap { it.docs }.map { it.id })
    }

    @Test
    fun rowTitlePrefersUnloadingAddressThenReceiverAndCustomPeriodIsOrdered() {
        // The title drops the leading postal code and the «г.» of the unloading address, and the
        // subtitle is the receiver without its legal form and quotes.
        val row = strokaLenty(doc("x", unloading = "123456, г. Казань, ул. Баумана", receiver = "ООО «Ромашка»"))
        assertEquals(StrokaLenty("Казань, ул. Баумана", "Ромашка"), row)
        assertEquals("Ромашка", strokaLenty(doc("y", receiver = "ООО «Ромашка»")).zagolovok)
        // The dates go in reversed, and the result still starts on 30 January; its label has no
        // year and no leading zero on the second day.
        val period = Period.svoi(LocalDate.of(2026, 2, 2), LocalDate.of(2026, 1, 30))
        assertEquals(Period(LocalDate.of(2026, 1, 30), LocalDate.of(2026, 2, 2), "30.01–2.02"), period)
    }

    private fun doc(
        id: String,
        waybillDate: String? = null,
        updatedAt: String? = null,
        unloading: String = "",
        receiver: String = "",
    ) = DocumentSummary(
        id = id, number = "", type = "T1", status = DocumentStatus.NeedSign, senderName = "", senderInn = "",
        receiverName = receiver, receiverInn = "", updatedAt = updatedAt, edoOperator = null, hasAttachedMcd = false,
        requiresSign = true, unloadingAddress = unloading, waybillDate = waybillDate,
    )
}
