/*
 * Builds a ReconnectCall message, starting from its default instance and editing through edit().
 */
package unnamed;

import ru.ralvitor.proto.PcscCall$ReconnectCall;

public final class ReconnectCallBuilder extends ProtoBase<PcscCall$ReconnectCall, ReconnectCallBuilder> {
    public ReconnectCallBuilder(PcscCall$ReconnectCall defaultInstance) {
        super(defaultInstance);
    }
}
