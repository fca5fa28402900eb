package com.vk.push.core.feature;

import unnamed.Function1;
import unnamed.LambdaBase;

/**
 * Ignores its argument and always returns ",". The cast still throws for non-String input.
 */
public final class CommaSeparator extends LambdaBase implements Function1 {

    public static final CommaSeparator INSTANCE = new CommaSeparator(1);

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        String it = (String) obj;
        return ",";
    }

    public CommaSeparator(int i) {
        super(i);
    }
}
