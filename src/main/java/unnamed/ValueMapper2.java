/*
 * Function object whose kind, fixed at construction, selects one of many unrelated mappings in
 * invoke(). The thirty shared instances mapper0 to mapper29 each bind the kind matching their name
 * suffix, and all of them pass 1 to the superclass. Several kinds only cast or null-check their
 * argument and return the unit value, so they act as type checks. Others wrap exceptions into
 * failure outcomes, build component names, or read values out of state entries.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.compose.ui.window.PopupLayout;

import java.util.Arrays;
import java.util.List;

import ru.evtatia.sdk.gui.drawable.TagDrawable;

public final class ValueMapper2 extends FunctionBase implements UnaryFunction {
    public static final ValueMapper2 mapper0 = new ValueMapper2(1, 0);
    public static final ValueMapper2 mapper10 = new ValueMapper2(1, 10);
    public static final ValueMapper2 mapper11 = new ValueMapper2(1, 11);
    public static final ValueMapper2 mapper12 = new ValueMapper2(1, 12);
    public static final ValueMapper2 mapper13 = new ValueMapper2(1, 13);
    public static final ValueMapper2 mapper14 = new ValueMapper2(1, 14);
    public static final ValueMapper2 mapper15 = new ValueMapper2(1, 15);
    public static final ValueMapper2 mapper16 = new ValueMapper2(1, 16);
    public static final ValueMapper2 mapper17 = new ValueMapper2(1, 17);
    public static final ValueMapper2 mapper18 = new ValueMapper2(1, 18);
    public static final ValueMapper2 mapper19 = new ValueMapper2(1, 19);
    public static final ValueMapper2 mapper1 = new ValueMapper2(1, 1);
    public static final ValueMapper2 mapper20 = new ValueMapper2(1, 20);
    public static final ValueMapper2 mapper21 = new ValueMapper2(1, 21);
    public static final ValueMapper2 mapper22 = new ValueMapper2(1, 22);
    public static final ValueMapper2 mapper23 = new ValueMapper2(1, 23);
    public static final ValueMapper2 mapper24 = new ValueMapper2(1, 24);
    public static final ValueMapper2 mapper25 = new ValueMapper2(1, 25);
    public static final ValueMapper2 mapper26 = new ValueMapper2(1, 26);
    public static final ValueMapper2 mapper27 = new ValueMapper2(1, 27);
    public static final ValueMapper2 mapper28 = new ValueMapper2(1, 28);
    public static final ValueMapper2 mapper29 = new ValueMapper2(1, 29);
    public static final ValueMapper2 mapper2 = new ValueMapper2(1, 2);
    public static final ValueMapper2 mapper3 = new ValueMapper2(1, 3);
    public static final ValueMapper2 mapper4 = new ValueMapper2(1, 4);
    public static final ValueMapper2 mapper5 = new ValueMapper2(1, 5);
    public static final ValueMapper2 mapper6 = new ValueMapper2(1, 6);
    public static final ValueMapper2 mapper7 = new ValueMapper2(1, 7);
    public static final ValueMapper2 mapper8 = new ValueMapper2(1, 8);
    public static final ValueMapper2 mapper9 = new ValueMapper2(1, 9);
    /**
     * Branch selector: 0 to 28 have cases, with 7 and 8 sharing one, and any other value takes the
     * default preference-store branch, as mapper29 does.
     */
    public final int kind;

    public ValueMapper2(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        boolean z = true;
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                PopupLayout popupLayout = (PopupLayout) obj;
                // Repositioning is skipped while the popup is detached; unit is returned either
                // way.
                if (popupLayout.isAttachedToWindow()) {
                    popupLayout.updatePosition();
                }
                return unit;
            case 1:
                ((Context) obj).getClass();
                return ContextDefaults.DEFAULT;
            case 2:
                ValueReader reader = (ValueReader) obj;
                // A null name fails the null check with NullPointerException before the lookup.
                String name = reader.readString();
                name.getClass();
                return ValueKind.valueOf(name);
            case 3:
                // Kinds 3, 9 to 12, 17 and 18 only cast their argument and return unit, so a value
                // of the wrong type throws ClassCastException.
                EventPayload payload = (EventPayload) obj;
                return unit;
            case 4:
                ((UnitValue) obj).getClass();
                return unit;
            case 5:
                return ((StateEntry) obj).key;
            case 6:
                return ((StateEntry) obj).holder.read();
            case 7:
            case 8:
                // The number is truncated by intValue, so 2.9 becomes 2, and then wrapped in a new
                // drawable.
                int intValue = ((Number) obj).intValue();
                return new TagDrawable(intValue);
            case 9:
                List list = (List) obj;
                return unit;
            case 10:
                int index = ((IndexedItem) obj).index;
                return unit;
            case 11:
                List list2 = (List) obj;
                return unit;
            case 12:
                int index2 = ((IndexedItem) obj).index;
                return unit;
            case 13:
                AppCompatEditText appCompatEditText = (AppCompatEditText) obj;
                appCompatEditText.getClass();
                CharSequence text;
                // True only when the field is enabled, focused and holds non-empty text.
                // Evaluation stops at the first failing test, so getText() is read only for
                // enabled, focused fields, and such a field with empty text yields false.
                if (!appCompatEditText.isEnabled() || !appCompatEditText.hasFocus() || (text = appCompatEditText.getText()) == null || text.length() == 0) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 14:
                NamedComponent component = (NamedComponent) obj;
                component.getClass();
                // Returns the runtime class's fully qualified name, so a subclass reports its own
                // name rather than NamedComponent.
                return component.getClass().getName();
            case 15:
                // This kind never returns; every input becomes the thrown error.
                throw ErrorFactory.unsupportedValue(obj);
            case 16:
                ComponentModel model = (ComponentModel) obj;
                model.getClass();
                // Like kind 14, but with the simple name and no package.
                return model.getClass().getSimpleName();
            case 17:
                String str = (String) obj;
                return unit;
            case 18:
                String str2 = (String) obj;
                return unit;
            case 19:
                ((Throwable) obj).getClass();
                return unit;
            case 20:
                Exception exc = (Exception) obj;
                exc.getClass();
                // Kinds 20, 22, 23 and 25 share this: a non-null exception becomes a failure
                // outcome instead of being thrown.
                return new Outcome(new FailureResult(exc));
            case 21:
                // byteValue keeps only the low eight bits, and the formatter prints them as two
                // lowercase hex digits, so 300 gives 2c and 255 gives ff.
                return String.format("%02x", Arrays.copyOf(new Object[]{((Number) obj).byteValue()}, 1));
            case 22:
                Exception exc2 = (Exception) obj;
                exc2.getClass();
                return new Outcome(new FailureResult(exc2));
            case 23:
                Exception exc3 = (Exception) obj;
                exc3.getClass();
                return new Outcome(new FailureResult(exc3));
            case 24:
                String str3 = (String) obj;
                str3.getClass();
                // The argument becomes the package name of a component with a fixed service class;
                // kind 26 builds the same name.
                return new ComponentName(str3, "com.vk.push.authsdk.ipc.AuthService");
            case 25:
                Exception exc4 = (Exception) obj;
                exc4.getClass();
                return new Outcome(new FailureResult(exc4));
            case 26:
                String str4 = (String) obj;
                str4.getClass();
                return new ComponentName(str4, "com.vk.push.authsdk.ipc.AuthService");
            case 27:
                ((UnitValue) obj).getClass();
                return unit;
            case 28:
                ((UnitValue) obj).getClass();
                return unit;
            default:
                Context context = (Context) obj;
                context.getClass();
                ContextStores.instance.getClass();
                // Looks up the context's preference store through the shared delegate, passing the
                // delegated property at index 5.
                return (PreferenceStore) ContextStores.storeDelegate.getValue(context, ContextStores.delegatedProperties[5]);
        }
    }
}
