/*
 * Full-screen vertical pager over a LandingBeanList that start hands over through a static field.
 * initView shows the list and jumps to its start position. It tells the adapter which page is
 * current whenever scrolling settles, and once after the first layout. onDestroy clears the
 * handed-over list only when this activity is finishing and still holds that same object, so a
 * newer start is not wiped. The companion also keeps the source category for other code to read.
 */
package com.dalritro.pipi.wallpaper.landing.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList
import unnamed.PageTagUtil

/** Vertical pager of light-motion (landing) wallpapers with a live preview of the one in front. */
class LandingPreviewActivity : BaseActivity() {

    private val adapter = LandingPreviewAdapter()
    private var shownList: LandingBeanList? = null

    override fun getLayoutId(): Int = R.layout.activity_landing_preview

    override fun initView() {
        // Without a pending list, the pager shows an empty list rather than failing.
        val list = pending ?: LandingBeanList()
        shownList = list
        adapter.setActivity(this)
        adapter.setList(list.listData)
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvLandingPreview).apply {
            layoutManager = manager
            adapter = this@LandingPreviewActivity.adapter
            // Makes each fling settle on exactly one page, so at rest one item fills the screen.
            PagerSnapHelper().attachToRecyclerView(this)
            scrollToPosition(list.position)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val position = manager.findFirstCompletelyVisibleItemPosition()
                    // Only a fully visible item counts. While none is fully visible the position
                    // is -1, and that case is skipped.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && position >= 0) this@LandingPreviewActivity.adapter.selectPosition(position)
                }
            })
            // post waits until the RecyclerView has been laid out, so the start page exists before
            // it is selected. An empty list skips this step.
            post { if (list.listData.isNotEmpty()) this@LandingPreviewActivity.adapter.selectPosition(list.position) }
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { finish() }
    }

    override fun onDestroy() {
        if (isFinishing && pending === shownList) pending = null
        super.onDestroy()
    }

    companion object {
        /** Category of the list the open preview came from. */
        var category: CategoryBean? = null
        private var pending: LandingBeanList? = null

        fun currentCategory(): CategoryBean? = category

        fun start(context: Context, list: LandingBeanList, category: CategoryBean? = null, pageTag: PageTag = PageTag.UNKNOWN, tag: PageTag = pageTag) {
            pending = list
            this.category = category
            val intent = Intent(context, LandingPreviewActivity::class.java)
            PageTagUtil.putPageTag(intent, tag)
            // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
