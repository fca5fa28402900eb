/*
 * Receiver value pairing a resolved type, handed to the superclass, with a callable owner; a null
 * type raises IllegalArgumentException, while a null owner is accepted and prints as null in
 * toString.
 */
package unnamed;

public final class ExtensionReceiver extends BaseReceiverValue {
    public final CallableOwner receiverValue;

    public ExtensionReceiver(CallableOwner callableOwner, ResolvedType receiverType) {
        super(receiverType);
        if (receiverType == null) {
            throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "receiverType",
                    "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/ExtensionReceiver", "<init>"));
        }
        this.receiverValue = callableOwner;
    }

    @Override
    public final String toString() {
        return getType() + ": Ext {" + this.receiverValue + "}";
    }
}
