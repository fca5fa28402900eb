/*
 * Property entry carrying a reference, a name string and a value, with nothing added.
 */
package unnamed;

public final class NamedValue extends PropertyEntry {
    public NamedValue(PropertyRef propertyRef, String str, Object obj) {
        super(propertyRef, str, obj);
    }
}
