/*
 * The kinds of ad a position can show.
 */
package com.dalritro.pipi.wallpaper.base.ad

/**
 * The kinds of ad a position shows: splash, interstitial, full-screen video, feed, rewarded video, banner.
 */
enum class AdType {
    SPLASH,
    INSERT,
    FULL,
    FLOW,
    MOTIVATIONAL,
    BANNER
}
