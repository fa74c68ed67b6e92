/*
 * Mutable holder of one Boolean flag that defaults to true.
 */
package unnamed

/**
 * 变化标志，包含一个表示是否已变化的标记。
 *
 * @property isChange 是否已变化
 */
public data class ChangeFlag(public var isChange: Boolean = true) {
    override fun toString(): String = StringDecoder.decode("") + isChange + ")"
}
