/*
 * Declares two suspend entry points for starting RuStore update installs, each reporting its
 * outcome as a Result.
 */
package com.obrolio.core.data.update

import android.app.Activity

/**
 * Starts RuStore update install flows.
 */
interface RuStoreUpdateGateway {

    suspend fun startFlexible(activity: Activity): Result<Unit>

    suspend fun startImmediate(activity: Activity): Result<Unit>
}
