package unnamed;

/**
 * Pairs a text label with a kind number; kind 1 rejects null text, and kind 0 reports the label
 * from toString.
 */
public final class DisplayMode {
    /**
     * Both constants use kind 0, so each prints as its label.
     */
    public static final DisplayMode FOLD = new DisplayMode("FOLD", 0);
    public static final DisplayMode HINGE = new DisplayMode("HINGE", 0);

    public final int kind;
    public final String text;

    public DisplayMode(String text, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                // Null is rejected only for kind 1; every other kind accepts null text.
                if (text == null) {
                    ListenerErrorHelper.INSTANCE.throwIllegalArgumentMessage("CellFormatResult text may not be null");
                    throw null;
                }
                this.text = text;
                return;
            default:
                this.text = text;
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return this.text;
            default:
                // For any kind other than 0, the default Object form of class name and hash is
                // returned instead of the label.
                return super.toString();
        }
    }
}
