/*
 * Hand-written Parcelable for the two-fa config. writeToParcel and createFromParcel must handle
 * the fields in the same order, or each read lands on the wrong value.
 */
package ru.evtatia.sdk.two_fa

import android.os.Parcel
import android.os.Parcelable
import ru.evtatia.sdk.guiCompose.theme.style.ComposeStyle

/** What EvtaTiaTwoFa.confirm hands to EntryPointActivity: the process to confirm and how to show it. */
class Config(
    val processId: String,
    val apiHost: String,
    val accessToken: String?,
    val confirmationHelpActionVisible: Boolean,
    val style: ComposeStyle,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(processId)
        dest.writeString(apiHost)
        dest.writeString(accessToken)
        // The boolean is written as an int, 1 for true and 0 for false; reading treats only 1 as
        // true.
        dest.writeInt(if (confirmationHelpActionVisible) 1 else 0)
        dest.writeSerializable(style)
    }

    companion object CREATOR : Parcelable.Creator<Config> {
        /**
         * processId and apiHost are read with !!, so a config parcelled with either one null
         * throws a NullPointerException here; accessToken may stay null.
         */
        override fun createFromParcel(source: Parcel) = Config(
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readInt() == 1,
            source.readSerializable() as ComposeStyle,
        )

        override fun newArray(size: Int) = arrayOfNulls<Config>(size)
    }
}
