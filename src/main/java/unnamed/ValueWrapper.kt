package unnamed

/**
 * Extends zj4 with an optional source and exposes the given value through Valued.
 */
class ValueWrapper(source: rr4?, override val value: Any) : zj4(source), Valued {
}
