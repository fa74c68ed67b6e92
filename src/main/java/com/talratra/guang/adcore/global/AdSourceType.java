/*
 * Names the ad formats an ad source can have, with OTHER and ERROR beside the display formats.
 */
package com.talratra.guang.adcore.global;

/**
 * 广告源的广告形式
 */
public enum AdSourceType {
    SPLASH, INTERACTION, FULL_VIDEO, REWARD_VIDEO, FEED, BANNER, OTHER, ERROR
}
