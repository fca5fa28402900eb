/*
 * Relays a reader's state-change events to its observers, and stays subscribed to the reader only
 * while at least one observer is registered.
 */
package ru.ralvitor.rtcore.reader.state

import ru.ralvitor.rtcore.handle.Handle
import ru.ralvitor.rtcore.reader.PcscReader

internal class PcscReaderNotifier(private val reader: PcscReader) : Observable(), PcscReader.StateListener {
    @Synchronized
    override fun addObserver(observer: Observer?) {
        // Subscribes when the first observer arrives; the check runs before adding, so the
        // subscription happens only once.
        if (countObservers() == 0) reader.addStateListener(this)
        super.addObserver(observer)
    }

    @Synchronized
    override fun deleteObserver(observer: Observer?) {
        super.deleteObserver(observer)
        // Unsubscribes once the last observer has been removed.
        if (countObservers() == 0) reader.removeStateListener(this)
    }

    @Synchronized
    override fun notifyObservers(arg: Any?) {
        setChanged()
        super.notifyObservers(arg)
    }

    /**
     * Reader resets are not relayed to observers.
     */
    override fun onReaderReset(reader: PcscReader, sourceHandle: Handle) = Unit

    override fun onReaderStateChanged(event: ReaderStateEvent) = notifyObservers(event)
}
