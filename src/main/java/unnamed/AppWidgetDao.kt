/*
 * Abstract access to widget-id records. replaceById is the one shared step, built on getById and
 * updateAll.
 */
package unnamed

import androidx.lifecycle.LiveData

/** 桌面小部件 id 与“我的小部件”配置的关联表（实现：RecordDao）。 */
abstract class AppWidgetDao {
    abstract fun insert(appWidget: WidgetIdSet): Long
    abstract fun observeById(id: Int): LiveData<WidgetIdSet>
    abstract fun getAll(): List<WidgetIdSet>
    abstract fun updateAll(vararg item: WidgetIdSet): Int
    abstract fun delete(item: WidgetIdSet)
    abstract fun getByIds(ids: List<Int>): List<WidgetIdSet>
    abstract fun getById(id: Int): WidgetIdSet?
    abstract fun deleteByIdAndTime(widgetId: Int, time: Long)

    /** 把桌面小部件改接到另一个配置上 */
    open fun replaceById(id: Int, newId: String) {
        val record = getById(id) ?: return
        // newId must be decimal text, or toInt throws before anything is written. A missing record
        // makes the call do nothing.
        record.myWidgetId = newId.toInt()
        record.updateTime = System.currentTimeMillis()
        updateAll(record)
    }
}
