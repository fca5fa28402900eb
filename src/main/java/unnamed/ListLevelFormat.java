/*
 * Holds a list level's start number and a packed flags word, with value equality over both fields
 * and a toString that unpacks the flags through six bit masks. The masks split the 32-bit word
 * into iLvl (bits 0-3), fStartAt (bit 4), fFormatting (bit 5), grfhic (bits 6-13), unused1 (bits
 * 14-28) and unused2 (bits 29-31).
 */
package unnamed;

import java.util.Objects;

public final class ListLevelFormat {
    public static final BitMask ILVL_MASK = new BitMask(0x0F);
    public static final BitMask FSTARTAT_MASK = new BitMask(0x10);
    public static final BitMask FFORMATTING_MASK = new BitMask(0x20);
    public static final BitMask GRFHIC_MASK = new BitMask(0x3FC0);
    public static final BitMask UNUSED1_MASK = new BitMask(0x1FFFC000);
    public static final BitMask UNUSED2_MASK = new BitMask(0xE0000000);
    public int iStartAt;
    /**
     * Packed bit fields, read through the masks above.
     */
    public int flags;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        ListLevelFormat other = (ListLevelFormat) obj;
        // Two instances are equal only when both iStartAt and the whole flags word match, so any
        // differing bit, even in the unused ranges, makes them unequal.
        if (iStartAt != other.iStartAt) {
            return false;
        }
        return flags == other.flags;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects always share a hash
        // code.
        return Objects.hash(iStartAt, flags);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("[LFOLVLBase]\n    .iStartAt             =  (");
        sb.append(this.iStartAt);
        sb.append(" )\n    .flags                =  (");
        sb.append(this.flags);
        sb.append(" )\n         .iLvl                     = ");
        // iLvl sits in the low four bits; for example, flags 0x25 gives 0x25 & 0x0F = 5.
        sb.append((byte) ListLevelFormat.ILVL_MASK.getValue(this.flags));
        sb.append("\n         .fStartAt                 = ");
        // Each call receives the label of the following field, so it writes this field's flag and
        // then that label.
        StringFormatting.appendFlagAndText(ListLevelFormat.FSTARTAT_MASK, this.flags, sb,
                "\n         .fFormatting              = ");
        StringFormatting.appendFlagAndText(ListLevelFormat.FFORMATTING_MASK, this.flags, sb,
                "\n         .grfhic                   = ");
        // Each extracted value is narrowed before printing: byte for iLvl and unused2, short for
        // grfhic and unused1. The closing tag and the unused2 value go to the finishing helper.
        return StringFormatting.appendAndFinish(sb.append((short) ListLevelFormat.GRFHIC_MASK.getValue(this.flags))
                .append("\n         .unused1                  = ")
                .append((short) ListLevelFormat.UNUSED1_MASK.getValue(this.flags))
                .append("\n         .unused2                  = "), "\n[/LFOLVLBase]\n",
                (byte) ListLevelFormat.UNUSED2_MASK.getValue(this.flags));
    }
}
