/*
 * Turns one integer selector into one of many small function bodies, each of which casts the
 * captured target and the call argument to the types it expects. Most selectors build a screen's
 * business-logic object from RuntimeDependencies (state, effect and action source) plus
 * dependencies held by a ViewModelFactory or DependencyFactory. ViewModelFactory.create pairs each
 * of its kinds with one of these selectors. Other selectors build an initial Transition with one
 * queued command, map a state to screen content, set pop-up navigation options, draw random
 * characters, or handle payment and card-unbinding results. Selector and target are fixed at
 * construction, so a target of the wrong type fails with ClassCastException only when invoke runs.
 */
package ru.evtatia.sdk.auth.acceptTerms.impl;

import app.core.DelegatingHandler;
import app.core.EmailEnterInteractor;
import app.core.LoginEnterHandler;
import app.core.SelectAccountInteractor;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.threeten.bp.OffsetDateTime;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.api.model.CountryCallingCode;
import ru.evtatia.sdk.auth.api.model.Failure;
import ru.evtatia.sdk.auth.auxToken.impl.AuxTokenInteractor;
import ru.evtatia.sdk.auth.auxToken.impl.DependencyFactory;
import ru.evtatia.sdk.auth.auxToken.impl.SharedBusinessLogic;
import ru.evtatia.sdk.auth.email.confirm.impl.SharedInteractor;
import ru.evtatia.sdk.auth.events.BusinessLogicEventSubscriber;
import ru.evtatia.sdk.auth.finishing.failure.FailureState;
import ru.evtatia.sdk.auth.finishing.failure.impl.FailureFactory;
import ru.evtatia.sdk.auth.finishing.failure.presentation.FailureContent;
import ru.evtatia.sdk.auth.finishing.success.impl.SuccessInteractor;
import ru.evtatia.sdk.auth.loading.impl.LoadingInteractor;
import ru.evtatia.sdk.auth.nickname.impl.NicknameInteractor;
import ru.evtatia.sdk.auth.oauth.notFound.impl.NotFoundBusinessLogic;
import ru.evtatia.sdk.auth.oauth.notFound.impl.NotFoundInteractor;
import ru.evtatia.sdk.auth.oauth.notFound.impl.NotFoundViewModelFactory;
import ru.evtatia.sdk.auth.password.enter.impl.PasswordEnterInteractor;
import ru.evtatia.sdk.auth.password.finish.impl.PasswordFinishInteractor;
import ru.evtatia.sdk.auth.phone.countries.CountriesState;
import ru.evtatia.sdk.auth.phone.countries.presentation.CountriesContent;
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureContent;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute$AuthFailure;
import ru.evtatia.sdk.auth.router.AuthRoute$Nickname;
import ru.evtatia.sdk.auth.router.AuthRoute$PassportProfile;
import ru.evtatia.sdk.auth.ui.compose.ComposeDialer;
import ru.evtatia.sdk.auth.utils.CharacterSets;
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmState;
import ru.evtatia.sdk.auth.waitConfirm.impl.WaitConfirmFactory;
import ru.evtatia.sdk.kassa.payments.confirmation.sberpay.SberPayResultHandler;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.SbpConfirmationCallback;
import ru.evtatia.sdk.kassa.payments.di.SuspendCommand;
import ru.evtatia.sdk.kassa.payments.model.ConfirmationData;
import ru.evtatia.sdk.kassa.payments.model.ConfirmationDetails;
import ru.evtatia.sdk.kassa.payments.navigation.AppRouter;
import ru.evtatia.sdk.kassa.payments.navigation.FinishCommand;
import ru.evtatia.sdk.kassa.payments.navigation.Router;
import ru.evtatia.sdk.kassa.payments.navigation.UnbindCardResult;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthComponent;
import ru.evtatia.sdk.kassa.payments.unbind.ui.UnbindCardFragment;
import ru.evtatia.sdk.two_fa.confirmationHelp.ConfirmationHelpState;
import ru.evtatia.sdk.two_fa.confirmationHelp.impl.ConfirmationHelpFactory;
import ru.evtatia.sdk.two_fa.domain.SessionType;

import spay.sdk.api.PaymentResult;

import unnamed.ActionHolder;
import unnamed.ActionSource;
import unnamed.Bounds;
import unnamed.CollectionUtils2;
import unnamed.DateRange;
import unnamed.Function1;
import unnamed.IntValueIterator;
import unnamed.KotlinUnit;
import unnamed.MultiBusinessLogic;
import unnamed.NavigationOptions;
import unnamed.Objects2;
import unnamed.Pair2;
import unnamed.ProgressionIterator;
import unnamed.ResultUtils;
import unnamed.RuntimeDependencies;
import unnamed.ShowEffect;
import unnamed.ShowState;
import unnamed.StateMapper;
import unnamed.Transition;
import unnamed.TransitionBuilder;
import unnamed.TransitionUtils;

public final class MultiFunction
implements Function1 {
    /**
     * Picks the branch of invoke; any value outside 0..28 falls to the default branch, which
     * expects a ConfirmationHelpFactory target.
     */
    public final int selector;
    /**
     * The captured object that the chosen branch casts to its own type, for example a
     * ViewModelFactory, a String, a char array or a fragment, depending on selector.
     */
    public final Object target;

    /**
     * Takes the target first and the selector second; ViewModelFactory.create calls it as new
     * MultiFunction(this, n).
     */
    public MultiFunction(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    // Each selector value is a separate lambda body working on the captured target.
    @Override
    public final Object invoke(Object argument) {
        // Fields are copied to locals once; unit is returned by the branches that only act through
        // side effects (20, 21, 26 and 28).
        int selector = this.selector;
        KotlinUnit unit = KotlinUnit.INSTANCE;
        Object target = this.target;
        switch (selector) {
            // ViewModelFactory kind 0 routes here. The factory's first field must be a
            // DelegatingHandler and its second a ResultCallback. The trailing constant 7 is passed
            // to MultiBusinessLogic as given, and the other factory-based branches differ mainly
            // in the interactor type and this constant.
            case 0: {
                ViewModelFactory factory = (ViewModelFactory) target;
                RuntimeDependencies dependencies = (RuntimeDependencies) argument;
                ShowState showState = dependencies.showState;
                ShowEffect showEffect = dependencies.showEffect;
                ActionSource source = dependencies.source;
                DelegatingHandler interactor = (DelegatingHandler) factory.first;
                ResultCallback callback = (ResultCallback) factory.second;
                return new MultiBusinessLogic(showState, showEffect, source, interactor, callback, 7);
            }
            // Reached with a DependencyFactory rather than a ViewModelFactory; its single
            // dependency field must hold an AuxTokenInteractor.
            case 1: {
                DependencyFactory factory = (DependencyFactory) target;
                RuntimeDependencies dependencies = (RuntimeDependencies) argument;
                ShowState showState = dependencies.showState;
                ShowEffect showEffect = dependencies.showEffect;
                ActionSource source = dependencies.source;
                AuxTokenInteractor interactor = (AuxTokenInteractor) factory.dependency;
                return new SharedBusinessLogic(showState, showEffect, source, interactor, 0);
            }
            // ViewModelFactory kind 1 (EmailConfirm) routes here, with constant 8.
            case 2: {
                ViewModelFactory factory = (ViewModelFactory) target;
                RuntimeDependencies dependencies = (RuntimeDependencies) argument;
                ShowState showState = dependencies.showState;
                ShowEffect showEffect = dependencies.showEffect;
                ActionSource source = dependencies.source;
                SharedInteractor interactor = (SharedInteractor) factory.first;
                ResultCallback callback = (ResultCallback) factory.second;
                return new MultiBusinessLogic(showState, showEffect, source, interactor, callback, 8);
            }
            // ViewModelFactory kind 2 (EmailEnter) routes here, with constant 9.
            case 3: {
                ViewModelFactory factory = (ViewModelFactory) target;
                RuntimeDependencies dependencies = (RuntimeDependencies) argument;
                ShowState showState = dependencies.showState;
                ShowEffect showEffect = dependencies.showEffect;
                ActionSource source = dependencies.source;
                EmailEnterInteractor interactor = (EmailEnterInteractor) factory.first;
                ResultCallback callback = (ResultCallback) factory.second;
                return new MultiBusinessLogic(showState, showEffect, source, interactor, callback, 9);
            }
            // Builds the starting Transition: the state is created from the factory flag, and one
            // CommandLambda is queued on the builder it receives. State and commands are read only
            // after addCommand, so the returned Transition carries the queued command.
            case 4: {
                FailureFactory factory = (FailureFactory) target;
                RuntimeDependencies dependencies = (RuntimeDependencies) argument;
                boolean flag = factory.flag;
                FailureState initialState = new FailureState(flag);
                TransitionBuilder builder = new TransitionBuilder(initialState);
                TransitionUtils.addCommand(builder, new CommandLambda(dependencies, builder, null, 5));
                Object state = builder.state;
                List commands = builder.commands;
                return new Transition(commands, state);
            }
            // Maps a FailureState to content. Only the flag comes from the state; the text is the
            // captured target.
            case 5: {
                String text = (String) target;
                FailureState state = (FailureState) argument;
                boolean flag = state.flag;
                return new FailureContent(text, flag);
            }
            // ViewModelFactory kind 3 (AuthFinishingSuccess) routes here, with constant 10.
            case 6: {
                ViewModelFactory factory = (ViewModelFactory) target;
                RuntimeDependencies dependencies = (RuntimeDependencies) argument;
                ShowState showState = dependencies.showState;
                ShowEffect showEffect = dependencies.showEffect;
                ActionSource source = dependencies.source;
                SuccessInteractor interactor = (SuccessInteractor) factory.first;
                ResultCallback callback = (ResultCallback) factory.second;
                return new MultiBusinessLogic(showState, showEffect, source, interactor, callback, 10);
            }
            // ViewModelFactory kind 4 (AuthLoading) routes here. The second field is a Config,
            // matching the two-argument ViewModelFactory constructor, so the MultiBusinessLogic
            // overload without a trailing constant is used.
            case 7: {
                ViewModelFactory factory = (ViewModelFactory) target;
                RuntimeDependencies dependencies = (RuntimeDependencies) argument;
                ShowState showState = dependencies.showState;
                ShowEffect showEffect = dependencies.showEffect;
                ActionSource source = dependencies.source;
                LoadingInteractor interactor = (LoadingInteractor) factory.first;
                Config config = (Config) factory.second;
                return new MultiBusinessLogic(showState, showEffect, source, interactor, config);
            }
            // ViewModelFactory kind 5 (LoginEnter) routes here. The second field must be a
            // LoginEnterHandler, and the result is a SharedBusinessLogic, not a
            // MultiBusinessLogic.
            case 8: {
                ViewModelFactory factory = (ViewModelFactory) target;
                RuntimeDependencies dependencies = (RuntimeDependencies) argument;
                ShowState showState = dependencies.showState;
                ShowEffect showEffect = dependencies.showEffect;
                ActionSource source = dependencies.source;
                com.vk.push.core.feature.h interactor = (com.vk.push.core.feature.h) factory.first;
                LoginEnterHandler handler = (LoginEnterHandler) factory.second;
                return new SharedBusinessLogic(showState, showEffect, source, interactor, handler);
            }
            // ViewModelFactory kind 6 (SetNickname) routes here, with constant 12.
            case 9: {
                ViewModelFactory factory = (ViewModelFactory) target;
                RuntimeDependencies dependencies = (RuntimeDependencies) argument;
                ShowState showState = dependencies.showState;
                ShowEffect showEffect = dependencies.showEffect;
                ActionSource source = dependencies.source;
                NicknameInteractor interactor = (NicknameInteractor) factory.first;
                ResultCallback callback = (ResultCallback) factory.second;
                return new MultiBusinessLogic(showState, showEffect, source, interactor, callback, 12);
            }
            // Reached with a NotFoundViewModelFactory, whose interactor and process type are typed
            // fields, so no casts of the factory contents are needed.
            case 10: {
                NotFoundViewModelFactory factory = (NotFoundViewModelFactory) target;
                RuntimeDependencies dependencies = (RuntimeDependencies) argument;
                ShowState showState = dependencies.showState;
                ShowEffect showEffect = dependencies.showEffect;
                ActionSource source = dependencies.source;
                NotFoundInteractor interactor = factory.interactor;
                Config.ProcessType processType = factory.processType;
                return new NotFoundBusinessLogic(showState, showEffect, source, interactor, processType);
            }
            // ViewModelFactory kind 7 (PasswordCreate) routes here. Unlike most kinds, the second
            // field is not a ResultCallback; it is passed to MultiBusinessLogic with constant 13.
            case 11: {
                ViewModelFactory factory = (ViewModelFactory) target;
                RuntimeDependencies dependencies = (RuntimeDependencies) argument;
                ShowState showState = dependencies.showState;
                ShowEffect showEffect = dependencies.showEffect;
                ActionSource source = dependencies.source;
                SharedInteractor interactor = (SharedInteractor) factory.first;
                com.vk.push.core.feature.h extra = (com.vk.push.core.feature.h) factory.second;
                return new MultiBusinessLogic(showState, showEffect, source, interactor, extra, 13);
            }
            // ViewModelFactory kind 8 (PasswordEnter) routes here, with constant 14.
            case 12: {
                ViewModelFactory factory = (ViewModelFactory) target;
                RuntimeDependencies dependencies = (RuntimeDependencies) argument;
                ShowState showState = dependencies.showState;
                ShowEffect showEffect = dependencies.showEffect;
                ActionSource source = dependencies.source;
                PasswordEnterInteractor interactor = (PasswordEnterInteractor) factory.first;
                ResultCallback callback = (ResultCallback) factory.second;
                return new MultiBusinessLogic(showState, showEffect, source, interactor, callback, 14);
            }
            // ViewModelFactory kind 9 (PasswordFinish) routes here. The field roles are reversed
            // compared with the other kinds: second is the event subscriber and first is the
            // ResultCallback. A new PasswordFinishInteractor wrapping a DelegatingHandler
            // (constant 29) is built on each call.
            case 13: {
                ViewModelFactory factory = (ViewModelFactory) target;
                RuntimeDependencies dependencies = (RuntimeDependencies) argument;
                ShowState showState = dependencies.showState;
                ShowEffect showEffect = dependencies.showEffect;
                ActionSource source = dependencies.source;
                BusinessLogicEventSubscriber subscriber = (BusinessLogicEventSubscriber) factory.second;
                DelegatingHandler handler = new DelegatingHandler(subscriber, 29);
                PasswordFinishInteractor interactor = new PasswordFinishInteractor(handler);
                ResultCallback callback = (ResultCallback) factory.first;
                return new SharedBusinessLogic(showState, showEffect, source, interactor, callback);
            }
            // ViewModelFactory kind 10 (PhoneConfirm) routes here, with constant 15.
            case 14: {
                ViewModelFactory factory = (ViewModelFactory) target;
                RuntimeDependencies dependencies = (RuntimeDependencies) argument;
                ShowState showState = dependencies.showState;
                ShowEffect showEffect = dependencies.showEffect;
                ActionSource source = dependencies.source;
                SharedInteractor interactor = (SharedInteractor) factory.first;
                ResultCallback callback = (ResultCallback) factory.second;
                return new MultiBusinessLogic(showState, showEffect, source, interactor, callback, 15);
            }
            // Same starting-Transition pattern as branch 4. The state holds the country list taken
            // from the DependencyFactory, and one CommandLambda is queued.
            case 15: {
                DependencyFactory factory = (DependencyFactory) target;
                RuntimeDependencies dependencies = (RuntimeDependencies) argument;
                List countries = (List) factory.dependency;
                CountriesState initialState = new CountriesState(countries);
                TransitionBuilder builder = new TransitionBuilder(initialState);
                TransitionUtils.addCommand(builder, new CommandLambda(dependencies, builder, null, 17));
                Object state = builder.state;
                List commands = builder.commands;
                return new Transition(commands, state);
            }
            // Pairs the state's country list with the calling code captured as target to form the
            // screen content.
            case 16: {
                CountryCallingCode code = (CountryCallingCode) target;
                CountriesState state = (CountriesState) argument;
                List countries = state.countries;
                return new CountriesContent(countries, code);
            }
            case 17: {
                ViewModelFactory factory = (ViewModelFactory) target;
                RuntimeDependencies dependencies = (RuntimeDependencies) argument;
                ShowState showState = dependencies.showState;
                ShowEffect showEffect = dependencies.showEffect;
                ActionSource source = dependencies.source;
                SharedInteractor interactor = (SharedInteractor) factory.first;
                ResultCallback callback = (ResultCallback) factory.second;
                return new MultiBusinessLogic(showState, showEffect, source, interactor, callback, 16);
            }
            // Ignores the argument; the content comes only from the failure carried by the
            // captured route.
            case 18: {
                QrAuthRoute$AuthFailure route = (QrAuthRoute$AuthFailure) target;
                Failure failure = route.getFailure();
                return new QrAuthFailureContent(failure);
            }
            // Reached with a DependencyFactory whose dependency must be a NicknameInteractor, with
            // constant 3.
            case 19: {
                DependencyFactory factory = (DependencyFactory) target;
                RuntimeDependencies dependencies = (RuntimeDependencies) argument;
                ShowState showState = dependencies.showState;
                ShowEffect showEffect = dependencies.showEffect;
                ActionSource source = dependencies.source;
                NicknameInteractor interactor = (NicknameInteractor) factory.dependency;
                return new SharedBusinessLogic(showState, showEffect, source, interactor, 3);
            }
            // Changes the options only while the profile route is not yet in the back stack;
            // otherwise they are left as they were.
            case 20: {
                AuthRoute$PassportProfile profile = (AuthRoute$PassportProfile) target;
                NavigationOptions options = (NavigationOptions) argument;
                if (!profile.isAddedToBackStack()) {
                    options.popUpToRoute = profile;
                    options.inclusive = false;
                    // inclusive is written again after setPopUpToId(-1), so its final value is
                    // true whatever that call does; saveState ends false.
                    options.setPopUpToId(-1);
                    options.inclusive = true;
                    options.saveState = false;
                }
                return unit;
            }
            // Same pop-up settings as branch 20 but applied unconditionally, popping up to and
            // including the nickname route.
            case 21: {
                AuthRoute$Nickname nickname = (AuthRoute$Nickname) target;
                NavigationOptions options = (NavigationOptions) argument;
                options.popUpToRoute = nickname;
                options.inclusive = false;
                options.setPopUpToId(-1);
                options.inclusive = true;
                options.saveState = false;
                return unit;
            }
            // The default ViewModelFactory kind (SelectAccount) routes here, building a
            // SharedBusinessLogic.
            case 22: {
                ViewModelFactory factory = (ViewModelFactory) target;
                RuntimeDependencies dependencies = (RuntimeDependencies) argument;
                ShowState showState = dependencies.showState;
                ShowEffect showEffect = dependencies.showEffect;
                ActionSource source = dependencies.source;
                SelectAccountInteractor interactor = (SelectAccountInteractor) factory.first;
                ResultCallback callback = (ResultCallback) factory.second;
                return new SharedBusinessLogic(showState, showEffect, source, interactor, callback);
            }
            case 23: {
                // Picks the requested number of random characters from the captured alphabet.
                char[] alphabet = (char[]) target;
                int length = (Integer) argument;
                // The 1..length range with step 1 is used only to count passes; the loop discards
                // each value, so length 4 gives a list of four characters.
                Bounds range = new DateRange(1, length, 1);
                // Presizes the list from the range size, with 10 as the fallback.
                int size = CollectionUtils2.sizeOrDefault(range, 10);
                ArrayList list = new ArrayList<>(size);
                Iterator iterator = range.iterator();
                while (((ProgressionIterator) iterator).hasNext) {
                    ((IntValueIterator) iterator).nextInt();
                    SecureRandom random = CharacterSets.random;
                    // Each pass draws an index between 0 and the alphabet length from the shared
                    // SecureRandom, so characters may repeat.
                    list.add(Character.valueOf(alphabet[ComposeDialer.nextIndex(0, alphabet.length, random)]));
                }
                return list;
            }
            // Same starting-Transition pattern, with the state seeded from the factory's
            // OffsetDateTime.
            case 24: {
                WaitConfirmFactory factory = (WaitConfirmFactory) target;
                RuntimeDependencies dependencies = (RuntimeDependencies) argument;
                OffsetDateTime dateTime = factory.dateTime;
                WaitConfirmState initialState = new WaitConfirmState(dateTime);
                TransitionBuilder builder = new TransitionBuilder(initialState);
                TransitionUtils.addCommand(builder, new CommandLambda(dependencies, builder, null, 26));
                Object state = builder.state;
                List commands = builder.commands;
                return new Transition(commands, state);
            }
            // Hands the payment result straight to the captured SberPayResultHandler and returns
            // whatever it returns.
            case 25:
                return SberPayResultHandler.onPaymentResult((SberPayResultHandler) target, (PaymentResult) argument);
            // Runs the holder's stored action and returns unit, so the action's own result is
            // dropped.
            case 26: {
                ActionHolder holder = (ActionHolder) target;
                ActionHolder.invokeAction(holder);
                return unit;
            }
            // The callback's owner must be a PaymentAuthComponent. Its current state is combined
            // with details converted from the incoming confirmation data.
            case 27: {
                SbpConfirmationCallback callback = (SbpConfirmationCallback) target;
                ConfirmationData data = (ConfirmationData) argument;
                PaymentAuthComponent component = (PaymentAuthComponent) callback.owner;
                ConfirmationDetails details = data.toDetails();
                return StateMapper.combine(component.state, details);
            }
            // Wraps the argument string in an UnbindCardResult and publishes it as a fragment
            // result under the result key, with one bundle entry under the extra key. The fragment
            // manager call then runs, and after that the router is asked to finish. The result is
            // therefore set before any navigation.
            case 28: {
                UnbindCardFragment fragment = (UnbindCardFragment) target;
                Pair2[] pairs = new Pair2[1];
                String resultValue = (String) argument;
                UnbindCardResult result = new UnbindCardResult(resultValue);
                pairs[0] = new Pair2("ru.evtatia.sdk.kassa.payments.impl.paymentAuth.UNBIND_CARD_RESULT_EXTRA", result);
                ResultUtils.setResult(fragment, "ru.evtatia.sdk.kassa.payments.impl.paymentAuth.UNBIND_CARD_RESULT_KEY", ResultUtils.toBundle(pairs));
                fragment.getParentFragmentManager().R();
                Router router = fragment.router;
                // router is a late-set field; if it is still null, throwUninitializedProperty is
                // called with the property name.
                if (router == null) {
                    Objects2.throwUninitializedProperty("router");
                    throw null;
                }
                FinishCommand command = new FinishCommand();
                ((AppRouter) router).navigate(command);
                return unit;
            }
            // Every selector not listed above lands here. The state is built from the factory's
            // session type and flag, and a SuspendCommand (not a CommandLambda) is queued with
            // constant 4.
            default: {
                ConfirmationHelpFactory factory = (ConfirmationHelpFactory) target;
                RuntimeDependencies dependencies = (RuntimeDependencies) argument;
                SessionType sessionType = factory.sessionType;
                boolean flag = factory.flag;
                ConfirmationHelpState initialState = new ConfirmationHelpState(sessionType, flag);
                TransitionBuilder builder = new TransitionBuilder(initialState);
                TransitionUtils.addCommand(builder, new SuspendCommand(dependencies, builder, null, 4));
                Object state = builder.state;
                List commands = builder.commands;
                return new Transition(commands, state);
            }
        }
    }
}
