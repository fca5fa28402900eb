/*
 * A single-value enum result for sending pushes, written into a Parcel as its constant name.
 */
package com.vk.push.core.push

import android.os.Parcel
import android.os.Parcelable

enum class SendPushesResult : Parcelable {
    OK;

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SendPushesResult> {
        override fun createFromParcel(parcel: Parcel): SendPushesResult {
            // The name read back is uppercased before lookup. Both a null string and an unknown
            // name give OK, so reading never throws.
            return try {
                val string = parcel.readString()?.uppercase()
                if (string != null) {
                    valueOf(string)
                } else {
                    OK
                }
            } catch (e: IllegalArgumentException) {
                OK
            }
        }

        override fun newArray(size: Int): Array<SendPushesResult?> {
            return arrayOfNulls(size)
        }
    }
}
