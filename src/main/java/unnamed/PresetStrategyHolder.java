/*
 * PresetStrategyLoader's result: for each position type, its config and position ids, plus whether
 * the file was read and yielded strategies. All fields are public and mutable.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

/** 预置策略文件读出的结果（PresetStrategyLoader） */
public class PresetStrategyHolder {
    public List<StrategyItem> strategies;
    /** 读到了文件 */
    public boolean fromCache;
    /** 文件解析出了策略 */
    public boolean hasData;

    /** 一种广告位类型的预置策略 */
    public static class StrategyItem {
        public PositionConfigBean adConfig;
        public List<String> positionIds;
        public int positionType;
    }
}
