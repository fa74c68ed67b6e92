/*
 * A plain data holder whose public fields the reporter fills in directly.
 */
package unnamed;

/**
 * 缓存读写出错时上报的内容
 */
public class ErrorEvent extends BaseResponse {
    public String key;
    public String value;
    public String tag;
    public String message;
    public String source;
}
