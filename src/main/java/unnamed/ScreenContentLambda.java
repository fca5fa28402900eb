/*
 * One two-argument function body serves three composable calls, chosen by kind. Each constructor
 * packs its arguments into the same set of fields, and invoke(Composer, Integer) casts them back
 * and calls the matching screen function. Because a field holds different types for each kind, a
 * constructor and its invoke branch must agree on which argument goes into which slot. Kind 0
 * forwards the caller's Integer as the change mask and returns the callee's result. Kinds 1 and 2
 * ignore that Integer, derive masks from the stored flags and return KotlinUnit.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.obrolio.feature.onboarding.ukep.issue.DeystvieCheloveka;
import com.obrolio.feature.onboarding.ukep.issue.UkepIssueScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.OauthResult;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;

public final /* synthetic */ class ScreenContentLambda implements BinaryFunction {
    /**
     * Set to 0, 1 or 2 by the constructor used; invoke treats any value other than 0 and 1 as kind
     * 2.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object first;
    public final /* synthetic */ Object second;
    public final /* synthetic */ Object third;
    public final /* synthetic */ Function0 action1;
    public final /* synthetic */ Function0 action2;
    public final /* synthetic */ Function0 action3;
    /**
     * extra1 and extra2 hold Function0 values for kind 0, the third Function0 and a
     * Config.ProductType for kind 1, and a ProcessType and an OauthLinkStatus for kind 2.
     */
    public final /* synthetic */ Object extra1;
    public final /* synthetic */ Object extra2;
    /**
     * Holds lambda5 for kind 0 and the second UnaryFunction argument for kinds 1 and 2.
     */
    public final /* synthetic */ AnyFunction extraFunction;
    public final /* synthetic */ UnaryFunction handler;
    public final /* synthetic */ boolean flag;
    /**
     * Both flag ints come from the caller: kind 0 forwards them unchanged, while kinds 1 and 2
     * pass them through ComposeFlags.updateChangedFlags on each invoke.
     */
    public final /* synthetic */ int flags;
    public final /* synthetic */ int flags2;

    public ScreenContentLambda(String v, final List list, final DeystvieCheloveka c, final Function0 lambda, final Function0 lambda2, final Function0 provider2, final Function0 lambda3, final Function0 lambda4, final Function0 lambda5, final UnaryFunction lambda6, final boolean b, final int v2, final int i) {
        this.kind = 0;
        this.first = v;
        this.second = list;
        this.third = c;
        this.action1 = lambda;
        this.action2 = lambda2;
        this.action3 = provider2;
        this.extra1 = lambda3;
        this.extra2 = lambda4;
        this.extraFunction = lambda5;
        this.handler = lambda6;
        this.flag = b;
        this.flags = v2;
        this.flags2 = i;
    }

    /**
     * Fills the slots out of argument order: productType goes to extra2 and b3 to extra1, which is
     * where the kind 1 branch reads them back.
     */
    public ScreenContentLambda(final ru.evtatia.sdk.auth.email.confirm.presentation.q state, final boolean a, final RemoteConfig config, final ProcessType type, final Config.ProductType productType, final Function0 lambda, final UnaryFunction c1, final UnaryFunction c2, final Function0 b1, final Function0 b2, final Function0 b3, final int v, final int i) {
        this.kind = 1;
        this.first = state;
        this.flag = a;
        this.second = config;
        this.third = type;
        this.extra2 = productType;
        this.action1 = lambda;
        this.handler = c1;
        this.extraFunction = c2;
        this.action2 = b1;
        this.action3 = b2;
        this.extra1 = b3;
        this.flags = v;
        this.flags2 = i;
    }

    /**
     * Here ab lands in extra1 and b2 in extra2, so the kind 2 branch reads the ProcessType from
     * fourth and the status from fifth.
     */
    public ScreenContentLambda(final ru.evtatia.sdk.auth.phone.enter.presentation.r state, final AuthNavigator b, final Config c, final ProcessType ab, final OauthResult.OauthLinkStatus b2, final boolean a, final Function0 lambda, final Function0 b3, final UnaryFunction c2, final Function0 b5, final UnaryFunction b4, final int v, final int i) {
        this.kind = 2;
        this.first = state;
        this.second = b;
        this.third = c;
        this.extra1 = ab;
        this.extra2 = b2;
        this.flag = a;
        this.action1 = lambda;
        this.action2 = b3;
        this.handler = c2;
        this.action3 = b5;
        this.extraFunction = b4;
        this.flags = v;
        this.flags2 = i;
    }

    @Override
    public final /* synthetic */ Object invoke(final Object o, final Object o2) {
        int kind = this.kind;
        final KotlinUnit instance = KotlinUnit.INSTANCE;
        final int cTickLblSkip = this.flags2;
        final int cTickMarkSkip = this.flags;
        final AnyFunction function = this.extraFunction;
        final Object fifth = this.extra2;
        final Object fourth = this.extra1;
        final Object third = this.third;
        final Object second = this.second;
        final Object first = this.first;

        switch (kind) {
            case 0: {
                final Composer composer = (Composer)o;
                final int changed = (Integer)o2;
                // The second argument is passed straight through as the change mask, and whatever
                // errorContentRecomposed returns is the result.
                return UkepIssueScreenKt.errorContentRecomposed((String)first, (List)second, (DeystvieCheloveka)third, this.action1, this.action2, this.action3, (Function0)fourth, (Function0)fifth, (Function0)function, this.handler, this.flag, this.flags, this.flags2, composer, changed);
            }
            case 1: {
                final ru.evtatia.sdk.auth.email.confirm.presentation.q state = (ru.evtatia.sdk.auth.email.confirm.presentation.q)first;
                final RemoteConfig config = (RemoteConfig)second;
                final ProcessType type = (ProcessType)third;
                final Config.ProductType productType = (Config.ProductType)fifth;
                final UnaryFunction callback = (UnaryFunction)function;
                final Function0 action = (Function0)fourth;
                final Composer composer2 = (Composer)o;
                ((Integer)o2).intValue();
                // The low bit is forced on before the update, so flags 6 becomes 7, while flags2
                // is updated as stored.
                final int changed = ComposeFlags.updateChangedFlags(cTickMarkSkip | 0x1);
                final int changed1 = ComposeFlags.updateChangedFlags(cTickLblSkip);
                ru.evtatia.sdk.auth.email.confirm.presentation.p.d(state, this.flag, config, type, productType, this.action1, this.handler, callback, this.action2, this.action3, action, composer2, changed, changed1);
                return instance;
            }
            // Reached for kind 2; the call takes the navigator second and the status fifth, in the
            // same order the constructor received them.
            default: {
                final ru.evtatia.sdk.auth.phone.enter.presentation.r state = (ru.evtatia.sdk.auth.phone.enter.presentation.r)first;
                final AuthNavigator navigator = (AuthNavigator)second;
                final Config config = (Config)third;
                final ProcessType type = (ProcessType)fourth;
                final OauthResult.OauthLinkStatus status = (OauthResult.OauthLinkStatus)fifth;
                final UnaryFunction callback = (UnaryFunction)function;
                final Composer composer3 = (Composer)o;
                ((Integer)o2).intValue();
                final int changed = ComposeFlags.updateChangedFlags(cTickMarkSkip | 0x1);
                final int changed1 = ComposeFlags.updateChangedFlags(cTickLblSkip);
                ru.evtatia.sdk.auth.phone.enter.presentation.o.d(state, navigator, config, type, status, this.flag, this.action1, this.action2, this.handler, this.action3, callback, composer3, changed, changed1);
                return instance;
            }
        }
    }
}
