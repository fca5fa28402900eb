/*
 * Lists the two ways an invite link can be delivered: SMS or email.
 */
package com.obrolio.feature.main.mchd.send

enum class MchdSendChannel { Sms, Email }
