/*
 * Supplies a fresh, empty UriMatcher for lazy initialisation; each invoke returns a new matcher.
 */
package com.vk.push.core.deviceid.contentprovider;

import android.content.UriMatcher;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class UriMatcherFactory extends Lambda implements Function0 {

    public static final UriMatcherFactory FACTORY = new UriMatcherFactory(0);

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // -1 is UriMatcher.NO_MATCH, so the root URI matches nothing until paths are added.
        return new UriMatcher(-1);
    }

    public UriMatcherFactory(int i) {
        super(i);
    }
}
