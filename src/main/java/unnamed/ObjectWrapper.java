/*
 * Acts as a single adapter for many unrelated roles, selected by the constructor through an int
 * kind tag and an untyped delegate. Roles include a LongAdder counter, RecyclerView child removal,
 * image-reader forwarding, a histogram instrument builder, SQL argument binding, class lookup, and
 * image memory-cache lookup and keying. Each interface method casts delegate to the type it
 * expects, so it works only on a wrapper built for that role; otherwise it fails with
 * ClassCastException. onFailure, onSuccess and toString branch on kind rather than on delegate's
 * type.
 */
package unnamed;

import android.content.ClipDescription;
import android.graphics.Bitmap;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputContentInfo;

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import coil.memory.MemoryCache$Key;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.LongAdder;
import java.util.logging.Level;

public class ObjectWrapper implements Invokable, Callback, AttributeProvider, ResultListener, ImageSource, AnnotatedReader, ValueSupplier, InstrumentBuilder, FutureListener, Labeled, ResultSink {
    /**
     * Values set here include 0, 2, 8, 20 and 24, plus whatever callers pass; onFailure checks for
     * 1 and toString checks for 4, 6 and 20.
     */
    public final int kind;
    /**
     * Assigned only in constructors; its runtime type must match the role whose methods are
     * called.
     */
    public Object delegate;

    public ObjectWrapper(QuirkRegistry fb) {
        kind = 0;
        delegate = fb.get(CaptureSessionOnClosedNotCalledQuirk.class);
    }

    /**
     * delegate stays null and the boolean is never read, so this differs from ObjectWrapper(int)
     * only by skipping the default delegate.
     */
    public ObjectWrapper(int kind, boolean inlineClass) {
        this.kind = kind;
    }

    public ObjectWrapper(int kind) {
        this.kind = kind;
        // Kind 13 gets EnumMapFactory(25) on API 28 and up and EnumMapFactory(26) below; kind 21
        // gets an empty Region; every other kind gets a LongAdder, which add, reset, sum,
        // getAndReset and toString for kind 4 rely on.
        delegate = switch (kind) {
            case 13 -> (Build.VERSION.SDK_INT >= 28) ? new EnumMapFactory(25) : new EnumMapFactory(26);
            case 21 -> new Region();
            default -> new LongAdder();
        };
    }

    /**
     * On API 30 and up the Builder30 also keeps the view; older levels use Builder20 instead.
     */
    public ObjectWrapper(View view) {
        kind = 24;
        if (Build.VERSION.SDK_INT >= 30) {
            Builder30 controller = new Builder30(view, 26);
            controller.view = view;
            delegate = controller;
        } else {
            delegate = new Builder20(view, 26);
        }
    }

    /**
     * Here the Builder30 has no view and uses the given insets controller directly.
     */
    public ObjectWrapper(WindowInsetsController insetsController) {
        kind = 24;
        Builder30 controller = new Builder30(null, 26);
        controller.insetsController = insetsController;
        delegate = controller;
    }

    /**
     * Starts a double-valued histogram builder; the setters change the shared state and return
     * this for chaining, and build turns it into an instrument.
     */
    public ObjectWrapper(MeterContext output, String name) {
        kind = 20;
        delegate = new InstrumentBuilderState(
                name,
                InstrumentType.HISTOGRAM,
                NumericKind.DOUBLE,
                output
        );
    }

    /**
     * dataFetcherFactory is not kept; the LoaderCore serves getCachedBitmap and computeCacheKey.
     */
    public ObjectWrapper(LoaderCore r, TokenApi dataFetcherFactory) {
        kind = 8;
        delegate = r;
    }

    public ObjectWrapper(Object d, int kind) {
        this.kind = kind;
        delegate = d;
    }

    public ObjectWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        kind = 2;
        delegate = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public String getLabel() {
        return ((QueryStatement) delegate).sql;
    }

    @Override
    public AttributeBundle getAttributes(Map map) {

        return (AttributeBundle) delegate;
    }

    /**
     * Builds a binary class name by turning dots in the relative name into '$', then prefixing the
     * package unless it is root. For example, package a.b with Outer.Inner gives a.b.Outer$Inner.
     * The getClass() calls act as null checks. The result is null when the class is missing or
     * fromClass returns null; otherwise it is the ClassInfo wrapped with kind 5.
     */
    public ObjectWrapper loadClass(NamePair classId, NameTable strings) {
        classId.getClass();
        strings.getClass();

        String c = classId.relativeName.asString().replace('.', '$');
        c.getClass();

        QualifiedName pack = classId.packageName;

        if (!pack.isRoot())
            c = pack + "." + c;

        // initialize is false, so looking up the class runs none of its static initializers.
        Class klass = tryLoadClass((ClassLoader) delegate, c);
        if (klass != null) {
            ClassInfo result = CollectionUtils.fromClass(klass);
            if (result != null)
                return new ObjectWrapper(result, 5);
        }

        return null;
    }

    /**
     * For codes 6, 7 and 8, reason must be a Throwable or the cast throws; every code is then
     * passed to the receiver as its result code.
     */
    @Override
    public void setResult(int id, Object reason) {
        if (id == 6 || id == 7 || id == 8)
            reason = (Throwable) reason;
        ((ProfileInstallReceiver) delegate).setResultCode(id);
    }

    /**
     * Kind 1 closes the delegate. Other kinds treat it as a session: they release its surfaces
     * under its lock and signal its close tracker. They then do the same for each session that
     * repository.b() lists before it, and finally drop it from repository.e under repository.b.
     */
    @Override
    public void onFailure(Throwable error) {
        if (kind != 1) {
            SessionBase p = (SessionBase) delegate;
            SyncedSession current = (SyncedSession) p;
            synchronized (current.lock) {
                List surfaces = current.surfaces;
                // Setting the list to null after releasing means a later pass finds nothing left
                // to release.
                if (surfaces != null) {
                    for (SurfaceHandle surface : (List<SurfaceHandle>) surfaces)
                        surface.release();
                    current.surfaces = null;
                }
            }
            current.closeTracker.onSessionEnd();
            androidx.camera.camera2.internal.o repository = p.sessionRepository;
            // The walk stops at p, so only sessions listed before it are closed; if p is absent,
            // every listed session is.
            for (SessionBase session : (ArrayList<SessionBase>) repository.b()) {
                if (session == p)
                    break;

                SyncedSession eq = (SyncedSession) session;
                synchronized (eq.lock) {
                    List surfaces = eq.surfaces;
                    if (surfaces != null) {
                        for (SurfaceHandle surface : (List<SurfaceHandle>) surfaces)
                            surface.release();
                        eq.surfaces = null;
                    }
                }
                eq.closeTracker.onSessionEnd();
            }
            synchronized (repository.b) {
                repository.e.remove(p);
            }
        } else
            ((c55) delegate).close();
    }

    @Override
    public void onSuccess(Object value) {
        if (kind != 1) {
            Void v = (Void) value;
            // Nothing to do
        } else {
            Void v = (Void) value;
            // Nothing to do
        }
    }

    /**
     * Binding indexes start at 1, so slot 0 of the arrays is never read. Type codes 1 to 5 select
     * long, double, string, blob and null, and any other code binds nothing. For example,
     * bindingTypes {0, 3, 1} binds a string at 1 and a long at 2.
     */
    @Override
    public void setListener(ArgumentWriter writer) {
        var data = (QueryStatement) delegate;
        for (int i = 1; i < data.bindingTypes.length; i++)
            switch (data.bindingTypes[i]) {
                case 1:
                    writer.bindLong(i, data.longBindings[i]);
                    break;
                case 2:
                    writer.bindDouble(i, data.doubleBindings[i]);
                    break;
                case 3:
                    var v3 = data.stringBindings[i];
                    // A null string or blob recorded as type 3 or 4 throws NullPointerException
                    // here rather than binding null.
                    v3.getClass();
                    writer.bindString(i, v3);
                    break;
                case 4:
                    var v4 = data.blobBindings[i];
                    v4.getClass();
                    writer.bindBlob(i, v4);
                    break;
                case 5:
                    writer.bindNull(i);
            }
    }

    @Override
    public void add(long value) {
        ((LongAdder) delegate).add(value);
    }

    @Override
    public void reset() {
        ((LongAdder) delegate).reset();
    }

    @Override
    public long sum() {
        return ((LongAdder) delegate).sum();
    }

    @Override
    public long getAndReset() {
        // sumThenReset is not atomic with concurrent add calls, so an increment made during the
        // call may be missed or kept for the next sum.
        return ((LongAdder) delegate).sumThenReset();
    }

    /**
     * getChildAt gives null for an index with no child, in which case detach notification and
     * animation clearing are skipped, but removeViewAt still runs.
     */
    public void removeItemAt(int i) {
        var rv = (RecyclerView) delegate;
        var v = rv.getChildAt(i);
        if (v != null) {
            rv.dispatchChildDetached(v);
            v.clearAnimation();
        }
        rv.removeViewAt(i);
    }

    @Override
    public String toString() {
        // Kind 4 prints the counter's sum, kind 6 the registry and the key set of its lazily
        // provided map, kind 20 the instrument description, and any other kind Object's default
        // text.
        return switch (kind) {
            case 4 -> ((LongAdder) delegate).toString();
            case 6 -> {
                LazyRegistry ser = (LazyRegistry) delegate;
                yield ser + ": " + ((Map) DelegateAccess.getValue(ser.entriesDelegate, LazyRegistry.PROPERTIES[0])).keySet();
            }
            case 20 -> ((InstrumentBuilderState) delegate).describe(getClass().getSimpleName());
            default -> super.toString();
        };
    }

    private static Class<?> tryLoadClass(ClassLoader loader, String classname) {
        try {
            return Class.forName(classname, /* initialize= */ false, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Override
    public int getHeight() {
        return ((PlatformImageReader) delegate).getHeight();
    }

    @Override
    public int getWidth() {
        return ((PlatformImageReader) delegate).getWidth();
    }

    @Override
    public int getMaxImages() {
        return ((PlatformImageReader) delegate).getMaxImages();
    }

    @Override
    public Surface getSurface() {
        return ((PlatformImageReader) delegate).getSurface();
    }

    @Override
    public c55 acquireLatestImage() {
        return fromImage(((PlatformImageReader) delegate).acquireLatestImage());
    }

    @Override
    public c55 acquireNextImage() {
        return fromImage(((PlatformImageReader) delegate).acquireNextImage());
    }

    @Override
    public void flush() {
        ((PlatformImageReader) delegate).flush();
    }

    @Override
    public void addListener(EventCallback listener, Executor listenerExecutor) {
        ((PlatformImageReader) delegate).addListener(new CallbackAdapter(7, this, listener), listenerExecutor);
    }

    @Override
    public int getRemaining() {
        return ((PlatformImageReader) delegate).getRemaining();
    }

    @Override
    public void close() {
        ((PlatformImageReader) delegate).close();
    }

    /**
     * A null image passes through as null. Otherwise the size comes from the image's own width and
     * height, and the timestamp from imageProxy.C() paired with the default TimeStamp.
     */
    public static SizedImage fromImage(c55 imageProxy) {
        if (imageProxy == null) {
            return null;
        }
        return new SizedImage(
                imageProxy,
                new Size(imageProxy.getWidth(), imageProxy.getHeight()),
                new TimestampAdapter(new FrameInfo(null, imageProxy.C().getTimestamp(), TimeStamp.DEFAULT))
        );
    }

    @Override
    public Object loadFrom(AnnotatedMemberBase annotated) {
        return ((AnnotatedReaderImpl) delegate).introspector.findValue(annotated);
    }

    @Override
    public InstrumentBuilder setDescription(String description) {
        ((InstrumentBuilderState) delegate).description = description;
        return this;
    }

    /**
     * The boundaries are always an empty list. If validation rejects them, a warning is logged and
     * the advice is left unchanged; otherwise an unmodifiable copy replaces the advice's
     * boundaries.
     */
    @Override
    public InstrumentBuilder setExplicitBucketBoundaries() {
        List bucketBoundaries = Collections.emptyList();
        try {
            Objects.requireNonNull(bucketBoundaries, "bucketBoundaries must not be null");
            BucketValidator.validate(bucketBoundaries);
        } catch (IllegalArgumentException | NullPointerException e) {
            HistogramImpl.LOGGER.log(Level.WARNING, "Error setting explicit bucket boundaries advice", e);
            return this;
        }
        ((AdviceSpec) ((InstrumentBuilderState) delegate).advice).bucketBoundaries =
                Collections.unmodifiableList(new ArrayList<>(bucketBoundaries));

        return this;
    }

    @Override
    public InstrumentBuilder setSuffix() {
        ((InstrumentBuilderState) delegate).unit = "s";
        return this;
    }

    public HistogramImpl buildHistogram() {
        return (HistogramImpl) ((InstrumentBuilderState) delegate).buildInstrument(new HistogramFactory(2));
    }

    @Override
    public HistogramInstrument build() {
        return buildHistogram();
    }

    /**
     * Source type 0 yields no fetcher; type 1 requires a non-null payload; every other type falls
     * back to MultiModeHelper(1).
     */
    public DataLoader createFetcher() {
        SourceSpec request = ((LoadRequest) delegate).source;
        int type = request.type;

        if (type == 0)
            return null;

        if (type == 1) {
            Checks.checkNotNull(request.payload);
            return new FeatureResolver(27);
        }

        return new MultiModeHelper(1);
    }

    /**
     * Looks in the strong cache first, then under the weak cache's lock. A hit is discarded if its
     * config is not allowed for the request or its size does not fit the requested size and scale.
     */
    public CacheValue getCachedBitmap(DispatchHolder data, MemoryCache$Key cacheKey, TargetSize size, ScaleMode scale) {
        if (!data.memoryCachePolicy.getReadEnabled())
            return null;

        MemoryCacheImpl cache = (MemoryCacheImpl) ((LoaderCore) delegate).memoryCache.getValue();
        CacheValue item = cache != null ? cache.strongCache.get(cacheKey) : null;
        if (item == null && cache != null) {
            ExprWriter weakCache = cache.weakCache;
            synchronized (weakCache) {
                List list = (ArrayList) ((LinkedHashMap) weakCache.cache).get(cacheKey);
                if (list != null) {
                    item = null;
                    // Entries whose bitmap has been collected are skipped; the first one still
                    // alive wins.
                    for (int i = 0, size2 = list.size(); i < size2; i++) {
                        WeakEntry weakValue = (WeakEntry) list.get(i);
                        Bitmap value = (Bitmap) weakValue.bitmap.get();
                        var strongValue = value != null ? new CacheValue(value, weakValue.extras) : null;
                        if (strongValue != null) {
                            item = strongValue;
                            break;
                        }
                    }

                    // Counts the lookup; clean-up runs once the previous count reached 10
                    if (weakCache.operationsSinceCleanUp++ >= 10)
                        weakCache.cleanUp();
                } else
                    item = null;
            }
        }

        if (item == null)
            return null;

        Bitmap.Config safeConfig = item.bitmap.getConfig();
        // A bitmap can report a null config, which is checked as ARGB_8888.
        if (safeConfig == null)
            safeConfig = Bitmap.Config.ARGB_8888;
        if (!TokenApi.isConfigAllowed(data, safeConfig))
            return null;

        Object wasReversed = item.extras.get("coil#is_sampled");
        Boolean isSampled = wasReversed instanceof Boolean
                ? (Boolean) wasReversed
                : null;
        // A missing or non-Boolean flag counts as not sampled.
        boolean sampled = isSampled != null ? (boolean) isSampled : false;

        // For the original size only an unsampled bitmap qualifies, since a sampled one is a
        // reduced copy.
        if (Objects2.areEqual(size, TargetSize.ORIGINAL))
            return !sampled ? item : null;

        // When a transformation size is recorded in the key, it must match the requested size's
        // text exactly.
        String transformed = (String) cacheKey.getExtras().get("coil#transformation_size");
        if (transformed != null)
            return transformed.equals(size.toString()) ? item : null;

        int rawWidth = item.bitmap.getWidth();
        int rawHeight = item.bitmap.getHeight();

        // Non-pixel dimensions become Integer.MAX_VALUE, which the exact check below treats as
        // unbounded.
        int requestedWidth = size.width instanceof PixelExtent
                ? ((PixelExtent) size.width).px
                : Integer.MAX_VALUE;
        int requestedHeight = size.height instanceof PixelExtent
                ? ((PixelExtent) size.height).px
                : Integer.MAX_VALUE;
        double sizeMultiplier = CoroutineContextOps.computeSizeMultiplier(rawWidth, rawHeight, requestedWidth, requestedHeight, scale);
        boolean allowInexactSize = RequestUtils.allowInexactSize(data);

        boolean assumeInexactEquals = false;
        // The multiplier is capped at 1 and one dimension within 1 px is enough. For example, a
        // 200x100 bitmap with a 100x100 request and a multiplier of 0.5 gives 200*0.5 = 100, a
        // match.
        if (allowInexactSize) {
            double normalizedMultiplier = sizeMultiplier > 1.0 ? 1.0 : sizeMultiplier;
            assumeInexactEquals = Math.abs(requestedWidth - (rawWidth * normalizedMultiplier)) <= 1
                    || Math.abs(requestedHeight - (normalizedMultiplier * rawHeight)) <= 1;
        } else {
            // Both dimensions must be unbounded or within 1 px of the bitmap; for example, 101x100
            // against 100x100 matches.
            if (requestedWidth == Integer.MIN_VALUE || requestedWidth == Integer.MAX_VALUE || Math.abs(requestedWidth - rawWidth) <= 1)
                if (requestedHeight == Integer.MIN_VALUE || requestedHeight == Integer.MAX_VALUE || Math.abs(requestedHeight - rawHeight) <= 1)
                    assumeInexactEquals = true;
        }

        if (assumeInexactEquals)
            return item;

        // Otherwise a hit needs an exact multiplier of 1 or allowed inexact sizing, and a sampled
        // bitmap is never scaled up.
        return (sizeMultiplier == 1.0 || allowInexactSize)
                && !(sizeMultiplier > 1.0 && sampled)
                ? item : null;
    }

    /**
     * The drawable uses the request context's resources. The disk cache key is kept only if it is
     * a String, and the placeholder flag is true only when a target exists and has it set.
     */
    public static LoadResult createResult(RunnableTarget target, DispatchHolder data, MemoryCache$Key cacheKey, CacheValue cached) {
        Object diskCacheKey = cached.extras.get("coil#disk_cache_key");
        return new LoadResult(
                new BitmapDrawable(data.context.getResources(), cached.bitmap),
                data, DataOrigin.MEMORY_CACHE, cacheKey,
                diskCacheKey instanceof String ? (String) diskCacheKey : null,
                isSampled(cached),
                target != null && target.isPlaceholderCached
        );
    }

    /**
     * Applies the same rule as getCachedBitmap: a missing or non-Boolean flag is false.
     */
    private static boolean isSampled(CacheValue cached) {
        Object wasReversed = cached.extras.get("coil#is_sampled");
        Boolean isSampled = wasReversed instanceof Boolean
                ? (Boolean) wasReversed
                : null;

        if (isSampled != null)
            return isSampled;
        else
            return false;
    }

    /**
     * The first keyer whose class (mapper.x) accepts the data's runtime class and yields a
     * non-null key decides the base key; no match returns null.
     */
    public MemoryCache$Key computeCacheKey(DispatchHolder request, Object data, LoadOptions options, LoadListener eventListener) {
        request.getClass();
        String key = null;
        for (Object entry : ((LoaderCore) delegate).components.keyers) {
            ps7 mapper = (ps7) entry;
            SourceKeyer mapper2 = (SourceKeyer) mapper.w;
            if (((Class) mapper.x).isAssignableFrom(data.getClass())) {
                mapper2.getClass();
                switch (mapper2.mode) {
                    case 0:
                        File file = (File) data;
                        // Including lastModified means a rewritten file at the same path gets a
                        // new key.
                        key = file.getPath() + ':' + file.lastModified();
                        break;
                    default:
                        Uri uri = (Uri) data;
                        if (Objects2.areEqual(uri.getScheme(), "android.resource")) {
                            // uiMode & 0x30 keeps only the night-mode bits, so day and night
                            // resources are cached apart, for example with "-32" appended in night
                            // mode.
                            key = uri + "-" + (options.context.getResources().getConfiguration().uiMode & 0x30);
                        } else
                            key = uri.toString();
                }
                if (key != null)
                    break;
            }
        }
        if (key == null)
            return null;

        // Keys are built only when the request has no parameters; any entry leads to
        // ErrorHelper.INSTANCE.fail() and null.
        Map iwt = request.parameters.entries;
        Map extras;
        if (iwt.isEmpty())
            extras = EmptyValue.INSTANCE;
        else {
            extras = new LinkedHashMap<>();
            Iterator iterator = iwt.entrySet().iterator();
            if (iterator.hasNext()) {
                ((Map.Entry) iterator.next()).getValue().getClass();
                ErrorHelper.INSTANCE.fail();
                return null;
            }
        }

        // With no transformations and no extras, the key carries only the base string.
        if (request.transformations.isEmpty()) {
            if (extras.isEmpty())
                return new MemoryCache$Key(key);
        }

        Map<String, String> p2;
        if (extras.isEmpty())
            p2 = new LinkedHashMap<>();
        else
            p2 = new LinkedHashMap<>(extras);

        if (!request.transformations.isEmpty()) {
            if (request.transformations.size() > 0) {
                request.transformations.get(0).getClass();
                ErrorHelper.INSTANCE.fail();
                return null;
            } else
                p2.put("coil#transformation_size", options.size.toString());
        }

        return new MemoryCache$Key(key, p2);
    }
}
