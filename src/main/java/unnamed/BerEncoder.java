/*
 * Writes BER output with indefinite-length headers, each a tag byte followed by 0x80, closed by 00
 * 00 end-of-contents pairs. With hasExtension set, writeTag opens an 0xA0 header first and nests
 * the given tag only when isConstructed is true. writeEndOfContents writes one closing pair for
 * each header opened that way.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class BerEncoder {

    public boolean hasExtension;
    public final OutputStream stream;
    public boolean isConstructed;

    public BerEncoder(OutputStream stream) throws IOException {
        this(stream, (byte) 0);
        this.hasExtension = false;
        writeTag(48);
    }

    public BerEncoder(OutputStream stream, byte ignored) {
        this.stream = stream;
    }

    /**
     * Delegates with isConstructed true, so writeTag(48) emits A0 80 30 80 and writeEndOfContents
     * later writes four zero bytes.
     */
    public BerEncoder(OutputStream stream, int ignored) throws IOException {
        this(stream, true);
        writeTag(48);
    }

    public BerEncoder(OutputStream stream, boolean isConstructed) {
        this(stream, (byte) 0);
        this.hasExtension = true;
        this.isConstructed = isConstructed;
    }

    public void writeElement(EncryptionParameterSet k) throws IOException {
        k.encodeTo(this.stream);
    }

    // Writes the tag followed by the indefinite-length marker.
    public final void writeHeader(int i) throws IOException {
        OutputStream outputStream = this.stream;
        outputStream.write(i);
        outputStream.write(128);
    }

    public final void writeTag(int i) throws IOException {
        // With hasExtension true but isConstructed false, only A0 80 is written and i is ignored.
        if (hasExtension) {
            boolean isConstructed = this.isConstructed;
            writeHeader(160);
            if (isConstructed) {
                writeHeader(i);
            }
            return;
        }
        writeHeader(i);
    }

    public final void writeEndOfContents() throws IOException {
        OutputStream outputStream = this.stream;
        outputStream.write(0);
        outputStream.write(0);
        if (this.hasExtension && this.isConstructed) {
            outputStream.write(0);
            outputStream.write(0);
        }
    }
}
