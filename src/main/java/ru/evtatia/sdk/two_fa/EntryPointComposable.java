package ru.evtatia.sdk.two_fa;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.theme.GuiThemeKt;
import ru.evtatia.sdk.guiCompose.theme.style.ComposeStyle;
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmInteractor;
import ru.evtatia.sdk.two_fa.entryPoint.impl.AuthContextLoader;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallInteractor;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractor;
import ru.evtatia.sdk.two_fa.utils.ContextHolder;
import ru.fp.sdk.corext.MethodReference;

/**
 * One class serves two roles, chosen by variant. The non-zero role creates a variant-0 instance of
 * this same class as its inner content, so the styled wrapper and the bare content share one
 * implementation.
 */
public final class EntryPointComposable implements Function2 {
    // 0 renders the two-fa content, any other value wraps it in the configured style
    public final int variant;
    public final FeatureRepository dependencies;
    public final EntryPointActivity activity;

    public EntryPointComposable(EntryPointActivity activity, FeatureRepository dependencies, int variant) {
        this.variant = variant;
        this.dependencies = dependencies;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        int i = this.variant;
        EntryPointActivity activity = this.activity;
        FeatureRepository dependencies = this.dependencies;
        switch (i) {
            case 0:
                // When the low two bits of changed equal 2 and composerImpl.getSkipping() returns true, skipToGroupEnd()
                // is called and the body ends. In that case none of the loaders, interactors or
                // callbacks below are created.
                if ((changed & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        break;
                    }
                }
                // Each loader and interactor is built from its own call to dependencies.repository(). All
                // four are created again on every pass that gets past the check above, because
                // nothing here keeps them between passes.
                AuthContextLoader authContextLoader = new AuthContextLoader(dependencies.repository());
                SmsConfirmInteractor smsConfirmInteractor = new SmsConfirmInteractor(dependencies.repository());
                PhoneCallInteractor phoneCallInteractor = new PhoneCallInteractor(dependencies.repository());
                EmailConfirmInteractor emailConfirmInteractor = new EmailConfirmInteractor(dependencies.repository());
                Config config = (Config) activity.configLazy.getValue();
                ContextHolder contextHolder = activity.contextHolder;
                AnalyticsLogger twoFaAnalyticsLogger$two_fa_release = EvtaTiaTwoFa.INSTANCE.getTwoFaAnalyticsLogger$app();
                ComposerImpl composer2 = (ComposerImpl) composer;
                composer2.startReplaceGroup(-752924113);
                boolean zH = composer2.changedInstance(activity);
                Object objK = composer2.rememberedValue();
                // objK is replaced only when changedInstance(activity) is true or rememberedValue() returned
                // Composer.Companion.getEmpty(). Otherwise the object returned by rememberedValue() is passed on again, so
                // the config supplier keeps its identity across passes for the same activity.
                if (zH || objK == Composer.Companion.getEmpty()) {
                    objK = new ConfigSupplier(activity, 1);
                    composer2.updateRememberedValue(objK);
                }
                Function0 function0 = (Function0) objK;
                composer2.endReplaceGroup();
                composer2.startReplaceGroup(-752919694);
                boolean zH2 = composer2.changedInstance(activity);
                Object objK2 = composer2.rememberedValue();
                if (zH2 || objK2 == Composer.Companion.getEmpty()) {
                    // Invoking this reference calls finish() on the activity bound here. The
                    // string "finish()V" is the JVM descriptor of a no-argument void method.
                    objK2 = new MethodReference(0, activity, EntryPointActivity.class, "finish", "finish()V", 0, 17);
                    composer2.updateRememberedValue(objK2);
                }
                Function0 function02 = (Function0) objK2;
                composer2.endReplaceGroup();
                EntryPointContent.show(authContextLoader, smsConfirmInteractor, phoneCallInteractor, emailConfirmInteractor, config, contextHolder, twoFaAnalyticsLogger$two_fa_release, function0, function02, composer2, ComposeStyle.$stable << 12);
                return Unit.INSTANCE;
            default:
                if ((changed & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        break;
                    }
                }
                // The inner content is always created with variant 0. This means the wrapper never
                // wraps itself, and the style read from configLazy applies around the two-fa
                // content only.
                GuiThemeKt.GuiTheme(((Config) activity.configLazy.getValue()).getStyle(), (Function2) ComposableLambdaKt.rememberComposableLambda(1494534560, true, new EntryPointComposable(activity, dependencies, 0), composer, 54), composer, ComposeStyle.$stable | 48);
                break;
        }
        return Unit.INSTANCE;
    }
}
