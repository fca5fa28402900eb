package unnamed;

public final class ProtoBackedImpl extends ProtoBase implements Marker {
    /**
     * Passes the argument unchanged to ProtoBase. This class adds no state.
     */
    public ProtoBackedImpl(com.google.protobuf.d0 protoBase) {
        super(protoBase);
    }
}
