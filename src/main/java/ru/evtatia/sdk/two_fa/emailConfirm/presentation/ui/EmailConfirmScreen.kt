/*
 * Fills the shared code confirmation screen with e-mail texts and routes its send and check calls
 * through the interactor, using the config's processId. The analytics wrapper may be null, in
 * which case code entry logs nothing. The secondary button is the help action: when
 * confirmationHelpActionVisible is false, switchText is null and CodeConfirmContent draws no
 * button.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.two_fa.Config
import ru.evtatia.sdk.two_fa.StringResources
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmAnalytics
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmInteractor
import ru.evtatia.sdk.two_fa.ui.CodeConfirmContent
import ru.evtatia.sdk.two_fa.utils.ContextHolder

/**
 * onHelp comes before onBack here but last in SmsConfirmScreen, so callers passing arguments by
 * position must follow each signature.
 */
object EmailConfirmScreen {

    /** [onHelp] opens the confirmation help of the e-mail session when the config shows that action. */
    @JvmStatic
    @Composable
    fun show(
        config: Config,
        interactor: EmailConfirmInteractor,
        contextHolder: ContextHolder,
        analytics: EmailConfirmAnalytics?,
        onHelp: (SessionType) -> Unit,
        onBack: () -> Unit,
        onConfirmed: () -> Unit,
    ) = CodeConfirmContent(
        title = stringResource(StringResources.two_fa_email_confirm_title),
        description = stringResource(StringResources.two_fa_email_confirm_input_label),
        retryText = stringResource(StringResources.two_fa_email_confirm_retry_action_text),
        contextHolder = contextHolder,
        sendCode = { interactor.sendCode(config.processId) },
        confirm = { interactor.confirm(config.processId, it) },
        onBack = onBack,
        onConfirmed = onConfirmed,
        onCodeEntered = { analytics?.onCodeEntered() },
        switchText = if (config.confirmationHelpActionVisible) stringResource(StringResources.two_fa_confirmation_help_action) else null,
        onSwitch = { onHelp(SessionType.EMAIL) },
    )
}
