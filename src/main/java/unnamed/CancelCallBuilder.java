/*
 * Binds ProtoBase to the CancelCall message, seeded with the default instance it is given.
 */
package unnamed;

import ru.ralvitor.proto.PcscCall$CancelCall;

public final class CancelCallBuilder extends ProtoBase<PcscCall$CancelCall, CancelCallBuilder> {
    public CancelCallBuilder(PcscCall$CancelCall defaultInstance) {
        super(defaultInstance);
    }
}
