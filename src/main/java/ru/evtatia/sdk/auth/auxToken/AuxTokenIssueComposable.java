/*
 * A composable body taking a Composer and change flags, whose index picks one of three screens and
 * decides how its stored objects are cast. Index 1 wraps a new index-0 instance in the activity's
 * compose style. Index 0 gets a ProgressTracker from the current ViewModelStoreOwner and passes
 * it, with the activity's scopes and client id, to the screen content. Any other index renders
 * email-confirmation content.
 */
package ru.evtatia.sdk.auth.auxToken;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import java.util.List;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.guiCompose.theme.style.ComposeStyle;
import ru.evtatia.sdk.yooprofiler.YooProfiler;

import ru.evtatia.sdk.auth.api.account.AccountRepository;
import ru.evtatia.sdk.auth.api.account.ProfiledAccountRepository;
import ru.evtatia.sdk.auth.api.auxAuthorization.AuxAuthorizationRepository;
import ru.evtatia.sdk.auth.auxToken.impl.AuxTokenIssueInteractor;
import ru.evtatia.sdk.auth.auxToken.impl.AuxTokenIssueViewModelFactory;
import ru.evtatia.sdk.auth.ui.compose.EmailConfirmContentKt;
import ru.evtatia.sdk.auth.utils.ErrorMessageResolver;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmViewState;

import app.core.ListenerErrorHelper;
import app.core.TaggedHolder;

import unnamed.ComposeLambdaFactory;
import unnamed.ComposerBackend;
import unnamed.KotlinUnit;
import unnamed.ProgressTracker;
import unnamed.TwoArgFunction;

public final class AuxTokenIssueComposable implements TwoArgFunction {
    public final int index;
    public final Object value;
    public final Object owner;
    public final Object context;

    /**
     * Fields are untyped because each index casts them differently: for 0 and 1, value is a
     * String, owner the activity and context the object holding the repositories; otherwise value
     * is an EmailConfirmViewState and owner and context are Function0 callbacks.
     */
    public AuxTokenIssueComposable(Object value, Object owner, Object context, int i) {
        this.index = i;
        this.value = value;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
        Object obj3 = this.context;
        Object obj4 = this.owner;
        Object obj5 = this.value;
        switch (i) {
            case 0:
                AuxTokenIssueActivity auxTokenIssueActivity = (AuxTokenIssueActivity) obj4;
                Composer composer = (Composer) obj;
                // Skips the body, keeping the earlier output, only when the flags' low two bits
                // equal 2 and the composer reports it can skip; any other case runs the body.
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerBackend) composer).isSkipping()) {
                    ((ComposerBackend) composer).skipToGroupEnd();
                } else {
                    com.vk.push.core.data.source.a requestDispatcher = (com.vk.push.core.data.source.a) obj3;
                    ComposerBackend composerBackend = (ComposerBackend) composer;
                    // This group must be closed by the endGroup call below before the screen
                    // content is emitted, so any new step placed between them stays inside the
                    // group.
                    composerBackend.startGroup(1313786874);
                    ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerBackend, LocalViewModelStoreOwner.$stable);
                    // Without a ViewModelStoreOwner in the composition, the else branch calls the
                    // error helper with a message and returns null instead of Unit.
                    if (current != null) {
                        ViewModelStore viewModelStore = current.getViewModelStore();
                        AuxAuthorizationRepository auxAuthorizationRepository = (AuxAuthorizationRepository) requestDispatcher.x;
                        TaggedHolder taggedHolder = new TaggedHolder(auxAuthorizationRepository, 25);
                        ProfiledAccountRepository accountRepository = new ProfiledAccountRepository((AccountRepository) requestDispatcher.y, (YooProfiler) requestDispatcher.z);
                        // The interactor and factory are built on every pass through this branch,
                        // but the factory is only used when the store holds no model under the
                        // key.
                        AuxTokenIssueInteractor interactor = new AuxTokenIssueInteractor(taggedHolder, accountRepository);
                        AuxTokenIssueViewModelFactory factory = new AuxTokenIssueViewModelFactory(interactor, 0);
                        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, factory, null, 4, null);
                        // The fixed key makes later recompositions get the same ProgressTracker
                        // from the store instead of a new one; a different key would create a
                        // second model.
                        ProgressTracker progressTracker = (ProgressTracker) viewModelProvider.get("AuxTokenIssue", ProgressTracker.class);
                        composerBackend.endGroup(false);
                        com.vk.push.core.utils.a.l(progressTracker, (String) obj5, (List) auxTokenIssueActivity.scopes.getValue(), (String) auxTokenIssueActivity.authCenterClientId.getValue(), new ErrorMessageResolver(auxTokenIssueActivity), composerBackend, 0);
                    } else {
                        ListenerErrorHelper.throwIllegalState("CompositionLocal LocalViewModelStoreOwner not present");
                        return null;
                    }
                }
                return kotlinUnit;
            case 1:
                AuxTokenIssueActivity auxTokenIssueActivity2 = (AuxTokenIssueActivity) obj4;
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerBackend) composer2).isSkipping()) {
                    ((ComposerBackend) composer2).skipToGroupEnd();
                } else {
                    ComposeLambdaFactory.applyStyle((ComposeStyle) auxTokenIssueActivity2.composeStyle.getValue(), ComposeLambdaFactory.composableLambda(-1674031365, new AuxTokenIssueComposable((String) obj5, auxTokenIssueActivity2, (com.vk.push.core.data.source.a) obj3, 0), composer2), composer2, ComposeStyle.$stable | 48);
                }
                return kotlinUnit;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerBackend) composer3).isSkipping()) {
                    ((ComposerBackend) composer3).skipToGroupEnd();
                } else {
                    // Owner and context are passed as the two callbacks in that order, so swapping
                    // them swaps the callbacks' roles.
                    EmailConfirmContentKt.EmailConfirmContent((EmailConfirmViewState) obj5, (Function0) obj4, (Function0) obj3, composer3, 0);
                }
                return kotlinUnit;
        }
    }
}
