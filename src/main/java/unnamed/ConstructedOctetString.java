/*
 * Encodes an octet string in constructed form. writeTo emits an identifier and the byte 128, then
 * either the child elements or the flat contents cut into segments of at most chunkSize bytes, and
 * finally two zero bytes. encodedLength computes the size from the same split. concatenate does
 * the reverse, joining the children's contents into one array.
 */
package unnamed;

import java.io.IOException;

public final class ConstructedOctetString extends RecipientInfoData {
    public final RecipientInfoData[] children;
    public final int chunkSize;

    public ConstructedOctetString(byte[] data, RecipientInfoData[] children) {
        super(data);
        this.children = children;
        // chunkSize is fixed at 1000 for every instance, and both writeTo and encodedLength split
        // the contents by it.
        this.chunkSize = 1000;
    }

    /**
     * Zero children yield the shared EMPTY_CONTENTS array, and one child yields that child's own
     * array. Otherwise the lengths are summed and each array is copied in order; for example,
     * contents of 3 and 5 bytes give an 8-byte array with the second part starting at offset 3.
     */
    public static byte[] concatenate(RecipientInfoData[] contentsOctets) {
        int length = contentsOctets.length;
        if (length == 0) {
            return RecipientInfoData.EMPTY_CONTENTS;
        }
        if (length == 1) {
            return contentsOctets[0].contents;
        }
        int i = 0;
        for (RecipientInfoData recipientInfoData : contentsOctets) {
            i += recipientInfoData.contents.length;
        }
        byte[] bArr = new byte[i];
        int i2 = 0;
        for (RecipientInfoData recipientInfoData2 : contentsOctets) {
            byte[] bArr2 = recipientInfoData2.contents;
            System.arraycopy(bArr2, 0, bArr, i2, bArr2.length);
            i2 += bArr2.length;
        }
        return bArr;
    }

    @Override
    public int encodedLength(boolean definiteLength) {
        // The fixed overhead is 4 for definite length and 3 otherwise. When children are present,
        // each child's own definite-length encoding is added to it.
        int i2 = definiteLength ? 4 : 3;
        RecipientInfoData[] recipientInfoDataArr = this.children;
        if (recipientInfoDataArr != null) {
            for (RecipientInfoData recipientInfoData : recipientInfoDataArr) {
                i2 += recipientInfoData.encodedLength(true);
            }
        } else {
            // full chunks plus the remaining partial chunk
            int length = this.contents.length;
            int i3 = this.chunkSize;
            // For example, 2500 bytes give i4 = 2000, which costs two segments at
            // lengthOfEncoding(1000, true) plus lengthOfEncoding(500, true) for the rest. Exactly
            // 2000 bytes add no partial term, and empty contents cost only the fixed overhead.
            int i4 = (length / i3) * i3;
            // The remainder length - i4 is never negative, so the sign test only distinguishes a
            // non-empty remainder from none.
            return (Asn1Writer.lengthOfEncoding(i3, true) * (i4 / i3)) + i2 + (((this.contents.length - i4) > 0 ? 1 : ((this.contents.length - i4) == 0 ? 0 : -1)) > 0 ? Asn1Writer.lengthOfEncoding(this.contents.length - i4, true) : 0);
        }
        return i2;
    }

    @Override
    public boolean isConstructed() {
        return true;
    }

    @Override
    public void writeTo(Asn1Writer journal, boolean definiteLength) throws IOException {
        journal.writeIdentifier(36, definiteLength);
        journal.writeByte(128);
        RecipientInfoData[] recipientInfoDataArr = this.children;
        if (recipientInfoDataArr != null) {
            journal.writeElements(recipientInfoDataArr);
        } else {
            int i = 0;
            while (true) {
                byte[] bArr = this.contents;
                if (i >= bArr.length) {
                    break;
                }
                // Each pass writes at most chunkSize bytes starting at offset i, so empty contents
                // write no segment.
                int min = Math.min(bArr.length - i, this.chunkSize);
                journal.writeEncoding(this.contents, 4, i, min, true);
                i += min;
            }
        }
        journal.writeByte(0);
        journal.writeByte(0);
    }
}
