/*
 * Builds, once at class load, a static table that maps each KeyPosition styleable attribute id to
 * a small code from 1 to 12. The class has no other members.
 */
package unnamed;

import android.util.SparseIntArray;

public abstract class KeyPositionAttributes {
    /**
     * SparseIntArray.get returns 0 for ids that were never appended, so a lookup of 0 means the
     * attribute is outside this set.
     */
    public static final SparseIntArray attributeIndexes = new SparseIntArray();

    static {
        KeyPositionAttributes.attributeIndexes.append(Styleable.KeyPosition_motionTarget, 1);
        KeyPositionAttributes.attributeIndexes.append(Styleable.KeyPosition_framePosition, 2);
        KeyPositionAttributes.attributeIndexes.append(Styleable.KeyPosition_transitionEasing, 3);
        KeyPositionAttributes.attributeIndexes.append(Styleable.KeyPosition_curveFit, 4);
        KeyPositionAttributes.attributeIndexes.append(Styleable.KeyPosition_drawPath, 5);
        KeyPositionAttributes.attributeIndexes.append(Styleable.KeyPosition_percentX, 6);
        KeyPositionAttributes.attributeIndexes.append(Styleable.KeyPosition_percentY, 7);
        // The codes do not follow line order: keyPositionType takes 9, sizePercent 8 and
        // pathMotionArc 10, so read each code from its own line rather than from its position.
        KeyPositionAttributes.attributeIndexes.append(Styleable.KeyPosition_keyPositionType, 9);
        KeyPositionAttributes.attributeIndexes.append(Styleable.KeyPosition_sizePercent, 8);
        KeyPositionAttributes.attributeIndexes.append(Styleable.KeyPosition_percentWidth, 11);
        KeyPositionAttributes.attributeIndexes.append(Styleable.KeyPosition_percentHeight, 12);
        KeyPositionAttributes.attributeIndexes.append(Styleable.KeyPosition_pathMotionArc, 10);
    }
}
