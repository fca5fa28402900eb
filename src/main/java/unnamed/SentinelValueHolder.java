/*
 * Packs two ints into one long size at construction. resolveField returns Integer.MIN_VALUE and
 * advance does nothing, whatever the variant.
 */
package unnamed;

public final class SentinelValueHolder extends AbstractSink {
    public final int variant;
    public SentinelValueHolder(int highWord, int intVersion, int variant) {
        super();
        this.variant = variant;
        // highWord goes into the upper 32 bits, intVersion into the lower 32 bits
        switch (variant) {
            // Every variant packs the same way. The mask stops sign extension of the low word:
            // highWord 1 and intVersion 2 give 0x100000002, and highWord 0 with intVersion -1
            // gives 0xFFFFFFFF, not -1.
            case 1:
            setPackedSize(intVersion & 0xFFFFFFFFL | ((long) highWord << 32));
            break;
            case 2:
            setPackedSize(intVersion & 0xFFFFFFFFL | ((long) highWord << 32));
            break;
            default:
              setPackedSize(intVersion & 0xFFFFFFFFL | ((long) highWord << 32));
              break;
        }
    }

    private void reserveStep(long timestamp, float pressure, Function1 listener) {
    }

    private void commitStep(long timestamp, float pressure, Function1 listener) {
    }

    private void releaseStep(long timestamp, float pressure, Function1 listener) {
    }

    @Override
    public int resolveField(FieldSource field) {
        switch (variant) {
            case 0:
                // Integer.MIN_VALUE is returned for every variant and field.
                return Integer.MIN_VALUE;
            case 1:
                return Integer.MIN_VALUE;
            default: return Integer.MIN_VALUE;
        }
    }

    @Override
    public void advance(long when, float pressure, Function1 callback) {
        switch (variant) {
            case 0:
                break;
            case 1:
                break;
        }
    }
}
