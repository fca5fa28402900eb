package unnamed;

import java.util.Objects;

/**
 * Shading value packed into a single short.
 */
public final class Shd80 {

	/* 
	 * bit0-4 specifies Foreground color (colorIdx).
	 * bit5-9 specifies Background color (colorIdx).
	 * bit10-15 specifies a pattern
	 */
	public static final BitMask 
		FORE_MASK    = new BitMask(0x001F),    //  bit0-4, color - foreground
		BACK_MASK    = new BitMask(0x03E0),    //  bit5-9, color - background
		PATTERN_MASK = new BitMask(0xFC00);    // bit10-15, pattern

    public short value;

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Shd80 that = (Shd80) o;
        // Compares the whole packed short, so two shadings are equal only when all three fields
        // match.
        return (value == that.value);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares.
        return Objects.hash(value);
    }

    @Override
    public String toString() {
    	// Zero means foreground, background and pattern are all zero, so a single EMPTY label is
    	// printed instead of three fields.
    	if (value == 0) {
    	    return "[SHD80] EMPTY";
    	}

    	// Each field is at most 6 bits wide (5, 5 and 6), so the byte casts hold it.
    	return StaticHelpers.appendIntThenString(
                new StringBuilder("[SHD80] (icoFore: ")
                        .append((byte)FORE_MASK.getValue(value)).append("; icoBack: ")
                        .append((byte)BACK_MASK.getValue(value)).append("; iPat: "),
                ")", (byte)PATTERN_MASK.getValue(value));
    }

}
