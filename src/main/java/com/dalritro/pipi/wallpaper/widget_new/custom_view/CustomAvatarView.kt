/*
 * Shows a titled horizontal list of avatar choices and applies the tapped choice to the avatar
 * object given by setAvatar. setAvatar must run first, because it stores that object, fills the
 * adapter and marks the matching row. A tap then goes from the adapter's click listener to
 * onAvatarClicked. That method changes the stored object's bean according to the item type, moves
 * the adapter's selection and hands the same object to listener.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import kotlinx.android.synthetic.main.widget_detail_custom_avatar.view.*
import com.bumptech.glide.Glide
import unnamed.WidgetHelper

class CustomAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val adapter = AvatarAdapter()

    /**
     * Set only by setAvatar. While it is null, taps still move the highlight, but nothing is
     * changed or reported.
     */
    private var selectedAvatar: EditConfig.CustomAvatar? = null
    /**
     * This is the target size passed as floats to the image picker. It stays 1 by 1 unless
     * setAvatarSize is called before a type 0 item is tapped.
     */
    private var avatarSize: Size = Size(1, 1)

    /**
     * Receives the stored avatar after each handled tap. It is not called when the picker returns
     * no paths.
     */
    var listener: OnAvatarSelectListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_avatar, this)

        rvAvatar.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvAvatar.adapter = adapter
        // The bean passed on is read from the adapter's current data at the tapped position.
        adapter.setOnItemClickListener { a, v, p ->
            onAvatarClicked(a, v, p, adapter.data[p])
        }
    }

    /**
     * Reports nothing while no avatar has been set. The listener gets the stored object itself, so
     * it sees the changes made by onAvatarClicked.
     */
    private fun notifySelected() {
        selectedAvatar?.let {
            listener?.onAvatarSelected(it)
        }
    }

    /**
     * Types -1 and 0 match any bean of the same type. Type 1 also needs an equal resName, and any
     * other type never matches, not even itself.
     */
    private fun isSameAvatar(a: CustomAvatarBean, b: CustomAvatarBean): Boolean {
        if (a.itemType == -1
            && b.itemType == -1
        ) {
            return true
        }
        if (a.itemType == 0
            && b.itemType == 0
        ) {
            return true
        }
        if (a.itemType == 1
            && b.itemType == 1
        ) {
            return a.resName == b.resName
        }
        return false
    }

    /**
     * Each branch first updates the stored avatar's bean, then moves the highlight, then notifies,
     * so the listener sees the new value. Types other than -1, 0 and 1 do nothing.
     */
    private fun onAvatarClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int, bean: CustomAvatarBean) {
        when(bean.itemType) {
            -1 -> {
                selectedAvatar?.customAvatarBean?.disable()
                this@CustomAvatarView.adapter.setSelectedPosition(position)
                notifySelected()
            }
            0 -> {
                // For this type the highlight and the notification wait for the picker callback.
                // One image is requested at avatarSize.
                WidgetHelper.pickImages(context, 1, avatarSize.width.toFloat(), avatarSize.height.toFloat(), object : WidgetHelper.PathCallback{
                    override fun onPathsSelected(paths: List<String>) {
                        // An empty path list leaves both the selection and the avatar unchanged.
                        if (paths.isNotEmpty()) {
                            selectedAvatar?.customAvatarBean?.picture(paths[0])
                            this@CustomAvatarView.adapter.setSelectedPosition(position)
                            notifySelected()
                        }
                    }
                })
            }
            1 -> {
                // The resource name comes from the tapped bean, not from the stored one.
                selectedAvatar?.customAvatarBean?.otherResource(bean.resName)
                this@CustomAvatarView.adapter.setSelectedPosition(position)
                notifySelected()
            }
        }
    }

    fun setAvatarSize(size: Size) {
        avatarSize = size
    }

    /**
     * Replaces the list and the selection without notifying the listener.
     */
    fun setAvatar(avatar: EditConfig.CustomAvatar, otherResourceList: ArrayList<CustomAvatarBean>) {
        selectedAvatar = avatar
        // The new list must be in place before the search below, which scans adapter.data. For
        // example, a stored type 1 bean whose resName is not in the list gives indexOfFirst -1,
        // which is raised to 0.
        adapter.setNewData(otherResourceList)

        // Select the matching item, or the first one when nothing matches
        adapter.setSelectedPosition(adapter.data.indexOfFirst{isSameAvatar(it, avatar.customAvatarBean)}.coerceAtLeast(0))
        tvTitle.text = avatar.title
    }

    /**
     * Tracks one selected row index. convert draws the image and the selection marks only for type
     * 1 rows, so type -1 and type 0 rows show their layouts as inflated.
     */
    class AvatarAdapter : BaseMultiItemQuickAdapter<CustomAvatarBean, BaseViewHolder>(null) {
        /**
         * -1 means no row is selected, so the first call refreshes no old row.
         */
        private var selectedPosition = -1

        init {
            addItemType(-1, R.layout.item_widget_config_for_desktop_audio_avatar_disable)
            addItemType(0, R.layout.item_widget_config_for_desktop_audio_avatar_picture)
            addItemType(1, R.layout.item_widget_config_for_desktop_audio_avatar)
        }

        /**
         * Refreshes both the old and the new row so that only one row shows the marks. For
         * example, moving from 2 to 4 rebinds rows 2 and 4.
         */
        fun setSelectedPosition(position: Int) {
            val oldSelectedPosition = selectedPosition
            selectedPosition = position

            if (oldSelectedPosition >= 0) {
                notifyItemChanged(oldSelectedPosition)
            }
            if (position >= 0) {
                notifyItemChanged(position)
            }
        }

        override fun convert(helper: BaseViewHolder, item: CustomAvatarBean) {
            val avatar = item

            when (avatar.itemType) {
                1 -> {
                    val ivAvatar = helper.itemView.findViewById<ImageView>(R.id.ivAvatar)
                    // A file path takes priority over a resource. With neither, the image is
                    // cleared so that a recycled view keeps no old picture.
                    if (avatar.filePath.isNotEmpty()) {
                        Glide.with(context).load(avatar.filePath).into(ivAvatar)
                    } else if (avatar.resName.isNotEmpty()) {
                        Glide.with(context).load(avatar.resId).into(ivAvatar)
                    } else {
                        ivAvatar.setImageDrawable(null)
                    }

                    // Rows are compared by layoutPosition, and setSelectedPosition's
                    // notifyItemChanged rebinds the rows whose marks change.
                    if (selectedPosition == helper.layoutPosition) {
                        helper.itemView.findViewById<View>(R.id.vSelected).visibility = View.VISIBLE
                        helper.itemView.findViewById<View>(R.id.ivSelected).visibility = View.VISIBLE
                    } else {
                        helper.itemView.findViewById<View>(R.id.vSelected).visibility = View.GONE
                        helper.itemView.findViewById<View>(R.id.ivSelected).visibility = View.GONE
                    }
                }
            }
        }
    }

    interface OnAvatarSelectListener {
        fun onAvatarSelected(avatar: EditConfig.CustomAvatar)
    }
}
