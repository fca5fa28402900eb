/*
 * Recomposition lambda that redraws one of three logout contents with the stored process type,
 * product type and remote config. The kind field picks the variant: 0 draws the bottom sheet, 1
 * the dialog, and any other value the fullscreen form. The captured change flags are passed back
 * with bit 0 set, so the chosen content is recomposed.
 */
package ru.evtatia.sdk.auth.select.presentation;

import androidx.compose.runtime.Composer;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;

import unnamed.ComposeBits;
import unnamed.Function2;
import unnamed.KotlinUnit;

public final class ComposableDispatcher implements Function2 {
    /**
     * Chosen at construction: 0 selects the bottom sheet, 1 the dialog, and every other value
     * falls through to the fullscreen default.
     */
    public final int kind;
    /**
     * Change flags captured from the original call and reused on every invoke.
     */
    public final int changed;
    public final ProcessType processType;
    public final Config.ProductType productType;
    public final RemoteConfig remoteConfig;

    public ComposableDispatcher(ProcessType processType, Config.ProductType productType, RemoteConfig remoteConfig, int i, int i2) {
        this.kind = i2;
        this.processType = processType;
        this.productType = productType;
        this.remoteConfig = remoteConfig;
        this.changed = i;
    }

    @Override // unnamed.Function2
    public Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                SelectAccountScreens.LogoutBottomSheetContent(this.processType, this.productType, this.remoteConfig, composer, ComposeBits.updateChangedFlags(this.changed | 1));
                return KotlinUnit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                SelectAccountScreens.LogoutDialogContent(this.processType, this.productType, this.remoteConfig, composer2, ComposeBits.updateChangedFlags(this.changed | 1));
                return KotlinUnit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                SelectAccountScreens.LogoutFullscreenContent(this.processType, this.productType, this.remoteConfig, composer3, ComposeBits.updateChangedFlags(this.changed | 1));
                return KotlinUnit.INSTANCE;
        }
    }
}
