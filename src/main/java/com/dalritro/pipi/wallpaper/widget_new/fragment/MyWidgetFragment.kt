/*
 * Shows a vertical list of widget configurations and handles taps according to the current mode.
 * In edit mode a tap passes the chosen config and appWidgetId to NewAppWidgetManager.removeWidget
 * and leaves for the home screen. In normal mode taps open details, delete after a confirmation
 * dialog, or ask the launcher to pin the widget. WidgetController loads the list by category or by
 * tag using source, and hands it back through setItems. An EventBus subscription cancels the pin
 * timeout on ActionEvent and reloads the list on a matching WeatherData. enterEditMode should run
 * before initListener and bindListener, since both read mode once to choose listeners and the
 * loading call.
 */
package com.dalritro.pipi.wallpaper.widget_new.fragment

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.dialog.CustomDialog
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.adapter.MyWidgetAdapter
import com.dalritro.pipi.wallpaper.widget_new.utils.ItemExposureOnScrollListener
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.layout_fragment_my_widget.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionEvent
import unnamed.ConfigEntity
import unnamed.EventTracker3
import unnamed.ItemListListener
import unnamed.PageNavigator
import unnamed.ResultCallback3
import unnamed.StringDecoder
import unnamed.WeatherData
import unnamed.WidgetController
import unnamed.WidgetHelper
import unnamed.WidgetSizeHelper

class MyWidgetFragment : BaseFragment(), ItemListListener {
    /**
     * Host widget id used in edit mode; while it stays 0, edit-mode item taps do nothing.
     */
    var appWidgetId: Int = 0
    /**
     * Read when the adapter is first created, and again for loading, tracking and WeatherData
     * matching. Set it before initView, because initView creates the adapter.
     */
    var source: String = StringDecoder.decode("")
    /**
     * If mode matches neither EDIT_MODE nor NORMAL_MODE, item and child taps do nothing, the add
     * button only goes back, and bindListener loads by tag.
     */
    private var mode: String = StringDecoder.decode("")
    /**
     * Creating the controller registers this fragment as its listener, so setItems receives
     * whatever the controller loads.
     */
    private val presenter: WidgetController by lazy { WidgetController().also { it.setRecordListener2(this) } }
    /**
     * Built with the value of source at first access and not rebuilt, so later changes to source
     * never reach the adapter.
     */
    private val adapter: MyWidgetAdapter by lazy { MyWidgetAdapter(source) }

    /**
     * Bound to the main looper so the pin timeout runs on the UI thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    // Posted after a pin request; cancelled when an ActionEvent arrives or the view is destroyed
    private val pinOverTimeRunnable by lazy {
        // Runs five seconds after a pin request unless cancelled. It navigates only if mode still
        // equals the compared value when it fires.
        Runnable {
            if (mode == StringDecoder.decode("")) {
                PageNavigator.navigate(requireContext())
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_fragment_my_widget

    override fun initView() {
        super.initView()

        // Reading adapter here triggers its lazy creation with the current source.
        rvWidget.apply {
            layoutManager = LinearLayoutManager(this@MyWidgetFragment.context, RecyclerView.VERTICAL, false)
            adapter = this@MyWidgetFragment.adapter
        }
    }

    override fun initListener() {
        // BaseQuickAdapter only reports child clicks for views registered here, so a new clickable
        // child view must be added to this list.
        adapter.addChildClickViewIds(R.id.tvInstallation, R.id.ivDelete, R.id.tvWatchMore)
        adapter.setOnItemClickListener { adapter, view, position -> handleItemClick(adapter, view, position) }
        adapter.setOnItemChildClickListener { adapter, view, position -> handleItemChildClick(adapter, view, position) }
        tvGoToAdd.setOnClickListener { handleAddClick(it) }

        // Chosen once, so entering edit mode after this call adds no exposure tracking.
        if (mode == EDIT_MODE) {
            // 添加滚动监听器
            rvWidget.addOnScrollListener(object : ItemExposureOnScrollListener<Int>() {
                override fun getItemCount(): Int = adapter.data.size

                // Returns a flag plus an exposure key. Out-of-range positions, and items whose
                // code equals the compared value, report not exposable; any other item reports its
                // id.
                override fun getExposureInfo(position: Int): Pair<Boolean, Int?> {
                    if (position >= 0 && position < adapter.data.size) {
                        val item = adapter.data[position]
                        if (item.code == StringDecoder.decode("")) {
                            return Pair(false, null)
                        }
                        return Pair(true, item.id)
                    }
                    return Pair(false, null)
                }

                override fun onItemExposed(position: Int, item: Int) {
                    // Checked again because the list may change between the exposure check and
                    // this callback.
                    if (position >= 0 && position < adapter.data.size) {
                        val widget = adapter.data[position]
                        EventTracker3.track(
                            StringDecoder.decode(""),
                            EventTracker3.createEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                widget_submodel = WidgetSizeHelper.resolveKey(source),
                                widget_id = widget.code
                            )
                        )
                    }
                }
            })
        }
    }

    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val datas = adapter.data
        // Requires both edit mode and a nonzero host widget id; any other combination falls
        // through to the normal-mode branch.
        if (this@MyWidgetFragment.mode == EDIT_MODE && this@MyWidgetFragment.appWidgetId != 0) {
            // Guards against taps on positions past the current data, such as during a refresh.
            if (position >= datas.size) return
            val item = datas[position] as? ConfigEntity ?: return
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.createEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    widget_submodel = WidgetSizeHelper.resolveKey(this@MyWidgetFragment.source),
                    widget_id = item.code
                )
            )
            // Tracking comes first, then the widget call, and goHome last, because goHome finishes
            // the host activity.
            NewAppWidgetManager.removeWidget(requireContext(), item, this@MyWidgetFragment.appWidgetId)
            goHome()
        } else if (this@MyWidgetFragment.mode == NORMAL_MODE) {
            if (position >= datas.size) {
                return
            }
            val item = datas[position] as? ConfigEntity ?: return
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.createEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    widget_id = item.code
                )
            )
            // Normal mode opens the detail screen for the tapped config.
            WidgetDetailAct.startFromAppWidget(requireContext(), item)
        }
    }

    private fun handleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Non-ConfigEntity rows are ignored, so no branch below runs for them.
        val item = adapter.data[position] as? ConfigEntity ?: return
        when (view.id) {
            R.id.ivDelete -> {
                if (this@MyWidgetFragment.mode == NORMAL_MODE) {
                    EventTracker3.track(
                        StringDecoder.decode(""),
                        EventTracker3.createEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            widget_name = item.name,
                            widget_id = item.code
                        )
                    )
                    val dialogBuilder = XPopup.Builder(requireContext())
                    // The callback value decides the outcome. 0 counts as confirmed: it tracks and
                    // asks the controller to refresh by this item's code. Any other value, for
                    // example 1, records a tracking event and leaves the list unchanged.
                    val dialog = CustomDialog(
                        requireActivity(),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        object : ResultCallback3<Int> {
                            override fun call(`object`: Int) {
                                if ((`object` as Number).toInt() == 0) {
                                    EventTracker3.track(
                                        StringDecoder.decode(""),
                                        EventTracker3.createEvent(
                                            StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            widget_name = item.name,
                                            widget_id = item.code
                                        )
                                    )
                                    presenter.refreshWidgetsByCode(item, this@MyWidgetFragment.source)
                                } else {
                                    EventTracker3.track(
                                        StringDecoder.decode(""),
                                        EventTracker3.createEvent(
                                            StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            widget_name = item.name,
                                            widget_id = item.code
                                        )
                                    )
                                }
                            }
                        })
                    dialogBuilder
                        .asCustom(dialog)
                        .show()
                }
            }

            R.id.tvInstallation -> {
                if (this@MyWidgetFragment.mode == NORMAL_MODE) {
                    EventTracker3.track(
                        StringDecoder.decode(""),
                        EventTracker3.createEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            widget_name = item.name,
                            widget_id = item.code
                        )
                    )
                    // When pinning is supported, the timeout is posted after the request. If no
                    // ActionEvent arrives within 5000 ms, the runnable may navigate. Removing
                    // callbacks clears every pending post of this same runnable, so repeated taps
                    // are all cancelled together.
                    if (WidgetHelper.isPinWidgetSupported) {
                        NewAppWidgetManager.requestPinAppWidget(requireContext(), item)
                        mainHandler.postDelayed(pinOverTimeRunnable, 5 * 1000L)
                    } else {
                        // Without pin support the user is sent straight to the navigator page.
                        PageNavigator.navigate(requireContext())
                    }
                }
            }

            R.id.tvWatchMore -> {
                if (this@MyWidgetFragment.mode == EDIT_MODE) {
                    EventTracker3.track(
                        StringDecoder.decode(""),
                        EventTracker3.createEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    )
                    // A running MainActivity is brought forward with CLEAR_TOP, which drops
                    // activities above it. Otherwise the launcher activity is started with
                    // CLEAR_TASK.
                    if (MainActivity.isMainRunning()) {
                        val intent = Intent(requireContext(), MainActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                        startActivity(intent)
                    } else {
                        val intent = Intent(requireContext(), MyLauncherActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Starts an intent with a decoded action and category in a new task, then finishes the host
     * activity so it is not left behind.
     */
    private fun goHome() {
        val intent = Intent(StringDecoder.decode("")).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addCategory(StringDecoder.decode(""))
        }
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Tracking happens only in normal mode, but every mode ends by performing back navigation on
     * the host activity.
     */
    private fun handleAddClick(view: View) {
        if (this@MyWidgetFragment.mode == NORMAL_MODE) {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.createEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    widget_submodel = WidgetSizeHelper.resolveKey(this@MyWidgetFragment.source)
                )
            )
        }
        requireActivity().onBackPressed()
    }

    /**
     * Also called by the WeatherData subscriber to reload the list after a matching change.
     */
    override fun bindListener() {
        if (mode == EDIT_MODE) {
            presenter.loadWidgetsByCategory(source)
        } else {
            presenter.loadWidgetsByTag(source)
        }
    }

    /**
     * Edits the list it is given. In edit mode one extra entry is appended before the empty check,
     * so the list is never empty there. For example, zero loaded items become one row and rvWidget
     * stays visible.
     */
    override fun setItems(it: ArrayList<ConfigEntity>) {
        if (mode == EDIT_MODE) {
            it.add(ConfigEntity(code = StringDecoder.decode(""), name = StringDecoder.decode("")))
        }
        if (it.isEmpty()) {
            llEmpty.visibility = View.VISIBLE
            rvWidget.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rvWidget.visibility = View.VISIBLE
        }
        // Replaces the adapter's data with this list; the list is not copied first.
        adapter.setNewData(it)
    }

    override fun initOnce() {
        // Paired with the unregister in onDestroy, not onDestroyView, so events keep arriving
        // while the fragment object lives.
        EventBus.getDefault().register(this)
    }

    override fun onPageChanged(page: Int) {
    }

    fun enterEditMode() {
        // Sets both this fragment's mode and the adapter's flag; touching adapter here creates it
        // if needed.
        mode = EDIT_MODE
        adapter.setEditMode(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending timeout so it cannot call requireContext after the view is gone.
        mainHandler.removeCallbacks(pinOverTimeRunnable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(fd: ActionEvent) {
        // Any ActionEvent cancels a pending pin timeout, whatever its contents.
        mainHandler.removeCallbacks(pinOverTimeRunnable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(wd: WeatherData) {
        // 页面刷新
        if (WidgetSizeHelper.matchesTarget(wd, source)) {
            // Only events that WidgetSizeHelper matches to this fragment's source trigger a
            // reload.
            bindListener()
        }
    }

    companion object {
        /**
         * Mode values compared against mode throughout; exposed as static fields for Java callers.
         */
        @JvmField
        val EDIT_MODE: String = StringDecoder.decode("")

        @JvmField
        val NORMAL_MODE: String = StringDecoder.decode("")
    }
}
