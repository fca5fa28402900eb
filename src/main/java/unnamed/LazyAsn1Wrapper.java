/*
 * Exposes an ASN.1 collection read from a StreamSource through a parser interface. readObject
 * passes single elements through, and buildPrimitive builds one object from source.readVector().
 * The source field must be set before either method is called.
 */
package unnamed;

import java.io.IOException;

public final class LazyAsn1Wrapper
    implements Asn1CollectionParser
{
    public StreamSource source;

    @Override
    public final EncryptionParameterSet buildPrimitive() throws IOException
    {
        EncodableVector elements = source.readVector();
        Asn1TypeDescriptor type = Asn1Constants.TYPE;
        // An empty vector returns the shared EMPTY constant instead of a new stream object.
        if (elements.elementCount < 1)
        {
            return Asn1Constants.EMPTY;
        }
        IndefiniteLengthStream result = new IndefiniteLengthStream(elements, false);
        result.contentsLength = -1;
        return result;
    }

    @Override
    public final Asn1Element readObject()
        throws IOException
    {
        return source.readObject();
    }

    @Override
    public final EncryptionParameterSet toASN1Primitive()
    {
        try
        {
            return buildPrimitive();
        }
        catch (IOException e)
        {
            // Rewraps the checked IOException as an Asn1ParsingException that keeps the message
            // and cause, because toASN1Primitive declares no checked exceptions.
            throw new Asn1ParsingException(e.getMessage(), e, 0);
        }
    }
}
