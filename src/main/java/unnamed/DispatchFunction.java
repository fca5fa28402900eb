/*
 * Packs many unrelated one-argument callbacks into one UnaryFunction class: the kind chosen at
 * construction picks the branch invoke runs on each call. Branches cast the argument to the type
 * they expect, so passing another type raises ClassCastException. Many return KotlinUnit.INSTANCE
 * as a no-value result, while others forward to screen, signing, JSON or listener helpers. Unknown
 * kinds fall to the default branch and return KotlinUnit.INSTANCE.
 */
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.obrolio.core.data.documents.model.DocumentSummary;
import com.obrolio.core.data.localsign.hdimage.HDImageLocalSignGateway;
import com.obrolio.feature.main.documents.DeystvieFiltr;
import com.obrolio.feature.main.documents.DocumentDetailRouteKt;
import com.obrolio.feature.main.documents.DocumentDetailScreenKt;
import com.obrolio.feature.main.documents.DocumentListScreenKt;
import com.obrolio.feature.main.documents.Period;
import com.obrolio.feature.main.faq.FaqScreenKt;
import com.obrolio.feature.main.home.HomeRouteKt;
import com.obrolio.feature.main.home.HomeScreenKt;
import com.obrolio.feature.main.settings.IntegrityManifestReader;

import io.opentelemetry.android.instrumentation.fragment.FragmentLifecycleInstrumentation;

import java.security.Provider;
import java.util.List;
import java.util.Map;

public final class DispatchFunction implements UnaryFunction {

    /**
     * Fixed at construction and selects the invoke branch; values 0 to 28 are handled explicitly
     * and any other value takes the default.
     */
    public final int kind;

    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores both arguments and always sets kind to 27, whose branch returns KotlinUnit.INSTANCE.
     */
    public DispatchFunction(int kind, NavigationState navigationState) {
        this.kind = 27;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return KotlinUnit.INSTANCE;
            case 1: {
                SemanticsProperties.configure((SemanticsReceiver) obj);
                return KotlinUnit.INSTANCE;
            }
            case 2: {
                SemanticsReceiver receiver = (SemanticsReceiver) obj;
                // Builds the axis range from two ProviderFunction instances of kind 18 and stores
                // it on the receiver under SemanticsKeys.axisRangeKey.
                AxisRange range = new AxisRange(new ProviderFunction(18), new ProviderFunction(18));
                PropertyReference[] properties = SemanticsProperties.properties;
                PropertyReference property = SemanticsProperties.properties[12];
                receiver.set(SemanticsKeys.axisRangeKey, range);
                return KotlinUnit.INSTANCE;
            }
            case 3:
                return DocumentDetailRouteKt.doNothingWithFlag((Boolean) obj);
            case 4:
                return DocumentDetailScreenKt.documentDetailScreenTitle((String) obj);
            case 5:
                return DocumentListScreenKt.ignoreDeystvie((DeystvieFiltr) obj);
            case 6:
                return DocumentListScreenKt.ignorePeriod((Period) obj);
            case 7:
                return DocumentListScreenKt.summaryKey((DocumentSummary) obj);
            case 8:
                return Boolean.TRUE;
            case 9:
                return Boolean.TRUE;
            case 10: {
                // Unboxes the Float and halves it, so 3.0f yields 1.5f; a null argument fails on
                // unboxing.
                float value = (Float) obj;
                return value * 0.5f;
            }
            case 11:
                return FaqScreenKt.buildFaqList((Scope2) obj);
            case 12:
                return 300L;
            case 13:
                return FragmentLifecycleInstrumentation.a((InstrumentationContext) obj);
            case 14: {
                Pair2 pair = (Pair2) obj;
                // getClass() throws NullPointerException for a null pair before the first element
                // is read and cast to String.
                pair.getClass();
                return (String) pair.first;
            }
            case 15: {
                ((CreationExtras) obj).getClass();
                // The extras are only null-checked by the getClass() call above; each call returns
                // a fresh Model.
                return new ViewModelHost.Model();
            }
            case 16: {
                Object lock = ListenerRegistry.LOCK;
                // Holds ListenerRegistry.LOCK for the whole pass, so other code synchronizing on
                // it cannot change the list mid-loop; each listener receives the same argument in
                // list order.
                synchronized (lock) {
                    List listeners = ListenerRegistry.listeners;
                    // Size is read once before the loop.
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        ((UnaryFunction) listeners.get(i)).invoke(obj);
                    }
                    return KotlinUnit.INSTANCE;
                }
            }
            case 17:
                return HDImageLocalSignGateway.toAlgorithmName((Provider.Service) obj);
            case 18:
                return HDImageLocalSignGateway.toHexText((Byte) obj);
            case 19:
                return HomeRouteKt.ignoreBulkMessage((String) obj);
            case 20:
                return HomeScreenKt.ignoreGreetingName((String) obj);
            case 21: {
                return KotlinUnit.INSTANCE;
            }
            case 22:
                return IntegrityManifestReader.byteToHex((Byte) obj);
            case 23: {
                DescriptorBuilder builder = (DescriptorBuilder) obj;
                builder.getClass();
                // Registers five named elements in the order JsonPrimitive, JsonNull, JsonLiteral,
                // JsonObject, JsonArray; each descriptor is lazy, built from DescriptorSupplier
                // kinds 9 to 13 respectively.
                DescriptorBuilder.addElement(builder, "JsonPrimitive", new LazySerialDescriptor(new DescriptorSupplier(9)));
                DescriptorBuilder.addElement(builder, "JsonNull", new LazySerialDescriptor(new DescriptorSupplier(10)));
                DescriptorBuilder.addElement(builder, "JsonLiteral", new LazySerialDescriptor(new DescriptorSupplier(11)));
                DescriptorBuilder.addElement(builder, "JsonObject", new LazySerialDescriptor(new DescriptorSupplier(12)));
                DescriptorBuilder.addElement(builder, "JsonArray", new LazySerialDescriptor(new DescriptorSupplier(13)));
                return KotlinUnit.INSTANCE;
            }
            case 24: {
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                String key = (String) entry.getKey();
                JsonValue value = (JsonValue) entry.getValue();
                // Produces the key written by JsonStrings.printQuoted, a colon, then the value's
                // string form, with no spaces between them.
                StringBuilder builder = new StringBuilder();
                JsonStrings.printQuoted(builder, key);
                builder.append(':');
                builder.append(value);
                return builder.toString();
            }
            case 25: {
                ((Integer) obj).getClass();
                // Only checks that the Integer is non-null, then returns null.
                return null;
            }
            case 26: {
                List values = (List) obj;
                // Takes the first two elements as Numbers truncated to int, so [2, 3.9] gives
                // IntPair(2, 3); a list with fewer than two elements throws
                // IndexOutOfBoundsException.
                return new IntPair(((Number) values.get(0)).intValue(), ((Number) values.get(1)).intValue());
            }
            case 27: {
                return KotlinUnit.INSTANCE;
            }
            case 28: {
                return KotlinUnit.INSTANCE;
            }
            default: {
                return KotlinUnit.INSTANCE;
            }
        }
    }
}
