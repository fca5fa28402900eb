/*
 * Packs many unrelated no-argument callbacks into one Function0. Each instance holds a kind code,
 * a receiver and an argument, and invoke switches on the kind to run one body against those two
 * objects. The bodies include unbinding a service, forwarding input events, accessibility scroll
 * tracking, semantics collection, child placement, building file paths for stored data, work
 * scheduling, TLS setup and view model launches. Instances share no state apart from the static
 * caches that some bodies use, such as the trust-manager map. Any throwable a body raises, checked
 * or not, leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.ServiceConnection;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy$DisposeOnViewTreeLifecycleDestroyed$installFor$listener$1;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelKt;

import app.core.UriResolver;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.functions.Function0;

import app.spay.Vd;

import ru.rustore.sdk.metrics.internal.presentation.SendMetricsEventJobService;

import spay.sdk.RedirectActivity;

// Holds the bodies of several small lambdas; kind selects the one that runs.
public final class TaskLambda extends LambdaBase implements Function0 {

    /**
     * The object whose method or state the selected body acts on; each case casts it to a
     * different type.
     */
    public final Object receiver;
    /**
     * Second input of the selected body, also cast per case; pairing a kind with the wrong
     * argument type fails with ClassCastException inside invoke.
     */
    public final Object argument;
    /**
     * Selects the body in invoke: 0 to 28 pick a numbered case, and any other value runs the
     * default redirect body.
     */
    public final int kind;

    /**
     * Stores receiver and argument in parameter order; all three fields are final, so an instance
     * always runs the same body on the same objects.
     */
    public TaskLambda(int kind, Object receiver, Object processManager2) {
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = processManager2;
    }

    // Takes the argument first and the receiver second.
    public TaskLambda(int kind, Object stia, Object context, boolean flag) {
        super(0);
        this.kind = kind;
        this.argument = stia;
        this.receiver = context;
    }

    @Override
    public Object invoke() {
        // Every body runs inside this try, so checked exceptions leave through sneakyThrow without
        // a throws clause on invoke; one example is the KeyManagementException that
        // SSLContext.init can throw in case 24.
        try {
            // Loop counter used only by the last loop of case 11.
            int index = 0;
            // Stays null unless a body assigns it; case 5 returns it when no bounds are found, and
            // case 24 returns it on its failure path.
            Object result = null;
            switch (kind) {
                case 0:
                    // The service connection is read from the holder's value at call time, so
                    // whatever connection is stored when this runs is the one unbound.
                    BuildersKt.unbindServiceSafely((Context) receiver, (ServiceConnection) ((StateHolder) argument).value);
                    return Unit.INSTANCE;
                case 1:
                    // Cases 1 and 2 return the accessor's dispatch result unchanged.
                    return AndroidComposeView.access$dispatchKeyEvent$s408734394((AndroidComposeView) receiver, (KeyEvent) argument);
                case 2:
                    return AndroidComposeView.access$dispatchGenericMotionEvent$s408734394((AndroidComposeView) receiver, (MotionEvent) argument);
                case 3: {
                    AccessibilityDelegate delegate = (AccessibilityDelegate) argument;
                    ScrollObservation observation = (ScrollObservation) receiver;
                    ScrollAxisRange horizontalRange = observation.horizontalScrollAxisRange;
                    ScrollAxisRange verticalRange = observation.verticalScrollAxisRange;
                    Float oldXValue = observation.oldXValue;
                    Float oldYValue = observation.oldYValue;
                    // A delta is computed only when both the range and a previous value exist. For
                    // example, an old x of 10 and a current 25 give 15. A first call with no old
                    // value gives 0 and sends no event.
                    float deltaX = horizontalRange != null && oldXValue != null ? ((Number) horizontalRange.value.invoke()).floatValue() - oldXValue.floatValue() : 0.0f;
                    float deltaY = verticalRange != null && oldYValue != null ? ((Number) verticalRange.value.invoke()).floatValue() - oldYValue.floatValue() : 0.0f;
                    // Nothing below runs unless the node actually scrolled on at least one axis.
                    if (deltaX != 0.0f || deltaY != 0.0f) {
                        // The scrolled node's semantics id is converted to a virtual view id,
                        // which keys the node-map lookup and the pending scroll maps below.
                        int virtualViewId = delegate.toVirtualViewId(observation.semanticsNodeId);
                        // Scrolling moves the accessibility-focused node on screen, so its cached
                        // bounds are refreshed. An IllegalStateException from the bounds lookup is
                        // swallowed so the rest of the update still runs.
                        SemanticsNodeWithBounds accessibilityFocused = (SemanticsNodeWithBounds) delegate.currentSemanticsNodes().get(delegate.accessibilityFocusedId);
                        if (accessibilityFocused != null) {
                            try {
                                AccessibilityNodeInfoHolder nodeInfo = delegate.accessibilityFocusedNodeInfo;
                                if (nodeInfo != null) {
                                    nodeInfo.setBoundsInScreen(delegate.boundsInScreen(accessibilityFocused));
                                }
                            } catch (IllegalStateException ignored) {
                            }
                        }
                        // Same refresh for the input-focused node, looked up by its own id.
                        SemanticsNodeWithBounds focused = (SemanticsNodeWithBounds) delegate.currentSemanticsNodes().get(delegate.focusedId);
                        if (focused != null) {
                            try {
                                AccessibilityNodeInfoHolder nodeInfo = delegate.focusedNodeInfo;
                                if (nodeInfo != null) {
                                    nodeInfo.setBoundsInScreen(delegate.boundsInScreen(focused));
                                }
                            } catch (IllegalStateException ignored) {
                            }
                        }
                        // The host view is invalidated after both bounds updates and before the
                        // scroll ranges are queued.
                        delegate.view.invalidate();
                        SemanticsNodeWithBounds scrolled = (SemanticsNodeWithBounds) delegate.currentSemanticsNodes().get(virtualViewId);
                        if (scrolled != null) {
                            SemanticsNode semanticsNode = scrolled.semanticsNode;
                            if (semanticsNode != null) {
                                ElementType layoutNode = semanticsNode.layoutNode;
                                if (layoutNode != null) {
                                    if (horizontalRange != null) {
                                        // The ranges are recorded under the virtual view id before
                                        // onLayoutNodeScrolled is told about the layout node, and
                                        // only when the node, its semantics node and its layout
                                        // node are all present.
                                        delegate.pendingHorizontalScrollEvents.set(virtualViewId, horizontalRange);
                                    }
                                    if (verticalRange != null) {
                                        delegate.pendingVerticalScrollEvents.set(virtualViewId, verticalRange);
                                    }
                                    delegate.onLayoutNodeScrolled(layoutNode);
                                }
                            }
                        }
                    }
                    // Old values are stored whether or not an event was sent, so the next call
                    // measures its delta from the latest position.
                    if (horizontalRange != null) {
                        observation.oldXValue = (Float) horizontalRange.value.invoke();
                    }
                    if (verticalRange != null) {
                        observation.oldYValue = (Float) verticalRange.value.invoke();
                    }
                    return Unit.INSTANCE;
                }
                case 4: {
                    StateTracker tracker = ((TrackerController) receiver).tracker;
                    TrackerListener listener = (TrackerListener) argument;
                    // getClass() here and in later cases only forces a NullPointerException if the
                    // reference is null.
                    tracker.getClass();
                    // Removal and the emptiness check run together under the tracker's lock.
                    // Tracking stops only when this call removed the last listener; removing a
                    // listener that is not in the set stops nothing.
                    synchronized (tracker.lock) {
                        if (((LinkedHashSet) tracker.listeners).remove(listener) && ((LinkedHashSet) tracker.listeners).isEmpty()) {
                            tracker.stopTracking();
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    Function0 provider = (Function0) receiver;
                    // A non-null result from the provider is returned first. Otherwise the result
                    // is derived from the root of the coordinator's layout node. With no provider
                    // result and a detached coordinator, the method returns null.
                    if (provider != null) {
                        Bounds bounds = (Bounds) provider.invoke();
                        if (bounds != null) {
                            return bounds;
                        }
                    }
                    Coordinator coordinator = (Coordinator) argument;
                    if (!coordinator.isAttached()) {
                        coordinator = null;
                    }
                    if (coordinator != null) {
                        result = Objects2.localToRoot(0L, LayoutUtils.findRoot(coordinator.layoutNode));
                    }
                    return result;
                }
                case 6:
                    ((EventRelay) receiver).handler.invoke((RelayEvent) argument);
                    return Unit.INSTANCE;
                case 7: {
                    WorkManagerCore workManager = (WorkManagerCore) receiver;
                    WorkStore store = workManager.database;
                    store.getClass();
                    UUID id = (UUID) argument;
                    // The work item's change for this id runs inside one database transaction, and
                    // the schedulers run only after it, so scheduling reads the database after
                    // that transaction has run.
                    store.runInTransaction(new TaskRunnable(17, workManager, id));
                    ScheduleHelper.schedule(workManager.configuration, workManager.database, workManager.schedulers);
                    return Unit.INSTANCE;
                }
                // Overwrites the holder's value with a fresh provide() result each time this runs.
                case 8:
                    ((StateHolder) argument).value = ((ValueProvider) receiver).provide();
                    return Unit.INSTANCE;
                case 9:
                    ((NodeVisitor) receiver).visit((ModifierNode) argument);
                    return Unit.INSTANCE;
                case 10: {
                    // Collects the semantics of the node's modifiers into the holder's configuration.
                    NodeChain nodes = ((ElementType) receiver).nodes;
                    StateHolder stateHolder = (StateHolder) argument;
                    // The head's aggregate kind set is checked first, and the chain is walked only
                    // if it has bit 8, the same bit each node is tested for below.
                    if ((((ModifierNode) nodes.head).getAggregateChildKindSet$ui_release() & 8) != 0) {
                        // Walks from the tail toward the head through parent links, so semantics
                        // are applied in that order.
                        for (ModifierNode node = (TailModifierNode) nodes.tail; node != null; node = node.getParent$ui_release()) {
                            if ((node.getKindSet$ui_release() & 8) != 0) {
                                ModifierNode current = node;
                                NodeVector stack = null;
                                while (current != null) {
                                    if (current instanceof SemanticsModifierNode) {
                                        SemanticsModifierNode semanticsNode = (SemanticsModifierNode) current;
                                        // A merging node replaces the holder's configuration with
                                        // a new one, so anything applied to the earlier
                                        // configuration is no longer in the holder. The clearing
                                        // flag and applySemantics then act on whichever
                                        // configuration the holder now holds.
                                        if (semanticsNode.mergesDescendants()) {
                                            SemanticsConfig config = new SemanticsConfig();
                                            stateHolder.value = config;
                                            config.mergingDescendants = true;
                                        }
                                        if (semanticsNode.clearsDescendants()) {
                                            ((SemanticsConfig) stateHolder.value).clearingSemantics = true;
                                        }
                                        semanticsNode.applySemantics((SemanticsConfig) stateHolder.value);
                                    } else if ((current.getKindSet$ui_release() & 8) != 0 && current instanceof DelegatingNode) {
                                        // Scans the delegate chain for nodes with bit 8. A single
                                        // match becomes current directly, without the stack. With
                                        // two or more matches, the first and each later match are
                                        // pushed: matches A and B push A, then B, and B is popped
                                        // next.
                                        ModifierNode child = ((DelegatingNode) current).delegate;
                                        int count = 0;
                                        for (; child != null; child = child.getChild$ui_release()) {
                                            if ((child.getKindSet$ui_release() & 8) != 0) {
                                                if (++count == 1) {
                                                    current = child;
                                                } else {
                                                    if (stack == null) {
                                                        // The stack is allocated lazily with room for 16
                                                        // nodes, and only when a delegating node has more
                                                        // than one match.
                                                        ModifierNode[] stackContent = new ModifierNode[16];
                                                        stack = new NodeVector(stackContent);
                                                    }
                                                    if (current != null) {
                                                        stack.add(current);
                                                        current = null;
                                                    }
                                                    stack.add(child);
                                                }
                                            }
                                        }
                                        // Exactly one match skips the pop. Zero or several matches
                                        // fall through and take the next node from the stack, and
                                        // the inner loop ends once popOrNull gives null.
                                        if (count == 1) {
                                            continue;
                                        }
                                    }
                                    current = ContainerKt.popOrNull(stack);
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 11: {
                    PassDelegate passDelegate = (PassDelegate) receiver;
                    LayoutNodeDelegate layoutDelegate = passDelegate.layoutDelegate;
                    // Placement order restarts from 0 for this pass.
                    layoutDelegate.nextChildPlaceOrder = 0;
                    NodeVector children = layoutDelegate.layoutNode.childrenVector();
                    Object[] content = children.content;
                    int size = children.size;
                    // Before placing, each child's last order is saved and its order is set to
                    // Integer.MAX_VALUE, which the check after placement reads as not placed in
                    // this pass. Children marked InLayoutBlock are reset to NotUsed.
                    for (int i1 = 0; i1 < size; i1++) {
                        PassDelegate child = ((ElementType) content[i1]).layoutDelegate.measurePassDelegate;
                        child.getClass();
                        child.previousPlaceOrder = child.placeOrder;
                        child.placeOrder = Integer.MAX_VALUE;
                        if (child.usageByParent == UsageByParent.InLayoutBlock) {
                            child.usageByParent = UsageByParent.NotUsed;
                        }
                    }
                    ElementType node = layoutDelegate.layoutNode;
                    ElementType layoutNode = layoutDelegate.layoutNode;
                    NodeVector children2 = node.childrenVector();
                    Object[] content2 = children2.content;
                    int size2 = children2.size;
                    // Clears alignment-line use so that it records only what this pass reads.
                    for (int i1 = 0; i1 < size2; i1++) {
                        PassDelegate child = ((ElementType) content2[i1]).layoutDelegate.measurePassDelegate;
                        child.getClass();
                        child.alignmentLines.usedDuringParentLayout = false;
                    }
                    LookaheadState lookahead = passDelegate.innerCoordinator().lookaheadDelegate;
                    // Children's lookahead states copy the parent's placingForAlignment flag for
                    // the duration of placeChildren and are reset to false afterwards.
                    if (lookahead != null) {
                        boolean placing = lookahead.placingForAlignment;
                        Collection collection = layoutNode.children();
                        int count = collection.size();
                        for (int i1 = 0; i1 < count; i1++) {
                            LookaheadState childLookahead = ((Coordinator) ((ElementType) ((NodeList) collection).get(i1)).nodes.outerCoordinator).lookahead();
                            if (childLookahead != null) {
                                childLookahead.placingForAlignment = placing;
                            }
                        }
                    }
                    ((LookaheadNode) argument).layoutResult().placeChildren();
                    // The reset runs only if the inner coordinator still has a lookahead delegate
                    // after placement.
                    if (passDelegate.innerCoordinator().lookaheadDelegate != null) {
                        Collection collection = layoutNode.children();
                        int count = collection.size();
                        for (int i1 = 0; i1 < count; i1++) {
                            LookaheadState childLookahead = ((Coordinator) ((ElementType) ((NodeList) collection).get(i1)).nodes.outerCoordinator).lookahead();
                            if (childLookahead != null) {
                                childLookahead.placingForAlignment = false;
                            }
                        }
                    }
                    NodeVector children3 = layoutNode.childrenVector();
                    Object[] content3 = children3.content;
                    int size3 = children3.size;
                    // A child whose order is still Integer.MAX_VALUE was not placed in this pass.
                    // It is marked not placed only if its order changed. For example, a previous
                    // order of 2 and a current MAX_VALUE triggers it, while MAX_VALUE both times
                    // does not.
                    for (int i1 = 0; i1 < size3; i1++) {
                        PassDelegate child = ((ElementType) content3[i1]).layoutDelegate.measurePassDelegate;
                        child.getClass();
                        int previousOrder = child.previousPlaceOrder;
                        int order = child.placeOrder;
                        if (previousOrder != order && order == Integer.MAX_VALUE) {
                            child.markNotPlaced(true);
                        }
                    }
                    NodeVector children4 = layoutNode.childrenVector();
                    Object[] content4 = children4.content;
                    int size4 = children4.size;
                    // Saves this pass's alignment-line use as the previous value for the next
                    // pass.
                    for (; index < size4; index++) {
                        PassDelegate child = ((ElementType) content4[index]).layoutDelegate.measurePassDelegate;
                        child.getClass();
                        AlignmentLinesState lines = child.alignmentLines;
                        lines.previousUsedDuringParentLayout = lines.usedDuringParentLayout;
                    }
                    return Unit.INSTANCE;
                }
                case 12: {
                    Context context = (Context) receiver;
                    // Builds datastore/<name>.preferences_pb under the application context's files
                    // directory. For example, the name settings gives
                    // datastore/settings.preferences_pb.
                    String fileName = ((String) ((DataStoreDelegate) argument).name).concat(".preferences_pb");
                    File filesDir = context.getApplicationContext().getFilesDir();
                    String path = "datastore/".concat(fileName);
                    return new File(filesDir, path);
                }
                case 13:
                    // Delegates to the job service's static helper with the job parameters.
                    SendMetricsEventJobService.a((SendMetricsEventJobService) receiver, (JobParameters) argument);
                    return Unit.INSTANCE;
                case 14:
                    ((StreamPair) receiver).sink.send((Callback2) argument);
                    return Unit.INSTANCE;
                case 15: {
                    Context context = (Context) receiver;
                    String name = (String) argument;
                    File cacheDir = context.getCacheDir();
                    cacheDir.getClass();
                    // The path is cacheDir/tracer-lite-<name>/drops.json; for example, the name
                    // main gives tracer-lite-main/drops.json.
                    File file = FileUtils.resolve(FileUtils.resolve(cacheDir, "tracer-lite-".concat(name)), "drops.json");
                    return new DropStore(file);
                }
                case 16:
                    ((AbstractComposeView) receiver).removeOnAttachStateChangeListener((ViewCompositionStrategy$DisposeOnViewTreeLifecycleDestroyed$installFor$listener$1) argument);
                    return Unit.INSTANCE;
                case 17:
                    ((Lifecycle) receiver).removeObserver((LifecycleObserverAdapter) argument);
                    return Unit.INSTANCE;
                case 18:
                    return ((com.vk.push.common.d) receiver).b((TypedHolder2) argument);
                case 19: {
                    SdkDependencies dependencies = (SdkDependencies) argument;
                    Settings settings = dependencies.settings;
                    Options options = new Options();
                    // Each call builds a new environment from the shared settings and fresh
                    // options, then a new client from it together with the context, the registry
                    // value and the tracker.
                    Environment environment = new Environment(settings, options);
                    Context context = (Context) receiver;
                    ContextHolder contextHolder = new ContextHolder(context, (short) 0);
                    Registry registry = (Registry) dependencies.registry.getValue();
                    Tracker tracker = dependencies.tracker;
                    return new Client(environment, contextHolder, registry, tracker);
                }
                case 20:
                    // Queries the content provider at the URI for the single device_id_column,
                    // with no selection, sort order or cancellation signal. The cursor, which may
                    // be null, goes back to the caller to read and close.
                    return ((UriResolver) receiver).context.getContentResolver().query((Uri) argument, new String[]{"device_id_column"}, null, null, null, null);
                case 21:
                    return ((com.vk.push.common.d) receiver).a(((com.vk.push.core.ipc.g) argument).e());
                case 22: {
                    Object value = ((Result) ((Function1) receiver).invoke((com.vk.push.core.network.http.k) argument)).value;
                    // Unwraps the function's Result and returns a new Result around the same
                    // value; case 23 does the same, using the argument's b field as the input.
                    return new Result<>(value);
                }
                case 23: {
                    Object value = ((Result) ((Function1) receiver).invoke(((com.vk.push.core.network.http.networkpolicy.c) argument).b)).value;
                    return new Result<>(value);
                }
                case 24: {
                    Object companion = com.vk.push.core.network.http.ssl.c.f;
                    com.vk.push.common.d logger = (com.vk.push.common.d) receiver;
                    logger.getClass();
                    // Prefers TLS 1.3 and falls back to the default TLS protocol.
                    SSLContext instance;
                    try {
                        instance = SSLContext.getInstance("TLSv1.3");
                        instance.getClass();
                    } catch (NoSuchAlgorithmException e1) {
                        try {
                            instance = SSLContext.getInstance("TLS");
                        } catch (NoSuchAlgorithmException e2) {
                            logger.error("TLS algorithm not available");
                            PrimitiveFactory.throwIoException("Failed to create SSL context", e2);
                            return result;
                        }
                        instance.getClass();
                    }
                    // Passes an empty key-manager array, so no client certificate is offered. The
                    // argument's single X509 trust manager decides which server certificates are
                    // accepted, and a new SecureRandom is supplied.
                    instance.init(new KeyManager[0], new X509TrustManager[]{((com.vk.push.core.network.http.ssl.a) argument).a}, new SecureRandom());
                    result = instance.getSocketFactory();
                    return result;
                }
                case 25: {
                    Context applicationContext = ((com.vk.push.core.network.http.ssl.c) receiver).a.getApplicationContext();
                    applicationContext.getClass();
                    com.vk.push.core.network.http.ssl.c sslProvider = (com.vk.push.core.network.http.ssl.c) receiver;
                    com.vk.push.core.data.repository.b errorHandler = sslProvider.b_2;
                    com.vk.push.common.d providerLogger = sslProvider.c;
                    // A new key is built on each call from the application context, error handler
                    // and logger, so a cache hit depends on that key's equals and hashCode
                    // matching an earlier key.
                    com.vk.push.core.network.http.ssl.b cachingKey = new com.vk.push.core.network.http.ssl.b(applicationContext, errorHandler, providerLogger);
                    ConcurrentHashMap cache = com.vk.push.core.network.http.ssl.c.g;
                    com.vk.push.core.network.http.ssl.c owner = (com.vk.push.core.network.http.ssl.c) receiver;
                    com.vk.push.common.d logger = (com.vk.push.common.d) argument;
                    com.vk.push.core.network.http.ssl.a trustManager;
                    // On this path, lookup and insertion share one lock on the static map, so
                    // concurrent calls with equal keys build the trust manager only once.
                    synchronized (cache) {
                        trustManager = (com.vk.push.core.network.http.ssl.a) cache.get(cachingKey);
                        if (trustManager == null) {
                            // A miss builds the trust manager from the owner's fingerprint set,
                            // its error handler and the logger passed as the argument, and the new
                            // manager is cached for later calls.
                            Set trustedStampFingerprints = com.vk.push.core.network.http.ssl.c.a(owner);
                            com.vk.push.core.data.repository.b ownerErrorHandler = owner.b_2;
                            trustManager = new com.vk.push.core.network.http.ssl.a(trustedStampFingerprints, ownerErrorHandler, logger);
                            cache.put(cachingKey, trustManager);
                        }
                    }
                    return trustManager;
                }
                case 26: {
                    StreamFactory factory = ((StreamModule) receiver).factory;
                    StreamSettings settings = (StreamSettings) argument;
                    factory.getClass();
                    String name = settings.name;
                    Map attributes = settings.attributes;
                    // Copies the name from the settings and passes the same attributes map
                    // reference into the new config.
                    return new StreamConfig(name, attributes);
                }
                case 27: {
                    npi.spay.gp viewModel = (npi.spay.gp) receiver;
                    // Starts a coroutine in the view model's scope and returns without waiting for
                    // it.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new npi.spay.j9(viewModel, (npi.spay.r) argument, null, 9), 3);
                    return Unit.INSTANCE;
                }
                case 28: {
                    npi.spay.gp viewModel = (npi.spay.gp) receiver;
                    Object dispatcher = DispatcherRegistry.DEFAULT;
                    // Same as case 27, but it passes ImmediateContext as the coroutine context and
                    // gives j9 12 as its last argument instead of 9.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), ImmediateContext.INSTANCE, null, new npi.spay.j9(viewModel, (npi.spay.x7) argument, null, 12), 2);
                    return Unit.INSTANCE;
                }
                default: {
                    RedirectActivity redirectActivity = (RedirectActivity) receiver;
                    WebView webView = redirectActivity.g;
                    // The URL is loaded only when the web view exists. The view model must be set
                    // either way, or the call ends in an exception.
                    if (webView != null) {
                        webView.loadUrl(((npi.spay.se) (npi.spay.du) argument).a);
                    }
                    npi.spay.z00 viewModel = redirectActivity.b;
                    if (viewModel == null) {
                        Objects2.throwUninitialized("viewModel");
                        throw null;
                    }
                    (viewModel.H = new Vd(viewModel.I, viewModel.J, viewModel.K, viewModel.L)).start();
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable itself, not wrapped, so callers see the same
            // exception type the body raised.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked-exception rule does not apply. The
        // method never returns normally; its RuntimeException return type only lets callers put
        // throw in front of the call.
        throw (T) thrown;
    }
}
