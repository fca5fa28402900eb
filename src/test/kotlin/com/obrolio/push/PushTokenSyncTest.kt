/*
 * Checks that MainActivity, started with a stored session, sends the RuStore push token to the
 * backend. The test seeds a user and a session bound to this install's device id in the backend
 * store and saves the same tokens in EncryptedTokenStorage. It then gets the token from
 * RuStorePushClient, starts the activity and polls the store until the user's deviceTokens hold
 * that token. The backend runs once for the class, and the app is stopped after each test.
 */
package com.obrolio.push

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.Session
import backend.User
import com.obrolio.MainActivity
import com.obrolio.TrnApplication
import com.obrolio.feature.main.RunningApp
import com.obrolio.stopApp
import com.obrolio.core.network.auth.EncryptedTokenStorage
import com.obrolio.core.network.device.DeviceIdProvider
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.rustore.sdk.pushclient.RuStorePushClient

@RunWith(RobolectricTestRunner::class)
@Config(application = TrnApplication::class)
class PushTokenSyncTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = RunningApp.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = RunningApp.stopBackend()
    }

    /**
     * A getter, so it always reads the RunningApp.backend that the class setup started.
     */
    private val backend get() = RunningApp.backend

    @After
    fun stop() = stopApp()

    @Test
    fun ruStoreTokenReachesTheBackendWhenTheAppStarts() {
        val app: Application = ApplicationProvider.getApplicationContext()
        // A signed-in session for this install, as the backend issued it.
        val user = User("u-1", "+79990000001", backend.iso())
        // The session is tied to DeviceIdProvider's id so it matches the install. The access token
        // lasts 600,000 ms (10 minutes) and the refresh token 6,000,000 ms (100 minutes) from
        // backend.now().
        val session = Session("acc-1", "ref-1", user.id, DeviceIdProvider(app).deviceId, backend.now() + 600_000, backend.now() + 6_000_000)
        synchronized(backend.store) {
            backend.store.users[user.id] = user
            // The session is stored under both its access token and its refresh token.
            backend.store.sessions[session.access] = session
            backend.store.refreshTokens[session.refresh] = session
        }
        // The app finds these tokens in storage, as a signed-in install would.
        EncryptedTokenStorage(app).save(session.access, session.refresh)
        // Waits at most one second; get throws a TimeoutException if no token arrives.
        val token = CompletableFuture<String>().also { f -> RuStorePushClient.getToken().addOnSuccessListener { f.complete(it) } }
            .get(1, TimeUnit.SECONDS)

        // The sync happens in the background, so the loop below polls instead of checking once.
        Robolectric.buildActivity(MainActivity::class.java).setup()

        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 50 ms for up to 10 seconds and reads under the store lock, since the backend
        // writes from its own threads.
        while (synchronized(backend.store) { user.deviceTokens[token] } == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // backend.served is printed if the check fails, and the expected value "rustore" names the
        // token's source.
        assertEquals(backend.served.toString(), "rustore", synchronized(backend.store) { user.deviceTokens[token] })
    }
}
