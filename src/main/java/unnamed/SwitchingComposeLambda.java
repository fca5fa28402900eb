/*
 * Packs the arguments of one of several composable screen calls into shared Object slots. When
 * invoked with a Composer and an int, it switches on kind to make that call. Each constructor
 * stores its arguments in the order that the matching switch case casts them back, so one slot
 * holds different types for different kinds. Cases 0 and 1 pass the stored flags unchanged and
 * return whatever the callee returns. The other cases set bit 0 of the stored flags, pass them
 * through ComposeFlags.update and return UnitValue.INSTANCE.
 */
package unnamed;

import android.app.Activity;
import android.os.Parcelable;

import androidx.compose.runtime.Composer;

import com.obrolio.feature.onboarding.profile.ProfileScreenKt;
import com.obrolio.feature.onboarding.profile.ProfileUiState;
import com.obrolio.feature.onboarding.ukep.issue.PersonIssueContentKt;
import com.obrolio.feature.onboarding.ukep.issue.UkepIssueUiState;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.OauthResult;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected;
import ru.evtatia.sdk.auth.router.AuthRoute$EmailConfirm;
import ru.evtatia.sdk.auth.router.AuthRoute$PassportProfile;
import ru.evtatia.sdk.auth.router.AuthRoute$PhoneEnter;
import ru.evtatia.sdk.two_fa.domain.SessionType;

public final class SwitchingComposeLambda implements BinaryFunction {
    /**
     * Flags given at construction; cases 2 and up set bit 0 before use, so a value of 6 becomes 7.
     */
    public final int changedFlags;
    public final Object arg0;
    public final Object arg3;
    public final Object arg4;
    public final Object callback0;
    public final Object callback1;
    public final Object handlerParam0;
    public final Object handlerParam1;
    public final Object handlerParam2;
    /**
     * Selects the switch case in invoke; values 0 to 5 have their own case, and every other value,
     * including 6, falls to default.
     */
    public final int kind;

    /**
     * Fixed to kind 0; stores the slots in the order case 0 casts them, with activity in arg3 and
     * the final function in arg4.
     */
    public SwitchingComposeLambda(final int n, final UkepIssueUiState state, final Function0 callback0, final Function0 callback1, final UnaryFunction handlerParam0, final UnaryFunction handlerParam1, final UnaryFunction handlerParam2, final Activity activity, final UnaryFunction arg4) {
        this.kind = 0;
        this.changedFlags = n;
        this.arg0 = state;
        this.callback0 = callback0;
        this.callback1 = callback1;
        this.handlerParam0 = handlerParam0;
        this.handlerParam1 = handlerParam1;
        this.handlerParam2 = handlerParam2;
        this.arg3 = activity;
        this.arg4 = arg4;
    }

    /**
     * Fixed to kind 4; profile goes in callback0 and config in callback1, so here those slots hold
     * non-function values even though case 0 reads them as Function0.
     */
    public SwitchingComposeLambda(final ProgressTracker progress, final AuthRoute$PassportProfile profile, final Config config, final RemoteConfig remoteConfig, final ResultData resultData, final ru.evtatia.sdk.auth.utils.j errorMessageResolver, final ru.evtatia.sdk.auth.router.auth.c authRouter, final UnaryFunction handlerParam0, final int n) {
        this.kind = 4;
        this.arg0 = progress;
        this.callback0 = profile;
        this.callback1 = config;
        this.handlerParam1 = remoteConfig;
        this.handlerParam2 = resultData;
        this.arg4 = errorMessageResolver;
        this.arg3 = authRouter;
        this.handlerParam0 = handlerParam0;
        this.changedFlags = n;
    }

    /**
     * Takes kind from the caller and puts the three Function0 values in callback0, callback1 and
     * arg3, the layout that cases 1 and 3 read; kind must name one of those cases, since invoke
     * casts each slot without checks.
     */
    public SwitchingComposeLambda(final Object arg0, final Object handlerParam0, final Object handlerParam1, final Object handlerParam2, final Object arg4, final Function0 callback0, final Function0 callback1, final Function0 arg5, final int n, final int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.handlerParam0 = handlerParam0;
        this.handlerParam1 = handlerParam1;
        this.handlerParam2 = handlerParam2;
        this.arg4 = arg4;
        this.callback0 = callback0;
        this.callback1 = callback1;
        this.arg3 = arg5;
        this.changedFlags = n;
    }

    /**
     * Takes kind from the caller; router goes to callback1, parcelable to handlerParam0 and
     * errorMessageResolver to handlerParam2, the layout that cases 2 and 5 read.
     */
    public SwitchingComposeLambda(final ProgressTracker progress, final ru.evtatia.sdk.auth.router.a router, final Parcelable parcelable, final Object handlerParam1, final ru.evtatia.sdk.auth.utils.j errorMessageResolver, final Object arg4, final ru.evtatia.sdk.auth.router.auth.c authRouter, final Function0 callback0, final int n, final int kind) {
        this.kind = kind;
        this.arg0 = progress;
        this.callback1 = router;
        this.handlerParam0 = parcelable;
        this.handlerParam1 = handlerParam1;
        this.handlerParam2 = errorMessageResolver;
        this.arg4 = arg4;
        this.arg3 = authRouter;
        this.callback0 = callback0;
        this.changedFlags = n;
    }

    /**
     * Fixed to kind 6, which reaches the default case; the four two_fa values go to handlerParam1,
     * handlerParam2, arg4 and arg3, and handler goes to handlerParam0.
     */
    public SwitchingComposeLambda(final ru.evtatia.sdk.two_fa.Config arg0, final ru.evtatia.sdk.two_fa.phoneCall.impl.c slot0, final ru.evtatia.sdk.two_fa.utils.c slot1, final SessionType slot2, final ru.evtatia.sdk.two_fa.phoneCall.impl.g slot3, final Function0 callback0, final Function0 callback1, final UnaryFunction handler, final int n) {
        this.kind = 6;
        this.arg0 = arg0;
        this.handlerParam1 = slot0;
        this.handlerParam2 = slot1;
        this.arg4 = slot2;
        this.arg3 = slot3;
        this.callback0 = callback0;
        this.callback1 = callback1;
        this.handlerParam0 = handler;
        this.changedFlags = n;
    }

    @Override
    public Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                // Passes the raw changedFlags first and o2 last, and returns the callee's result
                // rather than UnitValue.
                return PersonIssueContentKt.invokeStepSwitchLambda(this.changedFlags, (UkepIssueUiState)this.arg0, (Function0)this.callback0, (Function0)this.callback1, (UnaryFunction)this.handlerParam0, (UnaryFunction)this.handlerParam1, (UnaryFunction)this.handlerParam2, (Activity)this.arg3, (UnaryFunction)this.arg4, (Composer)o, (int)o2);
            }
            case 1: {
                // Also returns the callee's result as case 0 does, but here changedFlags comes
                // after the three Function0 values.
                return ProfileScreenKt.biznesAnketaScope((ProfileUiState)this.arg0, (UnaryFunction)this.handlerParam0, (UnaryFunction)this.handlerParam1, (UnaryFunction)this.handlerParam2, (UnaryFunction)this.arg4, (Function0)this.callback0, (Function0)this.callback1, (Function0)this.arg3, this.changedFlags, (Composer)o, (int)o2);
            }
            case 2: {
                // Bit 0 is set before the update call, so stored flags of 6 reach
                // ComposeFlags.update as 7; the callee's own result is dropped and the Unit
                // instance is returned.
                ru.evtatia.sdk.auth.email.confirm.presentation.i.a((ProgressTracker)this.arg0, (AuthRoute$EmailConfirm)this.callback1, (ResultData)this.handlerParam0, (RemoteConfig)this.handlerParam1, (ru.evtatia.sdk.auth.utils.j)this.handlerParam2, (Config.ProductType)this.arg4, (ru.evtatia.sdk.auth.router.auth.c)this.arg3, (Function0)this.callback0, (Composer)o, ComposeFlags.update(this.changedFlags | 0x1));
                return UnitValue.INSTANCE;
            }
            case 3: {
                // Reads handlerParam0 as AuthNavigator and handlerParam1 as
                // ErrorOauthAccountNotConnected, with the three trailing Function0 slots as
                // callbacks.
                com.vk.push.core.utils.a.A((ru.evtatia.sdk.auth.oauth.notFound.presentation.d)this.arg0, (AuthNavigator)this.handlerParam0, (ErrorOauthAccountNotConnected)this.handlerParam1, (RemoteConfig)this.handlerParam2, (ru.evtatia.sdk.auth.utils.j)this.arg4, (Function0)this.callback0, (Function0)this.callback1, (Function0)this.arg3, (Composer)o, ComposeFlags.update(this.changedFlags | 0x1));
                return UnitValue.INSTANCE;
            }
            case 4: {
                // Reads back the kind 4 layout, with handlerParam0 as the trailing UnaryFunction
                // instead of a Function0.
                ru.evtatia.sdk.auth.passport.presentation.i.a((ProgressTracker)this.arg0, (AuthRoute$PassportProfile)this.callback0, (Config)this.callback1, (RemoteConfig)this.handlerParam1, (ResultData)this.handlerParam2, (ru.evtatia.sdk.auth.utils.j)this.arg4, (ru.evtatia.sdk.auth.router.auth.c)this.arg3, (UnaryFunction)this.handlerParam0, (Composer)o, ComposeFlags.update(this.changedFlags | 0x1));
                return UnitValue.INSTANCE;
            }
            case 5: {
                // Reads handlerParam0 as Config and handlerParam1 as an OauthLinkStatus, whereas
                // case 2 reads the same slots as ResultData and RemoteConfig.
                ru.evtatia.sdk.auth.phone.enter.presentation.h.a((ProgressTracker)this.arg0, (AuthRoute$PhoneEnter)this.callback1, (Config)this.handlerParam0, (OauthResult.OauthLinkStatus)this.handlerParam1, (ru.evtatia.sdk.auth.utils.j)this.handlerParam2, (ResultData)this.arg4, (ru.evtatia.sdk.auth.router.auth.c)this.arg3, (Function0)this.callback0, (Composer)o, ComposeFlags.update(this.changedFlags | 0x1));
                return UnitValue.INSTANCE;
            }
            default: {
                // Reached by kind 6 and by any kind that has no case above, so every such kind
                // must have been built with the two_fa layout.
                ru.evtatia.sdk.two_fa.phoneCall.presentation.c.a((ru.evtatia.sdk.two_fa.Config)this.arg0, (ru.evtatia.sdk.two_fa.phoneCall.impl.c)this.handlerParam1, (ru.evtatia.sdk.two_fa.utils.c)this.handlerParam2, (SessionType)this.arg4, (ru.evtatia.sdk.two_fa.phoneCall.impl.g)this.arg3, (Function0)this.callback0, (Function0)this.callback1, (UnaryFunction)this.handlerParam0, (Composer)o, ComposeFlags.update(this.changedFlags | 0x1));
                return UnitValue.INSTANCE;
            }
        }
    }
}
