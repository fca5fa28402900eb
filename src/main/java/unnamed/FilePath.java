package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.stream.Stream;

public final class FilePath {
    /** Path components. */
    public final String[] components;

    /**
     * Cached hash, where 0 means not computed yet. A component list whose hash really is 0 is
     * recomputed on every call.
     */
    public int hash;

    /**
     * Constructs a path from an existing file path with a number of additional components.
     *
     * @param path Existing file path to use for constructing this instance. Can be {@code null}.
     * @param components Additional path components. If not empty, path components must not contain {@code null} or empty
     * strings
     */
    public FilePath( final FilePath path, final String[] components ) {
        // A null base path adds no leading components.
        final String[] componentsBase = path == null ? new String[ 0 ] : path.components;

        // The predicate is chosen by whether a base path was given. A single matching component
        // rejects the whole argument.
        if (Stream.of(components).anyMatch(path != null ? new ComponentPredicate(7) : new ComponentPredicate(8))) {
            ListenerErrorHelper.INSTANCE.throwIllegalArgumentMessage( "components cannot contain null or empty strings" );
        }

        // Base components come first, then the new ones. For example, base [a] plus [b, c] gives
        // [a, b, c].
        this.components = Stream.concat(Stream.of(componentsBase), Stream.of(components)).toArray(new ArrayFactory2(0));
    }

    /** Default constructor. */
    public FilePath() {
        this.components = new String[ 0 ];
    }

    @Override
    public boolean equals( final Object o ) {
        if(this == o) {
            return true;
        } else if(o != null && o.getClass() == FilePath.class) {
            FilePath file = (FilePath)o;
            return Arrays.equals(this.components, file.components);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int h = hash;
        if ( h == 0 ) {
            h = Arrays.hashCode( components );
            hash = h;
        }
        return h;
    }

    @Override
    public String toString() {
        final char separator = File.separatorChar;
        // The result always starts with the separator. An empty path gives just the separator, and
        // [a, b] gives "/a/b" where the separator is '/'.
        return separator + String.join( String.valueOf( separator ), components );
    }
}
