package ru.evtatia.sdk.auth.email.confirm.presentation;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.router.auth.AuthRouter;

import unnamed.FunctionReference;
import unnamed.Unit;

/**
 * A function reference that closes the {@link AuthRouter} it is bound to.
 * It extends {@link FunctionReference}.
 */
final public class RouterCallback extends FunctionReference implements Function0 {
    /**
     * Constructor to initialize the {@code RouterCallback} with the reference parameters.
     *
     * @param arity The arity of the referenced function.
     * @param flags Additional reference flags.
     * @param owner The class that declares the referenced method.
     * @param receiver The object on which the method is invoked.
     * @param name The method name.
     * @param signature The method signature.
     */
    public RouterCallback(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        // All reference data goes to the base class. receiver must be an AuthRouter, or invoke
        // throws ClassCastException.
        super(arity, flags, owner, receiver, name, signature);
    }

    /**
     * Calls the method on the {@link AuthRouter} to close the router.
     *
     * @return {@link Unit#INSTANCE}.
     */
    @Override
    public final Object invoke() {
        ((AuthRouter) this.receiver).close();
        // close() has already run by this point. Unit is returned because Function0 must yield a
        // value.
        return Unit.INSTANCE;
    }
}
