/*
 * Holds a record's payload as a byte array and sets the high bit 0x8000 on its id. Equality and
 * hash codes depend only on the bytes, so records with different ids but equal payloads compare
 * equal. getParts exposes "base" and "data", while getBaseParts still reaches the inherited parts.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

public class ByteArrayRecord extends RecordBase {
    public byte[] bytes;


    public ByteArrayRecord(int size, short aid) {
        // The OR sets the top bit of the id, so, for example, 0x0012 becomes 0x8012.
        super((short) (aid | 0x8000));
        bytes = ByteArrayUtil.newBytes(100000000, size);
    }

    public static Map getBaseParts(ByteArrayRecord record) {
        return record.baseParts();
    }

    @Override
    public Map getParts() {
        return MapFactory.of("base", new RecordPart(this, 0), "data", new RecordPart(this, 1));
    }

    @Override
    public final int getEncodedSize() {
        // Six bytes are added to the payload length, so a 10-byte payload encodes as 16.
        return this.bytes.length + 6;
    }


    @Override
    public final boolean equals(Object obj) {
        if(this == obj) return true;
        if(!(obj instanceof ByteArrayRecord)) return false;
        ByteArrayRecord other = (ByteArrayRecord)obj;
        return Arrays.equals(this.bytes, other.bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    // Inherited parts, reachable from getBaseParts.
    private Map baseParts() {
        return super.getParts();
    }
}
