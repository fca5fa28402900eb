/*
 * Abstract base whose subclasses paint into a DrawScope, given an alpha and a size.
 */
package unnamed;

public abstract class Brush {

    public abstract void applyTo(float alpha, long size, DrawScope drawScope);
}
