/*
 * Binds ProtoBase to the DisconnectResult message, starting from the default instance the caller
 * supplies.
 */
package unnamed;

import ru.ralvitor.proto.PcscResult$DisconnectResult;

public final class DisconnectResultBuilder extends ProtoBase<PcscResult$DisconnectResult, DisconnectResultBuilder> {
    public DisconnectResultBuilder(PcscResult$DisconnectResult defaultInstance) {
        super(defaultInstance);
    }
}
