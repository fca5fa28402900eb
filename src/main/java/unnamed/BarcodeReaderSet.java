/*
 * Builds a list of one-dimensional barcode readers from the POSSIBLE_FORMATS hint, then decodes a
 * row by trying them in order. A set built with mode 1 holds only UPC/EAN readers, which share one
 * start-guard search per row. Other modes hold the general mix, including a nested mode-1 set for
 * the UPC/EAN formats. decodeRow returns the result of the first reader that does not throw, and
 * throws NotFoundException when all fail; reset forwards to the readers in mode 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class BarcodeReaderSet extends Reader2 {
    /**
     * The empty arrays serve as toArray type tokens, so in mode 1 readers gets the runtime element
     * type UPCEANReader, which the UPCEANReader[] casts in decodeRow and reset depend on.
     */
    public static final Reader2[] EMPTY_READERS = new Reader2[0];
    public static final UPCEANReader[] EMPTY_ONE_D_READERS = new UPCEANReader[0];
    /**
     * The constructor builds the UPC/EAN list only for 1, while decodeRow and reset run their
     * general branch only for 0.
     */
    public final int mode;
    public final Reader2[] readers;

    public BarcodeReaderSet(Map map, int i) {
        this.mode = i;
        switch (i) {
            case 1: {
                Collection collection;
                if (map == null) {
                    collection = null;
                } else {
                    collection = (Collection) map.get(DecodeHintType.POSSIBLE_FORMATS);
                }
                ArrayList arrayList = new ArrayList();
                if (collection != null) {
                    // A UPC-A reader (built with 3) is added only when EAN-13 is absent, since
                    // decodeRow turns EAN-13 results that start with 0 into UPC-A.
                    if (collection.contains(BarcodeFormat.EAN_13)) {
                        arrayList.add(new EanReader(0));
                    } else if (collection.contains(BarcodeFormat.UPC_A)) {
                        arrayList.add(new EanReader(3));
                    }
                    if (collection.contains(BarcodeFormat.EAN_8)) {
                        arrayList.add(new EanReader(2));
                    }
                    if (collection.contains(BarcodeFormat.UPC_E)) {
                        arrayList.add(new EanReader(1));
                    }
                }
                // With no hints, or with hints that name none of these formats, the list falls
                // back to EAN-13, EAN-8 and UPC-E readers, built with the same arguments 0, 2 and
                // 1 used above.
                if (arrayList.isEmpty()) {
                    arrayList.add(new EanReader(0));
                    arrayList.add(new EanReader(2));
                    arrayList.add(new EanReader(1));
                }
                this.readers = (UPCEANReader[]) arrayList.toArray(EMPTY_ONE_D_READERS);
                return;
            }
            default: {
                Collection collection2;
                if (map == null) {
                    collection2 = null;
                } else {
                    collection2 = (Collection) map.get(DecodeHintType.POSSIBLE_FORMATS);
                }
                // Only the hint's presence counts, not its value. It reaches Code39Reader only
                // when CODE_39 is listed, because the fallback list always builds
                // Code39Reader(false).
                boolean assumeCheckDigit = map != null && map.get(DecodeHintType.ASSUME_CODE_39_CHECK_DIGIT) != null;
                ArrayList arrayList2 = new ArrayList();
                if (collection2 != null) {
                    // Any one of the four UPC/EAN formats adds a single nested mode-1 set, which
                    // reads the same hints to choose its own readers.
                    if (collection2.contains(BarcodeFormat.EAN_13) || collection2.contains(BarcodeFormat.UPC_A) || collection2.contains(BarcodeFormat.EAN_8) || collection2.contains(BarcodeFormat.UPC_E)) {
                        arrayList2.add(new BarcodeReaderSet(map, 1));
                    }
                    if (collection2.contains(BarcodeFormat.CODE_39)) {
                        arrayList2.add(new Code39Reader(assumeCheckDigit));
                    }
                    if (collection2.contains(BarcodeFormat.CODE_93)) {
                        arrayList2.add(new Code93Reader());
                    }
                    if (collection2.contains(BarcodeFormat.CODE_128)) {
                        arrayList2.add(new Code128Reader());
                    }
                    if (collection2.contains(BarcodeFormat.ITF)) {
                        arrayList2.add(new ItfReader());
                    }
                    if (collection2.contains(BarcodeFormat.CODABAR)) {
                        arrayList2.add(new CodabarReader());
                    }
                    if (collection2.contains(BarcodeFormat.RSS_14)) {
                        arrayList2.add(new Rss14Reader());
                    }
                    if (collection2.contains(BarcodeFormat.RSS_EXPANDED)) {
                        arrayList2.add(new RssExpandedReader());
                    }
                }
                // The fallback order also sets decode priority, because decodeRow returns the
                // first success.
                if (arrayList2.isEmpty()) {
                    arrayList2.add(new BarcodeReaderSet(map, 1));
                    arrayList2.add(new Code39Reader(false));
                    arrayList2.add(new CodabarReader());
                    arrayList2.add(new Code93Reader());
                    arrayList2.add(new Code128Reader());
                    arrayList2.add(new ItfReader());
                    arrayList2.add(new Rss14Reader());
                    arrayList2.add(new RssExpandedReader());
                }
                this.readers = (Reader2[]) arrayList2.toArray(EMPTY_READERS);
                return;
            }
        }
    }

    @Override // unnamed.Reader2
    public final ReaderResult decodeRow(int i, BitArray bitArray, Map map) throws NotFoundException {
        Collection collection;
        switch (this.mode) {
            case 0:
                Reader2[] readerArr = this.readers;
                int length = readerArr.length;
                // A ReaderException from one reader is swallowed so the next reader can try. The
                // first success wins, even if a later reader would also match.
                for (int i2 = 0; i2 < length; i2++) {
                    Reader2 reader2 = readerArr[i2];
                    try {
                        return reader2.decodeRow(i, bitArray, map);
                    } catch (ReaderException ignored) {
                    }
                }
                throw NotFoundException.getNotFoundInstance();
            default:
                // The start guard is located once and passed to every UPC/EAN reader, so the
                // readers don't each scan the row for it.
                int[] startGuard = UPCEANReader.findStartGuardPattern(bitArray);
                UPCEANReader[] upcEanReaders = (UPCEANReader[]) this.readers;
                int length2 = upcEanReaders.length;
                int i3 = 0;
                while (i3 < length2) {
                    UPCEANReader upcEanReader = upcEanReaders[i3];
                    try {
                        ReaderResult k = upcEanReader.decodeRow(i, bitArray, startGuard, map);
                        boolean ean13WithLeadingZero;
                        if (k.format == BarcodeFormat.EAN_13 && k.text.charAt(0) == '0') {
                            ean13WithLeadingZero = true;
                        } else {
                            ean13WithLeadingZero = false;
                        }
                        if (map == null) {
                            collection = null;
                        } else {
                            collection = (Collection) map.get(DecodeHintType.POSSIBLE_FORMATS);
                        }
                        // An EAN-13 code starting with 0 is reported as UPC-A when UPC-A is allowed
                        if ((collection == null || collection.contains(BarcodeFormat.UPC_A)) && ean13WithLeadingZero) {
                            // For example, an EAN-13 text "0123456789012" comes back as UPC-A text
                            // "123456789012", keeping the raw bytes, the result points and all
                            // metadata.
                            ReaderResult readerResult = new ReaderResult(k.text.substring(1), k.rawBytes, k.resultPoints, BarcodeFormat.UPC_A, 0);
                            readerResult.putAllMetadata(k.resultMetadata);
                            return readerResult;
                        }
                        return k;
                    } catch (ReaderException ignored) {
                        // The index moves on only after a failure, since a success returns from
                        // inside the try.
                        i3++;
                    }
                }
                throw NotFoundException.getNotFoundInstance();
        }
    }

    @Override // unnamed.Reader2
    public final void reset() {
        switch (this.mode) {
            // Mode 0 forwards reset to each reader in list order.
            case 0:
                Reader2[] readerArr = this.readers;
                int length = readerArr.length;
                for (int i3 = 0; i3 < length; i3++) {
                    readerArr[i3].reset();
                }
                return;
            default:
                UPCEANReader[] upcEanReaders = (UPCEANReader[]) this.readers;
                int length2 = upcEanReaders.length;
                int i4 = 0;
                while (i4 < length2) {
                    UPCEANReader upcEanReader = upcEanReaders[i4];
                    upcEanReader.getClass();
                    i4++;
                }
                return;
        }
    }
}
