/*
 * Builds a Version, starting from its default instance and editing through edit().
 */
package unnamed;

import ru.ralvitor.proto.PcscVersion$Version;

public final class VersionBuilder extends ProtoBase<PcscVersion$Version, VersionBuilder> {
    public VersionBuilder(PcscVersion$Version defaultInstance) {
        super(defaultInstance);
    }
}
