/*
 * Shows guest-mode wallpapers in a two-column grid, fetched through HomeApi.sendPage. loadData
 * shows a progress view and then waits for the reply. On success it hides the no-network panel,
 * fills the adapter from one JSON field parsed as a WallPaperBean list, and appends a footer. On
 * failure it shows the no-network panel, and tapping that panel calls loadData again. Tapping a
 * grid item opens DetailPresenter with the whole list and the tapped position.
 */
package com.dalritro.pipi.wallpaper.guest

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.elment.ExitDialog
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import com.lxj.xpopup.XPopup
import org.json.JSONObject

import unnamed.AppUserState
import unnamed.DetailSetArgs
import unnamed.HomeApi
import unnamed.Protocol
import unnamed.StringDecoder

class GuestModeWallpaperListAct : BaseActivity() {
    /**
     * Created on first access with an empty list, so initView, initListener and loadData all share
     * this one instance.
     */
    val adapter: WallPaperListAdapter by lazy {
        WallPaperListAdapter(
            this,
            ArrayList(),
            false,
        )
    }

    companion object {
        /**
         * 底部的视图
         */
        private fun GuestModeWallpaperListAct.getFootView(): View {
            val footer =
                LayoutInflater.from(this).inflate(R.layout.layout_guest_mode_foot_view, null)
            footer.findViewById<TextView>(R.id.tvGetMore).setOnClickListener {
                AppUserState.restartToLauncher(this)
            }
            return footer
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_guest_mode_wallpaper_list
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is not called, so pressing back only shows ExitDialog and does not finish the
        // activity here.
        XPopup.Builder(this).asCustom(ExitDialog(this, false)).show()
    }

    override fun initView() {
        super.initView()
        findViewById<LinearLayout>(R.id.llBackTitle).visibility = View.GONE
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("")
        // Two spans in a vertical grid give two wallpapers per row.
        findViewById<RecyclerView>(R.id.rcvList).layoutManager =
            GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rcvList).adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        adapter.setOnItemClickListener { _, _, position ->
            val list = ArrayList(adapter.data.toList())
            DetailPresenter.start(
                this, DetailSetArgs(list, position), pageTag = PageTag.GUEST
            )
        }
        // The no-network panel doubles as a retry button for the same request.
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            loadData()
        }
    }

    override fun loadData() {
        super.loadData()
        // Shown before the request starts; both onSuccess and onFailure remove it, so every reply
        // ends the progress view.
        AppUserState.showProgress(activity = this)
        HomeApi().sendPage(object : Protocol.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.GONE
                AppUserState.removeProgressView(this@GuestModeWallpaperListAct)
                // A null reply gives a null list, which is passed to setNewData as is.
                val list: ArrayList<WallPaperBean>? = if (json == null) {
                    null
                } else {
                    val parsed: ArrayList<WallPaperBean> = GsonUtils.fromJson(
                        json.optString(StringDecoder.decode("")),
                        GsonUtils.getListType(WallPaperBean::class.java)
                    )
                    parsed
                }
                adapter.setNewData(list)
                // Added after the data, so the footer follows the grid; each call to onSuccess
                // adds one footer.
                adapter.addFooterView(this@GuestModeWallpaperListAct.getFootView())
            }

            override fun onFailure(json: JSONObject?) {
                AppUserState.removeProgressView(this@GuestModeWallpaperListAct)
                // Data already in the adapter is left in place; only the retry panel is shown on
                // top.
                findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.VISIBLE
            }
        })
    }
}
