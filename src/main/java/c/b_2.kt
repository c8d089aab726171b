package c

import java.io.Serializable

/**
 * Lazy value with double-checked locking. It locks on the given lock, or on itself when that is
 * null.
 */
internal class b_2<out T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    private var a: (() -> T)? = initializer
    @Volatile private var b: Any? = c_2.a
    private val c_4 = lock ?: this

    override val value: T
        get() {
            val _v1 = b
            // Once set, the volatile read returns the value without locking.
            if (_v1 !== c_2.a) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(c_4) {
                val _v2 = b
                if (_v2 !== c_2.a) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, nothing is stored, so the next access retries.
                    val typedValue = a!!()
                    b = typedValue
                    // Releases the initializer so objects it captured can be collected.
                    a = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = b !== c_2.a

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

}
