/*
 * Recomposition lambda that replays a SelectAccountScreen call with every argument captured at
 * construction: state, navigator, process and product types, remote config, accounts, two booleans
 * and three callbacks. Its invoke ignores the incoming integer and passes two flag words. The
 * first word gets bit 0 set so the screen is recomposed, and the second is passed through as
 * stored.
 */
package ru.evtatia.sdk.auth.select.presentation;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;

import unnamed.AuthNavigator;
import unnamed.ComposeBits;
import unnamed.Function2;
import unnamed.KotlinUnit;
import unnamed.SingleArgFunction;

public final class SelectAccountScreenWrapper implements Function2 {
    public final List accounts;
    /**
     * First change-flag word for the screen's parameters; bit 0 is added when the call is
     * replayed.
     */
    public final int changed;
    /**
     * Second change-flag word, passed through updateChangedFlags without adding bit 0.
     */
    public final int changed1;
    public final boolean isLoading;
    public final SingleArgFunction onAccountClick;
    public final Function0 onAddClick;
    public final Function0 onBackClick;
    public final ProcessType processType;
    public final Config.ProductType productType;
    public final RemoteConfig remoteConfig;
    public final boolean showFooter;
    public final SelectAccountState state;
    public final AuthNavigator navigator;

    public SelectAccountScreenWrapper(SelectAccountState selectAccountState, AuthNavigator authNavigator, ProcessType processType, Config.ProductType productType, RemoteConfig remoteConfig, List list, boolean z, boolean z2, Function0 function0, Function0 function02, SingleArgFunction function1, int i, int i2) {
        this.state = selectAccountState;
        this.navigator = authNavigator;
        this.processType = processType;
        this.productType = productType;
        this.remoteConfig = remoteConfig;
        this.accounts = list;
        this.showFooter = z;
        this.isLoading = z2;
        this.onBackClick = function0;
        this.onAddClick = function02;
        this.onAccountClick = function1;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override // unnamed.Function2
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 before updateChangedFlags makes the screen recompose even when its
        // arguments look unchanged.
        int flags = ComposeBits.updateChangedFlags(this.changed | 1);
        // The arguments follow the constructor's order, ending with onBackClick, onAddClick and
        // onAccountClick, then the two flag words.
        SelectAccountScreens.SelectAccountScreen(this.state, this.navigator, this.processType, this.productType, this.remoteConfig, this.accounts, this.showFooter, this.isLoading, this.onBackClick, this.onAddClick, this.onAccountClick, composer, flags, ComposeBits.updateChangedFlags(this.changed1));
        return KotlinUnit.INSTANCE;
    }
}
