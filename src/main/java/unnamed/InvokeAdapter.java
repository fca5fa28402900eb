/*
 * Runs one of several unrelated single-argument operations on the receiver held by the
 * CallableReference superclass, choosing it by the opcode stored at construction. There are ten
 * numbered opcodes plus a default branch for any other value. Each branch casts the receiver and
 * argument to the types it expects, so a mismatched opcode and receiver fails with
 * ClassCastException. The branches toggle a session's pending jobs, broadcast Room table
 * invalidations, forward errors, collections or listeners, turn a key event into typed text or a
 * key binding, fetch a ViewAnimator child, or resolve a push service component. Branches with no
 * natural result return KotlinUnit.INSTANCE.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.RemoteException;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.widget.ViewAnimator;

import androidx.room.IMultiInstanceInvalidationService;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class InvokeAdapter extends CallableReference implements Function1 {
    /**
     * Holds the opcode argument, not functionArity, which goes to the superclass. invoke switches
     * on it, and any value outside 0 to 9 falls to the service-resolution branch.
     */
    public final int arity;

    public InvokeAdapter(int functionArity, Object receiver, Class owner, String name, String signature, int flags, int opcode) {
        super(functionArity, flags, owner, receiver, name, signature);
        this.arity = opcode;
    }

    @Override
    public final Object invoke(Object arg) {
        KotlinUnit unit = KotlinUnit.INSTANCE;
        switch (this.arity) {
            case 0: {
                boolean playing = (boolean) arg;
                Session session = (Session) this.receiver;
                ObjectSet items = session.pending;
                // True activates the session. False first cancels each pending item through a
                // launched coroutine, but only while session.job is non-null. It then clears the
                // set and deactivates, so the set is empty after any false call.
                if (playing) {
                    session.activate();
                } else {
                    if (session.job != null) {
                        Object[] keys = items.keys;
                        long[] ctrl = items.control;
                        // last is the index of the final control word scanned. A control array
                        // shorter than two words skips the scan entirely.
                        int last = ctrl.length - 2;
                        if (last >= 0) {
                            int i = 0;
                            // Walk the control bytes of the hash set and launch a job for every occupied slot
                            for (; i <= last; ++i) {
                                long slot = ctrl[i];
                                long mask = ~slot << 7;
                                // A word is skipped when every byte has its high bit set and its
                                // low bit clear, meaning none of its bytes marks an occupied slot.
                                // The second constant is the same 0x8080808080808080 pattern
                                // written as a signed decimal.
                                if ((slot & mask & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Words before last are scanned for 8 bytes and the last word
                                    // for 7. For i < last the sign bit of ~(i - last) is 0; for i
                                    // == last it is 1. With last = 2, words 0 and 1 give 8 and
                                    // word 2 gives 7.
                                    int shift = 8 - (~(i - last) >>> 31);
                                    for (int j = 0; j < shift; ++j) {
                                        long b = slot & 255L;
                                        // A byte below 128 marks an occupied slot whose key sits
                                        // at keys[i * 8 + j]. Each byte is shifted out by 8 bits
                                        // after it is checked.
                                        if (b < 128L) {
                                            PendingItem item = (PendingItem) keys[(i << 3) + j];
                                            BuildersKt.launch(
                                                    session.getCoroutineScope(),
                                                    null,
                                                    null,
                                                    new CancelItemLambda(session, item, null, 0),
                                                    3
                                            );
                                        }
                                        slot >>= 8;
                                    }
                                    // A full 8-byte scan means more words remain. A 7-byte scan
                                    // happens only on the last word, so the loop ends there.
                                    if (shift == 8) {
                                        continue;
                                    }
                                    break;
                                }
                                // Reached for skipped words; the loop stops once the last word has
                                // been tested.
                                if (i == last) {
                                    break;
                                }
                            }
                        }
                    }
                    // Clearing comes after the launches, and each launched lambda was handed its
                    // own item reference.
                    items.clear();
                    session.deactivate();
                }
                return unit;
            }
            case 1: {
                final Set tables = (Set) arg;
                // getClass() forces a NullPointerException on a null table set before any work is
                // done.
                tables.getClass();
                final InvalidationTracker tracker = (InvalidationTracker) this.receiver;
                ReentrantLock lock = tracker.lock;
                // The observer wrappers are copied while the tracker lock is held, and the lock is
                // released before any remote call, so broadcasts never run under it.
                lock.lock();
                List wrappers;
                try {
                    wrappers = Collections2.copyToList((Iterable)tracker.observerMap.values());
                } finally {
                    lock.unlock();
                }
                for (Object object : wrappers) {
                    final ObserverWrapper wrapper = (ObserverWrapper) object;
                    Collection targets;
                    int[] ids = wrapper.tableIds;
                    int id = ids.length;

                    // Maps the changed tables to the names this observer watches. No ids gives an
                    // empty list, and a single id gives allTables if that table changed. Otherwise
                    // names are collected by position, so tableNames[i] must line up with
                    // tableIds[i]. Example: ids [4, 7], names [a, b] and tables {7} give [b].
                    if (id != 0) {
                        if (id != 1) {
                            ListBuilder builder = new ListBuilder();
                            int i = 0;

                            for (int tableId : ids) {
                                if (tables.contains(tableId)) {
                                    builder.add(wrapper.tableNames[i]);
                                }
                                i++;
                            }

                            targets = CollectionsKt.build(builder);
                        } else {
                            if (tables.contains(ids[0])) {
                                targets = wrapper.allTables;
                            } else {
                                targets = EmptyList.INSTANCE;
                            }
                        }
                    }
                    else {
                        targets = EmptyList.INSTANCE;
                    }

                    // A broadcast goes out only for a non-empty name list, to a client that is not
                    // closed and has a bound service. A RemoteException is dropped, so the
                    // remaining observers are still notified.
                    if (!targets.isEmpty()) {
                        InvalidationClient object2 = (InvalidationClient) wrapper.source.target;
                        if (!object2.closed.get()) {
                            try {
                                IMultiInstanceInvalidationService service = object2.service;
                                if (service != null) {
                                    int clientId = object2.name;
                                    String[] targetsArray = (String[]) targets.toArray(new String[0]);
                                    service.broadcastInvalidation(clientId, targetsArray);
                                }
                            } catch (RemoteException ignored) {
                            }
                        }
                    }
                }
                return unit;
            }
            case 2: {
                Throwable dashBoardError = (Throwable) arg;
                ((ErrorSink) this.receiver).handleError(dashBoardError);
                return unit;
            }
            // Opcodes 3 to 5 pass the collection to the receiver and return whatever it returns,
            // unlike opcodes 2 and 7, which return unit.
            case 3: {
                Collection collection = (Collection)arg;
                return ((CollectionHandler) this.receiver).handle(collection);
            }
            case 4: {
                Collection collection = (Collection)arg;
                return ((CollectionProcessor) this.receiver).process(collection);
            }
            case 5: {
                Collection collection = (Collection)arg;
                return ((CollectionSink) this.receiver).submitList(collection);
            }
            case 6: {
                long date;
                Object dateItem = arg;
                // Read the long value from the wrapper object
                date = ((Timestamped) dateItem).value;
                Repository viewModel = (Repository) this.receiver;
                // The timed action is launched only when a binding is found for LookupKeys.KEY;
                // otherwise the call does nothing and returns unit.
                viewModel.getClass();
                Binding binding = (Binding) Lookups.find(viewModel, LookupKeys.KEY);
                if (binding != null) {
                    TimedAction action = new TimedAction(viewModel, date);
                    BuildersKt.launch(viewModel.getCoroutineScope(), null, null, new SdkSuspendLambda(viewModel, binding, action, null, 8), 3);
                }
                return unit;
            }
            case 7: {
                Function1 listener = (Function1) arg;
                ((ListenerHolder) this.receiver).dispatcher.add(listener);
                return unit;
            }
            case 8: {
                KeyEvent keyEvent = ((KeyEventWrapper) arg).nativeKeyEvent;
                ItemListSubmitter keyboardHandler = (ItemListSubmitter) this.receiver;
                PageBuilder page = keyboardHandler.pageBuilder;
                boolean compositionActive = keyboardHandler.allowRetry;

                TextInput currentChar = null;
                // Only a key-down action (0) whose Unicode char is not an ISO control character
                // can produce text. Any other event goes on to the key-binding checks.
                if (keyEvent.getAction() == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                    DeadKeyState timeline = keyboardHandler.timeline;
                    Integer finalResult;

                    timeline.getClass();
                    int unicodeChar = keyEvent.getUnicodeChar();
                    if ((0x80000000 & unicodeChar) != 0) {
                        // Dead key: remember the accent for the next key press
                        int lowerBits = 0x7fffffff & unicodeChar;
                        Integer newPending = Integer.valueOf(lowerBits);
                        timeline.pending = newPending;
                        finalResult = null;
                    }
                    else {
                        // The next non-dead key consumes a pending accent. getDeadChar returns 0
                        // when the pair has no combined form, and then the plain character is used
                        // and the accent is lost.
                        Integer pending = timeline.pending;
                        if (pending != null) {
                            timeline.pending = null;
                            int pendingInt = pending.intValue();
                            int currentInt = unicodeChar;

                            int combinedResult = KeyCharacterMap.getDeadChar(pendingInt, currentInt);
                            Integer combinedObj = combinedResult;
                            if (combinedResult == 0) {
                                combinedObj = null;
                            }

                            if (combinedObj != null) {
                                finalResult = combinedObj;
                            } else {
                                int fallbackInt = unicodeChar;
                                finalResult = fallbackInt;
                            }
                        } else {
                            // Regular character
                            finalResult = Integer.valueOf(unicodeChar);
                        }
                    }

                    // A dead key leaves finalResult null, so it emits no text and the event falls
                    // through to the binding checks.
                    if (finalResult != null) {
                        int resultValue = finalResult;
                        StringBuilder strBuilder = new StringBuilder().appendCodePoint(resultValue);
                        String str = strBuilder.toString();
                        int one = 1;
                        currentChar = new TextInput(str, one);
                    }
                }

                boolean handled;
                // Typed text is submitted only when allowRetry is true, and page.pending is reset
                // after the submit. When allowRetry is false the event is reported unhandled and
                // key bindings are not consulted.
                if (currentChar != null) {
                    if (compositionActive) {
                        handled = true;
                        List spans = CollectionsKt.singletonList(currentChar);
                        keyboardHandler.submitList(spans);
                        page.pending = null;
                    } else {
                        handled = false;
                    }
                } else if (FlowDelays.classify(keyEvent) == 2) {
                    InputState state = keyboardHandler.defaultLocale;
                    KeyBinding binding = state.lookup(keyEvent);
                    if (binding != null) {
                        boolean bindingReady = !binding.isDeferred() || compositionActive;
                        if (bindingReady) {
                            // The BooleanRef starts true and is shared with the KeyHandler. The
                            // handled result is whatever it holds after the handler runs.
                            BooleanRef data = new BooleanRef();
                            boolean data1 = true;
                            data.value = data1;
                            KeyHandler stateTracker = new KeyHandler(binding, keyboardHandler, data, 1);
                            Snapshot stateBase = keyboardHandler.sourceModel;

                            TextSnapshot dashInfo = new TextSnapshot(
                                    stateBase,
                                    keyboardHandler.styleProvider,
                                    keyboardHandler.environment.currentState(),
                                    page);

                            stateTracker.invoke(dashInfo);
                            // A new snapshot is sent through onResult only if the handler changed
                            // the text or the filter. An unchanged edit sends nothing, but the
                            // observer is still marked dirty.
                            boolean eq = Equality.equal(dashInfo.text, stateBase.text);
                            boolean notEq = !eq;
                            EditOperation operation = dashInfo.filter;
                            if (notEq || !Objects2.equal(operation, stateBase.filter)) {
                                EditOperation filter = dashInfo.filter;
                                int defaultsMask = 4;
                                Snapshot copy = Snapshot.copy(stateBase, filter, dashInfo.text, defaultsMask);
                                keyboardHandler.onResult.invoke(copy);
                            }
                            ObserverState dataProvider = keyboardHandler.observer;
                            if (dataProvider != null) {
                                dataProvider.dirty = true;
                            }
                            boolean data3 = data.value;
                            handled = data3;
                        } else {
                            handled = false;
                        }
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }

                // This branch returns a Boolean telling the caller whether the key was consumed,
                // unlike the branches that return unit.
                return handled;
            }
            case 9: {
                // Taking a Number lets any numeric box serve as the child index.
                int idx = ((Number) arg).intValue();
                return ((ViewAnimator) this.receiver).getChildAt(idx);
            }
            default: {
                String serviceId = (String) arg;
                serviceId.getClass();
                com.vk.push.core.ipc.g ipcClient = (IpcClient) this.receiver;
                Context context = ipcClient.a_3;
                serviceId.getClass();

                // Asks the given package for a service that answers the push action. It uses the
                // ResolveInfoFlags overload from API 33 (TIRAMISU) and the int overload below
                // that.
                Intent intent = new Intent("com.vk.push.PUSH_SERVICE");
                intent.setPackage(serviceId);
                PackageManager pm = context.getPackageManager();
                pm.getClass();

                ResolveInfo resolveInfo;
                int flags;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    long flagsLong = 128;
                    PackageManager.ResolveInfoFlags resFlags = PackageManager.ResolveInfoFlags.of(flagsLong);
                    resolveInfo = pm.resolveService(intent, resFlags);
                } else {
                    flags = 128;
                    resolveInfo = pm.resolveService(intent, flags);
                }

                Object componentName = null;
                if (resolveInfo != null) {
                    ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                    componentName = new ComponentName(serviceId, serviceInfo.name);
                }

                // When resolution fails, a warning is logged and the branch falls back to a fixed
                // service class in the same package, so it never returns null.
                if (componentName == null) {
                    String msg = StringBuilders.concat(
                            "Unable to resolve service in ", serviceId,
                            " by action com.vk.push.PUSH_SERVICE, try connect to com.vk.push.pushsdk.ipc.PushService"
                    );
                    ipcClient.f().warn(msg);
                    String backup = "com.vk.push.pushsdk.ipc.PushService";
                    componentName = new ComponentName(serviceId, backup);
                }

                return componentName;
            }
        }
    }
}
