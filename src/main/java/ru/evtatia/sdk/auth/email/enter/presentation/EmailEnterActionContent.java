/*
 * Packs the arguments of one of three composable screens into a single callback and, when invoked
 * with a composer, renders that screen again with them. The constructor used sets $classId: 0 for
 * the email entry content, 1 for the phone entry content, 2 for the phone OAuth content, and
 * invoke switches on it. The fields are shared between the variants, so each one holds a different
 * type depending on $classId and is cast back in the matching branch.
 */
package ru.evtatia.sdk.auth.email.enter.presentation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.OauthResult;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterViewState;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterViewsKt;

import unnamed.Action;
import unnamed.AuthNavigator;
import unnamed.ChangedFlags;
import unnamed.FunctionBase;
import unnamed.SuspendFunction2;
import unnamed.Unit;

public final class EmailEnterActionContent implements SuspendFunction2 {
    /**
     * Selects the branch in invoke; any value other than 0 or 1 goes to the OAuth branch, which
     * the second constructor reaches by storing 2.
     */
    public final int $classId;
    /**
     * EmailEnterViewState for id 0, PhoneEnterViewState for ids 1 and 2.
     */
    public final Object state;
    /**
     * AuthNavigator for id 0, ProcessType for ids 1 and 2.
     */
    public final Object channelOrType;
    public final Config config;
    /**
     * RemoteConfig for id 0, OauthLinkStatus for ids 1 and 2.
     */
    public final Object configOrStatus;
    public final boolean flag;
    /**
     * The email string for id 0, the Action callback for id 1, the OAuth email for id 2.
     */
    public final Object textOrCallback;
    public final Action onChange;
    public final Function0 onClick;
    /**
     * A Function0 for ids 0 and 1 (the back callback in id 1), an Action for id 2.
     */
    public final FunctionBase onAction;
    /**
     * Change flags the screen was composed with; invoke sets bit 0 of them before passing them
     * through ChangedFlags.update.
     */
    public final int changed;

    public EmailEnterActionContent(PhoneEnterViewState viewState, Config config, ProcessType processType,
            OauthResult.OauthLinkStatus oauthLinkStatus, boolean z, Function0 onClick, Action onChange,
            Function0 onBack, Action onAction, int i) {
        this.$classId = 1;
        this.state = viewState;
        this.config = config;
        this.channelOrType = processType;
        this.configOrStatus = oauthLinkStatus;
        this.flag = z;
        this.onClick = onClick;
        this.onChange = onChange;
        // The last two callbacks are stored crosswise: onBack goes into onAction and onAction into
        // textOrCallback, which is where branch 1 reads them back.
        this.onAction = onBack;
        this.textOrCallback = onAction;
        this.changed = i;
    }

    public EmailEnterActionContent(PhoneEnterViewState viewState, String oauthEmail, boolean z, Config config,
            ProcessType processType, OauthResult.OauthLinkStatus oauthLinkStatus, Action onChange, Function0 onClick,
            Action onAction, int i) {
        this.$classId = 2;
        this.state = viewState;
        this.textOrCallback = oauthEmail;
        this.flag = z;
        this.config = config;
        this.channelOrType = processType;
        this.configOrStatus = oauthLinkStatus;
        this.onChange = onChange;
        this.onClick = onClick;
        this.onAction = onAction;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$classId;
        Unit unit = Unit.a;
        int changed = this.changed;
        FunctionBase onAction = this.onAction;
        Object configOrStatus = this.configOrStatus;
        Object channelOrType = this.channelOrType;
        Object textOrCallback = this.textOrCallback;
        Object state = this.state;
        switch (classId) {
            case 0: {
                EmailEnterViewState viewState = (EmailEnterViewState) state;
                AuthNavigator navigator = (AuthNavigator) channelOrType;
                RemoteConfig remoteConfig = (RemoteConfig) configOrStatus;
                String email = (String) textOrCallback;
                Function0 action = (Function0) onAction;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Example: changed = 6 becomes 6 | 1 = 7 before the update call, so bit 0 is
                // always set for the re-rendered screen.
                int flags = ChangedFlags.update(changed | 1);
                EmailEnterViewsKt.EmailEnterContent(viewState, navigator, config, remoteConfig, flag, email, onChange,
                        onClick, action, composer, flags);
                return unit;
            }
            case 1: {
                PhoneEnterViewState viewState = (PhoneEnterViewState) state;
                ProcessType processType = (ProcessType) channelOrType;
                OauthResult.OauthLinkStatus oauthLinkStatus = (OauthResult.OauthLinkStatus) configOrStatus;
                Function0 onBack = (Function0) onAction;
                Action callback = (Action) textOrCallback;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Same flag handling as the email branch: bit 0 is set on the captured flags.
                int flags = ChangedFlags.update(changed | 1);
                PhoneEnterViewsKt.PhoneEnterContent(viewState, config, processType, oauthLinkStatus, flag, onClick,
                        onChange, onBack, callback, composer, flags);
                return unit;
            }
            // Reached for $classId 2; the casts hold only because the OAuth constructor filled the
            // shared fields in this layout.
            default: {
                PhoneEnterViewState viewState = (PhoneEnterViewState) state;
                String oauthEmail = (String) textOrCallback;
                ProcessType processType = (ProcessType) channelOrType;
                OauthResult.OauthLinkStatus oauthLinkStatus = (OauthResult.OauthLinkStatus) configOrStatus;
                Action callback = (Action) onAction;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Same flag handling as the other branches: bit 0 is set on the captured flags.
                int flags = ChangedFlags.update(changed | 1);
                PhoneEnterViewsKt.PhoneEnterOauthContent(viewState, oauthEmail, flag, config, processType,
                        oauthLinkStatus, onChange, onClick, callback, composer, flags);
                return unit;
            }
        }
    }

    public EmailEnterActionContent(EmailEnterViewState viewState, AuthNavigator authNavigator, Config config,
            RemoteConfig remoteConfig, boolean z, String str, Action action, Function0 function0, Function0 function02,
            int i) {
        // Id 0, the email entry variant: navigator, remote config and email occupy the shared
        // fields that case 0 casts back.
        this.$classId = 0;
        this.state = viewState;
        this.channelOrType = authNavigator;
        this.config = config;
        this.configOrStatus = remoteConfig;
        this.flag = z;
        this.textOrCallback = str;
        this.onChange = action;
        this.onClick = function0;
        this.onAction = function02;
        this.changed = i;
    }
}
