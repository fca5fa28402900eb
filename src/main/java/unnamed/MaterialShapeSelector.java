/*
 * Turns a selector XML resource into a set of state-specific shape appearances. fromTypedArray
 * opens the resource, skips to its root and hands a selector root to parseItems, which builds one
 * shape per item and records it in the builder with that item's state spec. The constructor then
 * takes the builder's results into final fields. buildShape layers any per-corner overrides onto
 * the default shape, and isCustomShape reports whether the selector holds more than one state or a
 * corner override whose a exceeds 1.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Shape appearance that depends on the view state, read from a selector xml resource.
 */
public final class MaterialShapeSelector {

    public final int[][] stateSpecs;
    public final ShapeAppearanceModel[] shapes;
    public final CornerSize topLeftCorner;
    public final CornerSize topRightCorner;
    public final CornerSize bottomLeftCorner;
    public final CornerSize bottomRightCorner;

    public final ShapeAppearanceModel defaultShape;
    public final int count;

    /**
     * The arrays are shared with the builder, not copied.
     */
    public MaterialShapeSelector(ShapeAppearanceBuilder builder) {
        this.count = builder.stateCount;
        this.defaultShape = builder.defaultShape;
        this.stateSpecs = builder.stateSpecs;
        this.shapes = builder.shapes;
        this.topLeftCorner = builder.topLeftCorner;
        this.topRightCorner = builder.topRightCorner;
        this.bottomLeftCorner = builder.bottomLeftCorner;
        this.bottomRightCorner = builder.bottomRightCorner;
    }

    public static void parseItems(ShapeAppearanceBuilder builder, Context context, XmlResourceParser parser, AttributeSet attributes, Resources.Theme theme) throws IOException, XmlPullParserException {
        TypedArray typedArray;
        // Items sit one level below the selector start tag, and an END_TAG shallower than this is
        // the selector's own closing tag. With the selector at depth 1, depth is 2: items at depth
        // 2 are read, deeper tags are skipped, and the closing selector tag at depth 1 returns.
        int depth = parser.getDepth() + 1;

        while (true) {
            int type;
            int itemValues;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                itemValues = parser.getDepth();
                if (itemValues >= depth || type != XmlPullParser.END_TAG) {
                    if (type == XmlPullParser.START_TAG && itemValues <= depth && parser.getName().equals("item")) {
                        Resources res = context.getResources();
                        // Without a theme, attributes are read from resources alone, so theme
                        // attribute references are not resolved.
                        if (theme == null) {
                            typedArray = res.obtainAttributes(attributes, StyleableAttrs.MaterialShape);
                        } else {
                            typedArray = theme.obtainStyledAttributes(attributes, StyleableAttrs.MaterialShape, 0, 0);
                        }

                        // A missing attribute gives resource id 0 for that argument.
                        ShapeAppearanceModel shape = ShapeAppearanceModel.a(
                                context, 
                                typedArray.getResourceId(StyleableAttrs.MaterialShape_shapeAppearance, 0), 
                                typedArray.getResourceId(StyleableAttrs.MaterialShape_shapeAppearanceOverlay, 0)
                        ).build();
                        // Recycled once both ids are read, before the next item obtains another
                        // TypedArray.
                        typedArray.recycle();

                        int attrCount = attributes.getAttributeCount();
                        int[] stateValues = new int[attrCount];
                        int validCount = 0;

                        // Every other attribute is a state: positive when true, negative when false
                        for (int i = 0; i < attrCount; i++) {
                            int id = attributes.getAttributeNameResource(i);
                            if (id != AttrIds.shapeAppearance && id != AttrIds.shapeAppearanceOverlay) {
                                // For an item with android:state_checked="false" plus
                                // shapeAppearance, the only slot filled holds minus the
                                // state_checked id, and validCount ends at 1.
                                stateValues[validCount++] = attributes.getAttributeBooleanValue(i, false) ? id : -id;
                            }
                        }

                        // Trims the array to validCount entries; an item with only shape
                        // attributes yields an empty spec, which StateSet treats as matching any
                        // state.
                        builder.addStateShape(StateSet.trimStateSet(stateValues, validCount), shape);
                    }
                } else {
                    return;
                }
            }

            return;
        }
    }

    public static MaterialShapeSelector fromTypedArray(int index, Context context, TypedArray typedArray) {
        int resourceId = typedArray.getResourceId(index, 0);
        // Only an xml-typed resource is parsed; an id of 0 or a resource of another type gives
        // null without creating a builder.
        if (resourceId != 0 && Objects.equals(context.getResources().getResourceTypeName(resourceId), "xml")) {
            ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder();
            builder.reset();

            try {
                XmlResourceParser parser = context.getResources().getXml(resourceId);
                try {
                    AttributeSet attrs = Xml.asAttributeSet(parser);

                    int type;
                    while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);

                    if (type != XmlPullParser.START_TAG) {
                        throw new XmlPullParserException("No start tag found");
                    }

                    // A root other than selector reads nothing, leaving the builder as reset left
                    // it.
                    if (parser.getName().equals("selector")) {
                        parseItems(builder, context, parser, attrs, context.getTheme());
                    }
                } finally {
                    if (parser != null) parser.close();
                }
            } catch (XmlPullParserException | IOException | Resources.NotFoundException e) {
                // Any failure discards the states read so far, so partially read states are not
                // kept.
                builder.reset();
            }

            // Null when no state was recorded.
            return builder.stateCount != 0 ? new MaterialShapeSelector(builder) : null;
        } else {
            return null;
        }
    }

    public final ShapeAppearanceModel buildShape() {
        ShapeAppearanceModel model = this.defaultShape;
        CornerSize bottomRight = this.bottomRightCorner;
        CornerSize bottomLeft = this.bottomLeftCorner;
        CornerSize topRight = this.topRightCorner;
        CornerSize topLeft = this.topLeftCorner;

        // With no overrides the default shape itself is returned, not a copy.
        if (topLeft == null && topRight == null && bottomLeft == null && bottomRight == null) {
            return model;
        } else {
            ShapeAppearanceModelBuilder builder = model.h();

            if (topLeft != null) {
                // Only non-null overrides are written, each supplying its b value; corners without
                // one stay as the builder has them.
                builder.topLeftCornerSize = topLeft.b;
            }

            if (topRight != null) {
                builder.topRightCornerSize = topRight.b;
            }

            if (bottomLeft != null) {
                builder.bottomLeftCornerSize = bottomLeft.b;
            }

            if (bottomRight != null) {
                builder.bottomRightCornerSize = bottomRight.b;
            }

            return builder.build();
        }
    }

    public final boolean isCustomShape() {
        // For example, count 1 with every corner null or at most 1 gives false, while count 2
        // gives true regardless of corners.
        if (this.count <= 1 && !isCustomSize(this.topLeftCorner) && !isCustomSize(this.topRightCorner) && !isCustomSize(this.bottomLeftCorner) && !isCustomSize(this.bottomRightCorner)) {
            return false;
        } else {
            return true;
        }
    }

    private static boolean isCustomSize(CornerSize cornerSize) {
        // Null never counts as custom, and a value of exactly 1 does not either.
        return cornerSize != null && cornerSize.a > 1;
    }
}
