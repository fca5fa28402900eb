/*
 * Two shared rules over function descriptors, each with a text description: MEMBER_FUNCTION needs
 * a dispatch receiver, while MEMBER_OR_EXTENSION is satisfied by either a dispatch or an extension
 * receiver.
 */
package unnamed;

public final class CallableKind extends CallableKindBase {

    public static final CallableKind MEMBER_FUNCTION;
    public static final CallableKind MEMBER_OR_EXTENSION;
    public final int mode;

    public CallableKind(String description, int mode) {
        super(description, 0);
        this.mode = mode;
    }

    static {
        CallableKind memberFunction = new CallableKind("must be a member function", 0);
        MEMBER_FUNCTION = memberFunction;
        CallableKind memberOrExtension = new CallableKind("must be a member or an extension function", 1);
        MEMBER_OR_EXTENSION = memberOrExtension;
    }

    @Override
    public final boolean accepts(FunctionDescriptor descriptor) {
        int mode = this.mode;
        boolean accepted = true;
        // Mode 0 leaves the switch by its empty case and reaches the dispatch-receiver test below.
        // Every other mode, not only 1, takes the default branch, which rejects only when both
        // receivers are null.
        switch (mode) {
            default: {
                if (descriptor.dispatchReceiver == null && descriptor.extensionReceiver == null) {
                    return false;
                }
                return accepted;
            }
            case 0:
        }
        if (descriptor.dispatchReceiver != null) return accepted;
        return false;
    }
}
