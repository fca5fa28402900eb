/*
 * Checks that the RuStore update gateway reports each flow's outcome as a Result, driven only by
 * the static offered version code of StandInAppUpdateManager. Each test builds a fresh gateway on
 * the Robolectric application and runs the suspending flows inside runBlocking. The offer is
 * static and shared by every test, so the @After hook clears it to keep one test's offer from
 * leaking into the next.
 */
package com.obrolio.update

import android.app.Activity
import com.obrolio.core.data.update.RuStoreNotAvailableException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.rustore.sdk.appupdate.manager.StandInAppUpdateManager

@RunWith(RobolectricTestRunner::class)
class RealRuStoreUpdateGatewayTest {

    /**
     * A real Robolectric activity created and resumed by setup(); JUnit makes a new test instance
     * per test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun noOffer() {
        // The offer lives in a static field, so leaving it set would make a later test see an
        // update it never asked for.
        StandInAppUpdateManager.offeredVersionCode = null
    }

    @Test
    fun withoutAnOfferBothFlowsReportTheStoreUnavailable() = runBlocking {
        val gateway = RealRuStoreUpdateGateway(RuntimeEnvironment.getApplication())
        // With no offer both flows fail, and the failure they carry must be
        // RuStoreNotAvailableException rather than a thrown exception.
        assertTrue(gateway.startImmediate(activity).exceptionOrNull() is RuStoreNotAvailableException)
        assertTrue(gateway.startFlexible(activity).exceptionOrNull() is RuStoreNotAvailableException)
    }

    @Test
    fun anOfferedUpdateRunsBothFlows() = runBlocking {
        // Any non-null version code counts as an offer here; 41 is only compared against null.
        StandInAppUpdateManager.offeredVersionCode = 41
        val gateway = RealRuStoreUpdateGateway(RuntimeEnvironment.getApplication())
        assertTrue(gateway.startImmediate(activity).isSuccess)
        // The flexible flow waits for the download, then completes the update.
        assertTrue(withTimeout(5_000) { gateway.startFlexible(activity) }.isSuccess)
    }
}
