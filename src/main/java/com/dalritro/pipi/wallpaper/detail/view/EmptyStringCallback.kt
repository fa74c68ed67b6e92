/*
 * A String ValueCallback that ignores every result it receives.
 */
package com.dalritro.pipi.wallpaper.detail.view

import unnamed.ValueCallback

/**
 * 空字符串回调
 */
class EmptyStringCallback : ValueCallback<String> {
    override fun onResult(result: String) {
        // 空实现
    }
}
