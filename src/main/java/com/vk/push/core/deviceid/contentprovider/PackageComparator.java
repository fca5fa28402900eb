/*
 * Orders items by one of three keys, chosen by the mode given at construction: package install
 * time, registration enabled state, or ordinal.
 */
package com.vk.push.core.deviceid.contentprovider;

import android.content.pm.PackageInfo;

import com.vk.push.core.network.data.model.RegistrationData;

import java.util.Comparator;

import unnamed.Comparisons;

public final class PackageComparator implements Comparator {

    public final int mode;

    public PackageComparator(int i) {
        this.mode = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj1, Object obj2) {
        switch (mode) {
            case 0:
                // Sorts by ascending firstInstallTime, so the earliest installed package comes
                // first.
                return Comparisons.compareValues(((PackageInfo) obj1).firstInstallTime, ((PackageInfo) obj2).firstInstallTime);
            case 1:
                // Negating enabled puts enabled entries first. An enabled entry gives false and a
                // disabled one gives true, and false orders before true.
                return Comparisons.compareValues(!((RegistrationData) obj1).enabled, !((RegistrationData) obj2).enabled);
            // Any mode other than 0 or 1 lands here.
            default:
                zone.bi.mobile.fingerprint.api.b first = (zone.bi.mobile.fingerprint.api.b) obj1;
                zone.bi.mobile.fingerprint.api.b second = (zone.bi.mobile.fingerprint.api.b) obj2;
                return Integer.compare(first.ordinal(), second.ordinal());
        }
    }
}
