/*
 * Function that returns the cause of the given Throwable, or null when it has none; the argument
 * must be a non-null Throwable.
 */
package com.vk.push.core.network.http.networkpolicy;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CauseExtractor extends Lambda implements Function1 {
    public static final CauseExtractor INSTANCE = new CauseExtractor(1);

    public CauseExtractor(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        return th.getCause();
    }
}
