/*
 * A checked exception whose message, when one is given, must pass Preconditions.checkNotEmpty.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class ValidationException extends Exception {
    public ValidationException() {
    }

    public ValidationException(String str) {
        super(Preconditions.checkNotEmpty(str, "Detail message must not be empty"));
    }
}
