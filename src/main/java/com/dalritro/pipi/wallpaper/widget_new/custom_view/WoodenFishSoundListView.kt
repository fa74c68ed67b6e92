/*
 * Shows every WoodenFishSound as a horizontal row of names and keeps one row highlighted. The host
 * passes a config object to setSelectedSound, and the view keeps it. Each tap then moves the
 * highlight, writes the tapped name into that object and reports the name to listener. Rows follow
 * the enum's declaration order, which lets a sound name be mapped back to a row index.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import kotlinx.android.synthetic.main.widget_detail_custom_woodenfish_sound_list.view.*

class WoodenFishSoundListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    interface OnSoundSelectedListener {
        fun onSoundSelected(soundName: String)
    }

    // This is the same object the host passed in, and taps overwrite its soundName. It stays null
    // until setSelectedSound runs, so until then taps only notify the listener.
    private var selectedSound: EditConfig.WoodenFishSound? = null

    var listener: OnSoundSelectedListener? = null

    private val adapter = SoundItemAdapter()

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_detail_custom_woodenfish_sound_list, this)

        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Names are listed in enum declaration order, so a row's index equals that sound's
        // position in values().
        adapter.setList(WoodenFishSound.values().map { it.soundName }.toMutableList())
        adapter.setOnItemClickListener(::onSoundItemClick)
    }

    fun setSelectedSound(sound: EditConfig.WoodenFishSound) {
        // If no name matches, indexOfFirst returns -1 and the highlight stays where it was, but
        // the object is still stored.
        val index = WoodenFishSound.values().indexOfFirst { it.soundName == sound.soundName }
        if (index >= 0)
            adapter.setSelectedPosition(index)
        selectedSound = sound
    }

    private fun onSoundItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        this.adapter.setSelectedPosition(position)
        val sound = this.adapter.data[position]
        selectedSound?.soundName = sound
        listener?.onSoundSelected(sound)
    }

    inner class SoundItemAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_widget_detail_woodenfish_sound) {
        /**
         * Starts at 0, so the first row is highlighted before any selection is set.
         */
        private var selectedPosition = 0

        fun setSelectedPosition(position: Int) {
            val oldPosition = selectedPosition
            selectedPosition = position
            // Rebinding only the old and new rows is enough to move the highlight. Picking the
            // already selected row just rebinds it twice.
            notifyItemChanged(oldPosition)
            notifyItemChanged(position)
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            val ivIcon = holder.getView<ImageView>(com.wallpaper.sxbz.R.id.ivIcon)
            val tvName = holder.getView<TextView>(com.wallpaper.sxbz.R.id.tvName)
            // The selected row gets a white icon tint and white text, and every other row gets
            // black.
            if (holder.bindingAdapterPosition == selectedPosition) {
                holder.itemView.isSelected = true
                ivIcon.setColorFilter(Color.WHITE)
                tvName.setTextColor(Color.WHITE)
            } else {
                holder.itemView.isSelected = false
                ivIcon.setColorFilter(Color.BLACK)
                tvName.setTextColor(Color.BLACK)
            }

            tvName.text = item
        }
    }
}
