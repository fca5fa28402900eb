package unnamed;

import java.io.IOException;

public class CodePageString {
    public static final ClassLogger LOG = LoggerProvider.getLogger(CodePageString.class);
    public byte[] bytes;

    /**
     * Reads a length-prefixed byte string, warns when it is not NUL-terminated
     * and skips the padding that follows it.
     */
    public final void readFrom(ByteInput in) throws IOException {
        // The offset is taken before the length is read, so the warning points to the start of the
        // record.
        int recordOffset = in.readIndex();
        int cbStr = in.readInt();
        this.bytes = ArrayAllocator.allocate(100000, cbStr);
        // When cbStr is 0 the array is empty, and both the terminator check and the padding skip
        // are left out.
        if (cbStr != 0) {
            in.readFully(this.bytes);
            // cbStr includes the terminator. For example, with cbStr 4, bytes[3] must be zero.
            if (this.bytes[cbStr - 1] != 0) {
                LOG
                    .atWarn()
                    .log("CodePageString started at offset #{} is not NULL-terminated",
                        Offsets.format(recordOffset));
            }
            PropertyPadding.skip(in);
        }
    }
}
