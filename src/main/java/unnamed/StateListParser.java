/*
 * Reads the item children of a state list resource into parallel arrays: stateSpecs holds each
 * item's state set, and values holds a wrapper carrying that item's width change. Callers must
 * supply both arrays before inflate, non-null and with values at least as long as stateSpecs.
 * inflate grows them in steps of ten as items are added. size counts the filled slots, and
 * defaultValue keeps the default item.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class StateListParser {
    public int size;
    public ProtoReader defaultValue;
    public int[][] stateSpecs;
    public ProtoReader[] values;

    public final void inflate(Context context, XmlResourceParser xmlResourceParser, AttributeSet attributeSet, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        int eventType;
        // Items are direct children of the current element, one level deeper than where the parser
        // now stands.
        int itemDepth = xmlResourceParser.getDepth() + 1;
        while (true) {
            eventType = xmlResourceParser.next();
            if (eventType == 1) {
                break;
            }
            int currentDepth = xmlResourceParser.getDepth();
            // Parsing stops at the end of the document (1) or at an end tag (3) above item depth,
            // which closes the enclosing element.
            if (currentDepth < itemDepth && eventType == 3) {
                break;
            }
            // Only start tags (2) named item at item depth are read; deeper nested elements are
            // skipped.
            if (eventType == 2 && currentDepth <= itemDepth && xmlResourceParser.getName().equals("item")) {
                Resources resources = context.getResources();
                // With a theme, theme attribute references are resolved; without one, the raw
                // attributes are read.
                TypedArray attributes = theme == null ? resources.obtainAttributes(attributeSet, StyleableIds.StateListSizeChange) : theme.obtainStyledAttributes(attributeSet, StyleableIds.StateListSizeChange, 0, 0);
                TypedValue widthValue = attributes.peekValue(StyleableIds.StateListSizeChange_widthChange);
                SizeChange sizeChange = null;
                if (widthValue != null) {
                    int type = widthValue.type;
                    // A dimension (type 5) becomes a pixel size for the current display metrics. A
                    // fraction (type 6) becomes a percent with base 1, so 50% yields 0.5. Any
                    // other type leaves the change null.
                    if (type == 5) {
                        int complexToDimensionPixelSize = TypedValue.complexToDimensionPixelSize(widthValue.data, attributes.getResources().getDisplayMetrics());
                        sizeChange = new SizeChange(SizeUnit.PIXELS, complexToDimensionPixelSize);
                    } else if (type == 6) {
                        float fraction = widthValue.getFraction(1.0f, 1.0f);
                        sizeChange = new SizeChange(SizeUnit.PERCENT, fraction);
                    }
                }
                // Recycled once the width is read, so attributes must not be used afterwards.
                attributes.recycle();
                int attributeCount = attributeSet.getAttributeCount();
                int[] states = new int[attributeCount];
                int stateCount = 0;
                for (int index = 0; index < attributeCount; index++) {
                    int attributeNameResource = attributeSet.getAttributeNameResource(index);
                    // Every attribute other than widthChange is a state. It is kept positive when
                    // its value is true and negated when false, so state_pressed true and
                    // state_enabled false give pressed and minus enabled.
                    if (attributeNameResource != AttrIds.widthChange) {
                        int nextCount = stateCount + 1;
                        if (!attributeSet.getAttributeBooleanValue(index, false)) {
                            attributeNameResource = -attributeNameResource;
                        }
                        states[stateCount] = attributeNameResource;
                        stateCount = nextCount;
                    }
                }
                // Copies only the stateCount entries that were filled.
                int[] stateSet = StateSet.trimStateSet(states, stateCount);
                ProtoReader item = new ProtoReader(18, false);
                item.value = sizeChange;
                int currentSize = this.size;
                // The first item, and any item with no states, becomes the default; a later item
                // without states replaces an earlier one.
                if (currentSize == 0 || stateSet.length == 0) {
                    this.defaultValue = item;
                }
                int[][] specs = this.stateSpecs;
                // Growth checks only stateSpecs, so values must be at least as long.
                if (currentSize >= specs.length) {
                    int[][] grownSpecs = new int[currentSize + 10][];
                    System.arraycopy(specs, 0, grownSpecs, 0, currentSize);
                    this.stateSpecs = grownSpecs;
                    ProtoReader[] grownValues = new ProtoReader[currentSize + 10];
                    System.arraycopy(this.values, 0, grownValues, 0, this.size);
                    this.values = grownValues;
                }
                this.stateSpecs[this.size] = stateSet;
                this.values[this.size] = item;
                this.size++;
            }
        }
    }
}
