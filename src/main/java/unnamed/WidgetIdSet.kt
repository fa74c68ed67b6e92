/*
 * Room table row keyed by appWidgetId, which defaults to -1 when not given, and stores myWidgetId
 * and updateTime.
 */
package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class WidgetIdSet(
    @PrimaryKey @ColumnInfo(name = "id") var appWidgetId: Int = -1,
    var myWidgetId: Int,
    var updateTime: Long,
)
