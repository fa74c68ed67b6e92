/*
 * Declares a class whose private constructor stops any instance being created elsewhere.
 */
package unnamed

class NonInstantiableHolder private constructor() : Any()
