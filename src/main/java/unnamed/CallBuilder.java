/*
 * Binds ProtoBase to the Call message, starting from the caller's default instance.
 */
package unnamed;

import ru.ralvitor.proto.PcscCall$Call;

public final class CallBuilder extends ProtoBase<PcscCall$Call, CallBuilder> {
    public CallBuilder(PcscCall$Call defaultInstance) {
        super(defaultInstance);
    }
}
