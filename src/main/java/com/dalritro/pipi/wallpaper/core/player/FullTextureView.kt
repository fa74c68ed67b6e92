package com.dalritro.pipi.wallpaper.core.player

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/** The video surface of the dynamic-wallpaper preview: a TextureView that fills its frame. */
class FullTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs)
