/*
 * Wraps a protobuf object by passing it to ProtoBase, adding nothing else.
 */
package unnamed;

public final class ProtoValue extends ProtoBase implements ProtoMarker {

    public ProtoValue(com.google.protobuf.d0 obj) {
        super(obj);
    }
}
