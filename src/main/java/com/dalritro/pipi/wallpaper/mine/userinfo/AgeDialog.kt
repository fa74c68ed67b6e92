/*
 * Bottom popup that shows age options in a two-column grid, lets the user pick one and sends it as
 * a profile event. The item click handler keeps selectedIndex and selectedAge in step with the
 * adapter's highlight. Confirm posts selectedAge through HomeApi with this dialog as the JSON
 * callback, and either result reports to listener, shows a toast and dismisses. Close reports null
 * instead.
 */
package com.dalritro.pipi.wallpaper.mine.userinfo

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView

import org.json.JSONObject

import unnamed.HomeApi
import unnamed.Protocol
import unnamed.ResultCallback5
import unnamed.StringDecoder

class AgeDialog(
    context: Context,
    var data: ArrayList<String>,
    var listener: ResultCallback5?
) : BaseBottomPopupView(context), Protocol.JsonCallback {
    var mContext: Context = context

    private val adapter = AgeAdapter()
    private var selectedIndex = 0
    private var selectedAge: String? = null
    /**
     * Set before the request is sent, so onDismiss shows its toast only when nothing was
     * submitted. It runs on every dismissal, including the one right after confirm.
     */
    private var submitted = false

    override fun getImplLayoutId(): Int = R.layout.dialog_age

    override fun onCreate() {
        super.onCreate()

        findViewById<RecyclerView>(R.id.ageRecyclerView).layoutManager = GridLayoutManager(context, 2)
        adapter.setNewData(data)
        findViewById<RecyclerView>(R.id.ageRecyclerView).adapter = adapter

        findViewById<ImageView>(R.id.close).setOnClickListener { view ->
            listener?.onResult(null)
            dismiss()
        }

        findViewById<TextView>(R.id.confirm).setOnClickListener { view ->
            submitAge()
            // Dismisses without waiting for the request, and onSuccess and onFailure also call
            // dismiss when the reply arrives.
            dismiss()
        }

        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            selectedIndex = position
            adapter.updateSelection(position)

            selectedAge = baseQuickAdapter.data[position] as String
        }
        // Defaults to the first entry, matching the adapter's initial selectedPosition of 0.
        selectedAge = adapter.data[selectedIndex] //默认选中
    }

    private fun submitAge(){
        submitted = true

        val json = JSONObject()
        json.put(StringDecoder.decode(""), selectedAge)

        HomeApi().sendProfileEvent(json, this)

    }

    override fun onSuccess(obj: JSONObject?) {
        listener?.onResult(selectedAge)
        Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        dismiss()
    }

    override fun onFailure(obj: JSONObject?) {

        listener?.onResult(null)

        Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        dismiss()

    }

    override fun onDismiss() {
        super.onDismiss()
        if (!submitted){
            Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        }

    }

}
