/*
 * Robolectric shadow that makes RootBeer's root check without BusyBox always report false,
 * whatever files the host machine has.
 */
package ru.cytatix.ckey.sdk.v1.core

import com.scottyab.rootbeer.RootBeer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The root check looks at the host's files (a build machine has su); the emulated device is not rooted. */
@Implements(RootBeer::class)
class ShadowRootBeer {
    @Implementation
    fun isRootedWithoutBusyBoxCheck(): Boolean = false
}
