/*
 * An empty class that @Keep protects from removal by code shrinking.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

@Keep
class HomeDayRecommendBean
