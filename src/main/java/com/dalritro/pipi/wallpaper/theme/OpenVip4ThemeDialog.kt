/*
 * Shows a bottom popup that invites the user to get VIP for a theme. setupContent fills in the
 * theme author's avatar and name when they are present, then wires the close and grant buttons.
 */
package com.dalritro.pipi.wallpaper.theme

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import de.hdodenhof.circleimageview.CircleImageView
import com.bumptech.glide.Glide
import unnamed.VipLauncher

class OpenVip4ThemeDialog(
    var mContext: Context,
    var themeBean: ThemeBean
) : BaseBottomPopupView(mContext) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_open_vip_for_theme
    }

    override fun setupContent() {
        super.setupContent()
        // A missing author, avatar url or name skips only its own view, which leaves the layout's
        // defaults in place.
        themeBean.author?.let {
            it.headUrl?.let {
                Glide.with(mContext).load(it).into(findViewById<CircleImageView>(R.id.imgAuthorPhoto))
            }
            it.name?.let {
                findViewById<TextView>(R.id.tvAuthorName).setText(it)
            }
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { dismiss() }
        // Opens the VIP page with a fresh EventHelper and dismisses this popup as soon as the
        // launch call returns.
        findViewById<TextView>(R.id.tvGrantVip).setOnClickListener {
            VipLauncher.launchVipPage(mContext, EventHelper())
            dismiss()
        }
    }

}
