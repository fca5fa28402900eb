/*
 * Wraps a packed int color; toString prints '#' and eight zero-padded lowercase hex digits, so
 * TRANSPARENT shows #00000000.
 */
package unnamed;

public final class ArgbColor extends PaintValue {
    public static final ArgbColor BLACK = new ArgbColor(-16777216);
    public static final ArgbColor TRANSPARENT = new ArgbColor(0);
    public final int argb;

    public ArgbColor(int i) {
        this.argb = i;
    }

    @Override
    public final String toString() {
        return String.format("#%08x", Integer.valueOf(this.argb));
    }
}
