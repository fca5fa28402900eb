package com.obrolio.feature.onboarding.edo.hub

import androidx.compose.foundation.layout.a
import androidx.compose.runtime.Composer
import com.obrolio.core.designsystem.theme.*
import unnamed.AnimatedState
import unnamed.ChangedFlags
import unnamed.ColorConversions
import unnamed.ComposerImpl
import unnamed.ConstraintShape
import unnamed.DpValue
import unnamed.ModifierCompanion
import unnamed.NavigationCallback
import unnamed.oh3
import unnamed.PinKeypadState
import unnamed.ResultCallback
import unnamed.SubmitCallback
import unnamed.TextRenderer
import unnamed.TextStyle2
import unnamed.TextWeight
import unnamed.TypeScale
import unnamed.TypographyLocals
import unnamed.UnitResult

/**
 * Draws a badge's text on a fully rounded pill, with background and text colours chosen by the
 * badge's tone.
 */
private fun StatusPill(beydzh: Beydzh, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    // This key identifies the pill's group from one composition to the next, so it must stay the
    // same value.
    composerImpl.startRestartGroup(2037436403)
    // Marks the badge as changed unless the caller already knows its state
    val dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changed(beydzh)) 4 else 2) or changed
    } else {
        // Nonzero bits in the 6 mask mean the caller already reported whether the badge changed,
        // so the slot lookup is skipped.
        changed
    }
    // Skips only when the badge is known unchanged and no forced run is asked. For example,
    // changed 0 with an equal badge gives dirty 2, which skips. A changed badge gives 4, and 4 and
    // 3 is 0, so it runs. Bit 1 always runs.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        // The when covers every Ton, so a new tone will not compile until it gets a colour pair
        // here.
        val (bg, fg) = when (beydzh.ton) {
            Ton.Zelyonyy -> Green100 to Green700
            Ton.Zhyoltyy -> Amber50 to Amber700
            // The red background is built from a literal ARGB value rather than a theme constant,
            // so theme edits do not reach it.
            Ton.Krasnyy -> ColorConversions.fromArgb(4294894306L) to Red600
            Ton.Siniy -> Blue50 to Blue700
            Ton.Seryy -> Slate100 to Slate500
        }
        // Starts from the theme's label text style and applies the accent weight.
        val style = TextStyle2.copyWith(
            (composerImpl.consume(TypographyLocals.typography) as TypeScale).labelText,
            0L, 0L, TextWeight.accent, null, 0L, 0L, null, null, 16777211
        )
        // A radius far larger than any pill height keeps both ends fully round, whatever the text
        // length.
        val shape: ConstraintShape = DpValue.rounded(999.0f)
        TextRenderer.text(
            beydzh.tekst,
            a.m(androidx.compose.foundation.b.b(ModifierCompanion.INSTANCE, bg, shape), 10.0f, 5.0f),
            fg, 0L, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, style, composerImpl, 0, 0, 131064
        )
    } else {
        // Keeps the previously drawn pill when the badge has not changed.
        composerImpl.skipToGroupEnd()
    }
    // Lets the pill recompose on its own with the same badge
    val scope = composerImpl.endRestartGroup()
    // A null scope means there is nothing to restart, so no restart block is stored.
    if (scope != null) {
        scope.block = oh3(beydzh, changed, 6)
    }
}

/**
 * Restart entry point. It ORs in bit 1, so a restarted pill always redraws instead of skipping.
 */
private fun StatusPill_lambda_133(beydzh: Beydzh, changed: Int, composer: Composer, changed1: Int): UnitResult {
    StatusPill(beydzh, composer, ChangedFlags.update(changed or 1))
    return UnitResult.INSTANCE
}

/**
 * Forwards the flag, callback and both strings in the order given.
 */
fun showCredentialsDialog(
    flag: Boolean,
    onSubmit: SubmitCallback,
    text: String,
    text1: String,
    composer: Composer,
    changed: Int
) = CredentialsDialog_lambda_107(flag, onSubmit, text, text1, composer, changed)

fun onHubInputChanged(model: EdoHubViewModel, text: String) =
    EdoHubRoute_lambda_29_lambda_26_lambda_25(model, text)

fun onEmailChanged(field: NavigationCallback, text: String) =
    ConnectEmailDialog_lambda_147_lambda_146_lambda_145_lambda_144(field, text)

fun connectEmailText(text: String, composer: Composer, changed: Int) =
    ConnectEmailDialog_lambda_142(text, composer, changed)

/**
 * The public order is text then flag. The target takes flag first, so the two are swapped when
 * forwarding.
 */
fun credentialsSection(
    text: String,
    flag: Boolean,
    composer: Composer,
    changed: Int
) = CredentialsDialog_lambda_109(flag, text, composer, changed)

fun rememberCredentialsState(): NavigationCallback = CredentialsDialog_lambda_100_lambda_99()

fun presenceStripe(state: EdoHubUiState, changed: Int, composer: Composer, changed1: Int) =
    PrisutstvieStroka_lambda_73(state, changed, composer, changed1)

fun operatorRowContent(
    model: EdoHubViewModel,
    hubState: AnimatedState,
    row: EdoOperatorRow,
    composer: Composer,
    changed: Int
) = EdoHubRoute_lambda_70_lambda_69_lambda_59(model, hubState, row, composer, changed)

fun operatorCardAction(
    onSelect: ResultCallback,
    item: Dver
) = OperatorCard_lambda_91_lambda_90_lambda_89_lambda_86_lambda_85(onSelect, item)

fun refreshHub(model: EdoHubViewModel) = EdoHubRoute_lambda_6_lambda_5(model)

/**
 * Goes through the restart entry, so the pill is redrawn even when the badge is unchanged.
 */
fun statusPill(beydzh: Beydzh, changed: Int, composer: Composer, changed1: Int) =
    StatusPill_lambda_133(beydzh, changed, composer, changed1)

fun onRetryClick(model: EdoHubViewModel) = EdoHubRoute_lambda_70_lambda_69_lambda_67_lambda_66_lambda_65(model)

fun operatorAvatar(text: String, changed: Int, composer: Composer, changed1: Int) =
    OperatorAvatar_lambda_132(text, changed, composer, changed1)

fun onPasswordChanged(field: NavigationCallback, text: String) =
    CredentialsDialog_lambda_116_lambda_115_lambda_113_lambda_112(field, text)

fun onSyncClick(model: EdoHubViewModel) =
    EdoHubRoute_lambda_48_lambda_47_lambda_46(model)

fun onPinChanged(field: NavigationCallback, text: String) =
    CertLoginPinDialog_lambda_159_lambda_158_lambda_157_lambda_156(field, text)

/**
 * The parameters arrive as changed, composer, onAction, flag, and are reordered to flag, onAction,
 * composer, changed for the target.
 */
fun disconnectDialog(
    changed: Int,
    composer: Composer,
    onAction: Function0<*>,
    flag: Boolean
) = OtklyuchenieDialog_lambda_128(flag, onAction, composer, changed)

fun onCloseError(model: EdoHubViewModel) =
    EdoHubRoute_lambda_37_lambda_34_lambda_33_lambda_32(model)

fun connectEmailForm(
    text: String,
    text1: String,
    flag: Boolean,
    text2: String,
    field: NavigationCallback,
    composer: Composer,
    changed: Int
) = ConnectEmailDialog_lambda_147(text, text1, flag, text2, field, composer, changed)

fun onDismissProblem(model: EdoHubViewModel) =
    EdoHubRoute_lambda_37_lambda_31_lambda_30(model)

fun connectedBlock(
    row: EdoOperatorRow,
    changed: Int,
    composer: Composer,
    changed1: Int
) = PodklyuchyonnyyBlok_lambda_98(row, changed, composer, changed1)

fun disconnectText(
    text: String,
    composer: Composer,
    changed: Int
) = OtklyuchenieDialog_lambda_129(text, composer, changed)

fun onReloadLoad(model: EdoHubViewModel) =
    EdoHubRoute_lambda_29_lambda_28_lambda_27(model)

fun unverifiedDialog(
    text: String,
    flag: Boolean,
    onAction: Function0<*>,
    composer: Composer,
    changed: Int
) = NeproverenDialog_lambda_121(text, flag, onAction, composer, changed)

fun credentialsConfirmButton(onAction: Function0<*>, composer: Composer, changed: Int) =
    CredentialsDialog_lambda_108(onAction, composer, changed)

fun onOperatorAction(
    model: EdoHubViewModel,
    row: EdoOperatorRow,
    item: Dver
) = EdoHubRoute_lambda_70_lambda_69_lambda_59_lambda_58_lambda_57(model, row, item)

fun onOpenSettings(model: EdoHubViewModel) =
    EdoHubRoute_lambda_48_lambda_43_lambda_42(model)

/**
 * The hub body and the header below read the same AnimatedState and only forward it.
 */
fun hubBody(
    hubState: AnimatedState,
    composer: Composer,
    changed: Int
) = EdoHubRoute_lambda_11(hubState, composer, changed)

fun certChoiceDialog(
    options: List<*>,
    onSelect: ResultCallback,
    composer: Composer,
    changed: Int
) = CertChoiceDialog_lambda_167(options, onSelect, composer, changed)

fun unverifiedNotice(onAction: Function0<*>, composer: Composer, changed: Int) =
    NeproverenDialog_lambda_118(onAction, composer, changed)

fun rememberPasswordState(): NavigationCallback = CredentialsDialog_lambda_102_lambda_101()

fun onEmailToggle(
    flag: Boolean,
    onSelect: ResultCallback,
    field: NavigationCallback
) = ConnectEmailDialog_lambda_140_lambda_139_lambda_138(flag, onSelect, field)

/**
 * The parameters arrive as onAction then flag, but the target receives flag first.
 */
fun onDisconnectConfirm(onAction: Function0<*>, flag: Boolean) =
    OtklyuchenieDialog_lambda_127_lambda_126_lambda_125(flag, onAction)

fun credentialsForm(
    flag: Boolean,
    text: String,
    field: NavigationCallback,
    text1: String,
    field1: NavigationCallback,
    text2: String,
    flag1: Boolean,
    onAction: Function0<*>,
    composer: Composer,
    changed: Int
) = CredentialsDialog_lambda_116(flag, text, field, text1, field1, text2, flag1, onAction, composer, changed)

fun onLogoutClick(model: EdoHubViewModel) =
    EdoHubRoute_lambda_48_lambda_45_lambda_44(model)

fun onCertVariantSelected(
    onSelect: ResultCallback,
    variant: SertifikatVariant
) = CertChoiceDialog_lambda_167_lambda_166_lambda_165_lambda_164_lambda_163(onSelect, variant)

fun connectEmailDialog(
    text: String,
    text1: String,
    flag: Boolean,
    text2: String,
    text3: String,
    onSelect: ResultCallback,
    onAction: Function0<*>,
    changed: Int,
    composer: Composer,
    changed1: Int
) = ConnectEmailDialog_lambda_148(
    text,
    text1,
    flag,
    text2,
    text3,
    onSelect,
    onAction,
    changed,
    composer,
    changed1
)

fun operatorCard(
    row: EdoOperatorRow,
    flag: Boolean,
    flag1: Boolean,
    flag2: Boolean,
    flag3: Boolean,
    onSelect: ResultCallback,
    changed: Int,
    composer: Composer,
    changed1: Int
) = OperatorCard_lambda_92(row, flag, flag1, flag2, flag3, onSelect, changed, composer, changed1)

fun pinPromptDialog(onAction: Function0<*>, composer: Composer, changed: Int) =
    CertLoginPinDialog_lambda_155(onAction, composer, changed)

fun onRefreshCerts(model: EdoHubViewModel) = EdoHubRoute_lambda_54_lambda_51_lambda_50(model)

fun operatorCardLabel(text: String, keypad: PinKeypadState, composer: Composer, changed: Int) =
    OperatorCard_lambda_91_lambda_90_lambda_89_lambda_82(text, keypad, composer, changed)

fun onSearchChanged(model: EdoHubViewModel, text: String) =
    EdoHubRoute_lambda_39_lambda_38(model, text)

/**
 * Forwards the model with the caller's composer and change flags.
 */
fun problemsSection(
    model: EdoHubViewModel,
    composer: Composer,
    changed: Int
) = EdoHubRoute_lambda_37_lambda_34(model, composer, changed)

fun connectEmailCancel(onAction: Function0<*>, composer: Composer, changed: Int) =
    ConnectEmailDialog_lambda_141(onAction, composer, changed)

fun onBackClick(model: EdoHubViewModel) = EdoHubRoute_lambda_24_lambda_23_lambda_22(model)

fun onOperatorCardClick(
    onSelect: ResultCallback,
    item: Dver
) = OperatorCard_lambda_91_lambda_90_lambda_89_lambda_81_lambda_80(onSelect, item)

fun certProblemItem(
    problem: CertProblem,
    composer: Composer,
    changed: Int
) = EdoHubRoute_lambda_37_lambda_36(problem, composer, changed)

fun certProblemBanner(problem: CertProblem, composer: Composer, changed: Int) =
    EdoHubRoute_lambda_37_lambda_35(problem, composer, changed)

fun hubHeader(hubState: AnimatedState, composer: Composer, changed: Int) =
    EdoHubRoute_lambda_10(hubState, composer, changed)

fun onCredentialsSubmit(
    onSubmit: SubmitCallback,
    text: String,
    text1: String
) = CredentialsDialog_lambda_107_lambda_106_lambda_105(onSubmit, text, text1)

fun onHubEntered() = EdoHubRoute_lambda_1_lambda_0()

fun unverifiedDialogWithActions(
    text: String,
    text1: String,
    onAction: Function0<*>,
    onAction1: Function0<*>,
    onAction2: Function0<*>,
    changed: Int,
    composer: Composer,
    changed1: Int
) = NeproverenDialog_lambda_122(
    text,
    text1,
    onAction,
    onAction1,
    onAction2,
    changed,
    composer,
    changed1
)

fun disconnectConfirmDialog(
    text: String,
    flag: Boolean,
    onAction: Function0<*>,
    onAction1: Function0<*>,
    changed: Int,
    composer: Composer,
    changed1: Int
) = OtklyuchenieDialog_lambda_130(
    text,
    flag,
    onAction,
    onAction1,
    changed,
    composer,
    changed1
)

fun onOperatorMenuClick(
    onSelect: ResultCallback,
    item: Dver
) = OperatorCard_lambda_91_lambda_90_lambda_89_lambda_88_lambda_87(onSelect, item)

fun unverifiedRetryButton(onAction: Function0<*>, composer: Composer, changed: Int) =
    NeproverenDialog_lambda_119(onAction, composer, changed)

fun onPinToggle(
    flag: Boolean,
    onSelect: ResultCallback,
    field: NavigationCallback
) = CertLoginPinDialog_lambda_154_lambda_153_lambda_152(flag, onSelect, field)

fun onReloadClick(model: EdoHubViewModel) =
    EdoHubRoute_lambda_9_lambda_8_lambda_7(model)

/**
 * Takes the same argument order as disconnectDialog and reorders it the same way before
 * forwarding.
 */
fun disconnectButton(
    changed: Int,
    composer: Composer,
    onAction: Function0<*>,
    flag: Boolean
) = OtklyuchenieDialog_lambda_127(flag, onAction, composer, changed)

fun certPinDialog(
    flag: Boolean,
    text: String,
    onSelect: ResultCallback,
    onAction: Function0<*>,
    changed: Int,
    composer: Composer,
    changed1: Int
) = CertLoginPinDialog_lambda_160(
    flag,
    text,
    onSelect,
    onAction,
    changed,
    composer,
    changed1
)
