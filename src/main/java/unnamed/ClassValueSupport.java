/*
 * Probes at class load whether java.lang.ClassValue can be loaded, turning any Throwable into a
 * FailureResult and then into a Boolean; flag is always 0.
 */
package unnamed;

public abstract class ClassValueSupport {

    public static final int flag;

    static {
        flag = 0;
        Object result;
        try {
            result = Class.forName("java.lang.ClassValue");
        } catch (Throwable e) {
            result = new FailureResult(e);
        }

        if (!(result instanceof FailureResult)) {
            result = Boolean.TRUE;
        }

        Boolean fallback = Boolean.FALSE;
        Boolean available = (Boolean) (result instanceof FailureResult ? fallback : result);
    }
}
