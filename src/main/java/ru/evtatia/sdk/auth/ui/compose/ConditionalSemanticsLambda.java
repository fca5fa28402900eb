/*
 * Semantics block that marks a node disabled when the captured flag is false and leaves it
 * untouched when true.
 */
package ru.evtatia.sdk.auth.ui.compose;

import unnamed.Function1;
import unnamed.KotlinUnit;
import unnamed.SemanticsKey;
import unnamed.SemanticsKeys;
import unnamed.SemanticsProperties;
import unnamed.SemanticsPropertyReceiver;

public final class ConditionalSemanticsLambda implements unnamed.Function1 {
    public final boolean enabled;

    public ConditionalSemanticsLambda(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
        receiver.getClass();
        KotlinUnit unit = KotlinUnit.INSTANCE;
        // Only the disabled case writes a property, so enabled nodes get no DISABLED entry at all.
        // The receiver is null-checked via getClass before this.
        if (!enabled) {
            SemanticsKey[] properties = SemanticsKeys.PROPERTIES;
            receiver.set(SemanticsProperties.DISABLED, unit);
        }
        return unit;
    }
}
