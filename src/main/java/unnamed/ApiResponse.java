package unnamed;

/**
 * 服务端返回的一条广告信息（记入日志）
 */
public class ApiResponse {
    public int code;
    public String adSource;
    public String adId;
    public String name;
}
