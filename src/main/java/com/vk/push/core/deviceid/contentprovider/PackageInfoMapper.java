/*
 * Maps a PackageInfo either to its package name (mode 0) or to whether it declares a matching
 * device-id content provider (mode 1). The int constructor always gives mode 0 and passes its
 * argument on as the function arity. The UriResolver constructor gives mode 1.
 */
package com.vk.push.core.deviceid.contentprovider;

import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;

import app.core.UriResolver;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PackageInfoMapper extends Lambda implements Function1 {

    public final int mode;

    /**
     * Has arity 1 and mode 0, so invoking it returns packageName.
     */
    public static final PackageInfoMapper PACKAGE_NAME = new PackageInfoMapper(1);

    public PackageInfoMapper(int i) {
        super(i);
        this.mode = 0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (mode) {
            case 0:
                return ((PackageInfo) value).packageName;
            default:
                PackageInfo packageInfo = (PackageInfo) value;
                ProviderInfo[] providers = packageInfo.providers;
                boolean hasDeviceIdProvider = false;
                // A package whose providers array is null maps to false.
                if (providers != null) {
                    int length = providers.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        // Matches when a provider's authority equals its own package name plus the
                        // suffix. For example, package a.b needs the authority
                        // a.b.VkpnsDeviceIdContentProvider. The first match stops the scan.
                        if (Objects.equals(providers[i].authority, providers[i].packageName.concat(".VkpnsDeviceIdContentProvider"))) {
                            hasDeviceIdProvider = true;
                            break;
                        }
                        i++;
                    }
                }
                return hasDeviceIdProvider;
        }
    }

    public PackageInfoMapper(UriResolver uriResolver) {
        super(1);
        this.mode = 1;
    }
}
