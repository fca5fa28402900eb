/*
 * Retrofit suspend interface for the notification inbox and push tokens: paged listing, unread
 * count, marking items read, and adding or removing a device token.
 */
package com.obrolio.core.network.notifications

import com.obrolio.core.network.notifications.dto.DeviceTokenRequest
import com.obrolio.core.network.notifications.dto.NotificationListResponse
import com.obrolio.core.network.notifications.dto.UnreadCountResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** Inbox + push-token API. */
interface NotificationsApi {
    /**
     * Retrofit leaves null query arguments out of the URL, so list() with no arguments sends no
     * unreadOnly, limit or cursor.
     */
    @GET("notifications")
    suspend fun list(
        @Query("unreadOnly") unreadOnly: Boolean? = null,
        @Query("limit") limit: Int? = null,
        @Query("cursor") cursor: String? = null,
    ): NotificationListResponse

    @GET("notifications/unread-count")
    suspend fun unreadCount(): UnreadCountResponse

    @POST("notifications/{id}/read")
    suspend fun markRead(@Path("id") id: String)

    @POST("notifications/read-all")
    suspend fun markAllRead()

    @PUT("notifications/device-token")
    suspend fun registerDeviceToken(@Body body: DeviceTokenRequest)

    @HTTP(method = "DELETE", path = "notifications/device-token", hasBody = true)
    suspend fun unregisterDeviceToken(@Body body: DeviceTokenRequest)
}
