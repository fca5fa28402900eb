/*
 * Adapts a latent-styles XML bean to a Function over an int index. Kind 0 returns the exception
 * entry at that index; any other kind inserts a new one there and returns it. The argument must
 * unbox to an int.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTLatentStylesImpl;

public final class LatentStyleAccessor implements Function {

    public final CTLatentStylesImpl impl;

    public final int kind;

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0:
                return impl.getLsdExceptionArray((int) o);
            default:
                return impl.insertNewLsdException((int) o);
        }
    }

    public LatentStyleAccessor(CTLatentStylesImpl impl, int i) {
        this.kind = i;
        this.impl = impl;
    }
}
