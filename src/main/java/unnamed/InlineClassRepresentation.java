/*
 * Holds the name and type of an inline class's underlying property, answers whether a given name
 * matches that property, and prints both fields in toString.
 */
package unnamed;

public final class InlineClassRepresentation<Type extends TypeRef> extends ClassRepresentationBase {
    public final Name underlyingPropertyName;
    public final Type underlyingType;

    public InlineClassRepresentation(Name underlyingPropertyName, Type underlyingType) {
        super();
        this.underlyingPropertyName = underlyingPropertyName;
        this.underlyingType = underlyingType;
    }

    @Override
    public final boolean hasPropertyName(Name name) {
        // Relies on Name.equals; a null underlyingPropertyName makes this call throw.
        return this.underlyingPropertyName.equals(name);
    }

    @Override
    public final String toString() {
        return "InlineClassRepresentation(underlyingPropertyName=" + this.underlyingPropertyName + ", underlyingType=" + this.underlyingType + ")";
    }

}
