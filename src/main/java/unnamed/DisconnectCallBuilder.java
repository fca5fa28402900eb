/*
 * Binds ProtoBase to the DisconnectCall message, seeded with the default instance the caller
 * supplies.
 */
package unnamed;

import ru.ralvitor.proto.PcscCall$DisconnectCall;

public final class DisconnectCallBuilder extends ProtoBase<PcscCall$DisconnectCall, DisconnectCallBuilder> {
    public DisconnectCallBuilder(PcscCall$DisconnectCall defaultInstance) {
        super(defaultInstance);
    }
}
