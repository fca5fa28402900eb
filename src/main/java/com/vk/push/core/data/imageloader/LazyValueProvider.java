/*
 * The constructor that runs decides the mode: the owner constructor sets 1 and ignores its
 * argument, while the arity constructor sets 0 and passes the arity to LambdaBase.
 */
package com.vk.push.core.data.imageloader;

import android.os.Build;

import com.vk.push.common.DefaultLogger;

import kotlin.jvm.functions.Function0;

import unnamed.LambdaBase;
import unnamed.LambdaOwner;
import unnamed.ModeSwitchHelper;
import unnamed.VkpnsConfig;

/**
 * Ленивый провайдер значений:
 * <p>
 * режим 0 - логгер с тегом "ImageDownloader";
 * режим 1 - предпочтительный ABI-идентификатор устройства (например, "armeabi-v7a" или "arm64-v8a").
 */
public final class LazyValueProvider extends LambdaBase implements Function0 {
    public final int mode;

    public LazyValueProvider(LambdaOwner owner) {
        super(0);
        mode = 1;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                {
                    VkpnsConfig vkpnsConfig = ModeSwitchHelper.config;
                    // Uses the configured logger factory when ModeSwitchHelper.config is set, and
                    // otherwise a DefaultLogger tagged "VkpnsClientSdk".
                    return (vkpnsConfig != null ? vkpnsConfig.logger : new DefaultLogger("VkpnsClientSdk")).createLogger("ImageDownloader");
                }
            // Any mode other than 0 lands here.
            default:
                {
                    String preferredAbi;
                    String[] strArr = Build.SUPPORTED_ABIS;
                    // A null or empty SUPPORTED_ABIS gives "UNKNOWN". Otherwise the first, most
                    // preferred entry is returned, and a null first entry throws
                    // NullPointerException.
                    if (strArr == null || strArr.length == 0) {
                        preferredAbi = "UNKNOWN";
                    } else {
                        preferredAbi = strArr[0];
                        preferredAbi.getClass();
                    }
                    return preferredAbi;
                }
        }
    }

    public LazyValueProvider(int arity) {
        super(arity);
        mode = 0;
    }
}
