/*
 * Wraps one delegate object whose type depends on the constructor used, and casts it in each
 * method to whatever that method needs. The roles served include scheduling lazy-layout
 * prefetches, view focus and keyboard handling, opening database connections, rebalancing a rope
 * of byte pieces on a stack, summing doubles, caching compiled regexes, editing a Jackson mapper's
 * serializer and deserializer setup, bridging a store serializer to okio streams, measuring an
 * extended floating action button, reading class-header metadata, and applying window insets.
 * `kind` records which constructor built the instance. Calling a method meant for a different
 * delegate type fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.compose.foundation.lazy.layout.AndroidPrefetchScheduler;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingtoolbar.FloatingToolbarLayout;
import com.google.android.material.navigationrail.NavigationRailView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.DoubleAdder;
import java.util.regex.Pattern;

import okio.BufferedSink;
import okio.BufferedSource;

public class MultiTypeAdapter implements DefaultLayoutProvider, AsyncTransform, Cache, CounterMetric, SizeProvider, CallCallback, InsetsListener, RelativeInsetsListener, WireAdapter, IdInfoResolver, ArgumentVisitor, DriverFactory, EventDispatcher, DefaultValueProvider {
    /**
     * Holds the single backing object; its runtime type must match the methods called, and it
     * stays null for kind 25.
     */
    public Object delegate;
    /**
     * Set once by each constructor; only toString reads it here, to pick the DoubleAdder text for
     * kind 7.
     */
    public final int kind;

    public MultiTypeAdapter(TextView view) {
        this.kind = 0;
        this.delegate = new EmojiTextViewHelper2(view);
    }

    public MultiTypeAdapter(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Builds a prefetch request for item `index` and queues it with the host's scheduler,
     * returning the request as the handle. When the host has no scheduler holder, nothing is
     * queued and the shared empty handle comes back.
     */
    public static PrefetchHandle schedulePrefetch(MultiTypeAdapter adapter, int index) {
        PrefetchStateHolder state = (PrefetchStateHolder) adapter.delegate;
        SnapshotScope snapshot = SnapshotSupport.current();
        ObserverFunction observer;
        if (snapshot != null) {
            observer = snapshot.getReadObserver();
        } else {
            observer = null;
        }
        // Reading the layout state inside a non-observable scope keeps this read from being
        // recorded by the current snapshot's read observer; the finally block restores the
        // previous scope even if getValue throws.
        SnapshotScope previous = SnapshotSupport.enterNonObservable(snapshot);
        PrefetchMetrics metrics;
        try {
            metrics = (PrefetchMetrics) state.layoutState.getValue();
        } finally {
            SnapshotSupport.restoreNonObservable(snapshot, previous, observer);
        }
        PrefetchHost host = state.prefetchHost;
        long timeNanos = metrics.timeNanos;
        boolean highPriority = state.highPriority;
        ItemPrefetchInfo info = new ItemPrefetchInfo(index, metrics);
        SchedulerHolder holder = host.schedulerHolder;
        if (holder != null) {
            PrefetchConstraints constraints = host.constraints;
            PrefetchRunner scheduler = (PrefetchRunner) holder.scheduler;
            // The Android scheduler splits work into high and low priority queues, chosen by the
            // state's flag; any other runner gets the single generic schedulePrefetch call.
            boolean androidScheduler = scheduler instanceof AndroidPrefetchScheduler;
            PrefetchRequestImpl request = new PrefetchRequestImpl(holder, index, constraints, info);
            // The request gets a time budget taken from the layout metrics read above.
            request.budget = new TimeBudget(timeNanos);
            if (androidScheduler) {
                if (highPriority) {
                    ((AndroidPrefetchScheduler) scheduler).scheduleHighPriorityPrefetch(request);
                } else {
                    ((AndroidPrefetchScheduler) scheduler).scheduleLowPriorityPrefetch(request);
                }
            } else {
                scheduler.schedulePrefetch(request);
            }
            // Records the scheduled index as a trace counter for profiling.
            TraceUtil.counter(index, "compose:lazy:schedule_prefetch:index");
            return request;
        }
        return EmptyPrefetchHandle.INSTANCE;
    }

    /**
     * Picks a view to act on and posts a ViewRunnable to it, but only when that view's window
     * currently has focus. A text editor (or a view in edit mode) takes focus itself; otherwise
     * the view already focused in the root is used, falling back to the root's content view.
     */
    public void focusView() {
        View target = (View) this.delegate;
        if (target != null) {
            View currentFocus;
            if (target.isInEditMode() || target.onCheckIsTextEditor()) {
                target.requestFocus();
                currentFocus = target;
            } else {
                currentFocus = target.getRootView().findFocus();
            }
            if (currentFocus == null) {
                currentFocus = target.getRootView().findViewById(android.R.id.content);
            }
            if (currentFocus != null && currentFocus.hasWindowFocus()) {
                currentFocus.post(new ViewRunnable(2, currentFocus));
            }
        }
    }

    /**
     * Hides the soft keyboard for the delegate view's window; a null delegate is skipped.
     */
    public void hideKeyboard() {
        View view = (View) this.delegate;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public MultiTypeAdapter(DatabaseOpenHelper driver) {
        this.kind = 28;
        // Calling getClass on a null driver throws a NullPointerException here, so a null helper
        // is rejected at construction.
        driver.getClass();
        this.delegate = driver;
    }

    @Override
    public SqlConnection open(String str) {
        // Throws a NullPointerException on a null name before any lookup.
        str.getClass();
        DatabaseOpenHelper helper = (DatabaseOpenHelper) this.delegate;
        String databaseName = helper.getDatabaseName();
        // A helper with no database name serves only in-memory databases, so only the ":memory:"
        // name yields a connection; any other name goes to Errors.fail and this method then
        // returns null.
        if (databaseName == null) {
            if (str.equals(":memory:")) {
                return new DriverConnection(helper.openConnection());
            }
            Errors.fail(StringConcat.concat("This driver is configured to open an in-memory database but a file-based named '", str, "' was requested."));
            return null;
        }
        // A named helper accepts the exact name, or a name equal to it once both pass through the
        // same g9a.j0 call with '/'. Any other name throws.
        if (databaseName.equals(str) || g9a.j0('/', databaseName, databaseName).equals(g9a.j0('/', str, str))) {
            return new DriverConnection(helper.openConnection());
        }
        throw new IllegalArgumentException(("This driver is configured to open a database named '" + helper.getDatabaseName() + "' but '" + str + "' was requested.").toString());
    }

    @Override
    public Object findObjectIdInfo(AnnotatedMemberBase annotated) {
        AnnotationIntrospection introspector = ((IntrospectorHolder) this.delegate).introspector;
        ObjectIdDescriptor idInfo = introspector.findObjectIdInfo(annotated);
        if (idInfo != null) {
            return introspector.findObjectReferenceInfo(annotated, idInfo);
        }
        return idInfo;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void clear3() {
    }

    /**
     * Chooses the delegate from `i`, which also becomes `kind`. Kind 25 leaves the delegate null,
     * and any value without its own case gets the RESPECT_PERFORMANCE load policy.
     */
    public MultiTypeAdapter(int i) {
        this.kind = i;
        switch (i) {
            case 7:
                this.delegate = new DoubleAdder();
                break;
            case 11:
                CameraQuirks quirks = CameraQuirks.instance;
                this.delegate = (ExtraCroppingQuirk) quirks.get(ExtraCroppingQuirk.class);
                break;
            case 19:
                this.delegate = new FeatureResolver(17);
                break;
            case 23:
                // The holder's cache is an LruStore built around the holder itself; compileCached
                // locks on this holder.
                MultiTypeHolder multiTypeHolder = new MultiTypeHolder(20, false);
                multiTypeHolder.cache = new LruStore(multiTypeHolder, 134);
                this.delegate = multiTypeHolder;
                break;
            case 24:
                this.delegate = new Stack();
                break;
            case 25:
                break;
            default:
                LoadPolicy policy = LoadPolicy.RESPECT_PERFORMANCE;
                this.delegate = policy;
                break;
        }
    }

    /**
     * Pushes a piece onto the rope stack, merging with earlier pieces so stacked lengths stay in
     * the order the depth table requires. Balanced pieces go in directly; an unbalanced RopeString
     * is split and its halves appended left then right, keeping byte order.
     */
    public void append(ByteSeq piece) {
        if (piece.isBalanced()) {
            int size = piece.size();
            int[] lengths = RopeString.MIN_LENGTH_BY_DEPTH;
            // Turn a missed search into the index of the largest length not above size
            int depth = Arrays.binarySearch(lengths, size);
            // Example: a miss returning -4 (insertion point 3) becomes -3, then 2, so depth
            // indexes the entry just below the insertion point.
            if (depth < 0) {
                depth++;
                depth = -depth - 1;
            }
            int minLength = lengths[depth + 1];
            Stack stack = (Stack) this.delegate;
            // A top piece shorter than the next depth's minimum is too small to stand alone, so it
            // is merged rather than the new piece being pushed on top.
            if (!stack.isEmpty() && ((ByteSeq) stack.peek()).size() < minLength) {
                int depthLength = lengths[depth];
                ByteSeq merged = (ByteSeq) stack.pop();
                // Pieces popped from the stack go on the left, since deeper entries come earlier
                // in the byte order.
                while (!stack.isEmpty() && ((ByteSeq) stack.peek()).size() < depthLength) {
                    ByteSeq left = (ByteSeq) stack.pop();
                    merged = new RopeString(left, merged);
                }
                RopeString rope = new RopeString(merged, piece);
                // The combined rope keeps absorbing earlier pieces while the stack top is shorter
                // than the minimum for the level above the rope's own depth; it stops at the first
                // top piece that is long enough.
                while (!stack.isEmpty()) {
                    int[] depthLengths = RopeString.MIN_LENGTH_BY_DEPTH;
                    int ropeDepth = Arrays.binarySearch(depthLengths, rope.totalLength);
                    if (ropeDepth < 0) {
                        ropeDepth++;
                        ropeDepth = -ropeDepth - 1;
                    }
                    ropeDepth++;
                    int nextLength = depthLengths[ropeDepth];
                    if (((ByteSeq) stack.peek()).size() >= nextLength) {
                        break;
                    }
                    ByteSeq left = (ByteSeq) stack.pop();
                    rope = new RopeString(left, rope);
                }
                stack.push(rope);
                return;
            }
            stack.push(piece);
            return;
        }
        // An unbalanced piece that is not a RopeString cannot be split, so the error is logged and
        // the piece is dropped.
        if (!(piece instanceof RopeString)) {
            String className = String.valueOf(piece.getClass());
            Logger2.DEFAULT.error(StringConcat.build(new StringBuilder(className.length() + 49), "Has a new type of ByteString been created? Found ", className));
            return;
        }
        RopeString rope = (RopeString) piece;
        append(rope.left);
        append(rope.right);
    }

    @Override
    public void add(double d) {
        ((DoubleAdder) this.delegate).add(d);
    }

    /**
     * Registers DefaultMixIn for `mixinSource` in the mapper's local mix-in table, creating the
     * table on first use. Calling again for the same class replaces the entry under the same key.
     */
    public void addMixIn(Class<?> mixinSource) {
        MixInRegistry registry = ((com.fasterxml.jackson.databind.a) this.delegate).z;
        if (registry.localMixIns == null) {
            registry.localMixIns = new HashMap<>();
        }
        registry.localMixIns.put(new TypeKey(mixinSource), DefaultMixIn.class);
    }

    @Override
    public void dispatch(Object event) {
        // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed during
        // dispatch do not affect this pass. Each listener gets the event and is then completed.
        for (PendingListener listener : (CopyOnWriteArraySet<PendingListener>) ((ListenerRegistry) this.delegate).listeners) {
            listener.deliver(event);
            listener.complete();
        }
    }

    @Override
    public ListenableTask apply(Object obj) {
        // Runs the synchronous function at once and wraps its result as a future.
        return CollectionUtils.toFuture(((SyncFunction) this.delegate).applySync(obj));
    }

    /**
     * Resolves a runtime Java class to a loaded descriptor. A nested class is found by recursing
     * to its outer class and asking that class's member scope for the nested name. A top-level
     * class with an id is resolved through the first package fragment for its package. Every other
     * path returns null.
     */
    public LoadedClassDescriptor findJavaClass(RuntimeJavaClass javaClass) {
        ClassIdentity classId = javaClass.getClassId();
        if (classId == null || SourceKind.SOURCE != null) {
            Class declaringClass = javaClass.klass.getDeclaringClass();
            RuntimeJavaClass outerClass;
            if (declaringClass != null) {
                outerClass = new RuntimeJavaClass(declaringClass);
            } else {
                outerClass = null;
            }
            if (outerClass != null) {
                LoadedClassDescriptor outer = findJavaClass(outerClass);
                ClassMemberScope scope;
                if (outer != null) {
                    scope = outer.getMemberScope();
                } else {
                    scope = null;
                }
                Classifier classifier;
                if (scope != null) {
                    classifier = scope.getContributedClassifier(javaClass.getName(), LookupSource.FROM_JAVA_LOADER);
                } else {
                    classifier = null;
                }
                if (classifier instanceof LoadedClassDescriptor) {
                    return (LoadedClassDescriptor) classifier;
                }
            } else if (classId != null) {
                JavaPackageFragment fragment = (JavaPackageFragment) CollectionsHelper.firstOrNull(CollectionUtils.toIterable(((PackageProvider) this.delegate).getPackages(classId.getPackageName())));
                if (fragment != null) {
                    JavaClassResolver resolver = fragment.components.classResolver;
                    return resolver.resolveClass(javaClass.getName(), javaClass);
                }
            }
        }
        return null;
    }

    /**
     * Returns a cached Pattern or compiles and caches a new one. Only the lookup and the put hold
     * the holder's lock, so two threads missing on the same regex may both compile it, and the
     * later put replaces the earlier entry.
     */
    public Pattern compileCached(String str) {
        Object obj;
        MultiTypeHolder multiTypeHolder = (MultiTypeHolder) this.delegate;
        synchronized (multiTypeHolder) {
            obj = ((LruStore) multiTypeHolder.cache).get(str);
        }
        Pattern pattern = (Pattern) obj;
        if (pattern != null) {
            return pattern;
        }
        Pattern compile = Pattern.compile(str);
        MultiTypeHolder multiTypeHolder2 = (MultiTypeHolder) this.delegate;
        synchronized (multiTypeHolder2) {
            ((LruStore) multiTypeHolder2.cache).put(str, compile);
        }
        return compile;
    }

    public void notifyVisibilityChanged(View view, int i, boolean z) {
        // AutofillManager's visibility notification requires API 27 or higher, so older devices
        // skip the call.
        if (Build.VERSION.SDK_INT >= 27) {
            ((AutofillManager) this.delegate).notifyViewVisibilityChanged(view, i, z);
        }
    }

    /**
     * Adds `deserializers` to the mapper's factory config through insertNoDup, then swaps in a new
     * deserialization context built from the old context and the new factory. A null argument is
     * only logged, leaving the mapper unchanged.
     */
    public void setDeserializers(DeserializerSet deserializers) {
        com.fasterxml.jackson.databind.a mapper = (com.fasterxml.jackson.databind.a) this.delegate;
        DeserializerBuilder builder = mapper.H.factory;
        DeserializerConfig config = builder.config;
        if (deserializers != null) {
            FactoryBase factory = builder.withConfig(new DeserializerConfig((DeserializerSet[]) ArrayHelpers.insertNoDup(config.deserializers, deserializers), config.keyDeserializers, config.modifiers, config.abstractTypeResolvers, config.valueInstantiators));
            DeserializationContextImpl context = (DeserializationContextImpl) mapper.H;
            context.getClass();
            mapper.H = new DeserializationContextImpl(context, factory);
            return;
        }
        Logger2.DEFAULT.error("Cannot pass null Deserializers");
    }

    @Override
    public Object getDefaultValue() {
        return new BooleanFlag(true);
    }

    /**
     * Adds `serializers` to the mapper's serializer config through insertNoDup and stores a
     * builder for that config; a null argument is only logged.
     */
    public void setSerializers(SerializerSet serializers) {
        com.fasterxml.jackson.databind.a mapper = (com.fasterxml.jackson.databind.a) this.delegate;
        SerializerBuilder builder = mapper.D;
        SerializerConfig config = builder.config;
        if (serializers != null) {
            SerializerConfig newConfig = new SerializerConfig((SerializerSet[]) ArrayHelpers.insertNoDup(config.serializers, serializers), config.keySerializers, config.modifiers);
            if (mapper.D.config != newConfig) {
                builder = new SerializerBuilder(newConfig);
            }
            mapper.D = builder;
            return;
        }
        Logger2.DEFAULT.error("Cannot pass null Serializers");
    }

    @Override
    public Object write(Object value, BufferedSink sink, Continuation2 continuation) throws DataCorruptionException {
        // The suspension marker is passed through unchanged so the caller suspends; any completed
        // result is reported as Unit instead.
        Object result = ((app.spay.StoreSerializer) this.delegate).writeTo(value, sink.outputStream(), (ContinuationImpl2) continuation);
        if (result == jq2.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public ArgumentVisitor findParent(NamePair namespaceName, x27 fullyQualifiedName) {
        return null;
    }

    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton) this.delegate).getMeasuredHeight();
    }

    /**
     * Swaps the button's ordinary start and end padding for its extended padding. Example:
     * measured width 200, padding 16 and 16, extended 20 and 24 gives 168 + 20 + 24 = 212.
     */
    @Override
    public int getWidth() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.delegate;
        int contentWidth = button.getMeasuredWidth() - button.getPaddingStart() - button.getPaddingEnd();
        int withStart = button.extendedPaddingStart + contentWidth;
        return button.extendedPaddingEnd + withStart;
    }

    @Override
    public void visitEnd(x27 fullyQualifiedName, NamePair namespaceName, x27 javaInternalName) {
    }

    @Override
    public int getStartPadding() {
        return ((ExtendedFloatingActionButton) this.delegate).extendedPaddingStart;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public int getEndPadding() {
        return ((ExtendedFloatingActionButton) this.delegate).extendedPaddingEnd;
    }

    @Override
    public double sum() {
        return ((DoubleAdder) this.delegate).sum();
    }

    @Override
    public String toString() {
        // Kind 7 holds a DoubleAdder, whose toString gives the current sum; all other kinds use
        // Object's default.
        switch (kind) {
            case 7:
                return ((DoubleAdder) this.delegate).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void visit(x27 name, Object value) {
        ClassHeaderData header = (ClassHeaderData) this.delegate;
        String internalName = name.b();
        // Stores `version` only when the value is an int array; `multifileClassName` is set to
        // null for any non-String value. Other names are ignored.
        if ("version".equals(internalName)) {
            if (value instanceof int[]) {
                header.version = (int[]) value;
                return;
            }
        } else if ("multifileClassName".equals(internalName)) {
            header.multifileClassName = value instanceof String ? (String) value : null;
        }
    }

    @Override
    public void visitAnnotation(x27 annotationFqName, ClassLiteralInfo classLiteral) {
    }

    @Override
    public double sumAndReset() {
        return ((DoubleAdder) this.delegate).sumThenReset();
    }

    @Override
    public void setListener(StateListener listener) {
    }

    @Override
    public ArrayArgumentVisitor openMetadataVisitor(x27 fullyQualifiedName) {
        // Both `data` and `filePartClassNames` share visitor mode 0 and `strings` uses mode 1; any
        // other name returns null, so its values go unvisited.
        String internalName = fullyQualifiedName.b();
        if ("data".equals(internalName) || "filePartClassNames".equals(internalName)) {
            return new MetadataArrayVisitor(this, 0);
        }
        if ("strings".equals(internalName)) {
            return new MetadataArrayVisitor(this, 1);
        }
        return null;
    }

    @Override
    public void resumeWith2(Call2 call2, CallResult result) {
        ((ResumableContinuation) this.delegate).resumeWith(result);
    }

    /**
     * Keeps its preferences in a shared-preferences file and uses a marker file in the no-backup
     * directory to spot a fresh copy of them. The no-backup directory is left out of backups, so a
     * missing marker next to non-empty preferences means they came from elsewhere, and they are
     * cleared.
     */
    public MultiTypeAdapter(Context context) {
        this.kind = 27;
        SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.delegate = preferences;
        File noBackupFilesDir = ContextHelper.getNoBackupFilesDir(context);
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        if (file.exists()) {
            return;
        }
        try {
            // Clearing happens only when this call creates the marker, so later constructions find
            // the file and keep the preferences.
            if (file.createNewFile()) {
                boolean isEmpty;
                synchronized (this) {
                    isEmpty = preferences.getAll().isEmpty();
                }
                if (!isEmpty) {
                    synchronized (this) {
                        preferences.edit().clear().commit();
                    }
                }
            }
        } catch (IOException e) {
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                e.getMessage();
            }
        }
    }

    @Override
    public Object read(BufferedSource source, Continuation2 continuation) throws DataCorruptionException {
        InputStream inputStream = source.inputStream();
        return ((app.spay.StoreSerializer) this.delegate).readFrom(inputStream, (ContinuationImpl2) continuation);
    }

    @Override
    public void resumeWithException(Call2 call2, Throwable exception) {
        // Throws a NullPointerException on a null exception, before the delegate is resumed with
        // the zx8 wrapper.
        exception.getClass();
        ((ResumableContinuation) this.delegate).resumeWith(new zx8(exception));
    }

    @Override
    public qob applyRailInsets(View view, qob windowInsets, InsetPadding padding) {
        InsetsImpl impl = windowInsets.a;
        InsetsCompat i = impl.getInsets(519);
        InsetsCompat i2 = impl.getInsets(128);
        NavigationRailView navigationRailView = (NavigationRailView) this.delegate;
        if (navigationRailView.shouldApplyWindowInsetPadding(navigationRailView.paddingTopSystemWindowInsets)) {
            padding.top = i.top + padding.top;
        }
        if (navigationRailView.shouldApplyWindowInsetPadding(navigationRailView.paddingBottomSystemWindowInsets)) {
            padding.bottom = i.bottom + padding.bottom;
        }
        if (navigationRailView.shouldApplyWindowInsetPadding(navigationRailView.paddingStartSystemWindowInsets)) {
            // The start side takes the larger of the two inset kinds; the right edge is used when
            // f.h(view) is true, the left edge otherwise.
            if (com.google.android.material.internal.f.h(view)) {
                padding.start = Math.max(i.right, i2.right) + padding.start;
            } else {
                padding.start = Math.max(i.left, i2.left) + padding.start;
            }
        }
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom);
        return windowInsets;
    }

    @Override
    public qob onApplyWindowInsets(View view, qob windowInsets) {
        FloatingToolbarLayout floatingToolbarLayout = (FloatingToolbarLayout) this.delegate;
        // If any one margin flag is set, all four inset sides are copied, and updateMargins
        // decides how they are applied.
        if (floatingToolbarLayout.marginLeftSystemWindowInsets || floatingToolbarLayout.marginRightSystemWindowInsets || floatingToolbarLayout.marginTopSystemWindowInsets || floatingToolbarLayout.marginBottomSystemWindowInsets) {
            InsetsCompat i = windowInsets.a.getInsets(655);
            floatingToolbarLayout.bottomMarginWindowInset = i.bottom;
            floatingToolbarLayout.topMarginWindowInset = i.top;
            floatingToolbarLayout.rightMarginWindowInset = i.right;
            floatingToolbarLayout.leftMarginWindowInset = i.left;
            floatingToolbarLayout.updateMargins();
        }
        return windowInsets;
    }

    @Override
    public android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the default child params wrap their
        // content in both width and height.
        return new android.view.ViewGroup.LayoutParams(-2, -2);
    }
}
