/*
 * Shared base for the protobuf-lite builders: subclasses pass their message's default instance,
 * and edit() exposes the mutable message for direct field setting.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Base of the messages' builders: a {@link GeneratedMessageLite.Builder} that lets its callers
 * edit the message under construction.
 */
public abstract class ProtoBase<M extends GeneratedMessageLite<M, B>, B extends ProtoBase<M, B>>
        extends GeneratedMessageLite.Builder<M, B> {
    protected ProtoBase(M defaultInstance) {
        super(defaultInstance);
    }

    /** Copies the message on first write and returns it for the caller's setter. */
    public final M edit() {
        // copyOnWrite copies only while the instance is immutable, so repeated edits before
        // build() share one copy.
        copyOnWrite();
        return instance;
    }
}
