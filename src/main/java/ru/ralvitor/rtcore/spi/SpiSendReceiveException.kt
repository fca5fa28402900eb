/*
 * Signals a failed SPI exchange; SpiTransmitter catches it to retry a block.
 */
package ru.ralvitor.rtcore.spi

class SpiSendReceiveException(message: String) : Exception(message)
