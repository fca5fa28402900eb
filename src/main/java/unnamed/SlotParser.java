/*
 * Contract for turning an input character sequence into an array of decoro mask slots.
 */
package unnamed;

import ru.tinkoff.decoro.slots.Slot;

public interface SlotParser {
    Slot[] parseSlots(CharSequence input);
}
