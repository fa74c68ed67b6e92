/*
 * Wraps a PositionConfigBean that may be null. found is fixed at construction as whether the bean
 * was non-null, so callers check found before calling getBean.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 本地配置的查询结果
 */
public class ConfigQueryResult {
    public final boolean found;
    private final PositionConfigBean bean;

    public ConfigQueryResult(PositionConfigBean bean) {
        this.bean = bean;
        this.found = bean != null;
    }

    public PositionConfigBean getBean() {
        return bean;
    }
}
