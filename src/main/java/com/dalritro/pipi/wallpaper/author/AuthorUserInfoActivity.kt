/*
 * Shows an author's profile screen with their name, avatar and a two-page pager that holds the
 * author's video and picture fragments under custom tab headers. initData reads the AuthorBean
 * from the launching intent and builds the fragments and the adapter. initViews then binds the
 * adapter, the header views and a TabLayoutMediator that inflates each tab's view through
 * customizeTab. setListeners restyles tabs as they are selected, and loadAuthorStats fetches
 * counts that updateTabCounts writes into the two tab labels. Tab position, fragment order and
 * tabTitles index all line up: 0 is the video page and 1 the picture page.
 */
package com.dalritro.pipi.wallpaper.author

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import org.json.JSONObject
import unnamed.AvatarRequestOptions
import com.bumptech.glide.Glide
import unnamed.MessageSender
import unnamed.Protocol
import unnamed.StringDecoder

/**
 * @desz 作者个人中心，作者信息
 */
class AuthorUserInfoActivity : BaseActivity() {
    /**
     * Set in initData from the intent extra; loadAuthorStats returns early while it is null.
     */
    private var author: AuthorBean? = null
    /**
     * Indexed by tab position in customizeTab, so it needs one entry per fragment in the pager.
     */
    private val tabTitles = arrayOf(StringDecoder.decode(""), StringDecoder.decode(""))
    /**
     * Insertion order sets page order: index 0 is the video fragment and index 1 the picture
     * fragment, matching tab positions.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Assigned in initData and read in initViews, so initData must run first or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: ViewPagerFragmentAdapter
    lateinit var tabLayoutMediator: TabLayoutMediator

    companion object {
        @JvmField
        val EXTRA_AUTHOR_BEAN = StringDecoder.decode("")
        /**
         * Launches the screen with the bean as a serializable extra, which initData reads back.
         */
        fun start(context: Context, bean: AuthorBean) {
            val starter = Intent(context, AuthorUserInfoActivity::class.java)
            starter.putExtra(StringDecoder.decode(""), bean)
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_author_user_info

    /**
     * Sends the author name in a settings request. On success, one string field of the reply is
     * parsed into AuthorWallpaperBean and written into the tab labels. A failure, or a null parse
     * result, leaves the tab titles unchanged.
     */
    override fun loadAuthorStats() {
        val authorName = author?.name ?: return
        val json = JSONObject()
        json.put(StringDecoder.decode(""), authorName)
        MessageSender().sendSetting(json, object : Protocol.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val authorStats = json?.optString(StringDecoder.decode(""))?.let {
                    GsonUtils.fromJson(it, AuthorWallpaperBean::class.java)
                } ?: return
                // runOnUiThread makes the label update run on the main thread, whatever thread
                // calls onSuccess.
                runOnUiThread {
                    updateTabCounts(authorStats)
                }
            }
            override fun onFailure(error: JSONObject?) {}
        })
    }

    override fun setListeners() {
        findViewById<ImageView>(R.id.authorClose).setOnClickListener(this::onCloseClicked)
        findViewById<TabLayout>(R.id.tbMine).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Mirrors the position-0 styling in customizeTab by showing the indicator view and
            // making the label bold in the selected colour.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null)
                    return
                tab.customView?.apply {
                    findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
                    val color = Color.parseColor(StringDecoder.decode(""))
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(color)
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                        ?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                }

            }

            // Reverses onTabSelected: INVISIBLE hides the indicator but keeps its layout space,
            // and the label returns to normal weight and the unselected colour.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null)
                    return
                tab.customView?.apply {
                    findViewById<TextView>(R.id.tvSelectView).visibility = View.INVISIBLE
                    val color = Color.parseColor(StringDecoder.decode(""))
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                        ?.setTextColor(color)
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                        ?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                }

            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun initData() {
        super.initData()
        author = intent.getSerializableExtra(EXTRA_AUTHOR_BEAN) as AuthorBean
        if (author == null) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        fragments.add(AuthorVideoFragment(author?.name ?: ""))
        fragments.add(AuthorPictureFragment(author?.name ?: ""))
        pagerAdapter = ViewPagerFragmentAdapter(this).replaceFragments(fragments)
    }

    override fun initViews() {
        super.initViews()
        findViewById<ViewPager2>(R.id.vpMine).adapter = pagerAdapter
        // With only two pages, a limit of 2 keeps both fragments created while the user switches
        // tabs.
        findViewById<ViewPager2>(R.id.vpMine).offscreenPageLimit = 2
        findViewById<TextView>(R.id.authorName).text = author?.name
        Glide.with(this).load(author?.headUrl ?: "").apply(AvatarRequestOptions().avatarOptions())
            .into(findViewById<ImageView>(R.id.authorAvatar))
        // Once attached, the mediator calls customizeTab for each adapter position, creating one
        // tab per fragment.
        tabLayoutMediator =
            TabLayoutMediator(findViewById(R.id.tbMine), findViewById(R.id.vpMine)) { tab, position ->
                customizeTab(tab, position)
            }
        tabLayoutMediator.attach()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    /**
     * Inflates a custom tab view. Position 0 gets the selected styling up front because the pager
     * opens on page 0, and the other tab gets the unselected colour.
     */
    private fun customizeTab(tab: TabLayout.Tab, position: Int) {
        val tabView = LayoutInflater.from(this).inflate(R.layout.layout_mine_tab_item, null)
        val text = tabTitles[position]
        tabView.findViewById<TextView>(R.id.tvTabItem).text = text
        tabView.tag = position
        if (position == 0) {
            tabView.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
            val color = Color.parseColor(StringDecoder.decode(""))
            tabView.findViewById<TextView>(R.id.tvTabItem).setTextColor(color)
            tabView.findViewById<TextView>(R.id.tvTabItem)
                ?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        } else {
            val color = Color.parseColor(StringDecoder.decode(""))
            tabView.findViewById<TextView>(R.id.tvTabItem).setTextColor(color)
        }
        tab.customView = tabView
    }

    /**
     * Replaces each tab's title with a prefix plus a count: tab 0 (video) gets dynamicCount and
     * tab 1 (pictures) gets staticCount, so a dynamicCount of 12 appends "12". Safe calls skip any
     * tab that is missing or has no custom view yet.
     */
    private fun updateTabCounts(authorStats: AuthorWallpaperBean) {
        findViewById<TabLayout>(R.id.tbMine).getTabAt(0)
            ?.customView
            ?.findViewById<TextView>(R.id.tvTabItem)
            ?.text = StringDecoder.decode("") + authorStats.dynamicCount
        findViewById<TabLayout>(R.id.tbMine).getTabAt(1)
            ?.customView
            ?.findViewById<TextView>(R.id.tvTabItem)
            ?.text = StringDecoder.decode("") + authorStats.staticCount
    }
}
