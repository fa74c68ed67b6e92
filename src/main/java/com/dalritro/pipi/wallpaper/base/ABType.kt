package com.dalritro.pipi.wallpaper.base

/** The AB experiments whose groups the app reads, by their experiment id. */
enum class ABType(val id: Int) {
    /**
     * The experiment id is 1.
     */
    CHECK_IS_AGREE_PROXY(1)
}
