/*
 * Lazy value built from one string: kind 0 answers whether it is non-empty, and any other kind
 * decodes it into a Cryptogram. The decoded bytes are read little-endian in this order: a 2-byte
 * format indicator that must be 1, then a 2-byte character count. Next come that many 2-byte chars
 * forming the identifier, then 32 nonce bytes. The remaining chars form a standard Base64 string,
 * which is decoded as the payload.
 */
package ru.evtatia.sdk.auth.ui.compose;

import com.google.crypto.tink.subtle.Base64;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.utils.Cryptogram;

public final class CredentialParser implements Function0 {
    public final String value;
    public final int kind;

    public CredentialParser(String passCode, int kind) {
        this.kind = kind;
        this.value = passCode;
    }

    @Override
    public final Object invoke() {
        Cryptogram cryptogram;
        int i = this.kind;
        String value = this.value;
        switch (i) {
            case 0:
                // An empty string gives false and any string of length 1 or more gives true.
                if (value.length() > 0) {
                    return true;
                }
                return false;
            default:
                ByteBuffer wrap = ByteBuffer.wrap(Base64.urlSafeDecode(value)).order(ByteOrder.LITTLE_ENDIAN);
                short formatIndicator = wrap.getShort();
                if (formatIndicator == 1) {
                    // Example: a count of 3 reads 6 bytes of identifier, so the nonce starts at
                    // byte 10 and the payload chars at byte 42. Too few bytes at any step throws
                    // BufferUnderflowException.
                    short length = wrap.getShort();
                    Character[] chars = new Character[length];
                    for (int index = 0; index < length; index++) {
                        chars[index] = Character.valueOf(wrap.getChar());
                    }
                    String identifier = ArraysKt.joinToString(chars, "", "", "", -1, "...", null);
                    byte[] nonce = ByteBuffer.allocate(32).array();
                    wrap.get(nonce);
                    ArrayList arrayList = new ArrayList();
                    while (wrap.hasRemaining()) {
                        arrayList.add(Character.valueOf(wrap.getChar()));
                    }
                    byte[] payload = Base64.decode(CollectionsKt.joinToString(arrayList, "", "", "", -1, "...", null));
                    cryptogram = new Cryptogram(identifier, Objects.requireNonNull(nonce), Objects.requireNonNull(payload));
                } else {
                    // Any indicator other than 1 fails here, before any further bytes are read.
                    throw new IllegalStateException("Corrupted formatIndicator=" + formatIndicator);
                }
                return cryptogram;
        }
    }
}
