// Stand-in for the CSP's init (no native CSP here): creates the working directory and reports 0, or
// the CSP's codes 1 (no context) and 4 (work directory not created).
package ru.ZalteVio.JCSP;

import android.content.Context;

import java.io.File;

public final class CSPConfig extends CSPConfigBase {
    public static int init(Context ctx) {
        if (ctx == null) {
            return 1;
        }
        File etc = new File(ctx.getDataDir(), "cprocsp/etc");
        if (!etc.isDirectory() && !etc.mkdirs()) {
            return 4;
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        initiated = true;
        return 0;
    }
}
