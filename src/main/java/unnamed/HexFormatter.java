/*
 * Turns a ByteBuffer's bytes from position to limit into two upper-case hex digits each, reading
 * by index; e.g. remaining bytes 0x0A, 0xFF give "0AFF", and no remaining bytes give an empty
 * string.
 */
package unnamed;

import java.nio.ByteBuffer;

/** Hex dumps for the token transport's log messages. */
public final class HexFormatter {
    private HexFormatter() {}

    /** The buffer's remaining bytes as upper-case hex pairs; the position stays. */
    public static String format(ByteBuffer buffer) {
        StringBuilder text = new StringBuilder();
        for (int i = buffer.position(); i < buffer.limit(); i++) {
            text.append(String.format("%02X", buffer.get(i)));
        }
        return text.toString();
    }
}
