/*
 * Checks SynchronizedLazyImpl: a successful initializer runs once and its result is cached, while
 * a throwing one leaves the lazy uninitialized so the next read calls it again.
 */
package c

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class LazyValueTest {

    @Test
    fun computesOnceAndStoresTheValue() {
        var calls = 0
        // ++calls returns the new count, so the first result is 1, and a second run would show up
        // as calls == 2.
        val lazy = SynchronizedLazyImpl({ ++calls })
        assertFalse(lazy.isInitialized())
        assertEquals(1, lazy.value)
        assertEquals(1, lazy.value)
        assertEquals(1, calls)
        assertTrue(lazy.isInitialized())
    }

    @Test
    fun aThrowingInitializerStoresNothingAndIsRetried() {
        var calls = 0
        // The first call throws and the second returns "ready", so one failed read plus one
        // successful read leaves calls at 2.
        val lazy = SynchronizedLazyImpl({ if (++calls == 1) throw IllegalStateException() else "ready" })
        try {
            lazy.value
            fail()
        } catch (expected: IllegalStateException) {
        }
        assertFalse(lazy.isInitialized())
        assertEquals("ready", lazy.value)
        assertEquals(2, calls)
    }
}
