/*
 * A screen where the user builds rows that each pair an app with a replacement name and icon, then
 * hands every complete row to ShortcutsManager as pending apps. The rows are CustomizeQuickBean
 * items held by the adapter. The activity implements ItemStore and attaches itself to the adapter,
 * so row edits come back through updateItem, clearItem and addEmptyItem. initData registers with
 * EventBus and ShortcutsManager and adds the footer row, and onDestroy unregisters both.
 * bindListeners depends on the footer that initData inflates.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.animation.Animator
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import com.dalritro.pipi.wallpaper.theme.RequestShortcutPermissionDialog
import com.dalritro.pipi.wallpaper.theme.guide.CustomizeIconDialog
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventTracker3
import unnamed.ItemStore
import unnamed.PageNavigator
import androidx.core.content.pm.ShortcutManagerCompat
import unnamed.StringDecoder
import unnamed.TypeCode

/**
 * @desc   : 用户自定义快捷方式
 */
class UserCustomizeQuickIconActivity : BaseActivity(), ItemStore {
    private val adapter = CustomizeQuickIconAdapter(this)
    /**
     * Footer row holding the add button. It is set in initData and dereferenced with !! in
     * bindListeners, so bindListeners throws if it runs before initData.
     */
    private var loadMoreView: View? = null

    override fun getLayoutId(): Int = R.layout.activity_user_customize_quick_icon

    override fun isFullScreen(): Boolean = false

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
        ShortcutsManager.register(this)
        loadMoreView = LayoutInflater.from(this).inflate(R.layout.layout_user_customize_quick_icon_load_more, null)
        // The footer sits after the data rows, so the add button always follows the last row
        // however many rows exist.
        adapter.addFooterView(loadMoreView!!)
        // Gives the adapter a reference back to this activity, which is how row edits reach the
        // ItemStore overrides below.
        adapter.attachActivity(this)
    }

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.customizeQuickIconRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@UserCustomizeQuickIconActivity, LinearLayoutManager.VERTICAL, false)
            adapter = this@UserCustomizeQuickIconActivity.adapter
        }
        // Underlines the whole hint text; tapping it opens the shortcut permission dialog bound
        // below.
        SpanUtils.with(findViewById(R.id.hintTextView)).append(StringDecoder.decode("")).setUnderline().create()
        loadTutorial()
    }

    override fun bindListeners() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            finish()
        }
        // Records a tracking event first, then builds the pending shortcuts from the current rows.
        findViewById<TextView>(R.id.customizeQuickIconConfirm).setOnClickListener {
            EventTracker3.trackEvent(
                StringDecoder.decode(""),
                EventTracker3.buildEventParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            createShortcuts()
        }

        loadMoreView!!.findViewById<ImageView>(R.id.addAppIconView).setOnClickListener {
            EventTracker3.trackEvent(
                StringDecoder.decode(""),
                EventTracker3.buildEventParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // Adds a row, following the rules in addEmptyItem.
            addEmptyItem()
        }
        findViewById<TextView>(R.id.hintTextView).setOnClickListener {
            EventTracker3.trackEvent(
                StringDecoder.decode(""),
                EventTracker3.buildEventParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            XPopup.Builder(this).asCustom(RequestShortcutPermissionDialog(this)).show()
        }
        findViewById<FrameLayout>(R.id.customizeQuickIconTutorial).setOnClickListener {
            EventTracker3.trackEvent(
                StringDecoder.decode(""),
                EventTracker3.buildEventParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            PageNavigator.navigateTo(this, true)
        }
    }

    /**
     * Runs only when the launcher supports pinned shortcuts. In that case it hides the tutorial
     * entry and shows a guide dialog that ignores outside taps. If the dialog reports true, the
     * Lottie animation plays and the entry returns only when the animation ends. If it reports
     * false, the entry returns at once. When pinning is unsupported, the entry keeps its layout
     * visibility.
     */
    private fun loadTutorial() {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
            findViewById<FrameLayout>(R.id.customizeQuickIconTutorial).visibility = View.GONE
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(CustomizeIconDialog(this) {
                    if (it) {
                        findViewById<LottieAnimationView>(R.id.guideEndAnimation).visibility = View.VISIBLE
                        // The listener is added on each true result, so only the end callback does
                        // any work.
                        findViewById<LottieAnimationView>(R.id.guideEndAnimation).addAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator?) {
                            }

                            override fun onAnimationEnd(animation: Animator?) {
                                findViewById<LottieAnimationView>(R.id.guideEndAnimation).visibility = View.GONE
                                findViewById<FrameLayout>(R.id.customizeQuickIconTutorial).visibility = View.VISIBLE
                            }

                            override fun onAnimationCancel(animation: Animator?) {
                            }

                            override fun onAnimationStart(animation: Animator?) {
                            }

                        })
                        findViewById<LottieAnimationView>(R.id.guideEndAnimation).playAnimation()
                    } else {
                        findViewById<FrameLayout>(R.id.customizeQuickIconTutorial).visibility = View.VISIBLE
                    }

                })
                .show()
        }
    }

    /**
     * Turns each complete row into an AppInfoBean and ignores incomplete ones. For example, with
     * three rows where one lacks appIcon, two beans go to ShortcutsManager.setPendingApps. With no
     * complete rows, a toast is shown and setPendingApps is not called.
     */
    private fun createShortcuts() {
        val list = mutableListOf<AppInfoBean>()
        adapter.data.forEach {
            if (isBeanComplete(it)) {
                list.add(AppInfoBean().apply {
                    // Stamps each bean with the current time in milliseconds.
                    themeId = System.currentTimeMillis()
                    // The !! operators cannot fail here because isBeanComplete already rejected
                    // empty names and package names.
                    label = it.themeAppName!!
                    packageName = it.appPackName!!
                    icon = BitmapDrawable(resources, it.themeAppIcon)
                })
            }
        }

        if (list.size >= 1) {
            ShortcutsManager.setPendingApps(list)
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    /**
     * A row counts as complete only if all five fields are filled. appName and appIcon are checked
     * even though createShortcuts copies only the package, theme name and theme icon.
     */
    private fun isBeanComplete(bean: CustomizeQuickBean): Boolean {
        if (TextUtils.isEmpty(bean.appPackName)) return false
        if (TextUtils.isEmpty(bean.themeAppName)) return false
        if (TextUtils.isEmpty(bean.appName)) return false
        if (bean.themeAppIcon == null) return false
        if (bean.appIcon == null) return false
        return true
    }

    /**
     * Merges a partial update into the existing row at index. Only non-empty strings and non-null
     * icons overwrite; other fields, including beenSelected, keep their old values. An index
     * outside the adapter's list throws. The whole list is then rebound.
     */
    override fun updateItem(index: Int, bean: CustomizeQuickBean) {
        val oldBean = adapter.data[index]
        if (!TextUtils.isEmpty(bean.appPackName)) {
            oldBean.appPackName = bean.appPackName
        }
        if (null != bean.themeAppIcon) {
            oldBean.themeAppIcon = bean.themeAppIcon
        }
        if (!TextUtils.isEmpty(bean.themeAppName)) {
            oldBean.themeAppName = bean.themeAppName
        }
        if (!TextUtils.isEmpty(bean.appName)) {
            oldBean.appName = bean.appName
        }
        if (null != bean.appIcon) {
            oldBean.appIcon = bean.appIcon
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Empties the row in place rather than removing it, so the row count stays the same. Package
     * and icons become null and the selection flag is cleared.
     */
    override fun clearItem(index: Int) {
        val bean = adapter.data[index]
        bean.appPackName = null
        bean.appIcon = null
        bean.appName = StringDecoder.decode("")
        bean.beenSelected = false
        bean.themeAppIcon = null
        bean.themeAppName = StringDecoder.decode("")
        adapter.notifyDataSetChanged()
    }

    /**
     * When the list has zero or one rows, it is replaced by two new empty rows. With one existing
     * row, that row's data is replaced, so one row becomes two empty ones. With two or more rows,
     * one empty row is appended, for example three becomes four.
     */
    override fun addEmptyItem() {
        val list = mutableListOf<CustomizeQuickBean>()

        if (adapter.data.size <= 1) {
            list.add(CustomizeQuickBean())
            list.add(CustomizeQuickBean())
            adapter.setList(list)
        } else {
            adapter.addData(CustomizeQuickBean())
        }
    }

    /**
     * Unregisters from both registries before the base teardown, matching the registrations in
     * initData.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        ShortcutsManager.unregister(this)
        super.onDestroy()
    }

    /**
     * EventBus delivers TypeCode events here on the main thread. The handler only records a
     * tracking event and does not read the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TypeCode) {
        EventTracker3.trackEvent(
            StringDecoder.decode(""),
            EventTracker3.buildEventParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }

    /**
     * Records a tracking event every time the screen becomes visible, including returns from other
     * screens.
     */
    override fun onStart() {
        super.onStart()
        EventTracker3.trackEvent(
            StringDecoder.decode(""),
            EventTracker3.buildEventParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                source = StringDecoder.decode("")
            )
        )
    }
}
