/*
 * Passes its constructor argument to ProtoBase and adds the ProtoCapability type.
 */
package unnamed;

public final class ProtoBuilderWrapper extends ProtoBase implements ProtoCapability{
    public ProtoBuilderWrapper(com.google.protobuf.d0 proto) {
        super(proto);
    }
}
