/*
 * A plain holder for an enabled flag and an expiry time, both public and mutable.
 */
package unnamed;

/**
 * 接口结果里的开关与有效期
 */
public class ConfigPayload {
    public boolean enabled;
    public long expireTime;
}
