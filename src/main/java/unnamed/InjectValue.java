/*
 * An immutable pair of an injection id and an optional useInput flag, with value-based equality,
 * hashing and a text form; EMPTY holds both as null.
 */
package unnamed;

import java.io.Serializable;

public final class InjectValue implements Serializable {
    private static final long serialVersionUID = 1;
    public final static InjectValue EMPTY = new InjectValue(null, null);

    public final Object value;

    public final Boolean useInput;

    /**
     * The flag comes first and the id second, the reverse of the order toString prints them in.
     */
    public InjectValue(Boolean useInput, Object id) {
        value = id;
        this.useInput = useInput;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (o == null) return false;
        if (o.getClass() == InjectValue.class) {
            InjectValue other = (InjectValue) o;
            // Each field compares null-safely: two nulls match, a null never matches a non-null,
            // and otherwise equals decides.
            return ((useInput == null) ? (other.useInput == null)
                    : (useInput.equals(other.useInput)))
                    && ((value == null) ? (other.value == null) :
                    value.equals(other.value));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null value counts as 1 and a null useInput as 0, so EMPTY hashes to 1; with a null
        // value and useInput TRUE, the sum is 1 + 1231 = 1232.
        return ((value == null) ? 1 : value.hashCode()+1)
                + ((useInput == null) ? 0 : useInput.hashCode());
    }

    @Override
    public String toString() {
        return String.format("JacksonInject.Value(id=%s,useInput=%s)",
                value, useInput);
    }
}
