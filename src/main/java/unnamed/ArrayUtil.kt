package unnamed

/**
 * 数组工具
 */
object ArrayUtil {
    @JvmStatic
    fun <T> toList(vararg items: T): List<T> = items.toList()
}
