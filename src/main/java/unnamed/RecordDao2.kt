/*
 * Declares the reads and writes of the widget config table. Single-row lookups by id or key return
 * null when nothing matches, and list lookups go by key, keys or group. It also declares insert,
 * update, label change and delete.
 */
package unnamed

/** “我的小部件”配置表（实现：RecordDao2_Impl）。 */
abstract class RecordDao2 {
    abstract fun findById(id: Int): ConfigEntity?
    abstract fun setLabelById(id: Int, label: String)
    abstract fun getAll(): List<ConfigEntity>
    abstract fun findAllByKey(key: String): List<ConfigEntity>
    abstract fun findEntryById(id: Int): ConfigEntity?
    abstract fun insert(config: ConfigEntity): Long
    abstract fun update(vararg configs: ConfigEntity): Int
    abstract fun findByKeys(keys: List<String>): List<ConfigEntity>
    abstract fun deleteById(id: Int)
    abstract fun findOneByKey(key: String): ConfigEntity?
    abstract fun findAllByGroup(group: String): List<ConfigEntity>
}
