/*
 * Adapts one Consumer to one of two actions picked by kind. Kind 0 passes the ZipFile target and
 * each ZipArchiveEntry to ZipFile.b. Every other kind calls removeAttr on a CTCustomXmlPrImpl
 * target.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlPrImpl;

public final class ArchiveEntryConsumer implements Consumer {
    public final int kind;

    public final Object target;

    public ArchiveEntryConsumer(Object obj, int kind) {
        this.kind = kind;
        target = obj;
    }

    public final void accept(Object obj) {
        switch (kind) {
            // Any kind other than 0 lands here, so the target must be a CTCustomXmlPrImpl and obj
            // an Integer, or the casts throw ClassCastException.
            default:
                ((CTCustomXmlPrImpl) target).removeAttr(((Integer) obj).intValue());
                return;
            case 0:
                ZipFile.b((ZipFile) target, (ZipArchiveEntry) obj);
                return;
        }
    }
}
