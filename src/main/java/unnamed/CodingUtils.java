/*
 * Gathers unrelated static helpers: argument checks that build descriptive error messages, an
 * encoder from bytes to two-byte pairs, Android resource and camera flag helpers, a text direction
 * lookup, two Compose modifier shortcuts and a blocking coroutine runner. None of the methods
 * reads shared state; each works only on its arguments.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.compose.ui.Modifier;

import java.util.ArrayList;

public abstract class CodingUtils {
    public static DocumentRef instance;

    /**
     * Throws IllegalArgumentException with a message that names the index and the character found
     * there. An index outside the string fails first inside charAt with
     * StringIndexOutOfBoundsException.
     */
    public static final void checkHyphenAt(int i, String str) {
        if (str.charAt(i) != '-') {
            StringBuilder message = StringBuilders.builderOf(i, "Expected '-' (hyphen) at index ", ", but was '");
            message.append(str.charAt(i));
            message.append('\'');
            throw new IllegalArgumentException(message.toString().toString());
        }
    }

    public static final void checkSizeAndStep(int size, int step) {
        if (size > 0 && step > 0) {
            return;
        }
        // Equal values get the one-value message, which names only size; unequal values get the
        // message that names both. For example, size 0 with step 0 reports only size 0, while size
        // 3 with step 0 names both.
        Preconditions.reportError(size != step ? MessageFormatter.formatTwo(size, step, "Both size ", " and step ", " must be greater than zero.") : MessageFormatter.formatOne(size, "size ", " must be greater than zero."));
    }

    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }

    // Writes the selected bytes of the value as two-character pairs, most significant first.
    public static final void encodeBytes(long value, byte[] dest, int offset, int startIndex, int endIndex) {
        // Positions count bytes from the least significant end, so startIndex 0 maps to the top
        // byte. For example, startIndex 6 and endIndex 8 give positions 1 down to 0 and write four
        // bytes for the two low bytes. An endIndex not above startIndex writes nothing. dest needs
        // room for twice the number of selected bytes from offset.
        int position = 7 - startIndex;
        int lastPosition = 8 - endIndex;
        if (lastPosition <= position) {
            while (true) {
                int byteValue = (int) ((value >> (position * 8)) & 255);
                // Each byte value indexes the table to get a 16-bit pair; the high byte of the
                // pair is written first.
                int pair = PairTable.pairs[byteValue];
                int next = offset + 1;
                dest[offset] = (byte) (pair >> 8);
                offset += 2;
                dest[next] = (byte) pair;
                if (position == lastPosition) {
                    return;
                } else {
                    position--;
                }
            }
        }
    }

    public static void describeCaptureFlags(int imageCaptureFlags) {
        ArrayList<String> flagNames = new ArrayList<>();
        // Bit 4 maps to IMAGE_CAPTURE, bit 1 to PREVIEW and bit 2 to VIDEO_CAPTURE, always added
        // in that order. Flags 5, for example, give IMAGE_CAPTURE then PREVIEW.
        if ((imageCaptureFlags & 4) != 0) {
            flagNames.add("IMAGE_CAPTURE");
        }
        if ((imageCaptureFlags & 1) != 0) {
            flagNames.add("PREVIEW");
        }
        if ((imageCaptureFlags & 2) != 0) {
            flagNames.add("VIDEO_CAPTURE");
        }
        String.join("|", flagNames);
    }

    public static final Drawable loadDrawable(int i, Context context, TypedArray typedArray) {
        typedArray.getClass();
        // getResourceId returns the -1 default when the attribute is not defined, and that default
        // is turned into a null drawable.
        Integer resourceId = Integer.valueOf(typedArray.getResourceId(i, -1));
        if (resourceId.intValue() == -1) {
            resourceId = null;
        }
        if (resourceId != null) {
            return ByteReader.getDrawable(context, resourceId.intValue());
        }
        return null;
    }

    public static final LayoutDirection resolveOffset(TextLayoutResolver textLayoutResolver, int i) {
        Paragraph paragraph = textLayoutResolver.layoutInput;
        LineMap lineMap = textLayoutResolver.lineMap;
        // Empty text skips the line checks and always uses the paragraph direction.
        if (paragraph.annotatedText.text.length() != 0) {
            int line = lineMap.lineForOffset(i);
            // The run direction is used only when a neighbouring offset sits on the same line; an
            // offset alone on its line takes the paragraph direction. At offset 0 only the next
            // offset is checked, and at the text end only the previous one.
            if (i != 0 && line == lineMap.lineForOffset(i - 1) || i != paragraph.annotatedText.text.length() && line == lineMap.lineForOffset(i + 1)) {
                return textLayoutResolver.runDirectionAt(i);
            }
        }
        return textLayoutResolver.paragraphDirectionAt(i);
    }

    public static final Modifier applyLayoutModifier(Modifier modifier) {
        return ModifierFactory.applyModifier(modifier, new ModifierAction(14));
    }

    public static final Object runBlockingOnDefault(SuspendFunction2 function2) {
        // Clears any pending interrupt on the calling thread; the thread then blocks until the
        // coroutine finishes, and its result is returned.
        Thread.interrupted();
        BackgroundTaskCoroutine backgroundTaskCoroutine = new BackgroundTaskCoroutine(function2, null, 3);
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, backgroundTaskCoroutine);
    }

    public static final Modifier applyBoundsModifier(Modifier modifier) {
        return ModifierFactory.applyModifier(modifier, new ModifierAction(16));
    }
}
