/*
 * Holds the navigation route strings of the main graph, all starting with "main", as fixed
 * patterns with {placeholders} plus helper functions that fill those placeholders for a concrete
 * destination.
 */
package com.obrolio.feature.main.navigation

object MainRoutes {
    const val Graph = "main"

    const val Root = "main/root"
    const val DocumentsTab = "main/root/documents"

    const val SignHub = "main/sign-hub"

    const val Payment = "main/payment"
    const val McHdSelector = "main/mchd"
    const val McHdList = "main/mchd/list"
    const val McHdXmlFlow = "main/mchd/xml"

    const val McHdSendEmployee = "main/mchd/send-employee"

    const val Faq = "main/faq"

    const val Help = "main/help?novoe={novoe}"
    const val HelpThread = "main/help/{id}"
    const val Notifications = "main/notifications"
    const val DocumentDetail = "main/documents/{id}"
    fun documentDetail(id: String): String = "main/documents/$id"
    fun helpThread(id: String): String = "main/help/$id"
    /**
     * With the default argument, help() gives "main/help?novoe=false", which matches the query
     * argument in the Help pattern.
     */
    fun help(novoe: Boolean = false): String = "main/help?novoe=$novoe"
}
