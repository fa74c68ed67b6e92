/*
 * Shows a vertical list of five permission courses and opens a popup video dialog for the tapped
 * one. initView attaches a LinearLayoutManager and the adapter to rcvList, initData fills the
 * adapter, and setListeners wires the back button and item taps. All three use the same lazy
 * adapter instance, so a tapped position indexes the list set in initData.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.CourseType
import com.dalritro.pipi.wallpaper.base.CourseVideoDialog
import com.lxj.xpopup.XPopup
import unnamed.StringDecoder

/**
 * 开启权限相关课程，用于装饰效果所需
 */
class Course4DecorateAct: BaseActivity()
{
    /**
     * The adapter is built on first access, so whichever lifecycle method runs first creates it
     * and the others reuse it.
     */
    val adapter by lazy {
        Course4DecorateAct.Adapter()
    }

    override fun initData()
    {
        super.initData()
        // setList replaces the adapter's data with these five items. Their order is the on-screen
        // order and the index that a tap resolves against.
        adapter.setList(java.util.ArrayList<CourseItem>().apply {
            add(CourseItem(StringDecoder.decode(""),CourseType.PERMISSION_FOR_DECORATE_OPPO))
            add(CourseItem(StringDecoder.decode(""),CourseType.PERMISSION_FOR_DECORATE_VIVO))
            add(CourseItem(StringDecoder.decode(""),CourseType.PERMISSION_FOR_DECORATE_HW))
            add(CourseItem(StringDecoder.decode(""),CourseType.PERMISSION_FOR_DECORATE_HONOR))
            add(CourseItem(StringDecoder.decode(""),CourseType.PERMISSION_FOR_DECORATE_XM))
        })
    }

    override fun setListeners()
    {
        super.setListeners()
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            finish()
        }
        // If indexing data or building the dialog throws, the exception is caught and the tap does
        // nothing.
        adapter.setOnItemClickListener { _, _, position ->
            try {
                showVideoDialog(adapter.data[position])
            }
            catch (e:Exception){
                //ignore
            }
        }
    }

    private fun showVideoDialog(course: CourseItem) {
        // Only the course type reaches the dialog; the info text is used solely for the list row.
        XPopup.Builder(this).asCustom(CourseVideoDialog(this, course.type)).show()
    }

    override fun initView()
    {
        super.initView()
        findViewById<RecyclerView>(R.id.rcvList).layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        findViewById<RecyclerView>(R.id.rcvList).adapter = adapter
    }

    override fun getLayoutId(): Int
    {
        return R.layout.activity_course_4_decorate
    }

    class Adapter : BaseQuickAdapter<CourseItem,BaseViewHolder>(R.layout.item_course_4_decorate_act_list)
    {
        override fun convert(holder: BaseViewHolder, item: CourseItem)
        {
            // Each row binds only the info text; the type stays hidden until the row is tapped.
            holder.itemView.findViewById<TextView>(R.id.tvInfo).text = item.info
        }
    }

    data class CourseItem(
        var info:String,
        var type: CourseType
    )
}
