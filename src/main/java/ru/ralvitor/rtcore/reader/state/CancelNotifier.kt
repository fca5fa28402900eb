package ru.ralvitor.rtcore.reader.state

/**
 * Уведомитель об отмене операции.
 */
class CancelNotifier public constructor() : Observable() {

    /**
     * Устанавливает флаг изменения и вызывает обработчики отмены.
     */
    @Synchronized
    public override fun notifyObservers(data: Any) {
        // The flag is set on every call, so callers never need a separate setChanged.
        setChanged()
        super.notifyObservers(data)
    }
}
