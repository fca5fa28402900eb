/*
 * A serial descriptor that works in one of two modes, chosen by the constructor. In mode 0 it asks
 * a LazyValue built from an initializer for the real descriptor and forwards most queries to it,
 * but reports not nullable, not inline and no annotations. In mode 1 it forwards every query to a
 * given descriptor, except the serial name, which is a fixed string.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class LazySerialDescriptor implements TypeDescriptor {

    // 0: resolves the descriptor lazily; 1: wraps a given descriptor under a fixed serial name.
    public final int kind;

    /**
     * Holds the LazyValue in mode 0 and the wrapped TypeDescriptor in mode 1, so each method casts
     * it according to kind.
     */
    public final Object delegate;

    public LazySerialDescriptor(Function0 initializer) {
        this.kind = 0;
        this.delegate = new LazyValue(initializer);
    }

    /**
     * Gets the descriptor from the LazyValue on each call; the cast only fits mode 0.
     */
    public final TypeDescriptor resolve() {
        return (TypeDescriptor) ((LazyValue) this.delegate).getValue();
    }

    @Override
    public final boolean isNullable() {
        // Only mode 1 asks the wrapped descriptor; mode 0 answers false without resolving.
        if (this.kind != 0) {
            return ((TypeDescriptor) this.delegate).isNullable();
        }
        return false;
    }

    @Override
    public final int getElementsCount() {
        return this.kind != 0 ? ((TypeDescriptor) this.delegate).getElementsCount() : resolve().getElementsCount();
    }

    @Override
    public final String getElementName(int i) {
        switch (this.kind) {
            case 0:
                return resolve().getElementName(i);
            default:
                return ((TypeDescriptor) this.delegate).getElementName(i);
        }
    }

    @Override
    public final List getElementAnnotations(int i) {
        switch (this.kind) {
            case 0:
                return resolve().getElementAnnotations(i);
            default:
                return ((TypeDescriptor) this.delegate).getElementAnnotations(i);
        }
    }

    @Override
    public final String getSerialName() {
        // Mode 1 replaces the wrapped descriptor's name with the fixed name, while mode 0 reports
        // the resolved descriptor's own name.
        if (this.kind != 0) {
            return "kotlinx.coroutines.flow.MutableStateFlow";
        }
        return resolve().getSerialName();
    }

    @Override
    public final int getElementIndex(String name) {
        switch (this.kind) {
            case 0:
                // The getClass call throws NullPointerException on a null name before any delegate
                // is asked.
                name.getClass();
                return resolve().getElementIndex(name);
            default:
                name.getClass();
                return ((TypeDescriptor) this.delegate).getElementIndex(name);
        }
    }

    @Override
    public final List getAnnotations() {
        // Mode 0 gives the shared empty list without resolving, so the initializer is not
        // consulted for annotations.
        return this.kind != 0 ? ((TypeDescriptor) this.delegate).getAnnotations() : EmptyLists.EMPTY;
    }

    @Override
    public final AnimationUtils2 getKind() {
        return this.kind != 0 ? ((TypeDescriptor) this.delegate).getKind() : resolve().getKind();
    }

    @Override
    public final TypeDescriptor getElementDescriptor(int i) {
        switch (this.kind) {
            case 0:
                return resolve().getElementDescriptor(i);
            default:
                return ((TypeDescriptor) this.delegate).getElementDescriptor(i);
        }
    }

    @Override
    public final boolean isElementOptional(int i) {
        switch (this.kind) {
            case 0:
                return resolve().isElementOptional(i);
            default:
                return ((TypeDescriptor) this.delegate).isElementOptional(i);
        }
    }

    @Override
    public final boolean isInline() {
        if (this.kind != 0) {
            return ((TypeDescriptor) this.delegate).isInline();
        }
        return false;
    }

    /**
     * Mode 1 wraps an existing descriptor directly, with no lazy step.
     */
    public LazySerialDescriptor(TypeDescriptor descriptor) {
        this.kind = 1;
        this.delegate = descriptor;
    }
}
