package unnamed;

/**
 * A property node whose value is a raw byte array.
 */
public final class GenericPropertyNode extends PropertyNodeBase {

    @Override
    public String toString() {
        // Prints the half-open range [start; end) and the byte count, or null. A non-null value
        // must be a byte[] for the cast to succeed.
        return new StringBuilder( "GenericPropertyNode [" )
                .append( start ).append( "; " ).append( end ).append( ") " )
                .append( value == null? "null": StaticHelpers.appendIntThenString( new StringBuilder(), " byte(s)", ((byte[]) value).length ) ).toString();
    }

    /**
     * Constructs a generic property.
     */
    public GenericPropertyNode(
            int start,
            int end,
            Object value
    ) {
        super( start, end, value );
    }
}
