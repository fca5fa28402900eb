package ru.ralvitor.rtcore.reader.state

/**
 * Уведомитель о подключении/отключении считывателей.
 */
class PnpNotifier internal constructor() : Observable() {

    /**
     * After unescaping, READER_NAME is \\?PnP?\Notification.
     */
    public companion object {

        /**
         * Специальное имя считывателя для уведомлений PnP.
         */
        const val READER_NAME = "\\\\?PnP?\\Notification"
    }

    @Synchronized
    public override fun notifyObservers(arg: Any?) {
        // The flag is set on every call, so each arg is delivered.
        setChanged()
        super.notifyObservers(arg)
    }
}
