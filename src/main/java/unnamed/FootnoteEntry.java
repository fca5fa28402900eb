/*
 * Note entry built from a footnote or endnote element and its owning collection, with no added
 * behaviour.
 */
package unnamed;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFtnEdn;

public final class FootnoteEntry extends NoteEntry {
    public FootnoteEntry(CTFtnEdn cTFtnEdn, NoteCollection noteCollection) {
        super(cTFtnEdn, noteCollection);
    }
}
