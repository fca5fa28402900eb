package com.vk.push.core.data.repository

import android.app.ActivityManager
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.core.UriResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProcessNameResolverTest {

    @Test
    fun theNameAfterTheLastColonOfTheProcessWithThePidIsGiven() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val manager = app.getSystemService(ActivityManager::class.java)
        // These are the only processes the resolver can see: pid 10 has a name with no colon and
        // pid 11 has a name with one colon.
        shadowOf(manager).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo("com.obrolio", 10, null),
            ActivityManager.RunningAppProcessInfo("com.obrolio:push", 11, null)
        ))
        val resolver = ProcessNameResolver(UriResolver(app))

        // For "com.obrolio:push" only the text after the colon comes back.
        assertEquals("push", resolver.findProcessName(11))
        // A name with no colon is returned whole.
        assertEquals("com.obrolio", resolver.findProcessName(10))
        // A pid that is not in the list yields null rather than an error.
        assertNull(resolver.findProcessName(12))
    }
}
