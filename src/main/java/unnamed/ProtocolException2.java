/*
 * IOException for protocol message parsing, with static factories that each build it with a fixed
 * message for one parse failure: invalid UTF-8, malformed varint, negative embedded size, or input
 * that ends mid-field. The invalid-wire-type factory returns an InvalidWireTypeException instead.
 * The factories only create the exception; the caller must throw it.
 */
package unnamed;

import java.io.IOException;

public class ProtocolException2 extends IOException {
    private static final long serialVersionUID = -1616151763072450476L;
    /**
     * No constructor sets this, so it starts false.
     */
    public boolean truncated;

    public static ProtocolException2 invalidUtf8() {
        return new ProtocolException2("Protocol message had invalid UTF-8.");
    }

    public static InvalidWireTypeException invalidWireType() {
        return new InvalidWireTypeException("Protocol message tag had invalid wire type.");
    }

    public static ProtocolException2 malformedVarint() {
        return new ProtocolException2("CodedInputStream encountered a malformed varint.");
    }

    public static ProtocolException2 negativeSize() {
        return new ProtocolException2("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static ProtocolException2 truncatedInput() {
        return new ProtocolException2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }

    public ProtocolException2(String str) {
        super(str);
    }

    public ProtocolException2(String str, Throwable th) {
        super(str, th);
    }
}
