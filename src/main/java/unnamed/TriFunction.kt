package unnamed

/**
 * A three-arguments function.
 */
public fun interface TriFunction<in F1, in F2, in F3, out R> : Function<R> {
    
    /**
     * Invokes the function with the specified arguments.
     */
    public operator fun invoke(arg1: F1, arg2: F2, arg3: F3): R
}
