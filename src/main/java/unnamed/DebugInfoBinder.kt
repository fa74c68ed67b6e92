/*
 * Fills a debug overlay in an item view with fields from a BaseBean, or hides that overlay when
 * the build is not a debug build.
 */
package unnamed

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.BaseBean

object DebugInfoBinder {
    fun bindDebugInfo(view: View, wallPaperBean: BaseBean) {
        // Each label gets a decoded prefix followed by one bean field: page number, exposure,
        // intention percent, the primary and secondary labels, and two totals. The background
        // picks between two decoded colours by page parity, so page 2 and page 3 get different
        // colours and neighbouring pages stand apart.
        if (App.isDebugBuild()) {
            (view.findViewById(R.id.tvDebugPage) as TextView).text = StringDecoder.decode("") + wallPaperBean.pageNo
            (view.findViewById(R.id.tvDebugExposure) as TextView).text =
                StringDecoder.decode("") + wallPaperBean.wallpaperExposure
            (view.findViewById(R.id.tvDebugIntention) as TextView).text =
                StringDecoder.decode("") + wallPaperBean.wallpaperIntentionPercent
            (view.findViewById(R.id.tv1Tag) as TextView).text =
                StringDecoder.decode("") + wallPaperBean.primaryLabel
            (view.findViewById(R.id.tv2Tag) as TextView).text =
                StringDecoder.decode("") + wallPaperBean.secondaryLabel
            (view.findViewById(R.id.tv3) as TextView).text =
                StringDecoder.decode("") + wallPaperBean.totalWpShowCntStd
            (view.findViewById(R.id.tv4) as TextView).text =
                StringDecoder.decode("") + wallPaperBean.totalSetWpInteRate
            (view.findViewById(R.id.llDebugRoot) as LinearLayout).setBackgroundColor(
                if (wallPaperBean.pageNo % 2 == 0) Color.parseColor(StringDecoder.decode("")) else Color.parseColor(
                    StringDecoder.decode("")
                )
            )
        } else {
            (view.findViewById(R.id.llDebugRoot) as LinearLayout).visibility = View.GONE
        }
    }
}
