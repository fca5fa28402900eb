/*
 * Hosts a Compose screen driven by a ProgressTracker view model, collecting its state and sending
 * user actions back through accept. The first resume sends EsiaLaunchEvent; later returns send
 * DeeplinkReceived when a uri arrives, otherwise EsiaErrorEvent. isInitialized, kept in the saved
 * state, tells a first launch from a return, and a FinishWithData effect in handleEvent ends the
 * activity with the uri as its result.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.socialAccounts.esia.impl.EsiaViewModelFactory
import unnamed.ProgressTracker

internal class EsiaActivity : AppCompatActivity() {

    private val factory: Lazy<ViewModelProvider.Factory> = lazy { createEsiaDependency() }
    /**
     * Built through the lazily created factory on first access, not when the activity is
     * constructed.
     */
    private val viewModel: ProgressTracker by viewModels { getViewModelFactory(this) }
    private val config: Lazy<Config?> = lazy { getConfig(this) }

    /**
     *
     * состояние при котором активити уже было инициализировано
     */
    private var isInitialized: Boolean = INITIAL_VALUE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val uiState = viewModel.statusReceiver().collectAsState(initial = viewModel.getInitialState()).value
            uiState.Compose(viewModel::accept)
        }
        // Restored from the saved state so that a recreated activity does not send EsiaLaunchEvent
        // again on its next resume.
        isInitialized = savedInstanceState?.getBoolean("isInitialized") ?: INITIAL_VALUE
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // A new intent carrying a uri is treated as the deeplink result; one without data counts
        // as an error.
        intent.data?.also { uri ->
            viewModel.accept(DeeplinkReceived(uri))
        } ?: dispatchInitialEvent(viewModel)
    }

    override fun onResume() {
        super.onResume()

        // Later resumes check the intent after 400 ms, and EsiaErrorEvent is sent only if it still
        // has no data.
        if (isInitialized) {
            // only report when the activity was not opened with a deeplink
            Handler(Looper.getMainLooper()).postDelayed({
                if (intent?.data == null) {
                    dispatchInitialEvent(viewModel)
                }
            }, 400)
        } else {
            val initialEvent = EsiaLaunchEvent
            viewModel.accept(initialEvent)
            isInitialized = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean("isInitialized", isInitialized)
    }

    fun handleEvent(event: EsiaEffect) {
        when (event) {
            is FinishWithData -> {
                // The result is delivered 200 ms later; any other effect is ignored.
                Handler(Looper.getMainLooper()).postDelayed({ finishWithResult(event) }, 200)
            }
            else -> {}
        }
    }

    private fun finishWithResult(event: FinishWithData) {
        setResult(RESULT_OK, Intent().apply {
            data = event.uri
        })
        finish()
    }

    companion object {
        private const val INITIAL_VALUE = false
        private fun createEsiaDependency(): EsiaViewModelFactory = EsiaViewModelFactory()

        private fun getViewModelFactory(activity: EsiaActivity): ViewModelProvider.Factory = activity.factory.value

        /**
         * Read lazily from the "config" extra, so it is null when the launching intent has none.
         */
        private fun getConfig(activity: EsiaActivity): Config? = activity.intent.getParcelableExtra("config")
        private fun dispatchInitialEvent(viewModel: ProgressTracker) {
            val initialEvent = EsiaErrorEvent
            viewModel.accept(initialEvent)
        }
    }
}
