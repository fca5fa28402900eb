/*
 * Exposes an EventSource as a TimestampedSource by passing both time values straight through and
 * converting the source's kind to a number.
 */
package unnamed;

public final class TimestampAdapter implements TimestampedSource {
    public final EventSource source;

    public TimestampAdapter(EventSource source) {this.source = source;}

    @Override
    public final TimeStamp timeStamp() { return this.source.timeStamp();}

    // maps the source's kind, by ordinal, to its numeric code
    @Override
    public final int kind() {
        int ss;
        // Ordinal 1 maps to 2, 2 to 3 and 3 to 1. Ordinal 0, and any ordinal above 3, maps to 0.
        switch (this.source.kind().ordinal()) {
            case 1:
                ss = 2;
                break;
            case 2:
                ss = 3;
                break;
            case 3:
                ss = 1;
                break;
            default:
                ss = 0;
        }
        return ss;
    }

    @Override
    public final long getTimestamp() {return this.source.getTimestamp();}

}
