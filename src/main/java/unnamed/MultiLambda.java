/*
 * One Function1 whose int kind selects one of thirty branches, with every kind above 28 taking the
 * last one. context and callback are the two captured values that each branch casts to the types
 * it needs, and the invoke argument is the per-call input. The branches include clipping a drawing
 * layer to a text highlight, placing layout children, forwarding to live-data transformation
 * helpers, registering throttler entries and returning dispose actions, and keeping a state
 * registry in step under a lock. Others map authentication results to screen states, offer entered
 * text as intents to feature stores, and format timer text. The casts are unchecked, so pairing a
 * kind with the wrong objects fails with ClassCastException only when invoke runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.compose.foundation.layout.InsetsListener;
import androidx.core.view.ViewCompat$Api21Impl;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import com.obrolio.feature.onboarding.ukep.issue.UkepIssueRouteKt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function0;

import org.threeten.bp.OffsetDateTime;

import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.api.account.model.UserAccount;
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime;
import ru.evtatia.sdk.auth.api.model.Failure;
import ru.evtatia.sdk.auth.api.model.ProcessError;
import ru.evtatia.sdk.auth.api.model.ProcessErrorExtensionsKt;
import ru.evtatia.sdk.auth.router.AuthRoute$EmailConfirm;
import ru.evtatia.sdk.auth.router.AuthRoute$Nickname;
import ru.evtatia.sdk.auth.router.AuthRoute$PassportProfile;
import ru.evtatia.sdk.auth.router.AuthRoute$PasswordEnter;
import ru.evtatia.sdk.auth.router.AuthRoute$PhoneConfirm;
import ru.evtatia.sdk.auth.router.AuthRoute$PhoneEnter;
import ru.evtatia.sdk.auth.router.AuthRoute$SelectAccount;
import ru.evtatia.sdk.kassa.payments.contract.X;
import ru.evtatia.sdk.kassa.payments.model.N;

public final class MultiLambda implements Function1 {
    public MultiLambda(int kind, Object context, Object callback) {
        this.kind = kind;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object el) {
        switch(kind) {
            // Kind 0: context is the highlighter, callback the requested range and the argument a
            // layer scope. A clip shape is produced only when the highlighter's text equals the
            // text the latest layout snapshot was built from, so a snapshot of older text never
            // shapes the layer.
            case 0: {
                TextHighlighter highlighter = (TextHighlighter) this.context;
                OffsetRange n = (OffsetRange) this.callback;
                LayerScope scope = (LayerScope) el;
                StyledText lt = highlighter.text;
                StateHolder layoutState = highlighter.layoutState;
                LayoutSnapshot bt = (LayoutSnapshot) layoutState.getValue();
                StyledText other;
                if (bt != null) {
                    LayoutInput ct = bt.input;
                    other = ct != null ? ct.text : null;
                } else {
                    other = null;
                }

                ShapePath path = null;
                if (Objects2.areEqual(lt, other)) {
                    LayoutSnapshot snapshot = (LayoutSnapshot) layoutState.getValue();
                    if (snapshot != null) {
                        ParagraphSet paragraphs = snapshot.paragraphs;
                        // The range is clamped against the snapshot's text. A null result means
                        // there is nothing to clip, and path stays null.
                        OffsetRange range = TextHighlighter.clampRange(n, snapshot);
                        if (range != null) {
                            int end = range.end;
                            int start = range.start;
                            path = snapshot.getPathForRange(start, end);
                            BoxRect firstBox = snapshot.getBoxForOffset(start);
                            // end is exclusive, so the last highlighted character sits at end - 1.
                            // This means an empty range would be read at start - 1.
                            int lastOffset = end - 1;
                            BoxRect lastBox = snapshot.getBoxForOffset(lastOffset);
                            // On one line, left is the smaller of the two box edges, for example
                            // 12 from edges of 40 and 12. A range spanning lines uses 0, so the
                            // path is then shifted only vertically.
                            float left = paragraphs.getLineForOffset(start) == paragraphs.getLineForOffset(lastOffset) ? Math.min(lastBox.left, firstBox.left) : 0.0F;
                            float top = firstBox.top;
                            // both coordinates packed into one long with their sign bits flipped: moves the path by (-left, -top)
                            path.translate(((long) Float.floatToRawIntBits(left) << 32
                                    | Float.floatToRawIntBits(top) & 0xffffffffL) ^ 0x8000000080000000L);
                        }
                    }
                }

                StaticLayoutFailureCrashlyticsReporter reporter = null;
                if (path != null) {
                    reporter = new StaticLayoutFailureCrashlyticsReporter(path);
                }

                // With no path, the layer scope is left untouched and keeps whatever shape and
                // clip it already had.
                if (reporter != null) {
                    ((MutableLayerScope)scope).setShape(reporter);
                    ((MutableLayerScope)scope).setClip(true);
                }

                return KotlinUnit.INSTANCE;
            }
            // Kind 1: each list holds pairs of a layout child and its position. Fixed positions
            // are placed first, in list order, then the lazily computed ones. Either list may be
            // null and is then skipped.
            case 1: {
                List offsets = (List) this.context;
                List offsetProviders = (List) this.callback;
                ExecutorAnnotation e18 = (ExecutorAnnotation)el;
                if (offsets != null) {
                    int size = offsets.size();
                    for (int index = 0; index < size; index++) {
                        ValuePair e1 = (ValuePair) offsets.get(index);
                        ExecutorAnnotation.placeAt(e18, (LayoutChild) e1.first, ((PackedIntPair) e1.second).packed);
                    }
                }

                if (offsetProviders != null) {
                    int size = offsetProviders.size();
                    for (int index = 0; index < size; index++) {
                        ValuePair el2 = (ValuePair) offsetProviders.get(index);
                        LayoutChild child = (LayoutChild) el2.first;
                        Function0 long2 = (Function0)el2.second;
                        // A missing provider places the child at packed value 0L instead of
                        // failing.
                        ExecutorAnnotation.placeAt(e18, child, long2 != null ? ((PackedIntPair)long2.invoke()).packed : 0L);
                    }
                }

                return KotlinUnit.INSTANCE;
            }
            // Kinds 2 to 4 forward to the live-data transformation helpers with the mediator and
            // the second captured value, and return their result unchanged.
            case 2:
                return Transformations.b((MediatorLiveData) this.context, (Function1) this.callback, el);
            case 3:
                return Transformations.d((MediatorLiveData) this.context, (ValueFlag) this.callback, el);
            case 4:
                return Transformations.c((MediatorLiveData) this.context, (SourceHolder) this.callback, el);
            // Kind 5 launches a throttle block in the captured scope using the UNDISPATCHED start
            // mode. It then returns a new Check built with 3, and the scope argument is unused.
            case 5: {
                DebugAsyncReporter scope = (DebugAsyncReporter)this.context;
                Throttler content = (Throttler)this.callback;
                Scope check = (Scope)el;
                CoroutineLaunchers.launch(scope, null, CoroutineStart.UNDISPATCHED, new ThrottleLaunchBlock(content, null), 1);
                return new Check(3);
            }
            // Kinds 6 and 8 add the callback to one of the throttler's collections, and kind 7
            // adds nothing. Each of the three returns a DisposeAction carrying the throttler and
            // that same object, tagged 9, 10 or 11.
            case 6: {
                Throttler throttler = (Throttler)this.context;
                Throttler request = (Throttler)this.callback;
                Scope check = (Scope)el;
                throttler.seriesId.add(request);
                return new DisposeAction(9, throttler, request);
            }
            case 7: {
                Throttler throttler = (Throttler)this.context;
                ThrottleTarget target = (ThrottleTarget)this.callback;
                Scope checkLet = (Scope)el;
                return new DisposeAction(10, throttler, target);
            }
            case 8: {
                Throttler throttler = (Throttler)this.context;
                ThrottleListener listener = (ThrottleListener)this.callback;
                Scope checkLet = (Scope)el;
                throttler.listeners.add(listener);
                return new DisposeAction(11, throttler, listener);
            }
            // Kind 9 keeps the registry's entries in step with each state: an active state is
            // stored under the key and an inactive one removes the key. The check and the map
            // change run inside one synchronized block on the registry's lock, so they are not
            // interleaved with other code that locks the same object.
            case 9: {
                StateRegistry registry = (StateRegistry)this.context;
                RegistryKey key = (RegistryKey)this.callback;
                RegistryState state = (RegistryState)el;
                LockObject lock = (LockObject)registry.lock;
                synchronized(lock) {
                    boolean active = state.isActive();
                    KeyedMap entries = (KeyedMap)registry.entries;
                    if (active) {
                        entries.put(key, state);
                    } else {
                        entries.remove(key);
                    }
                }

                return KotlinUnit.INSTANCE;
            }
            // Kinds 10 and 11 pass the chosen slot index to route helpers together with the
            // captured navigation callback.
            case 10:
                return UkepIssueRouteKt.onSlotSelected((NavigationCallback)this.context, (Function0)this.callback, (Integer)el);
            case 11:
                return UkepIssueRouteKt.onScanSlotChosen((NavigationCallback)this.context, (SlotState)this.callback, (Integer)el);
            // Kind 12 reports the accumulated amount to the callback once and clears it.
            case 12: {
                EacFailureCodeTracker trader = (EacFailureCodeTracker)this.context;
                Function1 root = (Function1)this.callback;
                ((Long)el).getClass();
                float accumulated = trader.accumulated;
                // The reset comes before the callback runs, so anything added during the callback
                // survives for the next call. For example, 2.5 accumulated is passed on once and
                // the field then reads 0.
                trader.accumulated = 0.0F;
                root.invoke(accumulated);
                return KotlinUnit.INSTANCE;
            }
            // Kind 13 shares one insets listener among the users of a view and counts them in u.
            // It returns a DisposeAction tagged 12 that carries the same widget and view.
            case 13: {
                androidx.compose.foundation.layout.e constraintWidget = (androidx.compose.foundation.layout.e)this.context;
                View callback = (View)this.callback;
                Scope prop = (Scope)el;
                InsetsListener listener = constraintWidget.v;
                // the listener is attached only for the first user of the view
                if (constraintWidget.u == 0) {
                    WeakHashMap viewMap = androidx.core.view.b.a;
                    ViewCompat$Api21Impl.c(callback, listener);
                    // Insets are requested right away only for a view that is already attached. An
                    // unattached view gets just the listeners added below.
                    if (callback.isAttachedToWindow()) {
                        callback.requestApplyInsets();
                    }

                    callback.addOnAttachStateChangeListener(listener);
                    androidx.core.view.b.r(callback, listener);
                }

                // u grows on every call, including calls that skipped registration, so it reads 1
                // after the first user.
                ++constraintWidget.u;
                return new DisposeAction(12, constraintWidget, callback);
            }
            // Kind 14 maps an email-confirm result to a presentation state, always taking the
            // email and next-resend time from the route. The three known result types differ in
            // two boolean flags and in whether error text is built. Any other type goes to the
            // branch guard, and null is returned if that call comes back.
            case 14: {
                ru.evtatia.sdk.auth.utils.j receiver = (ru.evtatia.sdk.auth.utils.j)this.context;
                AuthRoute$EmailConfirm initialParam = (AuthRoute$EmailConfirm)this.callback;
                ru.evtatia.sdk.auth.email.confirm.c it = (ru.evtatia.sdk.auth.email.confirm.c)el;
                String email = initialParam.getEmail();
                OffsetDateTime nextResendFrom = initialParam.getNextResendFrom().getValue();
                Object state = null;
                if (it instanceof ru.evtatia.sdk.auth.email.confirm.b) {
                    ru.evtatia.sdk.auth.email.confirm.b content = (ru.evtatia.sdk.auth.email.confirm.b)it;
                    String errorText = null;
                    ProcessError error = content.b;
                    // An error is converted to a failure and then to text through the receiver.
                    // Without an error, errorText stays null.
                    if (error != null) {
                        errorText = receiver.b(ProcessErrorExtensionsKt.toFailure(error));
                    }

                    state = new ru.evtatia.sdk.auth.email.confirm.presentation.q(content.a_3, email, nextResendFrom, true, false, content.c, errorText);
                } else if (it instanceof ru.evtatia.sdk.auth.email.confirm.c0) {
                    ru.evtatia.sdk.auth.email.confirm.c0 content = (ru.evtatia.sdk.auth.email.confirm.c0)it;
                    String errorText = null;
                    ProcessError error = content.b;
                    if (error != null) {
                        errorText = receiver.b(ProcessErrorExtensionsKt.toFailure(error));
                    }

                    state = new ru.evtatia.sdk.auth.email.confirm.presentation.q(content.a_3, email, nextResendFrom, false, false, content.c, errorText);
                } else if (it instanceof ru.evtatia.sdk.auth.email.confirm.a) {
                    ru.evtatia.sdk.auth.email.confirm.a content = (ru.evtatia.sdk.auth.email.confirm.a)it;
                    // This result type never carries error text and is the only one that sets the
                    // second flag.
                    state = new ru.evtatia.sdk.auth.email.confirm.presentation.q(content.a_3, email, nextResendFrom, false, true, content.b, null);
                } else {
                    BranchGuard.INSTANCE.fail();
                }

                return state;
            }
            // Kinds 15, 17, 19, 21 and 23 combine the entered text with data from the route into
            // an action, offer it to the store's intent queue, and return Unit.
            case 15: {
                FeatureStore store = (FeatureStore)this.context;
                AuthRoute$EmailConfirm route = (AuthRoute$EmailConfirm)this.callback;
                String code = (String)el;
                int secretLength = route.getSecretLength();
                ru.evtatia.sdk.auth.email.confirm.e action = new ru.evtatia.sdk.auth.email.confirm.e(code, secretLength);
                store.intents.offer(action);
                return KotlinUnit.INSTANCE;
            }
            // Kind 16 maps a passport result. An account result also records on resultData whether
            // the account has an email, an error result becomes text, and three other result types
            // share the idle state.
            case 16: {
                ru.evtatia.sdk.auth.utils.j receiver = (ru.evtatia.sdk.auth.utils.j)this.context;
                ResultData resultData = (ResultData)this.callback;
                ru.evtatia.sdk.auth.passport.r0 result = (ru.evtatia.sdk.auth.passport.r0)el;
                ru.evtatia.sdk.auth.passport.presentation.n idle = ru.evtatia.sdk.auth.passport.presentation.n.a;
                Object state = null;
                if (result instanceof ru.evtatia.sdk.auth.passport.j0) {
                    UserAccount account = ((ru.evtatia.sdk.auth.passport.j0)result).a;
                    // The flag is true only when the email's title is non-null.
                    resultData.setUserHasEmail(account.getEmail().getTitle() != null);
                    state = new ru.evtatia.sdk.auth.passport.presentation.l(account);
                } else if (result instanceof ru.evtatia.sdk.auth.passport.l0) {
                    String errorText = receiver.b(((ru.evtatia.sdk.auth.passport.l0)result).a);
                    state = new ru.evtatia.sdk.auth.passport.presentation.m(errorText);
                } else if (result instanceof ru.evtatia.sdk.auth.passport.n0
                        || result instanceof ru.evtatia.sdk.auth.passport.p0
                        || result instanceof ru.evtatia.sdk.auth.passport.h0) {
                    state = idle;
                } else {
                    BranchGuard.INSTANCE.fail();
                }

                return state;
            }
            case 17: {
                FeatureStore passwordStore = (FeatureStore)this.context;
                AuthRoute$PasswordEnter passwordEnterRouter = (AuthRoute$PasswordEnter)this.callback;
                String password = (String)el;
                ProcessType processType = passwordEnterRouter.getProcessType();
                String processId = passwordEnterRouter.getProcessId();
                OffsetDateTime expireAt = passwordEnterRouter.getExpireAt().getValue();
                ru.evtatia.sdk.auth.password.enter.a action = new ru.evtatia.sdk.auth.password.enter.a(password, processId, expireAt, processType);
                passwordStore.intents.offer(action);
                return KotlinUnit.INSTANCE;
            }
            // Kind 18 builds the phone-confirm state from the route's phone, code length and
            // resend time. The first result type sets the flag and has no error text, while the
            // second converts its optional failure to text.
            case 18: {
                ru.evtatia.sdk.auth.utils.j receiver = (ru.evtatia.sdk.auth.utils.j)this.context;
                AuthRoute$PhoneConfirm initialParam = (AuthRoute$PhoneConfirm)this.callback;
                ru.evtatia.sdk.auth.phone.confirm.w it = (ru.evtatia.sdk.auth.phone.confirm.w)el;
                String phone = initialParam.getPhone();
                int secretLength = initialParam.getSecretLength();
                OffsetDateTime nextResendFrom = initialParam.getNextResendFrom().getValue();
                Object state = null;
                if (it instanceof ru.evtatia.sdk.auth.phone.confirm.v) {
                    String code = ((ru.evtatia.sdk.auth.phone.confirm.v)it).a;
                    state = new ru.evtatia.sdk.auth.phone.confirm.presentation.o(code, phone, secretLength, nextResendFrom, true, null);
                } else if (it instanceof ru.evtatia.sdk.auth.phone.confirm.u) {
                    ru.evtatia.sdk.auth.phone.confirm.u content = (ru.evtatia.sdk.auth.phone.confirm.u)it;
                    String errorText = null;
                    Failure failure = content.c;
                    if (failure != null) {
                        errorText = receiver.b(failure);
                    }

                    state = new ru.evtatia.sdk.auth.phone.confirm.presentation.o(content.a_3, phone, secretLength, nextResendFrom, false, errorText);
                } else {
                    BranchGuard.INSTANCE.fail();
                }

                return state;
            }
            case 19: {
                FeatureStore passwordDialogStore = (FeatureStore)this.context;
                AuthRoute$PhoneConfirm initialParam = (AuthRoute$PhoneConfirm)this.callback;
                String code = (String)el;
                int secretLength = initialParam.getSecretLength();
                ProcessType processType = initialParam.getProcessType();
                String processId = initialParam.getProcessId();
                OffsetDateTime expireAt = initialParam.getExpireAt().getValue();
                ru.evtatia.sdk.auth.phone.confirm.a action = new ru.evtatia.sdk.auth.phone.confirm.a(code, secretLength, processType, processId, expireAt);
                passwordDialogStore.intents.offer(action);
                return KotlinUnit.INSTANCE;
            }
            // Kind 20 registers one list item per entry in the router's list. It uses a ListLambda
            // of kind 28 over the same list and a ValueCallback wrapping an item controller that
            // also holds the router and the captured function.
            case 20: {
                ru.evtatia.sdk.auth.phone.countries.presentation.c countriesRouter = (ru.evtatia.sdk.auth.phone.countries.presentation.c)this.context;
                Function1 directiveView = (Function1)this.callback;
                ItemListScope fn = (ItemListScope)el;
                List methods = countriesRouter.a;
                int size = methods.size();
                ListLambda filter = new ListLambda(methods, 28);
                ru.evtatia.sdk.auth.phone.countries.presentation.b controller = new ru.evtatia.sdk.auth.phone.countries.presentation.b(methods, countriesRouter, directiveView);
                ValueCallback content = new ValueCallback(controller, true, -1091073711);
                ((ItemListScopeImpl)fn).items(size, null, filter, content);
                return KotlinUnit.INSTANCE;
            }
            case 21: {
                FeatureStore phoneNumberStore = (FeatureStore)this.context;
                AuthRoute$PhoneEnter phoneNumberRouter = (AuthRoute$PhoneEnter)this.callback;
                String phone = (String)el;
                ProcessType processType = phoneNumberRouter.getProcessType();
                String processId = phoneNumberRouter.getProcessId();
                WrappedOffsetDateTime preExisting = phoneNumberRouter.getExpireAt();
                // Unlike kinds 17 and 19, the route's expiry may be absent here, and null is then
                // passed into the action.
                OffsetDateTime expireAt = preExisting != null ? preExisting.getValue() : null;
                ru.evtatia.sdk.auth.phone.enter.f action = new ru.evtatia.sdk.auth.phone.enter.f(processId, phone, expireAt, processType);
                phoneNumberStore.intents.offer(action);
                return KotlinUnit.INSTANCE;
            }
            // Kind 22 navigates to a nickname route built from the entered text with the flag
            // false. The profile route is passed wrapped in a helper built with 20.
            case 22: {
                RouteNavigator navigator = (RouteNavigatorImpl)this.context;
                AuthRoute$PassportProfile profile = (AuthRoute$PassportProfile)this.callback;
                String nickname = (String)el;
                AuthRoute$Nickname fromItem = new AuthRoute$Nickname(nickname, false);
                navigator.navigate(new ru.evtatia.sdk.auth.acceptTerms.impl.h(profile, 20), fromItem);
                return KotlinUnit.INSTANCE;
            }
            case 23: {
                FeatureStore selectStore = (FeatureStore)this.context;
                AuthRoute$SelectAccount selectRoute = (AuthRoute$SelectAccount)this.callback;
                String account = (String)el;
                ProcessType processType = selectRoute.getProcessType();
                String processId = selectRoute.getProcessId();
                WrappedOffsetDateTime rawExpireAt = selectRoute.getExpireAt();
                // A missing expiry again becomes null rather than an error.
                OffsetDateTime expireAt = rawExpireAt != null ? rawExpireAt.getValue() : null;
                ru.evtatia.sdk.auth.select.g action = new ru.evtatia.sdk.auth.select.g(account, processId, expireAt, processType);
                selectStore.intents.offer(action);
                return KotlinUnit.INSTANCE;
            }
            // Kind 24 starts a builder from a fixed initial object and adds two tasks in order,
            // the first holding the sink and the builder. It returns the builder's resulting state
            // and effect list together.
            case 24: {
                ru.evtatia.sdk.auth.socialAccounts.vkId.impl.c interactor = (ru.evtatia.sdk.auth.socialAccounts.vkId.impl.c)this.context;
                ru.evtatia.sdk.auth.socialAccounts.vkId.impl.d analytics = (ru.evtatia.sdk.auth.socialAccounts.vkId.impl.d)this.callback;
                CommandSink sink = (CommandSink)el;
                ru.evtatia.sdk.auth.socialAccounts.vkId.o initialState = ru.evtatia.sdk.auth.socialAccounts.vkId.o.a;
                StateBuilder builder = new StateBuilder(initialState);
                SharedHelpers.addTask(builder, new ru.evtatia.sdk.auth.acceptTerms.impl.f(sink, builder, null, 25));
                SharedHelpers.addTask(builder, new SuspendTask(interactor, analytics, null, 22));
                Object state = builder.state;
                List effects = builder.effects;
                return new StateWithEffects(effects, state);
            }
            // Kind 25 formats the argument as epoch milliseconds with the captured date format and
            // stores the text in the callback's value.
            case 25: {
                NavigationCallback fullName = (NavigationCallback)this.context;
                DateFormat format = (SimpleDateFormat)this.callback;
                long millis = (Long)el;
                fullName.setValue(format.format(new Date(millis)));
                return KotlinUnit.INSTANCE;
            }
            // Kind 26 adds a global layout listener to the view and returns an object built from
            // the view and that same listener.
            case 26: {
                View view = (View)this.context;
                NavigationCallback statusBarPadding = (NavigationCallback)this.callback;
                ((Scope)el).getClass();
                ru.evtatia.sdk.auth.utils.e layoutListener = new ru.evtatia.sdk.auth.utils.e(view, statusBarPadding);
                view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                return new ru.evtatia.sdk.auth.utils.d(0, view, layoutListener);
            }
            // Kind 27 turns a millisecond countdown into wait text. Under one minute only seconds
            // are shown, otherwise minutes and seconds.
            case 27: {
                Context context2 = (Context)this.context;
                NavigationCallback repeatPasswordTitle = (NavigationCallback)this.callback;
                // min holds whole seconds, truncated. For example, 125000 gives 125, so filterHint
                // is 2 and secondsInMin is 5, and the minutes-and-seconds string is chosen; 45000
                // gives the seconds-only string with 45.
                long min = (Long)el / 1000L;
                long filterHint = min / 60L;
                long secondsInMin = min % 60L;
                String titleRes = null;
                String secondsText = null;
                if (filterHint != 0L) {
                    titleRes = context2.getString(ru.evtatia.sdk.auth.f.auth_wait_confirmation_timer_minutes_seconds, filterHint, secondsInMin);
                } else {
                    secondsText = context2.getString(ru.evtatia.sdk.auth.f.auth_wait_confirmation_timer_seconds, secondsInMin);
                }

                // Exactly one of the two strings is non-null here, so the chosen text is set.
                repeatPasswordTitle.setValue(secondsText != null ? secondsText : titleRes);
                return KotlinUnit.INSTANCE;
            }
            // Kind 28 and every higher kind forward the text to the overloaded X.a, differing only
            // in the callback's type.
            case 28:
                return X.a((X)this.context, (N)this.callback, (String)el);
            default:
                return X.a((X)this.context, (ru.evtatia.sdk.kassa.payments.contract.w0)this.callback, (String)el);
        }
    }

    /**
     * Branch selector fixed at construction.
     */
    public final int kind;
    /**
     * Captured values whose real types depend on kind; invoke casts them without checks.
     */
    public final Object context;
    public final Object callback;
}
