/*
 * Implements many small interfaces in one class. The variant fixed at construction chooses
 * behaviour in the methods that have several forms. The instrument, record and registry methods do
 * nothing, return this or return shared no-op objects, so calls can be chained with no effect.
 * computeScaleFactor works on two floats packed into one long and returns a packed pair, and
 * findValueByNumber maps enum numbers to constants. The security getters call standard JCA
 * factories, and the static helpers build network attributes, open GET connections, look up colour
 * bytes and wrap types.
 */
package unnamed;

import android.content.pm.PackageManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.time.Instant;
import java.util.Collections;
import java.util.Map;

public class MultiServiceProvider implements LongInstrument, DoubleInstrument, AnimationStarter, ColorBytesSource, ScaleStrategy, SecurityFactory, RecordBuilder, InstrumentBuilder, Finishable, ProviderBuilder, RegistryBuilder, EnumValueMap {
    /**
     * In computeScaleFactor, 0 to 2 pick a form and any other value uses the last form. In
     * findValueByNumber, 22 to 28 pick an enum and any other value uses TargetEnum.
     */
    public final int variant;

    public MultiServiceProvider(int i) {
        this.variant = i;
    }

    @Override
    public void add(long value, AttributeBag attributes) {
    }

    @Override
    public InstrumentHandle buildInstrument() {
        return NoopInstrument.INSTANCE;
    }

    /**
     * Returns this so record setters chain while nothing is stored.
     */
    @Override
    public RecordBuilder setTimestamp(Instant instant) {
        return this;
    }

    @Override
    public RecordBuilder setContext(RecordContext context) {
        return this;
    }

    @Override
    public void end() {
    }

    @Override
    public void emit() {
    }

    /**
     * Each size packs the raw float bits of one component in the high 32 bits and another in the
     * low 32 bits. The result repeats one scale in both halves. Float division by a zero source
     * component yields Infinity or NaN rather than an exception.
     */
    @Override
    public long computeScaleFactor(long srcSize, long dstSize) {
        switch (this.variant) {
            case 0:
                // Takes the larger of the two per-component ratios, so the scaled source covers
                // the destination. For source (100,50) and destination (200,200), the ratios are 2
                // and 4, and the result is 4 packed into both halves.
                float max = Math.max(Float.intBitsToFloat((int) (dstSize >> 32)) / Float.intBitsToFloat((int) (srcSize >> 32)), Float.intBitsToFloat((int) (dstSize & 4294967295L)) / Float.intBitsToFloat((int) (srcSize & 4294967295L)));
                long packed = (4294967295L & Float.floatToRawIntBits(max)) | ((long) Float.floatToRawIntBits(max) << 32);
                int i = ScaleFactors.defaultValue;
                return packed;
            case 1:
                // Uses only the high components. For a source of 100 and a destination of 250, 2.5
                // goes into both halves.
                float ratio = Float.intBitsToFloat((int) (dstSize >> 32)) / Float.intBitsToFloat((int) (srcSize >> 32));
                long packed2 = ((long) Float.floatToRawIntBits(ratio) << 32) | (4294967295L & Float.floatToRawIntBits(ratio));
                int i2 = ScaleFactors.defaultValue;
                return packed2;
            case 2:
                float c = ScaleMath.fitScale(srcSize, dstSize);
                long packed3 = ((long) Float.floatToRawIntBits(c) << 32) | (4294967295L & Float.floatToRawIntBits(c));
                int i3 = ScaleFactors.defaultValue;
                return packed3;
            default:
                // A source that already fits in both components keeps scale 1.0 instead of being
                // enlarged. For example, source (50,50) inside destination (100,80) gives 1.0.
                // Otherwise the fitScale result is used.
                if (Float.intBitsToFloat((int) (srcSize >> 32)) <= Float.intBitsToFloat((int) (dstSize >> 32)) && Float.intBitsToFloat((int) (srcSize & 4294967295L)) <= Float.intBitsToFloat((int) (dstSize & 4294967295L))) {
                    long packed4 = (4294967295L & Float.floatToRawIntBits(1.0f)) | ((long) Float.floatToRawIntBits(1.0f) << 32);
                    int i4 = ScaleFactors.defaultValue;
                    return packed4;
                }
                float c2 = ScaleMath.fitScale(srcSize, dstSize);
                long packed5 = ((long) Float.floatToRawIntBits(c2) << 32) | (4294967295L & Float.floatToRawIntBits(c2));
                int i5 = ScaleFactors.defaultValue;
                return packed5;
        }
    }

    @Override
    public ProtoEnum findValueByNumber(int number) {
        switch (this.variant) {
            case 22:
                return OptionEnum.forNumber(number);
            case 23:
                // Number 0 gives DECLARATION, 1 gives UNVERIFIED, and any other number gives null.
                if (number != 0) {
                    if (number != 1) {
                        return null;
                    }
                    return VerificationState.UNVERIFIED;
                }
                return VerificationState.DECLARATION;
            case 24:
                return FeatureEnum.forNumber(number);
            case 25:
                return EncodingEnum.forNumber(number);
            case 26:
                return FormatEnum.forNumber(number);
            case 27:
                return ValidationEnum.forNumber(number);
            case 28:
                return RetentionEnum.forNumber(number);
            // Also reached by variants 0 to 3 and by every other variant not listed.
            default:
                return TargetEnum.forNumber(number);
        }
    }

    @Override
    public Signature getSignature(String str) throws NoSuchAlgorithmException {
        return Signature.getInstance(str);
    }

    @Override
    public RecordBuilder getRequestHeader(AttributeHolder key, Object obj) {
        return this;
    }

    @Override
    public KeyFactory getKeyFactory() throws NoSuchAlgorithmException {
        // Always asks for DSA, whatever the variant. It throws NoSuchAlgorithmException when no
        // installed provider offers it.
        return KeyFactory.getInstance("DSA");
    }

    @Override
    public Object runAnimation(CoroutineScope3 scope, Float f, Float f2, Function1 onUpdate, SuspendedCall2 context) {
        // Animates from f with a spec built from f2, forwarding each update to onUpdate. The
        // suspension marker is passed back unchanged so the caller suspends; any other result is
        // cast to AnimationResult.
        Object result = AnimationRunner.animate(scope, f.floatValue(), ComposeUtils.animationSpec(28, 0.0f, f2.floatValue()), androidx.compose.foundation.gestures.a.b, onUpdate, context);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return (AnimationResult) result;
    }

    @Override
    public RecordBuilder setBody(String str) {
        return this;
    }

    @Override
    public void record(double d, AttributeBag attributes) {
    }

    @Override
    public AlgorithmParameters getAlgorithmParameters(String str) throws NoSuchAlgorithmException {
        return AlgorithmParameters.getInstance(str);
    }

    @Override
    public MessageDigest getMessageDigest(String str) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(str);
    }

    @Override
    public RegistryHandle build() {
        return NoopRegistry.INSTANCE;
    }

    public android.content.pm.Signature[] getPackageSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        // Flag 64 is PackageManager.GET_SIGNATURES. An unknown package name throws
        // NameNotFoundException.
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    @Override
    public byte[] getRgbBytes(int i) {
        return toRgbBytes(i);
    }

    public static NetworkAttributes buildNetworkAttributes(NetworkState networkState) {
        // The getClass call serves as a null check, throwing NullPointerException when
        // networkState is null.
        networkState.getClass();
        AttributeMapBuilder builder = new AttributeMapBuilder();
        builder.put("network.connection.type", networkState.connectionType.getValue());
        builder.put("network.connection.subtype", networkState.subtype);
        CarrierInfo carrierInfo = networkState.carrier;
        // When there is no carrier, each of the four carrier keys is given a null value.
        builder.put("network.carrier.name", carrierInfo != null ? carrierInfo.name : null);
        builder.put("network.carrier.mcc", carrierInfo != null ? carrierInfo.mcc : null);
        builder.put("network.carrier.mnc", carrierInfo != null ? carrierInfo.mnc : null);
        builder.put("network.carrier.icc", carrierInfo != null ? carrierInfo.icc : null);
        return builder.build();
    }

    public static LockGuard openGetConnection(String str) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
        httpURLConnection.setRequestMethod("GET");
        // openConnection alone does not connect. Calling connect here makes network failures
        // surface as IOException from this method.
        httpURLConnection.connect();
        return new LockGuard(httpURLConnection, 1);
    }

    public static byte[] toRgbBytes(int color) {
        Map map;
        // Builds the map once under the ColorEntry class lock, and later calls reuse the same
        // unmodifiable map.
        synchronized (ColorEntry.class) {
            if (ColorEntry.cachedMap == null) {
                ColorEntry.cachedMap = Collections.unmodifiableMap(ColorEntry.buildMap());
            }
            map = ColorEntry.cachedMap;
        }
        // The int is boxed to an Integer key, and a colour with no entry returns null.
        ColorEntry entry = (ColorEntry) map.get(color);
        if (entry == null) {
            return null;
        }
        int argb = entry.color;
        // Takes red, green and blue from bits 16-23, 8-15 and 0-7 and drops alpha. For example,
        // 0xFF336699 gives 0x33, 0x66, 0x99, and 0x99 is stored as the byte -103.
        short[] shorts = {(short) ((argb >> 16) & 255), (short) ((argb >> 8) & 255), (short) (argb & 255)};
        return new byte[]{(byte) shorts[0], (byte) shorts[1], (byte) shorts[2]};
    }

    /**
     * Returns the type itself if it is already a KotlinTypeWrapper. Otherwise it returns a
     * non-nullable wrapped copy when the type qualifies, or null when it does not.
     */
    public static KotlinTypeWrapper wrapIfEligible(TypeNode type, boolean allowWrapping) {
        type.getClass();
        if (type instanceof KotlinTypeWrapper) {
            return (KotlinTypeWrapper) type;
        }
        type.getConstructor();
        boolean pass;
        // Only a type whose constructor descriptor is a TypeParameter, or a TypeAlias, can
        // qualify.
        if ((type.getConstructor().getDescriptor() instanceof TypeParameter) || (type instanceof TypeAlias)) {
            ClassifierRef classifier = type.getConstructor().getDescriptor();
            TypeParameterRef typeParameterRef = classifier instanceof TypeParameterRef ? (TypeParameterRef) classifier : null;
            // A TypeParameterRef that is not open qualifies outright. Otherwise, when
            // allowWrapping is set and the descriptor is a TypeParameter, the type qualifies if
            // canBeNull holds. In every other case it qualifies when TypeMatcher finds no match.
            if (typeParameterRef == null || typeParameterRef.isOpen) {
                pass = !allowWrapping || !(type.getConstructor().getDescriptor() instanceof TypeParameter) ? !TypeMatcher.matches(CryptoUtils.createContext(false, null, 24), ByteReader.unwrap(type), ChildSelector.ROOT_OPTION) : TypeChecks.canBeNull(type);
            } else {
                pass = true;
            }
        } else {
            pass = false;
        }
        if (pass) {
            if (type instanceof ValueArgument) {
                ValueArgument argument = (ValueArgument) type;
                Objects2.areEqual(argument.left.getConstructor(), argument.right.getConstructor());
            }
            // Nullability is removed from the unwrapped type before wrapping, and the
            // allowWrapping flag is carried into the wrapper.
            return new KotlinTypeWrapper(ByteReader.unwrap(type).withNullability(false), allowWrapping);
        }
        return null;
    }
}
