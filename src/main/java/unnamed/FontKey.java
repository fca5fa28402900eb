/*
 * Wraps a FontResource as a key whose equality and hash depend only on that font.
 */
package unnamed;

public final class FontKey {
    public final FontResource font;

    public FontKey(FontResource font) {
        this.font = font;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (this != other) {
            if (other instanceof FontKey) {
                if (Objects2.equal(this.font, ((FontKey)other).font)) {
                    result = true;
                    return result;
                }
            }

            result = false;
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Equal fonts give equal hashes, as equals requires. A null font throws
        // NullPointerException here.
        int hash = 31 * this.font.hashCode();

        return hash;
    }

    @Override
    public String toString() {
        // The loader key part is always printed as null.
        return "Key(font=" + this.font + ", loaderKey=null)";
    }
}
