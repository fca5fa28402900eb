/*
 * Combines static throw helpers with one object that serves several callback interfaces. The kind
 * field changes behaviour only in onFailure. The other callbacks behave the same for every kind:
 * converting enums, writing auth log lines, handling window insets and forwarding success results.
 */
package app.core;

import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.NoSuchElementException;

import app.spay.Mi;
import app.spay.Nf;
import app.spay.ah;
import app.spay.ez;
import app.spay.fe;
import app.spay.x4;

import okhttp3.logging.HttpLoggingInterceptor;

import unnamed.LogAction;
import unnamed.ModeSwitchHelper;
import unnamed.StaticHelpers;
import unnamed.f82;
import unnamed.hi7;
import unnamed.lm5;
import unnamed.pk9;
import unnamed.qob;
import unnamed.so2;

public final class ListenerErrorHelper implements OnFailureListener, OnSuccessListener, hi7, so2, HttpLoggingInterceptor.Logger {
    public final int kind;

    public ListenerErrorHelper(int kind) {
        this.kind = kind;
    }

    public static void throwUnexpected() {
        throw new f82();
    }

    public static void throwUnknownField(int index) {
        throw new lm5(StaticHelpers.concat(index, "An unknown field for index "));
    }

    /**
     * String concatenation turns null arguments into "null" instead of failing.
     */
    public static void throwConcatenatedArgument(Object first, Object second, Object third) {
        String message = "" + first + second + third;
        throw new IllegalArgumentException(message);
    }

    public static void throwArgumentWithValue(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    /**
     * The coded exception uses kind 1, so its codes are "0" and 0. sneakyThrow lets it escape
     * without a throws clause even if CodedException is checked.
     */
    public static void throwCodedError(String message) {
        try {
            throw new ErrorCodeException(message, 1);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwSpayStateError(ah state) {
        String message = state.toString();
        throw new x4(message);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwUnreachable() {
        throw new f82();
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwMissingElement(String message) {
        throw new NoSuchElementException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwSpayException(String message) {
        throw new ez(message);
    }

    private final void swallow(Exception exc) {
    }

    @Override
    public final Object convert(Object obj) {
        Enum value = (Enum) obj;
        // Throws NullPointerException at once if obj is null.
        value.getClass();
        try {
            // Looks up the public field named after the enum constant and reads its pk9
            // annotation. For a constant RED annotated @pk9 with value "red", this returns "red".
            // An unannotated constant gives null. If the reflective lookup throws, the result
            // falls back to toString().
            pk9 annotation = (pk9) value.getClass().getField(value.name()).getAnnotation(pk9.class);
            if (annotation != null) {
                return annotation.value();
            }
            return null;
        } catch (Exception ignored) {
            return value.toString();
        }
    }

    @Override
    public void log(String str) {
        // Rejects a null message with NullPointerException before logging.
        str.getClass();
        // Every line goes under the tag "Money.Auth". The action is always built but runs only
        // while ModeSwitchHelper.enabled is true.
        LogAction logAction = new LogAction("Money.Auth", str, 1);
        if (ModeSwitchHelper.enabled) {
            logAction.invoke();
        }
    }

    @Override
    public final qob onApplyWindowInsets(View view, qob insets) {
        return Nf.a(view, insets);
    }

    @Override
    public final void onFailure(Exception exc) {
        // Kind 5 drops failures silently; every other kind hands the exception to Mi.a.
        switch (this.kind) {
            case 5:
                return;
            default:
                Mi.a(exc);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Success results are forwarded whatever the kind.
        Mi.a(fe.A, obj);
    }

    /**
     * The owner argument is not stored; only kind is kept.
     */
    public ListenerErrorHelper(Object owner, int kind) {
        this.kind = kind;
    }

    // Rethrows any throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
