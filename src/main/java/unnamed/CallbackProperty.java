/*
 * Property whose callback is created lazily on first use by a PropertyInitializer bound to this
 * property. getCallback and callCallback share that cached object, and callCallback hands it the
 * receiver and the new value.
 */
package unnamed;

public final class CallbackProperty extends PropertyBase implements CallbackAccessor {

    public final Lazy callback;

    public CallbackProperty(PropertyOwner container, Descriptor descriptor) {
        // getClass() calls serve as null checks, so a null argument throws NullPointerException
        // before the superclass constructor runs.
        descriptor.getClass();
        super(container, descriptor);
        // In publication mode the initializer may run more than once under contention, but only
        // one result is kept.
        callback = LazyKt.lazy(LazyThreadSafety.PUBLICATION, new PropertyInitializer(this, 0x15));
    }

    public CallbackProperty(PropertyOwner container, String name, String signature, Object initializer) {
        name.getClass();
        signature.getClass();
        super(container, name, signature, initializer);
        callback = LazyKt.lazy(LazyThreadSafety.PUBLICATION, new PropertyInitializer(this, 0x15));
    }


    @Override
    public final PropertyCallback getCallback() {
        return (PropertyCallback) callback.getValue();
    }

    @Override
    public final void callCallback(Object thisRef, Object newValue) {
        final PropertyCallback cb = (PropertyCallback) callback.getValue();
        cb.call(thisRef, newValue);
    }
}
