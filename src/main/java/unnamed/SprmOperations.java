/*
 * Applies paragraph property modifiers, decoded as SprmOperand, to a mutable SprmProperties.
 * copyWithSprms copies a base property set, walks a byte array of sprms from a start index and
 * hands each kind-1 sprm to applySprm, which switches on the opcode and writes one or more fields.
 * Most cases read a single operand through readOperand, while others read bytes at sprm.offset in
 * data directly. Later sprms overwrite earlier ones, and the relative cases build on whatever
 * value the copy already holds, so order in the byte array matters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public abstract class SprmOperations extends ValidationUtils {
  public static final AppLogger logger = Logs.forClass(SprmOperations.class);

  /**
   * Opcodes 1, 21, 59 and 68 are accepted without effect, and any unlisted opcode is only logged
   * at debug level, leaving properties unchanged. Several opcodes write the same field: 14 and 93,
   * 15 and 94, 17 and 96, 3 and 97, and 34 and 47.
   */
  public static void applySprm(SprmProperties properties, SprmOperand sprm) {
    // The switch uses the opcode, while the raw sprm id is used only to look up operand types in
    // cases 11 and 69.
    var op = sprm.sprmId;
    var code = sprm.opcode();
    var length = sprm.length;
    var arr = sprm.data;
    switch (code) {
      case 0 -> properties.currentIlvl = sprm.readOperand();
      case 1, 21 -> {
      }
      case 2 -> {
        if (!(properties.currentIlvl > 9 && properties.currentIlvl < 1)) {
          // The operand is a signed byte added to both currentIlvl and ilvlOffset; a negative step
          // clamps the level to at least 1, and a positive one to at most 9. For example, level 8
          // plus 3 gives 11, clamped to 9, and level 2 with operand 0xFC (-4) gives -2, raised to
          // 1.
          var v = (byte) sprm.readOperand();
          properties.currentIlvl = properties.currentIlvl + v;
          properties.ilvlOffset = (byte) (properties.ilvlOffset + v);
          if (((v >> 7) & 1) == 1) {
            properties.currentIlvl = Math.max(properties.currentIlvl, 1);
          } else {
            properties.currentIlvl = Math.min(properties.currentIlvl, 9);
          }
        }
      }
      case 3 -> properties.keepWithNext = (byte) sprm.readOperand();
      // Boolean cases treat any nonzero operand as true.
      case 4 -> properties.keepOnSamePage = sprm.readOperand() != 0;
      case 5 -> properties.pageBreakBefore = sprm.readOperand() != 0;
      case 6 -> properties.beforeAutospacing = sprm.readOperand() != 0;
      case 7 -> properties.afterAutospacing = sprm.readOperand() != 0;
      case 8 -> properties.lineSpacingDescent = (byte) sprm.readOperand();
      case 9 -> properties.lineSpacingRule = (byte) sprm.readOperand();
      case 10 -> properties.lineSpacing = (byte) sprm.readOperand();
      case 11 -> {
        // The value is read as a signed short only for operand types 2, 4 and 5 from
        // SprmOperand.operandTypes; any other type is reported and spacingBefore keeps its value.
        int operandType = SprmOperand.operandTypes.getValue(op);
        if (operandType == 2 || operandType == 4 || operandType == 5) {
          // spacingBefore comes straight from the short at the operand offset, bypassing
          // readOperand.
          properties.spacingBefore = ByteArrays.readShort(arr, sprm.offset);
        } else {
          Diagnostics.reportOperand(sprm, "Current SPRM doesn't have signed short operand: ");
        }
      }
      case 12 -> properties.contextualSpacing = sprm.readOperand() != 0;
      case 13 -> {
        // first the deleted tab positions, then the added positions and their descriptors
        int offset = sprm.offset;
        // Operand layout: a count byte, that many delete positions as shorts, another count byte,
        // that many add positions as shorts, then one alignment byte per added tab.
        int tabCount = arr[offset++];
        int[] tabPositions = properties.tabPositions;
        TabStop[] tabStops = properties.tabStops;
        // Existing positions and stops are merged through a map keyed by position, so tabPositions
        // and tabStops must be non-null, with a stop for each position.
        Map<Integer, TabStop> tabMap = new HashMap<>();
        for (int i = 0; i < tabPositions.length; i++) {
          tabMap.put(tabPositions[i], tabStops[i]);
        }
        for (int i = 0; i < tabCount; i++) {
          int tabCloseIndex = ByteArrays.readShort(arr, offset);
          // Removing a position that is not set does nothing.
          tabMap.remove(tabCloseIndex);
          offset += 2;
        }
        tabCount = arr[offset++];
        int headIndex = offset;
        // Alignment bytes follow all added positions: with 2 added tabs starting at offset o,
        // positions sit at o and o+2, and alignments at o+4 and o+5.
        int tabAlignOffset = headIndex + tabCount * 2;
        for (int i = 0; i < tabCount; i++) {
          int tabOffset = ByteArrays.readShort(arr, headIndex);
          var tabStop = new TabStop();
          tabStop.alignment = arr[tabAlignOffset + i];
          // An added position already in the map gets a new stop that carries only the alignment.
          tabMap.put(tabOffset, tabStop);
          headIndex += 2;
        }
        int finalTabCount = tabMap.size();
        tabPositions = new int[finalTabCount];
        tabStops = new TabStop[finalTabCount];
        int x = 0;
        List<Integer> tabs = new ArrayList<>(tabMap.keySet());
        // Output is rebuilt in ascending position order; existing 100 and 200, delete 100, add 200
        // and 150 gives positions 150 and 200, both with new stops.
        Collections.sort(tabs);
        for (int i = 0; i < finalTabCount; i++, x++) {
          int position = tabs.get(x);
          tabPositions[i] = position;
          if (tabMap.containsKey(position)) {
            tabStops[i] = tabMap.get(position);
          } else {
            tabStops[i] = new TabStop();
          }
        }
        properties.tabPositions = tabPositions;
        properties.tabStops = tabStops;
      }
      case 14 -> properties.rightIndent = sprm.readOperand();
      case 15 -> properties.leftIndent = sprm.readOperand();
      case 16 -> {
        var input = properties.leftIndent;
        var newSpacing = input + sprm.readOperand();
        // The added operand may be negative and the result is clamped at zero, so leftIndent 100
        // with operand -250 becomes 0.
        var newClippedSpacing = Math.max(0, newSpacing);
        properties.leftIndent = newClippedSpacing;
      }
      case 17 -> properties.hangingIndent = sprm.readOperand();
      case 18 -> {
        var i = sprm.offset;
        var range = new LayoutRange();
        // Two consecutive shorts at the operand offset give the range start and end, in a new
        // LayoutRange that replaces the old one.
        range.start = ByteArrays.readShort(arr, i);
        range.end = ByteArrays.readShort(arr, i + 2);
        properties.layoutRange = range;
      }
      case 19 -> properties.spacingAfter = sprm.readOperand();
      case 20 -> properties.firstLineIndent = sprm.readOperand();
      case 22 -> properties.inTable = sprm.readOperand() != 0;
      case 23 -> properties.tableRowEnd = sprm.readOperand() != 0;
      case 24 -> properties.horizontalPosition = sprm.readOperand();
      case 25 -> properties.verticalPosition = sprm.readOperand();
      case 26 -> properties.frameWidth = sprm.readOperand();
      case 27 -> {
        var b1 = (byte) sprm.readOperand();
        // Only the low four bits are used: bits 2-3 carry the top value and bits 0-1 the bottom,
        // and 3 leaves that side unchanged. For 0x0D the top is 3 and skipped, and the bottom
        // becomes 1.
        var justTopInfo = (byte) ((b1 & 0xC) >> 2);
        var justBotInfo = (byte) (b1 & 0x3);
        if (justTopInfo != 3) {
          properties.topJustification = justTopInfo;
        }
        if (justBotInfo != 3) {
          properties.bottomJustification = justBotInfo;
        }
      }
      case 34 -> properties.dropCap = sprm.readOperand();
      case 35 -> properties.wrapCode = (byte) sprm.readOperand();
      // Each shading case parses a fresh ShadingData at the operand offset for one side.
      case 36 -> properties.shadingTop = new ShadingData(arr, sprm.offset);
      case 37 -> properties.shadingLeft = new ShadingData(arr, sprm.offset);
      case 38 -> properties.shadingBottom = new ShadingData(arr, sprm.offset);
      case 39 -> properties.shadingRight = new ShadingData(arr, sprm.offset);
      case 40 -> properties.shadingBetween = new ShadingData(arr, sprm.offset);
      case 41 -> properties.shadingBar = new ShadingData(arr, sprm.offset);
      case 42 -> properties.suppressHyphenation = sprm.readOperand() != 0;
      case 43 -> properties.frameHeight = sprm.readOperand();
      case 44 -> {
        // The operand is truncated to a short and wrapped in a new BorderData that replaces the
        // earlier border.
        short value = (short) sprm.readOperand();
        var border = new BorderData();
        border.value = value;
        properties.border = border;
      }
      case 45 -> {
        short value = (short) sprm.readOperand();
        var shd80 = new Shd80();
        shd80.value = value;
        var par = new ParagraphData(0);
        // The short is split by Shd80's bit fields into foreground, background and pattern index,
        // in a new ParagraphData that replaces any earlier paragraph shading.
        par.foreground = ShortFlags.fromByte((byte) Shd80.foregroundBits.getValue(shd80.value));
        par.background = ShortFlags.fromByte((byte) Shd80.backgroundBits.getValue(shd80.value));
        par.patternIndex = (byte) Shd80.patternBits.getValue(shd80.value);
        properties.paragraphShading = par;
      }
      case 46 -> properties.outlineLevel = sprm.readOperand();
      case 47 -> properties.dropCap = sprm.readOperand();
      case 48 -> properties.widowControl = sprm.readOperand() != 0;
      case 49 -> properties.kinsoku = sprm.readOperand() != 0;
      case 51 -> properties.wordWrap = sprm.readOperand() != 0;
      case 52 -> properties.overflowPunctuation = sprm.readOperand() != 0;
      case 53 -> properties.topLinePunctuation = sprm.readOperand() != 0;
      case 54 -> properties.autoSpaceEastAsian = sprm.readOperand() != 0;
      case 55 -> properties.autoSpaceDigits = sprm.readOperand() != 0;
      case 56 -> properties.snapToGrid = sprm.readOperand() != 0;
      case 57 -> properties.fontAlignment = sprm.readOperand();
      case 58 -> properties.textFlow = (short) sprm.readOperand();
      case 59 -> {
      } // ignored
      // Keeps length minus 3 operand bytes, starting at the operand offset.
      case 62 -> properties.operandBytes = Arrays.copyOfRange(arr, sprm.offset, sprm.offset + length - 3);
      case 63 -> {
        // Operand layout: a flag byte, a short at +1, then the borders parsed from +3.
        properties.frameFlag = arr[sprm.offset] != 0;
        properties.frameValue = ByteArrays.readShort(arr, sprm.offset + 1);
        properties.paragraphBorders = new ParagraphBorders(arr, sprm.offset + 3);
      }
      // Sets ilvlOffset outright, unlike opcode 2, which adds to it.
      case 64 -> properties.ilvlOffset = (byte) sprm.readOperand();
      case 65 -> properties.mirrorIndents = sprm.readOperand() != 0;
      case 67 -> properties.suppressLineNumbers = sprm.readOperand() != 0;
      case 68 -> {
      } // ignored
      case 69 -> {
        // Only operand type 6 is stored; with any other type this sprm changes nothing.
        if (SprmOperand.operandTypes.getValue(op) == 6) {
          var sprm4bytes = new byte[length - 3];
          System.arraycopy(arr, sprm.offset, sprm4bytes, 0, length - 3);
          properties.extendedBytes = sprm4bytes;
        }
      }
      case 71 -> properties.usePageSettings = sprm.readOperand() != 0;
      case 72 -> properties.adjustRight = sprm.readOperand() != 0;
      case 73 -> properties.tableDepth = sprm.readOperand();
      case 74 -> {
        int newVal = properties.tableDepth + sprm.readOperand();
        // The sum is truncated to a signed byte, so depth 127 plus 1 becomes -128.
        properties.tableDepth = (byte) newVal;
      }
      case 75 -> properties.innerTableCell = sprm.readOperand() != 0;
      case 76 -> properties.innerTableRowEnd = sprm.readOperand() != 0;
      case 77 -> {
        var foreground = new ShortFlags(0, 0);
        // Two ints at +0 and +4 give foreground and background, and a short at +8 gives the
        // pattern index.
        foreground.value = ByteArrays.readInt(arr, sprm.offset);
        var background = new ShortFlags(0, 0);
        background.value = ByteArrays.readInt(arr, sprm.offset + 4);
        var par = new ParagraphData(0);
        par.foreground = foreground;
        par.background = background;
        par.patternIndex = ByteArrays.readShort(arr, sprm.offset + 8);
        properties.paragraphShading = par;
      }
      case 93 -> properties.rightIndent = sprm.readOperand();
      case 94 -> properties.leftIndent = sprm.readOperand();
      case 96 -> properties.hangingIndent = sprm.readOperand();
      case 97 -> properties.keepWithNext = (byte) sprm.readOperand();
      case 103 -> properties.revisionId = sprm.readOperand();
      default -> logger.atDebug().log("Unknown PAP sprm ignored: {}", sprm);
    }
  }

  public static SprmProperties copyWithSprms(SprmProperties dou, byte[] sprms, int index) {
    // Copies dou field by field into a fresh object: null references stay null, arrays are cloned,
    // nested objects go through their own copy methods, and tab stops are copied one by one.
    var other = new SprmProperties(0);
    other.currentIlvl = dou.currentIlvl;
    other.keepOnSamePage = dou.keepOnSamePage;
    other.pageBreakBefore = dou.pageBreakBefore;
    other.beforeAutospacing = dou.beforeAutospacing;
    other.afterAutospacing = dou.afterAutospacing;
    other.lineSpacingDescent = dou.lineSpacingDescent;
    other.lineSpacingRule = dou.lineSpacingRule;
    other.lineSpacing = dou.lineSpacing;
    other.spacingBefore = dou.spacingBefore;
    other.contextualSpacing = dou.contextualSpacing;
    LayoutRange layoutRange = dou.layoutRange;
    LayoutRange rangeCopy = null;
    if (layoutRange != null) {
      rangeCopy = new LayoutRange();
      rangeCopy.start = layoutRange.start;
      rangeCopy.end = layoutRange.end;
    }
    other.layoutRange = rangeCopy;
    other.spacingAfter = dou.spacingAfter;
    other.firstLineIndent = dou.firstLineIndent;
    other.inTable = dou.inTable;
    other.tableRowEnd = dou.tableRowEnd;
    other.horizontalPosition = dou.horizontalPosition;
    other.verticalPosition = dou.verticalPosition;
    other.frameWidth = dou.frameWidth;
    other.topJustification = dou.topJustification;
    other.bottomJustification = dou.bottomJustification;
    other.wrapCode = dou.wrapCode;
    other.suppressHyphenation = dou.suppressHyphenation;
    other.frameHeight = dou.frameHeight;
    BorderData border = dou.border;
    BorderData borderCopy = null;
    if (border != null) {
      borderCopy = new BorderData();
      borderCopy.value = border.value;
    }
    other.border = borderCopy;
    other.outlineLevel = dou.outlineLevel;
    other.dropCap = dou.dropCap;
    other.widowControl = dou.widowControl;
    other.kinsoku = dou.kinsoku;
    other.wordWrap = dou.wordWrap;
    other.overflowPunctuation = dou.overflowPunctuation;
    other.topLinePunctuation = dou.topLinePunctuation;
    other.autoSpaceEastAsian = dou.autoSpaceEastAsian;
    other.autoSpaceDigits = dou.autoSpaceDigits;
    other.snapToGrid = dou.snapToGrid;
    other.fontAlignment = dou.fontAlignment;
    other.textFlow = dou.textFlow;
    other.ilvlOffset = dou.ilvlOffset;
    other.mirrorIndents = dou.mirrorIndents;
    other.suppressLineNumbers = dou.suppressLineNumbers;
    other.usePageSettings = dou.usePageSettings;
    other.adjustRight = dou.adjustRight;
    other.tableDepth = dou.tableDepth;
    other.innerTableCell = dou.innerTableCell;
    other.innerTableRowEnd = dou.innerTableRowEnd;
    other.rightIndent = dou.rightIndent;
    other.leftIndent = dou.leftIndent;
    other.hangingIndent = dou.hangingIndent;
    other.keepWithNext = dou.keepWithNext;
    ShadingData shadingTop = dou.shadingTop;
    other.shadingTop = shadingTop == null
                       ? null
                       : shadingTop.copy();
    ShadingData shadingLeft = dou.shadingLeft;
    other.shadingLeft = shadingLeft == null
                        ? null
                        : shadingLeft.copy();
    ShadingData shadingBottom = dou.shadingBottom;
    other.shadingBottom = shadingBottom == null
                          ? null
                          : shadingBottom.copy();
    ShadingData shadingRight = dou.shadingRight;
    other.shadingRight = shadingRight == null
                         ? null
                         : shadingRight.copy();
    ShadingData shadingBetween = dou.shadingBetween;
    other.shadingBetween = shadingBetween == null
                           ? null
                           : shadingBetween.copy();
    ShadingData shadingBar = dou.shadingBar;
    other.shadingBar = shadingBar == null
                       ? null
                       : shadingBar.copy();
    ParagraphData paragraphShading = dou.paragraphShading;
    other.paragraphShading = paragraphShading == null
                             ? null
                             : paragraphShading.copy();
    byte[] operandBytes = dou.operandBytes;
    other.operandBytes = operandBytes == null
                         ? null
                         : operandBytes.clone();
    byte[] extraBytes = dou.extraBytes;
    other.extraBytes = extraBytes == null
                       ? null
                       : extraBytes.clone();
    other.frameFlag = dou.frameFlag;
    other.frameValue = dou.frameValue;
    ParagraphBorders paragraphBorders = dou.paragraphBorders;
    other.paragraphBorders = paragraphBorders == null
                             ? null
                             : paragraphBorders.copy();
    int[] tabPositions = dou.tabPositions;
    other.tabPositions = tabPositions == null
                         ? null
                         : tabPositions.clone();
    TabStop[] tabStops = dou.tabStops;
    other.tabStops = tabStops == null
                     ? null
                     : Stream.of(tabStops).map(TabStop::copy).toArray(TabStop[]::new);
    byte[] extendedBytes = dou.extendedBytes;
    other.extendedBytes = extendedBytes == null
                          ? null
                          : extendedBytes.clone();
    byte[] reservedBytes = dou.reservedBytes;
    other.reservedBytes = reservedBytes == null
                          ? null
                          : reservedBytes.clone();
    other.revisionId = dou.revisionId;
    int off = index;
    // Stops once fewer than two bytes remain; each step advances by the sprm's full length, and
    // sprms whose kind is not 1 are skipped.
    while (off < sprms.length - 1) {
      var sprm = new SprmOperand(sprms, off);
      off += sprm.length;
      if (sprm.kind() != 1) {
        continue;
      }
      // A failure in one sprm is logged with its formatted opcode and the walk goes on with the
      // next, so one bad operand does not drop the rest.
      try {
        applySprm(other, sprm);
      } catch (Exception e) {
        logger.atWarn().setCause(e).log("Unable to apply SPRM operation '{}'", SprmNames.format(sprm.opcode()));
      }
    }
    return other;
  }
}
