/*
 * Builds a GetStatusChangeResult message from its default instance; fields are set through the
 * inherited edit().
 */
package unnamed;

import ru.ralvitor.proto.PcscResult$GetStatusChangeResult;

public final class GetStatusChangeResultBuilder extends ProtoBase<PcscResult$GetStatusChangeResult, GetStatusChangeResultBuilder> {
    public GetStatusChangeResultBuilder(PcscResult$GetStatusChangeResult defaultInstance) {
        super(defaultInstance);
    }
}
