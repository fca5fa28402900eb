/*
 * One callback class serves two unrelated builders, and the constructor used fixes which: the
 * date-range constructor sets mode 0 and the Config constructor sets mode 1. Fields are stored as
 * loosely typed slots, and invoke casts them back according to mode, so a slot's meaning changes
 * with mode. Mode 0 adds month items to a list scope for a calendar picker. Mode 1 registers five
 * two-factor route destinations on a navigator scope. Both modes return KotlinUnit.INSTANCE.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.two_fa.Config;
import ru.evtatia.sdk.two_fa.Route;
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger;

public final class FlowNavigationAction implements UnaryCallback {
    /**
     * Set only by the constructors, to 0 or 1. invoke takes both its branch and the types it casts
     * the slots to from this value.
     */
    public final int mode;
    public final Object config;
    public final Object screen;
    public final Object helper;
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Holds the UnaryCallback in mode 0 and the second Function0 in mode 1.
     */
    public final FunctionBase thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final Object sixthArg;
    public final Object seventhArg;
    /**
     * Used in both modes: it goes to the month content in mode 0, and to the entry-point and
     * phone-call destinations in mode 1.
     */
    public final List extras;

    /**
     * The mode 0 constructor. Its arguments fill the slots in order, and the final list goes to
     * extras.
     */
    public FlowNavigationAction(DateRange dateRange, CalendarModel calendarModel, Input input, Long l, Long l2, UnaryCallback callback, Handler2 handler2, SelectionState selectionState, Analytics analytics, PickerColors pickerColors, List list) {
        this.mode = 0;
        this.config = dateRange;
        this.screen = calendarModel;
        this.helper = input;
        this.firstArg = l;
        this.secondArg = l2;
        this.thirdArg = callback;
        this.fourthArg = handler2;
        this.fifthArg = selectionState;
        this.sixthArg = analytics;
        this.seventhArg = pickerColors;
        this.extras = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Bounds bounds = (DateRange) this.config;
                CalendarModel calendarModel = (CalendarModel) this.screen;
                Input input = (Input) this.helper;
                Long l = (Long) this.firstArg;
                Long l2 = (Long) this.secondArg;
                UnaryCallback function1 = (UnaryCallback) this.thirdArg;
                Handler2 handler2 = (Handler2) this.fourthArg;
                SelectionState selectionState = (SelectionState) this.fifthArg;
                Analytics analytics = (Analytics) this.sixthArg;
                PickerColors pickerColors = (PickerColors) this.seventhArg;
                Key2 key2 = Keys.defaultKey;
                // one item per month of every year in the range
                int i = ((bounds.last - bounds.first) + 1) * 12;
                // For a range with first 2020 and last 2022, this gives 3 × 12 = 36 items. Each
                // item's content is a CalendarMonthContent built from the captured values and the
                // extras list.
                Scope2.items((Scope2) obj, i, null, new ValueCallback(new CalendarMonthContent(calendarModel, input, l, l2, function1, handler2, selectionState, analytics, pickerColors, this.extras), true, 682334170), 6);
                return KotlinUnit.INSTANCE;
            default:
                Config config = (Config) this.config;
                ru.evtatia.sdk.two_fa.entryPoint.impl.i authContextLoader = (ru.evtatia.sdk.two_fa.entryPoint.impl.i) this.screen;
                ru.evtatia.sdk.two_fa.utils.c contextHolder = (ru.evtatia.sdk.two_fa.utils.c) this.helper;
                Context2 context2 = (Context2) this.firstArg;
                Function0 function0 = (Function0) this.secondArg;
                Function0 function02 = (Function0) this.thirdArg;
                ru.evtatia.sdk.two_fa.smsConfirm.impl.a aVar = (ru.evtatia.sdk.two_fa.smsConfirm.impl.a) this.fourthArg;
                AnalyticsLogger analyticsLogger = (AnalyticsLogger) this.fifthArg;
                ru.evtatia.sdk.two_fa.emailConfirm.impl.e0 e0Var = (ru.evtatia.sdk.two_fa.emailConfirm.impl.e0) this.sixthArg;
                ru.evtatia.sdk.two_fa.phoneCall.impl.c cVar = (ru.evtatia.sdk.two_fa.phoneCall.impl.c) this.seventhArg;
                // In this branch invoke must receive a NavigatorScope, or the cast fails.
                NavigatorScope navigatorScope = (NavigatorScope) obj;
                navigatorScope.getClass();
                List list2 = this.extras;
                ValueCallback valueCallback = new ValueCallback(new ru.evtatia.sdk.auth.router.account.f(config, authContextLoader, contextHolder, list2, context2, function0, function02), true, 1133589743);
                Registry registry = TypeRegistry.factory;
                EmptyValue emptyValue = EmptyValue.INSTANCE;
                // Destinations are registered in the order EntryPoint, SmsConfirm, EmailConfirm,
                // PhoneCall, ConfirmationHelp, each with its own content callback built from the
                // captured dependencies.
                CryptoUtils.addDestination(navigatorScope, registry.classOf(Route.EntryPoint.class), emptyValue, null, null, null, valueCallback);
                ValueCallback valueCallback2 = new ValueCallback(new ru.evtatia.sdk.two_fa.g(config, aVar, contextHolder, analyticsLogger, function02, function0, context2), true, 2114982488);
                // The three null arguments are the slots that the ConfirmationHelp registration
                // fills with its transition and size-transform objects; the first four routes
                // leave them null.
                CryptoUtils.addDestination(navigatorScope, registry.classOf(Route.SmsConfirm.class), emptyValue, null, null, null, valueCallback2);
                ValueCallback valueCallback3 = new ValueCallback(new ru.evtatia.sdk.two_fa.h(analyticsLogger, config, e0Var, contextHolder, context2, function02, function0), true, 1873285175);
                CryptoUtils.addDestination(navigatorScope, registry.classOf(Route.EmailConfirm.class), emptyValue, null, null, null, valueCallback3);
                ValueCallback valueCallback4 = new ValueCallback(new ru.evtatia.sdk.two_fa.i(config, cVar, contextHolder, analyticsLogger, function02, function0, list2, context2), true, 1631587862);
                CryptoUtils.addDestination(navigatorScope, registry.classOf(Route.PhoneCall.class), emptyValue, null, null, null, valueCallback4);
                ru.evtatia.sdk.auth.socialAccounts.esia.impl.e transition = new ru.evtatia.sdk.auth.socialAccounts.esia.impl.e(29);
                ru.evtatia.sdk.two_fa.l sizeTransform = new ru.evtatia.sdk.two_fa.l(0);
                ValueCallback valueCallback5 = new ValueCallback(new ru.evtatia.sdk.two_fa.j(config, context2), true, 1389890549);
                // Only ConfirmationHelp gets custom transitions, with the same transition object
                // passed in both transition slots.
                CryptoUtils.addDestination(navigatorScope, registry.classOf(Route.ConfirmationHelp.class), emptyValue, transition, transition, sizeTransform, valueCallback5);
                return KotlinUnit.INSTANCE;
        }
    }

    /**
     * The mode 1 constructor. The list parameter goes straight to extras and the later parameters
     * shift into the slots, with context2 in firstArg and function02 cast to FunctionBase.
     */
    public FlowNavigationAction(Config config, ru.evtatia.sdk.two_fa.entryPoint.impl.i authContextLoader, ru.evtatia.sdk.two_fa.utils.c contextHolder, List list, Context2 context2, Function0 function0, Function0 function02, ru.evtatia.sdk.two_fa.smsConfirm.impl.a aVar, AnalyticsLogger analyticsLogger, ru.evtatia.sdk.two_fa.emailConfirm.impl.e0 e0Var, ru.evtatia.sdk.two_fa.phoneCall.impl.c cVar) {
        this.mode = 1;
        this.config = config;
        this.screen = authContextLoader;
        this.helper = contextHolder;
        this.extras = list;
        this.firstArg = context2;
        this.secondArg = function0;
        this.thirdArg = (FunctionBase) function02;
        this.fourthArg = aVar;
        this.fifthArg = analyticsLogger;
        this.sixthArg = e0Var;
        this.seventhArg = cVar;
    }
}
