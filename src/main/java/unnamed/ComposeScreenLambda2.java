/*
 * Holds the arguments of one screen composable and calls that composable again when invoked with a
 * Composer and an int. The kind field picks one of fifteen numbered cases or the default branch.
 * Each constructor either fixes kind or takes it as a parameter, and places its arguments into six
 * generic Object fields, sometimes in a different order from its parameter list, so that invoke
 * can cast each field back and pass them by position. Because the same fields are reused for every
 * kind, a field's name says nothing about what it holds for a given kind. Cases 0–2 return the
 * result of a restart function. Every other kind calls its composable for its effect and returns
 * KotlinUnit.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.obrolio.feature.main.mchd.send.MchdSendEmployeeScreenKt;
import com.obrolio.feature.main.mchd.send.MchdSendEmployeeUiState;
import com.obrolio.feature.main.support.SupportListScreenKt;
import com.obrolio.feature.main.support.SupportListUiState;
import com.obrolio.feature.onboarding.ukep.issue.UkepIssueScreenKt;
import com.obrolio.feature.onboarding.ukep.issue.UkepIssueUiState;

import java.util.List;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.api.model.CountryCallingCode;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute$AuthInfo;
import ru.evtatia.sdk.auth.router.AuthRoute$AuthFinishingSuccess;
import ru.evtatia.sdk.auth.router.AuthRoute$AuthLoading;
import ru.evtatia.sdk.auth.router.AuthRoute$EmailEnter;

final public class ComposeScreenLambda2 implements TwoArgFunction {

    /**
     * Every branch of invoke passes state as the first argument of its call and casts it to a
     * different type for each kind.
     */
    public final Object state;
    /**
     * Like route, config, dependency and onClick, this is an untyped slot: each kind casts it to
     * its own type, such as a callback, a navigator, a config or a route.
     */
    public final Object handler;
    public final Object route;
    public final Object config;
    public final Object dependency;
    public final Object onClick;
    /**
     * Kept as given at construction; cases 0–2 pass it on unchanged, and every other case sets bit
     * 0 before passing it on.
     */
    public final int changedFlags;
    // Selects which composable this lambda restarts in invoke
    public final int kind;

    /**
     * Fixes kind 3. The four callbacks go into onClick, route, config and dependency, and case 3
     * passes those fields in that order, so the call gets them in parameter order: onResume,
     * onError, onProgress, onAuth.
     */
    public ComposeScreenLambda2(ru.evtatia.sdk.auth.auxToken.presentation.j state, AuthNavigator handler, Function0 onResume, Function0 onError,
                                Function0 onProgress, Function0 onAuth, int changedFlags) {
        this.kind = 3;
        this.state = state;
        this.handler = handler;
        this.onClick = onResume;
        this.route = onError;
        this.config = onProgress;
        this.dependency = onAuth;
        this.changedFlags = changedFlags;
    }

    /**
     * Moves the arguments around: handler goes to route, route to config, config to handler, and
     * the two Function0 values swap into onClick and dependency. Cases 7 and 8 read route, config,
     * handler, onClick, dependency in that order, so with this layout their targets get the
     * arguments in this constructor's parameter order.
     */
    public ComposeScreenLambda2(Object state, Object handler, Object route, OneArgFunction config, Function0 dependency, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.route = handler;
        this.config = route;
        this.handler = config;
        this.onClick = dependency;
        this.dependency = onClick;
        this.changedFlags = changedFlags;
    }

    /**
     * Stores each argument in the field of the same name, with no type checks. A value of the
     * wrong type for the chosen kind only shows up as a ClassCastException when invoke casts it.
     */
    public ComposeScreenLambda2(Object state, Object handler, Object route, Object config, Object dependency, Object onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.handler = handler;
        this.route = route;
        this.config = config;
        this.dependency = dependency;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    /**
     * Same field-by-field placement as the previous constructor, but onClick comes before config
     * and dependency in the parameter list, and those two are declared as Callback.
     */
    public ComposeScreenLambda2(Object state, Object handler, Object route, Function0 onClick, Callback config, Callback dependency,
                                int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.handler = handler;
        this.route = route;
        this.onClick = onClick;
        this.config = config;
        this.dependency = dependency;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 10. Case 10 reads route, config, dependency, handler, onClick after state, which
     * is this constructor's own parameter order.
     */
    public ComposeScreenLambda2(ProgressTracker state, QrAuthRoute$AuthInfo route, Config config, ru.evtatia.sdk.auth.utils.j dependency, OneArgFunction handler, Function0 onClick, int changedFlags) {
        this.kind = 10;
        this.state = state;
        this.route = route;
        this.config = config;
        this.dependency = dependency;
        this.handler = handler;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 9. Case 9 reads the fields in the same order as these parameters, so no
     * reordering is needed.
     */
    public ComposeScreenLambda2(ru.evtatia.sdk.auth.auxToken.impl.g state, List route, CountryCallingCode config, OneArgFunction handler, CountryCodeDependency dependency, Function0 onClick,
                                int changedFlags) {
        this.kind = 9;
        this.state = state;
        this.route = route;
        this.config = config;
        this.handler = handler;
        this.dependency = dependency;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 13. The two Integer arguments go into route and config, and the OneArgFunction
     * goes into handler. Case 13 reads route, config, onClick, dependency, handler, so the call
     * gets them in parameter order.
     */
    public ComposeScreenLambda2(ru.evtatia.sdk.kassa.payments.model.w0 state, Integer handler, Integer route, Function0 onClick,
                                Function0 dependency, OneArgFunction config, int changedFlags) {
        this.kind = 13;
        this.state = state;
        this.route = handler;
        this.config = route;
        this.onClick = onClick;
        this.dependency = dependency;
        this.handler = config;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 2. The fields match case 2's read order of handler, onClick, config, route,
     * dependency.
     */
    public ComposeScreenLambda2(UkepIssueUiState state, OneArgFunction handler, Function0 onClick, Function0 config, OneArgFunction route,
                                TwoArgFunction dependency, int changedFlags) {
        this.kind = 2;
        this.state = state;
        this.handler = handler;
        this.onClick = onClick;
        this.config = config;
        this.route = route;
        this.dependency = dependency;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 12. Each reference argument moves one slot: route to handler, config to route,
     * dependency to config, and handler to dependency. Case 12 reads handler, route, config,
     * onClick, dependency, so the call again gets them in parameter order.
     */
    public ComposeScreenLambda2(ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.b state, ru.evtatia.sdk.kassa.payments.errorFormatter.b route,
                                ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.e config, ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.k dependency, Function0 onClick,
                                Function0 handler, int changedFlags) {
        this.kind = 12;
        this.state = state;
        this.handler = route;
        this.route = config;
        this.config = dependency;
        this.onClick = onClick;
        this.dependency = handler;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 15. There is no case 15 in invoke, so this kind is served by the default branch,
     * which reads the fields in this parameter order.
     */
    public ComposeScreenLambda2(ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.h state, AuthNavigator route, Function0 onClick, Function0 config, OneArgFunction handler, Function0 dependency, int changedFlags) {
        this.kind = 15;
        this.state = state;
        this.route = route;
        this.onClick = onClick;
        this.config = config;
        this.handler = handler;
        this.dependency = dependency;
        this.changedFlags = changedFlags;
    }

    /**
     * o must be a Composer and o1 a boxed Integer, since both are cast; other types throw
     * ClassCastException. o1 is read only in cases 0–2, where a null o1 throws
     * NullPointerException when it is unboxed.
     */
    @Override
    public Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                // Unlike the later cases, this one returns what the restart function returns. It
                // passes changedFlags unchanged and the caller's int as a separate last argument.
                return MchdSendEmployeeScreenKt.restartFormContent((MchdSendEmployeeUiState.Form) state,
                        (OneArgFunction) handler,
                        (OneArgFunction) route,
                        (OneArgFunction) config,
                        (OneArgFunction) dependency,
                        (Function0) onClick,
                        changedFlags,
                        (Composer) o,
                        ((Integer) o1).intValue()
                );
            // Same pattern as case 0, with two OneArgFunction values followed by three Function0
            // values.
            case 1:
                return SupportListScreenKt.restartSupportListContent(
                        (SupportListUiState) state,
                        (OneArgFunction) handler,
                        (OneArgFunction) route,
                        (Function0) onClick,
                        (Function0) config,
                        (Function0) dependency,
                        changedFlags,
                        (Composer) o,
                        ((Integer) o1).intValue()
                );
            // Here config comes before route in the call, which matches the fixed-kind-2
            // constructor.
            case 2:
                return UkepIssueScreenKt.restartUkepIssueContent(
                        (UkepIssueUiState) state,
                        (OneArgFunction) handler,
                        (Function0) onClick,
                        (Function0) config, (OneArgFunction) route,
                        (TwoArgFunction) dependency,
                        changedFlags,
                        (Composer) o, ((Integer) o1).intValue()
                );
            // From this case on, the caller's int in o1 is ignored. The flags passed on come from
            // ComposeFlags.updateChangedFlags applied to changedFlags with bit 0 set; for example,
            // stored flags 6 become 7 before that call.
            case 3:
                ru.evtatia.sdk.kassa.payments.api.a.C(
                        (ru.evtatia.sdk.auth.auxToken.presentation.j) state,
                        (AuthNavigator) handler,
                        (Function0) onClick,
                        (Function0) route,
                        (Function0) config,
                        (Function0) dependency,
                        (Composer) o, ComposeFlags.updateChangedFlags(changedFlags | 1)
                );
                // invoke must return an Object, so this branch returns the shared
                // KotlinUnit.INSTANCE.
                return KotlinUnit.INSTANCE;
            case 4:
                // No constructor fixes kind 4. Its fields follow the field-by-field layout:
                // handler is the route, route the Config, config the RemoteConfig, dependency the
                // utility object and onClick the router object.
                ru.evtatia.sdk.auth.email.enter.presentation.b.a(
                        (ProgressTracker) state,
                        (AuthRoute$EmailEnter) handler,
                        (Config) route,
                        (RemoteConfig) config,
                        (ru.evtatia.sdk.auth.utils.j) dependency,
                        (ru.evtatia.sdk.auth.router.auth.c) onClick,
                        (Composer) o, ComposeFlags.updateChangedFlags(changedFlags | 1)
                );
                return KotlinUnit.INSTANCE;
            // Like case 4, this branch reads handler as its route object, but here route holds the
            // utility object and config holds the router object.
            case 5:
                ru.evtatia.sdk.kassa.payments.api.a.h(
                        (ProgressTracker) state,
                        (AuthRoute$AuthFinishingSuccess) handler,
                        (ru.evtatia.sdk.auth.utils.j) route, (ru.evtatia.sdk.auth.router.auth.c) config,
                        (TwoArgFunction) dependency,
                        (Function0) onClick,
                        (Composer) o, ComposeFlags.updateChangedFlags(changedFlags | 1)
                );
                return KotlinUnit.INSTANCE;
            // Shares the ProgressTracker, Config and utility-object types with cases 4 and 10, but
            // reads a ResultData from config.
            case 6:
                com.vk.push.core.remote.config.omicron.segment.a.k(
                        (ProgressTracker) state,
                        (AuthRoute$AuthLoading) handler,
                        (Config) route, (ResultData) config,
                        (ru.evtatia.sdk.auth.utils.j) dependency,
                        (ru.evtatia.sdk.auth.router.auth.c) onClick,
                        (Composer) o, ComposeFlags.updateChangedFlags(changedFlags | 1)
                );
                return KotlinUnit.INSTANCE;
            // Expects config to hold a String, which the rotating constructor can supply through
            // its route parameter.
            case 7:
                com.vk.push.core.remote.config.omicron.segment.a.A(
                        (ru.evtatia.sdk.auth.nickname.presentation.b) state,
                        (AuthNavigator) route,
                        (String) config,
                        (OneArgFunction) handler,
                        (Function0) onClick,
                        (Function0) dependency,
                        (Composer) o, ComposeFlags.updateChangedFlags(changedFlags | 1)
                );
                return KotlinUnit.INSTANCE;
            // state must be a PhoneConfirmHost and config a ProcessType; the field layout matches
            // the rotating constructor.
            case 8:
                ru.evtatia.sdk.auth.phone.confirm.presentation.n.a(
                        (PhoneConfirmHost) state, (ru.evtatia.sdk.auth.phone.confirm.presentation.o) route,
                        (ProcessType) config,
                        (OneArgFunction) handler,
                        (Function0) onClick,
                        (Function0) dependency,
                        (Composer) o, ComposeFlags.updateChangedFlags(changedFlags | 1)
                );
                return KotlinUnit.INSTANCE;
            // Reads a List from route and a CountryCallingCode from config, as set by the
            // fixed-kind-9 constructor.
            case 9:
                ru.evtatia.sdk.kassa.payments.api.a.z(
                        (ru.evtatia.sdk.auth.auxToken.impl.g) state,
                        (List) route,
                        (CountryCallingCode) config,
                        (OneArgFunction) handler,
                        (CountryCodeDependency) dependency,
                        (Function0) onClick,
                        (Composer) o, ComposeFlags.updateChangedFlags(changedFlags | 1)
                );
                return KotlinUnit.INSTANCE;
            case 10:
                com.vk.push.core.remote.config.omicron.segment.a.i(
                        (ProgressTracker) state,
                        (QrAuthRoute$AuthInfo) route,
                        (Config) config,
                        (ru.evtatia.sdk.auth.utils.j) dependency,
                        (OneArgFunction) handler,
                        (Function0) onClick,
                        (Composer) o, ComposeFlags.updateChangedFlags(changedFlags | 1)
                );
                return KotlinUnit.INSTANCE;
            // In this branch onClick holds the utility object, not a callback, so it must be built
            // with the field-by-field constructor.
            case 11:
                com.vk.push.core.utils.a.v(
                        (ru.evtatia.sdk.auth.api.di.auth.a) state,
                        (Config) handler,
                        (ResultData) route,
                        (RemoteConfig) config,
                        (ru.evtatia.sdk.auth.router.auth.b) dependency,
                        (ru.evtatia.sdk.auth.utils.j) onClick,
                        (Composer) o, ComposeFlags.updateChangedFlags(changedFlags | 1)
                );
                return KotlinUnit.INSTANCE;
            // Every field except onClick and dependency is cast to a payment-module type, in the
            // order the fixed-kind-12 constructor sets up.
            case 12:
                ru.evtatia.sdk.auth.ui.compose.g.t(
                        (ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.b) state,
                        (ru.evtatia.sdk.kassa.payments.errorFormatter.b) handler,
                        (ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.e) route,
                        (ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.k) config, (Function0) onClick,
                        (Function0) dependency, (Composer) o,
                        ComposeFlags.updateChangedFlags(changedFlags | 1));
                return KotlinUnit.INSTANCE;
            // Passes the two Integer fields as boxed values, so null is not unboxed here.
            case 13:
                ru.evtatia.sdk.auth.ui.compose.j.y(
                        (ru.evtatia.sdk.kassa.payments.model.w0) state,
                        (Integer) route,
                        (Integer) config,
                        (Function0) onClick,
                        (Function0) dependency,
                        (OneArgFunction) handler,
                        (Composer) o,
                        ComposeFlags.updateChangedFlags(changedFlags | 1)
                );
                return KotlinUnit.INSTANCE;
            // No constructor fixes kind 14. It reads handler as a ProgressTracker, route as a
            // payment object, and config and dependency as TwoArgFunction values, after onClick.
            case 14:
                ru.evtatia.sdk.auth.ui.compose.j.v(
                        (ru.evtatia.sdk.kassa.payments.errorFormatter.b) state,
                        (ProgressTracker) handler,
                        (ru.evtatia.sdk.kassa.payments.payment.tokenize.i) route,
                        (Function0) onClick,
                        (TwoArgFunction) config,
                        (TwoArgFunction) dependency,
                        (Composer) o,
                        ComposeFlags.updateChangedFlags(changedFlags | 1)
                );
                return KotlinUnit.INSTANCE;

            // Handles kind 15, set by the last constructor, and also any other value outside 0–14.
            // An unexpected kind therefore still casts the fields as this screen's types and
            // throws ClassCastException if they do not match.
            default:
                ru.evtatia.sdk.auth.ui.compose.j.F(
                        (ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.h) state,
                        (AuthNavigator) route,
                        (Function0) onClick,
                        (Function0) config,
                        (OneArgFunction) handler,
                        (Function0) dependency,
                        (Composer) o,
                        ComposeFlags.updateChangedFlags(changedFlags | 1)
                );
                return KotlinUnit.INSTANCE;
        }
    }
}
