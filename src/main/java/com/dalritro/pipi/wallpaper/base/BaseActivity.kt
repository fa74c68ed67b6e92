/*
 * Runs every screen's set-up hooks from onCreate and keeps the open screens in one list shared by
 * all instances. Each screen is added in onCreate and removed in onDestroy. Views found by id are
 * cached per screen until clearViewCache. The intent is read for the opening page and the event
 * values.
 */
package com.dalritro.pipi.wallpaper.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.BarUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import unnamed.PageTagUtil
import unnamed.StringDecoder

/**
 * The base of the app's screens. Its subclasses override differently named hooks; onCreate runs them all:
 * first those that read the intent, then the layout, then those that set up views, load data and bind
 * listeners, each group in the order below.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Insertion-ordered cache from view id to view, filled by findCachedView.
     */
    private val cachedViews: MutableMap<Int, View> = LinkedHashMap()

    companion object {
        // Shared by all instances; onCreate appends and onDestroy removes, so the last item is the
        // newest open screen.
        private val activityList: MutableList<Activity> = ArrayList()

        /** The screens that are open, oldest first (the old base adds its screens too). */
        @JvmStatic
        fun getActivityList(): MutableList<Activity> = activityList

        // Returns a copy, so callers can iterate while screens open or close.
        @JvmStatic
        fun activityStack(): List<Activity> = ArrayList(activityList)

        // Null when no screen is open.
        @JvmStatic
        fun getTopActivity(): Activity? = activityList.lastOrNull()

        @JvmStatic
        fun currentActivity(): Activity? = getTopActivity()

        @JvmStatic
        val currentActivity: Activity?
            get() = getTopActivity()
    }

    /** The layout of the screen; subclasses give it under one of the two names. */
    open fun getLayoutId(): Int = getLayoutResId()

    /**
     * Returns 0 unless a subclass gives a layout under either name.
     */
    open fun getLayoutResId(): Int = 0

    /** Whether the back ad of [unnamed.AdLifecycleTracker] may show over this screen. */
    open val isAdEnabled: Boolean
        get() = true

    // Window: any of these false keeps the status bar out of the content.
    open fun isFullScreen(): Boolean = true
    open fun isFullscreen(): Boolean = true
    /**
     * Overrides the platform Activity method of the same name, so it also answers the platform's
     * own callers.
     */
    override fun isImmersive(): Boolean = true
    open fun useImmersiveStatusBar(): Boolean = true
    open fun isLightStatusBar(): Boolean = true

    /** Whether the back title (llBackTitle) closes the screen. */
    open fun isToolbarEnabled(): Boolean = true

    // Intent
    open fun readIntent() {}
    open fun readIntentExtras() {}
    open fun initIntent() {}
    open fun initParams() {}

    // Views
    open fun initPresenter() {}
    open fun initView() {}
    open fun initViews() {}
    open fun prepareViews() {}
    open fun initTitle() {}
    open fun initContent() {}
    open fun setupContent() {}
    open fun renderContent() {}
    open fun updateViews() {}
    open fun initRecyclerView() {}
    open fun initRecyclerViews() {}
    open fun initRecycler() {}
    open fun setupRecyclerView() {}
    open fun setupAdapter() {}
    open fun initRefresh() {}
    open fun initFragments() {}
    open fun setupViewPager() {}
    open fun initTabListener() {}
    open fun initPlayer() {}
    open fun showAvatarFragment() {}
    open fun initAds() {}

    // Data
    open fun init() {}
    open fun initData() {}
    open fun loadData() {}
    open fun requestData() {}
    open fun requestWallPapers() {}
    open fun loadThemeFromIntent() {}
    open fun loadThemeDetail() {}
    open fun loadThemeData() {}
    open fun loadAuthorStats() {}
    open fun loadUrl2() {}
    open fun reloadData() {}
    open fun loadUserInfo() {}

    // Listeners
    open fun initListener() {}
    open fun initListeners() {}
    open fun bindListeners() {}
    open fun setListeners() {}
    open fun setupListeners() {}
    open fun initEvent() {}
    open fun registerEvents() {}

    // After the screen is built
    open fun afterInit() {}
    open fun onPageStart() {}
    /** Runs each time the screen comes back to the front. */
    open fun onPageResume() {}
    open fun onPageEnter() {}
    open fun reportPageView() {}

    /** Runs when the screen goes away. */
    open fun onRelease() {}

    /**
     * onPageResume runs after the platform's resume, on every return to the front.
     */
    override fun onResume() {
        super.onResume()
        onPageResume()
    }

    /**
     * Registers the screen before any hook, so getTopActivity already returns it during set-up.
     * setContentView comes after the intent hooks and before every hook that touches views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityList.add(this)
        readIntent()
        readIntentExtras()
        initIntent()
        initParams()
        setContentView(getLayoutId())
        applyStatusBar()
        if (isToolbarEnabled()) {
            // Screens without llBackTitle get no listener.
            findViewById<View>(R.id.llBackTitle)?.setOnClickListener { finish() }
        }
        initPresenter()
        initData()
        initView()
        initViews()
        prepareViews()
        initTitle()
        initContent()
        setupContent()
        renderContent()
        updateViews()
        initRecyclerView()
        initRecyclerViews()
        initRecycler()
        setupRecyclerView()
        setupAdapter()
        initRefresh()
        initFragments()
        setupViewPager()
        initTabListener()
        initPlayer()
        showAvatarFragment()
        initAds()
        init()
        loadData()
        requestData()
        requestWallPapers()
        loadThemeFromIntent()
        loadThemeDetail()
        loadThemeData()
        loadAuthorStats()
        loadUrl2()
        reloadData()
        loadUserInfo()
        initListener()
        initListeners()
        bindListeners()
        setListeners()
        setupListeners()
        initEvent()
        registerEvents()
        afterInit()
        onPageStart()
        onPageEnter()
        reportPageView()
    }

    private fun applyStatusBar() {
        if (isFullScreen() && isFullscreen() && isImmersive() && useImmersiveStatusBar()) {
            BarUtils.transparentStatusBar(this)
        }
        // The light or dark status-bar icons are set whatever the four checks gave.
        BarUtils.setStatusBarLightMode(this, isLightStatusBar())
    }

    override fun onDestroy() {
        // onRelease runs before the platform's own teardown, and the screen leaves the list only
        // after that teardown.
        onRelease()
        super.onDestroy()
        activityList.remove(this)
    }

    /** The page this screen was opened from, as the opener put it in the intent. */
    fun pageTag(): PageTag = PageTagUtil.fromId(intent.getIntExtra(StringDecoder.decode(""), -1))

    /**
     * Same result as pageTag.
     */
    fun pageInfo(): PageTag = pageTag()

    /** The event values that the opener handed in, or new ones from this screen's page. */
    fun getEventHelper(): EventHelper =
        intent.getSerializableExtra(StringDecoder.decode("")) as? EventHelper
            ?: EventHelper().apply { fromPageTag = pageTag() }

    /**
     * Only hits are cached, so a missing id is looked up again on each call. Cached views stay in
     * the map even after a later setContentView, until clearViewCache.
     */
    open fun findCachedView(id: Int): View? {
        var view: View? = cachedViews[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                cachedViews[id] = view
            }
        }
        return view
    }

    open fun clearViewCache() {
        cachedViews.clear()
    }
}
