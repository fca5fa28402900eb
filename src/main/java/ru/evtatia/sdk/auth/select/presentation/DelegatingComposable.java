/*
 * One recomposition lambda class serves two composables, chosen by the constructor that built the
 * instance. The first constructor sets kind 0 and stores the account-list arguments for
 * AccountsContent. The second sets kind 1 and stores the row arguments for ItemRow. invoke casts
 * the four Object fields back to the types that the matching constructor stored, so the kind and
 * the field contents must agree.
 */
package ru.evtatia.sdk.auth.select.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.ui.compose.ComposeSuspendHelper;

import unnamed.ComposeBits;
import unnamed.Function2;
import unnamed.KotlinUnit;
import unnamed.SingleArgFunction;

public final class DelegatingComposable implements Function2 {
    /**
     * Fixed by the constructor: 0 for the accounts content, 1 for the item row. invoke sends any
     * value other than 0 to the row.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final SingleArgFunction onClick;
    public final Function0 onDismiss;
    public final int changed;

    public DelegatingComposable(ProcessType processType, Config.ProductType productType, List list, RemoteConfig remoteConfig, boolean z, boolean z2, Function0 function0, SingleArgFunction function1, int i) {
        this.kind = 0;
        this.firstArg = processType;
        this.secondArg = productType;
        this.thirdArg = list;
        this.fourthArg = remoteConfig;
        this.isEnabled = z;
        this.isVisible = z2;
        // Both constructors assign the two callbacks by type, although their parameter lists order
        // the Function0 and the SingleArgFunction differently.
        this.onDismiss = function0;
        this.onClick = function1;
        this.changed = i;
    }

    public DelegatingComposable(String str, Modifier modifier, String str2, String str3, boolean z, boolean z2, SingleArgFunction function1, Function0 function0, int i) {
        this.kind = 1;
        this.firstArg = str;
        this.secondArg = modifier;
        this.thirdArg = str2;
        this.fourthArg = str3;
        this.isEnabled = z;
        this.isVisible = z2;
        // In this form the SingleArgFunction and the Function0 arrive in reverse order compared
        // with the first constructor.
        this.onClick = function1;
        this.onDismiss = function0;
        this.changed = i;
    }

    @Override // unnamed.Function2
    public Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The stored flags are passed with bit 0 set, and the incoming integer is ignored.
                SelectAccountScreens.AccountsContent((ProcessType) this.firstArg, (Config.ProductType) this.secondArg, (List) this.thirdArg, (RemoteConfig) this.fourthArg, this.isEnabled, this.isVisible, this.onDismiss, this.onClick, composer, ComposeBits.updateChangedFlags(this.changed | 1));
                return KotlinUnit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The booleans and callbacks are passed by position, in the same slots that
                // AccountsContent receives in the other branch.
                ComposeSuspendHelper.ItemRow((String) this.firstArg, (Modifier) this.secondArg, (String) this.thirdArg, (String) this.fourthArg, this.isEnabled, this.isVisible, this.onClick, this.onDismiss, composer2, ComposeBits.updateChangedFlags(this.changed | 1));
                return KotlinUnit.INSTANCE;
        }
    }
}
