/*
 * Bundles the arguments for one of fifteen behaviours into a single two-argument function object,
 * and `invoke` dispatches on `kind`. Most branches call a screen-level Compose function with the
 * stored values plus the Composer (`p1`) and a changed mask. Kinds 1 and 2 instead run a scaffold
 * measure pass, with `p1` as the measure scope and `p2` as constraints. Each constructor fixes or
 * receives `kind` and fills the seven generic slots and `flags` in exactly the layout its matching
 * branch casts back, so a constructor and its branch must agree slot by slot. A mismatch only
 * shows as a `ClassCastException` at invoke time.
 */
package unnamed;

import com.obrolio.feature.auth.sms.SmsCodeScreenKt;
import com.obrolio.feature.auth.sms.SmsCodeUiState;
import com.obrolio.feature.main.mchd.xml.MchdXmlFlowScreenKt;
import com.obrolio.feature.main.mchd.xml.MchdXmlFlowUiState;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.QrAuthConfig;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.api.account.model.UserAccount;
import ru.evtatia.sdk.auth.router.AuthRoute$LoginEnter;
import ru.evtatia.sdk.auth.router.AuthRoute$Nickname;
import ru.evtatia.sdk.auth.router.AuthRoute$PasswordCreate;
import ru.evtatia.sdk.auth.router.AuthRoute$PhoneConfirm;
import ru.evtatia.sdk.two_fa.Config;

// kind selects which composable call or scaffold measure pass this lambda runs
public final class ScreenContentLambda3 implements TwoArgFunction {
    /**
     * Branch selector for `invoke`. Values 0 to 13 have their own case, and any other value falls
     * to the default branch, which the kind-14 constructor targets.
     */
    public final int kind;
    /**
     * Generic slot whose runtime type depends on `kind`. For example, it holds `SmsCodeUiState`
     * for kind 3, `ScaffoldInsets` for kind 1 and the top-bar slot for kind 2.
     */
    public final Object first;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    /**
     * Declared after the other slots but filled like them. In most composable branches it carries
     * the first `Function0` callback, and in the scaffold kinds it carries a subcomposed slot.
     */
    public final Object second;
    /**
     * For composable kinds this is the changed mask forwarded to the callee (with its low bit set
     * in kinds 4 to 14). For kinds 1 and 2 it instead selects the fab position: 0 places it at the
     * start edge, 2 at the end edge, and kind 1 also treats 3 as end.
     */
    public final int flags;

    /**
     * Kind-12 layout: `Config` in `first`, email-confirm arguments in `fourth` to `sixth`, the
     * `OneArgFunction` in `seventh`, and two callbacks in `second` and `third`. The order here
     * must match the casts in case 12.
     */
    public ScreenContentLambda3(Config config, ru.evtatia.sdk.two_fa.emailConfirm.impl.e0 emailConfirmParams, ru.evtatia.sdk.two_fa.utils.c contextHolder, ru.evtatia.sdk.two_fa.emailConfirm.impl.f emailConfirmStore, OneArgFunction seventh, Function0 second, Function0 third, int flags) {
        this.kind = 12;
        this.first = config;
        this.fourth = emailConfirmParams;
        this.fifth = contextHolder;
        this.sixth = emailConfirmStore;
        this.seventh = seventh;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Takes `kind` from the caller. The branches that read `sixth` as `AuthNavigator` and `second`
     * to `fifth` as `Function0` are 10 and 13, which differ only in what `first` and `seventh` are
     * cast to.
     */
    public ScreenContentLambda3(Object first, AuthNavigator authNavigator, Object seventh, Function0 second, Function0 third, Function0 fourth, Function0 fifth, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.sixth = authNavigator;
        this.seventh = seventh;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
    }

    /**
     * Kind-4 layout. Unlike the constructor above, the navigator goes in `seventh` and a fifth
     * callback fills `sixth`, matching the argument order case 4 passes on.
     */
    public ScreenContentLambda3(ru.evtatia.sdk.auth.finishing.success.presentation.g finishingSuccessState, AuthNavigator authNavigator, Function0 second, Function0 third, Function0 fourth, Function0 fifth, Function0 sixth, int flags) {
        this.kind = 4;
        this.first = finishingSuccessState;
        this.seventh = authNavigator;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flags = flags;
    }

    /**
     * Kind-7 layout: the state object, then the `List` in `sixth` and a `TwoArgFunction` in
     * `seventh` after four callbacks.
     */
    public ScreenContentLambda3(ru.evtatia.sdk.auth.passport.presentation.l passportState, List list, Function0 second, Function0 third, Function0 fourth, Function0 fifth, TwoArgFunction seventh, int flags) {
        this.kind = 7;
        this.first = passportState;
        this.sixth = list;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.seventh = seventh;
        this.flags = flags;
    }

    /**
     * Takes `kind`; cases 5 and 9 match this layout. Both read `third` as a route object, but cast
     * it to different route types (`LoginEnter` for 5, `PhoneConfirm` for 9), and cast `fifth` to
     * `Config` or `ProductType` respectively, so the caller must pass the value fitting the kind
     * it names.
     */
    public ScreenContentLambda3(ProgressTracker progressTracker, ru.evtatia.sdk.auth.router.a authRouteHolder, ResultData resultData, Object fifth, ru.evtatia.sdk.auth.utils.j errorMessageResolver, ru.evtatia.sdk.auth.router.auth.c authRouter, Function0 second, int flags, int kind) {
        this.kind = kind;
        this.first = progressTracker;
        this.third = authRouteHolder;
        this.fourth = resultData;
        this.fifth = fifth;
        this.sixth = errorMessageResolver;
        this.seventh = authRouter;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Generic layout that stores the slots in declared order. Cases 0, 6, 8 and 11 read `first` to
     * `seventh` positionally, so arguments must be given in the callee's parameter order.
     */
    public ScreenContentLambda3(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.flags = flags;
    }

    /**
     * Kind-3 layout. The `String` is stored in `sixth`, and case 3 passes it as the second
     * argument to the screen.
     */
    public ScreenContentLambda3(SmsCodeUiState smsCodeUiState, String str, Function0 second, Function0 third, OneArgFunction seventh, Function0 fourth, Function0 fifth, int flags) {
        this.kind = 3;
        this.first = smsCodeUiState;
        this.sixth = str;
        this.second = second;
        this.third = third;
        this.seventh = seventh;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
    }

    /**
     * Kind-1 measure pass: `first` holds the insets, `second` to `fifth` and `seventh` the top
     * bar, snackbar, fab, bottom bar and content slots, and `sixth` the padding state written
     * during measure. `flags` here is the fab position.
     */
    public ScreenContentLambda3(ScaffoldInsets scaffoldInsets, TwoArgFunction second, TwoArgFunction third, TwoArgFunction fourth, int flags, TwoArgFunction fifth, PaddingStateHolder paddingStateHolder, TwoArgFunction seventh) {
        this.kind = 1;
        this.first = scaffoldInsets;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
        this.fifth = fifth;
        this.sixth = paddingStateHolder;
        this.seventh = seventh;
    }

    /**
     * Layout for the default branch; `kind` is 14, so any value other than 0 to 13 reaches the
     * same call.
     */
    public ScreenContentLambda3(Config config, ru.evtatia.sdk.two_fa.smsConfirm.impl.a smsConfirmDeps, ru.evtatia.sdk.two_fa.utils.c contextHolder, ru.evtatia.sdk.two_fa.smsConfirm.impl.f smsConfirmStore, Function0 second, Function0 third, OneArgFunction seventh, int flags) {
        this.kind = 14;
        this.first = config;
        this.fourth = smsConfirmDeps;
        this.fifth = contextHolder;
        this.sixth = smsConfirmStore;
        this.second = second;
        this.third = third;
        this.seventh = seventh;
        this.flags = flags;
    }

    /**
     * Kind-2 measure pass, which supports any number of children per slot. `fourth` holds the
     * insets and `fifth` the inner padding state shared with the content wrapper.
     */
    public ScreenContentLambda3(ComposableSlot first, ComposableSlot second, TwoArgFunction third, int flags, ScaffoldInsets scaffoldInsets, InnerPaddingStateHolder innerPaddingStateHolder, TwoArgFunction sixth, ComposableSlot seventh) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
        this.fourth = scaffoldInsets;
        this.fifth = innerPaddingStateHolder;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // In the composable branches `p1` is the Composer and `p2` (where used) a boxed int; in
        // cases 1 and 2 `p1` is the measure scope and `p2` the constraints. A wrong pairing fails
        // on the casts.
        switch (this.kind) {
            case 0:
                // Returns the callee's result directly and passes `flags` unchanged, with `p2`
                // unboxed as an extra int argument. This differs from cases 4 to 14, which discard
                // the result and return the unit instance.
                return MchdXmlFlowScreenKt.MchdXmlFlowScreen((MchdXmlFlowUiState) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, (Function0) this.sixth, (Function0) this.seventh, this.flags, (androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 1: {
                ConstraintsValue constraints = (ConstraintsValue) p2;
                ScaffoldMeasureScope scope = (ScaffoldMeasureScope) p1;
                ScaffoldInsets scaffoldInsets = (ScaffoldInsets) this.first;
                // The layout always takes the full incoming maximum size; `layoutWidth` and
                // `layoutHeight` are reused for fab placement and the final layout call.
                int layoutWidth = ConstraintsValue.maxWidth(constraints.value);
                int layoutHeight = ConstraintsValue.maxHeight(constraints.value);
                // By Kotlin's default-argument mask, 10 (binary 1010) marks the second and fourth
                // parameters as defaulted. So only the first and third take the passed zeros;
                // every child below is measured with these relaxed constraints unless offset
                // further.
                long looseConstraints = ConstraintsValue.copy$default(constraints.value, 0, 0, 0, 0, 10);
                int startInset = scaffoldInsets.startInset(scope, scope.getLayoutDirection());
                int endInset = scaffoldInsets.endInset(scope, scope.getLayoutDirection());
                int bottomInset = scaffoldInsets.bottomInset(scope);
                // Slots are subcomposed in a fixed order: top bar, snackbar, fab, bottom bar,
                // content. The content comes last because it needs the padding computed from the
                // others.
                AbstractSink topBar = ((MeasurableChild) ListExtensions.single(scope.subcompose(SlotId.TopBar, (TwoArgFunction) this.second))).measure(looseConstraints);
                MeasurableChild snackbarChild = (MeasurableChild) ListExtensions.single(scope.subcompose(SlotId.Snackbar, (TwoArgFunction) this.third));
                // snackbar and fab are measured without the horizontal and bottom insets
                int horizontalOffset = -startInset - endInset;
                // Example: `startInset` 0, `endInset` 0 and `bottomInset` 63 give offsets (0,
                // -63), so the snackbar and fab may be at most 63 px less tall than the layout.
                int verticalOffset = -bottomInset;
                AbstractSink snackbar = snackbarChild.measure(ConstraintOffsets.offset(horizontalOffset, looseConstraints, verticalOffset));
                AbstractSink fab = ((MeasurableChild) ListExtensions.single(scope.subcompose(SlotId.Fab, (TwoArgFunction) this.fourth))).measure(ConstraintOffsets.offset(horizontalOffset, looseConstraints, verticalOffset));
                int fabWidth = fab.width;
                SlotPlacement fabPlacement;
                // A fab measured at 0 by 0 counts as absent: there is then no placement, and both
                // offsets below fall back to the bottom bar or inset.
                if (fabWidth == 0 && fab.height == 0) {
                    fabPlacement = null;
                } else {
                    int fabHeight = fab.height;
                    int fabLeft;
                    // Position rule: `flags` 0 means the start edge, 2 or 3 the end edge, and
                    // anything else centred. Start and end swap physical sides in RTL, which is
                    // why the 2/3 branch tests the direction inverted.
                    if (this.flags == 0) {
                        if (scope.getLayoutDirection() == LayoutDirection2.Ltr) {
                            // LTR start: 16 dp from the left plus the start inset. At a density
                            // where 16 dp rounds to 42 px with no inset, `fabLeft` is 42.
                            fabLeft = scope.roundToPx(16.0f) + startInset;
                        } else {
                            // RTL start, which is the right edge: with width 1080, fab width 168,
                            // margin 42 and `endInset` 0, `fabLeft` is 1080 - 42 - 168 = 870.
                            fabLeft = layoutWidth - scope.roundToPx(16.0f) - fabWidth - endInset;
                        }
                    } else if (this.flags != 2 && this.flags != 3) {
                        // Centred between the insets: width 1080, fab 168 and no insets give (1080
                        // - 168) / 2 = 456; unequal insets shift the centre by half their
                        // difference.
                        fabLeft = (layoutWidth - fabWidth + startInset - endInset) / 2;
                    } else if (scope.getLayoutDirection() != LayoutDirection2.Ltr) {
                        fabLeft = scope.roundToPx(16.0f) + startInset;
                    } else {
                        fabLeft = layoutWidth - scope.roundToPx(16.0f) - fabWidth - endInset;
                    }
                    fabPlacement = new SlotPlacement(fabLeft, fabHeight, 2);
                }
                AbstractSink bottomBar = ((MeasurableChild) ListExtensions.single(scope.subcompose(SlotId.BottomBar, (TwoArgFunction) this.fifth))).measure(looseConstraints);
                boolean bottomBarEmpty = bottomBar.width == 0 && bottomBar.height == 0;
                // Distance from the layout bottom to the fab's top edge. Without a bottom bar, or
                // when `flags` is 3, it stacks on the bottom inset; otherwise on the bottom bar.
                // Example: margin 42, fab height 147, bottom bar 210 gives 399.
                Integer fabOffsetFromBottom = fabPlacement == null ? null : (bottomBarEmpty || this.flags == 3) ? Integer.valueOf(scope.roundToPx(16.0f) + fabPlacement.height + scaffoldInsets.bottomInset(scope)) : Integer.valueOf(scope.roundToPx(16.0f) + fabPlacement.height + bottomBar.height);
                // A zero-height snackbar gets offset 0. Otherwise the snackbar sits above the fab
                // if there is one, else above the bottom inset or the bottom bar. Example:
                // snackbar 144 over that fab offset of 399 gives 543.
                int snackbarOffsetFromBottom = snackbar.height != 0 ? snackbar.height + (fabOffsetFromBottom != null ? fabOffsetFromBottom.intValue() : bottomBarEmpty ? scaffoldInsets.bottomInset(scope) : bottomBar.height) : 0;
                ScaffoldPadding scaffoldPadding = new ScaffoldPadding(scaffoldInsets, scope);
                // An empty top bar falls back to the inset-based top padding; a present one uses
                // its measured height converted with `toPx`. The bottom padding below follows the
                // same rule with the bottom bar.
                float topPadding = (topBar.width == 0 && topBar.height == 0) ? scaffoldPadding.topPadding() : scope.toPx(topBar.height);
                float bottomPadding = bottomBarEmpty ? scaffoldPadding.bottomPadding() : scope.toPx(bottomBar.height);
                float startPadding = androidx.compose.foundation.layout.a.f(scaffoldPadding, scope.getLayoutDirection());
                float endPadding = androidx.compose.foundation.layout.a.e(scaffoldPadding, scope.getLayoutDirection());
                ((PaddingStateHolder) this.sixth).paddingState.setValue(new Key2(startPadding, topPadding, endPadding, bottomPadding));
                AbstractSink content = ((MeasurableChild) ListExtensions.single(scope.subcompose(SlotId.MainContent, (TwoArgFunction) this.seventh))).measure(looseConstraints);
                // The placement object receives every measured piece and offset; fab placement and
                // fab offset may be null when the fab is absent.
                return scope.layout(layoutWidth, layoutHeight, EmptyValue.INSTANCE, new LinearScaffoldPlacement(content, topBar, snackbar, layoutWidth, scaffoldInsets, scope, layoutHeight, snackbarOffsetFromBottom, bottomBar, fabPlacement, fab, fabOffsetFromBottom));
            }
            case 2: {
                ConstraintsValue constraints = (ConstraintsValue) p2;
                ScaffoldMeasureScope scope = (ScaffoldMeasureScope) p1;
                ComposableSlot topBarContent = (ComposableSlot) this.first;
                ComposableSlot snackbarContent = (ComposableSlot) this.second;
                TwoArgFunction fabContent = (TwoArgFunction) this.third;
                ScaffoldInsets scaffoldInsets = (ScaffoldInsets) this.fourth;
                InnerPaddingStateHolder innerPaddingStateHolder = (InnerPaddingStateHolder) this.fifth;
                TwoArgFunction bottomBarContent = (TwoArgFunction) this.sixth;
                ComposableSlot mainContent = (ComposableSlot) this.seventh;
                float fabMargin = ScaffoldDimens.FabMargin;
                int layoutWidth = ConstraintsValue.maxWidth(constraints.value);
                int layoutHeight = ConstraintsValue.maxHeight(constraints.value);
                // Same relaxed constraints as in kind 1: mask 10 applies only the first and third
                // zero arguments.
                long looseConstraints = ConstraintsValue.copy$default(constraints.value, 0, 0, 0, 0, 10);
                // Unlike kind 1, each slot may yield several measurables. Each one is measured,
                // and only the tallest (or widest) defines the slot's size, while all of them go
                // to the placement object.
                List<MeasurableChild> topBarChildren = scope.subcompose(SlotKey.TopBar, topBarContent);
                ArrayList topBars = new ArrayList(topBarChildren.size());
                int topBarCount = topBarChildren.size();
                for (int i = 0; i < topBarCount; i++) {
                    topBars.add(topBarChildren.get(i).measure(looseConstraints));
                }
                // tallest top bar
                AbstractSink tallestTopBar = (AbstractSink) (topBars.isEmpty() ? null : topBars.get(0));
                // Linear max scan keeping the first child on ties, because it replaces only on a
                // strictly greater height. An empty list leaves no bar, so `topBarHeight` becomes
                // 0.
                if (!topBars.isEmpty()) {
                    int firstHeight = tallestTopBar.height;
                    int lastIndex = topBars.size() - 1;
                    int maxHeight = firstHeight;
                    if (1 <= lastIndex) {
                        int i = 1;
                        while (true) {
                            AbstractSink candidate = (AbstractSink) topBars.get(i);
                            int candidateHeight = candidate.height;
                            if (maxHeight < candidateHeight) {
                                tallestTopBar = candidate;
                                maxHeight = candidateHeight;
                            }
                            if (i == lastIndex) {
                                break;
                            }
                            i++;
                        }
                    }
                } else {
                    tallestTopBar = null;
                }
                int topBarHeight = tallestTopBar != null ? tallestTopBar.height : 0;
                List<MeasurableChild> snackbarChildren = scope.subcompose(SlotKey.Snackbar, snackbarContent);
                ArrayList snackbars = new ArrayList(snackbarChildren.size());
                int snackbarCount = snackbarChildren.size();
                for (int i = 0; i < snackbarCount; i++) {
                    // The inset offsets are recomputed for each snackbar, shrinking its width by
                    // start plus end insets and its height by the bottom inset.
                    snackbars.add(snackbarChildren.get(i).measure(ConstraintOffsets.offset(-scaffoldInsets.startInset(scope, scope.getLayoutDirection()) - scaffoldInsets.endInset(scope, scope.getLayoutDirection()), looseConstraints, -scaffoldInsets.bottomInset(scope))));
                }
                // tallest snackbar
                AbstractSink tallestSnackbar = (AbstractSink) (snackbars.isEmpty() ? null : snackbars.get(0));
                if (!snackbars.isEmpty()) {
                    int firstHeight = tallestSnackbar.height;
                    int lastIndex = snackbars.size() - 1;
                    int maxHeight = firstHeight;
                    if (1 <= lastIndex) {
                        int i = 1;
                        while (true) {
                            AbstractSink candidate = (AbstractSink) snackbars.get(i);
                            int candidateHeight = candidate.height;
                            if (maxHeight < candidateHeight) {
                                tallestSnackbar = candidate;
                                maxHeight = candidateHeight;
                            }
                            if (i == lastIndex) {
                                break;
                            }
                            i++;
                        }
                    }
                } else {
                    tallestSnackbar = null;
                }
                int snackbarHeight = tallestSnackbar != null ? tallestSnackbar.height : 0;
                List<MeasurableChild> fabChildren = scope.subcompose(SlotKey.Fab, fabContent);
                ArrayList fabs = new ArrayList(fabChildren.size());
                int fabCount = fabChildren.size();
                for (int i = 0; i < fabCount; i++) {
                    fabs.add(fabChildren.get(i).measure(ConstraintOffsets.offset(-scaffoldInsets.startInset(scope, scope.getLayoutDirection()) - scaffoldInsets.endInset(scope, scope.getLayoutDirection()), looseConstraints, -scaffoldInsets.bottomInset(scope))));
                }
                SlotPlacement fabPlacement = null;
                // No fab children means no placement. The width and height below may come from
                // different children, since each is scanned separately.
                if (!fabs.isEmpty()) {
                    // widest fab
                    AbstractSink widestFab = (AbstractSink) (fabs.isEmpty() ? null : fabs.get(0));
                    if (!fabs.isEmpty()) {
                        int firstWidth = widestFab.width;
                        int lastIndex = fabs.size() - 1;
                        int maxWidth = firstWidth;
                        if (1 <= lastIndex) {
                            int i = 1;
                            while (true) {
                                AbstractSink candidate = (AbstractSink) fabs.get(i);
                                int candidateWidth = candidate.width;
                                if (maxWidth < candidateWidth) {
                                    widestFab = candidate;
                                    maxWidth = candidateWidth;
                                }
                                if (i == lastIndex) {
                                    break;
                                }
                                i++;
                            }
                        }
                    } else {
                        widestFab = null;
                    }
                    int fabWidth = widestFab != null ? widestFab.width : 0;
                    // tallest fab
                    AbstractSink tallestFab = (AbstractSink) (fabs.isEmpty() ? null : fabs.get(0));
                    if (!fabs.isEmpty()) {
                        int firstHeight = tallestFab.height;
                        int lastIndex = fabs.size() - 1;
                        int maxHeight = firstHeight;
                        if (1 <= lastIndex) {
                            int i = 1;
                            while (true) {
                                AbstractSink candidate = (AbstractSink) fabs.get(i);
                                int candidateHeight = candidate.height;
                                if (maxHeight < candidateHeight) {
                                    tallestFab = candidate;
                                    maxHeight = candidateHeight;
                                }
                                if (i == lastIndex) {
                                    break;
                                }
                                i = i + 1;
                            }
                        }
                    } else {
                        tallestFab = null;
                    }
                    int fabHeight = tallestFab != null ? tallestFab.height : 0;
                    // A fab whose widest width or tallest height is 0 still gets no placement,
                    // even though its measured pieces are still passed on for layout.
                    if (fabWidth != 0 && fabHeight != 0) {
                        // `flags` 0 places the fab at the start edge (left margin in LTR, right in
                        // RTL), 2 at the end edge, and any other value including 3 centres it.
                        // Insets are not added here, unlike kind 1. Example: width 1080, fab 168
                        // gives a centred left of 456.
                        fabPlacement = new SlotPlacement(this.flags == 0 ? scope.getLayoutDirection() == LayoutDirection2.Ltr ? scope.roundToPx(fabMargin) : (layoutWidth - scope.roundToPx(fabMargin)) - fabWidth : this.flags == 2 ? scope.getLayoutDirection() == LayoutDirection2.Ltr ? (layoutWidth - scope.roundToPx(fabMargin)) - fabWidth : scope.roundToPx(fabMargin) : (layoutWidth - fabWidth) / 2, fabHeight, 3);
                    }
                }
                // The bottom-bar content is wrapped together with the fab placement, which is why
                // the fab must be measured before the bottom bar is subcomposed.
                List<MeasurableChild> bottomBarChildren = scope.subcompose(SlotKey.BottomBar, new ComposableSlot(new ContentLambda(17, fabPlacement, bottomBarContent), true, -502652347));
                ArrayList bottomBars = new ArrayList(bottomBarChildren.size());
                int bottomBarCount = bottomBarChildren.size();
                for (int i = 0; i < bottomBarCount; i++) {
                    bottomBars.add(bottomBarChildren.get(i).measure(looseConstraints));
                }
                // tallest bottom bar
                AbstractSink tallestBottomBar = (AbstractSink) (bottomBars.isEmpty() ? null : bottomBars.get(0));
                if (!bottomBars.isEmpty()) {
                    int firstHeight = tallestBottomBar.height;
                    int lastIndex = bottomBars.size() - 1;
                    int maxHeight = firstHeight;
                    if (1 <= lastIndex) {
                        int i = 1;
                        while (true) {
                            AbstractSink candidate = (AbstractSink) bottomBars.get(i);
                            int candidateHeight = candidate.height;
                            if (maxHeight < candidateHeight) {
                                tallestBottomBar = candidate;
                                maxHeight = candidateHeight;
                            }
                            if (i == lastIndex) {
                                break;
                            }
                            i++;
                        }
                    }
                } else {
                    tallestBottomBar = null;
                }
                // Null exactly when no bottom bar child exists. A present bar with height 0 still
                // yields 0 rather than null, so downstream offsets treat it as present.
                Integer bottomBarHeight = tallestBottomBar != null ? Integer.valueOf(tallestBottomBar.height) : null;
                // Without a bottom bar the fab stacks on the bottom inset; with one, on the bar.
                // Example: fab 147, bar 210, margin 42 gives 399.
                Integer fabOffsetFromBottom = fabPlacement == null ? null : bottomBarHeight == null ? Integer.valueOf(scope.roundToPx(fabMargin) + fabPlacement.height + scaffoldInsets.bottomInset(scope)) : Integer.valueOf(fabPlacement.height + bottomBarHeight.intValue() + scope.roundToPx(fabMargin));
                // Same fallback chain as kind 1: the fab offset first, then the bottom bar height,
                // then the bottom inset; a snackbar height of 0 gives 0.
                int snackbarOffsetFromBottom = snackbarHeight != 0 ? snackbarHeight + (fabOffsetFromBottom != null ? fabOffsetFromBottom.intValue() : bottomBarHeight != null ? bottomBarHeight.intValue() : scaffoldInsets.bottomInset(scope)) : 0;
                ScaffoldPadding scaffoldPadding = new ScaffoldPadding(scaffoldInsets, scope);
                // With top bars present the top padding is 0; the top bar's height instead shrinks
                // the content's maximum height below.
                float topPadding = topBars.isEmpty() ? scaffoldPadding.topPadding() : 0.0f;
                // Both conditions hold or fail together, since `bottomBarHeight` is null only when
                // `bottomBars` is empty.
                float bottomPadding = (bottomBars.isEmpty() || bottomBarHeight == null) ? scaffoldPadding.bottomPadding() : scope.toPx(bottomBarHeight.intValue());
                float startPadding = androidx.compose.foundation.layout.a.f(scaffoldPadding, scope.getLayoutDirection());
                float endPadding = androidx.compose.foundation.layout.a.e(scaffoldPadding, scope.getLayoutDirection());
                // Set before the content is subcomposed; the content wrapper below receives this
                // same holder.
                innerPaddingStateHolder.paddingState.setValue(new Key2(startPadding, topPadding, endPadding, bottomPadding));
                // Example: layout height 2200 with a 168 px top bar leaves 2032 for content; with
                // no top bar the content may use all 2200.
                int contentMaxHeight = layoutHeight - topBarHeight;
                List<MeasurableChild> contentChildren = scope.subcompose(SlotKey.MainContent, new ComposableSlot(new ContentLambda(16, mainContent, innerPaddingStateHolder, false), true, -574531306));
                ArrayList contents = new ArrayList(contentChildren.size());
                int contentCount = contentChildren.size();
                for (int i = 0; i < contentCount; i++) {
                    // Mask 7 defaults the first three parameters, so only the fourth argument,
                    // `contentMaxHeight`, replaces the relaxed constraints' value.
                    contents.add(contentChildren.get(i).measure(ConstraintsValue.copy$default(looseConstraints, 0, 0, 0, contentMaxHeight, 7)));
                }
                return scope.layout(layoutWidth, layoutHeight, EmptyValue.INSTANCE, new ListScaffoldPlacement(contents, topBars, snackbars, bottomBars, fabs, topBarHeight, layoutHeight, snackbarOffsetFromBottom, bottomBarHeight, fabPlacement, fabOffsetFromBottom));
            }
            case 3:
                // Like case 0, this returns the callee's result and forwards `flags` and `p2`
                // unchanged; the `String` comes from `sixth`.
                return SmsCodeScreenKt.SmsCodeScreen((SmsCodeUiState) this.first, (String) this.sixth, (Function0) this.second, (Function0) this.third, (OneArgFunction) this.seventh, (Function0) this.fourth, (Function0) this.fifth, this.flags, (androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 4:
                // Sets the low bit of the stored mask before `updateChangedFlags` and forwards the
                // result as the changed argument; `p2` is ignored. Cases 5 to 14 follow the same
                // pattern.
                com.vk.push.core.remote.config.omicron.segment.a.x((ru.evtatia.sdk.auth.finishing.success.presentation.g) this.first, (AuthNavigator) this.seventh, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, (Function0) this.sixth, (androidx.compose.runtime.Composer) p1, ChangedFlags.updateChangedFlags(this.flags | 1));
                return KotlinUnit.INSTANCE;
            case 5:
                // Casts `third` to the login-enter route and `fifth` to `Config`; the same
                // constructor layout feeds case 9 with different casts.
                ru.evtatia.sdk.kassa.payments.api.a.i((ProgressTracker) this.first, (AuthRoute$LoginEnter) this.third, (ResultData) this.fourth, (ru.evtatia.sdk.auth.Config) this.fifth, (ru.evtatia.sdk.auth.utils.j) this.sixth, (ru.evtatia.sdk.auth.router.auth.c) this.seventh, (Function0) this.second, (androidx.compose.runtime.Composer) p1, ChangedFlags.updateChangedFlags(this.flags | 1));
                return KotlinUnit.INSTANCE;
            case 6:
                // Unlike case 5, the route is read from `second` and a `String` from `fourth`,
                // matching the generic positional constructor.
                ru.evtatia.sdk.kassa.payments.api.a.j((ProgressTracker) this.first, (AuthRoute$Nickname) this.second, (ru.evtatia.sdk.auth.utils.j) this.third, (String) this.fourth, (ResultData) this.fifth, (ru.evtatia.sdk.auth.router.auth.c) this.sixth, (TwoArgFunction) this.seventh, (androidx.compose.runtime.Composer) p1, ChangedFlags.updateChangedFlags(this.flags | 1));
                return KotlinUnit.INSTANCE;
            case 7:
                ru.evtatia.sdk.kassa.payments.api.a.F((ru.evtatia.sdk.auth.passport.presentation.l) this.first, (List) this.sixth, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, (TwoArgFunction) this.seventh, (androidx.compose.runtime.Composer) p1, ChangedFlags.updateChangedFlags(this.flags | 1));
                return KotlinUnit.INSTANCE;
            case 8:
                ru.evtatia.sdk.auth.password.create.presentation.f.a((ProgressTracker) this.first, (AuthRoute$PasswordCreate) this.second, (ResultData) this.third, (RemoteConfig) this.fourth, (ru.evtatia.sdk.auth.Config.ProductType) this.fifth, (ru.evtatia.sdk.auth.utils.j) this.sixth, (ru.evtatia.sdk.auth.router.auth.c) this.seventh, (androidx.compose.runtime.Composer) p1, ChangedFlags.updateChangedFlags(this.flags | 1));
                return KotlinUnit.INSTANCE;
            case 9:
                // Same layout as case 5, but `third` is cast to the phone-confirm route and
                // `fifth` to `ProductType`.
                ru.evtatia.sdk.auth.phone.confirm.presentation.f.a((ProgressTracker) this.first, (AuthRoute$PhoneConfirm) this.third, (ResultData) this.fourth, (ru.evtatia.sdk.auth.Config.ProductType) this.fifth, (ru.evtatia.sdk.auth.utils.j) this.sixth, (ru.evtatia.sdk.auth.router.auth.c) this.seventh, (Function0) this.second, (androidx.compose.runtime.Composer) p1, ChangedFlags.updateChangedFlags(this.flags | 1));
                return KotlinUnit.INSTANCE;
            case 10:
                // Case 10 shares the constructor with case 13: the navigator is in `sixth`, and
                // `seventh` here is cast to `QrAuthConfig`.
                com.vk.push.core.utils.a.G((ru.evtatia.sdk.auth.qrAuth.info.presentation.i) this.first, (AuthNavigator) this.sixth, (QrAuthConfig) this.seventh, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, (androidx.compose.runtime.Composer) p1, ChangedFlags.updateChangedFlags(this.flags | 1));
                return KotlinUnit.INSTANCE;
            case 11:
                ru.evtatia.sdk.kassa.payments.api.a.w((ru.evtatia.sdk.auth.api.di.account.b) this.first, (ru.evtatia.sdk.auth.Config) this.second, (UserAccount) this.third, (ResultData) this.fourth, (RemoteConfig) this.fifth, (ru.evtatia.sdk.auth.router.account.c) this.sixth, (ru.evtatia.sdk.auth.utils.j) this.seventh, (androidx.compose.runtime.Composer) p1, ChangedFlags.updateChangedFlags(this.flags | 1));
                return KotlinUnit.INSTANCE;
            case 12:
                ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.h.a((Config) this.first, (ru.evtatia.sdk.two_fa.emailConfirm.impl.e0) this.fourth, (ru.evtatia.sdk.two_fa.utils.c) this.fifth, (ru.evtatia.sdk.two_fa.emailConfirm.impl.f) this.sixth, (OneArgFunction) this.seventh, (Function0) this.second, (Function0) this.third, (androidx.compose.runtime.Composer) p1, ChangedFlags.updateChangedFlags(this.flags | 1));
                return KotlinUnit.INSTANCE;
            case 13:
                // Case 13 uses the same layout as case 10, but casts `seventh` to a
                // `OneArgFunction`.
                ru.evtatia.sdk.auth.ui.compose.h.K((ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.l) this.first, (AuthNavigator) this.sixth, (OneArgFunction) this.seventh, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, (androidx.compose.runtime.Composer) p1, ChangedFlags.updateChangedFlags(this.flags | 1));
                return KotlinUnit.INSTANCE;
            default:
                // Reached by kind 14 and by any other value outside 0 to 13. The casts assume the
                // kind-14 constructor's layout, with the two callbacks in `second` and `third` and
                // the `OneArgFunction` in `seventh`.
                ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.c.a((Config) this.first, (ru.evtatia.sdk.two_fa.smsConfirm.impl.a) this.fourth, (ru.evtatia.sdk.two_fa.utils.c) this.fifth, (ru.evtatia.sdk.two_fa.smsConfirm.impl.f) this.sixth, (Function0) this.second, (Function0) this.third, (OneArgFunction) this.seventh, (androidx.compose.runtime.Composer) p1, ChangedFlags.updateChangedFlags(this.flags | 1));
                return KotlinUnit.INSTANCE;
        }
    }
}
