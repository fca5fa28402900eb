/*
 * Turns the objects read from a StreamSource into an ASN.1 collection, or hands them out one at a
 * time. A kind of 0 wraps them in a BerCollection, and any other kind goes through
 * Asn1Constants.createCollection.
 */
package unnamed;

import java.io.IOException;

public final class Asn1ObjectParser implements Asn1Parser {
    public final int kind;
    /**
     * The constructor does not set this, so it must be assigned before any method is called;
     * otherwise each method fails with a NullPointerException.
     */
    public StreamSource source;

    public Asn1ObjectParser(int kind) {
        this.kind = kind;
    }

    @Override
    public final AsnPrimitive buildPrimitive() throws IOException {
        switch (this.kind) {
            case 0:
                return new BerCollection(this.source.readAll());
            default:
                return Asn1Constants.createCollection(this.source.readAll());
        }
    }

    @Override
    public final AsnEncodable readObject() throws IOException {
        switch (this.kind) {
            case 0:
                return this.source.readNext();
            default:
                return this.source.readNext();
        }
    }

    @Override
    public final AsnPrimitive toASN1Primitive() {
        AsnPrimitive primitive = null;
        switch (this.kind) {
            case 0:
                try {
                    primitive = new BerCollection(this.source.readAll());
                } catch (IOException e) {
                    // The checked IOException cannot leave this method, so its message is passed
                    // on through the shared error handler.
                    Asn1Errors.HANDLER.throwIllegalState(e.getMessage());
                }
                return primitive;
            default:
                try {
                    primitive = buildPrimitive();
                } catch (IOException e) {
                    Asn1Errors.HANDLER.throwIllegalState(e.getMessage());
                }
                return primitive;
        }
    }
}
