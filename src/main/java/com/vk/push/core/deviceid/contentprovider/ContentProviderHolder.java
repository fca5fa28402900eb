package com.vk.push.core.deviceid.contentprovider;

import unnamed.LazyValue;

public final class ContentProviderHolder {
    /**
     * Built on first access through FACTORY, not when the holder is created.
     */
    public final LazyValue uriMatcher = new LazyValue(UriMatcherFactory.FACTORY);
}
