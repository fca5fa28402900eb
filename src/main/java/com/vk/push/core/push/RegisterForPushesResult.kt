/*
 * A two-value enum result for push registration, passed through a Parcel as its constant name.
 */
package com.vk.push.core.push

import android.os.Parcel
import android.os.Parcelable

enum class RegisterForPushesResult : Parcelable {
    OK,
    ALREADY_REGISTERED;

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<RegisterForPushesResult> {
        override fun createFromParcel(parcel: Parcel): RegisterForPushesResult {
            // The name is uppercased before valueOf. A null or unknown name decodes to OK, so an
            // unrecognised value is reported as a fresh registration, not ALREADY_REGISTERED.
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

        override fun newArray(size: Int): Array<RegisterForPushesResult?> {
            return arrayOfNulls(size)
        }
    }
}
