/*
 * Runs a wallpaper search screen with a text field, a grid of suggested words, a saved search
 * history and a two-page pager of result lists. initPresenter registers with EventBus, creates the
 * WallpaperSearchLoader and the two result fragments. initViews links the pager to the tabs, and
 * initData asks for suggestions, loads history and shows an ad. A typed, suggested or history
 * keyword goes through doSearch, which saves it, resets searchState and asks both fragments to
 * search. Each fragment's outcome comes back as a SearchResultEvent, and once both have reported,
 * onMessageEvent picks the page to show and removes the progress view.
 */
package com.dalritro.pipi.wallpaper.search

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.search.adapter.SearchGuessListAdapter
import com.dalritro.pipi.wallpaper.search.adapter.SearchHistoryBean
import com.dalritro.pipi.wallpaper.search.adapter.SearchHistoryListAdapter
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessItem
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessParentBean
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperListAct
import com.dalritro.pipi.wallpaper.transparent.TransparentActivity
import kotlinx.android.synthetic.main.activity_search.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdContainer
import unnamed.AdSlot3
import unnamed.AppUserState
import unnamed.EventTracker3
import unnamed.SearchResultEvent
import unnamed.SearchGuessListener
import unnamed.SearchState
import unnamed.StringDecoder
import unnamed.WallpaperSearchLoader

/**
 * 搜索页
 */
class SearchActivity : BaseActivity(), SearchGuessListener {
    /**
     * Created on first use; initPresenter hands it the fragments list, and initViews sets it on
     * vpSearch.
     */
    val pagerAdapter by lazy { ViewPagerFragmentAdapter(this) }
    /**
     * Assigned in initPresenter; initData calls it, so initData must run after initPresenter or it
     * throws.
     */
    private lateinit var presenter: WallpaperSearchLoader

    private val guessAdapter by lazy { SearchGuessListAdapter() }
    private val historyAdapter by lazy { SearchHistoryListAdapter() }
    /**
     * Holds the two result fragments in page order: index 0 uses mode 0 and index 1 uses mode 1.
     * doSearch walks this same list to start a search on each page.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Indexed by tab position in configureTab, so it needs one entry per fragment.
     */
    private val tabTitles = arrayOf(
        StringDecoder.decode(""), StringDecoder.decode("")
    )
    lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * first records the outcome of the mode 0 list and second the outcome of the mode 1 list: 1
     * means enabled, 0 means not. onMessageEvent treats -1 as not yet reported, and doSearch calls
     * reset before every search.
     */
    var searchState = SearchState()
    override fun getLayoutId(): Int = R.layout.activity_search

    /**
     * Delivered on the main thread, so the handler can change the pager and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(md: SearchResultEvent) {
        // Type 0 sets the mode 0 slot and type 1 sets the mode 1 slot. Any other type changes
        // neither slot but still reaches the page check below.
        if (md.type == 0) {
            if (md.enabled) {
                searchState.first = 1
                Tag.log(
                    StringDecoder.decode("")
                )
            } else {
                searchState.first = 0
                Tag.log(
                    StringDecoder.decode("")
                )
            }
        }
        if (md.type == 1) {
            if (md.enabled) {
                searchState.second = 1
                Tag.log(
                    StringDecoder.decode("")
                )
            } else {
                searchState.second = 0
                Tag.log(
                    StringDecoder.decode("")
                )
            }
        }
        // Switch pages only once both result lists have reported
        if (searchState.first == -1) return
        if (searchState.second == -1) return
        // Page 1 wins only when the mode 0 list was not enabled and the mode 1 list was. For
        // example, first=0 and second=1 shows page 1, while 1/1, 1/0 and 0/0 all show page 0.
        if (searchState.first == 0 && searchState.second == 1) {
            // The false argument jumps straight to the page with no scroll animation.
            vpSearch.setCurrentItem(1, false)
            Tag.log(
                StringDecoder.decode("")
            )
        } else {
            vpSearch.setCurrentItem(0, false)
            Tag.log(
                StringDecoder.decode("")
            )
        }
        // This removes the progress view that doSearch shows. It runs only after both slots are
        // set, so it waits until both lists have reported.
        AppUserState.instance.removeProgressView(this)
    }

    override fun finish() {
        super.finish()
        // The custom transition is applied after super.finish, which sets the exit animation for
        // this activity.
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the screen leaves the foreground.
        KeyboardUtils.hideSoftInput(edtSearch)
    }

    override fun initPresenter() {
        super.initPresenter()
        EventTracker3.instance.track(
            StringDecoder.decode(""),
            EventTracker3.instance.copy(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode("")
            )
        )
        // Needed so onMessageEvent gets SearchResultEvent posts; it is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this)
        presenter = WallpaperSearchLoader()
        // The loader reports suggestions back through onSearchGuessResult on this activity.
        presenter.setWallpaperListener(this)
        fragments += WallpaperList4SearchFragment().withMode(0)
        fragments += WallpaperList4SearchFragment().withMode(1)
        // The pager shows these same fragment instances, in list order.
        pagerAdapter.replaceFragments(fragments)
    }

    private fun loadExtraData() {
    }

    override fun initData() {
        super.initData()
        // The result arrives asynchronously through onSearchGuessResult rather than as a return
        // value.
        presenter.loadSearchGuess()
        loadHistory()
        loadExtraData()
        loadAd()
    }

    private fun loadAd() {
        // Builds the ad slot for AD_55002 with its skip check turned on.
        val slot = AdSlot3.AdSlotBuilder(AdTag.AD_55002).withSkipCheck()
        // The container is bound to the flAd frame so the ad renders inside it.
        val container = AdContainer().also {
            it.bind(flAd)
        }
        val builder = slot.withContainer(container).build()
        builder.show(this)
    }

    private fun loadHistory() {
        // An empty string means nothing is stored or the user cleared the history, which writes
        // "". In that case the history group keeps its layout visibility.
        val str = SPUtils.getInstance().getString(StringDecoder.decode(""))
        if (TextUtils.isEmpty(str)) return
        // The stored value is a JSON array of SearchHistoryBean, newest first, as written by
        // saveHistory.
        groupHistory.visibility = View.VISIBLE
        val list = GsonUtils.fromJson<List<SearchHistoryBean>>(
            str, GsonUtils.getListType(
                SearchHistoryBean::class.java
            )
        )
        historyAdapter.setList(list.toMutableList())
    }

    /**
     * A null result leaves the title, hint and suggestion grid as the layout defines them.
     */
    override fun onSearchGuessResult(bean: SearchGuessParentBean?) {
        if (bean == null) return
        val tipsFromServer = bean.tips
        // If the server sends empty tips, the title falls back to built-in text. The hint below
        // uses the same rule.
        tvGuessTitle.text =
            if (TextUtils.isEmpty(tipsFromServer)) StringDecoder.decode("") else tipsFromServer
        val placeholderFromServer = bean.inputPlaceholder
        edtSearch.hint =
            if (TextUtils.isEmpty(placeholderFromServer)) StringDecoder.decode("") else placeholderFromServer
        val list = bean.configHotWords
        // The suggestion grid is shown only when the server sends at least one hot word; a null or
        // empty list hides it.
        if (list != null && list.size > 0) {
            groupGuessList.visibility = View.VISIBLE
            guessAdapter.setList(list)
        } else {
            groupGuessList.visibility = View.GONE
        }
    }

    override fun bindListeners() {
        super.bindListeners()
        tvSearchCancel.setOnClickListener {
            onBackClick(
                this
            )
        }
        // Each tab's custom view comes from configureTab. Selecting a tab shows its indicator and
        // bolds its label; unselecting hides the indicator and sets the label back to normal
        // weight.
        tbSearch.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {}
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    if (tab.customView == null) return
                    tab.customView?.let {
                        val tvSelectView = it.findViewById<TextView>(R.id.tvSelectView)
                        tvSelectView.visibility = View.INVISIBLE
                        val color = Color.parseColor(StringDecoder.decode(""))
                        tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(color)
                        tab.customView?.findViewById<TextView?>(R.id.tvTabItem)
                            ?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    }
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (tab.customView == null) return
                    tab.customView?.let {
                        val tvSelectView = it.findViewById<TextView>(R.id.tvSelectView)
                        tvSelectView.visibility = View.VISIBLE

                        val color = Color.parseColor(StringDecoder.decode(""))
                        tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(color)
                        tab.customView?.findViewById<TextView?>(R.id.tvTabItem)
                            ?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    }
                }
            }
        )
        // Only the keyboard's search action runs a search and returns true to consume it. Other
        // actions return false, so default handling goes on.
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimming means input made only of spaces reaches doSearch as empty and shows the
                // toast.
                val keyWord = edtSearch.text.trim().toString()
                EventTracker3.instance.track(
                    StringDecoder.decode(""),
                    EventTracker3.instance.copy(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        keyWord
                    )
                )
                doSearch(keyWord)
                return@setOnEditorActionListener true
            }
            false
        }
        imgSearchHistoryDelete.setOnClickListener { onClearHistoryClick(this) }
        // Positions index into the adapter's data, which onGuessItemClick casts to
        // SearchGuessItem.
        guessAdapter.setOnItemClickListener { adapter, _, position ->
            onGuessItemClick(this, adapter, position)
        }
        historyAdapter.setOnItemClickListener { adapter, _, position ->
            onHistoryItemClick(this, adapter, position)
        }
        edtSearch.setOnClickListener { onEditClick(this) }
        imgSearchInputClear.setOnClickListener { onClearInputClick(this) }
        // Only afterTextChanged is used: it shows the clear button for non-empty text and hides it
        // otherwise.
        edtSearch.addTextChangedListener(
            object : TextWatcher {
                override
                fun afterTextChanged(s: Editable?) {
                    if (TextUtils.isEmpty(s.toString())) {
                        imgSearchInputClear.visibility = View.GONE
                    } else {
                        imgSearchInputClear.visibility = View.VISIBLE
                    }
                }

                override
                fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override
                fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
        )
        imgSetTransparentWallpaper.setOnClickListener { onSetTransparentClick(this) }
    }

    override fun initViews() {
        super.initViews()
        vpSearch.adapter = pagerAdapter
        // With two pages, a limit of one keeps the page next to the current one alive as well, so
        // both result pages stay built.
        vpSearch.offscreenPageLimit = 1
        // The mediator calls configureTab once for each pager position to build that tab's custom
        // view.
        tabLayoutMediator = TabLayoutMediator(tbSearch, vpSearch) { tab: TabLayout.Tab, position: Int ->
            configureTab(this, tab, position)
        }
        tabLayoutMediator.attach()
    }

    override fun onStatusChanged(status: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Type 0, or any type when shouldUseNaturalStyle is true, fills the field and searches with
     * guessName. A null or empty name does nothing. Otherwise type 1 opens TransparentActivity,
     * type 2 opens the touch wallpaper list, and other types do nothing.
     */
    private fun onGuessItemClick(activity: SearchActivity, adapter: BaseQuickAdapter<*, *>, position: Int) {
        val bean = adapter.data[position] as SearchGuessItem
        if (bean.type == 0 || AppUserState.instance.shouldUseNaturalStyle()) {
            val keyWord = bean.guessName
            if (!TextUtils.isEmpty(keyWord)) {
                activity.edtSearch.setText(keyWord)
                // Puts the cursor after the inserted keyword.
                activity.edtSearch.setSelection(keyWord!!.length)
                EventTracker3.instance.track(
                    StringDecoder.decode(""),
                    EventTracker3.instance.copy(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        keyWord
                    )
                )
                activity.doSearch(keyWord)
            }
            return
        }
        if (bean.type == 1) {
            activity.startActivity(
                Intent(
                    activity,
                    TransparentActivity::class.java
                )
            )
        } else if (bean.type == 2) {
            TouchWallpaperListAct.start(activity, PageTag.SEARCH)
        }
    }

    /**
     * Fills the field with the stored keyword and searches again. doSearch then moves that keyword
     * to the front of the saved history.
     */
    private fun onHistoryItemClick(activity: SearchActivity, adapter: BaseQuickAdapter<*, *>, position: Int) {
        val bean = adapter.data[position] as SearchHistoryBean
        val keyWord = bean.name
        if (!TextUtils.isEmpty(keyWord)) {
            activity.edtSearch.setText(keyWord)
            activity.edtSearch.setSelection(keyWord.length)
            activity.doSearch(keyWord)
        }
    }

    private fun doSearch(keyWord: String) {
        // An empty keyword only shows a toast. Progress, history and the fragments stay untouched.
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        val instance = AppUserState.instance
        // The progress view stays up until onMessageEvent sees results from both lists.
        instance.showProgress(StringDecoder.decode(""), 0, this)
        // The transparent-wallpaper banner appears only when the keyword contains the decoded text
        // and natural style is off.
        if (keyWord.contains(StringDecoder.decode("")) && !instance.shouldUseNaturalStyle()) {
            clTransparent.visibility = View.VISIBLE
        } else {
            clTransparent.visibility = View.GONE
        }
        // Clears both slots so the page choice in onMessageEvent waits for this search's two new
        // reports.
        searchState.reset()
        includeSearchPreView.visibility = View.GONE
        KeyboardUtils.hideSoftInput(edtSearch)
        // Hides the cursor until the user taps the field or clears it again.
        edtSearch.isCursorVisible = false
        // History is written before the fragments are asked to search.
        saveHistory(keyWord)
        // Only WallpaperList4SearchFragment items in the list receive the keyword.
        fragments.forEach {
            if (it is WallpaperList4SearchFragment) {
                it.search(keyWord)
            }
        }
    }

    /**
     * Moves the keyword to the front of the stored history and keeps at most ten entries. For
     * example, [a, b, c] with keyword b becomes [b, a, c], and an eleventh new keyword drops the
     * oldest entry. Only storage changes here; the history list on screen keeps the entries it
     * loaded.
     */
    private fun saveHistory(keyWord: String) {
        val bean = SearchHistoryBean()
        bean.name = keyWord
        val str = SPUtils.getInstance().getString(StringDecoder.decode(""))
        if (TextUtils.isEmpty(str)) {
            val list = ArrayList<SearchHistoryBean>()
            list += bean
            SPUtils.getInstance().put(StringDecoder.decode(""), GsonUtils.toJson(list))
        } else {
            val history = GsonUtils.fromJson<List<SearchHistoryBean>>(
                str,
                GsonUtils.getListType(
                    SearchHistoryBean::class.java
                )
            ).toMutableList()
            // Stops at the first match. Each save removes any existing copy first, so the stored
            // list holds at most one entry per keyword.
            var uniqueIndex = -1
            for (index in 0 until history.size) {
                if (keyWord == history[index].name) {
                    uniqueIndex = index
                    break
                }
            }
            if (uniqueIndex != -1) {
                history.removeAt(uniqueIndex)
            }
            history.add(0, bean)
            // Keep at most the 10 most recent entries
            SPUtils.getInstance()
                .put(
                    StringDecoder.decode(""),
                    if (history.size > 10) {
                        // subList(0, 10) keeps the ten newest entries, since the newest entry is
                        // always inserted at index 0.
                        GsonUtils.toJson(history.subList(0, 10))
                    } else {
                        GsonUtils.toJson(history)
                    }
                )
        }
    }

    /**
     * 清空搜索历史
     */
    private fun onClearHistoryClick(activity: SearchActivity) {
        // Writes an empty string, which loadHistory and saveHistory both treat as no history. The
        // adapter keeps its items; only the group is hidden.
        SPUtils.getInstance().put(StringDecoder.decode(""), "")
        activity.groupHistory.visibility = View.GONE
    }

    private fun onSetTransparentClick(activity: SearchActivity) {
        val intent = Intent(activity, TransparentActivity::class.java)
        activity.startActivity(intent)
    }

    private fun onBackClick(activity: SearchActivity) {
        activity.onBackPressed()
    }

    private fun onClearInputClick(activity: SearchActivity) {
        // Undoes the hidden cursor left by doSearch, then empties the field and opens the
        // keyboard.
        activity.edtSearch.isCursorVisible = true
        activity.edtSearch.setText("")
        KeyboardUtils.showSoftInput(activity.edtSearch)
    }

    private fun onEditClick(activity: SearchActivity) {
        // Brings back the cursor that doSearch hid.
        activity.edtSearch.isCursorVisible = true
    }

    private fun configureTab(activity: SearchActivity, tab: TabLayout.Tab, position: Int) {
        // Inflated without a parent because TabLayout attaches it when it is set as the tab's
        // customView.
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_mine_tab_item, null)
        val tabItem = activity.tabTitles[position]
        view.findViewById<TextView>(R.id.tvTabItem).text = tabItem
        // Each tab view stores its position in its tag.
        view.tag = position
        // Position 0 is styled as selected at build time because the pager opens on page 0. The
        // tab listener handles every later change.
        if (position == 0) {
            view.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
            val color = Color.parseColor(StringDecoder.decode(""))
            view.findViewById<TextView>(R.id.tvTabItem).setTextColor(color)
            view.findViewById<TextView?>(R.id.tvTabItem)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            val color = Color.parseColor(StringDecoder.decode(""))
            view.findViewById<TextView>(R.id.tvTabItem).setTextColor(color)
        }
        tab.customView = view
    }

    override fun initRecyclerViews() {
        // Suggestions are laid out in a vertical grid with two columns.
        rcvGuessList.layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        rcvGuessList.adapter = guessAdapter
        // History chips fill each row from the left and wrap onto new rows instead of scrolling.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START
        rcvSearchHistoryList.layoutManager = layoutManager
        rcvSearchHistoryList.adapter = historyAdapter
    }
}
