/*
 * Enumerates three spread modes: pad, reflect and repeat.
 */
package unnamed;

public enum SpreadMode {
    pad, 
    reflect, 
    repeat;
}
