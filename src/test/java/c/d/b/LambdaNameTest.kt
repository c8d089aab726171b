/*
 * Checks that Lambda.toString prints the implemented function interface with its
 * kotlin.jvm.functions. prefix removed.
 */
package c.d.b

import org.junit.Assert.assertEquals
import org.junit.Test

class LambdaNameTest {

    private class Length : Lambda(1), (String) -> Int {
        override fun invoke(p1: String) = p1.length
    }

    @Test
    fun printsTheFunctionTypeWithoutItsPackage() {
        assertEquals("Function1<java.lang.String, java.lang.Integer>", Length().toString())
    }
}
