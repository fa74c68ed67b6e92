/*
 * Wraps a reflective Method so it can be invoked through the Caller interface, either with a
 * receiver fixed at construction or with the receiver taken from the argument list. Both variants
 * run checkArguments first and then forward through invokeMethod to Method.invoke.
 */
package unnamed

import java.lang.reflect.Method
import java.lang.reflect.Type

internal sealed class MethodCaller(
    private val unboxMethod: Method,
    override val parameterTypes: List<Type>
) : Caller<Method?> {
    override val returnType: Type = unboxMethod.returnType
    override val member: Method?
        get() = null

    fun invokeMethod(instance: Any?, args: Array<out Any?>): Any? =
        unboxMethod.invoke(instance, *(args))

    class BoundMethodCaller(unboxMethod: Method, private val boundReceiver: Any?) :
        MethodCaller(unboxMethod, emptyList()), BoundCaller {
        override fun call(args: Array<out Any?>): Any? {
            checkArguments(args)
            return invokeMethod(boundReceiver, args)
        }
    }

    class StaticMethodCaller(unboxMethod: Method) :
        MethodCaller(unboxMethod, listOf(unboxMethod.declaringClass)) {
        override fun call(args: Array<out Any?>): Any? {
            checkArguments(args)
            val instance = args[0]
            // Splits the receiver from the rest: args [r, a, b] invoke on r with [a, b], and a
            // single argument invokes with none.
            return invokeMethod(instance, if (args.size <= 1) emptyArray<Any?>() else args.copyOfRange(1, args.size))
        }
    }
}
