/*
 * Gathers small unrelated behaviours behind one class that implements many interfaces. The kind
 * code fixed at construction chooses the branch in execute, copyBytes and toString, while the
 * other methods ignore it. The constructors set kind to 14, to 16 or to a caller-given value. The
 * file also holds static gradient factories and a window-insets handler that grows a view's
 * padding.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.view.View;

import com.google.firebase.components.ComponentRegistrar;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.prefs.BackingStoreException;
import java.util.prefs.InvalidPreferencesFormatException;

import ru.ZalteVio.JCP.pref.ConsoleConfig;
import ru.ZalteVio.JCP.pref.JCPPref;

public class CollectionFactory implements FloatRangeSource, LazyValueResolver, InsetsPaddingListener, ConsoleCommand, ErrorContextSource, EmptyRange, DisplayNamed {
    /**
     * Selects branches: 27 exports and 28 prints help in execute, any other code imports; 9 and 10
     * use copyOfRange in copyBytes; 21 and 23 give fixed names in toString.
     */
    public final int kind;

    public CollectionFactory(androidx.camera.camera2.internal.b cameraSource,
                       CharacteristicsSource capabilities,
                       MetadataSet metadata,
                       ConfigSource config,
                       StrategyProvider strategyFactory) {
        this.kind = 14;

        Integer hwLevel = (Integer) capabilities.get(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
        );
        // The null check keeps unboxing from throwing when the device reports no hardware level.
        if (hwLevel != null) {
            hwLevel.intValue();
        }

        new MultiModeHelper(metadata);

        Comparisons.lazyValue(new CharacteristicsLoader(capabilities, 1));
    }

    public CollectionFactory(ConfigHolder strategyConfig) {
        this.kind = 16;
    }

    /**
     * The caller picks kind directly, which is the only way to reach the numbered branches above
     * 16.
     */
    public CollectionFactory(int i) {
        this.kind = i;
    }

    @Override
    public boolean acceptsValue(float f) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public Object resolve(LazyValue callback) {
        // Runs the initializer on every call; this method keeps no cached value.
        return callback.initializer.invoke();
    }

    @Override
    public boolean containsValue(float f) {
        // Reports no value as contained, although getStart and getEnd give 0 and 1.
        return false;
    }

    @Override
    public FloatBounds getBounds() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public float getStart() {
        return 0;
    }

    @Override
    public boolean execute(String[] args) throws IOException, BackingStoreException, InvalidPreferencesFormatException {
        boolean imported = false;
        boolean status = false;

        switch (kind) {
            case 27:
                JCPPref pref = ConsoleConfig.a(args);
                // With a third argument the export goes to that file, otherwise to standard
                // output.
                if (args.length > 2) {
                    FileOutputStream f = null;
                    try {
                        f = new FileOutputStream(args[2]);
                        pref.exportSubtree(f);
                    } finally {
                        // The null check covers a FileOutputStream constructor that threw, leaving
                        // nothing to close; the finally still closes the file if exportSubtree
                        // fails.
                        if (f != null) {
                            f.close();
                        }
                    }

                } else
                    pref.exportSubtree(System.out);
                status = true;
                break;
            case 28:
                System.out.println(ConsoleConfig.a().getString("consoleConfig.Help"));
                status = true;
                break;
            default:
                // The returned preferences are not used on this path; the import goes through the
                // static JCPPref.importPreferences.
                ConsoleConfig.a(args);

                // import configurations from file
                if (args.length > 2) {
                    FileInputStream f = null;
                    try {
                        f = new FileInputStream(args[2]);
                        JCPPref.importPreferences(f);
                    } finally {
                        // Closes the input even when importPreferences throws.
                        if (f != null) {
                            f.close();
                        }
                    }

                    imported = true;
                }
                status = imported;
                break;
        }

        return status;
    }

    @Override
    public float getEnd() {
        return 1;
    }

    /**
     * Returns exactly count bytes starting at offset. Kinds 9 and 10 pad with zeros past the
     * buffer end, so a length-4 buffer with offset 2 and count 4 yields b2, b3, 0, 0, while the
     * other kinds throw IndexOutOfBoundsException for the same input. A negative count throws in
     * every kind, but with a different exception type.
     */
    public byte[] copyBytes(byte[] buffer, int offset, int count) {
        byte[] clone = null;
        switch (kind) {
            case 9:
                return Arrays.copyOfRange(buffer, offset, offset+count);
            case 10:
                return Arrays.copyOfRange(buffer, offset, offset+count);
            case 11:
                clone = new byte[count];
                System.arraycopy(buffer, offset, clone, 0, count);
                return clone;
            default:
                clone = new byte[count];
                System.arraycopy(buffer, offset, clone, 0, count);
                return clone;
        }

    }

    public List singletonExecutorList(Executor executor) {
        // The list is immutable and always holds exactly one ExecutorWrapper.
        return Collections.singletonList(new ExecutorWrapper(executor));
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    public List emptyList() {
        // Returns the shared immutable empty list, so callers cannot add to it.
        return Collections.EMPTY_LIST;
    }

    public List wrapComponents(ComponentRegistrar registrar) {
        List<RegisteredComponent> components = new ArrayList<>();
        // The unchecked cast means a registrar whose list holds other element types fails with
        // ClassCastException inside the loop.
        for (RegisteredComponent component : (List<RegisteredComponent>) registrar.getComponents()) {
            final String name = component.name;

            // named components get their factory wrapped with the name
            if (name != null) {
                ComponentFactoryAdapter factory = new ComponentFactoryAdapter(2, name, component);
                // The rebuilt component copies every other field from the original; only the
                // factory is replaced.
                component = new RegisteredComponent(name, component.providedInterfaces, component.dependencies,
                        component.instantiation, component.type, factory, component.publishedEvents);
            }

            // Order is kept and unnamed components are added unchanged.
            components.add(component);
        }
        return components;
    }

    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets, PaddingState initialPadding) {
        // initialPadding is updated in place, so each call adds the insets on top of what it
        // already holds; the top padding is never changed.
        initialPadding.bottom += insets.getBottomInset();
        boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        int startBar = insets.getLeftInset();
        int endBar = insets.getRightInset();

        // In RTL the start side is the right edge, so with left 10, right 20 and RTL, start grows
        // by 20 and end by 10.
        int paddingStart = initialPadding.start += (isRtl ? endBar : startBar);
        int paddingEnd = initialPadding.end += (isRtl ? startBar : endBar);

        view.setPaddingRelative(paddingStart, initialPadding.top, paddingEnd, initialPadding.bottom);

        // The insets are returned as received, leaving them for further listeners.
        return insets;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 21:
                return "Empty";
            case 23:
                return "CompositionErrorContext";
            default:
                return super.toString();
        }

    }

    /**
     * Creates a gradient from the zero point to the infinite point.
     */
    public static LinearGradientBrush createWithZeroOffset(List keyframes) {
        return new LinearGradientBrush(keyframes, null, 0L, 9187343241974906880L);
    }

    /**
     * Creates a gradient from (0, 0) to (0, infinity).
     */
    public static LinearGradientBrush createWithZeroOrigin(List keyframes) {
        // Packs two floats into one long, x in the high 32 bits and y in the low 32 bits; the mask
        // stops y's sign bit from spreading into x when widened. Both zeros give start 0L, and end
        // holds x 0 with y +infinity.
        long start = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
        long end = (long) Float.floatToRawIntBits(0.0F) << 32
                | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL;
        return new LinearGradientBrush(keyframes, null, start, end);
    }

    /**
     * Creates a radial gradient with an unspecified center and infinite radius.
     */
    public static RadialGradientBrush createBounded(List keyframes) {
        return new RadialGradientBrush(keyframes, 9205357640488583168L, Float.POSITIVE_INFINITY);
    }
}
