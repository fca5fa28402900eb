/*
 * Bound function reference that closes an AuthRouter when it is invoked and returns Unit. All its
 * reference details are passed unchanged to the base.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.router.auth.AuthRouter;

import unnamed.FunctionReferenceBase;
import unnamed.KotlinUnit;

public final class RouterCloseReference extends FunctionReferenceBase implements Function0 {
    public RouterCloseReference(int arity, int flags, Class owner, Object receiver, String name, String desc) {
        super(arity, flags, owner, receiver, name, desc);
    }

    /**
     * The receiver is cast to AuthRouter on every call, so a reference built with any other
     * receiver fails with a ClassCastException here.
     */
    @Override
    public final Object invoke() {
        ((AuthRouter)this.receiver).close();
        return KotlinUnit.INSTANCE;
    }
}
