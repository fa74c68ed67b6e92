/*
 * Plain data of a server answer, filled from the response and read by callers. The boxed timestamp
 * can be null, while the other fields default to zero, false or null.
 */
package unnamed;

/**
 * 服务端对账号会话请求的回答：状态码，应用是否不可用、是否强制登出及其通知（记入日志）
 */
public class ApiResponse {
    /** 请求的状态：200 成功，-1 无网络，-2 已停用，500 失败 */
    public int status;
    public String adSource;
    public String adId;
    public String name;
    public boolean appUnusable;
    public boolean forceLogout;
    public boolean queueWhenBlocked;
    public String noticeTitle;
    public String noticeContent;
    public Long timestamp;

}
