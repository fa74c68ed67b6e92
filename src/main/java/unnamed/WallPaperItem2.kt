/*
 * Pairs a BaseViewHolder with a WallPaperBean as one mutable record.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

data class WallPaperItem2(var viewHolder2:BaseViewHolder,var wallPaper2:WallPaperBean)
