/*
 * Names the source a key pair comes from by a single string, with a fixed set of shared instances
 * for the known sources. parse turns a stored string back into one of those instances and falls
 * back to localGeneric, while Parcel and Java serialization carry only the string. Those paths
 * create new objects, so comparisons must use equals, which compares the strings.
 */
package ru.cytatix.ckey.sdk.v1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The identifier which is unique for each source of keys.
 */
public final class KeysSourceIdentifier implements Parcelable, Serializable {

    private static final String TAG = "KeysSourceIdentifier";

    /**
     * Keys in default structure, tied to the user.
     * It is used by default if there is no other source of keys.
     */
    public static KeysSourceIdentifier localGeneric = new KeysSourceIdentifier("localGeneric");

    /**
     * Keys in old structure, tied to the user.
     */
    static KeysSourceIdentifier local = new KeysSourceIdentifier("local");

    /**
     * Ralvitor over NFC.
     */
    public static KeysSourceIdentifier ralvitorNFC = new KeysSourceIdentifier("ralvitorNFC");

    /**
     * Ralvitor over NFC via PKCS#11.
     */
    public static KeysSourceIdentifier ralvitorPKCS11NFC = new KeysSourceIdentifier("rutokenPKCS11NFC");

    private final String value;

    private KeysSourceIdentifier(final String value) {
        this.value = value;
    }

    private KeysSourceIdentifier(Parcel in) {
        this.value = in.readString();
    }

    /**
     * A null string gives localGeneric silently, and an unrecognized one, such as "foo", logs a
     * warning and also gives localGeneric, so the result is never null. Matching uses each
     * constant's stored value, not its field name.
     */
    public static KeysSourceIdentifier parse(final String raw) {
        if (raw == null) {
            return localGeneric;
        }

        if (raw.equals(localGeneric.value)) {
            return localGeneric;
        } else if (raw.equals(local.value)) {
            return local;
        } else if (raw.equals(ralvitorNFC.value)) {
            return ralvitorNFC;
        } else if (raw.equals(ralvitorPKCS11NFC.value)) {
            return ralvitorPKCS11NFC;
        }

        _LogSystem.w(TAG, "Failed parse from string: " + raw);
        return localGeneric;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the value string, which the Parcel constructor reads back through CREATOR in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof KeysSourceIdentifier)) {
            return false;
        }

        KeysSourceIdentifier that = (KeysSourceIdentifier) o;
        return value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    /**
     * Get the value of the identifier.
     *
     * @return The string value.
     */
    public String getValue() {
        return value;
    }

    /**
     * Checks if the current keys source identifier is ralvitor.
     *
     * @return <code>true</code> if this keys source identifier is pointing to ralvitor.
     */
    public boolean isRalvitor() {
        // Compares with literal strings instead of the constants, so changing either ralvitor
        // value requires changing it here too.
        return value.equals("ralvitorNFC") || value.equals("rutokenPKCS11NFC");
    }

    @Override
    public String toString() {
        return "KeysSourceIdentifier{" +
                "value='" + value + '\'' +
                '}';
    }

    public static final Parcelable.Creator<KeysSourceIdentifier> CREATOR = new Parcelable.Creator<KeysSourceIdentifier>() {
        @Override
        public KeysSourceIdentifier createFromParcel(Parcel in) {
            return new KeysSourceIdentifier(in);
        }

        @Override
        public KeysSourceIdentifier[] newArray(int size) {
            return new KeysSourceIdentifier[size];
        }
    };
}
