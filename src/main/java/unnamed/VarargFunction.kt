package unnamed

import kotlin.SinceKotlin
import kotlin.jvm.internal.FunctionBase

@SinceKotlin("1.3")
interface VarargFunction<out R> : Function<R>, kotlin.jvm.internal.FunctionBase<R> {
    /**
     * Returns the arity of the function, that is, the number of arguments it expects to be called with.
     */
    override val arity: Int

    /**
     * Calls this function with the specified [args] and returns the result.
     */
    public fun call(vararg args: Any?): R
}
