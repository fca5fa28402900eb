/*
 * Wraps one helper object in value and lets the final kind field, fixed by the constructor, decide
 * how the many implemented interfaces use it; most methods cast value to the type their kind
 * expects. The constructors set up the roles: a copied Bundle read by the gcm.n. field getters,
 * fling-decay math over a DecayCalculator, packed int and long lists written with a varint size
 * prefix, ASN.1 content written as DER, a gauge MetricBuilder, bucket boundaries, a sink for
 * varint output, and an observer that receives forwarded callbacks. Other methods treat value as a
 * LinkedList of IdRange for an id pool, a GaloisField for error-correcting decode, or toolbar,
 * navigation, swipe and JSON parsing helpers. Roles share no state beyond value itself, which the
 * list, id-range and builder roles change in place.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.compose.foundation.text.input.internal.StatelessInputConnection;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.MissingFormatArgumentException;
import java.util.WeakHashMap;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds one helper object whose type and behaviour are selected by {@link #kind}.
 */
public class MultiTypeHolder implements FutureResolver, BucketFinder, CornerSizeOperator, ResponseConverter, PackedListBuilder,
NeighborFunction, MenuCallback, MarkerInterface, ProcessableContent, AnnotationValueVisitor, GaugeBuilder, Callback2,
DecaySpec, ContentCommitter, ViewPredicate {

    /**
     * Selects the branch taken by the switch-based methods and fixes which type value must hold;
     * being final, a holder keeps one role for its lifetime.
     */
    public final int kind;
    /**
     * The wrapped helper; a method cast for another kind's type fails with ClassCastException.
     */
    public Object value;

    /**
     * Kinds 6, 7, 9, 10 and 21 get a fresh container or the default config; any other number, for
     * example 3, falls to the default branch and gets a ServiceHolder over a MultiServiceProvider
     * built with 12.
     */
    public MultiTypeHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6: ((MultiTypeHolder)this).value = new EntryVector(new VectorEntry[16]);break;
            case 7: ((MultiTypeHolder)this).value = new VarInt32List();break;
            case 9: ((MultiTypeHolder)this).value = new Int64List();break;
            case 10: MultiTypeHolder.this.value = new ArrayList<>();break;
            case 21: MultiTypeHolder.this.value = InstrumentationConfig.DEFAULT;break;
            default: MultiTypeHolder.this.value = new ServiceHolder(new MultiServiceProvider(12));
        }
    }

    /**
     * Leaves value null, so the caller has to assign value before calling any method that casts
     * it.
     */
    public MultiTypeHolder(int kind, boolean empty) {this.kind = kind;}

    /**
     * Stores only the content, under kind 13, which getContent and write read back.
     */
    public MultiTypeHolder(AlgorithmName algorithm, Asn1Value content) {this.kind = 13; this.value = content;}
    public MultiTypeHolder(Object content, int kind) {this.kind = kind; this.value = content;}

    /**
     * Kind 24 keeps the observer so handleEvent, onSuccess and onError can forward to it.
     */
    public MultiTypeHolder(Callback2 observer, SubscriptionAdapter adapter) {this.kind = 24; value = observer;}

    /**
     * Derives fling decay parameters from screen density for kind 26; getValue, computeValue,
     * computeDerivative and getDurationNanos all read the resulting DecayCalculator.
     */
    public MultiTypeHolder(UnitConverter converter) {
        this.kind = 26;
        float friction = ScrollDefaults.FRICTION;
        DecayCalculator calculator = new DecayCalculator();
        calculator.friction = friction;
        float density = converter.getDensity();
        float decelerationRate = DecayConstants.DECELERATION_RATE;
        // The coefficient scales linearly with density: at density 2.0 it is 2 × 386.0878 × 160 ×
        // 0.84 ≈ 103,780, and computeValue multiplies it by friction.
        calculator.physicalCoefficient = density * 386.0878F * 160.0F * 0.84F;
        value = calculator;
    }

    /**
     * Validates the boundaries, then unboxes them into the double[] that findIndex and
     * findIndexDouble search; an element that is not a Double makes the lambda's cast throw
     * ClassCastException.
     */
    public MultiTypeHolder(List boundaries) {
        this.kind = 1;
        BucketBoundaries.validate(boundaries);
        value = boundaries.stream().mapToDouble(boundary -> (Double) boundary).toArray();
    }

    public MultiTypeHolder(Bundle data) {
        this.kind = 12;
        // Copies the caller's bundle so later changes to it do not reach the getters; a null
        // argument goes to the null-pointer helper instead.
        if (data != null) {this.value = new Bundle(data);}
        else {Logger2.ListenerErrorHelper.throwNullPointer("data");throw null;}
    }

    /**
     * Prepares a long-valued gauge builder; withDescription and withUnit can overwrite description
     * and unit before createObservableGauge builds from it.
     */
    public MultiTypeHolder(MeterState meterState, String name, String description, String unit, MetricAdvice advice) {
        this.kind = 22;
        MetricBuilder builder = new MetricBuilder(name, MetricKind.GAUGE, NumericKind.LONG, meterState);
        builder.description = description;
        builder.unit = unit;
        builder.advice = advice;
        this.value = builder;
    }

    /**
     * Builds a growable long array holding the given values; null yields an empty array with room
     * for 16.
     */
    public MultiTypeHolder(long[] values) {
        this.kind = 25;
        GrowableLongArray list;
        if (values != null) {
            // The input is copied first, so later writes to the caller's array do not show in the
            // list.
            long[] copy = Arrays.copyOf(values, values.length);
            list = new GrowableLongArray(copy.length);
            int size = list.size;
            if (size < 0) {
                IndexErrors.raise("");
                throw null;
            }
            if (copy.length != 0) {
                // Capacity grows to the larger of the needed length and 1.5 times the old length,
                // e.g. 10 slots holding 8 with 5 more needed grow to max(13, 15) = 15.
                int required = copy.length + size;
                long[] content = list.content;
                if (content.length < required) {
                    list.content = Arrays.copyOf(content, Math.max(required, content.length * 3 / 2));
                }
                long[] target = list.content;
                int currentSize = list.size;
                if (size != currentSize) {
                    ArrayHelpers.copyInto(copy.length + size, size, currentSize, target, target);
                }
                // The copied values are written starting at index size, and size then grows by
                // their count.
                ArrayHelpers.copyInto(size, 0, copy.length, copy, target);
                list.size += copy.length;
            }
        } else {
            list = new GrowableLongArray(16);
        }
        value = list;
    }

    private final void onMenuInit(MenuBuilder builder) {
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder builder, MenuItem item) {
        switch (this.kind) {
            case 11: {
                NavigationBarView navigationBarView = (NavigationBarView) this.value;
                NavigationBarView.access$000(navigationBarView);
                NavigationBarView.access$100(navigationBarView);
                return false;
            }
        }
        return false;
    }

    @Override
    public void onMenuModeChange(MenuBuilder builder) {
        switch (this.kind) {
            case 11:
                break;
            default: {
                ToolbarMenuHost host = (ToolbarMenuHost) this.value;
                boolean overflowMenuShowing = host.decorToolbar.toolbar.isOverflowMenuShowing();
                Window.Callback windowCallback = host.windowCallback;
                // While the overflow menu is showing, panel 108 is closed; otherwise it is opened
                // only when onPreparePanel for panel 0 returns true, so the callback can refuse
                // the menu.
                if (overflowMenuShowing) {
                    windowCallback.onPanelClosed(108, builder);
                    break;
                }
                if (windowCallback.onPreparePanel(0, null, builder)) {
                    windowCallback.onMenuOpened(108, builder);
                }
                break;
            }
        }
    }

    private final void onReset() {
    }

    public MultiTypeHolder(BufferedSink sink) {
        kind = 16;
        // getClass() throws NullPointerException on a null sink, so this constructor never stores
        // null for writeByteString and the varint writers.
        sink.getClass();
        value = sink;
    }

    /**
     * True when the bundle maps "gcm.n.e" or its "gcm.notification.e" variant to exactly "1"; any
     * other value or a missing key gives false.
     */
    public static boolean hasEmergencyFlag(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e"))
                || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * Returns null both for a missing or empty field and for text that is not a decimal int, so
     * callers cannot tell the two apart.
     */
    public Integer getInteger(String key) {
        String o = this.getString(key);
        if (!TextUtils.isEmpty(o)) {
            try {return Integer.parseInt(o);}
            catch (NumberFormatException e) {return null;}
        } else {return null;}
    }

    /**
     * Accepts "1" or any letter case of "true"; a missing key gives null, which parseBoolean turns
     * into false.
     */
    public boolean getBoolean(String key) {
        String o = this.getString(key);
        return "1".equals(o) || Boolean.parseBoolean(o);
    }

    /**
     * Empty, missing and malformed text all give null instead of an exception.
     */
    public JSONArray getJsonArray(String key) {
        String json = this.getString(key);
        if (!TextUtils.isEmpty(json)) {try {return new JSONArray(json);}
            catch (JSONException e) {return null;}}
        else {return null;}
    }

    /**
     * Expects a three-element array [color, int, int]; any problem ends in null rather than a
     * thrown exception.
     */
    public int[] getLightSettings() {
        JSONArray out = this.getJsonArray("gcm.n.light_settings");
        int[] ret = null;
        if (out == null) return null;

        ret = new int[3];

        try {
            // Arrays of any other length go to the JSONException handler and yield null.
            if (out.length() != 3) throw new JSONException("lightSettings don't have all three fields");

            String color = out.optString(0);
            // parseColor throws IllegalArgumentException for unrecognized color text; that, like
            // the -16777216 check, ends in the second catch and null.
            int argb = Color.parseColor(color);
            if (argb == -16777216) throw new IllegalArgumentException("Transparent color is invalid");

            ret[0] = argb;
            // optInt yields 0 for a non-numeric entry, so a second entry of "x" with a third of
            // 300 gives [color, 0, 300].
            ret[1] = out.optInt(1);
            ret[2] = out.optInt(2);
            return ret;
        } catch (JSONException ex) {
            out.toString();
            ret = null;
            return ret;
        } catch (IllegalArgumentException ex) {
            out.toString();
            ex.getMessage();
            ret = null;
            return ret;
        }
    }

    public Object[] getLocalizedArgs(String key) {
        // Reads the array under key + "_loc_args" and turns each entry into its string form with
        // optString; a missing array gives null, an empty one a zero-length array.
        JSONArray out = this.getJsonArray(key.concat("_loc_args"));
        if (out == null) return null;
        int count = out.length();
        String[] array = new String[count];

        for (int i = 0; i < count; i++) {array[i] = out.optString(i);}
        return array;
    }

    /**
     * Reads the resource name under key + "_loc_key"; getString's prefix fallback still applies.
     */
    public String getLocalizedKey(String key) {return this.getString(key.concat("_loc_key"));}

    /**
     * Tries the literal text under key first, then a string resource named by the _loc_key field
     * and formatted with the _loc_args values, and otherwise returns null.
     */
    public String getLocalizedString(Resources res, String pkgName, String key) {
        String text = this.getString(key);
        if (!TextUtils.isEmpty(text)) {return text;}
        else {
            String resourceKey = this.getLocalizedKey(key);
            if (TextUtils.isEmpty(resourceKey)) {return null;}
            else {
                int identifier = res.getIdentifier(resourceKey, "string", pkgName);
                // getIdentifier returns 0 when pkgName has no string resource of that name.
                if (identifier == 0) {return null;}
                else {
                    Object[] args = this.getLocalizedArgs(key);
                    if (args == null) {return res.getString(identifier);}
                    else {
                        try {
                            return res.getString(identifier, args);
                        } catch (MissingFormatArgumentException e) {
                            Arrays.toString(args);
                            return null;
                        }
                    }
                }
            }
        }
    }

    // Falls back to the "gcm.notification." prefix when the "gcm.n." key is absent.
    public String getString(String key) {
        // value must be a Bundle, as the Bundle constructor stores.
        Bundle bundle = (Bundle)this.value;
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            String fallbackKey = !key.startsWith("gcm.n.") ? key : key.replace("gcm.n.", "gcm.notification.");
            // The alternate key is used only if present, e.g. "gcm.n.x" absent but
            // "gcm.notification.x" present reads the latter; otherwise the original key is read.
            if (bundle.containsKey(fallbackKey)) key = fallbackKey;
        }

        return bundle.getString(key);
    }

    public long[] getVibrateTimings() {
        JSONArray out = this.getJsonArray("gcm.n.vibrate_timings");
        if (out == null) return null;

        try {
            // A single entry or none goes to the catch and null; non-numeric entries later become
            // 0 through optLong.
            if (out.length() <= 1) throw new JSONException("vibrateTimings have invalid length");

            int length = out.length();
            long[] timings = new long[length];

            for(int i = 0; i < length; ++i) {
                timings[i] = out.optLong(i);
            }

            return timings;
        } catch (JSONException | NumberFormatException ex) {
            out.toString();
            return null;
        }
    }

    /**
     * Returns a copy holding only "from" and keys starting with "google.c.a."; the loop reads the
     * original's key set while removing from the copy, so the removals do not disturb the
     * iteration.
     */
    public Bundle copyFilteredBundle() {
        Bundle ret = new Bundle((Bundle)this.value);

        for(String key : ((Bundle)this.value).keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                ret.remove(key);
            }
        }

        return ret;
    }

    /**
     * Takes id out of the free ranges kept in value so nextId cannot hand it out; the loop relies
     * on the ranges being ascending and non-overlapping, and ids outside 0..4294967295 reach the
     * argument-error helper.
     */
    public void releaseId(long id) {
        LinkedList<IdRange> ranges = (LinkedList<IdRange>) this.value;

        if (id >= 0L && id <= 4294967295L) {
            this.checkNotEmpty();
            // The two end values trim the last or first range directly; a range left empty, such
            // as [4294967295, 4294967295], is dropped.
            if (id == 4294967295L) {
                IdRange last = (IdRange)ranges.getLast();
                if (last.end != 4294967295L) {
                    this.nextId();
                    return;
                }

                last.end = 4294967294L;
                if (last.start > 4294967294L) {
                    ranges.removeLast();
                }
            } else if (id == 0L) {
                IdRange first = (IdRange)ranges.getFirst();
                if (first.start != 0L) {
                    this.nextId();
                    return;
                }

                first.start = 1L;
                if (first.end < 1L) {
                    ranges.removeFirst();
                }
            } else {
                ListIterator<IdRange> it = ranges.listIterator();

                // Finds the first range whose end is at least id; if that range starts after id,
                // id is not free and the loop stops.
                while(it.hasNext()) {
                    IdRange range = (IdRange)it.next();
                    long end = range.end;
                    if (end >= id) {
                        long start = range.start;
                        if (start > id) {
                            break;
                        }

                        // An id at a range edge trims that edge, e.g. [5,10] with id 5 becomes
                        // [6,10]; a one-element range becomes empty and is removed.
                        if (start == id) {
                            range.start = id + 1L;
                            if (end < range.start) {
                                it.remove();
                            }

                            return;
                        }

                        if (end == id) {
                            range.end = id - 1L;
                            if (start > range.end) {
                                it.remove();
                            }

                            return;
                        }

                        // An id strictly inside splits the range: [5,10] with id 7 becomes [5,6]
                        // followed by [8,10], and ListIterator.add inserts after the current
                        // range, keeping ascending order.
                        it.add(new IdRange(id + 1L, end));
                        range.end = id - 1L;
                        return;
                    }
                }

                this.nextId();
            }
        } else {
            Logger2.ListenerErrorHelper.throwIllegalArgumentMessage(MessageFormatter.format("Value for parameter 'id' was out of bounds, had ", id, ", but should be within [0:4294967295]"));
        }
    }

    /**
     * Hands out the lowest free id by taking the first range's start and advancing it, e.g. [3,3]
     * returns 3 and the emptied range is removed; an empty list fails in checkNotEmpty first.
     */
    public long nextId() {
        this.checkNotEmpty();
        LinkedList<IdRange> ranges = (LinkedList<IdRange>) this.value;
        IdRange range = ranges.getFirst();
        long id = range.start++;
        if (range.start > range.end) {
            ranges.removeFirst();
        }

        return id;
    }

    public void checkNotEmpty() {
        if (((LinkedList<IdRange>) this.value).isEmpty()) {
            Logger2.ListenerErrorHelper.throwIllegalState("No identifiers left for range [0,4294967295]");
        }
    }

    /**
     * getClass() rejects a null byteString before writing; any exception, IOException included, is
     * rethrown unchecked via sneakyThrow.
     */
    public void writeByteString(ByteString byteString) {
        try {
            byteString.getClass();
            ((BufferedSink)this.value).write(byteString);
        }
        catch (Throwable t) {throw sneakyThrow(t);}
    }

    /**
     * Writes number as an unsigned base-128 varint, low seven bits first, with bit 0x80 on every
     * byte but the last: 300 becomes 0xAC 0x02. The unsigned shift makes a negative value take
     * five bytes.
     */
    public void writeVarInt32(int number) {
        try {
            while((number & -128) != 0) {
                ((BufferedSink)this.value).writeByte(number & 127 | 128);
                number >>>= 7;
            }

            ((BufferedSink)this.value).writeByte(number);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Same encoding for a long; a negative value takes ten bytes because all 64 bits are shifted
     * through, and IOException is declared rather than rethrown unchecked.
     */
    public void writeVarInt64(long number) throws IOException {
        while((number & -128L) != 0L) {
            ((BufferedSink)this.value).writeByte((int)number & 127 | 128);
            number >>>= 7;
        }

        ((BufferedSink)this.value).writeByte((int)number);
    }

    @Override
    public void writeTo(OutputStream stream) throws IOException {
        // Writes the element count as an INT32 varint prefix, then the list's own values; kind 7
        // uses the VarInt32List, any other kind the Int64List.
        switch (this.kind) {
            case 7: {
                VarInt32List list = ((VarInt32List)this.value);
                int size = list.size;
                ValueAdapter adapter = ValueAdapter.INT32;
                Integer boxedSize = size;
                adapter.getClass();
                stream.getClass();
                BufferedSink sink = Okio.buffer(Okio.sink(stream));
                // emit() pushes the buffered prefix into stream before writeValues writes straight
                // to stream; without it the prefix could reach stream after the values or not at
                // all.
                adapter.encode(sink, boxedSize);sink.emit();
                list.writeValues(stream);
                break;
            }
            default:
                Int64List list = ((Int64List)this.value);
                int size = list.size;
                ValueAdapter adapter = ValueAdapter.INT32;
                Integer boxedSize = size;
                adapter.getClass();
                stream.getClass();
                BufferedSink sink = Okio.buffer(Okio.sink(stream));
                adapter.encode(sink, boxedSize);sink.emit();
                list.writeValues(stream);
        }
    }

    @Override
    public boolean commitContent(ImeContentInfo contentInfo, int flags, Bundle extras) {
        StatelessInputConnection thisWrap = (StatelessInputConnection) value;
        // When bit 0 of flags is set, permission for the content is requested first; a failure is
        // logged and the commit returns false.
        if ((flags & 1) != 0) {
            try {((InputContentInfo) ((ObjectWrapper) contentInfo.impl).target).requestPermission();} catch (Exception e) {
                thisWrap.logDebug("Can't insert content from IME; requestPermission() failed, " + e);
                return false;}
            InputContentInfo info = (InputContentInfo) ((ObjectWrapper) contentInfo.impl).target;
            info.getClass();
            // The content info goes into a copy of extras, or a new bundle when extras is null, so
            // the caller's bundle is left unchanged.
            Bundle b = extras == null ? new Bundle() : new Bundle(extras);
            b.putParcelable("EXTRA_INPUT_CONTENT_INFO", info);
            extras = b;}
        StatelessInputConnection.access$getSession$p(thisWrap);
        ObjectWrapper first = (ObjectWrapper) contentInfo.impl;
        ObjectWrapper second = (ObjectWrapper) contentInfo.impl;

        ClipDescription clipDescription = ((InputContentInfo) first.target).getDescription();
        Uri contentUri = ((InputContentInfo) second.target).getContentUri();
        // The clip holds one item, the content URI, under the content's own description.
        ClipData.Item item = new ClipData.Item(contentUri);
        ClipData thisClip = new ClipData(clipDescription, item);
        ClipDescription description = ((InputContentInfo) second.target).getDescription();
        Uri linkUri = ((InputContentInfo) second.target).getLinkUri();
        if (extras == null) {
            Bundle emptyExtras = Bundle.EMPTY;
        }
        throw null;
    }

    @Override
    public Object convert(Object body) {
        ResponseBody responseBody = (ResponseBody)body;
        try {
            JsonObjectReader reader = (JsonObjectReader)this.value;
            Reader charStream = responseBody.charStream();
            reader.requireArgument(charStream, "r");
            ReaderConfig config = reader.config;
            ParserFactory factory = reader.factory;

            factory.getClass();
            IoContext context = factory.createContext(new ContentSource(charStream, true), false);
            int defaultFeatures = CharParser.DEFAULT_FEATURES;
            int parserFeatures = factory.parserFeatures;
            ValueCodec codec = factory.codec;
            SymbolTable rootSymbols = factory.rootSymbols;
            int factoryFeatures = factory.factoryFeatures;
            int hashSeed = rootSymbols.hashSeed;
            TableInfo tableInfo = (TableInfo) rootSymbols.tableInfo.get();
            // Each call gets a new child symbol table derived from the factory's root table and
            // its hash seed.
            SymbolTable symbols = new SymbolTable(rootSymbols, factoryFeatures, hashSeed, tableInfo);
            CharParser parser = new CharParser(context, parserFeatures, charStream, codec, symbols);
            config.getClass();
            return reader.readValue(parser);
        } finally {responseBody.close();}
    }

    @Override
    public void handleEvent(SubscriptionHandle event) {
        ((Callback2) this.value).handleEvent(event);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        e.getClass();
        try {if (e instanceof TimeoutException) {e = new ServiceTimeoutException("Connect to RuStore timeout exception");}} catch (Throwable caught) {
            e = new CompositeError(ErrorHelpers.describe(caught), (Throwable) ArrayHelpers.firstOrNull(new Throwable[]{e}));
        }

        ((Callback2)this.value).onError(e);
    }

    @Override
    public PackedListBuilder addAll(Collection values) {
        switch (this.kind) {
            case 7: {
                VarInt32List thisVarInt32 = (VarInt32List) value;
                thisVarInt32.addAll(values);
                return this;
            }
            default: {
                Int64List thisInt64 = (Int64List) value;
                thisInt64.addAll(values);
                return this;
            }
        }
    }

    @Override
    public int size() {
        switch (this.kind) {
            case 7: {
                VarInt32List thisVarInt32 = (VarInt32List) value;
                return thisVarInt32.size;
            }
            default: {
                Int64List thisInt64 = (Int64List) value;
                return thisInt64.size;
            }
        }
    }

    @Override
    public Object getContent() {
        return (Asn1Value) value;
    }

    @Override
    public void write(OutputStream stream) {
        try {
            Asn1Value content = (Asn1Value) this.value;
            if (content instanceof Asn1Collection) {
                Iterator iterator = Asn1Collection.elementsOf(content).iterator();
                while (true) {
                    ElementIterator elements = (ElementIterator) iterator;
                    if (!elements.hasNext()) {
                        return;
                    }
                    stream.write(((Asn1Value) elements.next()).toASN1Primitive().getEncoded("DER"));
                }
            }
            byte[] encoded = content.toASN1Primitive().getEncoded("DER");
            // Skip the tag and length octets, write only the contents.
            int i;
            // With a short-form length the loop stops at once: 04 03 AA BB CC keeps i at 1, offset
            // becomes 2 and the three content bytes are written.
            for (i = 1; (encoded[i] & 0xff) > 127; i++) {}
            int offset = i + 1;
            stream.write(encoded, offset, encoded.length - offset);
        } catch (Throwable t) {
            // IOException from stream escapes unchecked, since write declares none.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onSuccess(Object o) {
        ((Callback2)this.value).onSuccess(o);
    }

    @Override
    public Object chain(ResultCompleter completer) {
        FutureChain impl = (FutureChain) this.value;
        StateChecks.require("The result can only set once!", impl.completer == null);
        impl.completer = completer;
        return "FutureChain[" + impl + "]";
    }

    @Override
    public float getStartValue() {
        return 0.0F;
    }

    @Override
    public void reset() {
        switch (this.kind) {
            case 1:
                break;
            case 7: {
                VarInt32List thisVarInt32 = (VarInt32List)this.value;
                thisVarInt32.buffer.clear();
                break;
            }
            default: {
                Int64List thisInt64 = (Int64List)this.value;
                thisInt64.buffer.clear();break;
            }
        }
    }

    @Override
    public long getDurationNanos(float velocity) {
        return (long) (Math.exp(((DecayCalculator) value).deceleration(velocity) / (DecayConstants.DECELERATION_RATE - 1.0)) * 1000.0) * 1000000L;
    }

    @Override
    public float computeDerivative(long playTimeNanos, float velocity) {
        long timeMillis = playTimeNanos / 1000000L;
        FlingResult spring = ((DecayCalculator) this.value).flingInfo(velocity);
        long durationMs = spring.durationMillis;
        // A zero or negative duration samples the spline at its end, fraction 1.
        float velocityCoefficient = SplineTable.sample(durationMs > 0 ? (float) timeMillis / durationMs : 1.0F).velocityCoefficient;
        return Math.signum(spring.initialVelocity) * velocityCoefficient * spring.distance / durationMs * 1000.0F;
    }

    /**
     * Enum, value and class-literal entries are ignored.
     */
    @Override public void visit(Name name, NamePair enumClass, Name entryName) {}

    @Override public void visitValue(Name name, Object argument) {}

    @Override public void visitClassLiteral(Name name, ClassLiteral literal) {}

    /**
     * Returning null gives no visitor for nested annotations.
     */
    @Override
    public AnnotationValueVisitor visitAnnotation(NamePair classId, Name name) {
        return null;
    }

    @Override
    public ArrayValueVisitor visitArray(Name name) {
        // Only an array argument named "b" gets a visitor, an ArrayVisitorAdapter bound to this
        // holder and built with 2; any other name gets null.
        if ("b".equals(name.asString())) {
            return new ArrayVisitorAdapter(this, 2);
        }
        return null;
    }

    @Override
    public CornerValue transformCorner(CornerValue corner) {
        if (corner instanceof RelativeCornerValue) {
            return corner;
        }
        return new InsetCornerValue(-((MaterialShapeDrawable) value).getStrokeInsetLength(), corner);
    }

    @Override
    public Object resolve(Query query) {
        return ((ResolverHost) value).delegate.resolve(query);
    }

    @Override
    public ObservableGauge createObservableGauge(Consumer callback) {
        MetricBuilder builder = (MetricBuilder)this.value;
        return builder.build(MetricKind.OBSERVABLE_GAUGE, callback);
    }
    @Override
    public GaugeBuilder withDescription() {
        MetricBuilder builder = (MetricBuilder) value;
        builder.description = "The number of items queued";
        return this;
    }

    @Override
    public GaugeBuilder withUnit() {
        MetricBuilder builder = (MetricBuilder) value;
        builder.unit = "1";
        return this;
    }

    @Override
    public float getValue(float initialValue, float velocity, long playTimeNanos) {
        long nanosPerMilli = 1000000;
        long playTimeMillis = playTimeNanos / nanosPerMilli;
        DecayCalculator spring = (DecayCalculator) this.value;
        FlingResult springState = spring.flingInfo(velocity);
        long durationMillis = springState.durationMillis;
        // Time is truncated to whole milliseconds first; with no positive duration the fraction is
        // pinned to 1, the end of the fling.
        float fraction = durationMillis > 0 ? ((float) playTimeMillis) / ((float) durationMillis) : 1.0f;
        return (Math.signum(springState.initialVelocity) * springState.distance * SplineTable.sample(fraction).distanceCoefficient) + initialValue;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 21:
                return "SdkConfigProvider{instrumentationConfig=" + (InstrumentationConfig) value + "}";
            case 22:
                MetricBuilder builder = (MetricBuilder)this.value;
                return builder.describe(this.getClass().getSimpleName());
            default: return super.toString();
        }
    }

    @Override
    public int findIndex(AttributeSet[] attributes, long measurement) {
        return BucketBoundaries.findBucketIndex(measurement, (double[]) this.value);
    }

    @Override
    public float computeValue(float initialValue, float velocity) {
        DecayCalculator calculator = (DecayCalculator)this.value;
        double deceleration = calculator.deceleration(velocity);
        double rate = DecayConstants.DECELERATION_RATE;
        double coefficient = calculator.friction * calculator.physicalCoefficient;
        float distance = (float) (Math.exp(rate / (rate - 1.0) * deceleration) * coefficient);
        return Math.signum(velocity) * distance + initialValue;
    }

    @Override
    public int findIndexDouble(AttributeSet[] attributes, double measurement) {
        return BucketBoundaries.findBucketIndex(measurement, (double[]) this.value);
    }

    @Override
    public Iterable collectDescriptors(Object classDescriptor) {
        DescriptorMapper mapper = (DescriptorMapper) this.value;
        Collection typeParameters = ((DescriptorBase) classDescriptor).typeConstructor().supertypes();
        // getClass() throws NullPointerException if supertypes() returned null.
        typeParameters.getClass();
        Iterable iterable = (Iterable) typeParameters;
        ArrayList result = new ArrayList<>();
        for (TypeParameter typeParameter : (Iterable<TypeParameter>) iterable) {
            ClassifierRef classifier = typeParameter.constructor().declaration();
            DescriptorBase mapped = null;
            ClassifierRef original;
            if (classifier != null) {
                original = classifier.original();
            } else {
                original = null;
            }
            DescriptorBase descriptor;
            if (original instanceof DescriptorBase) {
                descriptor = (DescriptorBase) original;
            } else {
                descriptor = null;
            }
            if (descriptor != null) {
                mapped = mapper.map(descriptor);
                if (mapped == null) {
                    mapped = descriptor;
                }
            }
            if (mapped != null) {
                result.add(mapped);
            }
        }
        return result;
    }

    @Override
    public boolean matches(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.value;
        boolean canDismiss = behavior.canSwipeDismissView(view);
        int rtl = 0;
        if (canDismiss) {
            if (view.getLayoutDirection() == 1) {
                rtl = 1;
            }
            int swipeDirection = behavior.swipeDirection;
            // The slide goes left for direction 0 in right-to-left layouts or direction 1 in
            // left-to-right ones, otherwise right; a 300 px view with direction 1 in LTR moves by
            // −300.
            int offset = swipeDirection == 0 && rtl != 0 || swipeDirection == 1 && rtl == 0 ? -view.getWidth() : view.getWidth();
            WeakHashMap viewState = androidx.core.view.b.a;
            view.offsetLeftAndRight(offset);
            view.setAlpha(0.0F);
            DismissListener listener = behavior.listener;
            if (listener != null) {
                listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    // Reed-Solomon error correction: fixes the received words in place and returns the number of corrected errors.
    public int decode(int twoS, int[] received) throws DecodingException {
        // coefficients starts as received itself; only the fixes at the end write into received.
        int[] coefficients = received;
        GaloisField field = (GaloisField) this.value;
        int length = received.length;
        int index = 0;
        if (length != 0) {
            int length1 = received.length;
            // Leading zeros are stripped into a copy so the first coefficient is nonzero: {0, 0,
            // 5, 7} becomes {5, 7}, and all zeros become {0}.
            if (length1 > 1 && received[0] == 0) {
                int firstNonZero;
                for (firstNonZero = 1; firstNonZero < length1 && received[firstNonZero] == 0; firstNonZero++) {}
                if (firstNonZero == length1) {
                    coefficients = new int[]{0};
                } else {
                    int count = length1 - firstNonZero;
                    coefficients = new int[count];
                    System.arraycopy(received, firstNonZero, coefficients, 0, count);
                }
            }
            // Syndrome i is the polynomial evaluated at expTable[generatorBase + i]; if all are
            // zero, 0 is returned and received is untouched.
            int[] syndromes = new int[twoS];
            int noError = 1;
            for (int i = 0; i < twoS; i++) {
                int exponent = field.generatorBase + i;
                int point = field.expTable[exponent];
                int evaluation;
                // Point 0 leaves only the constant term, the last coefficient; point 1 sums all
                // coefficients, which in this field is XOR; other points use Horner's rule with
                // field multiplication.
                if (point == 0) {
                    evaluation = coefficients[coefficients.length - 1];
                } else if (point == 1) {
                    int count = coefficients.length;
                    evaluation = 0;
                    for (int j = 0; j < count; j++) {
                        int coefficient = coefficients[j];
                        GaloisField preset = GaloisField.PRESET;
                        evaluation ^= coefficient;
                    }
                } else {
                    evaluation = coefficients[0];
                    int count = coefficients.length;
                    for (int j = 1; j < count; j++) {
                        evaluation = field.multiply(point, evaluation) ^ coefficients[j];
                    }
                }
                // Stored in reverse so the syndrome polynomial lists its highest-degree
                // coefficient first, the same order as coefficients.
                syndromes[twoS - 1 - i] = evaluation;
                if (evaluation != 0) {
                    noError = 0;
                }
            }
            if (noError != 0) {
                return 0;
            }
            FieldPolynomial rLast = new FieldPolynomial(field, syndromes);
            field.getClass();
            FieldPolynomial zero = field.zero;
            if (twoS >= 0) {
                // The other start polynomial is x^twoS, twoS + 1 coefficients with a leading 1;
                // the one of higher degree becomes rLast, the first dividend.
                int[] monomial = new int[twoS + 1];
                monomial[0] = 1;
                FieldPolynomial r = new FieldPolynomial(field, monomial);
                if (r.degree() >= rLast.degree()) {
                    FieldPolynomial temp = r;
                    r = rLast;
                    rLast = temp;
                }
                FieldPolynomial t = field.one;
                FieldPolynomial tLast = zero;
                // Extended Euclid: divide until deg r < twoS / 2, while t tracks the multiplier of
                // the syndrome polynomial; with twoS 4 the loop stops once r has degree 1.
                while (r.degree() * 2 >= twoS) {
                    if (r.isZero()) {
                        throw new DecodingException("r_{i-1} was zero");
                    }
                    // Inverse of r's top coefficient, reused for every quotient term of this
                    // division.
                    int dltInverse = field.inverse(r.coefficient(r.degree()));
                    FieldPolynomial q = zero;
                    // Long division of rLast by r: each pass adds scale·x^degreeDiff to q and
                    // subtracts r times it from rLast until rLast's degree falls below r's.
                    while (rLast.degree() >= r.degree() && !rLast.isZero()) {
                        int degreeDiff = rLast.degree() - r.degree();
                        int scale = field.multiply(rLast.coefficient(rLast.degree()), dltInverse);
                        if (degreeDiff >= 0) {
                            FieldPolynomial term;
                            if (scale == 0) {
                                term = zero;
                            } else {
                                // Coefficients run highest degree first, so {scale, 0, …, 0} of
                                // length degreeDiff + 1 is the monomial scale·x^degreeDiff.
                                int[] termCoefficients = new int[degreeDiff + 1];
                                termCoefficients[0] = scale;
                                term = new FieldPolynomial(field, termCoefficients);
                            }
                            q = q.addOrSubtract(term);
                            int[] rCoefficients = (int[]) r.coefficients;
                            GaloisField rField = (GaloisField) r.field;
                            if (degreeDiff >= 0) {
                                FieldPolynomial product;
                                if (scale == 0) {
                                    product = rField.zero;
                                } else {
                                    int size = rCoefficients.length;
                                    // The degreeDiff trailing zeros multiply r·scale by
                                    // x^degreeDiff.
                                    int[] productCoefficients = new int[degreeDiff + size];
                                    for (; index < size; index++) {
                                        productCoefficients[index] = rField.multiply(rCoefficients[index], scale);
                                    }
                                    product = new FieldPolynomial(rField, productCoefficients);
                                }
                                rLast = rLast.addOrSubtract(product);
                                // index is shared across passes and must return to 0, or the next
                                // product would skip its coefficients.
                                index = 0;
                                continue;
                            }
                            ArgumentErrors.raise();
                            return 0;
                        }
                        ArgumentErrors.raise();
                        return 0;
                    }
                    GaloisField qField = (GaloisField) q.field;
                    if (qField.equals((GaloisField) t.field)) {
                        FieldPolynomial product;
                        if (!q.isZero() && !t.isZero()) {
                            int[] qCoefficients = (int[]) q.coefficients;
                            int qSize = qCoefficients.length;
                            int[] tCoefficients = (int[]) t.coefficients;
                            int tSize = tCoefficients.length;
                            // Schoolbook product q·t; partial products are XORed in because field
                            // addition is XOR.
                            int[] productCoefficients = new int[qSize + tSize - 1];
                            for (int i = 0; i < qSize; i++) {
                                int qCoefficient = qCoefficients[i];
                                for (int j = 0; j < tSize; j++) {
                                    productCoefficients[i + j] ^= qField.multiply(qCoefficient, tCoefficients[j]);
                                }
                            }
                            product = new FieldPolynomial(qField, productCoefficients);
                        } else {
                            product = qField.zero;
                        }
                        // New t = q·t + tLast, the Euclid update of the multiplier.
                        FieldPolynomial newT = product.addOrSubtract(tLast);
                        // After a good division rLast's degree is below r's and the pairs rotate;
                        // anything else reports a state error.
                        if (rLast.degree() < r.degree()) {
                            FieldPolynomial remainder = rLast;
                            rLast = r;
                            r = remainder;
                            tLast = t;
                            index = 0;
                            t = newT;
                            continue;
                        }
                        StateErrors.raise("Division algorithm failed to reduce polynomial? r: ", rLast, ", rLast: ", r);
                        return 0;
                    }
                    Logger2.ListenerErrorHelper.throwIllegalArgumentMessage("GenericGFPolys do not have same GenericGF field");
                    return 0;
                }
                // t(0) must be nonzero so t and r can be normalized by its inverse into sigma and
                // omega.
                int sigmaTildeAtZero = t.coefficient(0);
                if (sigmaTildeAtZero == 0) {
                    throw new DecodingException("sigmaTilde(0) was zero");
                }
                FieldPolynomial[] sigmaOmega = new FieldPolynomial[2];
                int inverse = field.inverse(sigmaTildeAtZero);
                sigmaOmega[0] = t.scale(inverse);
                sigmaOmega[1] = r.scale(inverse);
                FieldPolynomial sigma = sigmaOmega[0];
                FieldPolynomial omega = sigmaOmega[1];
                int numErrors = sigma.degree();
                int[] errorLocations;
                // With one error the location is sigma's degree-1 coefficient; otherwise each
                // nonzero field element is tried as a root of sigma and each root's inverse is a
                // location, and fewer roots than sigma's degree raises DecodingException.
                if (numErrors == 1) {
                    errorLocations = new int[]{sigma.coefficient(1)};
                } else {
                    errorLocations = new int[numErrors];
                    int found = 0;
                    for (int i = 1; i < field.size && found < numErrors; i++) {
                        if (sigma.evaluateAt(i) == 0) {
                            errorLocations[found] = field.inverse(i);
                            found++;
                        }
                    }
                    if (found != numErrors) {
                        throw new DecodingException("Error locator degree does not match number of roots");
                    }
                }
                int locationCount = errorLocations.length;
                int[] errorMagnitudes = new int[locationCount];
                for (int i = 0; i < locationCount; i++) {
                    int xiInverse = field.inverse(errorLocations[i]);
                    int denominator = 1;
                    for (int j = 0; j < locationCount; j++) {
                        if (i != j) {
                            int term = field.multiply(errorLocations[j], xiInverse);
                            // (term & 1) == 0 ? term | 1 : term & ~1 equals term ^ 1, i.e. 1 +
                            // term in this field, so denominator is the product of (1 + Xj·Xi⁻¹)
                            // over j ≠ i.
                            denominator = field.multiply(denominator, (term & 1) == 0 ? term | 1 : term & ~1);
                        }
                    }
                    // Forney's formula: magnitude = omega(Xi⁻¹) / denominator, times Xi⁻¹ again
                    // when generatorBase is nonzero.
                    int magnitude = errorMagnitudes[i] = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator));
                    if (field.generatorBase != 0) {
                        errorMagnitudes[i] = field.multiply(magnitude, xiInverse);
                    }
                }
                int i = 0;
                while (i < errorLocations.length) {
                    int last = received.length - 1;
                    int location = errorLocations[i];
                    if (location != 0) {
                        // A location's field log counts positions from the end of received: length
                        // 10 and log 3 give index 6; a log past the start raises
                        // DecodingException.
                        int position = last - field.logTable[location];
                        if (position < 0) {
                            throw new DecodingException("Bad error location");
                        }
                        received[position] ^= errorMagnitudes[i];
                        i++;
                        continue;
                    }
                    ArgumentErrors.raise();
                    return 0;
                }
                // The result is the number of symbols corrected in received.
                return errorLocations.length;
            }
            ArgumentErrors.raise();
            return 0;
        }
        ArgumentErrors.raise();
        return 0;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked, so any Throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t) so the
        // compiler sees that branch end.
        throw (T) thrown;
    }
}
