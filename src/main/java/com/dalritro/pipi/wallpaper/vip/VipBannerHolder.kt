/*
 * Caches the author name TextView and photo ImageView of one banner page, looked up once from
 * rootView so each bind only reads these fields.
 */
package com.dalritro.pipi.wallpaper.vip

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.wallpaper.sxbz.R

class VipBannerHolder(@NonNull var rootView: View) : RecyclerView.ViewHolder(rootView) {

    var authorNameView: TextView
    var authorPhotoView: ImageView

    /**
     * Runs once per holder, right after rootView is stored, so both fields are set before any bind
     * call uses them.
     */
    init {
        authorNameView = rootView.findViewById(R.id.tvAuthorName);
        authorPhotoView = rootView.findViewById(R.id.imgAuthorPhoto);
    }
}
