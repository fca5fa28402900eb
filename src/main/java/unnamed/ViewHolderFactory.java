/*
 * Function object that turns a View into a new TypedHolder; INSTANCE passes FunctionRefBase arity
 * 1, the TypedHolder class, the constructor name and its JVM descriptor.
 */
package unnamed;

import android.view.View;

/**
 * Constructor reference that creates a holder for a view.
 */
public final class ViewHolderFactory extends FunctionRefBase implements UnaryFunction {

    public static final ViewHolderFactory INSTANCE = new ViewHolderFactory(1, TypedHolder.class, "<init>", "<init>(Landroid/view/View;)V", 0);

    public ViewHolderFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object o) {
        // A non-View argument throws ClassCastException.
        View view = (View) o;
        return new TypedHolder(view);
    }
}
