/*
 * Shows the list handed to start(), kept in a static pending because only the page tag goes into
 * the intent. initView reads that list, scrolls to the start position and selects it once laid
 * out. Each time a scroll settles, the fully visible item is selected in the adapter. On destroy
 * the preview is released, and pending is cleared only when this page is finishing and still shows
 * that same list.
 */
package com.dalritro.pipi.wallpaper.gravity.core3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import unnamed.PageTagUtil

/** Vertical pager of gravity (4D) wallpapers with a live GL preview of the one in front. */
class GravityPreviewActivity : BaseActivity() {

    private val adapter = GravityPreviewAdapter()
    private var shownList: GravityBeanList? = null

    override fun getLayoutId(): Int = R.layout.activity_gravity_preview

    override fun initView() {
        mInstance = pageTag()
        // Opened without start(), the page shows an empty list.
        val list = pending ?: GravityBeanList()
        shownList = list
        adapter.setActivity(this)
        adapter.setContainer(findViewById(R.id.flDetailVideoAd))
        adapter.setList(list.listData)
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.cecyclerViewPreview4D).apply {
            layoutManager = manager
            adapter = this@GravityPreviewActivity.adapter
            PagerSnapHelper().attachToRecyclerView(this)
            scrollToPosition(list.position)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val position = manager.findFirstCompletelyVisibleItemPosition()
                    // This gives -1 while no item is fully shown, so an idle state that stops
                    // between pages selects nothing.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && position >= 0) this@GravityPreviewActivity.adapter.selectItem(position)
                }
            })
            // The post waits until the scroll to the start item has been laid out. An empty list
            // selects nothing.
            post { if (list.listData.isNotEmpty()) this@GravityPreviewActivity.adapter.selectItem(list.position) }
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { finish() }
    }

    override fun onDestroy() {
        adapter.releasePreview()
        // The identity check keeps a list that a newer start() stored for another page. A destroy
        // that is not finishing keeps pending for the recreated page.
        if (isFinishing && pending === shownList) pending = null
        super.onDestroy()
    }

    companion object {
        /** Page of the open preview. */
        var mInstance: PageTag = PageTag.UNKNOWN
        private var pending: GravityBeanList? = null

        fun start(context: Context, list: GravityBeanList, tag: PageTag = PageTag.UNKNOWN) {
            pending = list
            val intent = Intent(context, GravityPreviewActivity::class.java)
            PageTagUtil.putPageTag(intent, tag)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun launch(context: Context, list: GravityBeanList) = start(context, list)
    }
}
