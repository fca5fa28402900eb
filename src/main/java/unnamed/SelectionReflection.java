/*
 * Looks up three hidden list-selection methods through reflection once, when the class
 * initializes, and publishes them with a flag that tells whether every lookup succeeded.
 * positionSelector comes from AbsListView and the two position setters from AdapterView, and each
 * one is made accessible. Callers should check reflectionAvailable before invoking: after a failed
 * lookup, methods found earlier stay set and the rest stay null.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class SelectionReflection {
    public static final boolean reflectionAvailable;

    /**
     * Hidden list selection methods, accessed through reflection.
     */
    public static final Method positionSelectorMethod;
    public static final Method setSelectedPositionIntMethod;
    public static final Method setNextSelectedPositionIntMethod;

    static {
        // Locals are used so each static final field is assigned exactly once after the try,
        // whichever way it ends.
        boolean _reflectionAvailable = false;
        Method _positionSelectorMethod = null;
        Method _setSelectedPositionIntMethod = null;
        Method _setNextSelectedPositionIntMethod = null;

        try {
            // Position Selector
            _positionSelectorMethod = AbsListView.class.getDeclaredMethod("positionSelector",
                    new Class[]{int.class, View.class, boolean.class, float.class, float.class});
            _positionSelectorMethod.setAccessible(true);

            // Set Selected Position Int
            _setSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setSelectedPositionInt",
                    new Class[]{int.class});
            _setSelectedPositionIntMethod.setAccessible(true);

            // Set Next Selected Position Int
            _setNextSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt",
                    new Class[]{int.class});
            _setNextSelectedPositionIntMethod.setAccessible(true);

            // Reached only when all three lookups succeeded.
            _reflectionAvailable = true;
        } catch (NoSuchMethodException ignored) {
            // A missing method is only logged; the class still loads, with the flag false.
            ignored.printStackTrace();
        }

        reflectionAvailable = _reflectionAvailable;
        positionSelectorMethod = _positionSelectorMethod;
        setSelectedPositionIntMethod = _setSelectedPositionIntMethod;
        setNextSelectedPositionIntMethod = _setNextSelectedPositionIntMethod;
    }

}
