/*
 * Immutable action value that carries a response URI and an optional return URL, with value-based
 * equals, hashCode and toString.
 */
package ru.evtatia.sdk.auth.passport;

import android.net.Uri;

import unnamed.Objects2;

public final class HandleBindSberIdResponse extends PassportAction {
    public final Uri uri;
    public final String returnUrl;

    public HandleBindSberIdResponse(Uri uri, String returnUrl) {
        this.uri = uri;
        this.returnUrl = returnUrl;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            // The URI is compared with equals and must be non-null; returnUrl goes through the
            // null-tolerant helper and may be null.
            return o instanceof HandleBindSberIdResponse && this.uri.equals(((HandleBindSberIdResponse) o).uri) && Objects2.areEqual(this.returnUrl, ((HandleBindSberIdResponse) o).returnUrl);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the URI hash times 31 plus the returnUrl hash, or 0 when returnUrl is null.
        // For example, URI hash 7 with a null returnUrl gives 217.
        int i = this.uri.hashCode() * 31;
        String returnUrl = this.returnUrl;
        return i + (returnUrl == null ? 0 : returnUrl.hashCode());
    }

    @Override
    public final String toString() {
        return "HandleBindSberIdResponse(uri=" + this.uri + ", returnUrl=" + this.returnUrl + ")";
    }
}
