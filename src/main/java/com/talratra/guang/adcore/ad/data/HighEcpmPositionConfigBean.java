/*
 * Groups four lists of pool configurations that are set independently. The high-ECPM items extend
 * PositionConfigBean with a step count, a minimum and maximum duration, and a minimum cache count.
 * The two bottom-pool lists reuse BottomAdPoolConfig's success and error item types, so one bean
 * can carry both kinds of pool.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * 高价广告池与兜底广告池的配置：按广告位类型预先加载、补足缓存
 */
public class HighEcpmPositionConfigBean {
    public List<HighEcpmPositionConfigItem> poolConfigs;
    public List<HighEcpmPositionConfigItem> errorPoolConfigs;
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> bottomAdPoolConfigs;
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBottomAdPoolConfigs;

    /** 一个广告池：补足缓存的次数与间隔（秒）、最少缓存数 */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        /**
         * Public ints with no validation, so minDuration may exceed maxDuration; when a field is
         * never set it stays at 0.
         */
        public int stepCount;
        public int minDuration;
        public int maxDuration;
        public int minCacheCount;
    }
}
