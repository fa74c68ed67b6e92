/*
 * Lists the gift rewards; detail returns each constant's own name unchanged.
 */
package com.dalritro.pipi.wallpaper.main.give.dialog

/** 新人礼包的奖励类型 */
enum class RewardType {
    firstReward, freeSetup, weekVip, freeDoubleSetup;

    /** The reward as the events report it. */
    val detail: String
        get() = name
}
