/*
 * Subclass of protobuf's b0 whose only constructor forwards a d0 default instance to it.
 */
package unnamed;

public final class LazyProtoMessage extends com.google.protobuf.b0 {

    public LazyProtoMessage(com.google.protobuf.d0 defaultInstance) {
        super(defaultInstance);
    }
}
