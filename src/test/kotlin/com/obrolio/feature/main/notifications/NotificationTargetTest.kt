/*
 * Checks notificationTarget, which maps a notification's kind and reference id to the screen a tap
 * opens, or to null when there is none. Document and support kinds need a non-blank id. The
 * pending-list reference overrides any kind. A raw kind string is parsed first, and an
 * unrecognised string gives null.
 */
package com.obrolio.feature.main.notifications

import com.obrolio.core.data.notifications.model.NotificationKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Where a notification tap leads: the rule behind "notifications: tap opens its target". */
class NotificationTargetTest {

    @Test
    fun targetFollowsKindAndNeedsAnIdForDocumentsAndSupport() {
        assertEquals(NotificationTarget.Document("d1"), notificationTarget(NotificationKind.DocumentSigned, "d1"))
        assertEquals(NotificationTarget.Support("c1"), notificationTarget(NotificationKind.SupportClosed, "c1"))
        // A blank id counts as missing, so a document kind whose id is a single space gets no
        // target.
        assertNull(notificationTarget(NotificationKind.DocumentReceived, " "))
        assertNull(notificationTarget(NotificationKind.SupportMessage, null))
        // MCD kinds open the list whatever the id; kinds without a screen open nothing.
        assertEquals(NotificationTarget.McdList, notificationTarget(NotificationKind.McdExpiring, null))
        assertNull(notificationTarget(NotificationKind.PackageExpiring, "p1"))
    }

    @Test
    fun pendingListSentinelWinsAndRawKindsGoThroughTheContract() {
        assertEquals(NotificationTarget.DocumentsList, notificationTarget(NotificationKind.Unknown, PENDING_LIST_REF))
        // Even a raw support kind yields to the pending-list reference.
        assertEquals(NotificationTarget.DocumentsList, notificationTarget("support_message", PENDING_LIST_REF))
        // "document_new" is an alias of document_received.
        assertEquals(NotificationTarget.Document("d2"), notificationTarget("document_new", "d2"))
        assertNull(notificationTarget("something_else", "x"))
    }
}
