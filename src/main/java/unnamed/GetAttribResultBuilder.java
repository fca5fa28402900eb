/*
 * Binds ProtoBase to the GetAttribResult message, seeded with the default instance passed in.
 */
package unnamed;

import ru.ralvitor.proto.PcscResult$GetAttribResult;

public final class GetAttribResultBuilder extends ProtoBase<PcscResult$GetAttribResult, GetAttribResultBuilder> {
    public GetAttribResultBuilder(PcscResult$GetAttribResult defaultInstance) {
        super(defaultInstance);
    }
}
