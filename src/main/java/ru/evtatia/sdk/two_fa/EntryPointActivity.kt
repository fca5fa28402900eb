/*
 * Hosts the two-factor flow: it reads the Config sent in the launching intent, then shows the
 * Compose navigation and gives it a factory that builds a FeatureRepository from this activity and
 * that config.
 */
package ru.evtatia.sdk.two_fa

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

import ru.evtatia.sdk.two_fa.utils.ContextHolder

class EntryPointActivity : ComponentActivity() {

    @JvmField
    internal val configLazy: Lazy<Config> =
        lazy { readConfig(this) }

    @JvmField
    internal val contextHolder: ContextHolder =
        ContextHolder(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy here makes a missing "config" extra fail in onCreate, before any screen
        // is shown.
        val config = configLazy.value
        // The lambda only defers building; each call creates a new repository.
        val createFeature = { FeatureRepository(this, config) }
        setContent {
            TwoFaNavigation(this, createFeature)
        }
    }

    private fun readConfig(activity: EntryPointActivity): Config {
        // Throws IllegalArgumentException when the "config" extra is absent, so start this
        // activity through EvtaTiaTwoFa.confirm.
        return requireNotNull(activity.intent.getParcelableExtra<Config>("config"))
    }
}
