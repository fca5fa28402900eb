/*
 * Holds either a value or an error so one Parcelable type can cross the boundary; each constructor
 * sets exactly one of the two. writeToParcel writes a flag int first, then the error's code and
 * message or the value, and CREATOR reads them back in that order.
 */
package com.vk.push.core.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of a call across the push service's AIDL boundary: a Parcelable value or an {@link AidlException}.
 */
public final class AidlResult<T extends Parcelable> implements Parcelable {
    public final T data;
    public final AidlException error;

    public AidlResult(T data) {
        this.data = data;
        this.error = null;
    }

    public AidlResult(AidlException error) {
        this.data = null;
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public AidlException getError() {
        return error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: an error with code 104 writes 1, 104, then the message; a success writes 0,
        // then the parcelable value.
        dest.writeInt(error != null ? 1 : 0);
        if (error != null) {
            dest.writeInt(error.code);
            dest.writeString(error.getMessage());
        } else {
            dest.writeParcelable(data, flags);
        }
    }

    public static final Creator<AidlResult> CREATOR = new Creator<AidlResult>() {
        @Override
        public AidlResult createFromParcel(Parcel source) {
            if (source.readInt() != 0) {
                // Only the code and message cross; the stack trace and cause of the original
                // exception are not sent.
                return new AidlResult<>(new AidlException(source.readInt(), source.readString()));
            }
            // The value is loaded with AidlResult's class loader, so its class must be visible to
            // that loader.
            Parcelable data = source.readParcelable(AidlResult.class.getClassLoader());
            return new AidlResult<>(data);
        }

        @Override
        public AidlResult[] newArray(int size) {
            return new AidlResult[size];
        }
    };
}
