/*
 * Builds a ReconnectResult message, starting from its default instance and editing through
 * ProtoBase's edit().
 */
package unnamed;

import ru.ralvitor.proto.PcscResult$ReconnectResult;

public final class ReconnectResultBuilder extends ProtoBase<PcscResult$ReconnectResult, ReconnectResultBuilder> {
    public ReconnectResultBuilder(PcscResult$ReconnectResult defaultInstance) {
        super(defaultInstance);
    }
}
