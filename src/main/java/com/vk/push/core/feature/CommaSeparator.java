/*
 * A function that returns "," for any string it receives, ignoring the value; INSTANCE is the
 * shared one-argument instance.
 */
package com.vk.push.core.feature;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CommaSeparator extends Lambda implements Function1 {

    public static final CommaSeparator INSTANCE = new CommaSeparator(1);

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-String argument fails this cast with ClassCastException, while null passes it.
        String it = (String) obj;
        return ",";
    }

    public CommaSeparator(int i) {
        super(i);
    }
}
