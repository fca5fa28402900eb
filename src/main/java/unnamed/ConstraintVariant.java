/*
 * Reads the attributes of one Variant XML element into a constraint-set resource id and up to four
 * size bounds. matches then tests a width and height against those bounds. Any bound missing from
 * the XML stays NaN and matches skips it. constraintsId stays -1 if no constraints attribute is
 * given.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

public final class ConstraintVariant {
    public int constraintsId;
    public float heightLessThan;
    public float heightMoreThan;
    public float widthLessThan;
    public float widthMoreThan;

    public ConstraintVariant(Context ctx, XmlResourceParser xml) {
        this.widthMoreThan = Float.NaN;
        this.heightMoreThan = Float.NaN;
        this.widthLessThan = Float.NaN;
        this.heightLessThan = Float.NaN;
        this.constraintsId = -1;
        // Only attributes present in the XML are visited through getIndexCount and getIndex, so
        // missing ones keep the defaults set above.
        TypedArray attrs = ctx.obtainStyledAttributes(Xml.asAttributeSet(xml), Styleable.Variant);
        int count = attrs.getIndexCount();
        for (int i = 0; i < count; ++i) {
            int index = attrs.getIndex(i);
            if (index == Styleable.Variant_constraints) {
                this.constraintsId = attrs.getResourceId(index, this.constraintsId);
                // both lookups throw if the id does not name a resource
                ctx.getResources().getResourceTypeName(this.constraintsId);
                ctx.getResources().getResourceName(this.constraintsId);
            }
            else if (index == Styleable.Variant_region_heightLessThan) {
                this.heightLessThan = attrs.getDimension(index, this.heightLessThan);
            }
            else if (index == Styleable.Variant_region_heightMoreThan) {
                this.heightMoreThan = attrs.getDimension(index, this.heightMoreThan);
            }
            else if (index == Styleable.Variant_region_widthLessThan) {
                this.widthLessThan = attrs.getDimension(index, this.widthLessThan);
            }
            else {
                // Indices other than the five known attributes are skipped.
                if (index != Styleable.Variant_region_widthMoreThan) {
                    continue;
                }
                this.widthMoreThan = attrs.getDimension(index, this.widthMoreThan);
            }
        }
        // Returns the TypedArray to the framework so it can be reused; it must not be read after
        // this.
        attrs.recycle();
    }

    public final boolean matches(final float width, final float height) {
        final float widthMoreThan = this.widthMoreThan;
        // Bounds are inclusive: with widthMoreThan 600, width 600 passes and 599 fails; the
        // LessThan checks mirror this, so a height equal to heightLessThan still matches.
        if (!Float.isNaN(widthMoreThan) && width < widthMoreThan) {
            return false;
        }
        final float heightMoreThan = this.heightMoreThan;
        if (!Float.isNaN(heightMoreThan) && height < heightMoreThan) {
            return false;
        }
        final float widthLessThan = this.widthLessThan;
        if (!Float.isNaN(widthLessThan) && width > widthLessThan) {
            return false;
        }
        final float heightLessThan = this.heightLessThan;
        return Float.isNaN(heightLessThan) || !(height > heightLessThan);
    }
}
