/*
 * ASN.1 sequence that keeps its raw encoding in encoded and decodes elements only when they are
 * first needed. Element accessors, hashCode, iterator and the primitive conversions call
 * parseEncoded first. It decodes every element into elements and then sets encoded to null, so
 * later calls do not parse again. Enumeration, encoding and length calls instead use the raw bytes
 * while they are still held, without a full parse.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;

public final class LazyAsn1Sequence extends Asn1Sequence
{
    public byte[] encoded;

    @Override public ASN1Encodable getObjectAt(int index) {
        parseEncoded();
        return elements[index];
    }

    @Override public Enumeration getObjects() {
        byte[] savedEncoding;
        // The field is read under the lock and used through a local, because a concurrent
        // parseEncoded may set it to null.
        synchronized (this) {
            savedEncoding = encoded;
        }
        if (savedEncoding != null) {
            LazyElementEnumeration lazyEnumeration = new LazyElementEnumeration(0);
            lazyEnumeration.decoder = new Asn1BerDecoder(savedEncoding, 0);
            // Primes the enumeration with the first element decoded from the saved bytes.
            lazyEnumeration.nextElement = lazyEnumeration.readNext();
            return lazyEnumeration;
        }
        return new SequenceEnumeration(this);
    }

    @Override public Asn1BitString toBitString() {
        return ((Asn1Sequence) toDerPrimitive()).toBitString();
    }

    @Override public Asn1External toExternal() {
        return ((Asn1Sequence) toDerPrimitive()).toExternal();
    }

    @Override public RecipientInfoData getRecipientInfoData() {
        return ((Asn1Sequence) toDerPrimitive()).getRecipientInfoData();
    }

    @Override public Asn1Set toSet() {
        return ((Asn1Sequence) toDerPrimitive()).toSet();
    }

    @Override public ASN1Encodable[] toArray() {
        parseEncoded();
        return ConverterBase.cloneElements(elements);
    }

    public final synchronized void parseEncoded() {
        if (null != encoded) {
            Asn1BerDecoder stream = new Asn1BerDecoder(encoded, 0);
            try {
                EncryptionParameterSet element = stream.readObject();
                ConverterBase v;
                // A null first read means the encoding holds no elements; that case uses a
                // ConverterBase sized 0.
                if (element == null) {
                    v = new ConverterBase(0);
                } else {
                    v = new ConverterBase();
                    do {
                        v.add(element);
                        element = stream.readObject();
                    } while (element != null);
                }
                stream.close();

                this.elements = v.toElementArray();
                // encoded is cleared only after elements is assigned, so a decode failure leaves
                // the raw bytes and elements untouched.
                this.encoded = null;
            } catch (IOException e) {
                // The decoder's IOException is wrapped in Asn1ParsingException with a "malformed
                // ASN.1" message.
                throw new Asn1ParsingException("malformed ASN.1: " + e, e, 0);
            }
        }
    }

    @Override
    public int hashCode() {
        parseEncoded();
        return super.hashCode();
    }

    @Override
    public Iterator iterator() {
        parseEncoded();
        return super.iterator();
    }

    @Override
    public void encode(Asn1Writer output, boolean withTag) throws IOException {
        byte[] savedEncoding;
        synchronized (this) {
            savedEncoding = encoded;
        }
        if (savedEncoding != null) {
            // 48 is 0x30, the universal constructed SEQUENCE tag; the saved bytes are written
            // unchanged as its contents.
            output.writeEncoded(48, savedEncoding, withTag);
        } else {
            // encoded was null at the snapshot, so there is nothing to parse before taking the DER
            // form.
            super.toDerPrimitive().encode(output, withTag);
        }
    }

    @Override
    public int encodedLength(boolean withTag) {
        byte[] savedEncoding;
        synchronized (this) {
            savedEncoding = encoded;
        }
        if (savedEncoding != null) {
            // The length comes from the saved byte count alone, without decoding.
            return Asn1Writer.lengthOf(savedEncoding.length, withTag);
        }
        return super.toDerPrimitive().encodedLength(withTag);
    }

    @Override
    public int size() {
        parseEncoded();
        return elements.length;
    }

    @Override
    public EncryptionParameterSet toPrimitive() {
        parseEncoded();
        return super.toPrimitive();
    }

    @Override
    public EncryptionParameterSet toDerPrimitive() {
        parseEncoded();
        return super.toDerPrimitive();
    }
}
