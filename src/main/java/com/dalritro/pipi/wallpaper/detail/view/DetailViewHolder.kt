/*
 * Holds the views of a detail page, each found by id once when the holder is built, so binding
 * code can reach them without repeated lookups. Each property is non-null, so the inflated layout
 * must contain every id or construction fails.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.wallpaper.sxbz.R

class DetailViewHolder(view: View) : BaseViewHolder(view){
    val surfaceView: StyledPlayerView = itemView.findViewById(R.id.surfaceView)
    val setWallpaperView: View = itemView.findViewById(R.id.tvSetWallpaper)
    val downloadView: View = itemView.findViewById(R.id.ivDownload)
    val likeView:View = itemView.findViewById(R.id.ivLike)
    val collectView:View = itemView.findViewById(R.id.ivCollect)
    val likeCountView:TextView = itemView.findViewById(R.id.tv_like_count)
    val collectText:TextView = itemView.findViewById(R.id.tvCollect)
    val authorView:TextView = itemView.findViewById(R.id.tv_author)
    val descView:TextView = itemView.findViewById(R.id.tvDesc)
    val detailImage: ImageView = itemView.findViewById(R.id.ivDetail)
    /**
     * mediaPlayer starts as null and bound starts as true.
     */
    var mediaPlayer : MediaPlayer?= null
     var bound :Boolean = true
}
