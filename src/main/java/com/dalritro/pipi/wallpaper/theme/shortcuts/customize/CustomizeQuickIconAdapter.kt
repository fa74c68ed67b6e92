/*
 * Binds each CustomizeQuickBean row in a list of quick-launch entries, where each row pairs an
 * original app with a theme icon and name, and sends every edit to the ItemStore given in the
 * constructor rather than changing the list directly. convert first resets and fills the row's
 * views, then attaches click handlers that open popup dialogs or an image picker. Those dialogs
 * report back through onItemSelected and onAppNameChanged, which this adapter implements, and the
 * picker result is handled inside requestAppPick. attachActivity must be called before any click,
 * because every dialog and the permission request use the stored activity.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.dalritro.pipi.wallpaper.R
import com.lxj.xpopup.XPopup
import unnamed.AppState
import unnamed.EventTracker3
import unnamed.ItemStore
import unnamed.OnResultCallback
import unnamed.PermissionHelper2
import unnamed.PictureSelectHelper
import unnamed.StringDecoder

/**
 * The adapter passes itself as the callback to both dialogs, so their results come back to the
 * overrides at the bottom of this class.
 */
class CustomizeQuickIconAdapter(val itemStore: ItemStore) :
        BaseQuickAdapter<CustomizeQuickBean, BaseViewHolder>(R.layout.item_user_customize_quick_icon_list),
        EditAppNameDialog.AppNameCallback, CustomizeQuickAppChooseDlalog.SelectionListener {

    /**
     * Held only to build popups and request permissions, and set only through attachActivity.
     */
    private var activity: Activity? = null

    fun attachActivity(activity: Activity) {
        this.activity = activity
    }

    /**
     * Content is bound before listeners, so each handler reads the same item values that were just
     * shown.
     */
    public override fun convert(helper: BaseViewHolder, item: CustomizeQuickBean) {
        bindContent(helper, item)
        setClickListeners(helper, item)
    }

    /**
     * The icons and the clear button are set back to their defaults first, so a recycled row never
     * keeps another item's icon or clear button.
     */
    private fun bindContent(helper: BaseViewHolder, item: CustomizeQuickBean) {
        helper.itemView.findViewById<ImageView>(R.id.themeAppIcon).setImageResource(R.mipmap.customize_quick_original_app_icon)

        helper.itemView.findViewById<ImageView>(R.id.originalAppIcon).setImageResource(R.mipmap.customize_quick_original_app_icon)
        helper.itemView.findViewById<ImageView>(R.id.originalAppClear).visibility = View.GONE
        // A missing theme bitmap leaves the default icon that was set above.
        if (item.themeAppIcon != null) {
            helper.itemView.findViewById<ImageView>(R.id.themeAppIcon).setImageBitmap(item.themeAppIcon)
        }
        // The theme name is drawn underlined when present, and tapping it opens the rename dialog.
        if (!TextUtils.isEmpty(item.themeAppName)) {
            SpanUtils.with(helper.itemView.findViewById<TextView>(R.id.themeAppName))
                    .append(item.themeAppName!!)
                    .setUnderline()
                    .create()
        }
        if (item.appIcon != null) {
            helper.itemView.findViewById<ImageView>(R.id.originalAppIcon).setImageDrawable(item.appIcon)
        }
        if (!TextUtils.isEmpty(item.appName)) {
            helper.itemView.findViewById<TextView>(R.id.originalAppName).text = item.appName
        }
        // The clear button is shown only once an original app has been chosen for this row.
        if (!TextUtils.isEmpty(item.appPackName)) {
            helper.itemView.findViewById<ImageView>(R.id.originalAppClear).visibility = View.VISIBLE
        }

    }

    private fun setClickListeners(helper: BaseViewHolder, item: CustomizeQuickBean) {
        // Choosing an original app is offered only while the row has no package name.
        if (TextUtils.isEmpty(item.appPackName)) {

            val adapter = this

            helper.itemView.findViewById<ImageView>(R.id.originalAppIcon).setOnClickListener { onOriginalIconClick(adapter, helper, it) }
        }

        val adapter = this
        helper.itemView.findViewById<ImageView>(R.id.themeAppIcon).setOnClickListener { onThemeIconClick(item, adapter, helper, it) }

        helper.itemView.findViewById<TextView>(R.id.themeAppName).setOnClickListener { onThemeNameClick(item, adapter, helper, it) }

        helper.itemView.findViewById<ImageView>(R.id.originalAppClear).setOnClickListener { onClearClick(adapter, helper, it) }
    }

    /**
     * Renaming needs a chosen app, so an empty package name shows a short toast and stops here.
     */
    private fun onThemeNameClick(item: CustomizeQuickBean, adapter: CustomizeQuickIconAdapter, helper: BaseViewHolder, view: View) {
        if (TextUtils.isEmpty(item.appPackName)) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        // Back press and outside touches are both disabled, so the rename dialog closes only
        // through its own controls.
        XPopup.Builder(adapter.activity!!)
                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(EditAppNameDialog(adapter.activity!!, helper.layoutPosition, item.themeAppName, adapter))
                .show()
    }

    /**
     * A chosen app is also needed before a theme icon can be picked, and the row's current layout
     * position is passed on.
     */
    private fun onThemeIconClick(item: CustomizeQuickBean, adapter: CustomizeQuickIconAdapter, helper: BaseViewHolder, it: View) {
        if (TextUtils.isEmpty(item.appPackName)) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        adapter.requestAppPick(helper.layoutPosition)
    }

    /**
     * Clearing is left entirely to the ItemStore, keyed by the row's current layout position.
     */
    private fun onClearClick(adapter:CustomizeQuickIconAdapter, helper: BaseViewHolder, it: View) {
        adapter.itemStore.clearItem(helper.layoutPosition)
    }

    private fun onOriginalIconClick(
            adapter: CustomizeQuickIconAdapter,
            helper: BaseViewHolder,
            it: View
    ) {
        // Collects the package names already used by any row and passes them to the chooser
        // dialog; rows with an empty name are skipped.
        val appPackNames = ArrayList<String>()
        for (item in adapter.data) {
            if (!TextUtils.isEmpty(item.appPackName)) {
                appPackNames.add(item.appPackName!!)
            }
        }
        EventTracker3.logEvent(StringDecoder.decode(""), EventTracker3.copy(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
        // Unlike the rename dialog, this one can be closed by touching outside it, but not by
        // pressing back.
        XPopup.Builder(adapter.activity!!)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(false)
                .asCustom(
                        CustomizeQuickAppChooseDlalog(
                                adapter.activity!!,
                                helper.layoutPosition,
                                appPackNames,
                                adapter
                        )
                )
                .show()
    }

    /**
     * The picker opens only after the permission is granted, and a denial does nothing.
     */
    private fun requestAppPick(position: Int) {
        PermissionHelper2.requestPermission(
                activity!!,
                object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        EventTracker3.logEvent(StringDecoder.decode(""), EventTracker3.copy(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                        PictureSelectHelper.pickPicture(
                                activity!!,
                                object : OnResultCallback<LocalMedia> {
                                    override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                                        // The bean is looked up again by position when the result
                                        // arrives, then only the first picked file is loaded as
                                        // the icon, with 16 dp converted to pixels passed as the
                                        // size.
                                        val bean = getItem(position)
                                        bean.themeAppIcon = AppState.loadThemeIcon(result!![0].availablePath, ConvertUtils.dp2px(16f))
                                        itemStore.updateItem(position, bean)
                                    }
                                    override fun onCancel() {
                                    }
                                }
                        )
                    }

                    override fun onDenied() {

                    }

                }
        )
    }

    /**
     * The selected bean from the chooser is handed to the store unchanged.
     */
    override fun onItemSelected(position: Int, item: CustomizeQuickBean) {
        itemStore.updateItem(position, item)
    }

    /**
     * Only themeAppName is changed on the existing bean before it is stored again.
     */
    override fun onAppNameChanged(position: Int, newAppName: String) {
        val item = getItem(position)
        item.themeAppName = newAppName
        itemStore.updateItem(position, item)
    }

}
