/*
 * Draws a numbered row of progress steps in which each row's index decides its look, not the Int
 * item it is bound with. A row counts as completed when its one-based number is at most
 * completedStep. Completed rows show the completed circle with no text, while the rest show the
 * uncompleted circle and their number. The first row hides its connecting line, and every later
 * row shows it.
 */
package com.dalritro.pipi.wallpaper.act.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

import unnamed.StringDecoder

class NewPeopleVipSetAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_layout_new_people_vip_set_list) {
    /**
     * Number of steps done; rows read it only when they are bound, so a change shows on screen
     * only once rows are rebound.
     */
    var completedStep = 0
    override fun convert(helper: BaseViewHolder, item: Int) {
        when(helper.layoutPosition){
            0->{
                val tvProgress = helper.itemView.findViewById<TextView>(R.id.tvProgress)
                val vLine = helper.itemView.findViewById<View>(R.id.vLine)
                vLine.visibility = View.GONE
                // With completedStep = 2, rows 0 and 1 (numbers 1 and 2) are completed, and row 2
                // shows "3" on the uncompleted circle.
                if (helper.layoutPosition + 1 > completedStep){
                    tvProgress.setBackgroundResource(R.mipmap.new_status_circle_uncompleted)
                    tvProgress.text = "${helper.layoutPosition + 1}"
                    // The line colour comes from a decoded string; the line is already hidden on
                    // this row, so the colour shows only if that view is reused.
                    vLine.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                }else{
                    tvProgress.setBackgroundResource(R.mipmap.new_status_circle_completed)
                    tvProgress.text = ""
                    vLine.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                }
            }
            else->{
                val tvProgress = helper.itemView.findViewById<TextView>(R.id.tvProgress)
                val vLine = helper.itemView.findViewById<View>(R.id.vLine)
                // Rows can be recycled from position 0, where the line was hidden, so it has to be
                // made visible again here.
                vLine.visibility = View.VISIBLE
                if (helper.layoutPosition + 1 > completedStep){
                    tvProgress.setBackgroundResource(R.mipmap.new_status_circle_uncompleted)
                    tvProgress.text = "${helper.layoutPosition + 1}"
                    vLine.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                }else{
                    tvProgress.setBackgroundResource(R.mipmap.new_status_circle_completed)
                    tvProgress.text = ""
                    vLine.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                }
            }
        }
    }
}
