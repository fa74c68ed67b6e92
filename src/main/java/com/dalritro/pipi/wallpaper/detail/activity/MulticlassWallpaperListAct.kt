/*
 * Shows the user's collected or history videos in a three-column grid and opens
 * MultiWallpaperDetailAct for a tapped item, passing the bean as JSON and the same post type. The
 * type comes from the intent in readIntentExtras and defaults to COL. loadData sends the type as
 * the request body, picks the callback by type, and the list that comes back replaces the grid's
 * data.
 */
package com.dalritro.pipi.wallpaper.detail.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.json.JSONObject
import com.bumptech.glide.Glide
import unnamed.MessageSender
import unnamed.StringDecoder

/** The user's collected (COL) or earlier set (HISTORY) videos to add to the multi-video wallpaper. */
class MulticlassWallpaperListAct : BaseActivity() {

    enum class PostType(val code: Int) { COL(1), HISTORY(2) }

    /**
     * It holds the int code, the form carried by the intent extra and the request body.
     */
    private var postType = PostType.COL.code

    private val adapter = object : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_multi_wallpaper_select_list) {
        override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
            Glide.with(context).load(item.reSizeImg).into(holder.getView<ImageView>(R.id.imgCover))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_multiclass_wallpaper_list

    override fun readIntentExtras() {
        // A missing extra falls back to COL's code 1. Any other int is kept as it is.
        postType = intent.getIntExtra(postTypeExtraKey, PostType.COL.code)
    }

    override fun initView() {
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rcvList).apply {
            layoutManager = GridLayoutManager(this@MulticlassWallpaperListAct, 3)
            adapter = this@MulticlassWallpaperListAct.adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, MultiWallpaperDetailAct::class.java)
                .putExtra(MultiWallpaperDetailAct.beanExtraKey, GsonUtils.toJson(adapter.data[position]))
                .putExtra(postTypeExtraKey, postType))
        }
    }

    override fun loadData() {
        val body = JSONObject().put(StringDecoder.decode(""), postType)
        val show: (ArrayList<WallPaperBean>) -> Unit = { adapter.setList(it) }
        // Every code other than COL's, including unknown ones, takes the second callback.
        if (postType == PostType.COL.code) {
            MessageSender().fetchWallPaperList(body, WallpaperListJsonCallbackFirst(show))
        } else {
            MessageSender().fetchWallPaperList(body, WallpaperListJsonCallbackSecond(show))
        }
    }

    companion object {
        const val postTypeExtraKey = "multiclass_post_type"

        /**
         * Unknown codes map to COL, so postTypeName(7) gives "COL".
         */
        fun postTypeName(type: Int): String = (PostType.values().firstOrNull { it.code == type } ?: PostType.COL).name

        fun start(context: Context, type: PostType) {
            // The enum's code travels in the extra and is read back in readIntentExtras.
            context.startActivity(Intent(context, MulticlassWallpaperListAct::class.java).putExtra(postTypeExtraKey, type.code))
        }
    }
}
