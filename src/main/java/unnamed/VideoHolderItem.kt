/*
 * Immutable bundle tying an adapter view holder to a play URL and local path.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder

data class VideoHolderItem(val holder: BaseViewHolder, val playUrl: String, val videoLocalPath: String)
