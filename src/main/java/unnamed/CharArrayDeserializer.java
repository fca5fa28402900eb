/*
 * Reads a char array from a token stream in three shapes: a string value copied whole, an array of
 * one-character strings joined in order, or an embedded object converted from char[], String or
 * byte[]. Any other input is passed to the context's unexpected-token handler, and readSingleValue
 * always takes that path. A null inside an array either goes to a configured null provider or,
 * after a primitive-null check, becomes a zero character.
 */
package unnamed;

import java.util.Arrays;

public final class CharArrayDeserializer
        extends ArrayDeserializerBase {
    private static final long serialVersionUID = 1L;

    public CharArrayDeserializer(Class c) {
        super(c);
    }

    @Override
    public final Object deserialize(TokenReader p, ReadContext ctxt) {

        if (p.hasToken(TokenType.VALUE_STRING)) {
            char[] ch = p.getTextCharacters();
            int start = p.getTextOffset();
            int len = p.getTextLength();

            // The reader's buffer is addressed by offset and length, so only that slice is copied:
            // offset 5 and length 3 copy ch[5] through ch[7].
            char[] result = new char[len];
            System.arraycopy(ch, start, result, 0, len);
            return result;
        }

        if (p.isExpectedStartArrayToken()) {
            StringBuilder sb = new StringBuilder(64);
            while (true) {
                TokenType t = p.nextToken();
                if (t == TokenType.END_ARRAY) {
                    break;
                }
                String str;
                if (t == TokenType.VALUE_STRING) {
                    str = p.getText();
                } else if (t == TokenType.VALUE_NULL) {
                    // With a provider set, the null element adds no character, so ["a", null, "b"]
                    // yields two chars.
                    ValueDeserializer nuller = nullProvider;
                    if (nuller != null) {
                        nuller.getNullValue(ctxt);
                        continue;
                    }
                    verifyNullForPrimitive(ctxt);
                    // Without a provider, a null that passes the check becomes the character with
                    // code zero.
                    str = "\0";
                } else {
                    // the reporting call never returns normally
                    ctxt.handleUnexpectedToken(p, char.class);
                    throw null;
                }
                int cix = 0;
                int len = str.length();
                // Each element must be exactly one character; an empty string or "ab" is reported
                // as an input mismatch with its length.
                if (len != 1) {
                    ctxt.reportInputMismatch(this,
                            "Cannot convert a JSON String of length %d into a char element of char array", len);
                    throw null;
                }
                sb.append(str.charAt(cix));
            }
            // Collected characters come back as a new array, so ["x","y"] gives {'x','y'}.
            return sb.toString().toCharArray();
        }
        if (p.hasToken(TokenType.VALUE_EMBEDDED_OBJECT)) {
            Object ob = p.getEmbeddedObject();
            // A null embedded object yields null, not an empty array.
            if (ob == null) {
                return null;
            }
            if (ob instanceof char[]) {
                return (char[]) ob;
            }
            if (ob instanceof String) {
                return ((String) ob).toCharArray();
            }
            if (ob instanceof byte[]) {
                // Bytes become their standard Base64 text, so bytes do not map one-to-one to
                // chars.
                return Base64Codec.STANDARD.encode((byte[]) ob).toCharArray();
            }

        }

        ctxt.handleUnexpectedToken(p, valueClass);
        throw null;
    }

    @Override
    public Object emptyArray() {
        return new char[0];
    }

    @Override
    public Object concatArrays(Object structuredVal, Object structuredContents) {
        char[] first, second;

        first = (char[]) structuredVal;
        second = (char[]) structuredContents;
        int len1 = first.length;
        int len2 = second.length;
        // The result holds first's elements and then second's: lengths 2 and 3 give a new array of
        // 5.
        first = Arrays.copyOf(first, len1 + len2);
        System.arraycopy(second, 0, first, len1, len2);
        return first;
    }

    @Override
    public Object readSingleValue(TokenReader p,
                              ReadContext ctxt) {

        ctxt.handleUnexpectedToken(p, valueClass);
        throw null;
    }

    @Override
    public ArrayDeserializerBase withNullProvider(ValueDeserializer nuller, Boolean unwrapSingle) {

        // Returns this instance unchanged, whatever arguments are passed.
        return this;
    }
}
