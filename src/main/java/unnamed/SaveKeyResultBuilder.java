/*
 * Builds a SaveKeyResult message, starting from its default instance and editing through edit().
 */
package unnamed;

import ru.ralvitor.proto.PcscResult$SaveKeyResult;

public final class SaveKeyResultBuilder extends ProtoBase<PcscResult$SaveKeyResult, SaveKeyResultBuilder> {
    public SaveKeyResultBuilder(PcscResult$SaveKeyResult defaultInstance) {
        super(defaultInstance);
    }
}
