/*
 * Fills the shared code confirmation screen with phone call texts, sending and checking codes
 * through the interactor with the config's processId. Unlike the SMS and e-mail screens, it has no
 * help action; its secondary button switches to another session type instead. The button appears
 * only when nextSessionType is SMS: for PhoneCall(SMS) it offers SMS and calls onSwitch(SMS).
 * EMAIL hides it, and so does UNKNOWN_ENUM, which navigation passes when no option was left.
 */
package ru.evtatia.sdk.two_fa.phoneCall.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.two_fa.Config
import ru.evtatia.sdk.two_fa.StringResources
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallAnalytics
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallInteractor
import ru.evtatia.sdk.two_fa.ui.CodeConfirmContent
import ru.evtatia.sdk.two_fa.utils.ContextHolder

object PhoneCallScreen {

    /** The code is the end of the calling number; [onSwitch] moves to [nextSessionType] when there is one. */
    @JvmStatic
    @Composable
    fun show(
        config: Config,
        interactor: PhoneCallInteractor,
        contextHolder: ContextHolder,
        nextSessionType: SessionType,
        analytics: PhoneCallAnalytics?,
        onBack: () -> Unit,
        onConfirmed: () -> Unit,
        onSwitch: (SessionType) -> Unit,
    ) = CodeConfirmContent(
        title = stringResource(StringResources.two_fa_phone_call_title),
        description = stringResource(StringResources.two_fa_phone_call_confirm_description),
        retryText = stringResource(StringResources.two_fa_phone_call_confirm_retry_action_text),
        contextHolder = contextHolder,
        sendCode = { interactor.sendCode(config.processId) },
        confirm = { interactor.confirm(config.processId, it) },
        onBack = onBack,
        onConfirmed = onConfirmed,
        onCodeEntered = { analytics?.onCodeEntered() },
        switchText = if (nextSessionType == SessionType.SMS) stringResource(StringResources.two_fa_phone_call_confirm_retry_action_sms_text) else null,
        onSwitch = { onSwitch(nextSessionType) },
    )
}
