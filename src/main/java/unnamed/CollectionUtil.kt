package unnamed

/**
 * 集合工具
 */
object CollectionUtil {
    @JvmStatic
    fun <T> listOf(vararg items: T): List<T> = items.toList()

    @JvmStatic
    fun <T> singleton(item: T): List<T> = java.util.Collections.singletonList(item)

    @JvmStatic
    fun <T> singletonList(item: T): List<T> = java.util.Collections.singletonList(item)
}
