/*
 * Converts strategy-file replies into CacheBatch and turns a batch into JSON text for logs.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;

/**
 * 自动策略文件（protobuf）转为 CacheBatch；CacheBatch 的文字形式（日志）
 */
public class StrategyConverter {

    public static CacheBatch convert(AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        // A file reply carries the same item and remote-id lists as a strategy reply, so
        // StrategyMapper's shared conversion handles both.
        return StrategyMapper.toBatch(response.getItemsList(), response.getRemoteIdsList());
    }

    public static String convert(CacheBatch batch) {
        return JSON.toJSONString(batch);
    }
}
