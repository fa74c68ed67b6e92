package com.dalritro.pipi.wallpaper.widget_new.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dalritro.pipi.wallpaper.MainApplication
import unnamed.StringDecoder
import com.dalritro.pipi.wallpaper.widget_new.db.WidgetConfigDao
import com.dalritro.pipi.wallpaper.widget_new.db.WidgetConfigEntity
import com.dalritro.pipi.wallpaper.widget_new.db.WidgetDao
import com.dalritro.pipi.wallpaper.widget_new.db.WidgetEntity
import kotlin.LazyThreadSafetyMode

@Database(entities = [WidgetEntity::class, WidgetConfigEntity::class], version = 1, exportSchema = true)
abstract class AppWidgetDatabase : RoomDatabase() {

    abstract fun widgetDao(): WidgetDao
    abstract fun widgetConfigDao(): WidgetConfigDao

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Room.databaseBuilder(MainApplication.instance, AppWidgetDatabase::class.java, StringDecoder.decode(
                ""))
                .fallbackToDestructiveMigration() // 缺少迁移时重建数据库
                .allowMainThreadQueries()// 是否允许在主线程进行查询
                .build()
        }
    }
}
