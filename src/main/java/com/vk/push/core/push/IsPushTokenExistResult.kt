/*
 * A two-value enum for whether a push token exists, passed through a Parcel as its constant name.
 */
package com.vk.push.core.push

import android.os.Parcel
import android.os.Parcelable

enum class IsPushTokenExistResult : Parcelable {
    EXISTS,
    DOES_NOT_EXIST;

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<IsPushTokenExistResult> {
        override fun createFromParcel(parcel: Parcel): IsPushTokenExistResult {
            // The name is uppercased before lookup, so "exists" maps to EXISTS. A null or
            // unrecognised name falls back to DOES_NOT_EXIST rather than failing.
            return try {
                val string = parcel.readString()?.uppercase()
                if (string != null) {
                    valueOf(string)
                } else {
                    DOES_NOT_EXIST
                }
            } catch (e: IllegalArgumentException) {
                DOES_NOT_EXIST
            }
        }

        override fun newArray(size: Int): Array<IsPushTokenExistResult?> {
            return arrayOfNulls(size)
        }
    }
}
