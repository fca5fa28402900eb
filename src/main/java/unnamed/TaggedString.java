/*
 * Final BaseTaggedValue that passes all four constructor arguments unchanged to its superclass.
 */
package unnamed;

public final class TaggedString extends BaseTaggedValue {

    public TaggedString(String id, String name, String type, int unused) {
        super(id, name, type, unused);
    }
}
