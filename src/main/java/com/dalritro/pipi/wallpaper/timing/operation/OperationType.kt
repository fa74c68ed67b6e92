/*
 * Codes 0 to 3 follow declaration order, so each equals its constant's ordinal.
 */
package com.dalritro.pipi.wallpaper.timing.operation

/** The notification widgets, by the code their broadcast carries. */
enum class OperationType(val id: Int) {
    brandNewWallpapers(0), dailyRecommendation(1), timeWidgets(2), iconTimeWidgets(3)
}
