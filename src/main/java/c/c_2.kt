package c

/**
 * Sentinel that marks a lazy value that is not computed yet.
 */
internal object c_2 {
    val a = Any()
}
