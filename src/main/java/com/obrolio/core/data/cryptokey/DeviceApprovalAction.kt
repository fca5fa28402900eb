/*
 * Names the two choices for a device approval request: approve or reject.
 */
package com.obrolio.core.data.cryptokey

enum class DeviceApprovalAction { Approve, Reject }
