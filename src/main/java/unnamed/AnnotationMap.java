/*
 * Wraps one value whose type depends on an integer kind and serves many unrelated interfaces by
 * casting that value to the type each method needs. Constructors fix the kind and the value, and
 * toString and onApplyWindowInsets branch on the kind. The largest method decodes a Data Matrix
 * module grid: it strips alignment borders, reads codewords along the diagonal placement path,
 * de-interleaves and corrects blocks with the held corrector, then parses ASCII, C40, Text, X12,
 * EDIFACT, Base256 and ECI data into text. Methods that cast the value throw ClassCastException
 * when it holds another type, so each must be used with a matching kind.
 */
package unnamed;

import android.content.ClipData;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCaptureSession;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.lang.annotation.Annotation;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.xmlbeans.impl.values.JavaListXmlObject;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColors;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRgbColor;

/**
 * One value field serves every interface listed here; which of them are usable on a given instance
 * depends on what its constructor stored.
 */
public class AnnotationMap implements SizeSpec, TypefaceCallback, DrawableTarget, Cache, ContentBuilder, IndexedColors, AnnotationLookup, DoubleSum, ConfigHolder, LockHandle, ResponseCallback, ViewPredicate, InsetsListener {
   /**
    * Volatile, so a reference written by one thread is seen by readers on other threads without
    * further locking.
    */
   public static volatile AnnotationMap instance;
   /**
    * Used by the kind 1 constructor as the second factory when the reflective lookup fails.
    */
   public static final InfoFactoryImpl FALLBACK_FACTORY = new InfoFactoryImpl(1);
   public static final Object LOCK = new Object();
   /**
    * Fixed per instance and set by every constructor: for example 6 for merged annotation maps, 8
    * for the double accumulator, 10 for block claims, 21 for indexed colours; toString and
    * onApplyWindowInsets switch on it.
    */
   public final int kind;
   /**
    * Holds the kind-specific object; it is mutable and may be null, for instance after the int and
    * boolean constructor, which never assigns it.
    */
   public Object value;

   /**
    * Start and end padding both return the button's collapsed padding, so the collapsed layout is
    * padded the same on both sides.
    */
   @Override
   public int getPaddingEnd() {
      return ((ExtendedFloatingActionButton) this.value).getCollapsedPadding();
   }

   /**
    * Same value as getPaddingEnd; the two must stay equal for the symmetric collapsed layout.
    */
   @Override
   public int getPaddingStart() {
      return ((ExtendedFloatingActionButton) this.value).getCollapsedPadding();
   }

   /**
    * Builds the value itself for kinds that need no outside object; any kind not listed gets an
    * empty HashSet.
    */
   public AnnotationMap(int kind) {
      this.kind = kind;
      switch (kind) {
         case 1: {
            // Starts from the fallback so a failed reflective lookup still leaves a usable second
            // factory.
            InfoFactory descriptorFactory = AnnotationMap.FALLBACK_FACTORY;
            SchemaDefaults defaults = SchemaDefaults.INSTANCE;
            // The descriptor-based factory is only present when the full runtime is on the classpath
            try {
               // getInstance is static, so invoke is given a null receiver; any exception,
               // including ClassNotFoundException, is swallowed and leaves the fallback in place.
               descriptorFactory = (InfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                     .getDeclaredMethod("getInstance", null).invoke(null, null);
            } catch (Exception e) {
            }
            // InfoFactoryImpl.DEFAULT comes first and the descriptor or fallback factory second;
            // the composite receives this array directly.
            InfoFactory[] factories = {InfoFactoryImpl.DEFAULT, descriptorFactory};
            CompositeInfoFactory composite = new CompositeInfoFactory();
            composite.factories = factories;
            Charset charset = ProtoCharsets.CHARSET;
            this.value = composite;
            return;
         }
         case 5: {
            // The value is built lazily: LazyValue keeps the initializer, and findValue later
            // reads the map through getValue.
            Initializer initializer = new Initializer(2);
            this.value = new LazyValue(initializer);
            return;
         }
         case 8:
            // Stores the raw bits of 0.0, which are all zero, so sum starts at 0.0 and add and
            // sumThenReset can work by compare-and-set on plain longs.
            this.value = new AtomicLong(Double.doubleToRawLongBits(0.0));
            return;
         case 22:
            // Error corrector that decodeMatrix uses on every data block; it is built over the
            // Data Matrix Galois field.
            this.value = new MultiTypeHolder(GaloisField.DATA_MATRIX_FIELD, 19);
            return;
         case 24: {
            NodeComparator comparator = NodeComparators.DEPTH;
            // Nodes are kept ordered by the depth comparator; addNode and removeNode operate on
            // this set.
            this.value = new SortedNodeSet(comparator);
            return;
         }
         case 25:
            // Looks the quirk up by its class and stores the result cast to SmallDisplaySizeQuirk.
            this.value = (SmallDisplaySizeQuirk) QuirkLookup.quirks.get(SmallDisplaySizeQuirk.class);
            return;
         case 27:
            // Shares the single DefaultConfig instance, which getConfig returns.
            this.value = DefaultConfig.INSTANCE;
            return;
         default:
            this.value = new HashSet<>();
            return;
      }
   }

   /**
    * Returns the stored RGB bytes for a palette index, or null when no colours are held or the
    * index lies outside 0 to length minus one; with two colours, index 2 gives null.
    */
   @Override
   public byte[] getRgb(int index) {
      byte[][] array = (byte[][])this.value;
      return array != null && index >= 0 && index < array.length ? array[index] : null;
   }

   /**
    * Returns null when the colours element is null or has no indexed colours, otherwise a kind 21
    * instance holding one byte array per rgbColor entry in list order.
    */
   public static AnnotationMap fromColors(CTColors color) {
      if (color != null && color.isSetIndexedColors()) {
         JavaListXmlObject<CTRgbColor> rgbColorList = (JavaListXmlObject) color.getIndexedColors().getRgbColorList();
         // Each row is first sized three but is then replaced by the array getRgb returns, so row
         // lengths follow the XML data.
         byte[][] colorBytes = new byte[rgbColorList.size()][3];

         for (int i = 0; i < rgbColorList.size(); i++) {
            colorBytes[i] = rgbColorList.get(i).getRgb();
         }

         return new AnnotationMap(colorBytes, 21);
      } else {
         return null;
      }
   }

   /**
    * Merges two annotation maps keyed by annotation type; when either side is null, holds a null
    * map or is empty, the other argument is returned itself, with no copy.
    */
   public static AnnotationMap merge(AnnotationMap first, AnnotationMap second) {
      if (first == null || ((HashMap)first.value) == null || ((HashMap)first.value).isEmpty()) {
         return second;
      } else if (second == null || ((HashMap)second.value) == null || ((HashMap)second.value).isEmpty()) {
         return first;
      } else {
         // Only when both maps hold entries is a fresh map built; neither input is modified, and
         // the result is a new kind 6 instance.
         HashMap merged = new HashMap<>();

         for (Annotation annotation : (Collection<Annotation>)((HashMap)second.value).values()) {
            merged.put(annotation.annotationType(), annotation);
         }

         // Entries of the first map win over those of the second
         for (Annotation annotation : (Collection<Annotation>)((HashMap)first.value).values()) {
            merged.put(annotation.annotationType(), annotation);
         }

         return new AnnotationMap(merged, 6);
      }
   }

   /**
    * Wraps a platform CollectionItemInfo built from the row and column position and spans plus the
    * heading and selected flags, as kind 3.
    */
   public static AnnotationMap obtainItemInfo(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
      return new AnnotationMap(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected), 3);
   }

   /**
    * Decodes a Data Matrix symbol from its module grid using the corrector held by kind 22. It
    * matches the grid to a symbol version, extracts the data regions, reads codewords along the
    * placement path, splits and corrects the interleaved blocks, then parses the data codewords
    * mode by mode into text.
    */
   public DecodeResult decodeMatrix(BitGrid bitMatrix) {
      try {
         MatrixParser parser = new MatrixParser();
         int height = bitMatrix.height;
         // Only grids from 8 to 144 modules tall with even height and width are tried; anything
         // else ends in a format failure.
         if (height >= 8 && height <= 144) {
            int oddRows = height & 1;
            if (oddRows == 0) {
               int width = bitMatrix.width;
               if (oddRows != 0 || (width & 1) != 0) {
                  throw FormatFailure.create();
               }
               SymbolVersion[] allVersions = SymbolVersion.VERSIONS;
               // Scans the first 48 version entries for one whose rows and columns equal the
               // grid's height and width; if none matches, a format failure is thrown after the
               // loop.
               for (int v = 0; v < 48; v++) {
                  SymbolVersion candidate = allVersions[v];
                  int symbolRows = candidate.rows;
                  if (symbolRows == height) {
                     int symbolColumns = candidate.columns;
                     if (symbolColumns == width) {
                        parser.version = candidate;
                        if (bitMatrix.height != symbolRows) {
                           ErrorReporter.INSTANCE.fail("Dimension of bitMatrix must match the version size");
                           throw null;
                        }
                        int regionRows = candidate.regionRows;
                        int regionColumns = candidate.regionColumns;
                        int numRegionRows = symbolRows / regionRows;
                        int numRegionColumns = symbolColumns / regionColumns;
                        // Copy the data regions without their alignment patterns
                        BitGrid mappingBits = new BitGrid(numRegionColumns * regionColumns, numRegionRows * regionRows);
                        for (int regionRow = 0; regionRow < numRegionRows; regionRow++) {
                           int regionRowOffset = regionRow * regionRows;
                           for (int regionColumn = 0; regionColumn < numRegionColumns; regionColumn++) {
                              int regionColumnOffset = regionColumn * regionColumns;
                              for (int i = 0; i < regionRows; i++) {
                                 // Each region sits inside a one-module border on every side, so
                                 // the read stride is the region size plus 2; with 8-row regions
                                 // the second region row reads grid rows 11 to 18 and writes rows
                                 // 8 to 15.
                                 int readRow = (regionRows + 2) * regionRow + 1 + i;
                                 int writeRow = regionRowOffset + i;
                                 for (int j = 0; j < regionColumns; j++) {
                                    if (bitMatrix.get((regionColumns + 2) * regionColumn + 1 + j, readRow)) {
                                       mappingBits.set(regionColumnOffset + j, writeRow);
                                    }
                                 }
                              }
                           }
                        }
                        parser.mappingBits = mappingBits;
                        int mappedWidth = mappingBits.width;
                        int mappedHeight = mappingBits.height;
                        // readMapping starts empty and matches the stripped grid in size; the
                        // diagonal sweeps below skip any position already set in it.
                        parser.readMapping = new BitGrid(mappedWidth, mappedHeight);
                        SymbolVersion version = (SymbolVersion)parser.version;
                        BitGrid readMapping = (BitGrid)parser.readMapping;
                        int totalCodewords = version.totalCodewords;
                        byte[] resultBytes = new byte[totalCodewords];
                        BitGrid dataBits = (BitGrid)parser.mappingBits;
                        int numRows = dataBits.height;
                        int numColumns = dataBits.width;
                        // Placement starts at row 4, column 0 of the stripped grid; the outer loop
                        // runs until both row and column have passed the grid's far edges.
                        int row = 4;
                        int col = 0;
                        int resultIndex = 0;
                        boolean corner1Read = false;
                        boolean corner2Read = false;
                        boolean corner3Read = false;
                        boolean corner4Read = false;

                        do {
                           // The four corner cases are checked before the normal sweep at special
                           // cursor positions; each reads eight fixed modules, most significant
                           // bit first, into one codeword, steps the cursor up-right by two, and
                           // runs at most once because of its flag.
                           if (row == numRows && col == 0 && !corner1Read) {
                              int corner = parser.readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
                              corner = corner << 1 | (parser.readModule(numRows - 1, 1, numRows, numColumns) ? 1 : 0);
                              corner = corner << 1 | (parser.readModule(numRows - 1, 2, numRows, numColumns) ? 1 : 0);
                              corner = corner << 1 | (parser.readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
                              corner = corner << 1 | (parser.readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
                              corner = corner << 1 | (parser.readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                              corner = corner << 1 | (parser.readModule(2, numColumns - 1, numRows, numColumns) ? 1 : 0);
                              corner = corner << 1 | (parser.readModule(3, numColumns - 1, numRows, numColumns) ? 1 : 0);
                              resultBytes[resultIndex++] = (byte)corner;
                              row -= 2;
                              col += 2;
                              corner1Read = true;
                           } else if (row == numRows - 2 && col == 0 && (numColumns & 3) != 0 && !corner2Read) {
                              int corner = parser.readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
                              corner = corner << 1 | (parser.readModule(numRows - 2, 0, numRows, numColumns) ? 1 : 0);
                              corner = corner << 1 | (parser.readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0);
                              corner = corner << 1 | (parser.readModule(0, numColumns - 4, numRows, numColumns) ? 1 : 0);
                              corner = corner << 1 | (parser.readModule(0, numColumns - 3, numRows, numColumns) ? 1 : 0);
                              corner = corner << 1 | (parser.readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
                              corner = corner << 1 | (parser.readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
                              corner = corner << 1 | (parser.readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                              resultBytes[resultIndex++] = (byte)corner;
                              row -= 2;
                              col += 2;
                              corner2Read = true;
                           } else if (row == numRows + 4 && col == 2 && (numColumns & 7) == 0 && !corner3Read) {
                              int corner = parser.readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
                              corner = corner << 1 | (parser.readModule(numRows - 1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                              corner = corner << 1 | (parser.readModule(0, numColumns - 3, numRows, numColumns) ? 1 : 0);
                              corner = corner << 1 | (parser.readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
                              corner = corner << 1 | (parser.readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
                              corner = corner << 1 | (parser.readModule(1, numColumns - 3, numRows, numColumns) ? 1 : 0);
                              corner = corner << 1 | (parser.readModule(1, numColumns - 2, numRows, numColumns) ? 1 : 0);
                              corner = corner << 1 | (parser.readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                              resultBytes[resultIndex++] = (byte)corner;
                              row -= 2;
                              col += 2;
                              corner3Read = true;
                           } else {
                              // The fourth corner shares the second corner's cursor position but
                              // needs a column count of 4 modulo 8, such as 12 or 20; every other
                              // position takes the diagonal sweep.
                              if (row != numRows - 2 || col != 0 || (numColumns & 7) != 4 || corner4Read) {
                                 // Sweep upward diagonally
                                 do {
                                    // Positions outside the grid are skipped but still move the
                                    // cursor, so a diagonal may begin below or left of the grid.
                                    if (row < numRows && col >= 0 && !readMapping.get(col, row)) {
                                       resultBytes[resultIndex++] = (byte)parser.readUtah(row, col, numRows, numColumns);
                                    }

                                    row -= 2;
                                    col += 2;
                                 } while (row >= 0 && col < numColumns);

                                 // After the upward pass overshoots, one row down and three
                                 // columns right puts the cursor on the start of the next,
                                 // downward diagonal.
                                 row++;
                                 col += 3;

                                 // Sweep downward diagonally
                                 do {
                                    if (row >= 0 && col < numColumns && !readMapping.get(col, row)) {
                                       resultBytes[resultIndex++] = (byte)parser.readUtah(row, col, numRows, numColumns);
                                    }

                                    row += 2;
                                    col -= 2;
                                 } while (row < numRows && col >= 0);

                                 // Three rows down and one column right sets up the next upward
                                 // diagonal.
                                 row += 3;
                                 col++;
                              } else {
                                 int corner = parser.readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
                                 corner = corner << 1 | (parser.readModule(numRows - 2, 0, numRows, numColumns) ? 1 : 0);
                                 corner = corner << 1 | (parser.readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0);
                                 corner = corner << 1 | (parser.readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
                                 corner = corner << 1 | (parser.readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
                                 corner = corner << 1 | (parser.readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                                 corner = corner << 1 | (parser.readModule(2, numColumns - 1, numRows, numColumns) ? 1 : 0);
                                 corner = corner << 1 | (parser.readModule(3, numColumns - 1, numRows, numColumns) ? 1 : 0);
                                 resultBytes[resultIndex++] = (byte)corner;
                                 row -= 2;
                                 col += 2;
                                 corner4Read = true;
                              }
                           }
                        } while (row < numRows || col < numColumns);

                        // Reading must yield exactly the version's codeword count; any other count
                        // means the grid is not a valid symbol.
                        if (resultIndex != version.totalCodewords) {
                           throw FormatFailure.create();
                        }
                        EcBlocks ecBlocks = version.ecBlocks;
                        EcBlock[] groups = (EcBlock[])ecBlocks.groups;
                        int ecCodewords = ecBlocks.ecCodewordsPerBlock;
                        int totalBlocks = 0;

                        // The total block count is the sum of counts over all groups.
                        for (EcBlock group : groups) {
                           totalBlocks += group.count;
                        }

                        DataBlock[] result = new DataBlock[totalBlocks];
                        int blockIndex = 0;

                        for (EcBlock group : groups) {
                           int k = 0;

                           while (k < group.count) {
                              int numBytesInBlock = group.dataCodewords;
                              // Each block buffer holds its data codewords followed by the shared
                              // number of error-correction codewords.
                              result[blockIndex++] = new DataBlock(numBytesInBlock, new byte[ecCodewords + numBytesInBlock]);
                              k++;
                           }
                        }

                        // Lengths come from the first block; its data part minus one is the number
                        // of positions every block fills in the round-robin below.
                        int shorterBlocksTotalCodewords = result[0].codewords.length;
                        int longerBlocksStartAt = shorterBlocksTotalCodewords - ecCodewords;
                        int shorterBlocksNumDataCodewords = longerBlocksStartAt - 1;
                        int rawCodewordsOffset = 0;

                        // Codewords are interleaved across the blocks
                        for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
                           for (int j = 0; j < blockIndex; j++) {
                              result[j].codewords[i] = resultBytes[rawCodewordsOffset++];
                           }
                        }

                        // Version number 24 is handled apart: only its first 8 blocks take the
                        // extra data codeword, and in the error-correction section its blocks are
                        // visited starting from block 8, with blocks past index 7 writing one
                        // position earlier.
                        boolean specialVersion = version.number == 24;
                        int numLongerBlocks = specialVersion ? 8 : blockIndex;

                        for (int j = 0; j < numLongerBlocks; j++) {
                           result[j].codewords[shorterBlocksNumDataCodewords] = resultBytes[rawCodewordsOffset++];
                        }

                        // The error-correction codewords are interleaved as well, one per block at
                        // each position.
                        int max = result[0].codewords.length;

                        for (int i = longerBlocksStartAt; i < max; i++) {
                           for (int j = 0; j < blockIndex; j++) {
                              int iOffset = specialVersion ? (j + 8) % blockIndex : j;
                              int jOffset = specialVersion && iOffset > 7 ? i - 1 : i;
                              result[iOffset].codewords[jOffset] = resultBytes[rawCodewordsOffset++];
                           }
                        }

                        // Every raw codeword must have been placed into some block.
                        if (rawCodewordsOffset != totalCodewords) {
                           ArgumentFailure.raise();
                           return null;
                        }
                        int totalBytes = 0;

                        // The output size is the sum of data codewords over all blocks.
                        for (int j = 0; j < totalBlocks; j++) {
                           totalBytes += result[j].numDataCodewords;
                        }

                        byte[] resultBytesBigger = new byte[totalBytes];
                        int errorsCorrected = 0;

                        for (int blockIdx = 0; blockIdx < totalBlocks; blockIdx++) {
                           DataBlock dataBlock = result[blockIdx];
                           byte[] bytes = dataBlock.codewords;
                           int numDataCodewords = dataBlock.numDataCodewords;
                           // Codewords are widened to unsigned 0 to 255 before correction, so byte
                           // -1 becomes 255.
                           int[] numbers = new int[bytes.length];

                           for (int i = 0; i < bytes.length; i++) {
                              numbers[i] = bytes[i] & 0xFF;
                           }

                           int corrected;
                           try {
                              // The corrector receives the error-correction count, total length
                              // minus data length, fixes numbers in place and returns how many
                              // errors it corrected; an uncorrectable block becomes a checksum
                              // failure.
                              corrected = ((MultiTypeHolder)this.value).correctErrors(bytes.length - numDataCodewords, numbers);
                           } catch (CorrectionException e) {
                              throw ChecksumFailure.create();
                           }

                           // Only the corrected data codewords are copied back; the
                           // error-correction part is dropped.
                           for (int ix = 0; ix < numDataCodewords; ix++) {
                              bytes[ix] = (byte)numbers[ix];
                           }

                           errorsCorrected += corrected;

                           for (int ix = 0; ix < numDataCodewords; ix++) {
                              // Data codewords are de-interleaved into one stream: byte ix of
                              // block b goes to ix times the block count plus b, so with 2 blocks
                              // block 1's bytes land at 1, 3, 5.
                              resultBytesBigger[ix * totalBlocks + blockIdx] = bytes[ix];
                           }
                        }

                        // Parsing starts in ASCII mode; each other mode runs once per latch and
                        // then returns to ASCII, and parsing stops on a pad codeword or when no
                        // bits remain.
                        BitReader bits = new BitReader(resultBytesBigger);
                        TokenApi tokenApi = new TokenApi(100);
                        StringBuilder resultTrailer = new StringBuilder(0);
                        ArrayList<byte[]> byteSegments = new ArrayList<>(1);
                        EncodingMode mode = EncodingMode.ASCII_ENCODE;
                        HashSet<Integer> fnc1Positions = new HashSet<>();
                        // Set once any ECI codeword is read; it raises the symbology modifier by
                        // three.
                        boolean isEciEncoded = false;

                        do {
                           if (mode == EncodingMode.ASCII_ENCODE) {
                              boolean upperShift = false;
                              asciiLoop:
                              while (true) {
                                 // A zero codeword is invalid in ASCII mode.
                                 int oneByte = bits.readBits(8);
                                 if (oneByte == 0) {
                                    throw FormatFailure.create();
                                 }
                                 // Values 1 to 128 give the character one below the value, so 66
                                 // gives 'A'; after upper shift 128 is added first, so 66 gives
                                 // character 193. One character ends this pass of the ASCII loop.
                                 if (oneByte <= 128) {
                                    if (upperShift) {
                                       oneByte += 128;
                                    }
                                    oneByte--;
                                    tokenApi.appendChar((char)oneByte);
                                    mode = EncodingMode.ASCII_ENCODE;
                                    break;
                                 }
                                 // 129 is the pad codeword, which ends parsing of the data.
                                 if (oneByte == 129) {
                                    mode = EncodingMode.PAD_ENCODE;
                                    break;
                                 }
                                 if (oneByte <= 229) {
                                    // Two-digit number
                                    oneByte -= 130;
                                    // 130 to 229 encode a pair of digits: 135 gives 5, written
                                    // with a leading zero as 05, while 229 gives 99.
                                    if (oneByte < 10) {
                                       tokenApi.appendChar('0');
                                    }
                                    String digits = String.valueOf(oneByte);
                                    ((StringBuilder)tokenApi.current).append(digits);
                                 } else {
                                    // 230, 231 and 238 to 241 latch to another mode and leave the
                                    // ASCII loop; 233 and 234 are read and ignored.
                                    switch (oneByte) {
                                       case 230:
                                          mode = EncodingMode.C40_ENCODE;
                                          break asciiLoop;
                                       case 231:
                                          mode = EncodingMode.BASE256_ENCODE;
                                          break asciiLoop;
                                       case 232:
                                          // The FNC1 position is recorded as the text length
                                          // before the group separator is appended, and it later
                                          // decides the symbology modifier.
                                          fnc1Positions.add(tokenApi.toString().length());
                                          tokenApi.appendChar('\u001d');
                                          break;
                                       case 233:
                                       case 234:
                                          break;
                                       case 235:
                                          // Upper shift applies only to the next single character.
                                          upperShift = true;
                                          break;
                                       case 236:
                                          ((StringBuilder)tokenApi.current).append("");
                                          resultTrailer.insert(0, "");
                                          break;
                                       case 237:
                                          ((StringBuilder)tokenApi.current).append("");
                                          resultTrailer.insert(0, "");
                                          break;
                                       case 238:
                                          mode = EncodingMode.ANSIX12_ENCODE;
                                          break asciiLoop;
                                       case 239:
                                          mode = EncodingMode.TEXT_ENCODE;
                                          break asciiLoop;
                                       case 240:
                                          mode = EncodingMode.EDIFACT_ENCODE;
                                          break asciiLoop;
                                       case 241:
                                          mode = EncodingMode.ECI_ENCODE;
                                          break asciiLoop;
                                       default:
                                          // 254 is accepted only as the last codeword; anywhere
                                          // else, it or any unlisted value is a format failure.
                                          if (oneByte != 254 || bits.available() != 0) {
                                             throw FormatFailure.create();
                                          }
                                          break;
                                    }
                                 }
                                 // Running out of bits ends ASCII parsing without a pad.
                                 if (bits.available() <= 0) {
                                    mode = EncodingMode.ASCII_ENCODE;
                                    break;
                                 }
                              }
                           } else {
                              switch (mode) {
                                 case C40_ENCODE: {
                                    // C40 packs three values into each two-byte pair, which
                                    // parseTwoBytes unpacks into cValues. Values 0 to 2 select
                                    // shift sets 1 to 3 for the next value, and 3 to 39 index the
                                    // basic table.
                                    int[] cValues = new int[3];
                                    boolean upperShift = false;
                                    int shift = 0;
                                    do {
                                       // Exactly one byte left, or a first byte of 254, ends C40
                                       // and returns to ASCII.
                                       if (bits.available() == 8) {
                                          break;
                                       }
                                       int firstByte = bits.readBits(8);
                                       if (firstByte == 254) {
                                          break;
                                       }
                                       CodewordTables.parseTwoBytes(firstByte, bits.readBits(8), cValues);
                                       for (int k = 0; k < 3; k++) {
                                          int cValue = cValues[k];
                                          // A shift covers exactly one following value and is
                                          // cleared after it, so the values 0 then 10 append
                                          // character 10 from set 1.
                                          if (shift != 0) {
                                             if (shift != 1) {
                                                if (shift != 2) {
                                                   if (shift != 3) {
                                                      throw FormatFailure.create();
                                                   }
                                                   // Shift set 3 maps value v to v plus 96, or to v
                                                   // plus 224 after upper shift, so 1 becomes 97.
                                                   if (upperShift) {
                                                      cValue += 224;
                                                      tokenApi.appendChar((char)cValue);
                                                      upperShift = false;
                                                   } else {
                                                      cValue += 96;
                                                      tokenApi.appendChar((char)cValue);
                                                   }
                                                   shift = 0;
                                                   continue;
                                                }
                                                char[] shift2Chars = CodewordTables.C40_SHIFT2_CHARS;
                                                // In shift set 2, values below 27 come from the
                                                // table, 27 is FNC1 and 30 sets upper shift; any
                                                // other value is a format failure.
                                                if (cValue < 27) {
                                                   int ch = shift2Chars[cValue];
                                                   if (upperShift) {
                                                      ch += 128;
                                                      tokenApi.appendChar((char)ch);
                                                      upperShift = false;
                                                   } else {
                                                      tokenApi.appendChar((char)ch);
                                                   }
                                                } else if (cValue != 27) {
                                                   if (cValue != 30) {
                                                      throw FormatFailure.create();
                                                   }
                                                   upperShift = true;
                                                } else {
                                                   fnc1Positions.add(tokenApi.toString().length());
                                                   tokenApi.appendChar('\u001d');
                                                }
                                             } else if (upperShift) {
                                                cValue += 128;
                                                tokenApi.appendChar((char)cValue);
                                                upperShift = false;
                                             } else {
                                                tokenApi.appendChar((char)cValue);
                                             }
                                             shift = 0;
                                          } else if (cValue < 3) {
                                             shift = cValue + 1;
                                          } else {
                                             char[] basicChars = CodewordTables.C40_BASIC_CHARS;
                                             // Basic values must lie below 40.
                                             if (cValue >= 40) {
                                                throw FormatFailure.create();
                                             }
                                             int ch = basicChars[cValue];
                                             if (upperShift) {
                                                ch += 128;
                                                tokenApi.appendChar((char)ch);
                                                upperShift = false;
                                             } else {
                                                tokenApi.appendChar((char)ch);
                                             }
                                          }
                                       }
                                    } while (bits.available() > 0);
                                    break;
                                 }
                                 case TEXT_ENCODE: {
                                    // Text mode runs the same state machine as C40 with its own
                                    // tables; here shift set 3 also comes from a table and accepts
                                    // only values below 32.
                                    int[] cValues = new int[3];
                                    boolean upperShift = false;
                                    int shift = 0;
                                    do {
                                       if (bits.available() == 8) {
                                          break;
                                       }
                                       int firstByte = bits.readBits(8);
                                       if (firstByte == 254) {
                                          break;
                                       }
                                       CodewordTables.parseTwoBytes(firstByte, bits.readBits(8), cValues);
                                       for (int k = 0; k < 3; k++) {
                                          int cValue = cValues[k];
                                          if (shift != 0) {
                                             if (shift != 1) {
                                                if (shift != 2) {
                                                   if (shift != 3) {
                                                      throw FormatFailure.create();
                                                   }
                                                   char[] shift3Chars = CodewordTables.TEXT_SHIFT3_CHARS;
                                                   if (cValue >= 32) {
                                                      throw FormatFailure.create();
                                                   }
                                                   int ch = shift3Chars[cValue];
                                                   if (upperShift) {
                                                      ch += 128;
                                                      tokenApi.appendChar((char)ch);
                                                      upperShift = false;
                                                   } else {
                                                      tokenApi.appendChar((char)ch);
                                                   }
                                                   shift = 0;
                                                   continue;
                                                }
                                                char[] shift2Chars = CodewordTables.TEXT_SHIFT2_CHARS;
                                                if (cValue >= 27) {
                                                   if (cValue != 27) {
                                                      if (cValue != 30) {
                                                         throw FormatFailure.create();
                                                      }
                                                      upperShift = true;
                                                   } else {
                                                      fnc1Positions.add(tokenApi.toString().length());
                                                      tokenApi.appendChar('\u001d');
                                                   }
                                                } else {
                                                   int ch = shift2Chars[cValue];
                                                   if (!upperShift) {
                                                      tokenApi.appendChar((char)ch);
                                                   } else {
                                                      ch += 128;
                                                      tokenApi.appendChar((char)ch);
                                                      upperShift = false;
                                                   }
                                                }
                                             } else if (!upperShift) {
                                                tokenApi.appendChar((char)cValue);
                                             } else {
                                                cValue += 128;
                                                tokenApi.appendChar((char)cValue);
                                                upperShift = false;
                                             }
                                             shift = 0;
                                          } else if (cValue < 3) {
                                             shift = cValue + 1;
                                          } else {
                                             char[] basicChars = CodewordTables.TEXT_BASIC_CHARS;
                                             if (cValue >= 40) {
                                                throw FormatFailure.create();
                                             }
                                             int ch = basicChars[cValue];
                                             if (upperShift) {
                                                ch += 128;
                                                tokenApi.appendChar((char)ch);
                                                upperShift = false;
                                             } else {
                                                tokenApi.appendChar((char)ch);
                                             }
                                          }
                                       }
                                    } while (bits.available() > 0);
                                    break;
                                 }
                                 case ANSIX12_ENCODE: {
                                    // X12 uses the same two-byte packing with no shifts: 0 to 3
                                    // are CR, '*', '>' and space, 4 to 13 become digits (4 + 44 =
                                    // 48, '0') and 14 to 39 become capitals (14 + 51 = 65, 'A').
                                    int[] cValues = new int[3];
                                    do {
                                       // As in C40, a single remaining byte or a first byte of 254
                                       // ends X12.
                                       if (bits.available() == 8) {
                                          break;
                                       }
                                       int firstByte = bits.readBits(8);
                                       if (firstByte == 254) {
                                          break;
                                       }
                                       CodewordTables.parseTwoBytes(firstByte, bits.readBits(8), cValues);
                                       for (int k = 0; k < 3; k++) {
                                          int cValue = cValues[k];
                                          if (cValue == 0) {
                                             tokenApi.appendChar('\r');
                                          } else if (cValue == 1) {
                                             tokenApi.appendChar('*');
                                          } else if (cValue == 2) {
                                             tokenApi.appendChar('>');
                                          } else if (cValue == 3) {
                                             tokenApi.appendChar(' ');
                                          } else if (cValue < 14) {
                                             cValue += 44;
                                             tokenApi.appendChar((char)cValue);
                                          } else {
                                             if (cValue >= 40) {
                                                throw FormatFailure.create();
                                             }
                                             cValue += 51;
                                             tokenApi.appendChar((char)cValue);
                                          }
                                       }
                                    } while (bits.available() > 0);
                                    break;
                                 }
                                 case EDIFACT_ENCODE:
                                    edifactLoop:
                                    while (bits.available() > 16) {
                                       int k = 0;
                                       while (true) {
                                          // After four values the next group starts if any bits
                                          // remain; otherwise the mode ends.
                                          if (k >= 4) {
                                             if (bits.available() <= 0) {
                                                break;
                                             }
                                             continue edifactLoop;
                                          }
                                          int edifactValue = bits.readBits(6);
                                          // Value 31 ends EDIFACT and returns to ASCII.
                                          if (edifactValue == 31) {
                                             // Unlatch: skip to the next byte boundary
                                             int bitsLeft = 8 - bits.bitOffset;
                                             if (bitsLeft != 8) {
                                                bits.readBits(bitsLeft);
                                             }
                                             break;
                                          }
                                          // Values without bit 0x20 get bit 0x40 set, so 1 becomes
                                          // 65, 'A', while 0x20 to 0x3F pass through unchanged.
                                          if ((edifactValue & 0x20) == 0) {
                                             edifactValue |= 0x40;
                                          }
                                          tokenApi.appendChar((char)edifactValue);
                                          k++;
                                       }
                                       break;
                                    }
                                    break;
                                 case BASE256_ENCODE: {
                                    // Base256 lengths and bytes are unrandomized with a position
                                    // one past their zero-based codeword index, so a length byte
                                    // read at offset p uses position p + 1.
                                    int codewordPosition = bits.byteOffset;
                                    int firstLength = bits.readBits(8);
                                    int position = codewordPosition + 2;
                                    int count = CodewordTables.unrandomize255(firstLength, codewordPosition + 1);
                                    // A length of 0 means the field runs to the end of the data;
                                    // 250 or more starts a two-byte length, so a first value of
                                    // 251 and a second of 10 give (251 - 249) * 250 + 10 = 510
                                    // bytes.
                                    if (count == 0) {
                                       count = bits.available() / 8;
                                    } else if (count >= 250) {
                                       count -= 249;
                                       int secondLength = bits.readBits(8);
                                       codewordPosition += 3;
                                       count = count * 250 + CodewordTables.unrandomize255(secondLength, position);
                                       position = codewordPosition;
                                    }
                                    if (count < 0) {
                                       throw FormatFailure.create();
                                    }
                                    byte[] segmentBytes = new byte[count];
                                    int k = 0;
                                    // Every declared byte must be present; a short stream is a
                                    // format failure.
                                    while (k < count) {
                                       if (bits.available() < 8) {
                                          throw FormatFailure.create();
                                       }
                                       segmentBytes[k] = (byte)CodewordTables.unrandomize255(bits.readBits(8), position);
                                       k++;
                                       position++;
                                    }
                                    // The raw bytes are kept as a segment and also appended to the
                                    // text, decoded as ISO-8859-1 with one char per byte.
                                    byteSegments.add(segmentBytes);
                                    Charset charset = StandardCharsets.ISO_8859_1;
                                    String segmentText = new String(segmentBytes, charset);
                                    ((StringBuilder)tokenApi.current).append(segmentText);
                                    break;
                                 }
                                 case ECI_ENCODE: {
                                    if (bits.available() < 8) {
                                       throw FormatFailure.create();
                                    }
                                    // Only one ECI byte is read; values up to 127 pass value minus
                                    // one to appendEci, while larger values are consumed without a
                                    // call.
                                    int eciValue = bits.readBits(8);
                                    if (eciValue <= 127) {
                                       eciValue--;
                                       tokenApi.appendEci(eciValue);
                                    }
                                    isEciEncoded = true;
                                    break;
                                 }
                                 default:
                                    throw FormatFailure.create();
                              }

                              // Every mode other than ASCII returns to ASCII once it ends.
                              mode = EncodingMode.ASCII_ENCODE;
                           }
                        } while (mode != EncodingMode.PAD_ENCODE && bits.available() > 0);

                        // The trailer is appended only when non-empty, after tokenApi.flush.
                        if (resultTrailer.length() > 0) {
                           tokenApi.flush();
                           ((StringBuilder)tokenApi.result).append(resultTrailer);
                        }

                        // The modifier follows where FNC1 appeared: at text position 0 or 4 gives
                        // 2, otherwise at 1 or 5 gives 3, otherwise 1; with ECI these become 5, 6
                        // and 4.
                        int symbologyModifier;
                        if (isEciEncoded) {
                           if (!fnc1Positions.contains(0) && !fnc1Positions.contains(4)) {
                              if (!fnc1Positions.contains(1) && !fnc1Positions.contains(5)) {
                                 symbologyModifier = 4;
                              } else {
                                 symbologyModifier = 6;
                              }
                           } else {
                              symbologyModifier = 5;
                           }
                        } else if (!fnc1Positions.contains(0) && !fnc1Positions.contains(4)) {
                           if (!fnc1Positions.contains(1) && !fnc1Positions.contains(5)) {
                              symbologyModifier = 1;
                           } else {
                              symbologyModifier = 3;
                           }
                        } else {
                           symbologyModifier = 2;
                        }

                        String text = tokenApi.toString();
                        // A null segment list tells the caller that no Base256 data was present.
                        ArrayList<byte[]> segments = byteSegments.isEmpty() ? null : byteSegments;
                        DecodeResult decoderResult = new DecodeResult(resultBytesBigger, text, segments, null, -1, -1, symbologyModifier);
                        decoderResult.errorsCorrected = errorsCorrected;
                        return decoderResult;
                     }
                  }
               }
               throw FormatFailure.create();
            }
         }
         throw FormatFailure.create();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * An unattached node is passed to StateChecks.throwIllegalState before the set is touched.
    */
   public void addNode(TreeNode node) {
      if (!node.isAttached()) {
         StateChecks.throwIllegalState("DepthSortedSet.add called on an unattached node");
      }
      ((SortedNodeSet)this.value).add(node);
   }

   /**
    * Marks a block index as claimed in the array built by the BlockSource constructor. An index at
    * or past the array length is ignored; a second claim of the same index is reported through
    * ErrorReporter and the mark stays set. The index must not be negative, or the array access
    * throws.
    */
   public void claimBlock(int index) {
      boolean[] array = (boolean[])this.value;
      if (index < array.length) {
         if (!array[index]) {
            array[index] = true;
         } else {
            ErrorReporter.INSTANCE.report(TextJoiner.join(index, "Potential loop detected - Block ", " was already claimed but was just requested again"));
         }
      }
   }

   /**
    * Reads the lazily built map and returns the entry only when it is a ClassEntry; a missing key
    * and a value of another type both give null.
    */
   public ClassEntry findValue(Class annotationClass) {
      Object annotationObject = ((Map)((LazyValue)this.value).getValue()).get(annotationClass);
      ClassEntry entry = annotationObject instanceof ClassEntry ? (ClassEntry)annotationObject : null;
      if (entry == null) {
         annotationClass.toString();
      }

      return entry;
   }

   /**
    * Has the same attachment precondition as addNode and returns whatever the set's remove
    * returns.
    */
   public boolean removeNode(TreeNode node) {
      if (!node.isAttached()) {
         StateChecks.throwIllegalState("DepthSortedSet.remove called on an unattached node");
      }
      return ((SortedNodeSet)this.value).remove(node);
   }

   /**
    * Adds without a lock: it reads the bits, computes the new sum and retries the compare-and-set
    * whenever another thread changed the value in between, so no update is lost.
    */
   @Override
   public void add(double amount) {
      AtomicLong bits = (AtomicLong)this.value;

      long current;
      do {
         current = bits.get();
      } while (!bits.compareAndSet(current, Double.doubleToLongBits(Double.longBitsToDouble(current) + amount)));
   }

   /**
    * A single read of the bits; no retry is needed because nothing is written.
    */
   @Override
   public double sum() {
      return Double.longBitsToDouble(((AtomicLong)this.value).get());
   }

   /**
    * Swaps the bits for 0L, which is +0.0, and returns the total held just before; the loop
    * retries if an add lands between the read and the swap.
    */
   @Override
   public double sumThenReset() {
      AtomicLong bits = (AtomicLong)this.value;

      long current;
      do {
         current = bits.get();
      } while (!bits.compareAndSet(current, 0L));

      return Double.longBitsToDouble(current);
   }

   /**
    * A null map counts as empty.
    */
   @Override
   public int size() {
      HashMap annotations = (HashMap)this.value;
      return annotations == null ? 0 : annotations.size();
   }

   /**
    * Returns true at the first listed type found as a key; a null map or an empty array gives
    * false.
    */
   @Override
   public boolean hasOneOf(Class[] array) {
      if ((HashMap)this.value != null) {
         for (Class annotationType : array) {
            if (((HashMap)this.value).containsKey(annotationType)) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * A null map gives null, as does a type with no entry.
    */
   @Override
   public Annotation get(Class annotationClass) {
      HashMap annotations = (HashMap)this.value;
      if (annotations == null) {
         return null;
      }
      return (Annotation)annotations.get(annotationClass);
   }

   @Override
   public Config getConfig() {
      return (Config)this.value;
   }

   /**
    * Width and height both use the collapsed size, so the collapsed button is square.
    */
   @Override
   public int getHeight() {
      return ((ExtendedFloatingActionButton)this.value).getCollapsedSize();
   }

   @Override
   public int getWidth() {
      return ((ExtendedFloatingActionButton)this.value).getCollapsedSize();
   }

   /**
    * Returns true only when it actually closed an open drawer.
    */
   @Override
   public boolean perform(View view) {
      DrawerLayout drawerLayout = (DrawerLayout)this.value;
      // Lock mode 2 keeps the drawer open
      if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2) {
         drawerLayout.closeDrawer(view);
         return true;
      }
      return false;
   }

   /**
    * ReentrantLock rules apply: the owning thread may lock again and must unlock as many times,
    * and unlock from a thread that does not hold the lock throws IllegalMonitorStateException.
    */
   @Override
   public void lock() {
      ((ReentrantLock)this.value).lock();
   }

   @Override
   public void unlock() {
      ((ReentrantLock)this.value).unlock();
   }

   /**
    * Kinds 6, 8 and 24 print their value: a null annotation map prints [null] and a fresh
    * accumulator prints 0.0. Every other kind uses Object.toString.
    */
   @Override
   public String toString() {
      switch (this.kind) {
         case 6: {
            HashMap annotations = (HashMap)this.value;
            return annotations == null ? "[null]" : annotations.toString();
         }
         case 8:
            return Double.toString(sum());
         case 24:
            return ((SortedNodeSet)this.value).toString();
         default:
            return super.toString();
      }
   }

   /**
    * Kinds 9 and 11 handle the insets themselves and return them unchanged; every other kind
    * passes them to a CoordinatorLayout and returns its result.
    */
   @Override
   public WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets) {
      switch (this.kind) {
         case 9: {
            // The bottom, left and right insets are copied onto the held object before its e
            // method is called.
            com.google.android.material.snackbar.b bar = (com.google.android.material.snackbar.b)this.value;
            bar.m = insets.getBottomInset();
            bar.n = insets.getLeftInset();
            bar.o = insets.getRightInset();
            bar.e();
            return insets;
         }
         case 11: {
            // Any earlier callback is first removed through the behavior, then a new one built
            // from the bottom sheet and these insets is stored on the dialog, applied to its
            // window and handed to the behavior.
            BottomSheetDialog dialog = (BottomSheetDialog)this.value;
            if (dialog.edgeToEdgeCallback != null) {
               dialog.behavior.G0.remove(dialog.edgeToEdgeCallback);
            }

            dialog.edgeToEdgeCallback = new EdgeInsetsCallback(dialog.bottomSheet, insets);
            dialog.edgeToEdgeCallback.applyToWindow(dialog.getWindow());
            dialog.behavior.s(dialog.edgeToEdgeCallback);
            return insets;
         }
         default:
            return ((CoordinatorLayout)this.value).setWindowInsets(insets);
      }
   }

   /**
    * The three setters and build act on a platform ContentInfo.Builder, such as the one made by
    * the ClipData constructor.
    */
   @Override
   public void setFlags(int flags) {
      ContentInfoBuilders.setFlags((ContentInfo.Builder)this.value, flags);
   }

   @Override
   public void setLinkUri(Uri linkUri) {
      ContentInfoBuilders.setLinkUri((ContentInfo.Builder)this.value, linkUri);
   }

   /**
    * Load errors and successes are ignored; only onStart changes the painter's state.
    */
   @Override
   public void onError(Drawable drawable) {
   }

   @Override
   public void onSuccess(Drawable drawable) {
   }

   /**
    * The target is refreshed only when applyTypeface returns true.
    */
   @Override
   public void onTypefaceLoaded(Typeface typeface) {
      TypefaceTarget target = (TypefaceTarget)this.value;
      if (target.applyTypeface(typeface)) {
         target.refresh(false);
      }
   }

   /**
    * A null placeholder drawable gives a loading state with no painter.
    */
   @Override
   public void onStart(Drawable drawable) {
      ImagePainter painter = (ImagePainter)this.value;
      painter.updateState(new LoadingState(drawable != null ? painter.toPainter(drawable) : null));
   }

   /**
    * Layout params use the collapsed size for both dimensions, matching getWidth and getHeight.
    */
   @Override
   public ViewGroup.LayoutParams getLayoutParams() {
      ExtendedFloatingActionButton button = (ExtendedFloatingActionButton)this.value;
      return new ViewGroup.LayoutParams(button.getCollapsedSize(), button.getCollapsedSize());
   }

   @Override
   public void setExtras(Bundle bundle) {
      ClipContentApi.setExtras((ContentInfo.Builder)this.value, bundle);
   }

   /**
    * Builds the platform ContentInfo and wraps it twice for the caller.
    */
   @Override
   public ResultWrapper build() {
      return new ResultWrapper(new ContentInfoWrapper(((ContentInfo.Builder)this.value).build()));
   }

   /**
    * Completes the held future with the response; onFailure completes it exceptionally with the
    * cause, so the future ends either way.
    */
   @Override
   public void onResponse(RequestCall call, ResponseData response) {
      ((ResultFuture)this.value).complete(response);
   }

   @Override
   public void onFailure(RequestCall call, Throwable cause) {
      ((ResultFuture)this.value).completeExceptionally(cause);
   }

   /**
    * Stores any value under any kind with no checks, so the caller must pair them as the methods
    * expect, for example a HashMap with kind 6 as merge does.
    */
   public AnnotationMap(Object value, int kind) {
      this.kind = kind;
      this.value = value;
   }

   /**
    * Stores the source as kind 2; a null source makes getClass throw NullPointerException.
    */
   public AnnotationMap(ServiceHandle source, HandleOptions options) {
      this.kind = 2;
      source.getClass();
      this.value = source;
   }

   /**
    * Leaves value null, so null-tolerant methods such as size and get behave as for an empty map.
    */
   public AnnotationMap(int kind, boolean unused) {
      this.kind = kind;
   }

   /**
    * On API 28 and newer the session is wrapped without the handler; older versions wrap the
    * handler in a HandlerExecutor and pass it with the session to another compat class.
    */
   public AnnotationMap(CameraCaptureSession session, Handler handler) {
      this.kind = 13;
      if (Build.VERSION.SDK_INT >= 28) {
         this.value = new CaptureSessionApi28(session, null);
      } else {
         this.value = new androidx.camera.camera2.internal.compat.h(session, new HandlerExecutor(handler));
      }
   }

   /**
    * Allocates one claim flag per block, rounding up: size 10 with block size 4 gives 2 full
    * blocks plus 1 partial, so 3 flags. Negative sizes are reported as failures, and a block size
    * of 0 throws ArithmeticException.
    */
   public AnnotationMap(BlockSource source, long size) {
      this.kind = 10;
      if (size < 0L) {
         ErrorReporter.INSTANCE.fail(LongFormat.prefixed(size, "Cannot create a ChainLoopDetector with negative size, but had: "));
         throw null;
      }
      long blockSize = source.getBlockSize();
      int blocks = (int) (size / blockSize);
      this.value = new boolean[size % blockSize != 0L ? blocks + 1 : blocks];
   }

   /**
    * Starts a platform ContentInfo.Builder for the clip and source, later filled by setFlags,
    * setLinkUri and setExtras.
    */
   public AnnotationMap(ClipData clip, int source) {
      this.kind = 19;
      this.value = ClipContentApi.newBuilder(clip, source);
   }

   /**
    * Throws the given throwable unchanged; the cast to T is erased, so checked exceptions pass
    * without being declared, and the RuntimeException return type lets callers write throw
    * rethrow(x).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
