/*
 * Supplies the rows of a collection widget through RemoteViewsService. onCreate fills ten items
 * labelled "0!" to "9!", then blocks for three seconds. getViewAt turns a position into a
 * RemoteViews row with that item's text and a fill-in intent carrying the position. The host
 * merges that intent with the collection's click template. onDestroy empties the list.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.wallpaper.sxbz.R

class WidgetListViewFactory(
    private val context: Context,
    intent: Intent
) : RemoteViewsService.RemoteViewsFactory {

    private val items = mutableListOf<ListItem>()
    /**
     * The widget id is read from the launching intent under the key StringDecoder.decode returns,
     * and defaults to 0 when absent.
     */
    private val appWidgetId = intent.getIntExtra(StringDecoder.decode(""), 0)

    companion object {
        private const val MAX_ITEMS = 10
    }

    override fun onCreate() {
        // 初始化10个带数字后缀的条目
        repeat(MAX_ITEMS) { index ->
            items.add(ListItem("$index!"))
        }
        try {
            Thread.sleep(3000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    override fun onDataSetChanged() {}

    override fun onDestroy() {
        items.clear()
    }

    /**
     * Always reports MAX_ITEMS, which matches the ten rows onCreate adds.
     */
    override fun getCount(): Int = MAX_ITEMS

    override fun getViewAt(position: Int): RemoteViews {
        return RemoteViews(context.packageName, R.layout.test_widget_item).apply {
            setTextViewText(R.id.widget_item, items[position].text)
            val fillInIntent = Intent().apply {
                putExtras(Bundle().apply {
                    // The row position travels in the click extras, so tapping the third row
                    // delivers 2.
                    putInt(StringDecoder.decode(""), position)
                })
            }
            setOnClickFillInIntent(R.id.widget_item, fillInIntent)
        }
    }

    override fun getLoadingView(): RemoteViews? = null
    override fun getViewTypeCount(): Int = 1
    /**
     * Ids equal positions, which fits hasStableIds returning true since rows never move.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    override fun hasStableIds(): Boolean = true
}

/** One row of the test list widget. */
class ListItem(val text: String)
