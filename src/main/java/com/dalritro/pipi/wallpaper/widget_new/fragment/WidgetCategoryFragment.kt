/*
 * Shows one category's widgets in a six-span grid with pull-to-refresh, reports page entry, item
 * exposure and taps through EventTracker3, and opens a matching detail screen when an item is
 * tapped. The host sets categoryCode, sourcePage and the super-widget flags before loading.
 * requestWidgets asks the lazily built WidgetController for data, and its onWidgetsLoaded callback
 * picks this category's group, filters it for VIP users and hands it to the adapter. The exposure
 * listener reads the same adapter data by position, so it is reset before each load and
 * rescheduled after each load and whenever the fragment becomes visible.
 */
package com.dalritro.pipi.wallpaper.widget_new.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandMainActivity
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetListDto
import com.dalritro.pipi.wallpaper.widget_new.act.AirpodsMainAct
import com.dalritro.pipi.wallpaper.widget_new.act.SuperWidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.adapter.WidgetCategoryListAdapter
import com.dalritro.pipi.wallpaper.widget_new.utils.ItemExposureOnScrollListener
import unnamed.AppUserState
import unnamed.EventTracker3
import unnamed.StringDecoder
import unnamed.WidgetController
import unnamed.WidgetListListener2

/**
 * 组件分类页面
 *
 */
class WidgetCategoryFragment : BaseFragment(), WidgetListListener2 {
    /**
     * When true, a tap on the super-widget path opens the edit detail with selectedPosition; this
     * flag is checked before superWidgetPreview.
     */
    var superWidgetEdit: Boolean = false
    var superWidgetPreview = false
    /**
     * Empty until setCategoryCode is called; it both selects the group out of the loaded list and
     * decides how taps are routed.
     */
    private var categoryCode = ""

    /** 点击进入的来源 */
    var sourcePage: String = ""

    /** 用于区分，记录当前是那个组件进入的编辑页面 */
    var selectedPosition: Int = -1
    override fun getLayoutId() = R.layout.fragment_widget_category

    // 曝光上报监听
    private val exposureListener = object : ItemExposureOnScrollListener<String>() {
        // The adapter is read only when these callbacks run, so using it works although the lazy
        // adapter property is declared further down.
        override fun getItemCount(): Int = adapter.data.size
        override fun getExposureInfo(position: Int): Pair<Boolean, String?> {
            // An item counts only when its widgetCode, with null read as empty, differs from a
            // decoded constant; a position outside the list yields false and no key.
            if (position < 0 || position >= adapter.data.size) return false to null
            val item = adapter.data[position]
            val key = item.widgetCode ?: ""
            val isValid = key != StringDecoder.decode("")
            return isValid to key
        }

        override fun onItemExposed(position: Int, key: String) {
            if (position < 0 || position >= adapter.data.size) return
            val item = adapter.data[position]

            // Tags come from vipStatus (only values 1 and 2 add one) and from label, and are
            // joined into type5; an item matching neither leaves type5 empty.
            val m = mutableListOf<String>()
            when (item.vipStatus) {
                1 -> m.add(StringDecoder.decode(""))
                2 -> m.add(StringDecoder.decode(""))
            }
            when (item.label) {
                StringDecoder.decode("") -> m.add(StringDecoder.decode(""))
                StringDecoder.decode("") -> m.add(StringDecoder.decode(""))
            }

            EventTracker3.track(
                event = StringDecoder.decode(""),
                params = EventTracker3.copy(
                    type1 = StringDecoder.decode(""),
                    type2 = StringDecoder.decode(""),
                    type3 = StringDecoder.decode(""),
                    type4 = StringDecoder.decode(""),
                    type5 = m.joinToString(StringDecoder.decode("")),
                    type11 = item.widgetCode.orEmpty()
                )
            )
        }
    }

    /**
     * Created on the first requestWidgets call; registering the fragment here is what routes
     * onWidgetsLoaded back to it.
     */
    private val presenter: WidgetController by lazy {
        WidgetController().apply {
            setWidgetListListener(this@WidgetCategoryFragment)
        }
    }
    private val adapter: WidgetCategoryListAdapter by lazy { WidgetCategoryListAdapter.create() }

    // 设置分类code
    fun setCategoryCode(category: String) {
        this.categoryCode = category
    }

    fun getCategoryCode2(): String {
        return categoryCode
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlWidget)
            .setRefreshHeader(ClassicsHeader(requireContext()))
        val rvWidget = requireView().findViewById<RecyclerView>(R.id.rvWidget)
        // Six spans per row: a span size of 3 puts two items in a row, 2 puts three, 4 leaves room
        // for one 2-span item, and 6 fills the row.
        val gridLayoutManager = GridLayoutManager(requireContext(), 6)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Positions past the end of the data and items that are not WidgetInfoBean get a span
            // size of 0.
            override fun getSpanSize(position: Int): Int {
                // 做一次保护，防止越界
                if (position >= adapter.data.size) return 0

                val item: WidgetInfoBean = adapter.data[position] as? WidgetInfoBean ?: return 0
                // The island and Airpods checks come first, so those items get 3 spans whatever
                // their wide and height.
                return when {
                    // 桌面灵动岛, 一排2个
                    item.isDesktopIsland() -> 3
                    item.isAirpods() -> 3

                    // 2x2
                    item.wide == 2 && item.height == 2 -> 2
                    // A 1x2 item takes the same 2 spans as a 2x2 one, so three of them fit in a
                    // row.
                    item.wide == 1 && item.height == 2 -> 2

                    // 2x1
                    item.wide == 2 && item.height == 1 -> 2

                    // 4x2
                    item.wide == 4 && item.height == 2 -> 4

                    // 4x4
                    item.wide == 4 && item.height == 4 -> 3

                    // 3x6
                    item.wide == 3 && item.height == 6 -> 3

                    // 其它占满一行
                    else -> 6
                }
            }
        }

        rvWidget.layoutManager = gridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvWidget).adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlWidget).setOnRefreshListener {
            // Pull-to-refresh is one of the two places in this class that starts a load.
            requestWidgets()
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            if (position >= adapter.data.size) return@setOnItemClickListener
            val item = adapter.data[position] as? WidgetInfoBean ?: return@setOnItemClickListener
            // A tap on an item whose widgetCode equals a decoded constant is dropped before any
            // report or navigation.
            if (item.widgetCode == StringDecoder.decode("")) return@setOnItemClickListener

            val m = mutableListOf<String>()
            when (item.vipStatus) {
                1 -> m.add(StringDecoder.decode(""))
                2 -> m.add(StringDecoder.decode(""))
            }
            when (item.label) {
                StringDecoder.decode("") -> m.add(StringDecoder.decode(""))
                StringDecoder.decode("") -> m.add(StringDecoder.decode(""))
            }

            EventTracker3.track(
                event = StringDecoder.decode(""),
                params = EventTracker3.copy(
                    type1 = StringDecoder.decode(""),
                    type2 = StringDecoder.decode(""),
                    type3 = StringDecoder.decode(""),
                    type4 = StringDecoder.decode(""),
                    type5 = m.joinToString(StringDecoder.decode("")),
                    type11 = item.widgetCode.orEmpty()
                )
            )

            // Non-super widgets go to the normal screens unless categoryCode equals this decoded
            // constant; that category and every super widget go to SuperWidgetDetailAct.
            if (categoryCode != StringDecoder.decode("") && !item.isSuperWidget()) {

                // Either the category code or the item type can select a screen; the island check
                // runs before the Airpods one, so an item that is both opens the island screen.
                if (categoryCode == StringDecoder.decode("") || item.isDesktopIsland()) {
                    val widgetId = item.widgetCode ?: ""
                    DesktopIslandMainActivity.startWithArgs(requireContext(), sourcePage, widgetId)

                } else if (categoryCode == StringDecoder.decode("") || item.isAirpods()) {
                    val widgetId = item.widgetCode ?: ""
                    AirpodsMainAct.startWithExtras(requireContext(), widgetId, sourcePage)

                } else {
                    WidgetDetailAct.startFromWidgetInfo(requireContext(), sourcePage, item)
                }
            } else {
                // A null widgetCode is passed on as an empty id.
                val widgetId = item.widgetCode ?: ""
                // 打开详情页
                if (superWidgetEdit) {
                    // Edit mode wins when both flags are set; only this branch passes
                    // selectedPosition, which stays -1 unless the host sets it.
                    SuperWidgetDetailAct.startWithPosition(requireContext(), selectedPosition, widgetId)
                } else if (superWidgetPreview) {
                    SuperWidgetDetailAct.startWithType(requireContext(), widgetId)
                } else {
                    SuperWidgetDetailAct.startWithCodeAndTitle(requireContext(), widgetId, sourcePage)
                }
            }
        }

        // 绑定滚动监听
        requireView().findViewById<RecyclerView>(R.id.rvWidget).addOnScrollListener(exposureListener)
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // 进入页面上报
        EventTracker3.track(
            event = StringDecoder.decode(""),
            params = EventTracker3.copy(
                type1 = StringDecoder.decode(""),
                type2 = StringDecoder.decode(""),
                type4 = StringDecoder.decode(""),
                type6 = sourcePage,
            )
        )

        // The view is null-checked here, so a visibility call without a view still sends the entry
        // event but skips the exposure refresh.
        val rv = view?.findViewById<RecyclerView>(R.id.rvWidget) ?: return
        exposureListener.scheduleRefresh(rv)

    }

    /**
     * Left empty; page changes need no handling in this fragment.
     */
    override fun onPageSelected(position: Int) {}

    override fun bindListener() {
        super.bindListener()
        // Loads on its own only in super-widget preview or edit mode and for one decoded category;
        // in any other case data is requested only by pull-to-refresh.
        if ((superWidgetPreview || superWidgetEdit) && categoryCode == StringDecoder.decode("")) {
           requestWidgets()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun requestWidgets() {
        // The exposure listener is reset before every request, ahead of the list that is about to
        // replace the current one.
        exposureListener.reset()
        presenter.loadWidgetList(categoryCode)
    }

    override fun onWidgetsLoaded(widgetListDto: WidgetListDto) {
        // The refresh indicator is finished before the data is checked, so it stops even when no
        // group matches.
        requireView().findViewById<SmartRefreshLayout>(R.id.srlWidget).finishRefresh()
        // Only the first group whose categoryCode equals this fragment's is used; a null group
        // list or no match shows an empty grid.
        val widgets = widgetListDto.widgetInfoList?.find {
            it.categoryCode == getCategoryCode2()
        }?.widgetList.orEmpty()
        showWidgets(widgets)

        val rv = requireView().findViewById<RecyclerView>(R.id.rvWidget)
        // Rescheduled after the new data is set, so exposure checks run against the new items.
        exposureListener.scheduleRefresh(rv)
    }

    fun showWidgets(widgetItems: List<WidgetInfoBean>) {
        var list = widgetItems
        // 会员账号过滤掉特定组件
        if (AppUserState.isAnyVip()) {
            list = list.filter {
                it.widgetCode != StringDecoder.decode("")
            }
        }
        // The filtered list is copied into a new ArrayList before it is handed to the adapter.
        adapter.setWidgets(ArrayList(list))
    }
}
