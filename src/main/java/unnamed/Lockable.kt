/*
 * Lets callers lock and unlock an object without knowing its concrete type.
 */
package unnamed

/** Something that can be locked and unlocked, as LockWrapper is. */
interface Lockable {
    fun lock()
    fun unlock()
}
