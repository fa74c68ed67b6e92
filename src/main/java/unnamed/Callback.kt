package unnamed

/** Hands a value back to a dialog's opener. */
interface Callback<T>
