/*
 * Builds a ReadKeyResult message, starting from its default instance and editing through edit().
 */
package unnamed;

import ru.ralvitor.proto.PcscResult$ReadKeyResult;

public final class ReadKeyResultBuilder extends ProtoBase<PcscResult$ReadKeyResult, ReadKeyResultBuilder> {
    public ReadKeyResultBuilder(PcscResult$ReadKeyResult defaultInstance) {
        super(defaultInstance);
    }
}
