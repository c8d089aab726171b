/*
 * Renders a function object as the name of its first implemented interface.
 */
package c.d.b

import java.io.Serializable

abstract class Lambda(arity: Int) : Serializable {

    override fun toString(): String {
        var name = javaClass.genericInterfaces[0].toString()
        if (name.startsWith("kotlin.jvm.functions.")) {
            // Strips the 21-character package prefix.
            name = name.substring(21)
        }

        return name
    }

}
