/*
 * Table from SPayStage ordinal to switch case: SandboxRealBankApp maps to 1, SandBoxWithoutBankApp
 * maps to 2, and every other stage maps to 0.
 */
package app.spay;

import spay.sdk.api.SPayStage;

public abstract class SPayStageMap {
    public static final int[] $SwitchMap$spay$sdk$api$SPayStage;

    static {
        int[] is = new int[SPayStage.values().length];
        try {
            is[SPayStage.SandboxRealBankApp.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SPayStage.SandBoxWithoutBankApp.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$spay$sdk$api$SPayStage = is;
    }
}
