/*
 * Declares a class with only a private constructor, so outside code cannot instantiate it.
 */
package unnamed

class StaticUtils private constructor() : Any()
