/*
 * Records once, when the class is initialized, whether java.lang.ClassValue can be loaded; any
 * Throwable from the lookup leaves hasClassValue false.
 */
package unnamed;

public abstract class ClassValueSupport2 {
    public static final boolean hasClassValue;

    static {
        boolean found = false;
        try {
            Class.forName("java.lang.ClassValue");
            found = true;
        } catch (Throwable th) {
        }
        hasClassValue = found;
    }
}
