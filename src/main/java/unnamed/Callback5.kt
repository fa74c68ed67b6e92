package unnamed

/** Hands a success or a failure back; callers report failures as onFail or onFailure. */
interface Callback5<T, E> {
    fun onSuccess(t: T)

    fun onFailure(e: E) {}

    fun onFail(e: E) = onFailure(e)
}
