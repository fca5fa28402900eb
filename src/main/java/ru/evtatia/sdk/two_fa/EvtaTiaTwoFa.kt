package ru.evtatia.sdk.two_fa

import android.content.Context
import android.content.Intent

import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger

object EvtaTiaTwoFa {

    /**
     * The "config" key must match the one EntryPointActivity reads. The caller still has to launch
     * the returned Intent.
     */
    fun confirm(context: Context, config: Config): Intent =
        Intent(context, EntryPointActivity::class.java).putExtra("config", config)

    /**
     * Init TwoFA Analytics Logger
     * @param eventListener event handler
     */
    fun initTwoFaAnalyticsLogger(eventListener: AnalyticsLogger) {
        twoFaAnalyticsLogger = eventListener
    }

    /**
     * TwoFA Analytics Logger
     * can't be used till you use [EvtaTiaTwoFa.initTwoFaAnalyticsLogger]
     */
    internal var twoFaAnalyticsLogger: AnalyticsLogger? = null
        /**
         * Only initTwoFaAnalyticsLogger sets this, and it stays null until then.
         */
        private set

}
