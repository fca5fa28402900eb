/*
 * Throws SpiSendReceiveException when the condition is false and builds the message only in that
 * case.
 */
@file:JvmName("SpiSendReceiveExceptionKt")

package ru.ralvitor.rtcore.spi

fun checkSpiSendReceiveCondition(condition: Boolean, lazyMessage: () -> String) {
    if (!condition) {
        throw SpiSendReceiveException(lazyMessage())
    }
}
