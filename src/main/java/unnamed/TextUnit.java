/*
 * Wraps a packed long holding float bits in its low 32 bits and a unit-type index above them;
 * toString decodes it as Unspecified, an sp value, an em value or Invalid.
 */
package unnamed;

public final class TextUnit {
    /**
     * Each type value is its index shifted left by 32 (0, 1<<32 and 2<<32), so unitTypeOf returns
     * the index in that same bit position.
     */
    public static final TextUnitType[] UNIT_TYPES = new TextUnitType[]{new TextUnitType((long) 0), new TextUnitType(4294967296L), new TextUnitType(8589934592L)};

    public static final long UNSPECIFIED = TextUnits.pack(0L, Float.NaN);
    public final long packedValue;

    public TextUnit(long j) {
        this.packedValue = j;
    }

    public static final boolean unitsEqual(long j, long j2) {
        return j == j2;
    }

    // the unit type is kept in bits 32-39 of the packed value
    public static final long unitTypeOf(long j) {
        return UNIT_TYPES[(int) ((j & 0xff00000000L) >>> 32)].value;
    }

    public static final float floatValueOf(long j) {
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }

    /**
     * For example, packed 0x141800000 has index 1 and float bits 0x41800000, which gives
     * "16.0.sp".
     */
    public static String toUnitString(long j) {
        long unitTypeOf = unitTypeOf(j);
        if (TextUnitType.isSame(unitTypeOf, 0L)) {
            return "Unspecified";
        }
        long j2 = 4294967296L;
        if (TextUnitType.isSame(unitTypeOf, j2)) {
            return floatValueOf(j) + ".sp";
        }
        if (TextUnitType.isSame(unitTypeOf, 8589934592L)) {
            return floatValueOf(j) + ".em";
        }
        return "Invalid";
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof TextUnit) && this.packedValue == ((TextUnit) obj).packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public String toString() {
        return toUnitString(this.packedValue);
    }
}
