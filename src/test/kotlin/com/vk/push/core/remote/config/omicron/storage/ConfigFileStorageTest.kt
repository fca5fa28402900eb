package com.vk.push.core.remote.config.omicron.storage

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.core.ConfigDataBuilder
import com.vk.push.core.feature.FeatureRepository
import com.vk.push.core.remote.config.omicron.ConfigData
import com.vk.push.core.remote.config.omicron.ConfigLogger
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigFileStorageTest {

    /**
     * Created up front because the storage writes into this directory.
     */
    private val dir = File(ApplicationProvider.getApplicationContext<Application>().filesDir, "omicron").apply { mkdirs() }
    private val storage = ConfigFileStorage(dir, FeatureRepository())
    private val push = ConfigLogger("vkpns_", "push")

    @Test
    fun aSavedConfigLoadsBackWithItsVersionConditionPairsAndSegments() {
        // Before anything is saved, a load gives null rather than failing.
        assertNull(storage.load(push))
        val builder = ConfigDataBuilder(3)
        builder.version = 7
        builder.condition = "c1"
        builder.segments = mapOf("seg" to "a")
        // The value comes first and the key second; the assertion below expects the pair key to
        // 48.
        builder.put(48, "vkcm_sdk_push_token_ttl_no_host_minutes")
        storage.save(push, ConfigData(builder))

        // A new ConfigFileStorage proves the values came from the file.
        val loaded = ConfigFileStorage(dir, FeatureRepository()).load(push)!!
        assertEquals(7, loaded.version)
        assertEquals("c1", loaded.condition)
        assertEquals(mapOf("seg" to "a"), loaded.segments)
        assertEquals(mapOf<String, Any>("vkcm_sdk_push_token_ttl_no_host_minutes" to 48), loaded.pairs)
    }

    @Test
    fun aStoredObjectOfAnotherKindClearsEveryStoredConfig() {
        // A config for another logger is saved first, so the test can show that it is deleted too.
        storage.save(ConfigLogger("vkpns_", "topics"), ConfigData(ConfigDataBuilder(3).apply { condition = "t" }))
        // Overwrites the push file with a serialized String, a valid serialized object that is not
        // a config.
        java.io.ObjectOutputStream(storage.fileFor(push).outputStream()).use { it.writeObject("not a config") }

        assertNull(storage.load(push))
        // The wrong object clears the whole directory, including the topics file, not just the
        // push entry.
        assertEquals(0, dir.listFiles()!!.size)
    }
}
