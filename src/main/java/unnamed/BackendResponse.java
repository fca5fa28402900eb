/*
 * Immutable value that pairs a response status with how many milliseconds to wait before the next
 * request; equality, hashing and text output all cover both fields.
 */
package unnamed;

public final class BackendResponse {
    public final ResponseStatus status;

    public final long nextRequestWaitMillis;

    public BackendResponse(ResponseStatus status, long nextRequestWaitMillis) {
        if (status == null) {
            ListenerErrorHelper.INSTANCE.throwNullPointer("Null status");

            // Reached only if the helper returns; throwing here keeps the final fields from ever
            // being assigned with a null status.
            throw null;
        } else {
            this.status = status;
            this.nextRequestWaitMillis = nextRequestWaitMillis;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof BackendResponse) {
            BackendResponse other = (BackendResponse) o;
            return this.status.equals(other.status)
                    && this.nextRequestWaitMillis == other.nextRequestWaitMillis;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int hash = (status.hashCode() ^ 1000003) * 1000003;
        long waitMillis = this.nextRequestWaitMillis;
        // Folds the long's high 32 bits into its low ones before narrowing, so for a wait of 5 the
        // term is just 5, which is then XORed with the mixed status hash.
        return (int) (waitMillis >>> 32 ^ waitMillis) ^ hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BackendResponse{status=");
        builder.append(status);
        builder.append(", nextRequestWaitMillis=");
        return StringBuilders.appendLongAndSuffix(nextRequestWaitMillis, "}", builder);
    }
}
