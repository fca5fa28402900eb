package ru.evtatia.sdk.auth.qrAuth.navigation;

import unnamed.Serializable;

/**
 * Empty marker type. It adds no members beyond the serialization annotation.
 */
@Serializable
public interface QrAuthMarker {

}
