/*
 * Groups unrelated static helpers around one abstract tree walker. One group is a small binary
 * format for key-value data: serializeToBytes writes a header, an entry count and one
 * writeTypedValue record per entry, and readHeader and readTypedValue read it back with the same
 * type tags. Another group is Compose composables for list items, a progress indicator,
 * pull-to-refresh, selection and back handling. Each opens a restart group, skips when its changed
 * bits show nothing new, caches objects with rememberedValue against the EMPTY sentinel, and
 * registers a restart lambda. The rest covers type and serializer construction, argument checks
 * and lazily created singletons, while collectItems walks a three-level tree through the abstract
 * accessors that subclasses supply.
 */
package unnamed;

import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.RoundedCorner;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.VerticalAlignElement;
import androidx.compose.material3.pulltorefresh.PullToRefreshElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public abstract class ItemTreeBuilder {
    public static final PrimitiveFactory defaultCorner = new PrimitiveFactory(4);
    public static final Insets defaultInsets = new Insets(0.16F, 0.1F, 0.08F, 0.1F);
    public static final Object lock = new Object();

    public ItemTreeBuilder() {}

    /**
     * Reads one value whose tag byte the caller has already consumed; the payload layout mirrors
     * writeTypedValue. Tags 0 to 7 are null, Boolean, Byte, Int, Long, Float, Double and a UTF
     * string, and tags 8 to 14 are boxed arrays of the same element types, each prefixed by an int
     * count. The key that writeTypedValue writes after the value is not read here.
     */
    public static final Serializable readTypedValue(DataInputStream stream, byte type) throws IOException {
        if (type == 0) {
            return null;
        }
        if (type == 1) {
            return stream.readBoolean();
        }
        if (type == 2) {
            return stream.readByte();
        }
        if (type == 3) {
            return stream.readInt();
        }
        if (type == 4) {
            return stream.readLong();
        }
        if (type == 5) {
            return stream.readFloat();
        }
        if (type == 6) {
            return stream.readDouble();
        }
        if (type == 7) {
            return stream.readUTF();
        }
        // i is shared by every array branch below; only one branch runs per call, so starting each
        // loop at zero still holds.
        int i = 0;
        if (type == 8) {
            // The count comes straight from the stream; a negative count makes the array
            // allocation throw NegativeArraySizeException, and a large count allocates before any
            // element is read.
            int readInt = stream.readInt();
            Boolean[] bs = new Boolean[readInt];
            for (; i < readInt; i++) {
                bs[i] = stream.readBoolean();
            }
            return bs;
        }
        if (type == 9) {
            int readInt = stream.readInt();
            Byte[] bs = new Byte[readInt];
            for (; i < readInt; i++) {
                bs[i] = stream.readByte();
            }
            return bs;
        }
        if (type == 10) {
            int readInt = stream.readInt();
            Integer[] integers = new Integer[readInt];
            for (; i < readInt; i++) {
                integers[i] = stream.readInt();
            }
            return integers;
        }
        if (type == 11) {
            int readInt = stream.readInt();
            Long[] ls = new Long[readInt];
            for (; i < readInt; i++) {
                ls[i] = stream.readLong();
            }
            return ls;
        }
        if (type == 12) {
            int readInt = stream.readInt();
            Float[] fs = new Float[readInt];
            for (; i < readInt; i++) {
                fs[i] = stream.readFloat();
            }
            return fs;
        }
        if (type == 13) {
            int readInt = stream.readInt();
            Double[] ds = new Double[readInt];
            for (; i < readInt; i++) {
                ds[i] = stream.readDouble();
            }
            return ds;
        }
        if (type == 14) {
            int readInt = stream.readInt();
            String[] ss = new String[readInt];
            for (; i < readInt; i++) {
                String s = stream.readUTF();
                // The marker string stands for a null array element
                if (Equality.areEqual(s, "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d")) {
                    s = null;
                }
                ss[i] = s;
            }
            return ss;
        }
        // Any tag outside 0 to 14 ends here; for example, tag 15 produces the message "Unsupported
        // type " followed by 15.
        Failures.INSTANCE.throwIllegalState(StaticHelpers.concatNumber(type, "Unsupported type "));
        return null;
    }

    /**
     * Builds a NamePair from the two parts of name, and requireNonNull makes a missing second part
     * fail immediately instead of producing a half-filled pair.
     */
    public static NamePair toClassRef(TypedPair2 name) {
        name.getClass();
        return new NamePair(name.getFirst(), Objects.requireNonNull(name.getSecond()));
    }

    /**
     * Returns the parsed URI only when it has an http or https scheme and a host. A string that
     * cannot be parsed is logged as a warning and yields null instead of throwing.
     */
    public static URI parseEndpoint(String endpoint) {
        URI uri;
        try {
            uri = new URI(endpoint);
        } catch (URISyntaxException e) {
            ErrorLog.warn("Invalid endpoint, must be a URL: ".concat(endpoint), e);
            return null;
        }
        // The scheme check uses equals, so it is case-sensitive: a scheme written as "HTTP" takes
        // the rejecting branch at the end.
        if (uri.getScheme() != null && (uri.getScheme().equals("http") || uri.getScheme().equals("https"))) {
            if (uri.getHost() != null) {
                return uri;
            }
            // Reached when the scheme is acceptable but getHost() is null, for example an http URI
            // with a single slash after the colon. The message still names the scheme rule.
            Failures.INSTANCE.throwIllegalArgumentFor(uri, "Invalid endpoint, must start with http:// or https://: ");
            return null;
        }
        Failures.INSTANCE.throwIllegalArgumentFor(uri, "Invalid endpoint, must start with http:// or https://: ");
        return null;
    }

    /**
     * An empty list passes. Otherwise the element at index 0 and the element returned by
     * ArrayUtils2.get(1, list) must both be finite Doubles; a non-Double element makes the cast
     * throw ClassCastException.
     */
    public static void checkBoundariesFinite(List list) {
        if (!list.isEmpty() && (((Double) list.get(0)).isInfinite() || ((Double) ArrayUtils2.get(1, list)).isInfinite())) {
            Failures.INSTANCE.throwIllegalArgument("invalid boundaries: contains explicit +/-Inf");
        }
    }

    /**
     * Requires strictly increasing boundaries by comparing each element with its successor. For
     * [1.0, 2.0, 2.0], the pair at indexes 1 and 2 compares as 0, so it fails. Lists with fewer
     * than two elements never enter the loop.
     */
    public static void checkBoundariesSorted(List list) {
        int i = 0;
        while (i < list.size() - 1) {
            Double current = (Double) list.get(i);
            i++;
            if (current.compareTo((Double) list.get(i)) >= 0) {
                Failures.INSTANCE.throwIllegalArgumentFor(list, "invalid boundaries: ");
                break;
            }
        }
    }

    /**
     * Splits a class id string into a package part and a class part. Everything before the chosen
     * slash becomes the package, with '/' turned into '.', and everything after it becomes the
     * class name with all backticks removed. With no slash, the package name stays empty.
     */
    public static NamePair parseClassId(String value, boolean isLocal) {
        value.getClass();
        // The backtick position bounds the slash search, so a slash that appears after the first
        // backtick is not taken as a package separator.
        int backtick = Strings.indexOfChar(value, '`', 0, 6);
        int slash = Strings.indexOfFrom(backtick == -1 ? value.length() : backtick, 4, value, "/");
        String packageName = "";
        String className;
        if (slash == -1) {
            className = StringOps.replaceLiteral(value, "`", "");
        } else {
            packageName = value.substring(0, slash).replace('/', '.');
            packageName.getClass();
            slash++;
            className = StringOps.replaceLiteral(value.substring(slash), "`", "");
        }
        return new NamePair(new TypedPair2(packageName), new TypedPair2(className), isLocal);
    }

    /**
     * Returns the serializer unchanged when its descriptor already reports nullable, so repeated
     * calls never stack NullableSerializer wrappers.
     */
    public static final SerializerInterface makeNullableSerializer(SerializerInterface serializer) {
        serializer.getClass();
        if (serializer.getDescriptor().isNullable()) {
            return serializer;
        }
        return new NullableSerializer(serializer);
    }

    /**
     * Returns null below API 31 or when the display reports no rounded corner for index i.
     * Otherwise it copies the position, radius and center into a RoundedCornerInfo.
     */
    public static RoundedCornerInfo getRoundedCornerInfo(Display display, int i) {
        if (Build.VERSION.SDK_INT >= 31) {
            RoundedCorner roundedCorner = display.getRoundedCorner(i);
            if (roundedCorner != null) {
                int position = roundedCorner.getPosition();
                int cornerPosition;
                // The nested checks map platform positions 0, 1, 2 and 3 to the same values 0 to
                // 3. Any other position throws with "Invalid position: " and that number.
                if (position != 0) {
                    cornerPosition = 1;
                    if (position != 1) {
                        cornerPosition = 2;
                        if (position != 2) {
                            cornerPosition = 3;
                            if (position != 3) {
                                Failures.INSTANCE.throwIllegalArgument(StaticHelpers.concatNumber(position, "Invalid position: "));
                                return null;
                            }
                        }
                    }
                } else {
                    cornerPosition = 0;
                }
                int radius = roundedCorner.getRadius();
                Point center = roundedCorner.getCenter();
                return new RoundedCornerInfo(cornerPosition, radius, center);
            }
        }
        return null;
    }

    /**
     * Lazy singleton with double-checked locking. The unlocked read serves the common case, and
     * the recheck inside the class lock keeps two threads that both saw null from each creating an
     * instance. getSharedHolder, getMainExecutor and getCommonHolder follow the same scheme.
     */
    public static DefaultHolder getDefaultHolder() {
        if (DefaultHolder.instance != null) {
            return DefaultHolder.instance;
        }
        synchronized (DefaultHolder.class) {
            if (DefaultHolder.instance == null) {
                DefaultHolder.instance = new DefaultHolder();
            }
        }
        return DefaultHolder.instance;
    }

    public static SharedHolder getSharedHolder() {
        if (SharedHolder.instance != null) {
            return SharedHolder.instance;
        }
        synchronized (SharedHolder.class) {
            if (SharedHolder.instance == null) {
                SharedHolder.instance = new SharedHolder();
            }
        }
        return SharedHolder.instance;
    }

    /**
     * True only when DescriptorChecks.isApplicable accepts the descriptor and the first part of
     * its class id is in CapturedTypeProjector.ALLOWED. A descriptor without a class id is looked
     * up as null.
     */
    public static final boolean isAllowedClass(DescriptorBase descriptor) {
        LinkedHashSet allowed = CapturedTypeProjector.ALLOWED;
        if (DescriptorChecks.isApplicable(descriptor)) {
            LinkedHashSet allowedIds = CapturedTypeProjector.ALLOWED;
            NamePair classId = DescriptorIds.classIdOf(descriptor);
            if (CollectionUtils.contains(allowedIds, classId != null ? classId.getFirst() : null)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Throws ValidationException when the condition is false and otherwise returns normally;
     * requireNotEmpty and checkNonNullValue below work the same way for their own checks.
     */
    public static void checkTrue(boolean z) {
        if (!z) {
            throw new ValidationException("Must be true");
        }
    }

    /**
     * Creates, on first use, one HandlerExecutor that posts to the main looper's Handler, and
     * stores it in BorderModifier.mainExecutor so every caller shares it.
     */
    public static HandlerExecutor getMainExecutor() {
        if (BorderModifier.mainExecutor != null) {
            return BorderModifier.mainExecutor;
        }
        synchronized (BorderModifier.class) {
            if (BorderModifier.mainExecutor == null) {
                BorderModifier.mainExecutor = new HandlerExecutor(new Handler(Looper.getMainLooper()));
            }
        }
        return BorderModifier.mainExecutor;
    }

    /**
     * Parses the embedded JSON key and builds a typed key object from its "kty" member. The
     * embedded object declares "RSA", so the RsaKey branch is the one this input reaches; the
     * other branches apply to any map with a different kty.
     */
    public static JsonWebKey parseJwk() throws JwkException {
        Map map = parseJsonObject("{\"kty\":\"RSA\",\"n\":\"sXchDaQebHnPiGvyDOAT4saGEUetSyo9MKLOoWFsueri23bOdgWp4Dy1WlUzewbgBHod5pcM9H95GQRV3JDXboIRROSBigeC5yjU1hGzHHyXss8UDprecbAYxknTcQkhslANGRUZmdTOQ5qTRsLAt6BTYuyvVRdhS8exSZEy_c4gs_7svlJJQ4H9_NxsiIoLwAEk7-Q3UXERGYw_75IDrGA84-lA_-Ct4eTlXHBIY2EaV7t7LjJaynVJCpkv4LKjTTAumiGUIuQhrNhZLuF_RJLqHpM2kgWFLU7-VTdL1VbC2tejvcI2BlMkEpk1BzBZI0KQB0GaDWFLN-aEAw3vRw\",\"e\":\"AQAB\"}");
        // The kty member must be present, because getRequiredString is called with true; a missing
        // member stops here before any branch is chosen.
        String keyType = JsonWebKey.getRequiredString(map, "kty", true);
        keyType.getClass();
        switch (keyType) {
            case "EC":
                return new EcKey(map);
            case "OKP":
                return new OkpKey(map);
            case "RSA":
                return new RsaKey(map);
            // For a symmetric key, the base64 "k" member is decoded into keyBytes and wrapped as
            // an AES SecretKeySpec. The "k" parameter is then excluded from the key's parameters.
            case "oct":
                {
                    OctKey key = new OctKey(map);
                    byte[] bs = key.keyBytes = new Base64Decoder(-1, null, true).decode(JsonWebKey.getRequiredString(map, "k", true));
                    key.secretKey = new SecretKeySpec(bs, "AES");
                    key.excludeParameter("k");
                    return key;
                }
            // Any other kty value, including a differently cased "rsa", throws JwkException with
            // the value quoted.
            default:
                throw new JwkException(Joiner.join("Unknown key type algorithm: '", keyType, "'"));
        }
    }

    /**
     * Accepts only a non-null string of length at least one. Both null and the empty string throw
     * the same ValidationException.
     */
    public static void requireNotEmpty(String s) {
        if (s == null || s.length() == 0) {
            throw new ValidationException("String must not be empty");
        }
    }

    /**
     * Requires both the class and its serializer to be non-null, then pairs them so the serializer
     * is registered for that class.
     */
    public static final SerializerPair createSerializerPair(KotlinClass type, SerializerInterface serializer) {
        type.getClass();
        serializer.getClass();
        return new SerializerPair(type, serializer);
    }

    /**
     * Unlike requireNotEmpty, a null s here throws NullPointerException from length() instead of
     * ValidationException.
     */
    public static void requireNotEmptyWithMessage(String s, String message) {
        if (s.length() == 0) {
            throw new ValidationException(message);
        }
    }

    /**
     * Draws an animated indicator for state in the given color. It remembers an even-odd style
     * Path and a derived progress state, and animates that progress with the DefaultEffects motion
     * spec. A remembered layout action and a remembered draw action feed DrawingComposables.draw.
     */
    public static final void RenderIndicator(IndicatorState state, long color, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1353562852);
        // Each parameter has its own bit slot: state uses 4 when changed and 2 when not, and color
        // uses 32 when changed and 16 when not.
        int dirty = (composerImpl.changed(state) ? 4 : 2) | changed | (composerImpl.changed(color) ? 32 : 16);
        // The group runs unless bit 0 is clear and (dirty & 0x13) equals 18, which means both
        // parameter slots carry their unchanged values of 2 and 16. Otherwise it skips to the
        // group end.
        if (composerImpl.N(dirty & 1, (dirty & 0x13) != 18)) {
            Object remembered = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerDefaults.EMPTY;
            // The path is created once per composition slot, with fill type 1. Later passes reuse
            // and reset the same object, so no Path is allocated each frame.
            if (remembered == empty) {
                PathImpl newPath = PathFactory.create();
                remembered = newPath;
                newPath.setFillType(1);
                composerImpl.updateRememberedValue(remembered);
            }
            PathShape path = (PathShape) remembered;
            // The progress state is also created only once. It captures state at creation, so a
            // later state argument reaches only the layout and draw actions, which are recreated
            // when the state slot reads 4.
            Object rememberedProgress = composerImpl.rememberedValue();
            if (rememberedProgress == empty) {
                rememberedProgress = androidx.compose.runtime.b.e(new StateLambdas(state, 19));
                composerImpl.updateRememberedValue(rememberedProgress);
            }
            // Animates the current progress value so that changes ease in instead of jumping; the
            // resulting AnimatedState is one of the inputs that invalidates the draw action.
            AnimatedState animated = Animations.animateFloat(((Number) ((AnimatedState) rememberedProgress).getValue()).floatValue(),
                    MotionTokens.resolveSpec(MotionSchemeKey.DefaultEffects, composerImpl), null, composerImpl, 0, 28);
            int stateBits = dirty & 0xe;
            int stateChanged = stateBits != 4 ? 0 : 1;
            Object rememberedLayout = composerImpl.rememberedValue();
            if (stateChanged != 0 || rememberedLayout == empty) {
                rememberedLayout = new MeasureLambdas(state, 6);
                composerImpl.updateRememberedValue(rememberedLayout);
            }
            Action layout = (Action) rememberedLayout;
            Modifier modifier = androidx.compose.foundation.layout.d.m(ModifierFactory.withLayout(EmptyModifier.INSTANCE, layout), 16.0F);
            // The draw action is rebuilt when the color slot reads 32 (changed), the state slot
            // reads 4, the animated state changed, or the path instance changed. Otherwise the
            // cached DrawLambdas keeps its captured values.
            boolean invalid = (dirty & 0x70) == 32 | (stateBits == 4 | composerImpl.changed(animated)) | composerImpl.changedInstance(path);
            Object rememberedDraw = composerImpl.rememberedValue();
            if (invalid || rememberedDraw == empty) {
                DrawLambdas draw = new DrawLambdas(state, animated, color, path, 2);
                composerImpl.updateRememberedValue(draw);
                rememberedDraw = draw;
            }
            DrawingComposables.draw(0, (Action) rememberedDraw, composerImpl, modifier);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing inside the group read state. Otherwise the
        // stored IndicatorRestart lets the runtime recompose this function alone, using the
        // original changed value.
        ScopeUpdater scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new IndicatorRestart(state, color, changed);
        }
    }

    public static void checkNonNullValue(Object o) {
        if (o == null) {
            throw new ValidationException("Object must not be null");
        }
    }

    /**
     * Lays out a list item row. A source with an icon gets 16 top and 16 bottom padding and, when
     * trailing is a ListItemWithTrailing, renders through ListItemContent. Any other source is
     * laid out with weight 1, followed by an optional trailing element whose width is capped by
     * the remembered max width.
     */
    public static final void ListItemLayout(ListItemSource source, ListItemTrailing trailing, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-670485652);
        // Here the slots start at bit 4: source uses 32 or 16, trailing 256 or 128, and then come
        // three fixed arguments. Bit 0 and the low slot come only from the caller's changed value.
        int dirty = (composerImpl.changed(source) ? 32 : 16) | changed | (composerImpl.changed(trailing) ? 256 : 128) | (composerImpl.changed(true) ? 2048 : 1024)
                | (composerImpl.changed(false) ? 16384 : 8192) | (composerImpl.changedInstance(null) ? 131072 : 65536);
        // 0x12493 masks bit 0 and the low "unchanged" bit of each slot, and 74898 is that mask
        // without bit 0. Skipping therefore needs every slot to report unchanged and the force bit
        // to be clear.
        if ((0x12493 & dirty) == 74898 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            boolean withIcon = source instanceof ListItemWithIcon;
            composerImpl.W(-1175100573);
            Object remembered = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerDefaults.EMPTY;
            // The max-width state starts at Float.MAX_VALUE, which places no width limit.
            // SizeLambdas later writes the measured value into it, and the width modifiers read it
            // back.
            if (remembered == empty) {
                remembered = androidx.compose.runtime.b.f(Float.MAX_VALUE);
                composerImpl.updateRememberedValue(remembered);
            }
            ViewModelHolder maxWidth = (ViewModelHolder) remembered;
            composerImpl.p(false);
            // Density is read so that the measure action can convert between pixels and dp. The
            // action is rebuilt only when density changes.
            float density = ((UnitConverter) composerImpl.consume(UiLocals.LOCAL_DENSITY)).getDensity();
            ThemeAccess.spacing(composerImpl).getClass();
            composerImpl.W(-1175093409);
            float topPadding;
            // The spacing theme is only null-checked here; the 16 used for top and bottom padding
            // is a fixed constant, not a value read from the theme.
            if (withIcon) {
                ThemeAccess.spacing(composerImpl).getClass();
                topPadding = 16.0F;
            } else {
                topPadding = 0.0F;
            }
            composerImpl.p(false);
            composerImpl.W(-1175091105);
            float bottomPadding;
            if (withIcon) {
                ThemeAccess.spacing(composerImpl).getClass();
                bottomPadding = 16.0F;
            } else {
                bottomPadding = 0.0F;
            }
            composerImpl.p(false);
            EmptyModifier base = EmptyModifier.INSTANCE;
            Modifier modifier = androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.a.p(base, 0.0F,
                    topPadding, 16.0F, bottomPadding, 1), 1.0F);
            composerImpl.W(-1175087149);
            boolean densityChanged = composerImpl.changed(density);
            Object rememberedMeasure = composerImpl.rememberedValue();
            if (densityChanged || rememberedMeasure == empty) {
                rememberedMeasure = new SizeLambdas(density, maxWidth, 1);
                composerImpl.updateRememberedValue(rememberedMeasure);
            }
            Action measure = (Action) rememberedMeasure;
            composerImpl.p(false);
            Modifier measuredModifier = androidx.compose.ui.layout.a.d(modifier, measure);
            BiasPosition boxAlignment = ComposableOwner.BOX_CONTENT_ALIGNMENT;
            Modifier alignedModifier = androidx.compose.foundation.layout.b.a.a(measuredModifier, boxAlignment);
            VerticalBias rowAlignment = ComposableOwner.ROW_VERTICAL_ALIGNMENT;
            RowLayout rowPolicy = RowMeasurer.measurePolicy(SpacingArrangement.DEFAULT, rowAlignment, composerImpl, 48);
            int keyHash = CompositeKeys.currentHash(composerImpl);
            LocalValueMap localMap = composerImpl.l();
            Modifier materialized = ModifierMaterializer.materialize(composerImpl, alignedModifier);
            ComposeNodeHolder.COMPANION.getClass();
            NodeFactory factory = ComposeNodeConstructors.CONSTRUCTOR;
            // Node emission order matters: the node is created or reused first, and the measure
            // policy, local map, composite key hash and modifier are set afterwards. The matching
            // p(true) at the end closes this row node.
            composerImpl.a0();
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(ComposeNodeConstructors.SET_MEASURE_POLICY, composerImpl, rowPolicy);
            ComposeNodeSetter.set(ComposeNodeConstructors.SET_LOCAL_MAP, composerImpl, localMap);
            ComposeNodeKey setKeyHash = ComposeNodeConstructors.SET_COMPOSITE_KEY_HASH;
            // The key hash is written only on insertion or when it differs from the stored value,
            // which avoids redundant writes on recomposition.
            if (composerImpl.inserting || !Equality.areEqual(composerImpl.rememberedValue(), keyHash)) {
                StaticHelpers.configureHandler(keyHash, composerImpl, keyHash, setKeyHash);
            }
            ComposeNodeSetter.set(ComposeNodeConstructors.SET_MODIFIER, composerImpl, materialized);
            // Both conditions must hold for the nested title/subtitle layout. An icon source with
            // any other trailing type falls to the weighted branch below.
            if (withIcon && trailing instanceof ListItemWithTrailing) {
                composerImpl.W(1376453956);
                ListItemWithIcon item = (ListItemWithIcon) source;
                Modifier widthModifier = androidx.compose.foundation.layout.d.r(base, maxWidth.getFloatValue(), 1);
                ThemeAccess.spacing(composerImpl).getClass();
                Modifier paddedModifier = androidx.compose.foundation.layout.a.p(widthModifier, 8.0F, 0.0F, 0.0F, 0.0F, 14);
                int shifted = dirty << 3;
                // Shifting dirty left by 3 moves this function's bit slots into the positions
                // ListItemContent expects for the same arguments. The low 6 marks its first,
                // row-scope slot as a static value.
                ListItemContent(item, trailing, paddedModifier, composerImpl, shifted & 0x380000 | (6 | dirty & 0x380 | 0xe000 & shifted | 0x70000 & shifted));
                composerImpl.p(false);
            } else {
                // The weight check compares the constant 1.0 with zero, so it always passes. The
                // min against Float.MAX_VALUE likewise leaves 1.0 unchanged, and withAlpha with
                // alpha 1 returns the modifier unchanged.
                composerImpl.W(1376906401);
                if (!(1.0F > 0.0)) {
                    Requirements.fail("invalid weight; must be greater than zero");
                }
                Modifier weightModifier = withAlpha(new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true),
                        1.0F);
                int shifted = dirty >> 3;
                Comparisons.invokeLayout(source, weightModifier, composerImpl, shifted & 0xe);
                // Without a trailing element, the row holds only the weighted source content.
                if (trailing != null) {
                    composerImpl.W(1706993600);
                    composerImpl.p(false);
                    Modifier widthModifier = androidx.compose.foundation.layout.d.r(base, maxWidth.getFloatValue(), 1);
                    ThemeAccess.spacing(composerImpl).getClass();
                    Modifier paddedModifier = androidx.compose.foundation.layout.a.p(widthModifier, 8.0F, 0.0F, 0.0F, 0.0F, 14);
                    VerticalBias elementAlignment = ComposableOwner.ELEMENT_VERTICAL_ALIGNMENT;
                    // The trailing element is width-capped by the remembered max width, padded 8
                    // on the start side, vertically aligned, and tagged "ListItem.rightElement" so
                    // it can be found by that name.
                    TrailingElement.render(trailing,
                            androidx.compose.ui.platform.c.a(paddedModifier.then(new VerticalAlignElement(elementAlignment)),
                            "ListItem.rightElement"), composerImpl, dirty >> 6 & 0xe | shifted & 0x380);
                }
                composerImpl.p(false);
            }
            composerImpl.p(true);
        }
        ScopeUpdater scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ItemRestartLambda(source, trailing, changed, 13);
        }
    }

    /**
     * Returns the root JSON object as a Map. Parse failures and IllegalArgumentException are
     * logged and give null, while a parser result of null throws JwkException.
     */
    public static Map parseJsonObject(String s) throws JwkException {
        Exception e;
        try {
            try {
                Object o = new JsonParser(5).parse(s);
                if (o == null) {
                    throw new JwkException("Parsing returned null");
                }
                return (Map) o;
            } catch (JsonParseException e1) {
                e = e1;
            } catch (IllegalArgumentException e1) {
                e = e1;
            }
        } catch (ClassCastException e1) {
            ErrorLogger.log("Expecting a JSON object at the root but ", e1);
            return null;
        }
        ErrorLogger.log("Parsing error: ", e);
        return null;
    }

    /**
     * Builds a TokenInfo from the source's primary id, its secondary id (an empty secondary id
     * becomes null) and its converted attributes, with s passed through unchanged.
     */
    public static TokenInfo buildTokenInfo(TokenSource source, String s) {
        String primaryId = source.primaryId;
        int flags = TokenInfo.DEFAULT_FLAGS;
        MetaData attributes = BorderModifier.toAttributes(source.attributes);
        String secondaryId = source.secondaryId;
        return TokenInfo.create(primaryId, secondaryId.isEmpty() ? null : secondaryId, s == null ? null : s, attributes);
    }

    /**
     * Wraps content in a selection layout. A non-selectable state gets the plain EmptyModifier; a
     * selectable one gets context-menu modifiers built from the state and its textState.
     */
    public static final void SelectionContainer(DocumentSource state, ValueCallback content, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(2080741862);
        int dirty;
        // When the caller already supplied bits in a slot, those bits are kept. Otherwise the slot
        // is filled from this call's own changed check.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 32 : 16;
        }
        if (composerImpl.N(dirty & 1, (dirty & 0x13) != 18)) {
            composerImpl.W(-1881943916);
            SelectionLayout.render(!state.isSelectable() ? EmptyModifier.INSTANCE
                    : androidx.compose.foundation.text.contextmenu.modifier.a.c(androidx.compose.foundation.text.contextmenu.modifier.a.b(new ContextMenuLambdas(state,
                    null, 0)), state.textState, new ContextMenuLambdas(state, null, 1), new ContextMenuActions(state, null, 0), new MenuItemsBuilder(state, 2)), content, composerImpl,
                    dirty & 0x70);
            composerImpl.p(false);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdater scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ContainerRestartLambda(state, content, changed, 9);
        }
    }

    /**
     * An empty s is turned into null, so the metadata value is either a non-empty s or null. The
     * attributes always come from the source.
     */
    public static TokenMetadata buildMetadata(ProcessSource source, String s) {
        boolean empty = s.isEmpty();
        String fallback = null;
        if (empty) {
            s = null;
        }
        TokenMetadata defaults = TokenMetadata.DEFAULT;
        MetadataBuilder builder = new MetadataBuilder();
        String value = s != null ? s : fallback;
        builder.setAttributes(BorderModifier.toAttributes(source.attributes));
        return TokenMetadata.create(builder.build(), value);
    }

    /**
     * Wraps serializer in a NamedDescriptor and pairs it with name, so the same serializer can
     * appear under a different descriptor name.
     */
    public static final NamedSerializer createNamedSerializer(SerializerInterface serializer, String name) {
        return new NamedSerializer(name, new NamedDescriptor(serializer));
    }

    /**
     * A null o leads to Failures.throwNullPointer with the given message; a non-null o returns at
     * once.
     */
    public static void requireNonNullWithMessage(Object o, String message) {
        if (o != null) {
            return;
        }
        Failures.INSTANCE.throwNullPointer(message);
    }

    /**
     * Builds a column of two rows for an icon item. The first row holds the title at weight 1 and
     * the optional trailing element; the second holds the full-width subtitle. The column itself
     * takes weight 1 in the enclosing row and spaces its children by 2.
     */
    public static final void ListItemContent(ListItemWithIcon item, ListItemTrailing trailing, Modifier modifier, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1821007438);
        RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
        int dirty;
        // Each slot is checked separately, so arguments the caller already reported are not
        // compared again.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(rowScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(item) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(trailing) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(modifier) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(true) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changed(false) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(null) ? 1048576 : 524288;
        }
        // 0x92493 masks bit 0 and the unchanged bit of each of the seven slots, and 599186 equals
        // that mask minus bit 0. The function skips only when all seven slots are unchanged.
        if ((0x92493 & dirty) == 599186 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            EmptyModifier base = EmptyModifier.INSTANCE;
            // withAlpha with 1.0 returns the weighted modifier as it is, so no graphics layer is
            // added.
            Modifier weighted = withAlpha(rowScope.weighted(base, 1.0F), 1.0F);
            composerImpl.W(-943981937);
            ListItemDimensions dimensions = (ListItemDimensions) composerImpl.consume(ThemeLocals.LOCAL_DIMENSIONS);
            composerImpl.p(false);
            dimensions.getClass();
            // The theme dimensions are only null-checked; the column spacing is the fixed 2.0, not
            // a theme value.
            CropFilter columnPolicy = ColumnMeasurer.measurePolicy(new SpacedArrangement(2.0F, true, new ArrangementLambda(0)), ComposableOwner.COLUMN_HORIZONTAL_ALIGNMENT, composerImpl, 0);
            int keyHash = CompositeKeys.currentHash(composerImpl);
            LocalValueMap localMap = composerImpl.l();
            Modifier materialized = ModifierMaterializer.materialize(composerImpl, weighted);
            ComposeNodeHolder.COMPANION.getClass();
            NodeFactory factory = ComposeNodeConstructors.CONSTRUCTOR;
            composerImpl.a0();
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeKey setMeasurePolicy = ComposeNodeConstructors.SET_MEASURE_POLICY;
            ComposeNodeSetter.set(setMeasurePolicy, composerImpl, columnPolicy);
            ComposeNodeKey setLocalMap = ComposeNodeConstructors.SET_LOCAL_MAP;
            ComposeNodeSetter.set(setLocalMap, composerImpl, localMap);
            ComposeNodeKey setKeyHash = ComposeNodeConstructors.SET_COMPOSITE_KEY_HASH;
            if (composerImpl.inserting || !Equality.areEqual(composerImpl.rememberedValue(), keyHash)) {
                StaticHelpers.configureHandler(keyHash, composerImpl, keyHash, setKeyHash);
            }
            ComposeNodeKey setModifier = ComposeNodeConstructors.SET_MODIFIER;
            ComposeNodeSetter.set(setModifier, composerImpl, materialized);
            // The inner row is emitted through the same factory and setter sequence as the column,
            // and it is closed by the first p(true) after the trailing element.
            RowLayout rowPolicy = RowMeasurer.measurePolicy(SpacingArrangement.DEFAULT, ComposableOwner.ELEMENT_VERTICAL_ALIGNMENT, composerImpl, 0);
            int rowKeyHash = CompositeKeys.currentHash(composerImpl);
            LocalValueMap rowLocalMap = composerImpl.l();
            Modifier rowMaterialized = ModifierMaterializer.materialize(composerImpl, base);
            composerImpl.a0();
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(setMeasurePolicy, composerImpl, rowPolicy);
            ComposeNodeSetter.set(setLocalMap, composerImpl, rowLocalMap);
            if (composerImpl.inserting || !Equality.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                StaticHelpers.configureHandler(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
            }
            ComposeNodeSetter.set(setModifier, composerImpl, rowMaterialized);
            // The title takes a weight-1 slot, so the trailing element keeps its natural width and
            // the title fills the remainder.
            String title = item.title;
            TextType titleType = item.titleType;
            LayoutWeightElement element = new LayoutWeightElement(1.0F, true);
            composerImpl.W(-1164583895);
            composerImpl.p(false);
            ListTexts.title(title, element, titleType, null, true, composerImpl, 24576, 0);
            composerImpl.W(-1164580342);
            // The trailing element's bits are taken from dirty shifted right by 6, placing the
            // trailing and modifier slots where TrailingElement.render expects them.
            if (trailing != null) {
                composerImpl.W(-1164578363);
                composerImpl.p(false);
                TrailingElement.render(trailing, androidx.compose.ui.platform.c.a(modifier.then(base), "ListItem.rightElement"), composerImpl,
                        dirty >> 6 & 0x38e);
            }
            composerImpl.p(false);
            composerImpl.p(true);
            // The subtitle is emitted after the row closes, so it sits below the title line in the
            // column.
            String subtitle = item.subtitle;
            Modifier fullWidth = androidx.compose.foundation.layout.d.c(base, 1.0F);
            composerImpl.W(-50040502);
            composerImpl.p(false);
            ListTexts.subtitle(subtitle, fullWidth, null, null, true, composerImpl, 24624, 4);
            composerImpl.p(true);
        }
        ScopeUpdater scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ContentRestartLambda(item, trailing, modifier, changed, 22);
        }
    }

    /**
     * Renders the item inside a colored surface. The remembered ClickableItemContent lambda
     * captures every argument together with the default color and shape, and that lambda performs
     * the click handling and layout.
     */
    public static final void ClickableListItem(ListItemSource source, Modifier modifier, ListItemClickable clickable, ListItemTrailing trailing, Function0 onClick, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1567668893);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(source) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(clickable) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(trailing) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(true) ? 16384 : 8192;
        }
        // Bits 0xd80000 mark the two slots after the fixed arguments as static. Bit 0x30000000
        // does the same for the last slot before the skip mask is applied.
        int dirty2 = ((0x30000 & changed) == 0 ? dirty | (composerImpl.changed(false) ? 131072 : 65536) : dirty) | 0xd80000;
        // The mask 0x12492493 takes bit 0 and the unchanged bit of every slot, and 306783378 is
        // that mask minus bit 0. Skipping requires all slots to be unchanged, including onClick.
        if (((((0x6000000 & changed) == 0 ? dirty2 | (composerImpl.changedInstance(onClick) ? 67108864 : 33554432) : dirty2) | 0x30000000) & 0x12492493)
                == 306783378 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // withIcon is passed into the content lambda so that it can choose the icon layout;
            // this function makes no other use of the source's type.
            boolean withIcon = source instanceof ListItemWithIcon;
            composerImpl.W(2034538200);
            long color = Colors.DEFAULT_COLOR;
            composerImpl.p(false);
            composerImpl.W(2034541424);
            ShapeToken shape = ComposeLambdaFactory.DEFAULT_SHAPE;
            composerImpl.p(false);
            SurfaceComposable.render(SurfaceStyle.Colored, ComposeLambdaFactory.rememberLambda(-832142448, new ClickableItemContent(modifier, onClick, color, shape, withIcon, clickable, source, trailing), composerImpl), composerImpl, 54);
        }
        ScopeUpdater scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ClickRestartLambda(source, modifier, clickable, trailing, onClick, changed, 4);
        }
    }

    /**
     * Builds a SimpleType for a class descriptor from its type constructor, which must be
     * non-null, and returns a non-nullable type.
     */
    public static final SimpleType createTypeFromClass(Descriptor annotations, DescriptorBase descriptor, List arguments) {
        annotations.getClass();
        descriptor.getClass();
        arguments.getClass();
        ClassifierConstructor constructor = descriptor.getTypeConstructor();
        constructor.getClass();
        return createTypeForConstructor(annotations, constructor, arguments, false);
    }

    /**
     * Routes system back presses to onBack while enabled is true. One BackCallbackState per slot
     * holds the latest onBack and a remembered coroutine scope. An effect keyed on enabled updates
     * it, and a lifecycle observer registers it with the dispatcher.
     */
    public static final void BackHandler(boolean enabled, BlockCallback onBack, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-642000585);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(enabled) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onBack) ? 32 : 16;
        }
        // Skips when neither enabled (slot 2/4) nor onBack (slot 16/32) changed and bit 0 is
        // clear.
        if ((dirty & 0x13) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Holding onBack in a state object lets the callback read the newest lambda without
            // the callback itself being recreated.
            AnimatedState currentOnBack = androidx.compose.runtime.b.l(onBack, composerImpl);
            // The scope holder is remembered once, so launched work survives recompositions of
            // this function.
            Object rememberedScope = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerDefaults.EMPTY;
            if (rememberedScope == empty) {
                TaskScope createdScope = Effects.createScope(composerImpl);
                CoroutineScope2 holder = new CoroutineScope2(createdScope);
                composerImpl.updateRememberedValue(holder);
                rememberedScope = holder;
            }
            TaskScope scope = ((CoroutineScope2) rememberedScope).scope;
            // The callback is created only once, with the initial enabled value. Later changes to
            // enabled reach it through the keyed effect below, not through a new object.
            Object rememberedCallback = composerImpl.rememberedValue();
            if (rememberedCallback == empty) {
                BlockCallback value = (BlockCallback) currentOnBack.getValue();
                BackCallbackState created = new BackCallbackState(enabled);
                rememberedCallback = created;
                created.scope = scope;
                created.onBack = value;
                composerImpl.updateRememberedValue(rememberedCallback);
            }
            BackCallbackState callback = (BackCallbackState) rememberedCallback;
            // The onBack and scope fields are refreshed before the effect and registration steps
            // run, so that both always see the current values.
            boolean callbackChanged = composerImpl.changed((BlockCallback) currentOnBack.getValue()) | composerImpl.changed(scope);
            Object rememberedUpdate = composerImpl.rememberedValue();
            if (callbackChanged || rememberedUpdate == empty) {
                callback.onBack = (BlockCallback) currentOnBack.getValue();
                callback.scope = scope;
                composerImpl.updateRememberedValue(UnitValue.INSTANCE);
            }
            Boolean key = enabled;
            // The effect is rebuilt when the enabled slot reads 4 (changed) or the callback
            // instance changed. launchEffect restarts it whenever key, which is enabled, differs.
            boolean effectInvalid = (dirty & 0xe) == 4 | composerImpl.changedInstance(callback);
            Object rememberedEffect = composerImpl.rememberedValue();
            if (effectInvalid || rememberedEffect == empty) {
                rememberedEffect = new BackEffectLambda(callback, enabled, null, 1);
                composerImpl.updateRememberedValue(rememberedEffect);
            }
            Effects.launchEffect((BlockCallback) rememberedEffect, composerImpl, key);
            BackDispatcherOwner owner = BackDispatcherLocals.current(composerImpl);
            // An owner must be supplied through the composition locals. Without one, this throws
            // IllegalStateException and nothing is registered.
            if (owner == null) {
                Failures.INSTANCE.throwIllegalState("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner");
                return;
            }
            BackDispatcher onBackPressedDispatcher = owner.getOnBackPressedDispatcher();
            // The dispatcher, the lifecycle owner and the callback together decide whether the
            // registration action is rebuilt, so a new lifecycle owner causes registration with
            // that owner.
            LifecycleOwner lifecycleOwner = (LifecycleOwner) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            boolean registrationInvalid = composerImpl.changedInstance(onBackPressedDispatcher) | composerImpl.changedInstance(lifecycleOwner) | composerImpl.changedInstance(callback);
            Object rememberedRegistration = composerImpl.rememberedValue();
            if (registrationInvalid || rememberedRegistration == empty) {
                rememberedRegistration = new LifecycleLambdas(onBackPressedDispatcher, lifecycleOwner, callback, 8);
                composerImpl.updateRememberedValue(rememberedRegistration);
            }
            Effects.observeLifecycle(lifecycleOwner, onBackPressedDispatcher, (Action) rememberedRegistration, composerImpl);
        }
        ScopeUpdater restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new BackHandlerRestart(enabled, onBack, changed);
        }
    }

    /**
     * Builds a SimpleType for constructor. It takes a shortcut to the declaration's default type,
     * or else computes a member scope from the kind of declaration, and then delegates to
     * createTypeWithScope.
     */
    public static SimpleType createTypeForConstructor(Descriptor annotations, ClassifierConstructor constructor, List arguments, boolean nullable) {
        annotations.getClass();
        constructor.getClass();
        arguments.getClass();
        // The shortcut applies only with no annotations, no arguments, a non-nullable type and a
        // non-null declaration. For example, a plain class reference with no type arguments
        // returns the shared default type.
        if (annotations.isEmpty() && arguments.isEmpty() && !nullable && constructor.getDeclaration() != null) {
            ClassifierBase declaration = constructor.getDeclaration();
            declaration.getClass();
            SimpleType defaultType = declaration.getDefaultType();
            defaultType.getClass();
            return defaultType;
        }
        // From here on, the declaration may be null; a null matches none of the instanceof checks
        // and, unless constructor is an IntersectionType, ends at the unsupported report.
        ClassifierBase declaration = constructor.getDeclaration();
        ProcessContext memberScope;
        // A type parameter borrows the member scope of its own default type.
        if (declaration instanceof TypeParameter) {
            memberScope = ((TypeParameter) declaration).getDefaultType().getMemberScope();
        } else {
            // For classes, DescriptorIds.checkModule is applied to the declaration's module before
            // any scope is computed.
            boolean isClass = declaration instanceof DescriptorBase;
            DescriptorBase classDescriptor = null;
            if (isClass) {
                int marker = DescriptorIds.MARKER;
                ModuleInfo module = DescriptorChecks.moduleOf(declaration);
                module.getClass();
                DescriptorIds.checkModule(module);
                boolean noArguments = arguments.isEmpty();
                Target refiner = Target.INSTANCE;
                // With no arguments, the refined scope is used; when it returns null, the default
                // scope is used instead.
                if (noArguments) {
                    DescriptorBase descriptor = (DescriptorBase) declaration;
                    if (descriptor instanceof DescriptorBase) {
                        classDescriptor = descriptor;
                    }
                    if (classDescriptor != null) {
                        memberScope = classDescriptor.getRefinedScope(refiner);
                        if (memberScope == null) {
                            memberScope = descriptor.getDefaultScope();
                            memberScope.getClass();
                        }
                    } else {
                        memberScope = descriptor.getDefaultScope();
                        memberScope.getClass();
                    }
                } else {
                    // With arguments, a substitution from the constructor and the argument list
                    // selects the refined scope for that substitution, falling back to
                    // getScopeFor(substitution) when the refined one is null.
                    DescriptorBase descriptor = (DescriptorBase) declaration;
                    ArgumentHolder substitution = TypeMapper.INSTANCE.createSubstitution(constructor, arguments);
                    if (descriptor instanceof DescriptorBase) {
                        classDescriptor = descriptor;
                    }
                    if (classDescriptor != null) {
                        memberScope = classDescriptor.getRefinedScopeFor(substitution, refiner);
                        if (memberScope == null) {
                            memberScope = descriptor.getScopeFor(substitution);
                            memberScope.getClass();
                        }
                    } else {
                        memberScope = descriptor.getScopeFor(substitution);
                        memberScope.getClass();
                    }
                }
            } else if (declaration instanceof TypeAliasBase) {
                // A type alias gets an error scope of kind SCOPE_FOR_ABBREVIATION_TYPE named after
                // the alias, instead of a real member scope.
                memberScope = ErrorScopes.create(ErrorScopeKind.SCOPE_FOR_ABBREVIATION_TYPE, true, ((TypeAliasBase) declaration).getName().value);
            } else {
                // Any classifier kind other than the above is reported and gives null, except for
                // an intersection type, whose scope is built from its supertypes.
                if (!(constructor instanceof IntersectionType)) {
                    PrimitiveFactory.reportUnsupported("Unsupported classifier: ", declaration, " for constructor: ", constructor);
                    return null;
                }
                memberScope = MemberScopes.create("member scope for intersection type", ((IntersectionType) constructor).supertypes);
            }
        }
        // The ActionHandler captures the same inputs so that a refined type can be rebuilt from
        // them later.
        return createTypeWithScope(annotations, constructor, arguments, nullable, memberScope, new ActionHandler(annotations, constructor, arguments, nullable));
    }

    /**
     * Wraps content in a box that reacts to pull-to-refresh gestures. When defaults apply, it
     * creates a saved PullState, a default alignment and a default indicator. It then attaches a
     * PullToRefreshElement with the fixed threshold and emits content followed by the indicator.
     */
    public static final void PullToRefreshBox(boolean refreshing, Function0 onRefresh, Modifier modifier, PullState state, ContentAlignment alignment, ContentScope indicator, ValueCallback content,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-532332839);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(refreshing) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onRefresh) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(modifier) ? 256 : 128;
        }
        // 0x400 is set when the caller did not report the state slot, and 0x36000 marks the
        // alignment and indicator slots as static.
        int dirty2 = ((changed & 0xc00) == 0 ? dirty | 0x400 : dirty) | 0x36000;
        if ((0x180000 & changed) == 0) {
            dirty2 |= composerImpl.changedInstance(content) ? 1048576 : 524288;
        }
        PullState actualState;
        ContentAlignment actualAlignment;
        ContentScope actualIndicator;
        // The group runs unless bit 0 is clear and all masked slots report unchanged (0x92493
        // masked to 599186); on a skip, the passed state, alignment and indicator are reused.
        if (composerImpl.N(dirty2 & 1, (0x92493 & dirty2) != 599186)) {
            composerImpl.startDefaults();
            int dirty3;
            // Caller bit 0 with valid defaults means the defaults were already resolved, so the
            // passed state, alignment and indicator are used as they are.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                dirty3 = dirty2 & ~0x1c00;
                actualState = state;
                actualAlignment = alignment;
                actualIndicator = indicator;
            } else {
                // In the defaults path, the passed state, alignment and indicator are replaced by
                // the saved state, DEFAULT_BOX_ALIGNMENT and an indicator lambda bound to that
                // state and refreshing.
                Object[] inputs = new Object[0];
                Object remembered = composerImpl.rememberedValue();
                if (remembered == ComposerDefaults.EMPTY) {
                    remembered = new SaverLambdas(13);
                    composerImpl.updateRememberedValue(remembered);
                }
                Function0 init = (Function0) remembered;
                // rememberSaved with PullState.SAVER restores the pull state after configuration
                // changes and process recreation; its empty input array means it is never reset by
                // key.
                actualState = (PullState) ComposeLambdaFactory.rememberSaved(inputs, PullState.SAVER, init, composerImpl, 384);
                dirty3 = dirty2 & ~0x1c00;
                actualAlignment = ComposableOwner.DEFAULT_BOX_ALIGNMENT;
                actualIndicator = ComposeLambdaFactory.rememberLambda(1028036671, new IndicatorLambdas(actualState, refreshing, 1), composerImpl);
            }
            composerImpl.endDefaults();
            float threshold = PullRefreshDefaults.THRESHOLD;
            // The element receives refreshing, onRefresh, the state and the threshold, so drags
            // past the threshold start onRefresh and refreshing drives the indicator.
            Modifier refreshModifier = modifier.then(new PullToRefreshElement(refreshing, onRefresh, actualState, threshold));
            BoxPolicy policy = BoxMeasurer.measurePolicy(actualAlignment, false);
            int keyHash = CompositeKeys.currentHash(composerImpl);
            LocalValueMap localMap = composerImpl.l();
            Modifier materialized = ModifierMaterializer.materialize(composerImpl, refreshModifier);
            ComposeNodeHolder.COMPANION.getClass();
            NodeFactory factory = ComposeNodeConstructors.CONSTRUCTOR;
            composerImpl.a0();
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(ComposeNodeConstructors.SET_MEASURE_POLICY, composerImpl, policy);
            ComposeNodeSetter.set(ComposeNodeConstructors.SET_LOCAL_MAP, composerImpl, localMap);
            ComposeNodeKey setKeyHash = ComposeNodeConstructors.SET_COMPOSITE_KEY_HASH;
            if (composerImpl.inserting || !Equality.areEqual(composerImpl.rememberedValue(), keyHash)) {
                StaticHelpers.configureHandler(keyHash, composerImpl, keyHash, setKeyHash);
            }
            ComposeNodeSetter.set(ComposeNodeConstructors.SET_MODIFIER, composerImpl, materialized);
            // The content's flags reuse the slot bits shifted into its own argument position, with
            // 6 marking the box-scope receiver as static.
            Integer contentFlags = dirty3 >> 15 & 0x70 | 6;
            androidx.compose.foundation.layout.b boxScope = androidx.compose.foundation.layout.b.a;
            content.invoke(boxScope, composerImpl, contentFlags);
            // The indicator is emitted after content, so the box draws it on top of the content.
            actualIndicator.invoke(boxScope, composerImpl, dirty3 >> 12 & 0x70 | 6);
            composerImpl.p(true);
        } else {
            composerImpl.skipToGroupEnd();
            actualState = state;
            actualAlignment = alignment;
            actualIndicator = indicator;
        }
        ScopeUpdater scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new PullRefreshRestart(refreshing, onRefresh, modifier, actualState, actualAlignment, actualIndicator, content, changed);
        }
    }

    /**
     * Builds a SimpleTypeImpl whose refinement action is an ActionHandler over the same inputs. It
     * adds an AnnotatedSimpleType wrapper only when annotations is non-empty.
     */
    public static final SimpleType createSimpleType(ProcessContext memberScope, Descriptor annotations, ClassifierConstructor constructor, List arguments, boolean nullable) {
        annotations.getClass();
        constructor.getClass();
        arguments.getClass();
        memberScope.getClass();
        SimpleTypeImpl simpleType = new SimpleTypeImpl(constructor, arguments, nullable, memberScope, new ActionHandler(memberScope, annotations, constructor, arguments, nullable));
        if (annotations.isEmpty()) {
            return simpleType;
        }
        return new AnnotatedSimpleType(simpleType, annotations);
    }

    /**
     * An alpha of exactly 1 returns the same modifier; any other value adds a graphics layer with
     * that alpha.
     */
    public static final Modifier withAlpha(Modifier modifier, float alpha) {
        if (alpha == 1.0F) {
            return modifier;
        }
        return androidx.compose.ui.graphics.a.c(modifier, 0.0F, 0.0F, alpha, null, 520187);
    }

    /**
     * Unlike createSimpleType, the caller provides the refinement action here, so
     * createTypeForConstructor can supply its own handler.
     */
    public static final SimpleType createTypeWithScope(Descriptor annotations, ClassifierConstructor constructor, List arguments, boolean nullable, ProcessContext memberScope, Action refinedTypeFactory) {
        annotations.getClass();
        constructor.getClass();
        arguments.getClass();
        memberScope.getClass();
        SimpleTypeImpl simpleType = new SimpleTypeImpl(constructor, arguments, nullable, memberScope, refinedTypeFactory);
        if (annotations.isEmpty()) {
            return simpleType;
        }
        return new AnnotatedSimpleType(simpleType, annotations);
    }

    /**
     * Strips prefix from a dotted class name. For name "a.b.C" and prefix "a.b", the prefix
     * matches and is followed by '.', so the result is "C". Name "a.bc" keeps its full value, and
     * a name equal to the prefix gives ROOT.
     */
    public static final TypedPair2 getRelativeClassName(TypedPair2 name, TypedPair2 prefix) {
        name.getClass();
        prefix.getClass();
        // This guard returns the name unchanged when the prefix check fails or the character after
        // the prefix is not a dot, so a prefix never cuts a segment in half.
        if (!name.equals(prefix) && !prefix.isRoot()) {
            String full = name.asString();
            String start = prefix.asString();
            if (!StringOps.regionMatches(full, start, false) || full.charAt(start.length()) != '.') {
                return name;
            }
        }
        // A root prefix strips nothing, so the name comes back unchanged.
        if (!prefix.isRoot()) {
            if (name.equals(prefix)) {
                TypedPair2 root = TypedPair2.ROOT;
                root.getClass();
                return root;
            }
            // The +1 skips the dot that separates the prefix from the rest.
            return new TypedPair2(name.asString().substring(prefix.asString().length() + 1));
        }
        return name;
    }

    /**
     * min is tested before max, so when min exceeds max any value below min returns min. For
     * example, clampFloat(5, 10, 0) returns 10.
     */
    public static float clampFloat(float f, float min, float max) {
        if (f < min) {
            return min;
        }
        if (f > max) {
            return max;
        }
        return f;
    }

    /**
     * Serializes the values map. It writes a 2-byte magic number, version 1, the entry count, and
     * one writeTypedValue record per entry in the map's iteration order. The result must not
     * exceed 10240 bytes.
     */
    public static byte[] serializeToBytes(OutputData data) {
        data.getClass();
        HashMap values = data.values;
        ByteArrayOutputStream stream;
        DataOutputStream output;
        IOException e;
        try {
            if (false) {
                throw (IOException) null;
            }
            stream = new ByteArrayOutputStream();
            output = new DataOutputStream(stream);
        } catch (IOException e1) {
            e = e1;
            int tag = WorkLogTags.INIT;
            WorkLogger.get().getClass();
            return new byte[0];
        }
        byte[] bs;
        // IOExceptions raised while writing or closing are logged through WorkLogger and give an
        // empty array. Other throwables, such as the size limit below, propagate after
        // Closeables.closeFinally runs.
        try {
            // Header: magic number, then format version
            output.writeShort(-21521);
            output.writeShort(1);
            // The count is written before the entries, so a reader knows how many typed records
            // follow the header.
            output.writeInt(values.size());
            for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                writeTypedValue(output, (String) entry.getKey(), entry.getValue());
            }
            output.flush();
            // The limit is checked after all entries are written, so oversized data is fully
            // encoded before it is rejected.
            if (output.size() > 10240) {
                throw new IllegalStateException("Data cannot occupy more than 10240 bytes when serialized");
            }
            bs = stream.toByteArray();
        } catch (Throwable e1) {
            try {
                throw e1;
            } catch (Throwable e2) {
                try {
                    Closeables.closeFinally(output, e1);
                    throw e2;
                } catch (IOException e3) {
                    e = e3;
                    int tag = WorkLogTags.INIT;
                    WorkLogger.get().getClass();
                    return new byte[0];
                }
            }
        }
        try {
            output.close();
            bs.getClass();
            return bs;
        } catch (IOException e1) {
            e = e1;
        }
        int tag = WorkLogTags.INIT;
        WorkLogger.get().getClass();
        return new byte[0];
    }

    /**
     * Same clamping order as clampFloat: clampInt(5, 10, 0) returns 10 because the lower bound is
     * tested first.
     */
    public static int clampInt(int i, int min, int max) {
        if (i < min) {
            return min;
        }
        if (i > max) {
            return max;
        }
        return i;
    }

    /**
     * Creates a dynamic proxy that implements only type, which must be an interface for
     * Proxy.newProxyInstance. ProxyHandler answers calls from map and list, and the hash code and
     * string form are computed lazily once on first use.
     */
    public static final Object createProxyInstance(Class type, Map map, List list) {
        type.getClass();
        list.getClass();
        // Both LazyValue wrappers defer their work, so building the proxy costs nothing until
        // hashCode or toString is first called.
        HashLambdas hashFunction = new HashLambdas(map, 3);
        LazyValue hashValue = new LazyValue(hashFunction);
        ToStringLambdas stringFunction = new ToStringLambdas(1, type, map);
        LazyValue stringValue = new LazyValue(stringFunction);
        Object proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new ProxyHandler(type, map, stringValue, hashValue, list));
        proxy.getClass();
        return proxy;
    }

    public static CommonHolder getCommonHolder() {
        if (CommonHolder.instance != null) {
            return CommonHolder.instance;
        }
        synchronized (CommonHolder.class) {
            if (CommonHolder.instance == null) {
                CommonHolder.instance = new CommonHolder(0);
            }
        }
        return CommonHolder.instance;
    }

    /**
     * Draws a small triangle stroke near the right edge of bounds. The path runs from (0,0) to
     * (5dp·s, 5dp·s) to (10dp·s, 0), where s is style.scale. It is then translated, rotated about
     * the scope center and stroked with a 2.5dp line.
     */
    public static final void drawTriangleIndicator(DensityScope scope, PathShape path, Bounds bounds, long color, float alpha, DrawStyle style) {
        PathImpl pathImpl = (PathImpl) path;
        // The path is reset first because callers pass in the same remembered path on every frame.
        pathImpl.reset();
        pathImpl.path.moveTo(0.0F, 0.0F);
        float baseWidth = scope.toPx(10.0F);
        float scale = style.scale;
        pathImpl.lineTo(baseWidth * scale / 2.0F, scope.toPx(5.0F) * scale);
        pathImpl.lineTo(scope.toPx(10.0F) * scale, 0.0F);
        // The radius is half the smaller side of bounds. For bounds of 100 by 60 px, the radius is
        // 30.
        float radius = Math.min(bounds.right - bounds.left, bounds.bottom - bounds.top) / 2.0F;
        float halfWidth = scope.toPx(10.0F) * scale / 2.0F;
        // x places the triangle's middle on the bounds' right-hand radius. With a center x of 50,
        // a radius of 30 and a half width of 10 px, x = 70.
        float x = Float.intBitsToFloat((int) (bounds.center() >> 32)) + radius - halfWidth;
        float y = Float.intBitsToFloat((int) (bounds.center() & 0xffffffffL)) - scope.toPx(2.5F);
        // Packs x into the high and y into the low 32 bits of an offset
        pathImpl.translate((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL);
        float degrees = style.rotation - scope.toPx(2.5F);
        long pivot = scope.getCenter();
        DrawContextImpl context = scope.getDrawContext();
        long size = context.getSize();
        // The canvas is saved before the rotation is applied, and the finally block restores the
        // size, so the rotation never affects later drawing.
        context.getCanvas().save();
        try {
            ((TransformScope) context.transform).rotate(pivot, degrees);
            DensityScope.drawPath(scope, pathImpl, color, alpha, new StrokeStyle(scope.toPx(2.5F), 0.0F, 0, 0, null, 30), 48);
        } finally {
            StaticHelpers.flushAndSetLong(context, size);
        }
    }

    /**
     * Equal bounds collapse to the lower type; only differing bounds produce a FlexibleTypePair.
     */
    public static final ResolvedType unionOf(SimpleType lower, SimpleType upper) {
        lower.getClass();
        upper.getClass();
        if (lower.equals(upper)) {
            return lower;
        }
        return new FlexibleTypePair(lower, upper);
    }

    /**
     * Writes one record: a tag byte (0 to 14, matching readTypedValue), then the payload, then the
     * key as UTF. Arrays are tagged by exact element class, so an Object[] holding Integers is
     * rejected.
     */
    public static final void writeTypedValue(DataOutputStream stream, String key, Object value) throws IOException {
        if (value == null) {
            stream.writeByte(0);
        } else if (value instanceof Boolean) {
            stream.writeByte(1);
            stream.writeBoolean((Boolean) value);
        } else if (value instanceof Byte) {
            stream.writeByte(2);
            stream.writeByte(((Number) value).byteValue());
        } else if (value instanceof Integer) {
            stream.writeByte(3);
            stream.writeInt(((Number) value).intValue());
        } else if (value instanceof Long) {
            stream.writeByte(4);
            stream.writeLong(((Number) value).longValue());
        } else if (value instanceof Float) {
            stream.writeByte(5);
            stream.writeFloat(((Number) value).floatValue());
        } else if (value instanceof Double) {
            stream.writeByte(6);
            stream.writeDouble(((Number) value).doubleValue());
        } else if (value instanceof String) {
            stream.writeByte(7);
            stream.writeUTF((String) value);
        } else {
            // Values that are neither a supported scalar nor an array fail with their class name,
            // and no key is written for them.
            if (!(value instanceof Object[])) {
                Class valueClass = value.getClass();
                ArgumentErrors.fail(TypeRegistry.INSTANCE.kotlinClass(valueClass).displayName(), "Unsupported value type ");
                return;
            }
            // The array's runtime class, not its contents, selects the tag.
            Object[] os = (Object[]) value;
            Class arrayClass = os.getClass();
            Registry registry = TypeRegistry.INSTANCE;
            KotlinClass arrayType = registry.kotlinClass(arrayClass);
            int type;
            if (arrayType.equals(registry.kotlinClass(Boolean[].class))) {
                type = 8;
            } else if (arrayType.equals(registry.kotlinClass(Byte[].class))) {
                type = 9;
            } else if (arrayType.equals(registry.kotlinClass(Integer[].class))) {
                type = 10;
            } else if (arrayType.equals(registry.kotlinClass(Long[].class))) {
                type = 11;
            } else if (arrayType.equals(registry.kotlinClass(Float[].class))) {
                type = 12;
            } else if (arrayType.equals(registry.kotlinClass(Double[].class))) {
                type = 13;
            } else {
                if (!arrayType.equals(registry.kotlinClass(String[].class))) {
                    ArgumentErrors.fail(registry.kotlinClass(os.getClass()).getQualifiedName(), "Unsupported value type ");
                    return;
                }
                type = 14;
            }
            // Array records are the tag, then an int length, then the elements; readTypedValue
            // sizes its array from that length.
            stream.writeByte(type);
            stream.writeInt(os.length);
            // Each element is written with its tag's primitive writer. An element that is not of
            // the expected type, such as a null in an Integer[], is written as false, 0, 0L, 0.0F
            // or 0.0.
            for (Object element : os) {
                Boolean booleanValue = null;
                Byte byteValue = null;
                Integer intValue = null;
                Long longValue = null;
                Float floatValue = null;
                Double doubleValue = null;
                String stringValue = null;
                if (type == 8) {
                    if (element instanceof Boolean) {
                        booleanValue = (Boolean) element;
                    }
                    stream.writeBoolean(booleanValue != null ? booleanValue.booleanValue() : false);
                } else if (type == 9) {
                    if (element instanceof Byte) {
                        byteValue = (Byte) element;
                    }
                    stream.writeByte(byteValue != null ? (int) byteValue.byteValue() : 0);
                } else if (type == 10) {
                    if (element instanceof Integer) {
                        intValue = (Integer) element;
                    }
                    stream.writeInt(intValue != null ? intValue.intValue() : 0);
                } else if (type == 11) {
                    if (element instanceof Long) {
                        longValue = (Long) element;
                    }
                    stream.writeLong(longValue != null ? longValue.longValue() : 0L);
                } else if (type == 12) {
                    if (element instanceof Float) {
                        floatValue = (Float) element;
                    }
                    stream.writeFloat(floatValue != null ? floatValue.floatValue() : 0.0F);
                } else if (type == 13) {
                    if (element instanceof Double) {
                        doubleValue = (Double) element;
                    }
                    stream.writeDouble(doubleValue != null ? doubleValue.doubleValue() : 0.0);
                } else if (type == 14) {
                    if (element instanceof String) {
                        stringValue = (String) element;
                    }
                    // Null elements are written as a marker string
                    if (stringValue == null) {
                        stringValue = "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d";
                    }
                    stream.writeUTF(stringValue);
                }
            }
        }
        // The key comes after the value, so a reader must consume the value before the key.
        stream.writeUTF(key);
    }

    /**
     * Decodes navigation arguments into an instance of type. It reads the entry's saved Bundle, or
     * uses an empty one when none exists, and maps each declared argument name to its type.
     * NavArgsDecoder then serves both to the class serializer.
     */
    public static final Object readNavArgs(NavArgsSource entry, KotlinClass type) {
        entry.getClass();
        type.getClass();
        Bundle bundle = entry.savedState.read();
        if (bundle == null) {
            bundle = Bundles.of(Arrays.copyOf(new Pair2[0], 0));
        }
        // The LinkedHashMap keeps the destination's argument order, and its capacity is sized from
        // the argument count so it does not rehash.
        Map map = entry.destination.getArguments();
        LinkedHashMap arguments = new LinkedHashMap<>(MapCapacity.of(map.size()));
        for (Map.Entry argument : (Set<Map.Entry>) map.entrySet()) {
            arguments.put(argument.getKey(), ((ArgValue) argument.getValue()).type);
        }
        SerializerInterface serializer = Serializers.forClass(type);
        NavArgsDecoder decoder = new NavArgsDecoder(bundle, arguments);
        return ((SerializerInterface) serializer).deserialize(decoder);
    }

    /**
     * Checks the header written by serializeToBytes. A magic number mismatch fails with the value
     * read, and any version other than 1 fails before the count is read.
     */
    public static final void readHeader(DataInputStream stream) throws IOException {
        short magic = stream.readShort();
        if (magic == -21521) {
            short version = stream.readShort();
            if (version == 1) {
                return;
            }
            FormatErrors.fail(StaticHelpers.concatNumber(version, "Unsupported version number: "));
            return;
        }
        FormatErrors.fail(StaticHelpers.concatNumber(magic, "Magic number doesn't match: "));
    }

    /**
     * Walks the tree in three levels. Each top-level item supplies metadata, and each nested item
     * supplies a location. Every leaf becomes one created item, so two top items with three nested
     * items of one leaf each give six results, in traversal order.
     */
    public ArrayList collectItems(com.squareup.wire.b root) {
        ArrayList list = new ArrayList<>();
        for (Object item : getTopLevelItems(root)) {
            TokenMetadata metadata = extractMetadata(item);
            for (Object nested : getNestedItems(item)) {
                TokenInfo location = extractLocation(nested);
                for (Object leaf : getLeafItems(nested)) {
                    list.add(createItem(leaf, metadata, location));
                }
            }
        }
        return list;
    }

    /**
     * True when a subclass's getProvider returns a non-null value.
     */
    public boolean hasProvider() {
        return getProvider() != null;
    }

    /**
     * Provides the location shared by all leaves under one nested item in collectItems.
     */
    public abstract TokenInfo extractLocation(Object item);

    /**
     * Lists the first-level items of root; an empty list makes collectItems return an empty
     * result.
     */
    public abstract List getTopLevelItems(Object root);

    public abstract ProviderType getProvider();

    /**
     * Provides the metadata shared by all leaves under one top-level item.
     */
    public abstract TokenMetadata extractMetadata(Object item);

    public abstract List getNestedItems(Object item);

    public abstract List getLeafItems(Object item);

    /**
     * Combines a leaf with its top-level metadata and nested location into one result element.
     */
    public abstract Object createItem(Object leaf, TokenMetadata metadata, TokenInfo location);

    /**
     * Writes one value to the given writer; failures surface as IOException.
     */
    public abstract void writeValue(ValueWriter writer, Object value) throws IOException;

    public ItemTreeBuilder(int i) {}
}
