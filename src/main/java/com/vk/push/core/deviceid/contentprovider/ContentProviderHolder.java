/*
 * Holds one UriMatcher per instance, built lazily on first access.
 */
package com.vk.push.core.deviceid.contentprovider;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ContentProviderHolder {
    public final Lazy uriMatcher = LazyKt.lazy(UriMatcherFactory.FACTORY);
}
