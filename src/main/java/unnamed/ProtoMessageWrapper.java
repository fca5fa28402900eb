/*
 * Passes its constructor argument to ProtoBase and adds the Marker type.
 */
package unnamed;

public final class ProtoMessageWrapper  extends ProtoBase implements Marker{
    public ProtoMessageWrapper(com.google.protobuf.d0 proto) {
        super(proto);
    }
}
