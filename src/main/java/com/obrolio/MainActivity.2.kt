package com.obrolio

import android.content.Intent
import com.obrolio.feature.main.notifications.NotificationTarget
import com.obrolio.feature.main.notifications.notificationTarget

/**
 * Reads the push extras as is; each is null when the intent lacks that key.
 */
internal fun Intent.pushTarget(): NotificationTarget = notificationTarget(
    kind = getStringExtra("kind"),
    entityId = getStringExtra("entity_id"),
)
