/*
 * Three plain constants; their ordinals follow the order CLOSE, PAY_SUCCESSFUL, PAY_FAIL.
 */
package com.dalritro.pipi.wallpaper.vip.helper

/** What a VIP page does on back: close, or finish after a payment on it. */
enum class Detain4ClickBackScene {
    CLOSE,
    PAY_SUCCESSFUL,
    PAY_FAIL
}
