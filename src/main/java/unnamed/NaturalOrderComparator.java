/*
 * Orders Comparable values by their natural order, with one shared instance for ascending order
 * and one for descending. reversed switches between the two instances without wrapping.
 */
package unnamed;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {

    public static final NaturalOrderComparator ascending = new NaturalOrderComparator(0);
    public static final NaturalOrderComparator descending = new NaturalOrderComparator(1);
    /**
     * 0 means ascending; any other value sorts in descending order.
     */
    public final int direction;

    public NaturalOrderComparator(int direction) {
        this.direction = direction;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (direction) {
            case 0: {
                Comparable left = (Comparable)first;
                Comparable right = (Comparable)second;
                // Null arguments throw NullPointerException here rather than being ordered.
                left.getClass();
                right.getClass();
                return left.compareTo(right);
            }
            default: {
                Comparable left = (Comparable)first;
                Comparable right = (Comparable)second;
                left.getClass();
                right.getClass();
                // Swapping the operands reverses the order without negating the result, so a
                // compareTo result of Integer.MIN_VALUE cannot overflow.
                return right.compareTo(left);
            }
        }
    }

    @Override
    public final Comparator reversed() {
        return switch (direction) {
            case 0 -> descending;
            default -> ascending;
        };
    }
}
