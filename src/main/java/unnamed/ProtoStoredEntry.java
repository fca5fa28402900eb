package unnamed;

public final class ProtoStoredEntry extends ProtoBase implements ProtoMarker {
    /**
     * Only hands the default instance to the base class.
     */
    public ProtoStoredEntry(com.google.protobuf.d0 defaultInstance) {
        super(defaultInstance);
    }
}
