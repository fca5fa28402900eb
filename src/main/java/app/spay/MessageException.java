/*
 * Exception that passes its message to the base constructor and also keeps it in its own non-null
 * field.
 */
package app.spay;

import androidx.annotation.NonNull;

public final class MessageException extends BaseException {

    public MessageException(@NonNull final String msg) {
        super(msg);
        this.message = msg;
    }

    @NonNull public final String message;
}
