/*
 * Declares a serializable type with no members; implementers gain only the shared type.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation;

import kotlinx.serialization.Serializable;

@Serializable
public interface QrAuthMarker {

}
