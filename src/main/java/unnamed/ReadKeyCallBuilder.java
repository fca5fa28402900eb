/*
 * Builds a ReadKeyCall, starting from its default instance and editing through edit().
 */
package unnamed;

import ru.ralvitor.proto.PcscCall$ReadKeyCall;

public final class ReadKeyCallBuilder extends ProtoBase<PcscCall$ReadKeyCall, ReadKeyCallBuilder> {
    public ReadKeyCallBuilder(PcscCall$ReadKeyCall defaultInstance) {
        super(defaultInstance);
    }
}
