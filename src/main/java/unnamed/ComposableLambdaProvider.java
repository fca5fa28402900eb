/*
 * Adapts many unrelated two-argument functions to a single Function2 type, with the lambdaIndex
 * chosen at construction deciding which body invoke runs. Indexes 0 to 14 call prebuilt composable
 * content with a Composer and an Integer. Indexes 15 to 18 combine or fold context maps, 19 to 26
 * turn state holders into values to save, and 27 onward forward an Integer to an index callback.
 * Both arguments arrive untyped and are cast per case, so a caller must pass the types its index
 * expects or invoke throws ClassCastException.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.obrolio.feature.main.MainRouteKt;
import com.obrolio.feature.main.MainTab;
import com.obrolio.feature.main.settings.ComposableSingletons$SettingsScreenKt;
import com.obrolio.feature.main.support.ComposableSingletons$SupportThreadScreenKt;
import com.obrolio.feature.onboarding.component.ComposableSingletons$ScreenTopBarKt;
import com.obrolio.feature.onboarding.ukep.common.ComposableSingletons$SignSheetKt;
import com.obrolio.feature.onboarding.ukep.issue.ComposableSingletons$UkepIssueScreenKt;

import java.util.Map;

public final class ComposableLambdaProvider implements Function2 {
    /**
     * Fixed for the life of the instance; any value above 28, or below 0, takes the default
     * branch.
     */
    public final int lambdaIndex;

    public ComposableLambdaProvider(int i) {
        this.lambdaIndex = i;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.lambdaIndex) {
            case 0:
                return ComposableSingletons$ScreenTopBarKt.headerContent((Composer) first, (Integer) second);
            case 1:
                return ComposableSingletons$SettingsScreenKt.leadingContent((Composer) first, (Integer) second);
            case 2:
                return ComposableSingletons$SettingsScreenKt.bodyContent((Composer) first, (Integer) second);
            case 3:
                return ComposableSingletons$SettingsScreenKt.headerContent((Composer) first, (Integer) second);
            case 4:
                return ComposableSingletons$SignSheetKt.trailingContent((Composer) first, (Integer) second);
            case 5:
                return ComposableSingletons$SignSheetKt.footerContent((Composer) first, (Integer) second);
            case 6:
                return ComposableSingletons$SignSheetKt.overlayContent((Composer) first, (Integer) second);
            case 7:
                return ComposableSingletons$SignSheetKt.leadingContent((Composer) first, (Integer) second);
            case 8:
                return ComposableSingletons$SupportThreadScreenKt.leadingContent((Composer) first, (Integer) second);
            case 9:
                return ComposableSingletons$SupportThreadScreenKt.trailingContent((Composer) first, (Integer) second);
            case 10:
                return ComposableSingletons$SupportThreadScreenKt.headerContent((Composer) first, (Integer) second);
            case 11:
                return ComposableSingletons$SupportThreadScreenKt.footerContent((Composer) first, (Integer) second);
            case 12:
                return ComposableSingletons$SupportThreadScreenKt.overlayContent((Composer) first, (Integer) second);
            case 13:
                return ComposableSingletons$UkepIssueScreenKt.leadingContent((Composer) first, (Integer) second);
            case 14:
                return ComposableSingletons$UkepIssueScreenKt.bodyContent((Composer) first, (Integer) second);
            // Adds element to acc while keeping any interceptor in the outer position. minusKey
            // first drops an existing entry with the same key, so a duplicate key replaces rather
            // than repeats. Example: acc holds A and interceptor I, and element is B; remaining is
            // {A, I}, rest is {A}, and the result is Combined(I, Combined(B, A)). If acc held only
            // B, remaining is empty and B alone is returned.
            case 15: {
                ContextMap acc = (ContextMap) first;
                ContextElement element = (ContextElement) second;
                ContextMap result = element;
                acc.getClass();
                result.getClass();
                ContextMap remaining = acc.minusKey(element.getKey());
                EmptyContextMap empty = EmptyContextMap.INSTANCE;
                if (remaining != empty) {
                    ContextKeys interceptorKey = ContextKeys.INTERCEPTOR;
                    ContextInterceptor interceptor = (ContextInterceptor) remaining.get(interceptorKey);
                    // With no interceptor, the new element simply pairs with what remains.
                    if (interceptor == null) {
                        result = new CombinedContextMap(element, remaining);
                    } else {
                        ContextMap rest = remaining.minusKey(interceptorKey);
                        // When the interceptor was the only other entry, it pairs directly with
                        // the element instead of nesting around an empty map.
                        if (rest == empty) {
                            result = new CombinedContextMap(interceptor, result);
                        } else {
                            result = new CombinedContextMap(interceptor, new CombinedContextMap(element, rest));
                        }
                    }
                }
                return result;
            }
            case 16: {
                // Fold step that returns its Boolean accumulator unchanged; a null accumulator
                // throws on the booleanValue call.
                Boolean flag = (Boolean) first;
                flag.booleanValue();
                ContextElement element = (ContextElement) second;
                return flag;
            }
            // Cases 17 and 18 run identical code: both add the element to the map through plus.
            case 17:
                return ((ContextMap) first).plus((ContextElement) second);
            case 18:
                return ((ContextMap) first).plus((ContextElement) second);
            // Packs the editor state into a six-item list in a fixed order: primary, secondary,
            // mode, range start, range end, format. The position in the list is the only thing
            // that identifies each value, so the order must stay stable.
            case 19: {
                SaveScope scope = (SaveScope) first;
                Object[] values = new Object[6];
                EditorState state = (EditorState) second;
                values[0] = state.primaryValue();
                values[1] = state.secondaryValue();
                values[2] = ((ModeInfo) state.modeState.getValue()).mode;
                ValueRange range = state.range;
                values[3] = range.start;
                values[4] = range.end;
                values[5] = ((FormatInfo) state.formatState.getValue()).format;
                return ListUtils.listOf(values);
            }
            // Only checks that the string is non-null, throwing NullPointerException otherwise,
            // and returns the unit value.
            case 20: {
                ((String) first).getClass();
                return UnitValue.INSTANCE;
            }
            case 21: {
                SaveScope scope = (SaveScope) first;
                return (PrimarySnapshot) ((ValueState) ((PrimaryStateHolder) second).controller.snapshotState).getValue();
            }
            case 22: {
                SaveScope scope = (SaveScope) first;
                return (SecondarySnapshot) ((SecondaryStateHolder) second).controller.snapshotState.getValue();
            }
            // Saves the list position as [index, offset].
            case 23: {
                SaveScope scope = (SaveScope) first;
                Integer[] integers = new Integer[2];
                ListPositionState position = (ListPositionState) second;
                integers[0] = position.getIndex();
                integers[1] = position.getOffset();
                return ListUtils.listOf(integers);
            }
            case 24: {
                SaveScope scope = (SaveScope) first;
                Map map = ((MapState) second).toMap();
                // An empty map is saved as null rather than as an empty map.
                return map.isEmpty() ? null : map;
            }
            case 25:
                return MainRouteKt.saveMainTab((SaveScope) first, (MainTab) second);
            case 26: {
                SaveScope scope = (SaveScope) first;
                return ((SaveableValue) second).toSaved();
            }
            case 27:
                return ((IndexActions) first).onIndexSelected((Integer) second);
            case 28:
                return ((IndexActions) first).onIndexRemoved((Integer) second);
            default:
                return ((IndexActions) first).onIndexChanged((Integer) second);
        }
    }
}
