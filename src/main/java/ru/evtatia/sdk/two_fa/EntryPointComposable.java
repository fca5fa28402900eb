package ru.evtatia.sdk.two_fa;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

import ru.fp.sdk.corext.MethodReference;
import ru.evtatia.sdk.guiCompose.theme.style.ComposeStyle;
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmInteractor;
import ru.evtatia.sdk.two_fa.entryPoint.impl.AuthContextLoader;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallInteractor;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractor;
import ru.evtatia.sdk.two_fa.utils.ContextHolder;

import unnamed.ComposableFunction2;
import unnamed.ComposeLambdaFactory;
import unnamed.ComposerCompanion;
import unnamed.KotlinUnit;
import unnamed.RuntimeComposer;

/**
 * One class serves two roles, chosen by variant. The non-zero role creates a variant-0 instance of
 * this same class as its inner content, so the styled wrapper and the bare content share one
 * implementation.
 */
public final class EntryPointComposable implements ComposableFunction2 {
    // 0 renders the two-fa content, any other value wraps it in the configured style
    public final int variant;
    public final com.vk.push.core.feature.FeatureRepository dependencies;
    public final EntryPointActivity activity;

    public EntryPointComposable(EntryPointActivity activity, com.vk.push.core.feature.FeatureRepository dependencies, int variant) {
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
        com.vk.push.core.feature.FeatureRepository dependencies = this.dependencies;
        switch (i) {
            case 0:
                // When the low two bits of changed equal 2 and composerImpl.z() returns true, Q()
                // is called and the body ends. In that case none of the loaders, interactors or
                // callbacks below are created.
                if ((changed & 3) == 2) {
                    RuntimeComposer composerImpl = (RuntimeComposer) composer;
                    if (composerImpl.z()) {
                        composerImpl.Q();
                        break;
                    }
                }
                // Each loader and interactor is built from its own call to dependencies.v(). All
                // four are created again on every pass that gets past the check above, because
                // nothing here keeps them between passes.
                AuthContextLoader authContextLoader = new AuthContextLoader(dependencies.v());
                SmsConfirmInteractor smsConfirmInteractor = new SmsConfirmInteractor(dependencies.v());
                PhoneCallInteractor phoneCallInteractor = new PhoneCallInteractor(dependencies.v());
                EmailConfirmInteractor emailConfirmInteractor = new EmailConfirmInteractor(dependencies.v());
                Config config = (Config) activity.configLazy.getValue();
                ContextHolder contextHolder = activity.contextHolder;
                AnalyticsLogger twoFaAnalyticsLogger$two_fa_release = EvtaTiaTwoFa.INSTANCE.getTwoFaAnalyticsLogger$two_fa_release();
                RuntimeComposer composer2 = (RuntimeComposer) composer;
                composer2.W(-752924113);
                boolean zH = composer2.h(activity);
                Object objK = composer2.K();
                // objK is replaced only when h(activity) is true or K() returned
                // ComposerCompanion.a. Otherwise the object returned by K() is passed on again, so
                // the config supplier keeps its identity across passes for the same activity.
                if (zH || objK == ComposerCompanion.a) {
                    objK = new ConfigSupplier(activity, 1);
                    composer2.g0(objK);
                }
                Function0 function0 = (Function0) objK;
                composer2.p(false);
                composer2.W(-752919694);
                boolean zH2 = composer2.h(activity);
                Object objK2 = composer2.K();
                if (zH2 || objK2 == ComposerCompanion.a) {
                    // Invoking this reference calls finish() on the activity bound here. The
                    // string "finish()V" is the JVM descriptor of a no-argument void method.
                    objK2 = new MethodReference(0, activity, EntryPointActivity.class, "finish", "finish()V", 0, 17);
                    composer2.g0(objK2);
                }
                Function0 function02 = (Function0) objK2;
                composer2.p(false);
                EntryPointContent.show(authContextLoader, smsConfirmInteractor, phoneCallInteractor, emailConfirmInteractor, config, contextHolder, twoFaAnalyticsLogger$two_fa_release, function0, function02, composer2, ComposeStyle.$stable << 12);
                return KotlinUnit.INSTANCE;
            default:
                if ((changed & 3) == 2) {
                    RuntimeComposer composerImpl2 = (RuntimeComposer) composer;
                    if (composerImpl2.z()) {
                        composerImpl2.Q();
                        break;
                    }
                }
                // The inner content is always created with variant 0. This means the wrapper never
                // wraps itself, and the style read from configLazy applies around the two-fa
                // content only.
                ComposeLambdaFactory.a(((Config) activity.configLazy.getValue()).getStyle(), ComposeLambdaFactory.T(1494534560, new EntryPointComposable(activity, dependencies, 0), composer), composer, ComposeStyle.$stable | 48);
                break;
        }
        return KotlinUnit.INSTANCE;
    }
}
