package com.obrolio.feature.main.support

/**
 * Контакты для связи с поддержкой.
 */
object SupportKontakty {
    /**
     * POCHTA_URI builds on this constant, so changing it updates both.
     */
    const val POCHTA = "support@app.example"

    /** Ссылка mailto на адрес поддержки. */
    const val POCHTA_URI = "mailto:$POCHTA"
}
