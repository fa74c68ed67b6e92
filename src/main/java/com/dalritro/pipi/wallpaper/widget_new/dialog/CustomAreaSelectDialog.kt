/*
 * A bottom popup for picking an area, either from a three-column grid of hot areas or by typing a
 * keyword that filters a full area list, both parsed from JSON assets when the popup is created.
 * Tapping any row converts it to a LocationBean tagged with a source code (2 for the hot grid, 3
 * for search results), hands it to the listener and dismisses the popup. Text changes switch
 * between the hot group and the search group through showSearchMode, which also shows the
 * current-location row when selectedLocation is set. Dismissing clears the keyword so the next
 * showing starts in hot mode.
 */
package com.dalritro.pipi.wallpaper.widget_new.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationSelectBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CustomEditText
import unnamed.EventTracker3
import unnamed.StringDecoder

@SuppressLint("ViewConstructor")
class CustomAreaSelectDialog(context: Context, private val listener: OnLocationSelectListener) : BaseBottomPopupView(context) {

    /**
     * The full parsed list, filled once in onCreate; every search filters this list rather than
     * the adapter data.
     */
    private val allAreas = mutableListOf<LocationSelectBean>()
    private val hotAdapter = HotAreaAdapter()
    private val searchAdapter = SearchAreaAdapter()

    /**
     * Unlock details come from WidgetDetailAct.fetchUnlockInfo(), which is called once per field;
     * any missing value falls back to empty text.
     */
    private fun reportEvent(
        eventName: String,
        pageName: String = StringDecoder.decode(""),
        extraInfo: String = ""
    ) {
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.buildEvent(
                page = StringDecoder.decode(""),
                subPage = StringDecoder.decode(""),
                event = eventName,
                pageName = pageName,
                extInfo = extraInfo,
                unlockWay = WidgetDetailAct.fetchUnlockInfo()?.unlockWay?:"",
                currWidgetCode = WidgetDetailAct.fetchUnlockInfo()?.weakAct?.get()?.resolveDisplayText()?:"",
                widgetCode = WidgetDetailAct.fetchUnlockInfo()?.currentWidgetCode?:"",
            )
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_widget_area_select
    }

    interface OnLocationSelectListener {
        fun onLocationSelected(location: LocationBean)
    }

    override fun onShow() {
        super.onShow()
        reportEvent(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.rvHot).layoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.rvHot).adapter = hotAdapter
        findViewById<RecyclerView>(R.id.rvSearch).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rvSearch).adapter = searchAdapter
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        // Every text change re-runs filterAreas, so the visible group follows the keyword as it is
        // typed or cleared.
        findViewById<CustomEditText>(R.id.etSearch).setOnTextChangeListener(object : CustomEditText.OnTextChangeListener {
            override fun onTextChange(text: String) {
                filterAreas(text)
            }
        })
        // Returning false leaves the touch to the edit text itself, so focus and the cursor still
        // work; the listener only logs on ACTION_DOWN.
        findViewById<CustomEditText>(R.id.etSearch).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) reportEvent(StringDecoder.decode(""))
            false
        }
        hotAdapter.setOnItemClickListener { _, _, position ->
            val item = hotAdapter.data[position]
            // Source code 2 marks a hot-grid pick; the search list passes 3 to the same selectArea
            // call.
            selectArea(item, 2)
            dismiss()
            // Logged after dismiss, with the tapped district name as extra info.
            reportEvent(StringDecoder.decode(""), extraInfo = item.districtCn)
        }
        searchAdapter.setOnItemClickListener { _, _, position ->
            selectArea(searchAdapter.data[position], 3)
            dismiss()
        }
        // showSearchMode(false) runs last so the hot group is visible and a location set before
        // creation appears in the current row.
        loadHotAreas()
        loadAllAreas()
        showSearchMode(false)
    }

    override fun onDismiss() {
        super.onDismiss()
        // filterAreas("") restores hot mode and empties the search list before the field text is
        // cleared.
        filterAreas("")
        findViewById<CustomEditText>(R.id.etSearch).setText("")
    }

    private fun loadHotAreas() {
        val json = ResourceUtils.readAssets2String(StringDecoder.decode(""))
        val type = object : TypeToken<List<LocationSelectBean>>() {}.type
        val hotList = GsonUtils.fromJson<List<LocationSelectBean>>(json, type)
        hotAdapter.setList(ArrayList(hotList))
    }

    private fun loadAllAreas() {
        val json = ResourceUtils.readAssets2String(StringDecoder.decode(""))
        val type = object : TypeToken<List<LocationSelectBean>>() {}.type
        val list: List<LocationSelectBean> = GsonUtils.fromJson(json, type)
        // Clearing first keeps a repeated load from duplicating entries.
        allAreas.clear()
        allAreas.addAll(list)
    }

    /**
     * An empty keyword returns to hot mode; otherwise the list keeps areas whose searchCn contains
     * the keyword as a case-sensitive substring. For example, with searchCn values "ab" and "bc",
     * the keyword "b" matches both and "a" matches only the first.
     */
    private fun filterAreas(keyword: String) {
        if (keyword.isEmpty()) {
            showSearchMode(false)
            searchAdapter.setList(ArrayList())
        } else {
            showSearchMode(true)
            val list = allAreas.filter {
                it.searchCn.contains(keyword)
            }
            searchAdapter.setList(ArrayList(list))
        }
    }

    private fun showSearchMode(isSearch: Boolean) {
        if (isSearch) {
            findViewById<Group>(R.id.gpHot).visibility = View.GONE
            findViewById<Group>(R.id.gpSearch).visibility = View.VISIBLE
        } else {
            findViewById<Group>(R.id.gpHot).visibility = View.VISIBLE
            findViewById<Group>(R.id.gpSearch).visibility = View.GONE
            // The current-location row is hidden when no location has been set; otherwise its text
            // is a prefix plus cityAndDistrict().
            findViewById<ConstraintLayout>(R.id.cl1).visibility = if (selectedLocation != null) View.VISIBLE else View.GONE
            selectedLocation?.let {
                findViewById<TextView>(R.id.tvCurrent).text = StringDecoder.decode("") + it.cityAndDistrict()
            }
        }
    }

    private var selectedLocation: LocationBean? = null

    /**
     * Before onCreate the value is only stored, and onCreate applies it; afterwards the row is
     * refreshed at once, which also resets the popup to hot mode.
     */
    fun setSelectedLocation(location: LocationBean) {
        selectedLocation = location
        // Refresh the current-location row only once the views exist
        if (popupContentView != null) {
            showSearchMode(false)
        }
    }

    private fun selectArea(area: LocationSelectBean, type: Int) {
        // The type code is passed straight to toLocationBean so the listener can tell which list
        // the pick came from.
        listener.onLocationSelected(area.toLocationBean(type))
    }

    // Hot Area Adapter
    class HotAreaAdapter : BaseQuickAdapter<LocationSelectBean, BaseViewHolder>(R.layout.item_widget_area_select_hot, null) {
        /**
         * Rows bind only when the item layout's root view is a TextView; for any other root
         * nothing is set.
         */
        override fun convert(holder: BaseViewHolder, item: LocationSelectBean) {
            (holder.itemView as? TextView)?.let {
                it.text = item.districtCn
            } ?: return
        }
    }

    // Search Area Adapter
    class SearchAreaAdapter : BaseQuickAdapter<LocationSelectBean, BaseViewHolder>(R.layout.item_widget_area_select_search, null) {
        /**
         * Search rows show searchCn, the same field that filterAreas matches against, so the
         * matched text is visible.
         */
        override fun convert(holder: BaseViewHolder, item: LocationSelectBean) {
            (holder.itemView as? TextView)?.let {
                it.text = item.searchCn
            } ?: return
        }
    }
}
