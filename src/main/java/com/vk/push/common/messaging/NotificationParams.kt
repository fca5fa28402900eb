package com.vk.push.common.messaging

import android.os.Parcel
import android.os.Parcelable

/**
 * Класс для хранения параметров уведомления.
 *
 * @property title Заголовок уведомления.
 * @property body Текст тела уведомления.
 * @property imageUrl Ссылка на изображение для уведомления.
 * @property icon Идентификатор иконки уведомления.
 * @property color Цвет уведомления.
 * @property channelId Идентификатор канала уведомлений.
 * @property clickAction Действие при нажатии на уведомление.
 */
public class NotificationParams private constructor(
    public val title: String?,
    public val body: String?,
    public val imageUrl: String?,
    public val icon: String?,
    public val color: String?,
    public val channelId: String?,
    public val clickAction: String?,
) : Parcelable {

    /**
     * Reads the seven strings in exactly the order writeToParcel writes them; changing one order
     * without the other shifts values into the wrong fields.
     */
    public constructor(parcel: Parcel) : this(
        title = parcel.readString(),
        body = parcel.readString(),
        imageUrl = parcel.readString(),
        icon = parcel.readString(),
        color = parcel.readString(),
        channelId = parcel.readString(),
        clickAction = parcel.readString(),
    )

    /**
     * Only strings are written, never file descriptors, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(imageUrl)
        parcel.writeString(icon)
        parcel.writeString(color)
        parcel.writeString(channelId)
        parcel.writeString(clickAction)
    }

    /**
     * Named CREATOR so Android finds the static CREATOR field every Parcelable must expose.
     */
    public companion object CREATOR : Parcelable.Creator<NotificationParams> {

        override fun createFromParcel(parcel: Parcel): NotificationParams {
            return NotificationParams(parcel)
        }

        override fun newArray(size: Int): Array<NotificationParams?> {
            return arrayOfNulls(size)
        }
    }
}
