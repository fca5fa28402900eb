/*
 * Property delegate that stores each assigned value and only then calls onChange with it, so the
 * callback already sees the property updated; it fires on every set, including a repeat of the
 * current value.
 */
package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property that starts as null and calls [onChange] with every value set. */
class ObservableDelegate<T>(private val onChange: (T) -> Unit) : ReadWriteProperty<Any?, T> {

    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
        onChange(value)
    }
}
