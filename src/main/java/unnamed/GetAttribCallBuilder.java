/*
 * Binds ProtoBase to the GetAttribCall message, starting from the caller's default instance.
 */
package unnamed;

import ru.ralvitor.proto.PcscCall$GetAttribCall;

public final class GetAttribCallBuilder extends ProtoBase<PcscCall$GetAttribCall, GetAttribCallBuilder> {
    public GetAttribCallBuilder(PcscCall$GetAttribCall defaultInstance) {
        super(defaultInstance);
    }
}
