/*
 * A plain holder of a code and a message, both public and set directly by the reporter.
 */
package unnamed;

/**
 * 广告池加载出错时上报的内容
 */
public class ErrorInfo extends BaseResponse {
    public String code;
    public String message;
}
