/*
 * Callback told when a chip drawable's size changes.
 */
package unnamed;

public interface ChipDrawableListener {
    void onChipDrawableSizeChange();
}
