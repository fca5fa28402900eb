/*
 * Presents each IsoDep-capable NFC tag as a reader and reports when tags arrive and leave.
 * handleNfcIntent filters an intent, wraps its tag in an NfcPcscReader and stores it in a map
 * keyed by tag id. A reader disconnect, the adapter leaving STATE_ON, or close removes entries and
 * sends removal notices. Every path touches the map only while synchronized on it, and notifies
 * listeners after the lock is released.
 */
package ru.ralvitor.rtcore.nfc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.util.Base64
import android.util.Log

import ru.ralvitor.rtcore.exception.pcsc.PcscException
import ru.ralvitor.rtcore.handle.Handle
import ru.ralvitor.rtcore.reader.AbstractPcscReaderManager
import ru.ralvitor.rtcore.reader.AllPcscReaderManager
import ru.ralvitor.rtcore.reader.PcscReader
import ru.ralvitor.rtcore.utils.ContextCloseable

import kotlinx.coroutines.CoroutineScope
import androidx.core.content.IntentCompat
import unnamed.LockState
import androidx.core.content.ContextCompat
import unnamed.LogConfig.isLoggable

internal class NfcPcscReaderManager(context: Context, nfcAdapter: NfcAdapter,
                                    listener: AllPcscReaderManager) :
    AbstractPcscReaderManager(), NfcPcscReader.Listener, ContextCloseable {

    /**
     * Holds the lock state shared by every reader this manager creates, and the tag map that all
     * paths synchronize on.
     */
    private val adapter = Adapter(nfcAdapter)
    private var broadcastReceiver: BroadcastReceiver? = null

    init {
        addListener(listener)
        // The receiver is kept so that close can unregister it.
        broadcastReceiver = registerBroadcastReceiver(context)
    }

    override fun onReaderDisconnected(reader: NfcPcscReader) {
        removeNfcTag(reader.protocol.tag.id)
    }

    override fun close(context: Context) {
        unregisterBroadcastReceiver(context)
        // Runs after unregistering, so every reader still held gets one removal notice.
        removeAllTags()
    }

    @Throws(PcscException::class)
    override fun open(
        allPcscReaderManager: AllPcscReaderManager,
        reader: PcscReader,
        shareMode: Handle.ShareMode,
        preferredProtocols: Int
    ): Handle {
        return Handle.getInstance(allPcscReaderManager, reader, 2, shareMode, preferredProtocols)
    }

    fun handleNfcIntent(mainScope: CoroutineScope, intent: Intent) {
        // Only tech or NDEF discovery is handled, and an NDEF intent must carry RALVITOR_NDEF_DATA
        // as its data.
        if (intent.action !in arrayOf(NfcAdapter.ACTION_TECH_DISCOVERED, NfcAdapter.ACTION_NDEF_DISCOVERED)) return
        if (intent.action == NfcAdapter.ACTION_NDEF_DISCOVERED && intent.dataString != RALVITOR_NDEF_DATA) return
        val tag = IntentCompat.getParcelableExtra(intent, NfcAdapter.EXTRA_TAG, Tag::class.java) ?: return
        // Tags without IsoDep support are ignored.
        val isoDep = IsoDep.get(tag) ?: return
        // A failure while creating or adding the reader is only logged, so one unusable tag does
        // not break intent handling.
        try {
            addNfcTag(NfcTag(NfcPcscReader(adapter.lockState, isoDep, mainScope).also { it.addListener(this) }))
        } catch (e: Exception) {
            val logTag = NfcPcscReaderManager::class.qualifiedName
            if (isLoggable(Log.WARN)) {
                Log.println(
                    Log.WARN, logTag ?: "ru.ralvitor",
                    "Cannot add ${NfcPcscReader::class.simpleName}, $tag" + "\n" + Log.getStackTraceString(e)
                )
            }
        }
    }

    private fun addNfcTag(nfcTag: NfcTag) {
        // ByteArray keys would compare by identity, so the id is Base64-encoded; removeNfcTag uses
        // the same encoding, so the keys match.
        val nfcTagKey = Base64.encodeToString(nfcTag.tagId, 0)
        // Check and insert happen under one lock. When the same tag id is seen twice, the first
        // entry is kept and only one reader-added notice is sent.
        val exists = synchronized(adapter.nfcTags) {
            adapter.nfcTags.contains(nfcTagKey).also { isExists ->
                if (!isExists) adapter.nfcTags[nfcTagKey] = nfcTag
            }
        }
        if (exists == false) notifyReaderAdded(nfcTag.reader)
    }

    private fun registerBroadcastReceiver(context: Context): BroadcastReceiver {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val logTag = NfcPcscReaderManager::class.qualifiedName
                if (isLoggable(Log.DEBUG)) {
                    Log.println(Log.DEBUG, logTag ?: "ru.ralvitor", "onReceive($intent)")
                }
                // A missing extra counts as STATE_OFF. Any state other than STATE_ON, including
                // the turning-on and turning-off transitions, drops all tags.
                val state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF)
                if (state != NfcAdapter.STATE_ON) {
                    removeAllTags()
                }
            }
        }
        // Registered on the application context; unregisterBroadcastReceiver must use that same
        // context.
        ContextCompat.registerReceiver(context.applicationContext, receiver, INTENT_FILTER, Context.RECEIVER_EXPORTED)
        return receiver
    }

    private fun removeAllTags() {
        // Copies the values under the lock and removes them one by one afterwards, so the map is
        // not changed while it is being iterated and notifications run without the lock.
        val nfcTags = synchronized(adapter.nfcTags) {
            adapter.nfcTags.values.toTypedArray()
        }
        for (nfcTag in nfcTags) {
            removeNfcTag(nfcTag.tagId)
        }
    }

    private fun removeNfcTag(tagId: ByteArray) {
        val nfcTag = synchronized(adapter.nfcTags) {
            // A null result means the tag is already gone, for example after a disconnect followed
            // by the adapter turning off, so no second removal notice is sent.
            adapter.nfcTags.remove(Base64.encodeToString(tagId, 0))
        }
        if (nfcTag != null) notifyReaderRemoved(nfcTag.reader)
    }

    private fun unregisterBroadcastReceiver(context: Context) {
        broadcastReceiver?.also {
            context.applicationContext.unregisterReceiver(it)
        }
    }

    data class Adapter(
        val nfcAdapter: NfcAdapter
    ) {
        val lockState: LockState = LockState()
        val nfcTags: MutableMap<String, NfcTag> = HashMap()
    }

    class NfcTag(
        val reader: NfcPcscReader
    ) {
        /**
         * Read from the reader's tag on each access, not cached.
         */
        val tagId: ByteArray
            get() = reader.protocol.tag.id
    }
}
