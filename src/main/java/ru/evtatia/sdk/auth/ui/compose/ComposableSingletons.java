/*
 * Keeps one ValueCallback around ContactIconLambda.INSTANCE, built once when the class
 * initialises.
 */
package ru.evtatia.sdk.auth.ui.compose;

import unnamed.ValueCallback;

public abstract class ComposableSingletons {

    public static final ValueCallback contactIconLambda;

    static {
            contactIconLambda = new ValueCallback(ContactIconLambda.INSTANCE, false, -1878317959);
    }
}
