/*
 * Five statuses an McdItem can carry, the last of them Unknown.
 */
package com.obrolio.core.data.mcd.model

enum class McdStatus {
    Linked,
    Expired,
    Invalid,
    Insufficient,
    Unknown,
}
