/*
 * Builds a SaveKeyCall, starting from its default instance and editing through edit().
 */
package unnamed;

import ru.ralvitor.proto.PcscCall$SaveKeyCall;

public final class SaveKeyCallBuilder extends ProtoBase<PcscCall$SaveKeyCall, SaveKeyCallBuilder> {
    public SaveKeyCallBuilder(PcscCall$SaveKeyCall defaultInstance) {
        super(defaultInstance);
    }
}
