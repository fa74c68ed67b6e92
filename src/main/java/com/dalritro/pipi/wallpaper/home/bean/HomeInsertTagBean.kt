package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/** The home list's insert tag as the server's profile event answers it; nothing reads its fields yet. */
@Keep
class HomeInsertTagBean : Serializable
