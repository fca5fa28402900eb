/*
 * Immutable value for a position in a source file, given by line, offset and length plus a file
 * name and a package hash, with equality, hashing and printing over all five fields.
 */
package unnamed;

public final class SourceLocation {
    public final int packageHash;
    public final String sourceFile;
    public final int length;
    public final int offset;
    public final int lineNumber;

    public SourceLocation(final int lineNumber, final int offset, final int length, final int packageHash, final String sourceFile) {
        this.lineNumber = lineNumber; this.offset = offset; this.length = length;
        this.sourceFile = sourceFile; this.packageHash = packageHash;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof SourceLocation)) return false;
        final SourceLocation castedObj = (SourceLocation) other;
        if (lineNumber != castedObj.lineNumber) return false;
        if (offset != castedObj.offset) return false;
        if (length != castedObj.length) return false;
        // The file name, the only reference field, is compared through Objects2.equal, while the
        // other four are compared as primitives.
        if (!Objects2.equal(sourceFile, castedObj.sourceFile)) return false;
        if (packageHash != castedObj.packageHash) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds in lineNumber, offset, length, sourceFile and packageHash in that order,
        // with factor 31 between steps; a null file contributes 0.
        final int v = Integer.hashCode(lineNumber) * 31;
        int t;
        t = Hashing.mix(offset, v, 31);
        t = Hashing.mix(length, t, 31);
        final int r = (t + ((sourceFile == null) ? 0 : sourceFile.hashCode())) * 31;
        t = Integer.hashCode(packageHash) + r;
        return t;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("SourceLocation(lineNumber=");
        sb.append(lineNumber);
        sb.append(", offset=");
        sb.append(offset);
        sb.append(", length=");
        sb.append(length);
        sb.append(", sourceFile=");
        sb.append(sourceFile);
        sb.append(", packageHash=");
        // The output reads like SourceLocation(lineNumber=3, offset=10, length=4,
        // sourceFile=A.java, packageHash=7), with the tail built by appendIntChar.
        return StaticHelpers.appendIntChar(sb, packageHash, ')');
    }
}
