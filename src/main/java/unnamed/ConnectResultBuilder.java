/*
 * Binds ProtoBase to the ConnectResult message, starting from the default instance passed in.
 */
package unnamed;

import ru.ralvitor.proto.PcscResult$ConnectResult;

public final class ConnectResultBuilder extends ProtoBase<PcscResult$ConnectResult, ConnectResultBuilder> {
    public ConnectResultBuilder(PcscResult$ConnectResult defaultInstance) {
        super(defaultInstance);
    }
}
