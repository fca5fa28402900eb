/*
 * Serializable form of an enum array that keeps only the enum class, read from the array's
 * component type. On deserialization, readResolve returns an EnumConstantList of all that class's
 * constants in declaration order.
 */
package unnamed;

import java.io.Serializable;

public final class EnumValuesHolder implements Serializable {
    public final Class enumType;
    private static final long serialVersionUID = 0;

    public EnumValuesHolder(Enum[] universe) {
        universe.getClass();
        Class componentType = universe.getClass().getComponentType();
        componentType.getClass();
        this.enumType = componentType;
    }

    private final Object readResolve() {
        Object[] constants = this.enumType.getEnumConstants();
        constants.getClass();
        return new EnumConstantList((Enum[]) constants);
    }
}
