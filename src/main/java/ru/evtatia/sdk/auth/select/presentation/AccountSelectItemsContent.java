/*
 * Renders each row of a lazy list for account selection. For each index it reads the matching
 * SelectItem from items and draws one of two rows. A TextConcat becomes a create-new-account
 * action row. An AccountItem becomes an account row with title, logo URL, services and a
 * remembered click action, followed by a spacer unless it is at or past the last account index.
 * The change flags for the item scope and the index are folded in first, so an item whose inputs
 * are unchanged can be skipped.
 */
package ru.evtatia.sdk.auth.select.presentation;

import androidx.compose.runtime.Composer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.AuthStrings;
import ru.evtatia.sdk.auth.Drawables;
import ru.evtatia.sdk.auth.api.model.Account;
import ru.evtatia.sdk.auth.phone.countries.presentation.ItemClickAction;
import ru.evtatia.sdk.kassa.payments.api.AuthScreens;

import unnamed.ActionItems;
import unnamed.ComposeErrors;
import unnamed.ComposerImpl;
import unnamed.Coroutines;
import unnamed.EmptyLists;
import unnamed.EmptyMarker;
import unnamed.Function4;
import unnamed.KotlinUnit;
import unnamed.LambdaBase;
import unnamed.ResourceStrings;
import unnamed.SingleArgFunction;

public final class AccountSelectItemsContent extends LambdaBase implements Function4 {
    /**
     * Only its size is used, to decide whether a spacer follows an account row. The row index is
     * compared against this list, not against items.
     */
    public final ArrayList accounts;
    public final SingleArgFunction onAccountClick;
    /**
     * Rows looked up by the list index. Each row must be a TextConcat or an AccountItem, and any
     * other type throws.
     */
    public final ArrayList items;
    public final Function0 onCreateAccount;

    public AccountSelectItemsContent(ArrayList arrayList, Function0 function0, SingleArgFunction function1, ArrayList arrayList2) {
        super(4);
        this.items = arrayList;
        this.onCreateAccount = function0;
        this.onAccountClick = function1;
        this.accounts = arrayList2;
    }

    @Override // unnamed.Function4
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Composer composer = (Composer) obj3;
        int i2 = ((Number) obj4).intValue();
        // Merge the "changed" flags of the item scope and the index into the incoming flags
        int i3 = i2 & 6;
        // Bits 1–2 (mask 6) are empty when the caller has not said whether the item scope changed,
        // so the composer is asked: 4 means changed, 2 means unchanged.
        if (i3 == 0) {
            i2 |= ((ComposerImpl) composer).changed((androidx.compose.foundation.lazy.a) obj) ? 4 : 2;
        }
        int intValue = ((Number) obj2).intValue();
        // Same for the index in bits 4–5 (mask 48): 32 means changed, 16 means unchanged.
        if ((i2 & 48) == 0) {
            i2 |= ((ComposerImpl) composer).changed(intValue) ? 32 : 16;
        }
        // Skips only when the masked flags equal 146 and the composer is skipping. For example, 2
        // | 16 | 128 = 146 means both arguments are unchanged and the force bit 1 is clear.
        if ((i2 & 147) != 146 || !((ComposerImpl) composer).skipping()) {
            SelectItem selectItem = (SelectItem) this.items.get(intValue);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(-224296459);
            if (selectItem instanceof TextConcat) {
                composerImpl.startReplaceGroup(-224265305);
                String stringResource = ResourceStrings.stringResource(composerImpl, AuthStrings.auth_select_account_create_new_account);
                ActionItems.ActionItem(stringResource, null, null, Coroutines.painterResource(Drawables.ic_socialnetworks_l, composerImpl, 0), false, false, null, this.onCreateAccount, composerImpl, 0);
                composerImpl.endReplaceGroup(false);
            } else if (selectItem instanceof AccountItem) {
                composerImpl.startReplaceGroup(-223893274);
                Account account = ((AccountItem) selectItem).account;
                String title = account.getTitle();
                String text = account.getLogoUrl();
                // A missing logo URL becomes an empty string rather than null.
                if (text == null) {
                    text = "";
                }
                AccountItem accountItem = (AccountItem) selectItem;
                // Services are passed only when the item asks to show them; otherwise an empty
                // list is passed.
                List services = accountItem.showServices ? account.getServices() : EmptyLists.EMPTY;
                composerImpl.startReplaceGroup(-455193533);
                boolean changed = composerImpl.changed(this.onAccountClick) | composerImpl.changedInstance(account);
                Object rememberedValue = composerImpl.rememberedValue();
                // The click action is rebuilt on first composition or when the callback or account
                // instance changed. Otherwise the remembered instance is reused, so the row
                // receives the same lambda across recompositions.
                if (changed || rememberedValue == EmptyMarker.EMPTY) {
                    rememberedValue = new ItemClickAction(1, this.onAccountClick, account);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                Function0 onClick = (Function0) rememberedValue;
                composerImpl.endReplaceGroup(false);
                com.vk.push.core.utils.a.p(null, title, text, services, onClick, false, composerImpl, 0, 33);
                composerImpl.startReplaceGroup(-284302529);
                // Separator between consecutive account rows
                if (intValue < this.accounts.size() - 1) {
                    AuthScreens.PaddedSpacer(0.0f, 0.0f, 0.0f, composerImpl, 0, 7);
                }
                composerImpl.endReplaceGroup(false);
                composerImpl.endReplaceGroup(false);
            } else {
                // Any other SelectItem subtype ends in an error here.
                throw ComposeErrors.noWhenBranchMatched(-284330034, composerImpl, false);
            }
            composerImpl.endReplaceGroup(false);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return KotlinUnit.INSTANCE;
    }
}
