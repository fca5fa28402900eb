/*
 * Binds ProtoBase to the ConnectCall message, seeded with the given default instance.
 */
package unnamed;

import ru.ralvitor.proto.PcscCall$ConnectCall;

public final class ConnectCallBuilder extends ProtoBase<PcscCall$ConnectCall, ConnectCallBuilder> {
    public ConnectCallBuilder(PcscCall$ConnectCall defaultInstance) {
        super(defaultInstance);
    }
}
