/*
 * Fills the shared code confirmation screen with SMS texts and sends and checks codes through the
 * interactor with the config's processId. Code entry is logged only when analytics is non-null.
 * The secondary button is the SMS help action: it is drawn only when confirmationHelpActionVisible
 * is true, and tapping it passes SessionType.SMS to onHelp, so the help screen shows the SMS
 * texts.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.two_fa.Config
import ru.evtatia.sdk.two_fa.StringResources
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmAnalytics
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractor
import ru.evtatia.sdk.two_fa.ui.CodeConfirmContent
import ru.evtatia.sdk.two_fa.utils.ContextHolder

/**
 * Here onHelp is the last parameter, after onConfirmed.
 */
object SmsConfirmScreen {

    /** [onHelp] opens the confirmation help of the SMS session when the config shows that action. */
    @JvmStatic
    @Composable
    fun show(
        config: Config,
        interactor: SmsConfirmInteractor,
        contextHolder: ContextHolder,
        analytics: SmsConfirmAnalytics?,
        onBack: () -> Unit,
        onConfirmed: () -> Unit,
        onHelp: (SessionType) -> Unit,
    ) = CodeConfirmContent(
        title = stringResource(StringResources.two_fa_sms_confirm_title),
        description = stringResource(StringResources.two_fa_sms_confirm_description),
        retryText = stringResource(StringResources.two_fa_sms_confirm_retry_action_text),
        contextHolder = contextHolder,
        sendCode = { interactor.sendCode(config.processId) },
        confirm = { interactor.confirm(config.processId, it) },
        onBack = onBack,
        onConfirmed = onConfirmed,
        onCodeEntered = { analytics?.onCodeEntered() },
        switchText = if (config.confirmationHelpActionVisible) stringResource(StringResources.two_fa_confirmation_help_action) else null,
        onSwitch = { onHelp(SessionType.SMS) },
    )
}
