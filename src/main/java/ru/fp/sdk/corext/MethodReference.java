/*
 * Adapts finish() on an EntryPointActivity into a Kotlin no-argument function for code that takes
 * a Function0.
 */
package ru.fp.sdk.corext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import ru.evtatia.sdk.two_fa.EntryPointActivity;

/** A no-argument method reference; kind 17 (the only one in use) is EntryPointActivity.finish(). */
public final class MethodReference extends FunctionReferenceImpl implements Function0 {
    public final int kind;

    public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    /**
     * The receiver must be an EntryPointActivity or the cast throws ClassCastException;
     * Unit.INSTANCE is returned because Function0 must yield an object.
     */
    @Override
    public final Object invoke() {
        ((EntryPointActivity) this.receiver).finish();
        return Unit.INSTANCE;
    }
}
