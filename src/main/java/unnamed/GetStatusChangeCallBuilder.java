/*
 * Builds a GetStatusChangeCall message from its default instance; fields are set through the
 * inherited edit().
 */
package unnamed;

import ru.ralvitor.proto.PcscCall$GetStatusChangeCall;

public final class GetStatusChangeCallBuilder extends ProtoBase<PcscCall$GetStatusChangeCall, GetStatusChangeCallBuilder> {
    public GetStatusChangeCallBuilder(PcscCall$GetStatusChangeCall defaultInstance) {
        super(defaultInstance);
    }
}
