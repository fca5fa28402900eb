/*
 * Maps anchor keys to float positions and answers lookups over them. closestAnchor and
 * closestAnchorInDirection each make one pass over the entries, keep the entry with the smallest
 * distance to a given position, and return its key; both return null only for an empty map.
 * maxPosition and positionOf report NaN rather than throwing when there is nothing to report.
 * Equality and hashing depend only on the map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Set of anchors and their positions.
 */
public final class DraggableAnchors {
    public DraggableAnchors(Map map) {
        anchors = map;
    }

    /**
     * Distance is the absolute value of f minus the anchor's position. A later entry replaces the
     * best only when strictly closer, so ties keep the entry met first in the map's iteration
     * order. Example: with A at 0 and B at 100, f = 40 gives A, f = 60 gives B, and f = 50 gives
     * A. Float.compare ranks NaN above every number, so a NaN distance loses to any real one.
     */
    public final Object closestAnchor(float f) {
        Iterator iterator = anchors.entrySet().iterator();
        Object obj;
        float f1;
        if(!iterator.hasNext()) {
            obj = null;
        } else {
            Object obj1 = iterator.next();
            obj = obj1;
            // A map with a single entry returns that entry without computing any distance.
            if(iterator.hasNext()) {
                f1 = Math.abs(f - ((Number)((java.util.Map.Entry)obj1).getValue()).floatValue());
                Object obj2;
                float f2;
                do {
                    obj2 = iterator.next();
                    f2 = Math.abs(f - ((Number)((java.util.Map.Entry)obj2).getValue()).floatValue());
                    obj = obj1;
                    if(Float.compare(f1, f2) > 0) {
                        obj = obj2;
                        f1 = f2;
                    }
                    obj1 = obj;
                } while(iterator.hasNext());
            }
        }
        obj = (java.util.Map.Entry)obj;
        if(obj != null) {
            obj = ((java.util.Map.Entry) (obj)).getKey();
        } else {
            obj = null;
        }
        return obj;
    }

    /**
     * With flag true, only anchors at or above f count; with flag false, only those at or below f
     * count. Anchors on the other side get an infinite distance. Example: with A=0, B=100, C=200
     * and f=120, true gives C (distance 80) and false gives B (distance 20). If every anchor is on
     * the other side, all distances are infinite, nothing strictly beats the first entry, and that
     * first entry is returned.
     */
    public final Object closestAnchorInDirection(float f, boolean flag) {
        Iterator iterator = anchors.entrySet().iterator();
        Object obj1;
        if(!iterator.hasNext()) {
            obj1 = null;
        } else {
            Object obj = iterator.next();
            obj1 = obj;
            if(iterator.hasNext()) {
                float f2 = ((Number)((java.util.Map.Entry)obj).getValue()).floatValue();
                float f4;
                if(flag) {
                    f4 = f2 - f;
                } else {
                    f4 = f - f2;
                }
                float f1 = f4;
                // Anchors on the wrong side of f never win.
                if(f4 < 0.0F) {
                    f1 = Float.POSITIVE_INFINITY;
                }
                do {
                    Object obj2 = iterator.next();
                    f2 = ((Number)((java.util.Map.Entry)obj2).getValue()).floatValue();
                    if(flag) {
                        f4 = f2 - f;
                    } else {
                        f4 = f - f2;
                    }
                    if(f4 < 0.0F) {
                        f4 = Float.POSITIVE_INFINITY;
                    }
                    if(Float.compare(f1, f4) > 0) {
                        obj1 = obj2;
                        f1 = f4;
                    }
                } while(iterator.hasNext());
            }
        }
        obj1 = (java.util.Map.Entry)obj1;
        if(obj1 != null) {
            obj1 = ((java.util.Map.Entry) (obj1)).getKey();
        } else {
            obj1 = null;
        }
        return obj1;
    }

    /**
     * NaN stands for no maximum, returned whenever maxOrNull yields null.
     */
    public final float maxPosition() {
        Float float1 = CollectionMath.maxOrNull((Iterable)anchors.values());
        if(float1 != null) {
            return float1.floatValue();
        } else {
            return Float.NaN;
        }
    }

    /**
     * A missing key gives NaN. Values must be Float here, while the closest-anchor methods accept
     * any Number.
     */
    public final float positionOf(Object obj) {
        obj = (Float)anchors.get(obj);
        if(obj != null) {
            return ((Float) (obj)).floatValue();
        } else {
            return Float.NaN;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof DraggableAnchors)) {
            return false;
        } else {
            return Equality.areEqual(anchors, ((DraggableAnchors)obj).anchors);
        }
    }

    @Override
    public final int hashCode() {
        return anchors.hashCode() * 31;
    }

    @Override
    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder("MapDraggableAnchors(");
        stringbuilder.append(anchors);
        stringbuilder.append(')');
        return stringbuilder.toString();
    }

    public final Map anchors;
}
