package unnamed;

/**
 * Adds nothing to ProtoBase, whose inherited methods must satisfy MessageAccessor.
 */
public final class ProtobufMessageWrapper extends ProtoBase implements MessageAccessor {
    public ProtobufMessageWrapper(com.google.protobuf.d0 message) {
        super(message);
    }
}
