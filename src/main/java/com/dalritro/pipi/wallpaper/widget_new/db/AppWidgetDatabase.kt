/*
 * Declares a Room database over the WidgetIdSet and ConfigEntity tables, whose DAOs come from
 * widgetDao and widgetConfigDao, and builds it once, lazily, on first access to instance.
 */
package com.dalritro.pipi.wallpaper.widget_new.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dalritro.pipi.wallpaper.MainApplication
import unnamed.StringDecoder
import unnamed.AppWidgetDao
import unnamed.ConfigEntity
import unnamed.RecordDao2
import unnamed.WidgetIdSet
import kotlin.LazyThreadSafetyMode

@Database(entities = [WidgetIdSet::class, ConfigEntity::class], version = 1, exportSchema = true)
abstract class AppWidgetDatabase : RoomDatabase() {

    abstract fun widgetDao(): AppWidgetDao
    abstract fun widgetConfigDao(): RecordDao2

    companion object {
        /**
         * SYNCHRONIZED lets concurrent first callers wait for a single build, so only one database
         * object exists per process.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Built from the MainApplication instance rather than any activity context; the
            // database name is whatever StringDecoder.decode yields.
            Room.databaseBuilder(MainApplication.getInstance(), AppWidgetDatabase::class.java, StringDecoder.decode(
                ""))
                .fallbackToDestructiveMigration() // 缺少迁移时重建数据库
                .allowMainThreadQueries()// 是否允许在主线程进行查询
                .build()
        }
    }
}
