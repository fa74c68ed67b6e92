/*
 * Server-sent item extending ApiResult with public fields only; it holds data and runs no logic.
 */
package unnamed;

import java.util.List;

/**
 * 服务端下发的一条运营配置
 */
public class AdInfo3 extends ApiResult {
    public boolean enabled;
    public String adType;
    public String title;
    public String url;
    public boolean clickable;
    public boolean closable;
    public long expireTime;
    public boolean preload;
    public String content;
    public String extra;
    public List<String> tags;
    public String source;
    public String channel;
}
